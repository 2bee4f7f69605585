// Stands in for the VE SDK's recorder base: the settings, listeners and state the recorders share; neutral defaults.
package com.ss.android.vesdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.Surface;
import com.bef.effectsdk.message.MessageCenter;
import com.bytedance.bpea.basics.Cert;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VERenderContext;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.vesdk.algorithm.VEBachAlgorithmParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.entities.VERecordScanSettings;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.listener.VEDisplayParamsListener;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.model.VEBlendFrameParams;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.model.VERecordPerformanceData;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VEMapBufferInfo;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a recorder's settings, registered callbacks and performance counters in protected fields,
 * and most public methods either store their argument in a field or do nothing and return 0, false
 * or null. Some derive state: initDuet and initReact also switch the record mode,
 * configStyleResourceFinder sets style support by whether the asset manager is non-null, and
 * switchEffect forwards to switchEffectInternal. Both recorder-state listener lists are changed
 * and copied while holding each list's own lock, so the protected getters hand out snapshots.
 * setRecorderStateListener keeps at most one plain listener, and passing null empties that list.
 */
public abstract class TERecorderBase {
    protected Context mContext;
    protected VERecorderResManager mResManager;
    protected VERenderView mRenderView;

    protected VEVideoEncodeSettings mVideoEncodeSettings;
    protected VEAudioEncodeSettings mAudioEncodeSettings;
    protected VECameraSettings mCameraSettings;
    protected VERecordMode mVERecordMode = VERecordMode.DEFAULT;
    protected VEDuetSettings mVEDuetSettings;
    protected VEReactSettings mVEReactSettings;
    protected VEWatermarkParam mVEWatermarkParam;
    protected VESize mVideoOutputSize = new VESize(0, 0);
    protected VESize mRenderViewSize;
    protected boolean mRenderViewSizeChanged;
    protected int mPreviewRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    protected float mPaddingBottomInRadio34;
    protected float mViewportPaddingBottomInRadio34;
    protected VECameraSettings.CAMERA_FACING_ID mLastCameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
    protected VEMulticamMode mMulticamEffectMode;
    protected boolean mIsBindingViewMode;

    protected String mBgmPath;
    protected long mTrimIn;
    protected long mTrimOut;
    protected int mBgmType;
    protected boolean mAttachAudioFromOther;
    protected String mDetectModelsDir;
    protected String mAECModelPath;
    protected boolean mEnableAEC;
    protected boolean mEnableEarBack;
    protected boolean mEnablePBO;
    protected boolean mEnableWaterMark;
    protected boolean mForceFirstFrameHasEffect;
    protected boolean mCreateEffectUseAmazing;
    protected boolean mVolumeDetect;
    protected AssetManager mAssetManager;
    protected boolean mIsSupportStyleFeature;
    protected boolean mIsEnableVBoost;
    protected TESystemResManager mSystemResManager;
    protected VEAudioCapture mVEAudioCapture;
    protected long voiceHandler = -1L;

    protected final CurFilter mCurFilter = new CurFilter();
    protected final CurBeauty mCurBeauty = new CurBeauty();
    protected final CurMakeup mCurMakeup = new CurMakeup();
    protected final CurReShape mCurReShape = new CurReShape();
    protected VEEffectFilterParam mCurEffectRequest;
    protected VEEffectFilterParam mEffectFilterparam;
    protected boolean mIsBackendReady;
    protected VEFrameCustomProcessor mCustomProcessor;
    protected IStickerRequestCallback mStickerRequestCallback;
    protected VERecorder.AudioManagerCallback mEffectAudioManagerCallback;

    protected VEListener.VEAudioRecorderStateListener mAudioRecorderStateListener;
    protected VEListener.VEAudioRecordStateCallback mVEAudioRecordStateCallback;
    protected VEListener.VEAudioRecordVolumeCallback mVeAudioRecordVolumeCallback;
    protected VEListener.VEVoiceActivityDetectionCallback mVeVoiceActivityDetectionCallback;
    protected VEListener.VECameraStateExtListener mCameraStateListener;
    protected VEListener.VERecorderPreviewListener mRecorderPreviewListener;
    protected VERecorder.VECameraZoomListener mCameraZoomListener;
    protected VERecorder.VEShaderZoomListener mShaderZoomListener;
    protected VERecorder.VESATZoomListener mSATZoomListener;
    protected VERecorder.VEPreviewRadioListener mVEPreviewRadioListener;
    protected VERecorder.OnFrameAvailableListenerExt mOnFrameAvailableListenerExt;
    protected VERecorder.OnPreviewDataCallbackListener mPreviewDataCallbackListener;
    protected VERecorder.OnPictureTakenProxyListener mPictureTakenProxyListener;
    protected VERecorder.DetectListener mDetectListener;
    protected int mDetectEvent;
    protected VERecorder.VEFaceInfoCallback mFaceInfoCallback;
    protected VERecorder.VESkeletonDetectCallback mSkeletonDetectCallback;
    protected VERecorder.VESmartBeautyCallback mSmartBeautyCallback;
    protected VERecorder.VEHandDetectCallback mHandDetectCallback;
    protected int[] mHandDetectTypes;
    protected VERecorder.VESceneDetectCallback mSceneDetectCallback;
    protected VERecorder.VEEffectAlgorithmCallback mEffectAlgorithmCallback;
    protected VERecorder.VECherEffectParamCallback mCherEffectParamCallback;
    protected VEPreviewSettings.VERecordContentType mRecordContentType;
    protected VEVolumeParam mVolumeParam;
    protected boolean mUseBackgroundAudio;
    protected float[] mDeviceRotation;
    protected IVERecordScanControl recordScanControl;
    protected final ConcurrentList<VERecorder.VESlamDetectListener> mVESlamDetectListeners = new ConcurrentList<>();
    private final ArrayList<VEListener.VERecorderStateListener> mRecorderStateListeners = new ArrayList<>();
    private final ArrayList<VEListener.VERecorderStateExtListener> mRecorderStateExtListeners = new ArrayList<>();

    protected final Object mCallbackMapLock = new Object();
    protected final Map<Integer, Object> callbackMap = new HashMap<>();

