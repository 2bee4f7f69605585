package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VERenderContext;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.algorithm.VEBachAlgorithmParam;
import com.ss.android.vesdk.algorithm.VEBachObjectScanParam;
import com.ss.android.vesdk.algorithm.VEBachQRCodeDetectParam;
import com.ss.android.vesdk.algorithm.VEBachQRCodeParam;
import com.ss.android.vesdk.algorithm.VEThirdQRCodeDetectParam;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.model.VERecordPerformanceData;
import com.ss.android.vesdk.proxy.TEDuetProxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEReactProxy;
import com.ss.android.vesdk.proxy.TEVideoBGProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Recorder facade that forwards settings and queries to the native recorder (mRecorder) and effect
 * client (mEffect). Each option is passed as a string key, usually inside a TEBundle.
 */
public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback {

    TERecorderInterface mRecorder;
    VEEffect mEffect;
    TECallbackClient mCallbackClient;
    protected VEPreviewSettings mVEPreviewSettings;
    private VECommonCallback mUserCommonCallback = null;
    private List<VECommonCallback> mCommonCallbacks = new ArrayList<>();
    protected final Object mCommonCallbackLock = new Object();
    private TEAudioDataInterface mAudioDataInterface;
    private int mBGMTrackIndex = -1;
    protected int mCamTrack = 0;
    private int mCountOfLastFragFrames = 0;

    private VEGlitchInfo mGlitchInfo;

    private ICameraCapture mCameraCapture;
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    private boolean mNeedDelay = false;
    private boolean mGetFrameWithTexture = false;
    private String mPathOfTexture;

    private VEDisplaySettings mDisplaySettings;

    @Override
    public long getPrePlayTimeStamp() {
        // The native int is widened to long.
        return mRecorder.getInt("PrePlayTimeStamp");
    }

    @Override
    public float getPreviewAvgRenderFps() {
        return mRecorder.getFloat("PreviewAvgRenderFps");
    }

    @Override
    public void enableAudioRecorder(boolean enable, Cert cert) {
        // Audio is enabled or disabled even when no capture object exists; the capture is
        // initialized or released only if it is present.
        enableAudio(enable);

        if (mVEAudioCapture != null) {
            if (enable) {
                initAudioCaptureInNeed();
            } else {
                mVEAudioCapture.release(cert);
            }
        }
    }

    @Override
    public void enableScan(boolean bEnable, long codeType) {
        mEffect.enableScan(bEnable, codeType);
    }

    @Override
    public void enableLensProcess(int lensFlag, boolean value) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("LensFlag", lensFlag);
        bundle.setBool("EnableLensProcess", value);

        mRecorder.setBundle("EnableLens", bundle);
    }

    @Override
    public void enablePreviewPureColorFakeFrame(boolean enable) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("camera_preview_pure_color_fake_frame", enable);
        mRecorder.setBundle("camera_preview_pure_color_fake_frame", bundle);
    }

    @Override
    public void enableFastCVProcess(int fastcvFlag, boolean value) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("FastCVFlag", fastcvFlag);
        bundle.setBool("EnableFastCVProcess", value);

        mRecorder.setBundle("EnableFastCV", bundle);
    }

    /**
     * The algorithm type picks the parameter subclass: 12 object scan, 11 QR code, 13 QR detect,
     * 16 third-party QR detect. The cast relies on the type matching the subclass, otherwise a
     * ClassCastException is thrown. Any other type sends only the common fields.
     */
    @Override
    public void enableBachScan(boolean bEnable, VEBachAlgorithmParam VEBachAlgorithmParam) {

        TEBundle bundle = TEBundle.obtain();

        bundle.setBool("EnableBachScan", bEnable);
        bundle.setString("algorithmConfig", VEBachAlgorithmParam.algorithmConfig);
        bundle.setInt("AlgorithmType", VEBachAlgorithmParam.getAlgorithmType());

        if (VEBachAlgorithmParam.getAlgorithmType() == 12) {
            VEBachObjectScanParam objScanParam = (VEBachObjectScanParam) VEBachAlgorithmParam;
            bundle.setInt("ScanType", objScanParam.scanType);
            bundle.setInt("ObjectDetectIntervalTimeMs", objScanParam.objectDetectIntervalTimeMs);
            bundle.setInt("MaxTrackNum", objScanParam.maxTrackNum);
            bundle.setInt("MaxObjectNum", objScanParam.maxObjectNum);
        } else if (VEBachAlgorithmParam.getAlgorithmType() == 11) {
            VEBachQRCodeParam VEBachQRCodeParam = (VEBachQRCodeParam) VEBachAlgorithmParam;
            bundle.setInt("FrameNum", VEBachQRCodeParam.scanFps);
            bundle.setLong("CodeType", VEBachQRCodeParam.getCodeType());
            bundle.setInt("scanBehavior", VEBachQRCodeParam.getScanBehavior().ordinal());
        } else if (VEBachAlgorithmParam.getAlgorithmType() == 13) {
            VEBachQRCodeDetectParam detectParam = (VEBachQRCodeDetectParam)VEBachAlgorithmParam;
            bundle.setInt("detectFrameRate", detectParam.detectFrameRate);
            bundle.setFloat("threshold", detectParam.threshold);
            bundle.setInt("notQRCodeTimeOut", detectParam.noQrCodeTimeOut);
            bundle.setFloat("needZoomFactorToFrameHeight", detectParam.needZoomFactorToFrameHeight);
            bundle.setFloat("maxFactorToFrameHeight", detectParam.maxFactorToFrameHeight);
            bundle.setBool("enableZoomBehavior", detectParam.enableZoomBehavior);
            bundle.setFloat("top", detectParam.top);
            bundle.setFloat("bottom", detectParam.bottom);
            bundle.setFloat("left", detectParam.left);
            bundle.setFloat("right", detectParam.right);
            bundle.setFloat("percent", detectParam.percent);
            bundle.setFloat("maxZoomFactor", detectParam.maxZoomFactor);
        } else if (VEBachAlgorithmParam.getAlgorithmType() == 16) {
            VEThirdQRCodeDetectParam detectParam = (VEThirdQRCodeDetectParam)VEBachAlgorithmParam;
            // Type 16 carries the enable flag a second time under "Enable".
            bundle.setBool("Enable", bEnable);
            bundle.setLong("CodeType", detectParam.codeType);
            bundle.setInt("detectFrameRate", detectParam.detectFrameRate);
        }

        mRecorder.setBundle("BachScan", bundle);
    }

    @Override
    public void enableSceneRecognition(boolean bEnable) {
        mEffect.enableSceneRecognition(bEnable);
    }

    @Override
    public void enableStickerRecognition(boolean bEnable) {
        mEffect.enableSceneRecognition(bEnable);
    }

    @Override
    public void enableSkeletonDetect(boolean bEnable) {
        mEffect.enableSkeletonDetect(bEnable);
    }

    @Override
    public void enableFaceBeautifyDetect(int flag) {
        mEffect.enableFaceBeautifyDetect(flag);
    }

    @Override
    public void enableFaceExtInfo(int flag) {
        mEffect.enableFaceExtInfo(flag);
    }

    @Override
    public void enableEffect(boolean bEnable) {
        mEffect.enableEffect(bEnable);
    }

    @Override
    @Deprecated
    public void enableEffectAmazing(boolean bEnable) {
        super.enableEffectAmazing(bEnable);
        mEffect.enableEffectAmazing(bEnable);
    }

    @Override
    public void enableWaterMark(boolean enableWaterMark) {
        super.enableWaterMark(enableWaterMark);
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("EnableWaterMark", enableWaterMark);

        mRecorder.setBundle("EnableWaterMark", bundle);
    }

    @Override
    public void enableRecordFlip(boolean enable) {
        // Only enabling applies the X mirror; passing false leaves the encode settings untouched.
        if (enable) {
            VEVideoEncodeSettings settings = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings)
                    .setMirrorMode(VEVideoEncodeSettings.VEVideoEncodeMirrorMode.X_MIRROR)
                    .build();
            mRecorder.changeVideoEncodeSettings(settings);
        }
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return mEffect.getEnigmaResult();
    }

    @Override
    public String getComposerNodePaths() {
        return mEffect.getComposerNodePaths();
    }

    @Override
    public float getComposerNodeValue(String nodePath, String key) {
        return mEffect.getComposerNodeValue(nodePath, key);
    }

    @Override
    public String getEffectETData(int detectType) {
        return mEffect.getETData(detectType);
    }

    @Override
    public float getFilterIntensity(String tag) {
        return mEffect.getFilterIntensity(tag);
    }

    @Override
    public void enablePictureTestMode(boolean bEnable, boolean amazingEngineFlag) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("ModeoPictureTestFlag", bEnable);

        mRecorder.setBundle("enablePictureTestMode", bundle);
    }

    @Override
    public void enableFollowingShotWindowLoopPlayWhenRecord(boolean enable) {
        mRecorder.setBool("enableFollowingShotWindowLoopPlayWhenRecord", enable);
    }

    @Override
    public void enableRecordingMp4(boolean enable) {
        LogUtils.logBoolean("enableRecordingMp4... value is ", "TERecorder", enable);
        mRecorder.setBool("RecordingMp4", enable);
    }


    @Override
    public float[] getAECSuggestVolume() {
        // Always returns two zeros.
        float[] volume = new float[2];
        volume[0] = 0.0f;
        volume[1] = 0.0f;
        return volume;
    }

    @Override
    public VERecordPerformanceData getLastPerformanceData() {
        return mRecorder.getLastPerformanceData();
    }

    public void freezeAudioClock() {
        mRecorder.setBool("freezeAudioClock", true);
    }

    @Override
    public void enableFirstFrameBypassEffectFrame(boolean enable) {
        mRecorder.setBool("EnableFirstFrameBypassEffect", enable);
    }

    @Override
    public void forceVEPermanceRunOnceNow (Boolean bOnce) {
        mRecorder.forceVEPermanceRunOnceNow(bOnce);
    }

    @Override
    public long getEffectHandler() {
        return mEffect.getEffectHandler();
    }

    public VEEffect getEffectClient() {
        return mEffect;
    }

    /**
     * Current Camera Capture
     * @return ICameraCapture
     */
    @Override
    public ICameraCapture getCurrentCameraCapture(){
        return mCameraCapture;
    }

    public List<VECommonCallback> getCommonCallbacks(){
        // The list is copied under the lock, so callers iterate a snapshot without holding the
        // lock. The user callback is added last, and only when it is set.
        List<VECommonCallback> callbacks;
        synchronized (mCommonCallbackLock) {
            callbacks = new ArrayList<>(mCommonCallbacks);
            if (mUserCommonCallback != null){
                callbacks.add(mUserCommonCallback);
            }
        }
        return callbacks;
    }
    
    @Override
    public void enableTimestampCallback(boolean enable){
        mRecorder.setBool("EnableTimestampCallback",enable);
    }

    @Override
    public int getBGMTrackIndex() {
        return mBGMTrackIndex;
    }

    @Override
    public VERecordMode getCurRecordMode() {
        // An active function proxy overrides mVERecordMode, and a proxy of any other type reports
        // DEFAULT. The lock keeps the proxy from being swapped between the instanceof checks.
        synchronized (mFuncLock) {
            if (mFuncProxy != null) {
                if (mFuncProxy instanceof TEReactProxy) {
                    return VERecordMode.REACTION;
                } else if (mFuncProxy instanceof TEDuetProxy) {
                    return VERecordMode.DUET;
                } else if (mFuncProxy instanceof TEVideoBGProxy) {
                    return VERecordMode.CUSTOM_VIDEO_BG;
                }
                return VERecordMode.DEFAULT;
            }
            return mVERecordMode;
        }
    }

    // Duet

    @Override
    public int getDuetAVTrackIndex(int track) {
        // Track 0 maps to the duet proxy's vTrack and track 1 to its aTrack. Any other track, or a
        // mode other than duet, gives -1.
        synchronized (mFuncLock) {
            if (mFuncProxy != null
                    && mFuncProxy instanceof TEDuetProxy) {
                if (track == 0) {
                    return ((TEDuetProxy) mFuncProxy).vTrack;
                } else if (track == 1) {
                    return ((TEDuetProxy) mFuncProxy).aTrack;
                }
            }
        }

        return -1;
    }

    @Override
    @Deprecated
    public void enableDuetMicRecord(boolean enable) {
        enableAudio(enable);
    }

    @Override
    public String getDuetAudioPath() {
        // Returns null whenever the current mode is not DUET.
        return (VERecordMode.DUET == getCurRecordMode()) ? mVEDuetSettings.getDuetAudioPath() : null;
    }

    @Override
    public TECameraBase.ExposureCompensationInfo getCameraECInfo() {
        // Returns null when there is no camera capture or it has no exposure info. Otherwise the
        // four fields are copied into the TECameraBase type.
        if (mCameraCapture == null) {
            return null;
        }

        TECameraSettings.ExposureCompensationInfo tecameraInfo
                = mCameraCapture.getCameraECInfo();

        if (tecameraInfo != null) {
            TECameraBase.ExposureCompensationInfo teCameraBaseInfo = new TECameraBase.ExposureCompensationInfo();
            teCameraBaseInfo.exposure = tecameraInfo.exposure;
            teCameraBaseInfo.step = tecameraInfo.step;
            teCameraBaseInfo.max = tecameraInfo.max;
            teCameraBaseInfo.min = tecameraInfo.min;

            return teCameraBaseInfo;
        } else {
            return null;
        }
    }


    // Audio API

    @Override
    public VEAudioCaptureListener getAudioConsumer() {
        // Created on first use; later calls return the same instance.
        if (mAudioDataInterface == null) {
            mAudioDataInterface = new TEAudioDataInterface();
        }
        return mAudioDataInterface;
    }

    @Override
    public int getMicState() {
        // Falls back to the base class when no audio capture exists.
        return mVEAudioCapture == null ? super.getMicState() : mVEAudioCapture.getMicState();
    }

    @Override
    public void enableSmartBeauty(boolean enable) {
        mEffect.enableSmartBeauty(mCamTrack, enable);
    }

    @Override
    public VEFrame getFrameByConfig(VERecorder.FrameConfig config) {
        // Only config type 1 is handled, by looking the frame up by key; every other type returns
        // null.
        if (config.type == 1) return mEffect.getFrameByKey(config.key);
        return null;
    }

    @Override
    public VEEffectFrameCostStatistics getEffectFrameCostStatistics() {
        return mEffect.getFrameCostStatistics();
    }

    @Override
    public VEEffectStickerLagInfo getEffectStickerLagInfo() {
        return mEffect.getStickerLagInfo();
    }

    @Override
    public int flush(int flush) {
        // Forwards the value under the "flushMotionPhoto" key and returns the native result.
        return mRecorder.setInt("flushMotionPhoto", flush);
    }

    @Override
    public long getEndFrameTime() {
        // With the render layer enabled the native value is returned unchanged; otherwise it is
        // divided by 1000 with integer division, so 5,000,500 becomes 5000.
        if (mVEPreviewSettings.isEnableRenderLayer()){
            return mRecorder.getInt("CurMediaTime");
        } else {
            return mRecorder.getInt("CurMediaTime") / 1000;
        }
    }

    @Override
    public VERenderContext getCurVERenderContext() {
        // This render context is tread-level, so using default here
        EGLContext eglContext = EGL14.eglGetCurrentContext();
        return new VERenderContext.Builder()
                .setEnvType(VERenderContext.RenderEnvType.VE_RENDER_ENV_OPENGL)
                .setEGLContext(eglContext)
                .build();
    }

    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        // Returns null when no camera capture is set.
        if (mCameraCapture != null) {
            return mCameraCapture.getCameraFacing();
        } else {
            kotlin.ranges.a_2.r("No Camera capture to getCameraFacing");
            return null;
        }
    }

    @Override
    public VEGlitchInfo getAudioPlayGlitchInfo() {
        // Null means glitch metrics were not enabled.
        if (mGlitchInfo == null) {
            VELogUtil.e("TERecorder", "can not get glitch info, please enable glitch metrics");
            return null;
        }
        long curTime = System.currentTimeMillis();
        // duration is read as a start time in milliseconds and replaced with the time elapsed
        // since then.
        mGlitchInfo.duration = curTime - mGlitchInfo.duration;
        return mGlitchInfo;
    }

    @Override
    public float getCameraFps(){
        return 0;
    }

    @Override
    public VECameraFrameTime getCameraFrameTime() {
        return mRecorder.getCameraFrameTime();
    }

    @Override
    public int getCurrentDuration() {
        return mRecorder.getInt("getCurrentDuration");
    }

    @Override
    public int exportResource(String resourceDir) {
        return mEffect.exportResource(resourceDir);
    }

    /**
     * 设置预览数据监听，设置多个参数和回调方法，进行截帧
     *
     * @param getFrameSettings 截帧设置
     */
    @Override
    public int getPreviewFrame(VEGetFrameSettings getFrameSettings) {
        // Per-request state is reset first so values from an earlier capture do not carry over
        // into this one.
        mNeedDelay = false;
        mGetFrameWithTexture = false;
        mPathOfTexture = "";
        VEGetFrameSettings getFrameSettingsFinal;
        // Both onResult paths measure elapsed time from this point, so it must be taken before the
        // request is issued.
        final long startGetFrameTime = System.currentTimeMillis();
        // 直接使用SDK截图得到的bitmap
        if (getFrameSettings.getGetBitmapFrameCallback() != null) {
            // A bitmap callback and a raw frame callback cannot be combined; asking for both
            // returns 0 without issuing any request.
            if (getFrameSettings.getGetFrameCallback() != null) {
                kotlin.ranges.a_2.k("can't set frame callback");
                return 0;
            }

            VESize targetSize = getFrameSettings.getTargetResolution();
            Bitmap bitmap = null;
            // Sync capture needs a valid target size, because the bitmap is allocated here before
            // the request and handed down as the direct bitmap.
            boolean sync = targetSize.isValid() && getFrameSettings.isSyncCapture();
            if (sync) {
                if (getFrameSettings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.HD_GET_FRAME_MODE &&
                        LogUtils.getBooleanConfig("ve_enable_recorder_photo_delay_opt", false)) {
                    int renderSizeWidth = mRecorder.getInt("RenderSizeWidth");
                    // The HD target is clamped to the render width, keeping the aspect ratio: a
                    // 4000x3000 target with render width 1080 becomes 1080x810. This applies only
                    // when the render width is known (> 0) and smaller than the target.
                    if (renderSizeWidth > 0 && targetSize.width > renderSizeWidth) {
                        float aspectRatio = targetSize.width * 1.0f / targetSize.height;
                        targetSize.width = renderSizeWidth;
                        targetSize.height = (int) (targetSize.width / aspectRatio);
                        VELogUtil.i("TERecorder", "getProcessedFrame, final targetSize:" + targetSize);
                    }
                }
                // ARGB_8888 matches the format the async path uses when it builds a bitmap from
                // the int array.
                bitmap = Bitmap.createBitmap(targetSize.width, targetSize.height, Bitmap.Config.ARGB_8888);
            }

            // The request gets a copy of the settings that carries the pre-allocated bitmap (null
            // when async) and the possibly clamped size.
            getFrameSettingsFinal = new VEGetFrameSettings.Builder(getFrameSettings)
                        .setDirectBitmap(bitmap)
                    .setTargetResolution(targetSize)
                        .build();

        } else getFrameSettingsFinal = getFrameSettings;

        final VEGetFrameSettings finalSettings = getFrameSettingsFinal;
        NativeCallbacks.IGetFrameCallback callback = new NativeCallbacks.IGetFrameCallback() {
            @Override
            public void onResult(final int[] imageArr, final int width, final int height,
                                 final long timeStamp, boolean isDepth) {

                // Follow-shot captures are not reported. Normal mode is reported under the
                // shot-screen key, and every other type under the HD key.
                if (getFrameSettings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.FOLLOW_SHOT_FRAME_MODE) {
                    TEMonitor.perfLong(0,
                            getFrameSettings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE ?
                                    "te_record_shot_screen_time" : "te_record_shot_hd_screen_time",
                            System.currentTimeMillis() - startGetFrameTime);
                }
                if (finalSettings.getGetBitmapFrameCallback() != null) {
                    boolean sync = finalSettings.isSyncCapture();
                    // Width and height must be positive. Async mode also needs pixel data, while
                    // sync mode may get a null array because the pixels go into the direct bitmap.
                    // On failure the callback still receives a null bitmap with the reported size.
                    if (width <= 0 || height <= 0 || (imageArr == null && !sync)) {
                        finalSettings.getGetBitmapFrameCallback().onResult(null, width, height);
                        VELogUtil.e("TERecorder", "getGetBitmapFrameCallback error: " +
                                "width: " + width + ", " +
                                "height: " + height + ", " +
                                "use sync capture: " + sync);
                        return;
                    }

                    // Sync mode returns the bitmap allocated at request time; async mode builds a
                    // new bitmap from the array.
                    Bitmap bitmap = sync ? finalSettings.getDirectBitmap() :
                            Bitmap.createBitmap(imageArr, width, height, Bitmap.Config.ARGB_8888);
                    VELogUtil.i("TERecorder", "getGetBitmapFrameCallback: width: " + width +
                            ", height: " + height + ", consume: " + (System.currentTimeMillis() - startGetFrameTime));
                    finalSettings.getGetBitmapFrameCallback().onResult(bitmap, width, height);
                }

                final VEGetFrameSettings.IGetFrameCallback getFrameCallback = finalSettings.getGetFrameCallback();
                if (getFrameCallback != null){
                    VELogUtil.i("TERecorder", "getGetFrameCallback: width: " + width +
                            ", height: " + height + ", consume: " + (System.currentTimeMillis() - startGetFrameTime));
                    // The raw frame callback receives the data twice: as the int array, then
                    // wrapped in a VEFrame.
                    getFrameCallback.onResult(imageArr, width, height);

                    // The timestamp is divided by 1000 before wrapping, so 33000 becomes 33.
                    final VEFrame imageFrame = VEFrame.createIntArrayFrame(imageArr, width, height, 0,
                            timeStamp / 1000, VEFrame.ETEPixelFormat.TEPixFmt_Count);
                    getFrameCallback.onResult(imageFrame, 0);
                }

            }

            @Override
            public void onResult(final VEFrame vef, boolean getFrameResult) {

                if (getFrameSettings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.FOLLOW_SHOT_FRAME_MODE) {
                    TEMonitor.perfLong(0,
                            getFrameSettings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE ?
                                    "te_record_shot_screen_time" : "te_record_shot_hd_screen_time",
                            System.currentTimeMillis() - startGetFrameTime);
                }

                VEGetFrameSettings.IGetFrameCallback getFrameCallback = finalSettings.getGetFrameCallback();
                if (getFrameCallback != null) {
                    VELogUtil.i("TERecorder", "getGetFrameCallback: consume: " + (System.currentTimeMillis() - startGetFrameTime));
                    getFrameCallback.onResult(vef, 0);
                }
            }
        };

        // 监听切换，设置新监听
        mCallbackClient.setGetFrameListener(callback);

        int ret = _getPreviewFrame(getFrameSettingsFinal);
        // In token-only mode the token is delivered under the key "token" right after the request
        // returns, whatever ret is.
        if (getFrameSettingsFinal.isOnlyRequestFrameToken()) {
            VEGetFrameSettings.IGetFrameOnInfoCallback getFrameOnInfoCallback = getFrameSettingsFinal.getGetFrameOnInfoCallback();
            if (getFrameOnInfoCallback != null) {
                HashMap<String, String> info = new HashMap<>();
                info.put("token", getFrameSettingsFinal.getRequestFrameToken());
                getFrameOnInfoCallback.onInfo(info);
            }
        }
        return ret;
    }

    @Override
    public int getLastRecordFrameNum() {
        return mCountOfLastFragFrames;
    }

    @Override
    public VEDisplaySettings getDisplaySettings() {
        return mDisplaySettings;
    }
}
