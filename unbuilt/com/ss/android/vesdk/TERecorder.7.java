package com.ss.android.vesdk;

import android.graphics.Bitmap;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.proxy.TEDuetProxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * SDK实现类
 */
public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback {

    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    private boolean mNeedDelay = false;
    private boolean mGetFrameWithTexture = false;
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    private VESize mSurfaceSize = new VESize(0, 0);
    private float mPaddingBottomInRatio34Offset = 0.125f;
    private int mMirrorMode = VERecorder.VEMirrorMode.NO_MIRROR.ordinal();


    VEAudioCaptureSettings mVEAudioCaptureSettings;

    TERecorderInterface mRecorder;

    VEEffect mEffect;

    TECallbackClient mCallbackClient;

    protected TERecorderContext mRecorderContext;

    private VEDisplaySettings mDisplaySettings;
    protected VEPreviewSettings mVEPreviewSettings;
    private String mPathOfTexture;

    private boolean mRecordAudioOpt = false;

    private boolean mIsARCoreSupported = false;

    /**
     * Issues two native frame requests that share one listener: first the origin frame (no effect,
     * not drawn to screen), then the rendered frame with full effect. The listener tells them
     * apart by contentHasEffect. If the first request returns non-zero, the second is never
     * issued.
     */
    @Override
    public int getPreviewFrameWithOrigin(VEGetFrameSettings settings) {
        mNeedDelay = false;
        mGetFrameWithTexture = false;
        mPathOfTexture = "";
        long startGetFrameTime = System.currentTimeMillis();
        VEGetFrameSettings.VEMirrorMode mirrorMode = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;

        // The stored mirror ordinal is matched against VEGetFrameSettings ordinals, so the two
        // mirror enums must keep the same order. Any ordinal other than X or Y falls back to
        // NO_MIRROR.
        if (mMirrorMode != VEGetFrameSettings.VEMirrorMode.NO_MIRROR.ordinal()) {
            if (mMirrorMode == VEGetFrameSettings.VEMirrorMode.X_MIRROR.ordinal()) {
                mirrorMode = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
            } else if (mMirrorMode == VEGetFrameSettings.VEMirrorMode.Y_MIRROR.ordinal()) {
                mirrorMode = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
            }
        }

        Bitmap directBitmap = null;
        // A bitmap callback and a frame callback cannot both be set. In that case the method
        // returns 0 without requesting any frame.
        if (settings.getGetBitmapFrameCallback() != null) {
            if (settings.getGetFrameCallback() != null) {
                kotlin.ranges.a_2.k("can't set frame callback");
                return 0;
            }
            VESize size = settings.getTargetResolution();
            // The bitmap is pre-allocated only for a valid target size in sync mode. Otherwise
            // directBitmap stays null and the render request carries null.
            if (size.isValid() && settings.isSyncCapture()) {
                directBitmap = Bitmap.createBitmap(
                        size.width,
                        size.height,
                        Bitmap.Config.ARGB_8888);
            }
        }
        VEGetFrameSettings originSetting = new VEGetFrameSettings.Builder()
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                .setDrawToScreen(false)
                .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(settings.getOriginFrameTargetResolution())
                .setTwoFrameOpt(settings.getUseTwoFrameOpt())
                .setMirrorMode(mirrorMode)
                .build();

        NativeCallbacks.IGetFrameCallback getFrameCallback = new NativeCallbacks.IGetFrameCallback() {
            @Override
            public void onResult(int[] data, int width, int height, long timestamp, boolean contentHasEffect) {

                // Follow-shot frames are not timed. Other types are logged under a name chosen by
                // type, measured from the start of this call, so the time includes both requests.
                if (settings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.FOLLOW_SHOT_FRAME_MODE) {
                    TEMonitor.perfLong(0,
                            (settings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                                    ? "te_record_shot_screen_time" : "te_record_shot_hd_screen_time",
                            System.currentTimeMillis() - startGetFrameTime);
                }

                //effect渲染之前的数据通过VEGetOriginFrameCallback回调
                if (!contentHasEffect) {
                    VELogUtil.d("TERecorder", "origin FrameCallback: width: " + width + ", height: " + height);
                    // Origin frames are delivered only through the origin callback. If it is null,
                    // the frame is dropped.
                    if (settings.getGetOriginFrameCallback() != null) {
                        VEFrame frame;
                        if (data == null) {
                            //data为空，没有回调帧数据
                            //这时候回调错误码给上层，上层需要自己处理
                            VELogUtil.d("TERecorder", "getOriginFrameCallback: data is null");
                            settings.getGetOriginFrameCallback().onResult(null, -1);
                            return;
                        }
                        // The timestamp is divided by 1000 before wrapping, so 33000 becomes 33.
                        frame = VEFrame.createIntArrayFrame(data, width, height, 0, timestamp / 1000,
                                VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                        settings.getGetOriginFrameCallback().onResult(frame, 0);
                    }
                } else {
                    VELogUtil.d("TERecorder", "effect FrameCallback: width: " + width + ", height: " + height);
                    if (settings.getGetBitmapFrameCallback() != null) {
                        Bitmap bmp = null;
                        boolean syncCapture = settings.isSyncCapture();
                        // In sync mode data may be null because the pixels go into the
                        // pre-allocated bitmap. Without sync mode, null data is an error. A
                        // non-positive size is always an error, and the callback then gets a null
                        // bitmap.
                        if (width <= 0 || height <= 0 || (data == null && !syncCapture)) {
                            //data为空，没有回调帧数据
                            //这时候回调错误码给上层，上层需要自己处理
                            settings.getGetBitmapFrameCallback().onResult(null, width, height);
                            VELogUtil.e("TERecorder", "getGetBitmapFrameCallback error: width: " + width + ", height: " + height + ", use sync capture: " + syncCapture);
                            return;
                        }
                        if (syncCapture) {
                            bmp = settings.getDirectBitmap();
                        } else {
                            bmp = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                        }
                        VELogUtil.i("TERecorder", "getBitmapFrameCallback...");
                        settings.getGetBitmapFrameCallback().onResult(bmp, width, height);
                    }

                    if (settings.getGetFrameCallback() != null) {
                        VEFrame frame;
                        if (data == null) {
                            //data为空，没有回调帧数据
                            //这时候回调错误码给上层，上层需要自己处理
                            VELogUtil.d("TERecorder", "mRenderFrameCallback: data is null");
                            // On null data both callback overloads are notified, the second with
                            // error code -1, and nothing else is delivered.
                            settings.getGetFrameCallback().onResult(null, width, height);
                            settings.getGetFrameCallback().onResult(null, -1);
                            return;
                        }
                        settings.getGetFrameCallback().onResult(data, width, height);
                        //临时制作一个VEFrame回调给上层
                        frame = VEFrame.createIntArrayFrame(data, width, height, 0, 0,
                                VEFrame.ETEPixelFormat.TEPixFmt_Count);
                        settings.getGetFrameCallback().onResult(frame, 0);
                    }
                }
            }
        };
        // The listener must be registered before either request, because both results arrive
        // through it.
        mCallbackClient.setGetFrameListener(getFrameCallback);
        int res = _getPreviewFrame(originSetting);
        if (res != 0) {
            return res;
        }
        VEGetFrameSettings renderSetting = new VEGetFrameSettings.Builder()
                .setGetFrameType(settings.getGetFrameType())
                .setDrawToScreen(true)
                .setTwoFrameOpt(settings.getUseTwoFrameOpt())
                .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(settings.getTargetResolution())
                .setMirrorMode(mirrorMode)
                .setNeedProcessAsCameraFrame(false)
                .setWithOrigin(true)
                .setDirectBitmap(directBitmap)
                .build();

        res = _getPreviewFrame(renderSetting);
        return res;
    }

    @Override
    public int[] getPreviewRenderRect() {
        // Returns null unless the view is bound and the surface size is valid. Otherwise the
        // result is {left, top, width, height} in surface pixels.
        if (!mIsBindingViewMode) {
            return null;
        }
        if (!mSurfaceSize.isValid()) {
            return null;
        }
        int left = 0;
        int top = 0;
        int width = mSurfaceSize.width;
        int height = mSurfaceSize.height;
        int translateY = 0;
        //1:1
        if (mRadioMode == VEPreviewRadio.RADIO_1_1.ordinal() || mRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            height = mSurfaceSize.width;
            // Worked example for a 1080x1920 surface in 1:1 mode: height becomes 1080 and the 3:4
            // height is 1440. With a padding of 0.2, (0.2 - 0.125) * 1440 = 108, so top = (1920 -
            // 1080) / 2 - 108 = 312.
            translateY = (int) ((mViewportPaddingBottomInRadio34 - mPaddingBottomInRatio34Offset) * (height * 4f / 3f));
            top = (mSurfaceSize.height - height) / 2 - translateY;
        }
        VELogUtil.i("TERecorder", "getPreviewRenderRect, surface size: " + mSurfaceSize + ", ratio mode: " + mRadioMode
                + ", translateY: " + translateY);
        return new int[]{left, top, width, height};
    }

    @Override
    public long getRealSegmentFrameTimeUS() {
        return mRecorder.getInt("RealSegmentFrameTime");
    }

    /**
     * 返回当前一段的平均渲染帧率.
     */
    @Override
    public float getRecordAvgRenderFps() {
        return mRecorder.getFloat("RecordAvgRenderFps");
    }

    @Override
    public String getReactAudioPath() {
        // The reaction audio path exists only in REACTION mode. Any other mode returns null.
        if (VERecordMode.REACTION == getCurRecordMode()) {
            return mVEReactSettings.getReactAudioPath();
        }
        return null;
    }

    /***************************************************
     *****************反应模式专用参数******************
     ****************************************************/

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        VELogUtil.i("TERecorder", "getReactRegionInRecordVideoPixel");
        // Both reaction regions span the full encode resolution, and the margin and rotation below
        // are always zero.
        return new int[]{0, 0, mVideoEncodeSettings.getVideoRes().width, mVideoEncodeSettings.getVideoRes().height};
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        VELogUtil.i("TERecorder", "getReactRegionInViewPixel");
        return new int[]{0, 0, mVideoEncodeSettings.getVideoRes().width, mVideoEncodeSettings.getVideoRes().height};
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        VELogUtil.i("TERecorder", "getReactionPosMarginInViewPixel");
        return new int[]{0, 0, 0, 0};
    }

    @Override
    public float getReactionWindowRotation() {
        VELogUtil.i("TERecorder", "getReactionWindowRotation");
        return 0f;
    }

    @Override
    public String[] getRecordedVideoPaths(){
        return mRecorder.getStringArray("VideoPaths");
    }

    @Override
    public int getRecordCount() {
        // The fetched count is also cached in recordCount.
        recordCount = mRecorder.getInt("ClipCount");
        return recordCount;
    }

    @Override
    public String getResourceMultiViewTag(String path) {
        return mEffect.getResourceMultiViewTag(path);
    }

    @Override
    public int getRecordStatus() {
        // Returns -1 when the native recorder is not valid, instead of querying it.
        if (!mRecorder.isValid()) {
            VELogUtil.e("TERecorder", "getRecordStatus failed");
            return -1;
        }
        return mRecorder.getInt("RecordStatus");
    }

    @Override
    public long getSegmentAudioPlayBackTimestamp() {
        return mRecorder.getInt("PlayBackTimeStamp");
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mRecorder.getInt("SegmentFrameTime");
    }

    @Override
    public long getSegmentAudioUS() {
        // The audio time is the same value as the segment frame time.
        return getSegmentFrameTimeUS();
    }

    /*********************K歌专用*******************************/

    @Override
    public VEAudioCaptureSettings getSuggestionSettingsForKaraoke() {
        VELogUtil.i("TERecorder", "getSuggestionSettingsForKaraoke");
        // Suggested settings exist only when audio is attached from another source. System karaoke
        // requires both the config flag and ear-back, and the result is also kept in
        // mVEAudioCaptureSettings.
        if (mAttachAudioFromOther) {
            VELogUtil.i("TERecorder", "get suggestion settings for karaoke");
            boolean enableSysKaraoke = VEConfigCenter.getInstance().getValue("ve_enable_sys_karaoke", false);
            mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder()
                    .setAudioDataStore(1)
                    .setAudioCaptureLowLatency(true)
                    .enableSysKaraoke(enableSysKaraoke && mEnableEarBack)
                    .build();
            return mVEAudioCaptureSettings;
        } else {
            VELogUtil.e("TERecorder", "get suggestion settings for karaoke error, current is old audio capture");
        }
        return null;
    }



    public TERecorderInterface getRecorderInterface()
    {
        return mRecorder;
    }


    @Override
    public ITEVideoController getVideoController() {
        TEFuncProxy videoControlTEProxy = null;
        // The proxy is read under the lock, but the controller is built outside it. An empty
        // controller is returned when no proxy is set or the proxy is not a video controller.
        synchronized (mFuncLock) {
            if (mFuncProxy instanceof ITEVideoController) {
                videoControlTEProxy = mFuncProxy;
            }
        }
        if (videoControlTEProxy != null) {
            return new VETitanVideoController((ITEVideoController) videoControlTEProxy);
        } else {
            return new VEEmptyVideoController();
        }
    }

    @Override
    public int init(final ICameraCapture cameraCapture,
                    VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings,
                    VEPreviewSettings veUiSettings,
                    String recordDirPath,
                    String detectModelsDir,
                    boolean arcoreSupported) {
        attachCameraCapture(cameraCapture);
        mCameraSettings = cameraCapture == null ? null : cameraCapture.getCameraSettings();
        // SURFACE_FRAME output is kept only for TYPE1 cameras. Every other camera type is switched
        // to plain SURFACE.
        if (mCameraSettings != null && mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
            if (mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
            }
        }
        // A separator is always appended, so "/a/rec" becomes "/a/rec/". A path that already ends
        // with one gets a second.
        mRecorderContext.recordDirPath = recordDirPath + File.separator;
        // Display settings are built here only outside binding-view mode, using the preview render
        // size.
        if (!mIsBindingViewMode) {
            mDisplaySettings = new VEDisplaySettings.Builder()
                    .setRenderSize(veUiSettings.getRenderSize())
                    .build();
        }

        mRecorderContext.recordContentType = veUiSettings.getRecordContentType();
        mRecorderContext.enableDynamicRecordContentType = veUiSettings.isEnableDynamicRecordContentType();

        mRecorderContext.mEnableHDR10BitRecordType = veUiSettings.mEnableHDR10BitRecordType;
        mRecorderContext.mHDR10BitDynamicRangeProfile = veUiSettings.mHDR10BitDynamicRangeProfile;

        mRecorderContext.needPostProcess = veUiSettings.needPostProcess();
        // Each init starts with empty path queues, dropping any earlier entries.
        mRecorderContext.videoPathQueue = new LinkedList<>();
        mRecorderContext.audioPathQueue = new LinkedList<>();
        mRecorderContext.enableRecordEffectContentHighSpeed = veUiSettings.isRecordEffectContentHighSpeed();
        mRecorderContext.enable2DEngineEffect = veUiSettings.isEnable2DEngineEffect();
        mRecorderContext.enableEffectAmazingEngine = veUiSettings.isEnableEffectAmazingEngine();
        mRecorderContext.enableFollowShotIndependentThread = veUiSettings.isFollowShotIndependentThread();
        mRecorderContext.setVideoDecodeUseSetMultiTrackStatus = veUiSettings.isVideoDecodeUseSetMultiTrackStatus();
        mRecorderContext.hwDecodeConfig = veUiSettings.getHwDecodeConfig();
        mRecorderContext.enableTitanAudioOpt = veUiSettings.isEnableTitanAudioOpt();
        mRecorderContext.enablePlayAVSyncOpt = veUiSettings.isEnablePlayAVSyncOpt();
        boolean isEnableTitanAudioGraphRefactor = VEConfigCenter.getInstance().getValue("ve_enable_titan_audio_graph_refactor", false);
        boolean isEnableLuAudioGraphRefactor = VEConfigCenter.getInstance().getValue("ve_enable_lv_audio_graph_refactor", false);
        // Either config flag alone turns on the audio graph refactor.
        mRecorderContext.enableAudioGraphRefactor = isEnableTitanAudioGraphRefactor || isEnableLuAudioGraphRefactor;
        VELogUtil.i("TERecorder", "enableAudioGraphRefactor: " + mRecorderContext.enableAudioGraphRefactor);
        VEConfigCenter.getInstance().updateConfigToNative("ve_enable_recorder_photo_delay_opt");
        mRecorderContext.enableReleaseGPUResource = VEConfigCenter.getInstance().getValue("ve_titan_release_gpu_resource", false);
        mRecorderContext.enableAudioDecodeTimeOpt = veUiSettings.getAudioDecodeTimeOpt();

        // When the config value is present, the encode settings are rebuilt with resolution
        // alignment 4 (true) or 16 (false). The value is cast to boolean, so it must be stored as
        // a Boolean.
        VEConfigCenter.ValuePkt valuePkt = VEConfigCenter.getInstance().getValue("ve_enable_render_encode_resolution_align4");
        if (valuePkt != null && valuePkt.getValue() != null) {
            // The encode standard ordinal indexes values() directly, so it must be within the
            // enum's range. It is reapplied only for HDR 10-bit encoding.
            VEVideoEncodeSettings.ENCODE_STANDARD encodeStandard = VEVideoEncodeSettings.ENCODE_STANDARD.values()[videoEncodeSettings.getEncodeStandard()];
            VEVideoEncodeSettings.Builder builder = new VEVideoEncodeSettings
                    .Builder(1, videoEncodeSettings)
                    .setResolutionAlignment((boolean) valuePkt.getValue() ? 4 : 16);
            if (videoEncodeSettings.isEnableHdr10BitEncode()) {
                builder.setEncodeStandard(encodeStandard);
            }
            mVideoEncodeSettings = builder.build();
        } else {
            mVideoEncodeSettings = videoEncodeSettings;
        }
        mAudioEncodeSettings = audioEncodeSettings;
        mVEPreviewSettings = veUiSettings;
        mDetectModelsDir = detectModelsDir;
        mIsARCoreSupported = arcoreSupported;
        mRecordAudioOpt = VEConfigCenter.getInstance().getValue("ve_record_audio_opt", false);

        // Stats of monitor type 0 are cleared and re-initialised before the internal recorder is
        // created.
        TEMonitor.clearWithType(0);
        TEMonitor.initStats(0);
        TEMonitor.perfLong(0, "te_titan_engine", 1);
        return initInternalRecorder();
    }

    @Override
    public void initDuet(VEDuetSettings duetSettings) {
        mVEDuetSettings = duetSettings;
        // The duet settings are always stored, but the mode switches to DUET only when the record
        // status is 0.
        if (mRecorderContext.curRecordStatus == 0) {
            mVERecordMode = VERecordMode.DUET;
        }
        mRecorder.setBool("FocusSingleAudioTrack", true);
        // Any proxy that is not a duet proxy is destroyed under the lock, so that
        // getVideoController never hands out a destroyed proxy.
        synchronized (mFuncLock) {
            if (mFuncProxy != null && !(mFuncProxy instanceof TEDuetProxy)) {
                mFuncProxy.onDestroy();
                mFuncProxy = null;
            }
            setCameraFirstFrameOptimize(false);
        }
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {
        mEffect.initFaceBeautifyDetectExtParam(param);
    }

    @Override
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {
        mEffect.initFaceBeautyDetectExtParam(param);
    }

    @Override
    public void initFaceDetectExtParam(VEFaceDetectExtParam faceDetectExtParam) {
        mEffect.initFaceDetectExtParam(faceDetectExtParam);
    }

    @Override
    public int initFollowingShotWindow(String originFilePath, long trimIn, long trimOut) {
        TEBundle bundle = TEBundle.obtain();
        // The file path and trim bounds are passed to the native side under these bundle keys.
        bundle.setString("FollowingShotFilePath", originFilePath);
        bundle.setLong("FollowingShotTrimIn", trimIn);
        bundle.setLong("FollowingShotTrimOut", trimOut);
        return mRecorder.setBundle("initFollowingShotWindow", bundle);
    }

    @Override
    public void handleEffectAudio(boolean mute, long currentGap) {
        mEffect.handleEffectAudio(mute, currentGap);
    }

    @Override
    public void handleEffectAudioPlay(boolean play) {
        mEffect.handleEffectAudioPlay(play);
    }

    @Override
    public IVERecModelControl getRecorderModelControl() {
        // Returns null when there is no recorder business object.
        IVERecorderBusiness recorderBusiness = _getRecorderBusiness();
        if (recorderBusiness == null) {
            return null;
        }
        return recorderBusiness.getModelControl();
    }

    @Override
    public IVERecPlayControl getRecorderPrePlayControl() {
        IVERecorderBusiness recorderBusiness = _getRecorderBusiness();
        if (recorderBusiness == null) {
            return null;
        }
        return recorderBusiness.getPlayControl();
    }

    @Override
    public VERecordDraft getRecordDraft() {
        // Returns null when neither the video nor the audio clip count is positive. Durations and
        // paths come back as parallel arrays.
        VERecordDraft recordDraft = null;

        TEBundle videoBundle = TEBundle.obtain();
        mRecorder.getBundle("GetVideoClips", videoBundle);
        long videoCount = videoBundle.getLong("Count");
        if (videoCount > 0) {
            recordDraft = new VERecordDraft();
            int[] durations = videoBundle.getIntArray("Durations");
            String[] paths = videoBundle.getStringArray("Paths");
            recordDraft.videoPaths = Arrays.asList(paths);
            recordDraft.durations = new LinkedList<>();
            for (int duration : durations) {
                recordDraft.durations.add(duration);
                VELogUtil.i("TERecorder", "getRecordDraft: video duration = " + duration);
            }
            VELogUtil.i("TERecorder", "getRecordDraft: videoPaths = " + recordDraft.videoPaths.toString());
        }

        TEBundle audioBundle = TEBundle.obtain();
        mRecorder.getBundle("GetAudioClips", audioBundle);
        long audioCount = audioBundle.getLong("Count");
        if (audioCount > 0) {
            // When both counts are positive they must match. Otherwise the draft is returned with
            // video data only.
            if (videoCount > 0 && audioCount != videoCount) {
                VELogUtil.w("TERecorder", "invalid count: audio count = " + audioCount + ", video count = " + videoCount);
                return recordDraft;
            }
            if (recordDraft == null) {
                recordDraft = new VERecordDraft();
                int[] durations = videoBundle.getIntArray("Durations");
                for (int duration : durations) {
                    recordDraft.durations.add(duration);
                    VELogUtil.i("TERecorder", "getRecordDraft: audio duration = " + duration);
                }
            }
            String[] paths = audioBundle.getStringArray("Paths");
            recordDraft.audioPaths = Arrays.asList(paths);
            VELogUtil.i("TERecorder", "getRecordDraft: audioPaths = " + recordDraft.audioPaths.toString());
        }
        // Both bundles came from obtain() and are recycled once read.
        audioBundle.recycle();
        videoBundle.recycle();

        return recordDraft;
    }
}