    protected int recordCount;
    protected float previewRenderFps;
    protected float previewDropFps;
    protected int previewLagCount;
    protected int previewLagMaxDuration;
    protected int previewLagTotalDuration;
    protected float recordRenderFps;
    protected float recordRenderDropFps;
    protected float recordWriteFps;
    protected int recordLagCount;
    protected int recordLagMaxDuration;
    protected int recordLagTotalDuration;
    protected double recordPreviewFpsStart;
    protected double recordPreviewFpsEnd;
    protected double renderEffectTime;
    protected double renderFrameTime;
    protected float previewSubRenderFps;
    protected int previewSeriousLagCount;
    protected int previewSubLagCount;
    protected int previewSubLagMaxDuration;
    protected int previewSubLagTotalDuration;
    protected int recordSeriousLagCount;
    protected float cameraOpenpreviewFirstNFrameIntervalsAverageMS;
    protected float previewFirstNFrameIntervalsAverageMS;
    protected float recordFirstNFrameIntervalsAverageMS;

    public TERecorderBase(Context context, VERecorderResManager resManager, VERenderView renderView) {
        mContext = context;
        mResManager = resManager;
        mRenderView = renderView;
    }

    public void addCommonCallback(VECommonCallback callback) {}

    public void addDataSource(VEDataSource source) {}

    public void addLandMarkDetectListener(VELandMarkDetectListener listener) {}

    public boolean addMetadata(String key, String value) { return false; }

    public boolean addPipRenderTarget(Surface surface, int x, int y, Bitmap inputBmp, boolean bInputRGBA) { return false; }

    public void addSticker(Bitmap bitmap, int x, int y) {}

    public int addTrack(int type, VETrackParams p) { return 0; }

    public int alignTo(int first, int second, int third, int fourth) { return 0; }

    public int animateImageToPreview(String path, String key, boolean flag) { return 0; }

    public int animateImagesToPreview(List<String> paths, List<VEFrame> frames, boolean flag) { return 0; }

    public int appendComposerNodes(String[] nodePaths, int nodeTag) { return 0; }

    public void attachCameraCapture(ICameraCapture cameraCapture) {}

    public void capture(int captureType, boolean needPreviewAfterCapture, boolean preventRenderAfterRender, VERecorder.ILightSoftCallback lightCallback, VERecorder.IBitmapCaptureCallback callback) {}

    public void capture(int size, int scale, int scaleSize, boolean split, boolean isScreenSizeScale, VERecorder.ILightSoftCallback lightSoftCallback, VERecorder.IBitmapCaptureCallback bitmapCaptureCallback) {}

    public void captureNightEnhance(VECaptureRequest.NightEnhanceConfig nightEnhanceConfig, VERecorder.IBitmapCaptureCallback callback) {}

    public void changeCamera() {}

    public void changeCamera(VECameraSettings.CAMERA_FACING_ID cameraId) {}

    public void changeDuetVideo(String filePath, String audioPath) {}

    public boolean changePreviewSize(VESize size) { return false; }

    public void changeRecordContentType(VEPreviewSettings.VERecordContentType contentType) {
        mRecordContentType = contentType;
    }

    public void changeRecorderState(int state) {
    }

    public void changeRecordMode(VERecordMode recordMode) {
        mVERecordMode = recordMode;
    }

    public int changeRenderSize(VESize renderSize) { return 0; }

    public int changeResManager(VERecorderResManager res) {
        mResManager = res;
        return 0;
    }

    public int changeSurface(Surface surface) { return 0; }

    public int changeSurface(Surface surface, int width, int height) { return 0; }

    public int changeSurfaceSync(Surface surface, int width, int height) { return 0; }

    public void changeVideoEncodeSettings(VEVideoEncodeSettings videoEncodeSettings) {}

    public void changeVideoOutputSize(int width, int height) {
        mVideoOutputSize = new VESize(width, height);
    }

    public int[] checkComposerNodeExclusion(String composerDirPath, String nodePath) { return null; }

    public int[] checkComposerNodeExclusion(String com1, String com2, String nodePath) { return null; }

    public void chooseAreaFromRatio34(float zoom34Ratio) {
        mPaddingBottomInRadio34 = zoom34Ratio;
    }

    public void chooseSlamFace(int index) {}

    public void clearAllFrags() {}

    public void clearDisplayColor(int red, int green, int blue, int alpha) {}

    public void clearLandMarkDetectListener() {}

    public void clearSticker() {}

    public int concat(String toConcatFile, String audioFile, int startTimeMs, String outputFilePath, String harmonyRawFile) { return 0; }

    public int concat(String finalVideoPath, String finalAudioPath, int outputRotation, String metaDate, String comment, int videoTailLength) { return 0; }

    public void concatAsync(String finalVideoPath, String finalAudioPath, int outputRotation, String metaDate, String comment, VEListener.VECallListener listener, int videoTailLength) {}

    public int deleteFrag(int index) { return 0; }

    public void deleteLastFrag() {}

    public void deleteLastFrag(VEListener.VECallListener listen) {}

    public ICameraCapture detachCameraCapture() { return null; }

    public void disableRender(boolean flag) {}

    public void downExposureCompensation() {}

    public void enable34To916RatioForEffectRender(boolean isEnable) {}

    public void enableAudio(boolean isEnable) {}

    public void enableAudioPlayGlitchMetrics(boolean isEnable) {}

    public void enableAudioPlayerFromVE(boolean audioPlayer) {}

    public void enableAudioRecorder(boolean isEnable) {}

    public void enableAudioRecorder(boolean enable, Cert cert) {}

    public void enableBachScan(boolean bEnable, VEBachAlgorithmParam VEBachAlgorithmParam) {}

    public void enableDuetMicRecord(boolean enable) {}

    public void enableEffect(boolean bEnable) {}

    public void enableEffectAmazing(boolean enable) {
        mCreateEffectUseAmazing = enable;
    }

    public void enableFaceBeautifyDetect(int flag) {}

    public void enableFaceExtInfo(int flag) {}

    public void enableFastCVProcess(int fastcvFlag, boolean value) {}

    public void enableFirstFrameBypassEffectFrame(boolean enable) {}

    public void enableFollowingShotWindowLoopPlayWhenRecord(boolean enable) {}

    public void enableGetPropTrack(boolean enable) {}

    public void enableLensProcess(int lensFlag, boolean value) {}

