package com.ss.android.vesdk;

import android.view.Surface;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.proxy.TEDuetProxy;
import com.ss.android.vesdk.proxy.TEDuetV2Proxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEReactProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import strappend.LongAppender;

import strconcat.IntAppender;

public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    /**
     * Single worker thread, so asynchronous concats never overlap.
     */
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    protected TERecorderContext mRecorderContext;
    TECamera mCameraClient;
    TERecorderInterface mRecorder;
    VEEffect mEffect;
    private boolean mUseMusic;
    private ICameraCapture mCameraCapture;
    private VEDisplaySettings mDisplaySettings;
    /**
     * Rotation in degrees; only 90 and 270 are treated as landscape.
     */
    private int mCurrentLandscape;//屏幕旋转角度
    private VEGlitchInfo mGlitchInfo;
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();

    private CamWithVideoType mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
    /**
     * Holds a VEPreviewRadio ordinal, not the enum.
     */
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    private VESize mSurfaceSize = new VESize(0, 0);

    private VESize mAspectVideoOutputSize = null;

    VEListener.VECallListener mDeleteLastFragCallback;

    @Override
    public void capture(final int captureType, final boolean needPreviewAfterCapture, final boolean preventRenderAfterRender,
                        final VERecorder.ILightSoftCallback lightCallback, final VERecorder.IBitmapCaptureCallback callback) {
        if (mCameraCapture != null) {
            mCameraCapture.takePicture(new VECameraSettings.PictureCallback() {
                @Override
                public void onPictureTaken(VEFrame picture) {
                    //数据为空，回调错误
                    if (picture == null) {
                        // A null picture is reported as -1000, and the preview is restarted if the
                        // caller asked for it, so the camera does not stay frozen.
                        callback.onImageError(0, -1000);
                        if (needPreviewAfterCapture) {
                            mCameraCapture.startPreview();
                        }
                        return;
                    }
                    // The proxy may supply a JPEG that replaces the camera frame; if decoding
                    // fails, the camera frame is kept.
                    if (mPictureTakenProxyListener != null) {
                        ImageFrame imageFrame = mPictureTakenProxyListener.proxy(picture.getWidth(), picture.getHeight());
                        if (imageFrame != null && imageFrame.bitmap != null) {
                            VEFrame rawFrame = VEImageUtils.decompressJPEG(imageFrame.bitmap);

                            if (rawFrame != null) {
                                picture = rawFrame;
                            }
                        }
                    }
                    renderPictureFrameWrapper(picture, needPreviewAfterCapture, callback);
                }

                @Override
                public void onTakenFail(Exception e) {
                    VELogUtil.e("TERecorder", "capture failed, exception: " + e.getMessage());
                    int errCode = -1000;
                    //SDK内部统一处理exception，解析exception的message，支持外部区分
                    String message = e.getMessage();
                    if (message != null) {
                        // The camera reports its code as text after the last "errorCode="; "open
                        // failed errorCode=-403" gives -403. A message without that marker, or
                        // with a non-numeric tail, keeps the default -1000.
                        String[] errMsg = message.split("errorCode=");
                        if (errMsg != null) {
                            try {
                                if (errMsg.length > 0)
                                    errCode = Integer.parseInt(errMsg[errMsg.length - 1]);

                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    callback.onImageError(0, errCode);
                    if (needPreviewAfterCapture) {
                        mCameraClient.preventTextureRender(preventRenderAfterRender);
                        mCameraCapture.startPreview();

                    }
                }
            });
        } else {
            kotlin.ranges.a_2.r("No Camera capture to capture");
        }
    }

    @Override
    public void captureNightEnhance(final VECaptureRequest.NightEnhanceConfig nightEnhanceConfig,
                                    final VERecorder.IBitmapCaptureCallback callback) {
        BurstRequest burstRequest = new BurstRequest();
        burstRequest.burstType = nightEnhanceConfig.burstType;
        burstRequest.aeExposureValues = nightEnhanceConfig.aeExposureValues;
        burstRequest.imageWidth = nightEnhanceConfig.sourceWidth;
        burstRequest.imageHeight = nightEnhanceConfig.sourceHeight;
        burstRequest.frameInterval = nightEnhanceConfig.frameInterval;
        burstRequest.canStopRepeating = nightEnhanceConfig.canStopRepeating;
        final int frameTotal = burstRequest.aeExposureValues.size();
        final long currentTimeMillis = System.currentTimeMillis();

        mCameraCapture.captureBurst(new TECameraSettings.CaptureBufferFrameCallback() {
            private int mBufferArrivedCount = 0;
            private final byte[][] mInput = new byte[frameTotal][];
            @Override
            public void onBufferFrameArrived(int width, int height, int rotation, byte[] data) {
                // Buffers are stored in arrival order, one slot per exposure value, so frameTotal
                // is the size of aeExposureValues; with three values, the third arrival triggers
                // the merge.
                mInput[mBufferArrivedCount] = data;
                mBufferArrivedCount++;
                byte[] outData = null;
                if (mBufferArrivedCount == frameTotal) {
                    outData = TEVideoUtils.applyLensNightEnhance(width, height,
                            6, frameTotal,
                            nightEnhanceConfig.vrsrModelPath, nightEnhanceConfig.skinSegModelPath, mInput);

                    // If the native merge fails, the first captured buffer is used, so the caller
                    // still gets a picture instead of an error.
                    if (outData == null) {
                        VELogUtil.w("TERecorder", "captureNightEnhance failed, use first buffer");
                        outData = mInput[0];
                    }

                    // 渲染最后一个
                    VESize dstSize = calculateCaptureRenderSize(
                            width,
                            height
                    );
                    // 首先回调给调用方待预览的size
                    if (callback != null) {
                        // The pending size is reported before rendering starts, so the caller
                        // knows the output size before the image arrives.
                        callback.onImageRenderPending(dstSize.width, dstSize.height);
                    }

                    // 缺省状态下输出Jpeg
                    VEFrame frame;
                    final byte[] rawNv21Data = outData;
                    // directRender passes the NV21 bytes through untouched; otherwise they are
                    // encoded to JPEG first, and the pixel format on the frame must match
                    // whichever bytes were chosen.
                    if (nightEnhanceConfig.directRender) {
                        frame = VEFrame.createByteArrayFrame(rawNv21Data, width, height, rotation, System.currentTimeMillis(), VEFrame.ETEPixelFormat.TEPixFmt_NV21);
                    } else {
                        byte[] jpegData = VEImageUtils.convertNv21ToJpeg(rawNv21Data, width, height);
                        frame = VEFrame.createByteArrayFrame(jpegData, width, height, rotation, System.currentTimeMillis(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_JPEG);
                    }
                    renderPictureFrameWrapper(frame, true, callback);
                }


                // The dump index is taken after the increment, so it is 1-based. All files share
                // the timestamp taken once per burst: night_tmp_T_1.jpg up to night_tmp_T_N.jpg,
                // plus one night_T_final.jpg written only on the last arrival.
                if (nightEnhanceConfig.enableDump) {
                    StringBuilder tmpPathBuilder = new StringBuilder().append(nightEnhanceConfig.dumpPathDir)
                            .append("/night_tmp_").append(currentTimeMillis).append("_");
                    VEImageUtils.dumpNV21(data, width, height,
                            IntAppender.appendAndBuild(mBufferArrivedCount, ".jpg", tmpPathBuilder));

                    if (outData != null) {
                        VEImageUtils.dumpNV21(outData, width, height,
                                LongAppender.appendAndBuild(new StringBuilder().append(nightEnhanceConfig.dumpPathDir)
                                        .append("/night_"), currentTimeMillis, "_final.jpg"));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    // An unsupported burst is reported as (0, -3000); any other failure is
                    // reported as (1, -1001).
                    if (e instanceof UnsupportedOperationException) {
                        callback.onImageError(0, -3000);
                    } else {
                        callback.onImageError(1, -1001);
                    }
                }
            }
        }, burstRequest);
    }

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID cameraId) {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera(cameraId);
        } else {
            VELogUtil.w("TERecorder", "No Camera capture to changeCamera("
                    + cameraId + ")");
        }
    }

    @Override
    public void changeDuetVideo(String filePath, String audioPath) {

        synchronized (mFuncLock)
        {
            if (mFuncProxy != null  && (mFuncProxy instanceof  TEDuetProxy))
                ((TEDuetProxy) mFuncProxy).changeVideo(filePath, audioPath);
        }
    }

    @Override
    public boolean changePreviewSize(VESize size) {
        // Without a capture there is nothing to resize, so false is returned.
        if (mCameraCapture == null ){
            return false;
        }
        return mCameraCapture.changePreviewSize(size);
    }

    @Override
    public void changeRecordContentType(VEPreviewSettings.VERecordContentType contentType) {
        super.changeRecordContentType(contentType);
        // The type can only change when dynamic content type is enabled; an unchanged type returns
        // without a native call.
        if (!mRecorderContext.isEnableDynamicRecordContentType()) {
            VELogUtil.e("TERecorder", "changeRecordContentType failed, must be EnableDynamicRecordContentType");
            return;
        }
        if (mRecorderContext.recordContentType == contentType.ordinal()) {
            VELogUtil.w("TERecorder", "changeRecordContentType suc, cur is: " + contentType);
            return;
        }
        mRecorderContext.recordContentType = contentType.ordinal();
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("type", contentType.ordinal());
        mRecorder.setBundle("changeRecordContentType", bundle);
    }

    @Override
    @Deprecated
    public void changeRecordMode(VERecordMode recordMode) {
        if (mVERecordMode == recordMode) {
            return;
        }
        VELogUtil.i("TERecorder", "changeRecordMode " + recordMode);
        mVERecordMode = recordMode;

        synchronized (mFuncLock)
        {
            // The proxy is only rebuilt while recording status is RUNNING, encode settings exist
            // and this is not a karaoke env. The old proxy is destroyed first, so at most one
            // proxy is alive. Modes other than DUET and REACTION leave it null.
            if (mVideoEncodeSettings != null && !isKaraokeEnv() && (getRecordStatus() == RecordStatus.RUNNING.ordinal())) {
                if (null != mFuncProxy) {
                    mFuncProxy.onDestroy();
                    mFuncProxy = null;
                }

                if (mVERecordMode == VERecordMode.DUET) {
                    mFuncProxy = new TEDuetV2Proxy(this, mVEDuetSettings, mResManager, mVideoEncodeSettings.getVideoRes());
                    mFuncProxy.onCreate();
                    mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_DUET;
                } else if (mVERecordMode == VERecordMode.REACTION) {
                    mFuncProxy = new TEReactProxy(this, mVEReactSettings, mResManager, mVideoEncodeSettings.getVideoRes());
                    mFuncProxy.onCreate();
                    mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_REACTION;
                }
            }
        }

        // Once set here, the audio graph refactor flag stays on; nothing in this method turns it
        // off for later modes.
        if(mVERecordMode == VERecordMode.DUET_KARAOKE){
            mRecorderContext.enableAudioGraphRefactor = true;
            mRecorder.setBool("EnableAudioGraphRefactor", true);
        }

        // These native flags are pushed on every mode change, whatever the recording status.
        mRecorder.setBool("Karaoke", isKaraokeEnv());
        mRecorder.setBool("PureAudio", mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO
            || mVERecordMode == VERecordMode.AUDIO);
        mRecorder.setBool("FocusSingleAudioTrack", mVERecordMode == VERecordMode.DUET
            || mVERecordMode == VERecordMode.REACTION
        );
        // The ordinal is sent to native, so reordering VERecordMode changes the meaning of values
        // already in use.
        mRecorder.setInt("VERecordMode", mVERecordMode.ordinal());
    }

    @Override
    public int changeRenderSize(VESize renderSize) {
        // At 90 or 270 degrees, width and height are swapped; 720x1280 becomes 1280x720, and the
        // vertical translation is reset to 0.
        if (mCurrentLandscape ==90|| mCurrentLandscape==270) {
            int width=renderSize.height;
            renderSize=new VESize(width,renderSize.width);
        }
        mRecorderContext.renderSize = renderSize;
        mDisplaySettings = new VEDisplaySettings.Builder(mDisplaySettings)
                .setRenderSize(renderSize).setTranslateY(mCurrentLandscape==90||mCurrentLandscape==270? 0:mDisplaySettings.getTranslateY()).build();
        mRecorder.setInt("RenderWidth", renderSize.width);
        mRecorder.setInt("RenderHeight", renderSize.height);
        return setDisplaySettings(mDisplaySettings);
    }
    @Override
    public int changeResManager(VERecorderResManager res) {
        super.changeResManager(res);
        // Resources can only be swapped before recording starts; any other status returns -105 and
        // leaves the queues untouched.
        if (mRecorderContext.curRecordStatus != RecordStatus.IDLE.ordinal() &&
            mRecorderContext.curRecordStatus != RecordStatus.INTED.ordinal()) {
            VELogUtil.e("TERecorder", "Invoking the wrong timing!");
            return -105;
        }

        super.changeResManager(res);

        // Segment queues and the total time refer to the old segment directory, so they are
        // cleared before the native side is reset with this context.
        mRecorderContext.audioPathQueue.clear();
        mRecorderContext.videoPathQueue.clear();
        mRecorderContext.totalRecordingTime = 0;
        // The segment directory is used with a trailing separator; "/a/seg" becomes "/a/seg/".
        if (!res.getSegmentDirPath().endsWith(File.separator)) {
            mRecorderContext.recordDirPath = res.getSegmentDirPath() + File.separator;
        }

        int ret = mRecorder.reset(mRecorderContext);
        if (ret != 0) {
            LogUtils.logErrorWithPrefix(ret, "changeResManager failed ret=", "TERecorder");
        }
        return ret;
    }

    @Override
    public int changeSurface(Surface surface, int width, int height) {
        setSurface(surface);
        int ret = mRecorder.setDisplaySurface(surface, width, height);
        return ret;
    }

    @Override
    public int changeSurfaceSync(Surface surface, int width, int height) {
        setSurface(surface);
        int ret = mRecorder.setDisplaySurfaceSync(surface, width, height);
        return ret;
    }

    @Override
    public void changeVideoEncodeSettings(VEVideoEncodeSettings videoEncodeSettings) {
        mVideoEncodeSettings = videoEncodeSettings;
        _checkForceOutputSize(videoEncodeSettings);
        mRecorder.changeVideoEncodeSettings(videoEncodeSettings);
    }

    @Override
    public void changeVideoOutputSize(int width, int height) {
        VELogUtil.i("TERecorder", "changeOutputVideoSize: width=" + width + ", height=" + height);
        // Cleared first so a size from an earlier call does not linger when the aspect-fit branch
        // below is not taken.
        mAspectVideoOutputSize = null;
        if (mIsBindingViewMode && (
            mRadioMode == VEPreviewRadio.RADIO_9_16.ordinal() ||
                mRadioMode == VEPreviewRadio.RADIO_FULL.ordinal()
        )){
            mAspectVideoOutputSize = new VESize(width, height);
            VESize srcSize = new VESize(width, height);
            // In binding view mode with a 9:16 or full ratio, the requested size is fitted to the
            // surface. A valid result goes through the inner path and skips rebuilding the encode
            // settings; an invalid one falls through to the plain resize.
            VESize targetSize = aspectRenderSizeToAnotherSize(srcSize, mSurfaceSize);
            if (targetSize.isValid()) {
                changeVideoOutputSizeViaInner(targetSize.width, targetSize.height);
                return;
            }
        }

        mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings)
                .setVideoRes(width, height)
                .build();

        _checkForceOutputSize(mVideoEncodeSettings);

        mRecorder.changeVideoEncodeSettings(mVideoEncodeSettings);
    }

    @Override
    public int[] checkComposerNodeExclusion(String composerDirPath, String nodePath) {
        return mEffect.checkComposerNodeExclusion(composerDirPath, nodePath);
    }

    @Override
    public void clearAllFrags() {
        mRecorder.clearAllFrags(false);
    }

    @Override
    public void clearDisplayColor(int red, int green, int blue, int alpha) {
        // Channels are given as 0–255 and passed on as 0–1; 255 gives 1.0 and 128 gives about
        // 0.502.
        mRecorder.clearDisplayColor(red / 255.0f, green / 255.0f, blue / 255.0f, alpha / 255.0f);
    }

    @Override
    public void clearLandMarkDetectListener() {
        mEffect.clearLandMarkDetectListener();
    }

    @Override
    public void clearSticker() {

    }

    //只合成，保存到合适的路径，不清空队列
    @Override
    public int concat(String finalVideoPath, String finalAudioPath, int outputRotation, String metaDate, String comment, int videoTailLength) {
        // Concatenating while a segment is still being written is refused with -105.
        if (mRecorder.isRecording()) {
            TEMonitor.perfLong(0, "te_record_concat_ret", -105);
            return -105;
        }
        boolean needMusic;
        // Music is merged in only when music is used and the microphone is not ENABLE; otherwise
        // the recorded audio is used.
        if (mUseMusic && mRecorderContext.micConfig != TERecorderContext.MicConfig.ENABLE) {
            //1.有音乐 2.不录制外部声音
            needMusic = true;
        } else {
            needMusic = false;
        }

        VERecordData recordData = VERecordData.create(mResManager, needMusic);

        if (recordData == null) return -100;

        int count = recordData.getSegmentData().size();
        // With no segments there is nothing to join, so -100 is returned and reported to the
        // monitor.
        if (count <= 0) {
            VELogUtil.e("VEUtils", "frag count is 0");
            TEMonitor.perfLong(0, "te_record_concat_ret", -100);
            return -100;
        }
        long concatTime = System.currentTimeMillis();
        String videos[] = new String[count];
        String audios[] = new String[count];
        long video_lengths[] = new long[count];
        long audio_lengths[] = new long[count];
        float speeds[] = new float[count];

        // The five arrays are parallel: index i describes the same segment in each.
        for (int i = 0; i < count; ++i) {
            videos[i] = recordData.getSegmentData().get(i).mVideo;
            video_lengths[i] = recordData.getSegmentData().get(i).mVideoLength;
            audios[i] = recordData.getSegmentData().get(i).mAudio;
            audio_lengths[i] = recordData.getSegmentData().get(i).mAudioLength;
            speeds[i] = recordData.getSegmentData().get(i).mSpeed;
        }

        recordData.concatVideo = finalVideoPath;
        recordData.concatAudio = finalAudioPath;
        int ret = TEVideoUtils.concatRecordFrag(
                videos,
                video_lengths,
                audios,
                audio_lengths,
                recordData.isUseMusic(),
                0, metaDate, comment,
                recordData.concatVideo,
                recordData.concatAudio
        );
        TEMonitor.perfLong(0, "te_record_concat_ret", ret);
        TEMonitor.perfLong(0, "te_record_concat_time", System.currentTimeMillis() - concatTime);
        return ret;
    }

    @Override
    public void concatAsync(final String finalVideoPath,
                            final String finalAudioPath,
                            final int outputRotation,
                            final String metaDate,
                            final String comment,
                            final VEListener.VECallListener listener,
                            final int videoTailLength) {
        // The single-thread executor runs concat calls one at a time, in the order they were
        // submitted; the listener is called on that worker thread.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int ret = concat(finalVideoPath, finalAudioPath, outputRotation, metaDate, comment, videoTailLength);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }


    @Override
    public int deleteFrag(int index) {
        LogUtils.logInfoWithPrefix(index, "deleteRecordedFrag... index: ", "TERecorder");
        // Negative indices are rejected here with -100 before the native call.
        if (index < 0) {
            VELogUtil.w("TERecorder", "deleteRecordedFrag... index less than zero!");
            return -100;
        }

        return mRecorder.deleteFrag(index);
    }

    @Override
    public void deleteLastFrag(VEListener.VECallListener listen) {
        mDeleteLastFragCallback = listen;
        int ret = mRecorder.deleteLastFrag(true);
        synchronized (mFuncLock) {
            // The proxy's own last fragment is dropped only if the native delete succeeded, so the
            // two stay in step.
            if (ret == 0 && mFuncProxy != null) {
                mFuncProxy.deleteLastFrag();
            }
        }
        // On failure the callback fires right away and is cleared. On success it is kept in
        // mDeleteLastFragCallback and not called here.
        if (ret != 0) {
            mDeleteLastFragCallback.onDone(ret);
            mDeleteLastFragCallback = null;
        }
    }

    @Override
    public ICameraCapture detachCameraCapture() {
        // The caller takes over the capture; afterwards, camera calls on this recorder find no
        // capture and either return early or log.
        ICameraCapture cameraCapture = mCameraCapture;
        mCameraCapture = null;
        return cameraCapture;
    }

    @Override
    public void disableRender(boolean flag) {
        // Only true has an effect: the surface is dropped. False does not restore one.
        if (flag) {
            changeSurface(null);
        }
    }

    @Override
    public void downExposureCompensation() {
        if (mCameraCapture == null) {
            return;
        }
        mCameraCapture.downExposureCompensation();
    }

    @Override
    public void enable34To916RatioForEffectRender(boolean isEnable) {
        LogUtils.logInfoBoolean("enable34To916RatioForEffectRender : ", "TERecorder", isEnable);
        mRecorder.setBool("Enable34To916RatioForEffectRender", isEnable);
    }

    @Override
    public void enableAudio(boolean isEnable) {
        mRecorderContext.micConfig = isEnable ? TERecorderContext.MicConfig.ENABLE : TERecorderContext.MicConfig.DISABLE;
        mRecorder.setInt("RecordMicConfig", mRecorderContext.micConfig.ordinal());
    }

    @Override
    public void enableAudioPlayGlitchMetrics(boolean isEnable) {
        mGlitchInfo = new VEGlitchInfo();
        // duration holds the start time in milliseconds at this point.
        mGlitchInfo.duration = System.currentTimeMillis();
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("enableAudioGlitchMetrics", isEnable);
        mRecorder.setBundle("enableAudioGlitchMetrics", bundle);
    }

    public enum CamWithVideoType {
        CAM_WITH_VIDEO_TYPE_NORMAL,
        CAM_WITH_VIDEO_TYPE_DUET,
        CAM_WITH_VIDEO_TYPE_REACTION,
        CAM_WITH_VIDEO_TYPE_VIDEO_BG,
        CAM_WITH_VIDEO_TYPE_KARAOKE,
        CAM_WITH_VIDEO_TYPE_KARAOKE_PURE_AUDIO,
        CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG
    }

    /**
     * Statuses are compared by ordinal with int fields, so this order must not change.
     */
    public enum RecordStatus {
        IDLE,
        INTED,
        RUNNING,
        RECORDING
    }
}
