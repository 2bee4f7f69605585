package com.ss.android.vesdk;
import android.text.TextUtils;
import android.view.Surface;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.lens.VEAdaptiveSharpenParams;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.lens.VEImageDefinitionDetectParam;
import com.ss.android.vesdk.lens.VELumaDetectParams;
import com.ss.android.vesdk.lens.VEOneKeyProcessParams;
import com.ss.android.vesdk.lens.VERhythmicMotionParam;
import com.ss.android.vesdk.lens.VEShakingDetectParam;
import com.ss.android.vesdk.lens.VETaintSceneDetectParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.proxy.TEDuetProxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEVideoGifBgProxy;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.util.TEBundleFactory;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TERecorder
        extends TERecorderBase
        implements TECamera.OnCameraInfoListener, VESurfaceCallback
{
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private TEFuncProxy mFuncProxy=null;
    /**
     * Guards mFuncProxy while it is replaced or called in restore, fragment deletion and custom
     * background changes.
     */
    private final Object mFuncLock=new Object();
    private CamWithVideoType mRecorVideoType =CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
    private boolean mNeedSetFirstFrame=false;
    private VESize mRenderSize=new VESize(0,0);
    private volatile boolean mCanSetBgm = true;
    private boolean mUseMusic;
    public enum CamWithVideoType {
        CAM_WITH_VIDEO_TYPE_NORMAL,
        CAM_WITH_VIDEO_TYPE_DUET,
        CAM_WITH_VIDEO_TYPE_REACTION,
        CAM_WITH_VIDEO_TYPE_VIDEO_BG,
        CAM_WITH_VIDEO_TYPE_KARAOKE,
        CAM_WITH_VIDEO_TYPE_KARAOKE_PURE_AUDIO,
        CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG, /*custom video bg*/
    }
    @Override
    public void switchTorch(boolean on) {
        if(mCameraCapture != null) {
            mCameraCapture.switchTorch(on);
        }else
        {
            VELogUtil.w("TERecorder", "No Camera capture to switchTorch");
        }
    }

    @Override
    public int tryRestore(List<VETimeSpeedModel> list, String bgmPath, int type, int recordMod) {
        setRecordBGM(bgmPath,type, Integer.MAX_VALUE, recordMod);
        TEBundle bundle;
        int count = list.size();
        String[] videoPaths = new String[count], audioPaths = new String[count];
        int[] starts = new int[count], ends = new int[count];
        double[] speeds = new double[count];
        for (int i = 0; i < count; i++) {
            // A queued path is used only while both path queues are non-empty. Otherwise the name
            // is built from the index; with i = 2 this gives recordDirPath + "/2_frag_v".
            if(!mRecorderContext.videoPathQueue.isEmpty() && !mRecorderContext.audioPathQueue.isEmpty()){
                videoPaths[i] = mRecorderContext.videoPathQueue.poll();
            }else{
                videoPaths[i] = mRecorderContext.recordDirPath + '/' + i + "_frag_v";
            }
            starts[i] = 0;
            ends[i] = (int) list.get(i).getDuration();
            speeds[i] = list.get(i).getSpeed();
        }
        bundle = TEBundle.obtain();
        bundle.setStringArray("Paths", videoPaths);
        bundle.setIntArray("TrimIns", starts);
        bundle.setIntArray("TrimOuts", ends);
        bundle.setDoubleArray("Speeds", speeds);
        bundle.setInt("TrackType", 0);
        mRecorder.setBundle("FillRecordedClips", bundle);
        for (int i = 0; i < count; i++) {
            // Uses the same both-queues condition as the video loop, checked against the queues as
            // the video loop left them. The fallback name for i = 2 is recordDirPath +
            // "/2_frag_a".
            if(!mRecorderContext.videoPathQueue.isEmpty() && !mRecorderContext.audioPathQueue.isEmpty()){
                audioPaths[i] = mRecorderContext.audioPathQueue.poll();
            }else{
                audioPaths[i] = mRecorderContext.recordDirPath + '/' + i + "_frag_a";
            }
        }
        bundle = TEBundle.obtain();
        bundle.setStringArray("Paths", audioPaths);
        bundle.setIntArray("TrimIns", starts);
        bundle.setIntArray("TrimOuts", ends);
        bundle.setDoubleArray("Speeds", speeds);
        bundle.setInt("TrackType", 1);
        mRecorder.setBundle("FillRecordedClips", bundle);
        int ret = mRecorder.tryRestore();
        synchronized (mFuncLock) {
            if(mFuncProxy != null){
                mFuncProxy.tryRestore();
            }
        }
        return ret;

    }
    VEListener.VECallListener mRestoreCallback;
    @Override
    public void tryRestoreAsync(
            final List<VETimeSpeedModel> list,
            final String bgmPath,
            final int type,
            final int recordMod,
            VEListener.VECallListener callback) {
        mRestoreCallback = callback;
        // The executor has a single thread, so queued restores run one at a time in the order
        // submitted.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int ret = tryRestore(list, bgmPath, type, recordMod);
                // The callback is read when the task runs, not when it is submitted. A later call
                // made before then replaces it.
                VEListener.VECallListener cl = mRestoreCallback;
                if (cl != null) {
                    cl.onDone(ret);
                    mRestoreCallback = null;
                }
            }
        });
    }
    @Override
    public void unRegFaceInfoCallback() {
        super.unRegFaceInfoCallback();
        mEffect.unRegFaceInfoCallback();
    }
    @Override
    public void unRegSkeletonDetectCallback() {
        super.unRegSkeletonDetectCallback();
        mEffect.unRegSkeletonDetectCallback();
    }
    @Override
    public void unRegSmartBeautyCallback() {
        super.unRegSmartBeautyCallback();
        mEffect.unRegSmartBeautyCallback();
    }
    @Override
    public void unregEffectAlgorithmCallback() {
        // Unregistering is done by registering null.
        mEffect.regEffectAlgorithmCallback(null);
    }
    @Override
    public void upExposureCompensation() {
        if(mCameraCapture == null)
            return;
        mCameraCapture.upExposureCompensation();
    }
    @Override
    public void updateAlgorithmRuntimeParam(int algoId, float param) {
        mEffect.updateAlgorithmRuntimeParam(algoId, param);
    }
    @Override
    public void updateCameraOrientation() {
        if(mCameraCapture != null){
            mCameraCapture.process(new VECameraSettings.Operation(2));
        }
    }
    @Override
    public int updateClipsTimelineParam(int type, int trackIndex, Map<Integer, VEClipTimelineParam> paramMap) {
        // Returns -100 without touching the native recorder when there is nothing to update.
        if (paramMap == null || paramMap.isEmpty()) {
            return -100;
        }
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("TrackIndex", trackIndex);
        bundle.setInt("TrackType", type);
        int count = paramMap.size();
        TEBundle[] allBundle = new TEBundle[count];
        String[] allKeys = new String[paramMap.keySet().size()];
        int i = 0;
        for (Integer key : paramMap.keySet()) {
            TEBundle clipTlBundle = TEBundleFactory.from(paramMap.get(key));
            // This is overwritten on every pass, so it ends up holding the key of the last entry
            // iterated.
            bundle.setInt("ClipIndex", key);
            String strKey = String.valueOf(key.intValue());
            long p = clipTlBundle.getHandle();
            // Each clip bundle is passed by its native handle under its key as text; key 3 is
            // stored as "3" and listed in ClipIndexes.
            bundle.setHandle(strKey, p);
            allBundle[i] = clipTlBundle;
            allKeys[i] = strKey;
            ++i;
        }
        bundle.setStringArray("ClipIndexes", allKeys);

        int ret = mRecorder.setBundle("UpdateClipsTimelineParam", bundle);
        // The clip bundles are recycled only after setBundle returns, because the native side
        // reads them through the handles.
        for (int j = 0; j < count; ++j) {
            allBundle[j].recycle();
        }
        return ret;
    }
    @Override
    public int updateComposerNode(String node, String key, float value) {
        return mEffect.updateComposerNode(node, key, value);
    }

    @Override
    public void updateDuetLayout(VEDuetLayout layout) {
        // The native layout is changed only while a duet proxy is active; the settings object is
        // updated in every case.
        if(mRecorder != null && mFuncProxy != null && mFuncProxy instanceof TEDuetProxy){
            mRecorder.setInt("DuetLayout", layout.ordinal());
        }
        if(mVEDuetSettings != null){
            mVEDuetSettings.setDuetLayout(layout);
        }
    }
    @Override
    public void updateLensParams(VEBaseRecorderLensParams params) {
        TEBundle bundle;
        // Flags not listed here are ignored. Only case 28 recycles its bundle.
        switch (params.algorithmFlag) {
            // Flags 15 and 27 both go to luma detection.
            case 15:
            case 27:
                bundle = TEBundleFactory.from((VELumaDetectParams) params);
                mRecorder.setBundle("lumaDetect", bundle);
                break;
            case 21:
                bundle = TEBundleFactory.from((VETaintSceneDetectParams) params);
                mRecorder.setBundle("taintSceneDetect", bundle);
                // After the taint-scene parameters are set, this flag's lens processing is also
                // switched on.
                enableLensProcess(21, true);
                break;
            case 24:
                bundle = TEBundleFactory.from((VEAdaptiveSharpenParams) params);
                mRecorder.setBundle("asf", bundle);
                break;
            case 28:
                bundle = TEBundleFactory.from((VEOneKeyProcessParams) params);
                // IsFirstFrame is sent once and then cleared, so only the next one-key-process
                // update carries it.
                if (mNeedSetFirstFrame) {
                    bundle.setBool("IsFirstFrame", true);
                    mNeedSetFirstFrame = false;
                }
                mRecorder.setBundle("oneKeyProcess", bundle);
                bundle.recycle();
                break;
            case 29:
                bundle = TEBundleFactory.from((VERhythmicMotionParam) params);
                mRecorder.setBundle("RhythmicMotion", bundle);
                break;
            case 33:
                bundle = TEBundleFactory.from((VEImageDefinitionDetectParam) params);
                mRecorder.setBundle("DefinitionDetect", bundle);
                break;
            case 34:
                bundle = TEBundleFactory.from((VEShakingDetectParam) params);
                mRecorder.setBundle("ShakingDetect", bundle);
                break;
            default:
                break;
        }
    }
    @Override
    public int updateMultiComposerNodes(int token, String[] nodePathList, String[] nodeTagList, float[] intensityList) {
        return mEffect.updateMultiComposerNodes(token, nodePathList, nodeTagList, intensityList);
    }
    @Override
    public int[] updateReactionRegion(int left, int top, int right, int bottom, float border) {
        VELogUtil.i("TERecorder", "updateReactionRegion");
        // The layout is the region rectangle, then two zeros, then the encoder output size. For
        // example, (10, 20, 300, 400) at 720x1280 gives [10, 20, 300, 400, 0, 0, 720, 1280].
        int[] keyframe = new int[8];
        keyframe[0] = left;
        keyframe[1] = top;
        keyframe[2] = right;
        keyframe[3] = bottom;
        keyframe[4] = 0;
        keyframe[5] = 0;
        VESize outputSize = mVideoEncodeSettings.getVideoRes();
        keyframe[6] = outputSize.width;
        keyframe[7] = outputSize.height;
        return keyframe;
    }

    @Override
    public void updateRotation(float x, float y, float z) {
        mEffect.updateRotation(x, y, z);
    }
    public int updateTrack(int type, int index, VETrackParams p, boolean changeLength) {
        TEBundle bundle = TEBundleFactory.from(p);
        bundle.setInt("TrackIndex", index);
        bundle.setInt("TrackType", type);
        // changeLength is sent as UpdateTimeline; the three-argument overload passes false.
        bundle.setBool("UpdateTimeline", changeLength);
        return mRecorder.setBundle("UpdateTrack", bundle);
    }
    @Override
    public void updateVideoDecodeChainByTimeline() {
        mRecorder.updateVideoDecodeChainByTimeline();
    }

    @Override
    public void useAudioGraphOutput(boolean isCaptureOutput, boolean useAudio, boolean useMic, boolean useBgmClip) {
        mRecorderContext.useAudioGraph = useAudio;
        if(useAudio){
            mRecorderContext.enableAudioGraphRefactor = true;
            mRecorder.setBool("EnableAudioGraphRefactor",true);
        }else{
            // With the audio graph off, the refactor flag comes only from these two config
            // switches, and the audio recorder is stopped and disabled.
            final boolean isTitan = LogUtils.getConfigValue("ve_enable_titan_audio_graph_refactor", false);
            final boolean isLv = LogUtils.getConfigValue("ve_enable_lv_audio_graph_refactor", false);
            mRecorderContext.enableAudioGraphRefactor = isTitan || isLv;
            mRecorder.setBool("EnableAudioGraphRefactor", isTitan || isLv);
            stopAudioRecorder();
            enableAudioRecorder(false);
        }

        checkMockAudioTrack(useAudio, useBgmClip);
        TEBundle audioGraphParam = TEBundle.obtain();
        audioGraphParam.setBool("UseAudioGraph", useAudio);
        audioGraphParam.setBool("UseOutPut", isCaptureOutput);
        audioGraphParam.setBool("UseMicIn", useMic);
        audioGraphParam.setBool("UseBgm", useBgmClip);
        mRecorder.setBundle("AudioGraphParam", audioGraphParam);
        // The mic input is turned off only when the audio graph is in use and the mic is not.
        // Every other combination leaves it on.
        mRecorder.setBool("UseMicIn", (useAudio && !useMic)?false:true);
    }
    @Override
    public void useMusic(boolean useMusic) {
        mUseMusic = useMusic;
    }

    protected TERecorderContext mRecorderContext;
    VEListener.VECallListener mStopPreviewCallback;
    private ICameraCapture mCameraCapture;
    VEEffect mEffect;
    TERecorderInterface mRecorder;
    @Override
    public void setCaptureMirror(boolean isCaptureMirror) {

    }
    @Override
    public VEEffect getEffect() {
        return mEffect;
    }
    @Override
    public void setDeviceRotation(float[] or, double ts) {
        mEffect.setDeviceRotation(or, ts);
    }
    @Override
    public int[] checkComposerNodeExclusion(String com1, String com2, String nodePath) {
        return mEffect.checkComposerNodeExclusion(com1, com2, nodePath);
    }
    @Override
    public void stopPreviewAsync(VEListener.VECallListener cb) {
        // The callback is stored before stopPreview runs, so it is in place when the stop is
        // reported.
        mStopPreviewCallback = cb;
        stopPreview(true);
    }
    private int changeSurfaceSync(Surface surface) {
        return mRecorder.setDisplaySurfaceSync(surface);
    }
    @Override
    public int changeSurface(Surface surface) {
        return changeSurface(surface, 0, 0);
    }
    @Override
    public boolean processTouchEvent(VETouchPointer tp, int count) {
        return mEffect.processTouchEvent(tp, count);
    }
    @Override
    public int startPlayTrack(int trackType, int trackIndex, boolean repeat) {
        return mRecorder.setPlayTrackStatus(trackType, trackIndex, 0, -1L , repeat);
    }
    @Deprecated
    @Override
    public void enableAudioRecorder(boolean isEnable) {
        enableAudioRecorder(isEnable, null);
    }
    @Override
    public void capture(int size, int scale, int scaleSize, boolean split, boolean isScreenSizeScale, VERecorder.ILightSoftCallback lightSoftCallback, VERecorder.IBitmapCaptureCallback bitmapCaptureCallback) {
        if(mCameraCapture != null)
            return;
        kotlin.ranges.a_2.r("No Camera capture to capture");
    }
    @Override
    public int addTrack(int type, VETrackParams p) {
        return addTrack(type, p, false);
    }
    @Override
    public void setFocusWithFaceDetect() {
        // The first three face callbacks are skipped. The fourth sets focus and then unregisters
        // this callback.
        final int[] skip = new int[]{3};
        regFaceInfoCallback(new VERecorder.VEFaceInfoCallback() {
            @Override
            public void onResult(VEFaceAttributeInfo attributeResult, VEFaceDetectInfo faceDetectInfo) {
                if (skip[0] == 0) {
                    float x, y;
                    if (faceDetectInfo != null && faceDetectInfo.getInfo() != null) {
                        int centerX = faceDetectInfo.getInfo()[0].getRect().centerX();
                        int centerY = faceDetectInfo.getInfo()[0].getRect().centerY();
                        // Maps the first face's center from render coordinates to view
                        // coordinates. With a 720x1280 render, a center of (360, 640) and a
                        // 1080x1920 view, this gives (540, 960).
                        x = (float) (centerX * 1.0 / mRenderSize.width) * getRenderView().getWidth();
                        y = (float) (centerY * 1.0 / mRenderSize.height) * getRenderView().getHeight();
                        int viewWidth = mRenderView != null ? mRenderView.getWidth() : 0;
                        int viewHeight = mRenderView != null ? mRenderView.getHeight() : 0;
                        VEFocusSettings fi = new VEFocusSettings.Builder((int)x, (int)y, viewWidth, viewHeight, mContext.getResources().getDisplayMetrics().density)
                                .build();
                        // Marked as not user-initiated, since the face detector chose the point.
                        fi.setFromUser(false);
                        setFocus(fi);
                    } else {
                        // With no face info, focus goes to the view center.
                        setFocus(getRenderView().getWidth() / 2.0f, getRenderView().getHeight() / 2.0f);
                    }
                    removeFaceInfoCallback(this);
                } else {
                    skip[0]--;
                }
            }
        });
    }
    @Override
    public void stopAudioRecorder() {
        stopAudioRecorder(null);
    }
    @Override
    public int removeTrack(int type, int index) {
        return removeTrack(type, index, false);
    }
    @Override
    public void startAudioRecorder() {
        startAudioRecorder(null);
    }
    @Override
    public int updateTrack(int type, int index, VETrackParams p) {
        return updateTrack(type, index, p, false);
    }
    @Override
    public void setFocus(float px, float py) {
        // Without a render view, width and height are passed as 0.
        int viewWidth = mRenderView != null ? mRenderView.getWidth() : 0;
        int viewHeight = mRenderView != null ? mRenderView.getHeight() : 0;
        setFocus(px, py, viewWidth, viewHeight);
    }
    @Override
    public void setFocus(VEFocusSettings fi) {
        if(mCameraCapture != null){
            mCameraCapture.focusAtPoint(fi);
        }else{
            VELogUtil.w("TERecorder", "no Camera capture to setFocus");
        }
    }

    @Override
    public void changeCamera() {
        if(mCameraCapture != null) {
            mCameraCapture.switchCamera();
        }else{
            VELogUtil.w("TERecorder", "No Camera capture to changeCamera");
        }
    }
    @Override
    public void startCameraPreview(ICameraPreview cameraPreview) {
        startCameraPreview(cameraPreview, true);
    }

    @Override
    public void deleteLastFrag() {
        int ret = mRecorder.deleteLastFrag(false);
        synchronized (mFuncLock) {
            // The proxy drops its last fragment only when the native delete returned 0. This keeps
            // the two in step.
            if(ret == 0 && mFuncProxy != null)
                mFuncProxy.deleteLastFrag();
        }
    }

    @Override
    public int stopPrePlay(VEListener.VECallListener cb) {
        // Setting a background track is allowed again before the asynchronous stop is issued.
        mCanSetBgm = true;
        VEPrePlayStopParams params = new VEPrePlayStopParams.Builder()
                .setSync(false)
                .build();
        return stopPrePlay(cb, params);
    }

    @Override
    public void setCustomVideoBg(String path, String tag) {
        synchronized (mFuncLock) {
            // An empty path or tag switches back to normal recording. Only a GIF background proxy
            // is destroyed here; a proxy of any other type is left in place.
            if(TextUtils.isEmpty(path) || TextUtils.isEmpty(tag)){
                mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
                if(mFuncProxy != null && mFuncProxy instanceof TEVideoGifBgProxy){
                    mFuncProxy.onDestroy();
                    mFuncProxy = null;
                }
                return;
            }
            // A proxy of a different type is destroyed before the GIF proxy is created, so only
            // one proxy exists at a time.
            if(mFuncProxy != null && !(mFuncProxy instanceof TEVideoGifBgProxy)){
                mFuncProxy.onDestroy();
                mFuncProxy = null;
            }
            // An existing GIF proxy is reused and given the new path and tag instead of being
            // recreated.
            if(mFuncProxy == null){
                mFuncProxy = new TEVideoGifBgProxy(this, path, tag);
                mFuncProxy.onCreate();
            }else{
                ((TEVideoGifBgProxy)mFuncProxy).changeGif(path, tag);
            }
            mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG;
        }
    }

}