    public void enablePictureTestMode(boolean bEnable, boolean amazingEngineFlag) {}

    public void enablePreviewPureColorFakeFrame(boolean enable) {}

    public void enableRecordBGMToMp4(boolean enableRecordBGM) {}

    public void enableRecordFlip(boolean enable) {}

    public void enableRecordingMp4(boolean enable) {}

    public void enableScan(boolean bEnable, long codeType) {}

    public void enableSceneRecognition(boolean bEnable) {}

    public void enableSkeletonDetect(boolean bEnable) {}

    public void enableSmartBeauty(boolean enable) {}

    public void enableStickerRecognition(boolean bEnable) {}

    public void enableTimestampCallback(boolean enable) {}

    public void enableWaterMark(boolean enableWaterMark) {
        mEnableWaterMark = enableWaterMark;
    }

    public int exportResource(String resourceDir) { return 0; }

    public boolean fetchDistortionInfo(VERecorder.VEDistortionInfoCallback distortionInfoCallback) { return false; }

    public int flush(int flush) { return 0; }

    public void forceVEPermanceRunOnceNow(Boolean bOnce) {}

    public float[] getAECSuggestVolume() { return null; }

    public VEAudioCaptureListener getAudioConsumer() { return null; }

    public VEGlitchInfo getAudioPlayGlitchInfo() { return null; }

    public int getBGMTrackIndex() { return 0; }

    public TECameraBase.ExposureCompensationInfo getCameraECInfo() { return null; }

    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() { return null; }

    public float getCameraFps() { return 0; }

    public VECameraFrameTime getCameraFrameTime() { return null; }

    public String getComposerNodePaths() { return null; }

    public float getComposerNodeValue(String nodePath, String key) { return 0; }

    public VERecordMode getCurRecordMode() {
        return mVERecordMode;
    }

    public VERenderContext getCurVERenderContext() { return null; }

    public ICameraCapture getCurrentCameraCapture() { return null; }

    public int getCurrentDuration() { return 0; }

    public VEDisplaySettings getDisplaySettings() { return null; }

    public int getDuetAVTrackIndex(int track) { return 0; }

    public String getDuetAudioPath() { return null; }

    public IEffect getEffect() { return null; }

    public String getEffectETData(int detectType) { return null; }

    public VEEffectFrameCostStatistics getEffectFrameCostStatistics() { return null; }

    public long getEffectHandler() { return 0; }

    public VEEffectStickerLagInfo getEffectStickerLagInfo() { return null; }

    public long getEndFrameTime() { return 0; }

    public EnigmaResult getEnigmaResult() { return null; }

    public float getFilterIntensity(String tag) { return 0; }

    public VEFrame getFrameByConfig(VERecorder.FrameConfig config) { return null; }

    public MediaRecordPresenter getInternalRecorder() { return null; }

    public VERecordPerformanceData getLastPerformanceData() { return null; }

    public int getLastRecordFrameNum() { return 0; }

    public VEMapBufferInfo getMapBuffer() { return null; }

    public float getMaxZoom() { return 0; }

    public int getMicState() {
        return mVEAudioCapture == null ? 0 : mVEAudioCapture.getMicState();
    }

    public long getPerfStageCostByKey(String key) { return 0; }

    public long getPrePlayTimeStamp() { return 0; }

    public float getPreviewAvgRenderFps() { return 0; }

    public int getPreviewFrame(VEGetFrameSettings getFrameSettings) { return 0; }

    public int getPreviewFrameWithOrigin(VEGetFrameSettings settings) { return 0; }

    public int[] getPreviewRenderRect() { return null; }

    public String getReactAudioPath() { return null; }

    public int[] getReactRegionInRecordVideoPixel() { return null; }

    public int[] getReactRegionInViewPixel() { return null; }

    public int[] getReactionPosMarginInViewPixel() { return null; }

    public float getReactionWindowRotation() { return 0; }

    public long getRealSegmentFrameTimeUS() { return 0; }

    public float getRecordAvgRenderFps() { return 0; }

    public int getRecordCount() {
        return recordCount;
    }

    public VERecordDraft getRecordDraft() { return null; }

    public int getRecordStatus() { return 0; }

    public String[] getRecordedVideoPaths() { return null; }

    public IVERecModelControl getRecorderModelControl() { return null; }

    public IVERecPlayControl getRecorderPrePlayControl() { return null; }

    public String getResourceMultiViewTag(String path) { return null; }

    public long getSegmentAudioPlayBackTimestamp() { return 0; }

    public long getSegmentAudioUS() { return 0; }

    public long getSegmentFrameTimeUS() { return 0; }

    public int getSlamFaceCount() { return 0; }

    public boolean getSmallWindowSnapshot(int width, int height, VERecorder.VESmallWindowSnapshotListener listener) { return false; }

    public Object getStyleAudioProxy() { return null; }

    public Object getStyleProxy() { return null; }

    public VEAudioCaptureSettings getSuggestionSettingsForKaraoke() { return null; }

    public ITEVideoController getVideoController() { return null; }

    public void handleEffectAudio(boolean mute, long currentGap) {}

    public void handleEffectAudioPlay(boolean play) {}

    public int init(ICameraCapture cameraCapture, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings veUiSettings, String recordDirPath, String detectModelsDir, boolean arcoreSupported) { return 0; }

    public int init(VECameraSettings vCameraSettings, VEVideoEncodeSettings vVideoEncodeSettings, VEAudioEncodeSettings vAudioEncodeSettings, String predefineVertex, String predefineFrag) { return 0; }

    public int init(VECameraSettings vCameraSettings, VEVideoEncodeSettings vVideoEncodeSettings, VEAudioEncodeSettings vAudioEncodeSettings, VEPreviewSettings vPreviewSettings, String predefineVertex, String predefineFrag) { return 0; }

    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings VEVideoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, String mvPath, String presetAreas, boolean enableArcore) { return 0; }

    public void initDuet(VEDuetSettings duetSettings) {
        mVEDuetSettings = duetSettings;
        mVERecordMode = VERecordMode.DUET;
    }

    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {}

    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {}

    public void initFaceDetectExtParam(VEFaceDetectExtParam faceDetectExtParam) {}

    public int initFollowingShotWindow(String originFilePath, long trimIn, long trimOut) { return 0; }

    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {}

    public void initHandDetectExtParam(VEHandDetectExtParam initParam) {}

    public void initReact(VEReactSettings settings) {
        mVEReactSettings = settings;
        mVERecordMode = VERecordMode.REACTION;
    }

    public boolean isGestureRegistered(VEGestureEvent gesture) { return false; }

    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) { return false; }

    public boolean isSupportedExposureCompensation() { return false; }

    public int loadDraft(VERecordDraft draft) { return 0; }

    public void notifyFollowShotSurfaceChanged(Surface mSurface, int width, int height, boolean isSoftEncode) {}

    public void notifySurfaceChanged(int width, int height, int flag, boolean isSoftEncode) {}

    public void onDestroy() {
        mRecorderStateListeners.clear();
        mRecorderStateExtListeners.clear();
        mVESlamDetectListeners.clear();
    }

    public void onPause() {}

    public void pauseEffectAudio(boolean tagBypass) {}

    public void pauseMediaRecord() {}

    public int pausePlayTrack(int index, int type) { return 0; }

    public int pausePrePlay() { return 0; }

    public int pauseRender() { return 0; }

    public void pauseRenderAsync(VEListener.VECallListener pauseRenderCallback) {}

    public boolean posInReactionRegion(int x, int y) { return false; }

    public void preventTextureRender(boolean preventTextureRender) {}

    public boolean previewDuetVideo() { return false; }

    public boolean processTouchEvent(VETouchPointer tp, int count) { return false; }

    public int processTouchEvent(float x, float y) { return 0; }

    public float queryShaderStep() { return 0; }

    public int queryZoomAbility() { return 0; }

    public void recoverCherEffect(VECherEffectParam param) {}

    public int refreshMotionPhoto() { return 0; }

    public void regEffectAlgorithmCallback(VERecorder.VEEffectAlgorithmCallback cb) {
        mEffectAlgorithmCallback = cb;
    }

    public void regFaceInfoCallback(VERecorder.VEFaceInfoCallback cb) {
        mFaceInfoCallback = cb;
    }

    public void regHandDetectCallback(int[] detectTypes, VERecorder.VEHandDetectCallback callback) {
        mHandDetectTypes = detectTypes;
        mHandDetectCallback = callback;
    }

    public void regSceneDetectCallback(VERecorder.VESceneDetectCallback callback) {
        mSceneDetectCallback = callback;
    }

    public void regSkeletonDetectCallback(VERecorder.VESkeletonDetectCallback cb) {
        mSkeletonDetectCallback = cb;
    }

    public void regSmartBeautyCallback(VERecorder.VESmartBeautyCallback cb) {
        mSmartBeautyCallback = cb;
    }

    public void registerCherEffectParamCallback(VERecorder.VECherEffectParamCallback callback) {
        mCherEffectParamCallback = callback;
    }

    public void releaseGPUResources() {}

    public void releaseGPUResourcesAsync(VEListener.VECallListener releaseGPUCallback) {}

    public int reloadComposerNodes(String[] path, int order) { return 0; }

    public void removeCommonCallback(VECommonCallback commonCallback) {}

    public int removeComposerNodes(String[] path, int order) { return 0; }

    public void removeFaceInfoCallback(VERecorder.VEFaceInfoCallback cb) {
        if (mFaceInfoCallback == cb) {
            mFaceInfoCallback = null;
        }
    }

    public void removeLandMarkDetectListener(VELandMarkDetectListener listener) {}

    public int removeTrack(int type, int index) { return 0; }

    public void renderFrame(Bitmap bitmap, int width, int height, boolean need_release, VERecorder.VEFrameRenderCallback renderCallBack) {}

    public void renderFrame(String path) {}

    public void renderFrame(VEFrame veFrame, VEGetFrameSettings bundle) {}

    public void renderFrame(VEFrame frame, int width, int height, VERecorder.VEFrameRenderCallback callback) {}

    public int replaceComposerNodes(String[] old_path, int old_order, String[] new_path, int new_order) { return 0; }

    public void resetCameraFrameTime() {}

    public void resetEffectETData(int index) {}

    public void resetEffectFrameCostStatistics() {}

    public void resetQRDetectZoom(float zoom, boolean isZoomByUser) {}

    public void resumeMediaRecord() {}

    public float rotateReactionWindow(float rotate) { return 0; }

    public void runTask(Runnable task) {}

    public int[] scaleReactionWindow(float scale) { return null; }

    public int seekTrack(int index, int type, long seekTime) { return 0; }

    public void sendEffectMsg(int type, long param0, long param1, String param_str) {}

    public void setAlgorithmChangeMsgEnable(int paramInt, boolean enable) {}

    public int setAlgorithmPreConfig(int algorithm, int type) { return 0; }

    public void setAudioCaptureListener(VEAudioCaptureListener listener) {}

    public void setAudioDevice(boolean useBackgroundAudio) {
        mUseBackgroundAudio = useBackgroundAudio;
    }

    public void setBackground(int r, int g, int b, int a) {}

    public int setBeautyFace(int type, String path) { return 0; }

    public int setBeautyFaceIntensity(float smoothIntensity, float brightenIntensity) { return 0; }

    public int setBeautyIntensity(int type, float intensity) { return 0; }

    public void setBgmMute(boolean mute) {}

    public void setCameraClose(boolean close) {}

    public void setCameraFirstFrameOptimize(boolean enableOptimze) {}

    public void setCameraStateListener(VEListener.VECameraStateExtListener cameraStateListener) {
        mCameraStateListener = cameraStateListener;
    }

    public void setCameraZoomListener(VERecorder.VECameraZoomListener listener) {
        mCameraZoomListener = listener;
    }

    public void setCaptureMirror(boolean isCaptureMirror) {}

    public void setCaptureMirror(int mirrorMode) {}

    public void setCaptureResize(boolean enable, int[] camera, int[] detection) {}

    public void setClientState(int state) {}

    public void setCommonCallback(VECommonCallback callback) {}

    public int setComposerMode(int mode, int size) { return 0; }

    public int setComposerNodes(String[] nodes, int size) { return 0; }

    public int setComposerResourcePath(String res) { return 0; }

    public void setCustomProcessor(VEFrameCustomProcessor customProcessor) {
        mCustomProcessor = customProcessor;
    }

    public void setCustomVideoBg(String path, String tag) {}

    public void setCustomVideoBg(String path, String bgm, String draft) {}

    public void setDLEEnable(boolean b) {}

    public void setDebugSettings(VEDebugSettings debugSettings) {}

    public void setDetectInterval(int interval) {}

    public void setDetectListener(VERecorder.DetectListener detectListener, int event) {
        mDetectListener = detectListener;
        mDetectEvent = event;
    }

    public void setDetectionMode(boolean mode) {}

    public void setDeviceRotation(float[] angle) {
        mDeviceRotation = angle;
    }

    public void setDeviceRotation(float[] or, double ts) {}

    public void setDeviceRotation(int rotation) {}

    public void setDisplayBlendFrameParam(VEBlendFrameParams blendFrameParams) {}

    public void setDisplayParamsListener(VEDisplayParamsListener displayParamsListener) {}

    public int setDisplaySettings(VEDisplaySettings displaySettings) { return 0; }

    public void setDropFrame(int frame) {}

    public void setDuetVideoCompleteCallback(Runnable callback) {}

    public boolean setEffectAudioManagerCallback(VERecorder.AudioManagerCallback callback) {
        mEffectAudioManagerCallback = callback;
        return true;
    }

    public void setEffectBgmEnable(boolean enable) {}

    public int setEffectMaxMemoryCache(int cacheSize) { return 0; }

    public void setEffectMessageListener(MessageCenter.Listener listener) {}

    public void setEffectSlamEnable(boolean enable) {}

    public int setEnableAEC(boolean enable, String model) { return 0; }

    public void setEnableDuetV2(boolean v2) {}

    public int setEnableEarBack(boolean enableEarBack) { return 0; }

    public int setEnableLoudness(boolean enable, int targetvalue) { return 0; }

    public void setExposureCompensation(int v) {}

    public void setExternalFaceMakeupOpacity(String path, float smoothIntensity, float whiteIntensity) {}

    public int setFaceMakeUp(String path) { return 0; }

    public int setFaceMakeUp(String path, float lipIntensity, float blusherIntensity) { return 0; }

    public int setFaceReshape(String path, float eyeIntensity, float cheekIntensity) { return 0; }

    public void setFilter(String leftFilterPath, String rightFilterPath, float rightFilterPosition) {}

    public int setFilter(String path, float intensity, boolean filterApplyGlobally) { return 0; }

    public void setFilterNew(String path1, String path2, float ratio, float intensity1, float intensity2) {}

    public int setFilterNew(String path, float filterIntensity) { return 0; }

    public void setFocus(VEFocusSettings fi) {}

    public void setFocus(float px, float py) {}

    public void setFocus(float x, float y, int croppedWidth, int croppedHeight) {}

    public void setFocusWithFaceDetect() {}

    public void setFocusWithFaceDetect(VEFocusSettings focusSettings) {}

    public void setFollowShotDisplayDegree(int degree) {}

    public void setFollowingShotWindowsBackground(int r, int g, int b, int a) {}

    public void setForceAlgorithmEnableCount(int count) {}

    public void setForceAlgorithmExecuteCount(int count) {}

    public void setFrameEffectCallback(VERecorder.VEFrameEffectCallback frameEffectCallback) {}

    public void setHandDetectLowpowerEnable(boolean enable) {}

    public void setImageExposure(float expCompensation) {}

    public int setLandscape(int landscapeAngle, int translateX, int translateY) { return 0; }

    public void setLargeMattingModelEnable(boolean enable) {}

    public void setLensParams(VEBaseRecorderLensParams params, VERecorder.VERecorderLensCallback callback) {}

    public int setMaleMakeupState(boolean enalble) { return 0; }

    public void setMockPreviewSettings(Bitmap bitmap, int orientation, int format) {}

    public int setMultiCamMode(VEMulticamMode mode) { return 0; }

    public int setMultiCamModeAsync(VEMulticamMode mode) { return 0; }

    public void setMusicNodes(String nodeInfo) {}

    public void setOnErrorListener(VECommonCallback listener) {}

    public void setOnFrameAvailableListenerExt(VERecorder.OnFrameAvailableListenerExt listener) {
        mOnFrameAvailableListenerExt = listener;
    }

    public void setOnInfoListener(VECommonCallback listener) {}

    public void setOnPreviewDataCallbackListener(VERecorder.OnPreviewDataCallbackListener previewDataCallbackListener) {
        mPreviewDataCallbackListener = previewDataCallbackListener;
    }

    public void setPaddingBottomInRatio34(float viewportPaddingBottomInRatio34) {
        mViewportPaddingBottomInRadio34 = viewportPaddingBottomInRatio34;
    }

    public void setPerfTimingByKey(String performanceKey, long timing) {}

    public void setPreSavePcmSize(int preSavePcmSize) {}

    public void setPreviewDuetVideoPaused(boolean paused) {}

    public void setPreviewRadioListener(VERecorder.VEPreviewRadioListener listener) {
        mVEPreviewRadioListener = listener;
    }

    public void setPreviewRatio(int ratioMode, float scaleFactor, VESize cameraCaptureSize, VESize renderSize) {}

    public void setPreviewRotation(int rotate) {}

    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {}

    public void setReactionBorderParam(int color, int width) {}

    public boolean setReactionMaskImagePath(String path, boolean swapReaction) { return false; }

    public int setRecordBGM(String path, long startTimeMs, long endTimeMs, int needSyncRecord) {
        mBgmPath = path;
        mTrimIn = startTimeMs;
        mTrimOut = endTimeMs;
        mBgmType = needSyncRecord;
        return 0;
    }

    public void setRecordMaxDuration(long duration) {}

    public void setRecordMode(int mode) {}

    public int setRecordPrepareTime(long duration) { return 0; }

    public void setRecordScanSettings(VERecordScanSettings settings, boolean start) {}

    public void setRenderCacheString(String key, String value) {}

    public void setRenderCacheTexture(String key, String filePath) {}

    public int setReshapeIntensity(int reshapeType, float param) { return 0; }

    public int setReshapeIntensityDict(Map<Integer, Float> params) { return 0; }

    public int setReshapeParam(String resPath, Map<Integer, Float> params) { return 0; }

    public int setReshapeResource(String resPath) { return 0; }

    public void setSATZoomListener(VERecorder.VESATZoomListener listener) {
        mSATZoomListener = listener;
    }

    public int setSafeArea(int status, VESafeAreaParams[] params) { return 0; }

    public void setScanArea(float x, float y, float width, float height) {}

    public void setScanListener(VEScanListener listener, IByteBufferAllocator allocator) {}

    public void setShaderZoomListener(VERecorder.VEShaderZoomListener listener) {
        mShaderZoomListener = listener;
    }

    public boolean setSharedTextureStatus(boolean enable) { return false; }

    public int setSkinTone(String filePath) { return 0; }

    public int setSkinToneIntensity(float intensity) { return 0; }

    public int setSlamFace(Bitmap bitmap) { return 0; }

    public void setSpeed(float speed) {}

    public int setStickerPath(String path) { return 0; }

    public void setStickerRequestCallback(IStickerRequestCallback callback) {
        mStickerRequestCallback = callback;
    }

    public void setSubSurface(Surface sub, int width, int height) {}

    public void setSwapDuetRegion(boolean swap) {}

    public void setSwapReactionRegion(boolean swap) {}

    public int setTrackSpeed(int trackIndex, int type, float speed) { return 0; }

    public void setUseMultiPreviewRatio(boolean useMultiRadio) {}

    public int setVEEffectParams(VEEffectParams params) { return 0; }

    public void setVideoBgSpeed(double speed) {}

    public void setVideoEncodeRotation(int rotation) {}

    public void setVolume(VEVolumeParam param) {
        mVolumeParam = param;
    }

    public void setWaterMark(VEWatermarkParam param) {
        mVEWatermarkParam = param;
    }

    public int shotScreen(String filePathName, int imgWidth, int imgHeight, boolean drawToScreen, boolean needEffect, Bitmap.CompressFormat format, VERecorder.IShotScreenCallback callback) { return 0; }

    public int shotScreen(String filePathName, int imgWidth, int imgHeight, boolean drawToScreen, boolean needEffect, Bitmap.CompressFormat format, VERecorder.IShotScreenCallback callback, boolean noUsePredisplay) { return 0; }

    public int shotScreen(VEShotScreenSettings settings) { return 0; }

    public int shotScreen(int screenWidth, int screenHeight, boolean effect, VERecorder.IBitmapShotScreenCallback screenCallback, boolean needOriginFrame, VERecorder.IVEFrameShotScreenCallback frameCallback, boolean isPrune) { return 0; }

    public int shotScreen(int imgWidth, int imgHeight, boolean drawToScreen, boolean needEffect, VERecorder.IBitmapShotScreenCallback callback) { return 0; }

    public int shotScreen(int imgWidth, int imgHeight, boolean drawEffect, boolean drawFilter, VERecorder.IVEFrameShotScreenCallback callback, boolean isSyncCapture) { return 0; }

    public int slamDeviceConfig(boolean world_dis, boolean esc, boolean gyr, boolean acc) { return 0; }

    public int slamGetTextBitmap(VERecorder.OnARTextBitmapCallback arTextBitmapCallback) { return 0; }

    public int slamGetTextLimitCount(VERecorder.OnARTextCallback arTextCallback) { return 0; }

    public int slamGetTextParagraphContent(VERecorder.OnARTextCallback arTextCallback) { return 0; }

    public int slamNotifyHideKeyBoard(boolean isEnter) { return 0; }

    public int slamProcessDoubleClickEvent(float x, float y) { return 0; }

    public int slamProcessIngestAcc(double x, double y, double z, double gravity) { return 0; }

    public int slamProcessIngestGra(double x, double y, double z, double gravity) { return 0; }

    public int slamProcessIngestGyr(double x, double y, double z, double gravity) { return 0; }

    public int slamProcessIngestOri(double[] m, double timeStamp) { return 0; }

    public int slamProcessPanEvent(float initX, float initY, float curX, float curY, float velocity) { return 0; }

    public int slamProcessRotationEvent(float x, float y) { return 0; }

    public int slamProcessScaleEvent(float x, float y) { return 0; }

    public int slamProcessTouchEventByType(int eventType, float x, float y, int gestureType) { return 0; }

    public int slamSetInputText(String current, int start, int before, String type) { return 0; }

    public int slamSetLanguage(String language) { return 0; }

    public void startAudioRecorder() {}

    public void startAudioRecorder(Cert cert) {}

    public void startCameraPreview() {}

    public void startCameraPreview(ICameraPreview cameraPreview) {}

    public void startCameraPreview(ICameraPreview cameraPreview, boolean isGLReady) {}

    public int startFollowingShotPreview() { return 0; }

    public void startMediaRecord(String challengeName, ICameraCapture cameraCapture) {}

    public int startPlayTrack(int trackIndex, int status) { return 0; }

    public int startPlayTrack(int trackType, int trackIndex, boolean repeat) { return 0; }

    public int startPrePlay(VEPrePlayParams params) { return 0; }

    public void startPreview(Surface surface) {}

    public void startPreviewAsync(Surface surface, VEListener.VECallListener listener) {}

    public int startRecord(String workSpace, String audioFileName, float startTime) { return 0; }

    public int startRecord(String workSpace, float startTime) { return 0; }

    public int startRecord(float startTime) { return 0; }

    public void startRecordAsync(float speed, VEListener.VECallListener callListener) {}

    public int startRender() { return 0; }

    public void startRenderAsync(VEListener.VECallListener callListener) {}

    public void startShaderZoom(float level) {}

    public void startZoom(float level) {}

    public void stopAudioRecorder() {}

    public void stopAudioRecorder(Cert cert) {}

    public void stopCameraPreview() {}

    public void stopFollowShowRender(boolean isStop) {}

    public void stopFollowingShotPreview() {}

    public void stopMediaRecord(ICameraCapture cameraCapture) {}

    public int stopPrePlay(VEListener.VECallListener cb) { return 0; }

    public int stopPrePlay(VEListener.VECallListener callListener, VEPrePlayStopParams params) { return 0; }

    public void stopPreview() {}

    public int stopPreview(boolean keep_frame) { return 0; }

    public void stopPreviewAsync(VEListener.VECallListener cb) {}

    public void stopPreviewAsync(VEListener.VECallListener callListener, boolean keepFrame) {}

    public int stopPreviewParallel() { return 0; }

    public int stopRecord() { return 0; }

    public int stopRecord(VEListener.VECallListener listener) { return 0; }

    public int stopRecord(boolean cacheRecordedVideo) { return 0; }

    public void stopRecordAsync(VEListener.VECallListener callListener) {}

    public void stopRender(boolean isDestroy) {}

    public void stopZoom() {}

    public boolean suspendGestureRecognizer(VEGestureEvent veGestureEvent, boolean enable) { return false; }

    public boolean swapMainAndPipRenderTarget(boolean swap) { return false; }

    public int switchCameraMode(int mode) { return 0; }

    public int switchEffectInternal(VEEffectFilterParam filterParam) { return 0; }

    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {}

    public void switchSingleOrDualCamera(ICameraCapture camera, boolean isSingle) {}

    public void switchTorch(boolean on) {}

    public int tryRestore(List<VETimeSpeedModel> list, String bgmPath, int type, int recordMod) { return 0; }

    public int tryRestore(String videoFilePath, int frameRate, int gopSize, int channels, int sampleRate) { return 0; }

    public void tryRestoreAsync(List<VETimeSpeedModel> list, String bgmPath, int type, int recordMod, VEListener.VECallListener callback) {}

    public void unRegFaceInfoCallback() {
        mFaceInfoCallback = null;
    }

    public void unRegHandDetectCallback() {
        mHandDetectCallback = null;
    }

    public void unRegSkeletonDetectCallback() {
        mSkeletonDetectCallback = null;
    }

    public void unRegSmartBeautyCallback() {
        mSmartBeautyCallback = null;
    }

    public void unregEffectAlgorithmCallback() {
        mEffectAlgorithmCallback = null;
    }

    public void unregSceneDetectCallback() {
        mSceneDetectCallback = null;
    }

    public void upExposureCompensation() {}

    public void updateAlgorithmRuntimeParam(int algoId, float param) {}

    public void updateCameraOrientation() {}

    public int updateClipsTimelineParam(int type, int trackIndex, Map<Integer, VEClipTimelineParam> paramMap) { return 0; }

    public int updateComposerNode(String node, String key, float value) { return 0; }

    public void updateDuetLayout(VEDuetLayout layout) {}

    public void updateLensParams(VEBaseRecorderLensParams params) {}

    public int updateMultiComposerNodes(int token, String[] nodePathList, String[] nodeTagList, float[] intensityList) { return 0; }

    public int[] updateReactionRegion(int left, int top, int right, int bottom, float border) { return null; }

    public void updateRotation(float x, float y, float z) {}

    public int updateTrack(int type, int index, VETrackParams p) { return 0; }

    public void updateVideoDecodeChainByTimeline() {}

    public void useAudioGraphOutput(boolean isCaptureOutput, boolean useAudio, boolean useMic, boolean useBgmClip) {}

    public void useMusic(boolean useMusic) {}

    public void addRecorderStateListener(VEListener.VERecorderStateExtListener listener) {
        synchronized (mRecorderStateExtListeners) {
            mRecorderStateExtListeners.add(listener);
        }
    }

    public void removeRecorderStateListener(VEListener.VERecorderStateExtListener listener) {
        synchronized (mRecorderStateExtListeners) {
            mRecorderStateExtListeners.remove(listener);
        }
    }

    public void setRecorderStateListener(VEListener.VERecorderStateListener listener) {
        synchronized (mRecorderStateListeners) {
            mRecorderStateListeners.clear();
            if (listener != null) {
                mRecorderStateListeners.add(listener);
            }
        }
    }

    public void clearRecorderStateListener() {
        synchronized (mRecorderStateListeners) {
            mRecorderStateListeners.clear();
        }
        synchronized (mRecorderStateExtListeners) {
            mRecorderStateExtListeners.clear();
        }
    }

    protected ArrayList<VEListener.VERecorderStateListener> getRecorderStateListeners() {
        synchronized (mRecorderStateListeners) {
            return new ArrayList<>(mRecorderStateListeners);
        }
    }

    protected ArrayList<VEListener.VERecorderStateExtListener> getRecorderStateExtListeners() {
        synchronized (mRecorderStateExtListeners) {
            return new ArrayList<>(mRecorderStateExtListeners);
        }
    }

    public void addSlamDetectListener(VERecorder.VESlamDetectListener listener) {
        mVESlamDetectListeners.add(listener);
    }

    public void removeSlamDetectListener(VERecorder.VESlamDetectListener listener) {
        mVESlamDetectListeners.remove(listener);
    }

    public void setRecorderPreviewListener(VEListener.VERecorderPreviewListener listener) {
        mRecorderPreviewListener = listener;
    }

    public void setAudioRecorderStateListener(VEListener.VEAudioRecorderStateListener listener) {
        mAudioRecorderStateListener = listener;
    }

    public void setAudioRecordStateCallback(VEListener.VEAudioRecordStateCallback callback) {
        mVEAudioRecordStateCallback = callback;
    }

    public void setAudioRecordVolumeDetectCallback(VEListener.VEAudioRecordVolumeCallback callback) {
        mVeAudioRecordVolumeCallback = callback;
    }

    public void setVoiceActivityDetectCallback(VEListener.VEVoiceActivityDetectionCallback callback) {
        mVeVoiceActivityDetectionCallback = callback;
    }

    public void setOnPictureTakenProxyListener(VERecorder.OnPictureTakenProxyListener listener) {
        mPictureTakenProxyListener = listener;
    }

    public VERecorder.OnPictureTakenProxyListener getPictureTakenProxyListener() {
        return mPictureTakenProxyListener;
    }

    public void attachCameraSettings(VECameraSettings cameraSettings) {
        mCameraSettings = cameraSettings;
    }

    public void configStyleResourceFinder(AssetManager finder) {
        mAssetManager = finder;
        mIsSupportStyleFeature = finder != null;
    }

    public void enableNewAudioCapture(boolean enable) {
    }

    public void enablePBO(boolean enable) {
        mEnablePBO = enable;
    }

    public void enableVolumeDetect(boolean enable) {
        mVolumeDetect = enable;
    }

    public void forceFirstFrameHasEffect(boolean force) {
        mForceFirstFrameHasEffect = force;
    }

    public void onResume() {
    }

    public int switchEffect(VEEffectFilterParam filterParam) {
        return switchEffectInternal(filterParam);
    }

    public void updateVideoEncodeSettings(VEVideoEncodeSettings videoEncodeSettings) {
        mVideoEncodeSettings = videoEncodeSettings;
    }

    public VEVideoEncodeSettings getVideoEncodeSettings() {
        return mVideoEncodeSettings;
    }

    public VERenderView getRenderView() {
        return mRenderView;
    }

    public VEAudioCapture getAudioCapture() {
        return mVEAudioCapture;
    }

    public IVERecordScanControl getRecordScanControl() {
        return recordScanControl;
    }

    public IVERecordMotionPhotoControl getMotionPhotoControl() {
        return null;
    }

    protected MediaRecordPresenter createInternalRecorder() {
        return new MediaRecordPresenter();
    }

    protected boolean getEnableVBoost() {
        return false;
    }

    protected int getVBoostTimeout() {
        return 0;
    }

    public float getPreviewRenderFps() { return previewRenderFps; }
    public float getPreviewDropFps() { return previewDropFps; }
    public int getPreviewLagCount() { return previewLagCount; }
    public int getPreviewLagMaxDuration() { return previewLagMaxDuration; }
    public int getPreviewLagTotalDuration() { return previewLagTotalDuration; }
    public int getPreviewSeriousLagCount() { return previewSeriousLagCount; }
    public int getPreviewSubLagCount() { return previewSubLagCount; }
    public float getPreviewSubRenderFps() { return previewSubRenderFps; }
    public float getPreviewFirstNFrameIntervalsAverageMS() { return previewFirstNFrameIntervalsAverageMS; }
    public float getCameraOpenPreviewFirstNFrameIntervalsAverageMS() { return cameraOpenpreviewFirstNFrameIntervalsAverageMS; }
    public float getRecordFirstNFrameIntervalsAverageMS() { return recordFirstNFrameIntervalsAverageMS; }
    public float getRecordRenderFps() { return recordRenderFps; }
    public float getRecordRenderDropFps() { return recordRenderDropFps; }
    public float getRecordWriteFps() { return recordWriteFps; }
    public int getRecordLagCount() { return recordLagCount; }
    public int getRecordLagMaxDuration() { return recordLagMaxDuration; }
    public int getRecordLagTotalDuration() { return recordLagTotalDuration; }
    public int getRecordSeriousLagCount() { return recordSeriousLagCount; }
    public double getRecordPreviewFpsStart() { return recordPreviewFpsStart; }
    public double getRecordPreviewFpsEnd() { return recordPreviewFpsEnd; }
    public double getRenderEffectTime() { return renderEffectTime; }
    public double getRenderFrameTime() { return renderFrameTime; }

    // The current filter, beauty, makeup and reshape the recorder re-applies after its effect restarts.
    public static class CurFilter {
        private String leftResPath;
        private String rightResPath;
        private float position;
        private float intensity;
        private float rightIntensity;
        private boolean useFilterResIntensity;
        private boolean useEffectV3;

        public String getLeftResPath() { return leftResPath; }
        public void setLeftResPath(String path) { leftResPath = path; }
        public String getRightResPath() { return rightResPath; }
        public void setRightResPath(String path) { rightResPath = path; }
        public float getPosition() { return position; }
        public void setPosition(float position) { this.position = position; }
        public float getIntensity() { return intensity; }
        public void setIntensity(float intensity) { this.intensity = intensity; }
        public float getRightIntensity() { return rightIntensity; }
        public void setRightIntensity(float intensity) { rightIntensity = intensity; }
        public boolean useFilterResIntensity() { return useFilterResIntensity; }
        public void setUseFilterResIntensity(boolean use) { useFilterResIntensity = use; }
        public boolean ismUseEffectV3() { return useEffectV3; }
        public void setmUseEffectV3(boolean use) { useEffectV3 = use; }
    }

    public static class CurBeauty {
        private int type;
        private String resPath;
        private float smoothIntensity;
        private float brightenIntensity;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getResPath() { return resPath; }
        public void setResPath(String path) { resPath = path; }
        public float getSmoothIntensity() { return smoothIntensity; }
        public void setSmoothIntensity(float intensity) { smoothIntensity = intensity; }
        public float getBrightenIntensity() { return brightenIntensity; }
        public void setbrightenIntensity(float intensity) { brightenIntensity = intensity; }
    }

    public static class CurMakeup {
        private String resPath;
        private float lipStickIntensity;
        private float blusherIntensity;
        private float nasolabialIntensity;
        private float pouchIntensity;

        public String getResPath() { return resPath; }
        public void setResPath(String path) { resPath = path; }
        public float getLipStickIntensity() { return lipStickIntensity; }
        public void setLipStickIntensity(float intensity) { lipStickIntensity = intensity; }
        public float getBlusherIntensity() { return blusherIntensity; }
        public void setBlusherIntensity(float intensity) { blusherIntensity = intensity; }
        public float getNasolabialIntensity() { return nasolabialIntensity; }
        public void setNasolabialIntensity(float intensity) { nasolabialIntensity = intensity; }
        public float getPouchIntensity() { return pouchIntensity; }
        public void setPouchIntensity(float intensity) { pouchIntensity = intensity; }
    }

    public static class CurReShape {
        private String resPath;
        private float eyeIntensity;
        private float cheekIntensity;
        private Map<Integer, Float> intensityDict;

        public String getResPath() { return resPath; }
        public void setResPath(String path) { resPath = path; }
        public float getEyeIntensity() { return eyeIntensity; }
        public void setEyeIntensity(float intensity) { eyeIntensity = intensity; }
        public float getCheekIntensity() { return cheekIntensity; }
        public void setCheekIntensity(float intensity) { cheekIntensity = intensity; }
        public void setReshapeIntensity(int key, float intensity) {
            if (intensityDict == null) {
                intensityDict = new HashMap<>();
            }
            intensityDict.put(key, intensity);
        }
        public Map<Integer, Float> getIntensityDict() { return intensityDict; }
        public void setIntensityDict(Map<Integer, Float> dict) { intensityDict = dict; }
    }
}
