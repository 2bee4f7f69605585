/*
 * Wraps a recording engine. Every constructor builds one TERecorderBase through TERecordFactory
 * from a context, a resource manager and an optional render view, and nearly every public method
 * forwards to that engine. Before forwarding, some methods check their input, such as empty keys,
 * array sizes or zoom ranges. Many calls also report their result code as a JSON event through
 * ApplogUtils or as statistics through MonitorUtils. The init overloads run an authorization check
 * and pass the resource manager's segment directory and the shared runtime's detect-model
 * directory to the engine. A few flows carry their own logic: setPreviewRatio resizes the Android
 * view and can restart the preview, capture chooses between a camera photo and a preview
 * screenshot with a fallback, and concatAsync backs up earlier outputs and restores them when no
 * new video appears.
 */
package com.ss.android.vesdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.bef.effectsdk.message.MessageCenter;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.TouchType;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.editorInfo.TEEditorInfo;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VERenderContext;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.MonitorUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey;
import com.ss.android.vesdk.algorithm.VEBachAlgorithmParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.annotation.TobAuth;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.keyvaluepair.VEKeyValue;
import com.ss.android.vesdk.lens.VEAdaptiveSharpenParams;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.lens.VELumaDetectParams;
import com.ss.android.vesdk.lens.VEModelDownload;
import com.ss.android.vesdk.lens.VEOneKeyProcessParams;
import com.ss.android.vesdk.lens.VETaintSceneDetectParams;
import com.ss.android.vesdk.listener.VEDisplayParamsListener;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.model.VEBlendFrameParams;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.model.VERecordPerformanceData;
import com.ss.android.vesdk.render.VERenderSurfaceView;
import com.ss.android.vesdk.render.VERenderTextureView;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VEDefaultRecorderResManager;
import com.ss.android.vesdk.runtime.VEMapBufferInfo;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.utils.VEScreenUtils;

import app.text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VESDK - Recorder
 * 录制接口的封装，所有调用都转交给内部的 {@link TERecorderBase}。
 */
public class VERecorder {

    private static final String TAG = "VERecorder";

    /**
     * Process-wide runtime from VERuntime.getInstance(). The init overloads read the detect-model
     * directory from its environment.
     */
    private VERuntime mVERuntime;
    /**
     * Engine that every public method delegates to. It is created once by getTERecorder in the
     * constructor and is not reassigned in this class. setPreviewRatio also reads and writes the
     * engine's preview-mode, render-view-size and camera-settings fields directly, so that shared
     * state lives in the engine.
     */
    protected TERecorderBase mRecorder;
    /**
     * Supplies the segment directory passed to init and the output paths used by concat. It is
     * replaced only by resetResManager, after the engine accepts the new manager, and is released
     * in onDestroy.
     */
    protected VERecorderResManager mResManager;

    //track numbers
    public static final int RECORD_TRACK_INDEX     = 1;
    public static final int CAMERA_TRACK_INDEX     = 0;
    public static final int MIC_TRACK_INDEX        = 0;
    public static final int VEFASTCV_ALG_LANCZOS   = 0;
    public static final int RECORD_MODE_FAST_RECORD     = 0;
    public static final int RECORD_MODE_MULTI_RECORD    = 1;
    public static final int RECORD_MODE_CO_RECORD       = 2;
    public static final int RECORD_MODE_NOW             = 3;

    /**
     * Downloader stored by setModelDownloadInterface. setLensParams needs it for the taint-scene
     * lens (flag 21) and skips that lens without any callback while it is null.
     */
    private VEModelDownload.IModelDownload mModelDownload = null;
    /**
     * Last place passed to enableFaceBeautifyDetect, or -1 when none. capture(VECaptureRequest)
     * reads the value 1 as the marker left by its camera-failure fallback, switches detection to
     * place 2 for the screenshot, and then resets this field.
     */
    private int mFaceBeautifyDetectIndex = -1;

    /**
     * 视频录制的封装类，支持检测和特效
     */
    public VERecorder(String workSpace, Context context, VERenderView renderView) {
        // An empty or null workspace is rejected with code -100 before any resource manager or
        // engine exists.
        if (TextUtils.isEmpty(workSpace)) {
            VEException.throwVEException(-100, "workSpace is null");
            // throwVEException is expected to throw. If it returns instead, throw null raises a
            // NullPointerException, so construction still cannot continue with an empty workspace.
            throw null;
        }

        // The default manager takes the workspace directory as the base for the segment and concat
        // paths it hands out.
        mResManager = new VEDefaultRecorderResManager(workSpace);

        mVERuntime = VERuntime.getInstance();

        // Runs last because the factory receives mResManager, which has to be assigned before this
        // call.
        mRecorder = getTERecorder(context, renderView);
    }

    public VERecorder(String workSpace, Activity activity, TextureView textureView) {
        // The Activity is passed on as the Context, and the TextureView is wrapped in a
        // VERenderTextureView.
        this(workSpace, activity, new VERenderTextureView(textureView));
    }

    public VERecorder(String workSpace, Context context, SurfaceView surfaceView) {
        this(workSpace, context, new VERenderSurfaceView(surfaceView));
    }

    public VERecorder(String workSpace, Context context, TextureView textureView) {
        this(workSpace, context, new VERenderTextureView(textureView));
    }

    public VERecorder(String workSpace, Context context) {
        // The cast selects the render-view constructor, so the factory receives a null view.
        this(workSpace, context, (VERenderView) null);
    }

    public VERecorder(String workSpace, Activity activity, SurfaceView surfaceView) {
        this(workSpace, activity, new VERenderSurfaceView(surfaceView));
    }

    public VERecorder(VERecorderResManager resManager, Context context) {
        this(resManager, context, null);
    }

    public VERecorder(VERecorderResManager resManager, Context context, VERenderView renderView) {
        // The caller's manager is used as given, without the workspace check of the path-based
        // constructor. onDestroy will release it.
        this.mResManager = resManager;
        mVERuntime = VERuntime.getInstance();
        mRecorder = getTERecorder(context, renderView);
    }

    /**
     * Returns 0 when VEAuth.auth accepts the fixed function code, and -1 after logging when it
     * throws IllegalArgumentException. Any other exception reaches the caller. Every init overload
     * stops with -1 on a nonzero result, before the engine is touched.
     */
    private int recorderAuthCheck() {
        try {
            VEAuth.auth(-1719233118);
            return 0;
        } catch (IllegalArgumentException e) {
            VELogUtil.e(TAG, "ve recorder auth check failed");
            return -1;
        }
    }

    /**
     * Factory hook called from the constructors. It is public and not final, so a subclass can
     * supply another engine. It reads mResManager, which is why the constructors assign that field
     * first.
     */
    public TERecorderBase getTERecorder(Context context, VERenderView renderView) {
        return TERecordFactory.create(context, mResManager, renderView);
    }

    public void useMusic(boolean use) {
        mRecorder.useMusic(use);
    }

    public void setAudioRecorderStateListener(VEListener.VEAudioRecorderStateListener audioRecorderStateListener) {
        mRecorder.setAudioRecorderStateListener(audioRecorderStateListener);
    }

    /**
     * The Cert is passed through unchanged. The one-argument overload below passes null.
     */
    public void enableAudioRecorder(boolean enable, Cert cert) {
        mRecorder.enableAudioRecorder(enable, cert);
    }

    public void enableAudioRecorder(boolean enable) {
        LogUtils.logInfoFlag("enableAudioRecorder: ", TAG, enable);
        enableAudioRecorder(enable, null);
    }

    public void setVoiceActivityDetection(VEListener.VEVoiceActivityDetectionCallback callback) {
        mRecorder.setVoiceActivityDetectCallback(callback);
    }

    public void enableDuetMicRecord(boolean enable) {
        mRecorder.enableDuetMicRecord(enable);
    }

    public void setEnableDuetV2(boolean isEnableDuetV2) {
        mRecorder.setEnableDuetV2(isEnableDuetV2);
    }

    public void handleEffectAudioPlay(boolean handleByNLE) {
        mRecorder.handleEffectAudioPlay(handleByNLE);
    }

    public void setAudioDevice(boolean useOUnit) {
        mRecorder.setAudioDevice(useOUnit);
    }

    /**
     * 初始化相机，音视频编码设置
     */
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings,
                    VEPreviewSettings previewSettings) {

        // A failed authorization returns -1 and initializes nothing.
        if (recorderAuthCheck() != 0) return -1;

        // The manager's segment directory is passed to the engine as its workspace argument.
        String workSpace = mResManager.getSegmentDirPath();
        try {
            // The model-directory lookup and the engine init share this try. A
            // NullPointerException from either one, for example when the runtime has no
            // environment yet, is rethrown as VEException with code -1 and the stack trace in its
            // message.
            String sdkModePath = mVERuntime.getEnv().getDetectModelsDir();
            return mRecorder.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, previewSettings, workSpace,
                    sdkModePath);
        } catch (NullPointerException e) {
            throw new VEException(-1, "init failed: VESDK need to be init: " + Log.getStackTraceString(e));
        }
    }

    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, boolean inSync) {
        // Same flow as the four-argument overload. The only addition is the inSync flag passed to
        // the engine.
        if (recorderAuthCheck() != 0) return -1;

        String workSpace = mResManager.getSegmentDirPath();

        try {
            String sdkModePath = mVERuntime.getEnv().getDetectModelsDir();
            return mRecorder.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, previewSettings, workSpace, sdkModePath, inSync);
        } catch (NullPointerException e) {
            throw new VEException(-1, "init failed: VESDK need to be init: " + Log.getStackTraceString(e));
        }
    }

    public int init(ICameraCapture capture, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings,
                    VEPreviewSettings previewSettings) {
        // Defaults inSync to false.
        return init(capture, videoEncodeSettings, audioEncodeSettings, previewSettings, false);
    }

    public int init(ICameraCapture capture, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings,
                    VEPreviewSettings previewSettings, boolean inSync) {
        // The auth result is checked before the trace section opens, so a rejected call leaves no
        // section open.
        int authResult = recorderAuthCheck();
        int resultCode = -1;
        if (authResult != 0) {
            return -1;
        }
        // Paired with endSection in the finally block. That block runs on a normal return, on the
        // JSON path and when the NullPointerException is rethrown.
        VETraceUtils.beginSection("VECamera-VERecorder-init");
        // Start of the measured span for the init duration event. The span covers both path
        // lookups and the engine init.
        long startTime = System.currentTimeMillis();
        String workSpace = mResManager.getSegmentDirPath();
        // This lookup sits before the try, so a NullPointerException here propagates as it is
        // instead of becoming a VEException.
        String sdkModePath = mVERuntime.getEnv().getDetectModelsDir();
        try {
            resultCode = mRecorder.init(capture, videoEncodeSettings, audioEncodeSettings, previewSettings, workSpace,
                    sdkModePath, inSync);
            // The duration event is sent only when app-log optimization is off.
            if (!TEMonitor.sIsAppLogOpt) {
                JSONObject obj = new JSONObject();
                obj.put("duration", System.currentTimeMillis() - startTime);
                ApplogUtils.onEvent("vesdk_event_recorder_init", obj, "performance");
            }
        } catch (NullPointerException e) {
            throw new VEException(-1, "init failed: VESDK need to be init: " + Log.getStackTraceString(e));
        } catch (JSONException e) {
            e.printStackTrace();
            return resultCode;
        } finally {
            VETraceUtils.endSection();
        }
        return resultCode;
    }

    /**
     * 初始化相机，音视频编码设置
     *
     * @param cameraSettings
     * @param videoEncodeSettings
     * @param audioEncodeSettings
     * @param recordDegree        录像角度
     * @param deviceDegree        设备角度
     */
    @Deprecated
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, int recordDegree, int deviceDegree) {
        // Same authorization, path lookup and NullPointerException handling as the other
        // camera-settings overloads, without preview settings.
        if (recorderAuthCheck() != 0) return -1;

        String workSpace = mResManager.getSegmentDirPath();
        String sdkModePath;
        try {
            sdkModePath = mVERuntime.getEnv().getDetectModelsDir();
            return mRecorder.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, workSpace, sdkModePath);
        } catch (NullPointerException e) {
            throw new VEException(-1, "init failed: VESDK need to be init: " + Log.getStackTraceString(e));
        }
    }

    /**
     * The settings are logged and their init() runs before the engine receives them.
     */
    public void initDebugSettings(VEDebugSettings debugSettings) {
        VELogUtil.i(TAG, debugSettings.toString());
        debugSettings.init();
        mRecorder.setDebugSettings(debugSettings);
    }

    /**
     * Tagged with the same function code that recorderAuthCheck passes to VEAuth.
     */
    @TobAuth(func = -1719233118)
    public void initDuet(VEDuetSettings duetSettings) {
        // Engine setup runs first. The report afterwards parses duetSettings.toString() as JSON;
        // if that text is not valid JSON, the JSONException is printed and the duet init is
        // unaffected.
        mRecorder.initDuet(duetSettings);
        try {
            // The duet report is skipped entirely when app-log optimization is on.
            if (!TEMonitor.sIsAppLogOpt) {
                ApplogUtils.onEvent("vesdk_event_recorder_init_duet", new JSONObject(duetSettings.toString()), "business");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initReact(VEReactSettings reactSettings) {
        mRecorder.initReact(reactSettings);
    }

    public int tryRestore(String videoFilePath, int frameRate, int gopSize, int channels, int sampleRate) {
        return mRecorder.tryRestore(videoFilePath, frameRate, gopSize, channels, sampleRate);
    }

    public int tryRestore(List<VETimeSpeedModel> timeSpeedList, String videoFilePath, int frameRate, int gopSize) {
        return mRecorder.tryRestore(timeSpeedList, videoFilePath, frameRate, gopSize);
    }

    public void tryRestoreAsync(List<VETimeSpeedModel> timeSpeedList, String videoFilePath, int frameRate, int gopSize, VEListener.VECallListener callListener) {
        // The result arrives through callListener rather than a return code.
        mRecorder.tryRestoreAsync(timeSpeedList, videoFilePath, frameRate, gopSize, callListener);
    }

    public void initHandDetectExtParam(VEHandDetectExtParam extParam) {
        mRecorder.initHandDetectExtParam(extParam);
    }

    public void initFaceDetectExtParam(VEFaceDetectExtParam extParam) {
        mRecorder.initFaceDetectExtParam(extParam);
    }

    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam extParam) {
        mRecorder.initFaceBeautyDetectExtParam(extParam);
    }

    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam extParam) {
        mRecorder.initFaceBeautifyDetectExtParam(extParam);
    }

    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam extParam) {
        mRecorder.initHDRNetDetectExtParam(extParam);
    }

    public void enableFaceBeautifyDetect(@VEFaceBeautifyDetectExtParam.BeautifyPlace int beautifyPlace) {
        // The place is stored after forwarding, so capture(VECaptureRequest) can tell whether its
        // fallback set it to 1.
        mRecorder.enableFaceBeautifyDetect(beautifyPlace);
        this.mFaceBeautifyDetectIndex = beautifyPlace;
    }

    /**
     * 添加场景识别的回调
     *
     * @param sceneDetectCallback
     */
    public void regSceneDetectCallback(VESceneDetectCallback sceneDetectCallback) {
        mRecorder.regSceneDetectCallback(sceneDetectCallback);
    }

    public void unregSceneDetectCallback() {
        mRecorder.unregSceneDetectCallback();
    }

    /**
     * 添加人脸检测的回调,{@link VEFaceInfoCallback}
     *
     * @param faceInfoCallback
     */
    public void regFaceInfoCallback(VEFaceInfoCallback faceInfoCallback) {
        mRecorder.regFaceInfoCallback(faceInfoCallback);
    }

    /**
     * 移除人脸检测的回调
     */
    public void removeFaceInfoCallback(VEFaceInfoCallback callback) {
        mRecorder.removeFaceInfoCallback(callback);
    }

    public void unregFaceInfoCallback() {
        mRecorder.unRegFaceInfoCallback();
    }

    public void regHandDetectCallback(int[] handTypes, VEHandDetectCallback handDetectCallback) {
        mRecorder.regHandDetectCallback(handTypes, handDetectCallback);
    }

    public void unregHandDetecCallback() {
        mRecorder.unRegHandDetectCallback();
    }

    /**
     * 添加人体检测的回调
     */
    public void regSkeletonDetectCallback(VESkeletonDetectCallback skeletonDetectCallback) {
        mRecorder.regSkeletonDetectCallback(skeletonDetectCallback);
    }

    /**
     * 注销人体检测的回调
     */
    public void unRegSkeletonDetectCallback() {
        mRecorder.unRegSkeletonDetectCallback();
    }

    /**
     * 设置回调，用于获取哪些算法已经成功执行。
     * 具体定义查看 {@link VEEffectAlgorithmCallback#FACE_DETECT}系列常量
     *
     * @param callback
     */
    public void regEffectAlgorithmCallback(VEEffectAlgorithmCallback callback) {
        mRecorder.regEffectAlgorithmCallback(callback);
    }

    public void unregEffectAlgorithmCallback() {
        mRecorder.unregEffectAlgorithmCallback();
    }

    public void setForceAlgorithmExecuteCount(int count) {
        mRecorder.setForceAlgorithmExecuteCount(count);
    }

    public void setForceAlgorithmEnableCount(int count) {
        mRecorder.setForceAlgorithmEnableCount(count);
    }

    public void updateRotation(float yaw, float pitch, float roll) {
        mRecorder.updateRotation(yaw, pitch, roll);
    }

    public void enableFaceExtInfo(int faceExtInfoCategory) {
        mRecorder.enableFaceExtInfo(faceExtInfoCategory);
    }

    public void enableSkeletonDetect(boolean enable) {
        mRecorder.enableSkeletonDetect(enable);
    }

    public void setDeviceRotation(int degree) {
        int deviceRotation = 0;
        // Maps a quarter-turn index to degrees: 0 gives 0, 1 gives 90, 2 gives 180 and 3 gives
        // 270. Any other value, such as 4 or -1, falls to the default branch and sends 0.
        switch (degree) {
            case 0:
                deviceRotation = 0;
                break;
            case 1:
                deviceRotation = 90;
                break;
            case 2:
                deviceRotation = 180;
                break;
            case 3:
                deviceRotation = 270;
                break;
            default:
                break;
        }
        mRecorder.setDeviceRotation(deviceRotation);
    }

    /**
     * 注册AR文字识别Callback
     */
    public int slamSetTextBitmapCallback(OnARTextBitmapCallback onARTextCallback) {
        // The callback is registered through the engine's slamGetTextBitmap, and that call's code
        // is returned.
        return mRecorder.slamGetTextBitmap(onARTextCallback);
    }

    public int slamSetInputText(String text, int cursorIndex, int replacementLength, String replacementString) {
        return mRecorder.slamSetInputText(text, cursorIndex, replacementLength, replacementString);
    }

    public int slamGetTextLimitCount(OnARTextCallback callback) {
        return mRecorder.slamGetTextLimitCount(callback);
    }

    public int slamSetLanguage(String lang) {
        return mRecorder.slamSetLanguage(lang);
    }

    @Deprecated
    public int slamProcessTouchEvent(float x, float y) {
        // Deprecated alias that routes to processTouchEvent(float, float).
        return processTouchEvent(x, y);
    }

    public int slamProcessTouchEventByType(int gesture, float x, float y, int state) {
        return mRecorder.slamProcessTouchEventByType(gesture, x, y, state);
    }

    public int slamProcessScaleEvent(float scaleFactor, float deltaTimeSecond) {
        return mRecorder.slamProcessScaleEvent(scaleFactor, deltaTimeSecond);
    }

    public int slamProcessDoubleClickEvent(float x, float y) {
        return mRecorder.slamProcessDoubleClickEvent(x, y);
    }

    public int slamProcessRotationEvent(float radians, float deltaTimeSecond) {
        return mRecorder.slamProcessRotationEvent(radians, deltaTimeSecond);
    }

    public int slamProcessPanEvent(float x, float y, float dx, float dy, float deltaTimeSecond) {
        return mRecorder.slamProcessPanEvent(x, y, dx, dy, deltaTimeSecond);
    }

    public int slamNotifyHideKeyBoard(boolean closed) {
        return mRecorder.slamNotifyHideKeyBoard(closed);
    }

    public int slamGetTextParagraphContent(OnARTextCallback callback) {
        return mRecorder.slamGetTextParagraphContent(callback);
    }

    public int slamProcessIngestGyr(double x, double y, double z, double deltaTimeNanoSecond) {
        return mRecorder.slamProcessIngestGyr(x, y, z, deltaTimeNanoSecond);
    }

    public int slamProcessIngestAcc(double x, double y, double z, double deltaTimeNanoSecond) {
        return mRecorder.slamProcessIngestAcc(x, y, z, deltaTimeNanoSecond);
    }

    public int slamProcessIngestGra(double x, double y, double z, double deltaTimeNanoSecond) {
        return mRecorder.slamProcessIngestGra(x, y, z, deltaTimeNanoSecond);
    }

    public int slamProcessIngestOri(double[] quaternion, double deltaTimeNanoSecond) {
        return mRecorder.slamProcessIngestOri(quaternion, deltaTimeNanoSecond);
    }

    /**
     * Deprecated, and the body is empty, so the listener is never stored or called.
     */
    @Deprecated
    public void setFollowingShotListener(VEListener.VEFollowingShotListener listener) {

    }

    /**
     * 初始化小视窗窗口视频
     */
    public int initFollowingShotWindow(String modelPath, long startPos, long endPos) {
        return mRecorder.initFollowingShotWindow(modelPath, startPos, endPos);
    }

    /**
     * 设置摄像机回调接口
     */
    @Deprecated
    public void setCameraStateListener(final VEListener.VECameraStateListener cameraStateListener) {
        if (cameraStateListener == null) {
            mRecorder.setCameraStateListener(null);
        }
        // The adapter forwards only open success and open failure to the plain listener. Its error
        // and info methods are left empty.
        mRecorder.setCameraStateListener(new VEListener.VECameraStateExtListener() {

            @Override
            public void cameraOpenSuccess() {
                if (cameraStateListener != null)
                    cameraStateListener.cameraOpenSuccess();
            }

            @Override
            public void cameraOpenFailed(int errCode) {
                if (cameraStateListener != null)
                    cameraStateListener.cameraOpenFailed(errCode);
            }

            @Override
            public void onError(int errCode, String msg) {

            }

            @Override
            public void onInfo(int infoCode, int extra, String msg) {

            }
        });
    }

    /**
     * The non-deprecated form passes the extended listener to the engine unwrapped.
     */
    public void setCameraStateListener(VEListener.VECameraStateExtListener cameraStateListener) {
        mRecorder.setCameraStateListener(cameraStateListener);
    }

    /**
     * 设置错误回调
     */
    public void setOnErrorListener(VECommonCallback listener) {
        mRecorder.setOnErrorListener(listener);
    }

    public void setOnInfoListener(VECommonCallback listener) {
        mRecorder.setOnInfoListener(listener);
    }

    public void removeCommonCallback(VECommonCallback listener) {
        mRecorder.removeCommonCallback(listener);
    }

    public void setCommonCallback(VECommonCallback listener) {
        mRecorder.setCommonCallback(listener);
    }

    public void addCommonCallback(VECommonCallback listener) {
        mRecorder.addCommonCallback(listener);
    }

    /**
     * 添加实时更新相机数据的回调
     */
    public void setOnPreviewDataCallbackListener(OnPreviewDataCallbackListener previewDataCallbackListener) {
        VELogUtil.i(TAG, "setOnPreviewDataCallbackListener " + previewDataCallbackListener);
        mRecorder.setOnPreviewDataCallbackListener(previewDataCallbackListener);
    }

    public void enableEffect(boolean enable) {
        mRecorder.enableEffect(enable);
    }

    /**
     * 设置视频大小
     *
     * @param videoWidth
     * @param videoHeight
     */
    @Deprecated
    public void changeVideoOutputSize(int videoWidth, int videoHeight) {
        mRecorder.changeVideoOutputSize(videoWidth, videoHeight);
    }

    public void changeVideoEncodeSettings(VEVideoEncodeSettings videoEncodeSettings) {
        mRecorder.changeVideoEncodeSettings(videoEncodeSettings);
    }

    public void setPreSavePcmSize(int size) {
        mRecorder.setPreSavePcmSize(size);
    }

    @Deprecated
    public int changeRenderSize(VESize preSize) {
        return mRecorder.changeRenderSize(preSize);
    }

    public boolean changePreviewSize(VESize previewSize) {
        return mRecorder.changePreviewSize(previewSize);
    }

    @Deprecated
    public void enableRecordingMp4(boolean isMp4) {
        LogUtils.logInfoFlag("enableRecordingMp4... enable: ", TAG, isMp4);
        mRecorder.enableRecordingMp4(isMp4);
    }

    public void setAudioCaptureListener(VEAudioCaptureListener audioCaptureListener) {
        mRecorder.setAudioCaptureListener(audioCaptureListener);
    }

    public VEAudioCaptureListener getAudioConsumer() {
        return mRecorder.getAudioConsumer();
    }

    /**
     * Deprecated. It always returns 0 without asking the engine.
     */
    @Deprecated
    public long getAECDelayTimeInMS() {
        return 0L;
    }

    public float[] getAECSuggestVolume() {
        return mRecorder.getAECSuggestVolume();
    }

    public long getEffectHandler() {
        return mRecorder.getEffectHandler();
    }

    /**
     * 开始预览
     *
     * @param view
     */
    @TobAuth(func = -1719233118)
    public void startPreview(Surface view) {
        mRecorder.startPreview(view);
    }

    /**
     * Tagged with the same function code that recorderAuthCheck passes to VEAuth.
     */
    @TobAuth(func = -1719233118)
    public void startPreviewAsync(Surface view, final VEListener.VECallListener callListener) {
        // The wrapper first calls the caller's listener, when one is given, and then reports the
        // result code as the async start-preview event. A JSON error in the report is printed and
        // does not affect the listener.
        mRecorder.startPreviewAsync(view, new VEListener.VECallListener() {
            @Override
            public void onDone(int res) {
                if (null != callListener) {
                    callListener.onDone(res);
                }
                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("resultCode", res);
                    ApplogUtils.onEvent("vesdk_event_recorder_start_preview_async", jsonObject, "business");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关闭预览
     */
    public int stopPreview(boolean ignoreParallelException) {
        return mRecorder.stopPreview(ignoreParallelException);
    }

    /**
     * 停止预览
     */
    public int stopPreviewParallel() {
        return mRecorder.stopPreviewParallel();
    }

    /**
     * 关闭预览（同步）
     */
    public void stopPreview() {
        mRecorder.stopPreview();
    }

    public void stopPreviewAsync(VEListener.VECallListener callListener, boolean blockGLThread) {
        mRecorder.stopPreviewAsync(callListener, blockGLThread);
    }

    public void stopPreviewAsync(final VEListener.VECallListener callListener) {
        mRecorder.stopPreviewAsync(callListener);
    }

    /**
     * 调整render尺寸，用于适配前景Preview，会变化输出view
     *
     * @param previewRadio
     * @param previewSize
     * @param renderSize
     * @param renderViewSize
     * @param feature        {@link VEPreviewRadioOptimizeFlag} 的组合
     */
    @Deprecated
    public void setPreviewRatio(VEPreviewRadio previewRadio, VESize previewSize, final VESize renderSize, VESize renderViewSize, int feature, Context context) {

        // Start time for the switch-time metric, which is recorded once the preview has restarted
        // after a ratio change.
        final long startTime = System.currentTimeMillis();
        // The screen size is the default layout reference. A full-screen request that comes with
        // an explicit view size uses that size instead (next step).
        int width = VEScreenUtils.getScreenWidth(context);
        int height = VEScreenUtils.getScreenHeight(context);

        //使用新的预览接口
        if (VERuntime.getInstance().isEnableRefactorRecorder()) {
            // With the refactored recorder, the ratio index goes straight to the engine with a
            // texture ratio of 0, and the view layout is left untouched.
            mRecorder.setPreviewRatio(previewRadio.ordinal(), 0, previewSize, renderSize);
            return;
        }

        if (renderViewSize != null && previewRadio == VEPreviewRadio.RADIO_FULL) {
            width = renderViewSize.width;
            height = renderViewSize.height;
        }

        // Integer test for an exact 9:16 reference; for example, 1080x1920 gives 17280 on both
        // sides. On such a reference, full screen and 9:16 are the same shape, so both the request
        // and the stored mode are folded to 9:16 and a switch between them is treated as no
        // change.
        if (width * 16 == height * 9) {

            // view的宽高比例为9:16时，全屏按9:16处理
            if (previewRadio == VEPreviewRadio.RADIO_FULL) {
                previewRadio = VEPreviewRadio.RADIO_9_16;
            }

            if (mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_FULL.ordinal()) {
                mRecorder.mPreviewRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
            }
        }

        // Same mode as before with an initialized camera. Nothing happens unless a view size was
        // supplied that differs from the stored one. In that case the size is stored, the flag is
        // set, and the method goes on to relayout without restarting the preview.
        if (previewRadio.ordinal() == mRecorder.mPreviewRadioMode && mRecorder.mCameraSettings != null) {
            if (renderViewSize == null) {
                return;
            }
            // 比例不变但窗口大小变化时，更新窗口大小
            if (mRecorder.mRenderViewSize == null || renderViewSize.equals(mRecorder.mRenderViewSize)) {
                // Also returns when no earlier view size is stored, so this branch only updates a
                // size that is already known.
                return;
            }
            mRecorder.mRenderViewSize = renderViewSize;
            mRecorder.mRenderViewSizeChanged = true;
            VELogUtil.i(TAG, "setPreviewRatio: View size will be changed to " + renderViewSize.toString());
        }

        // When renderSize is given, it is used by reference and is never adjusted. The adjustments
        // further down run only when it is null, and they work on a fresh copy of previewSize, so
        // neither argument is modified.
        VESize realPreviewSize = renderSize;
        if (renderSize == null) {
            realPreviewSize = new VESize(previewSize.width, previewSize.height);
        }

        // A camera preview restart is considered only when the old or the new mode is 9:16 or full
        // screen. Switching among the other ratios leads only to a relayout.
        boolean needChangePreview = mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_9_16.ordinal() || previewRadio == VEPreviewRadio.RADIO_9_16
                || mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_FULL.ordinal() || previewRadio == VEPreviewRadio.RADIO_FULL;
        //什么特性下不需要变化预览
        if ((feature & VEPreviewRadioOptimizeFlag.optFull916WithNoInitEnvironmet) != 0) {
            // With optFull916WithNoInitEnvironmet set, a direct switch between full screen and
            // 9:16 does not restart the preview.
            if ((mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_FULL.ordinal() && previewRadio == VEPreviewRadio.RADIO_9_16) ||
                    (mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_9_16.ordinal() && previewRadio == VEPreviewRadio.RADIO_FULL)) {
                needChangePreview = false;
            }

        }
        // A pending view-size change is handled by relayout alone, never by a restart.
        if (mRecorder.mRenderViewSizeChanged) {
            needChangePreview = false;
        }

        // The Android view whose layout params get resized. Only SurfaceView- and
        // TextureView-backed render views are supported; any other render view throws
        // AndroidRuntimeException.
        final View view;
        if (mRecorder.getRenderView() instanceof VERenderSurfaceView) {
            view = ((VERenderSurfaceView) mRecorder.getRenderView()).getSurfaceView();
        } else if (mRecorder.getRenderView() instanceof VERenderTextureView) {
            view = ((VERenderTextureView) mRecorder.getRenderView()).getTextureView();
        } else {
            throw new AndroidRuntimeException("renderView not support!");
        }
        // Width-to-height ratio handed to the engine together with the new mode: 9/16, 3/4, the
        // reference width over height, or 1 for any other ordinal.
        float ratioTexture34;

        //视觉调整和修改preview
        switch (previewRadio.ordinal()) {
            // Ordinal 0 is laid out as 9:16. A preview size that is not exactly 9:16 logs and
            // returns. The view keeps the reference width, and its height becomes width*16/9, so
            // 1080 gives 1920, or -1 (match parent) when opt916ArbitrarilyViewRadio is set.
            case 0:
                if (previewSize != null && previewSize.width * 16 != previewSize.height * 9) {
                    VELogUtil.e(TAG, "previewSize is not fit with PREVIEW_RADIO!");
                    return;
                }
                view.getLayoutParams().width = width;
                if ((feature & VEPreviewRadioOptimizeFlag.opt916ArbitrarilyViewRadio) != 0) {
                    view.getLayoutParams().height = -1;
                } else {
                    view.getLayoutParams().height = (int) (width / 9.0f * 16.0f);
                }
                ratioTexture34 = 9.0f / 16.0f;
                break;
            // Ordinals 1, 2 and 4 share a 3:4 layout. The preview size must be exactly 3:4 or the
            // method returns, and a 1080-wide view becomes 1440 high.
            case 1:
            case 2:
            case 4:
                if (previewSize != null && previewSize.width * 4 != previewSize.height * 3) {
                    VELogUtil.e(TAG, "previewSize is not fit with PREVIEW_RADIO!");
                    return;
                }
                view.getLayoutParams().width = width;
                view.getLayoutParams().height = (int) (width / 3.0f * 4.0f);
                ratioTexture34 = 3.0f / 4.0f;
                break;
            // Ordinal 3 fills the reference area, and its texture ratio is the reference width
            // over height. Without a view size the height is -1, leaving it to the layout pass;
            // with one, the reference height is used.
            case 3:
                ratioTexture34 = width * 1.0f / height;
                view.getLayoutParams().width = width;
                if (renderViewSize == null) {//延迟计算高度
                    view.getLayoutParams().height = renderViewSize == null ? -1 : renderViewSize.height;
                } else {//不延迟
                    view.getLayoutParams().height = height;
                }
                break;
            default:
                // Any other ordinal keeps the layout params and uses a texture ratio of 1.
                ratioTexture34 = 1.0f;
                break;
        }

        // Applies only when the caller supplied no render size. Square and round modes first take
        // the width as the height. Memory optimization then caps a width of 720 or more at 720, or
        // at the render view's width when that is smaller, keeping the aspect. For example,
        // 1080x1920 becomes 720x1280, a 540-wide view gives 540x960, and 1080x1080 becomes
        // 720x720.
        if (renderSize == null) {
            if (previewRadio == VEPreviewRadio.RADIO_1_1 || previewRadio == VEPreviewRadio.RADIO_ROUND) {
                realPreviewSize.height = realPreviewSize.width;
            }

            if ((feature & VEPreviewRadioOptimizeFlag.optMemoryOptimize) != 0) {
                if (realPreviewSize.width >= 720) {
                    float tmpHeight = realPreviewSize.height * 1.0f / realPreviewSize.width;
                    int adjustWidth = 720;
                    int adjustHeight = 0;
                    if (mRecorder.getRenderView().getWidth() < 720) {
                        adjustWidth = mRecorder.getRenderView().getWidth();
                    }
                    adjustHeight = (int) (adjustWidth * tmpHeight);
                    realPreviewSize.width = adjustWidth;
                    realPreviewSize.height = adjustHeight;
                }
            }
        }

        // A restart needs an initialized camera. The engine gets the new ratio first. A one-shot
        // surface callback is then registered and the preview is stopped asynchronously. When the
        // stop completes, the relayout is posted. The callback restarts the preview on the next
        // surfaceChanged and records the switch time.
        if (mRecorder.mCameraSettings != null && needChangePreview) {
            if ((feature & VEPreviewRadioOptimizeFlag.optFirstFrameHasEffect) != 0) {
                mRecorder.forceFirstFrameHasEffect(true);
            }
            mRecorder.setPreviewRatio(previewRadio.ordinal(), ratioTexture34, previewSize, realPreviewSize);
            // Registered before the preview is stopped and before the relayout is posted, so it is
            // already in place for the surfaceChanged that follows.
            mRecorder.getRenderView().addSurfaceCallback(new VESurfaceCallback() {
                @Override
                public void preSurfaceCreated() {
                }

                @Override
                public void surfaceCreated(Surface surface) {

                }

                @Override
                public void surfaceChanged(Surface surface, int format, int width, int height) {
                    mRecorder.startPreviewAsync(surface, new VEListener.VECallListener() {
                        @Override
                        public void onDone(int res) {
                            TEMonitor.perfLong(0, "te_record_preview_radio_switch_time", System.currentTimeMillis() - startTime);
                        }
                    });
                    // Removing itself makes the restart happen once per ratio switch; later
                    // surface changes do not restart the preview again.
                    mRecorder.getRenderView().removeSurfaceCallback(this);
                }

                @Override
                public void surfaceDestroyed(Surface surface) {
                }

                @Override
                public void afterSurfaceDestroyed() {
                }
            });
            final View finalCamerView = view;
            mRecorder.stopPreviewAsync(new VEListener.VECallListener() {
                @Override
                public void onDone(int res) {
                    // Posted so that requestLayout runs on the view's UI thread, whichever thread
                    // delivers onDone.
                    finalCamerView.post(new Runnable() {
                        @Override
                        public void run() {
                            finalCamerView.requestLayout();
                        }
                    });
                }
            });
        } else {
            // Without a restart, the view is relaid out only for a switch between 9:16 and full
            // screen or for a pending size change. The engine ratio is updated unless only the
            // size changed, and the size flag is then cleared.
            if (((mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_9_16.ordinal() && previewRadio == VEPreviewRadio.RADIO_FULL) ||
                    (mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_FULL.ordinal() && previewRadio == VEPreviewRadio.RADIO_9_16)
            ) || mRecorder.mRenderViewSizeChanged) {
                view.requestLayout();
            }
            if (!this.mRecorder.mRenderViewSizeChanged) {
                mRecorder.setPreviewRatio(previewRadio.ordinal(), 0, null, realPreviewSize);
            }
            mRecorder.mRenderViewSizeChanged = false;
        }
        // Stored last, so every path that reaches the end records the new mode. The early returns
        // above leave the mode as it was, apart from the 9:16 folding.
        mRecorder.mPreviewRadioMode = previewRadio.ordinal();

    }

    public int setEnableEarBack(boolean enableEarBack) {
        return mRecorder.setEnableEarBack(enableEarBack);
    }

    public int setEnableAEC(boolean aec) {
        // Without a path argument, null is passed as the path.
        return this.setEnableAEC(aec, null);
    }

    public int setEnableAEC(boolean aec, String path) {
        return mRecorder.setEnableAEC(aec, path);
    }

    public int setEnableLoudness(boolean loudness, int type) {
        return mRecorder.setEnableLoudness(loudness, type);
    }

    /**
     * key 或 value 为空时返回 false
     *
     * @param key
     * @return
     */
    public boolean addMetadata(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return false;

        return mRecorder.addMetadata(key, value);
    }

    /**
     * 插入一个自定义渲染源
     *
     * @param source
     */
    public void addDataSource(VEDataSource source) {
        mRecorder.addDataSource(source);
    }

    public void onResume() {
        VELogUtil.w(TAG, "onResume...");
        mRecorder.onResume();
    }

    public void onPause() {
        VELogUtil.w(TAG, "onPause...");
        mRecorder.onPause();

    }

    /**
     * 销毁VERecorder并释放资源管理器
     */
    public void onDestroy() {
        VELogUtil.w(TAG, "onDestroy...");
        // Engine teardown runs before the resource manager is released, and each step is skipped
        // when its field is null.
        if (null != mRecorder) {
            mRecorder.onDestroy();
        }

        if (null != mResManager) {
            mResManager.release();
        }
    }

    /**
     * 手动释放GPU资源
     */
    public void releaseGPUResources() {
        mRecorder.releaseGPUResources();
    }

    public void releaseGPUResourcesAsync(VEListener.VECallListener callListener) {
        mRecorder.releaseGPUResourcesAsync(callListener);
    }

    public void setDisplayParamsListener(VEDisplayParamsListener listener) {
        mRecorder.setDisplayParamsListener(listener);
    }

    /**
     * 设置当前摄像头的聚焦点
     *
     * @param x      x in view
     * @param y      y in view
     * @param viewW  Render View的宽度
     * @param viewH  Render View的高度
     */
    public void setFocus(float x, float y, int viewW, int viewH) {
        mRecorder.setFocus(x, y, viewW, viewH);
    }

    public void setFocus(VEFocusSettings focusSettings) {
        mRecorder.setFocus(focusSettings);
    }

    /**
     * 设置当前摄像头的聚焦点
     *
     * @param x x in view
     * @param y y in view
     */
    public void setFocus(float x, float y) {
        mRecorder.setFocus(x, y);
    }

    public void setFocusWithFaceDetect(VEFocusSettings focusSettings) {
        mRecorder.setFocusWithFaceDetect(focusSettings);
    }

    public void setFocusWithFaceDetect() {
        mRecorder.setFocusWithFaceDetect();
    }

    /**
     * 切换到指定朝向的相机
     */
    @TobAuth(func = -1719233118)
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID id) {
        mRecorder.changeCamera(id);
    }

    /**
     * 前后置切换
     */
    public void changeCamera() {
        mRecorder.changeCamera();
    }

    /**
     * 切换闪光灯模式
     */
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
        mRecorder.switchFlashMode(mode);
    }

    /**
     * 手电筒开关
     *
     * @param on 是否打开
     */
    @TobAuth(func = -1719233118)
    public void setTorch(boolean on) {
        mRecorder.switchTorch(on);
    }

    /**
     * 切换单双摄像头
     *
     * @param mode {@link ICameraCapture}
     */
    public void switchSingleOrDualCamera(ICameraCapture mode, boolean cameraChange) {
        mRecorder.switchSingleOrDualCamera(mode, cameraChange);
    }

    public int switchCameraMode(int mode) {
        return mRecorder.switchCameraMode(mode);
    }

    public void updateCameraOrientation() {
        mRecorder.updateCameraOrientation();
    }

    public float getCameraFps() {
        return mRecorder.getCameraFps();
    }

    /**
     * set max wait time to do first frame process
     *
     * @param mSec
     */
    public int setRecordPrepareTime(long mSec) {
        return mRecorder.setRecordPrepareTime(mSec);
    }

    /**
     * @param key
     * @param value
     */
    public void setRenderCacheString(String key, String value) {
        mRecorder.setRenderCacheString(key, value);
    }

    /**
     * @param key
     * @param texturePath
     */
    public void setRenderCacheTexture(String key, String texturePath) {
        mRecorder.setRenderCacheTexture(key, texturePath);
    }

    /**
     * 切换surface
     *
     * @param surface
     * @param width
     * @param height
     */
    public void changeSurface(Surface surface, int width, int height) {
        mRecorder.changeSurface(surface, width, height);
    }

    /**
     * 切换surface
     *
     * @param surface my surface
     */
    public void changeSurface(Surface surface) {
        mRecorder.changeSurface(surface);
    }

    public void changeSurfaceSync(Surface videoView, int width, int height) {
        mRecorder.changeSurfaceSync(videoView, width, height);
    }

    /**
     * 偏移edit比例，取值范围 [0, 0.25]
     *
     * @param zoom
     */
    public void chooseAreaFromRatio34(float zoom) {
        // The bound 1 - 3/4 evaluates to 0.25. A value outside [0, 0.25] is dropped silently, with
        // no log or error code.
        if (zoom < 0.f || zoom > 1.f - 3.f / 4.f) {
            return;
        }
        mRecorder.chooseAreaFromRatio34(zoom);
    }

    /**
     * 偏移edit比例，取值范围 [0, 0.25]
     *
     * @param zoom
     */
    public void setPaddingBottomInRatio34(float zoom) {
        // Same bound as chooseAreaFromRatio34; for example, 0.3 is ignored.
        if (zoom < 0.f || zoom > 1.f - 3.f / 4.f) {
            return;
        }
        mRecorder.setPaddingBottomInRatio34(zoom);
    }

    public void startZoom(float level) {
        mRecorder.startZoom(level);
    }

    /**
     * 镜像
     */
    public void setCaptureMirror(boolean sure) {
        mRecorder.setCaptureMirror(sure);
    }

    public void setCaptureMirror(VEMirrorMode mirrorMode) {
        // The mirror mode is sent as its ordinal: NO_MIRROR is 0, X_MIRROR is 1 and Y_MIRROR is 2.
        mRecorder.setCaptureMirror(mirrorMode.ordinal());
    }

    public ICameraCapture getCurrentCameraCapture() {
        return mRecorder.getCurrentCameraCapture();
    }

    public ICameraCapture detachCameraCapture() {
        return mRecorder.detachCameraCapture();
    }

    public void attachCameraCapture(ICameraCapture camera) {
        mRecorder.attachCameraCapture(camera);
    }

    public int startFollowingShotPreview() {
        return mRecorder.startFollowingShotPreview();
    }

    public void stopFollowingShotPreview() {
        mRecorder.stopFollowingShotPreview();
    }

    public void addSticker(Bitmap bitmap, int x, int y) {
        mRecorder.addSticker(bitmap, x, y);
    }

    public void clearSticker() {
        mRecorder.clearSticker();
    }

    public void enableFirstFrameBypassEffectFrame(boolean enable) {
        mRecorder.enableFirstFrameBypassEffectFrame(enable);
    }

    public void stopCameraPreview() {
        mRecorder.stopCameraPreview();
    }

    /**
     * @param stop 停止\继续小视窗渲染
     */
    public void stopFollowShowRender(boolean stop) {
        mRecorder.stopFollowShowRender(stop);
    }

    public void setFollowShotDisplayDegree(int degree) {
        mRecorder.setFollowShotDisplayDegree(degree);
    }

    public void setDeviceRotation(float[] rotation, double timeStampMS) {
        mRecorder.setDeviceRotation(rotation, timeStampMS);
    }

    public void setDeviceRotation(float[] rotate) {
        mRecorder.setDeviceRotation(rotate);
    }

    public void runTask(Runnable runnableTask) {
        mRecorder.runTask(runnableTask);
    }

    /*****视频引擎合成相关*****/
    public String getResourceMultiViewTag(String path) {
        return mRecorder.getResourceMultiViewTag(path);
    }

    public int exportResource(String strResPath) {
        return mRecorder.exportResource(strResPath);
    }

    public int setLandscape(int width, int height, int angle) {
        return mRecorder.setLandscape(width, height, angle);
    }

    public void regSmartBeautyCallback(VESmartBeautyCallback smartBeautyCallback) {
        mRecorder.regSmartBeautyCallback(smartBeautyCallback);
    }

    public void unRegSmartBeautyCallback() {
        mRecorder.unRegSmartBeautyCallback();
    }

    public int startRender() {
        return mRecorder.startRender();
    }

    /**
     * 暂停渲染
     */
    public int pauseRender() {
        return mRecorder.pauseRender();
    }

    public void updateAlgorithmRuntimeParam(VEAlgorithmRuntimeParamKey key, float value) {
        // The enum key is converted with getValue() before it reaches the engine.
        mRecorder.updateAlgorithmRuntimeParam(key.getValue(), value);
    }

    public void setBackground(int r, int g, int b, int a) {
        mRecorder.setBackground(r, g, b, a);
    }

    public void enableWaterMark(boolean enable) {
        mRecorder.enableWaterMark(enable);

    }

    public void setCustomVideoBg(String scroll, String tag) {
        mRecorder.setCustomVideoBg(scroll, tag);
    }

    /**
     * @param scroll
     * @param filterName
     * @param filterValue
     */
    public void setCustomVideoBg(String scroll, String filterName, String filterValue) {
        mRecorder.setCustomVideoBg(scroll, filterName, filterValue);
    }

    public void setUseMultiPreviewRatio(boolean useMultiPreviewRatio) {
        mRecorder.setUseMultiPreviewRatio(useMultiPreviewRatio);
    }

    public void setCaptureResize(boolean use, int[] src_dim, int[] dst_dim) {
        mRecorder.setCaptureResize(use, src_dim, dst_dim);
    }

    public void setClientState(int state) {
        mRecorder.setClientState(state);
    }


    public interface GestureType extends MediaRecordPresenter.GestureType {

    }

    public interface TouchEvent extends TouchType {

    }

    /**
     * @param savePath
     * @param surface
     */
    public void startMediaRecord(String savePath, ICameraCapture surface) {
        mRecorder.startMediaRecord(savePath, surface);
    }

    /**
     * @param surface
     */
    public void stopMediaRecord(ICameraCapture surface) {
        mRecorder.stopMediaRecord(surface);
    }

    /**
     * 设置速度
     *
     * @param speed
     */
    public void setSpeed(float speed) {
        mRecorder.setSpeed(speed);
    }

    public int[] getReactionPosMarginInViewPixel() {
        return mRecorder.getReactionPosMarginInViewPixel();
    }

    public int[] updateReactionRegion(int marginLeft, int marginTop, int top, int percise, float ratio) {
        return mRecorder.updateReactionRegion(marginLeft, marginTop, top, percise, ratio);
    }

    public void setReactionBorderParam(int indent, int percise) {
        mRecorder.setReactionBorderParam(indent, percise);
    }

    /**
     * 获取当前录制区域
     */
    public int[] getReactRegionInRecordVideoPixel() {
        return mRecorder.getReactRegionInRecordVideoPixel();
    }

    /**
     * @param x
     * @param y
     */
    public boolean posInReactionRegion(int x, int y) {
        return mRecorder.posInReactionRegion(x, y);
    }

    public int[] getReactRegionInViewPixel() {
        return mRecorder.getReactRegionInViewPixel();
    }

    public float rotateReactionWindow(float angle) {
        return mRecorder.rotateReactionWindow(angle);
    }

    public float getReactionWindowRotation() {
        return mRecorder.getReactionWindowRotation();
    }

    public int[] scaleReactionWindow(float ratio) {
        return mRecorder.scaleReactionWindow(ratio);
    }

    /**
     * 空的key返回 -1
     *
     * @param key
     */
    public float getFilterIntensity(String key) {
        if (TextUtils.isEmpty(key)) {
            // The empty-key check happens here, so the engine never receives an empty key.
            return -1.0f;
        }
        return mRecorder.getFilterIntensity(key);
    }

    public boolean suspendGestureRecognizer(VEGestureEvent gest, boolean suspend) {
        return mRecorder.suspendGestureRecognizer(gest, suspend);
    }

    /**
     * @param path
     * @return
     */
    public int setStickerPath(String path) {
        // Without an engine, the call counts as success and returns 0.
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.setStickerPath(path);
    }

    public void setVideoBgSpeed(double speedValue) {
        mRecorder.setVideoBgSpeed(speedValue);
    }

    public String getComposerNodePaths() {
        return mRecorder.getComposerNodePaths();
    }

    public int setFilterNew(String filterPath, float intensity) {
        VEKeyValue vePairs = new VEKeyValue();
        String _filterID = "";

        // The filter id is the last path segment, so "res/filters/pink" gives "pink". A trailing
        // separator is dropped by split, so "res/pink/" also gives "pink". A path that is only the
        // separator splits to an empty array, which the length check guards, and then the id stays
        // empty.
        if (!TextUtils.isEmpty(filterPath)) {
            String[] res = filterPath.split(File.separator);
            if (res.length > 0) {
                _filterID = res[res.length - 1];
            }
        }

        // Clamps the intensity to [0, 1]: 1.5 becomes 1 and -0.2 becomes 0.
        float _intensity = Math.min(1, Math.max(intensity, 0));
        if (_intensity < 0) {
            _intensity = -1;
        }
        // The concatenated key is iesve_verecorder_set_filter_click_idfilter_id, the same key that
        // setFilter writes.
        vePairs.add("iesve_verecorder_set_filter_click_id" + "filter_id", _filterID)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_click", 1, vePairs);
        // The engine is called after the click statistic and before the result event. A JSON error
        // in that event is only printed.
        int resultCode = mRecorder.setFilterNew(filterPath, _intensity);
        try {
            JSONObject obj = new JSONObject();
            obj.put("filterId", _filterID);
            obj.put("intensity", String.valueOf(_intensity));
            obj.put("tag", "setFilterNew");
            obj.put("resultCode", resultCode);
            ApplogUtils.onEvent("vesdk_event_recorder_single_filter", obj, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public void setFilterNew(String oldFilterPath, String newFilterPath, float percent, float sepIntensity, float comIntensity) {
        VEKeyValue vePairs = new VEKeyValue();
        String _oldFilterIds = "";
        String _newFilterIds = "";

        // Old and new filter ids are derived from the last path segment, as in the single-filter
        // call, and stay empty for empty paths.
        if (!TextUtils.isEmpty(oldFilterPath)) {
            String[] oldFilter = oldFilterPath.split(File.separator);
            if (oldFilter.length > 0) {
                _oldFilterIds = oldFilter[oldFilter.length - 1];
            }
        }

        if (!TextUtils.isEmpty(newFilterPath)) {
            String[] newFilter = newFilterPath.split(File.separator);
            if (newFilter.length > 0) {
                _newFilterIds = newFilter[newFilter.length - 1];
            }
        }
        float _sepIntensity = sepIntensity;
        float _comIntensity = comIntensity;
        // Intensities above 1 are capped at 1, while negative ones become -1 rather than 0; for
        // example, 1.3 gives 1 and -0.5 gives -1. percent is passed on unchanged.
        if (_sepIntensity > 1) {
            _sepIntensity = 1;
        }
        if (_comIntensity > 1) {
            _comIntensity = 1;
        }
        if (_sepIntensity < 0) {
            _sepIntensity = -1;
        }
        if (_comIntensity < 0) {
            _comIntensity = -1;
        }
        // The statistic records the left (old) and right (new) filter ids under the slide key.
        vePairs.add("iesve_verecorder_set_filter_slide_left_id", _oldFilterIds)
                .add("iesve_verecorder_set_filter_slide_right_id", _newFilterIds)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_slide", 1, vePairs);
        mRecorder.setFilterNew(oldFilterPath, newFilterPath, percent, _sepIntensity, _comIntensity);
    }

    /**
     * Shared path for the two public single-filter overloads. It derives the id, clamps the
     * intensity to [0, 1], records the click statistic, calls the engine with firstTime, and
     * reports the result as a single-filter event.
     */
    private int setFilter(String filterPath, float intensity, boolean firstTime) {
        VEKeyValue vePairs = new VEKeyValue();
        String _filterID = "";

        if (!TextUtils.isEmpty(filterPath)) {
            String[] res = filterPath.split(File.separator);
            if (res.length > 0) {
                _filterID = res[res.length - 1];
            }
        }
        float _intensity = Math.min(1, Math.max(intensity, 0));
        vePairs.add("iesve_verecorder_set_filter_click_idfilter_id", _filterID)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_click", 1, vePairs);
        int resultCode = mRecorder.setFilter(filterPath, _intensity, firstTime);
        try {
            JSONObject obj = new JSONObject();
            obj.put("filterId", _filterID);
            obj.put("intensity", String.valueOf(_intensity));
            obj.put("tag", "setFilter");
            obj.put("resultCode", resultCode);
            ApplogUtils.onEvent("vesdk_event_recorder_single_filter", obj, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public int setFilter(String filterPath, float intensity) {
        return setFilter(filterPath, intensity, false);
    }

    public int setFilter(String filterPath) {
        // Passes intensity 0 with firstTime true, whereas the two-argument overload passes
        // firstTime false.
        return setFilter(filterPath, 0, true);
    }

    /**
     * The intensity is not clamped here. Only the slide statistic is recorded before forwarding.
     */
    public void setFilter(String oldFilterPath, String newFilterPath, float percent) {
        VEKeyValue vePairs = new VEKeyValue();
        String _oldFilterIds = "";
        String _newFilterIds = "";

        if (!TextUtils.isEmpty(oldFilterPath)) {
            String[] oldFilter = oldFilterPath.split(File.separator);
            if (oldFilter.length > 0) {
                _oldFilterIds = oldFilter[oldFilter.length - 1];
            }
        }

        if (!TextUtils.isEmpty(newFilterPath)) {
            String[] newFilter = newFilterPath.split(File.separator);
            if (newFilter.length > 0) {
                _newFilterIds = newFilter[newFilter.length - 1];
            }
        }
        vePairs.add("iesve_verecorder_set_filter_slide_left_id", _oldFilterIds)
                .add("iesve_verecorder_set_filter_slide_right_id", _newFilterIds)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_slide", 1, vePairs);
        mRecorder.setFilter(oldFilterPath, newFilterPath, percent);
    }

    public int[] checkComposerNodeExclusion(String filterMode, String nodePath) {
        // A null mode or node path returns {-1, 0} without calling the engine.
        if (filterMode == null || nodePath == null) {
            return new int[]{-1, 0};
        }
        return mRecorder.checkComposerNodeExclusion(filterMode, nodePath);
    }

    public int[] checkComposerNodeExclusion(String filterMode, String nodePath, String filterType) {
        // A null mode, node path or filter type returns {-1, 0} without calling the engine.
        if (filterMode == null || nodePath == null || filterType == null) {
            return new int[]{-1, 0};
        } else {
            return mRecorder.checkComposerNodeExclusion(filterMode, nodePath, filterType);
        }
    }

    public int updateComposerNode(String key, String value, float val) {
        // The engine is called first. The event then carries the key as path, the value as
        // nodeTag, the float and the code as strings, and it is sent through the five-argument
        // onEvent overload.
        int resultCode = mRecorder.updateComposerNode(key, value, val);
        try {
            JSONObject obj = new JSONObject();
            obj.put("path", key);
            obj.put("nodeTag", value);
            obj.put("nodeValue", String.valueOf(val));
            obj.put("resultCode", String.valueOf(resultCode));
            ApplogUtils.onEvent("vesdk_event_recorder_composer", obj, "business", false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultCode;
    }

    public int updateMultiComposerNodes(int count, String[] mode, String[] node, float[] value) {
        // Returns -100 when count is 0 or when the three arrays differ in length. count itself is
        // not compared with the array lengths.
        if (count == 0 || mode.length != node.length || node.length != value.length) {
            return -100;
        } else {
            return mRecorder.updateMultiComposerNodes(count, mode, node, value);
        }
    }

    public EnigmaResult getEnigmaResult() {
        return mRecorder.getEnigmaResult();
    }

    public int setBeautyIntensity(int type, float value) {
        VEKeyValue vePairs = new VEKeyValue();
        // The statistic key embeds VEBeautyParam.describle(type), so each beauty type has its own
        // key.
        vePairs.add("iesve_verecorder_" + VEBeautyParam.describle(type) + "_level", value)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_" + VEBeautyParam.describle(type) + "_level", 1, vePairs);
        return mRecorder.setBeautyIntensity(type, value);
    }

    public int setBeautyFace(int type, String strBeautyFaceRes) {
        VEKeyValue vePairs = new VEKeyValue();
        vePairs.add("iesve_verecorder_set_beauty_algorithm", type)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_beauty_algorithm", 1, vePairs);
        // The engine call happens between the algorithm statistic and the beauty-face event, whose
        // payload carries the type as a string.
        int resultCode = mRecorder.setBeautyFace(type, strBeautyFaceRes);
        try {
            JSONObject obj = new JSONObject();
            obj.put("beautyFaceType", String.valueOf(type));
            obj.put("strBeautyFaceRes", strBeautyFaceRes);
            obj.put("resultCode", resultCode);
            ApplogUtils.onEvent("vesdk_event_recorder_beauty_face", obj, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public int setBeautyFaceIntensity(float intensity, float fBrightenIntensity) {
        VEKeyValue vePairs = new VEKeyValue();
        vePairs.add("iesve_verecorder_set_beauty_level", intensity)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_beauty_level", 1, vePairs);
        // The smooth and brighten intensities are both reported as strings after the engine call.
        int resultCode = mRecorder.setBeautyFaceIntensity(intensity, fBrightenIntensity);
        try {
            JSONObject obj = new JSONObject();
            obj.put("fSmoothIntensity", String.valueOf(intensity));
            obj.put("fBrightenIntensity", String.valueOf(fBrightenIntensity));
            obj.put("resultCode", resultCode);
            ApplogUtils.onEvent("vesdk_event_recorder_beauty_face_intensity", obj, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public int setSkinTone(String skinToneResPath) {
        int resultCode = mRecorder.setSkinTone(skinToneResPath);
        // The skin-tone event is sent only when app-log optimization is off.
        if (!TEMonitor.sIsAppLogOpt) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("skinToneResPath", skinToneResPath);
                obj.put("resultCode", String.valueOf(resultCode));
                ApplogUtils.onEvent("vesdk_event_recorder_skintone", obj, "business");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultCode;
    }

    public int setSkinToneIntensity(float intensity) {
        int resultCode = mRecorder.setSkinToneIntensity(intensity);
        // Same gating as setSkinTone. Here the intensity and the code are stored as numbers, not
        // strings.
        if (!TEMonitor.sIsAppLogOpt) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("intensity", intensity);
                obj.put("resultCode", resultCode);
                ApplogUtils.onEvent("vesdk_event_recorder_skintone_intensity", obj, "business");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultCode;
    }

    public int setReshapeIntensity(int type, float intensity) {
        return mRecorder.setReshapeIntensity(type, intensity);
    }

    public int setReshapeIntensityDict(Map<Integer, Float> dict) {
        return mRecorder.setReshapeIntensityDict(dict);
    }

    public int setReshapeParam(String strBaseResShapePath, Map<Integer, Float> reshapeIntensityDict) {
        return mRecorder.setReshapeParam(strBaseResShapePath, reshapeIntensityDict);
    }

    public int setReshapeResource(String resPath) {
        return mRecorder.setReshapeResource(resPath);
    }

    public int setFaceReshape(String strFaceReshapeRes, float fEyeIntensity, float fCheekIntensity) {
        VEKeyValue vePairs = new VEKeyValue();
        // The statistic records only the eye intensity, while the event below carries both
        // intensities and the resource path.
        vePairs.add("iesve_verecorder_set_bigeyes_smallface_level", fEyeIntensity).add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_bigeyes_smallface", 1, vePairs);
        int resultCode = mRecorder.setFaceReshape(strFaceReshapeRes, fEyeIntensity, fCheekIntensity);
        try {
            JSONObject obj = new JSONObject();
            obj.put("strResPath", strFaceReshapeRes);
            obj.put("fEyeIntensity", String.valueOf(fEyeIntensity));
            obj.put("fCheekIntensity", String.valueOf(fCheekIntensity));
            obj.put("resultCode", resultCode);
            ApplogUtils.onEvent("vesdk_event_recorder_face_reshape", obj, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @Deprecated
    public int setFaceMakeUp(String strResPath, float fLipstickIntensity, float fBlusherIntensity) {
        VEKeyValue vePairs = new VEKeyValue();
        // The statistic records only the lipstick intensity; both intensities go into the event.
        vePairs.add("iesve_verecorder_set_lipstick_and_blusher_level", fLipstickIntensity).add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_lipstick_and_blusher_level", 1, vePairs);
        int resultCode = mRecorder.setFaceMakeUp(strResPath, fLipstickIntensity, fBlusherIntensity);
        try {
            JSONObject obj = new JSONObject();
            obj.put("strResPath", strResPath);
            obj.put("fLipstickIntensity", String.valueOf(fLipstickIntensity));
            obj.put("fBlusherIntensity", String.valueOf(fBlusherIntensity));
            obj.put("resultCode", resultCode);
            ApplogUtils.onEvent("vesdk_event_recorder_face_make_up_intensity", obj, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public int setFaceMakeUp(String strResPath) {
        // Logged at info level, then reported as a make-up event with the path and the engine's
        // code.
        VELogUtil.i(TAG, "setFaceMakeUp: " + strResPath);
        int resultCode = mRecorder.setFaceMakeUp(strResPath);
        try {
            JSONObject obj = new JSONObject();
            obj.put("strResPath", strResPath);
            obj.put("resultCode", resultCode);
            ApplogUtils.onEvent("vesdk_event_recorder_face_make_up", obj, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @Deprecated
    public int slamDeviceConfig(boolean interruption, int audioRecordForward, boolean writeWords, boolean displayErrorMsg, boolean prettyPreview, boolean enableSlam, String modelSystem) {
        return slamDeviceConfig(writeWords, displayErrorMsg, prettyPreview, enableSlam);
    }

    public int slamDeviceConfig(boolean interruption, boolean writeWords, boolean displayErrorMsg, boolean prettyPreview) {
        return mRecorder.slamDeviceConfig(interruption, writeWords, displayErrorMsg, prettyPreview);
    }

    /**
     * 自定义渲染
     */
    @TobAuth(func = -1719233118)
    public void renderFrame(Bitmap bitmap, int width, int height) {
        // Renders the bitmap with no callback and without asking for the frame back.
        mRecorder.renderFrame(bitmap, width, height, false, null);
    }

    @TobAuth(func = -1719233118)
    public void renderFrame(Bitmap bitmap, int width, int height, boolean shouldFrameRenderBack, VEFrameRenderCallback rendCallback) {
        mRecorder.renderFrame(bitmap, width, height, shouldFrameRenderBack, rendCallback);
    }

    @TobAuth(func = -1719233118)
    public void renderFrame(String path) {
        mRecorder.renderFrame(path);
    }

    @TobAuth(func = -1719233118)
    public void renderFrame(VEFrame frame, VEGetFrameSettings getFrameSettings) {
        mRecorder.renderFrame(frame, getFrameSettings);
    }

    @TobAuth(func = -1719233118)
    public void renderFrame(VEFrame frame, int width, int height, VERotation rotation, boolean shouldFrameRenderBack, VEFrameRenderCallback rendCallback) {
        mRecorder.renderFrame(frame, width, height, rendCallback);
    }

    @Deprecated
    public boolean setSharedTextureStatus(boolean status) {
        VEKeyValue vePairs = new VEKeyValue();
        // The status is recorded as a string before forwarding.
        vePairs.add("iesve_verecorder_use_sharedtexture", "" + status).add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_use_sharedtexture", 1, vePairs);
        return mRecorder.setSharedTextureStatus(status);
    }

    public void useAudioGraphOutput(boolean enable, boolean silent, boolean qualityFix, boolean fastMode) {
        mRecorder.useAudioGraphOutput(enable, silent, qualityFix, fastMode);
    }

    @TobAuth(func = -1719233118)
    public int startRecord(String videoPath, String audioPath, float speed) {

        Log.i(TAG, "TEKaraokeRecorder startRecord (this@" +
                System.identityHashCode(this) + "), timestamp=" +
                System.currentTimeMillis());
        int resultCode = mRecorder.startRecord(videoPath, audioPath, speed);
        JSONObject obj = new JSONObject();
        try {
            obj.put("rate", speed);
            obj.put("resultCode", resultCode);
            // ve_enable_report_business (default false) chooses between the five-argument and the
            // three-argument onEvent overloads. Both send the same event name and payload.
            if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                ApplogUtils.onEvent("vesdk_event_recorder_start_record_async", obj, "business", false, true);
            } else {
                ApplogUtils.onEvent("vesdk_event_recorder_start_record_async", obj, "business");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @TobAuth(func = -1719233118)
    public int startRecord(String path, float speed) {
        VELogUtil.i(TAG, "startRecord in mp4 mode...");
        int resultCode = mRecorder.startRecord(path, speed);
        JSONObject obj = new JSONObject();
        try {
            obj.put("rate", speed);
            obj.put("resultCode", resultCode);
            if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                ApplogUtils.onEvent("vesdk_event_recorder_start_record_async", obj, "business", false, true);
            } else {
                ApplogUtils.onEvent("vesdk_event_recorder_start_record_async", obj, "business");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @TobAuth(func = -1719233118)
    public int startRecord(float speed) {
        return startRecord("", "", speed);
    }

    @TobAuth(func = -1719233118)
    public void startRecordAsync(final float speed, final VEListener.VECallListener callListener) {
        // The report is sent before the caller's listener, which may be null.
        mRecorder.startRecordAsync(speed, new VEListener.VECallListener() {
            @Override
            public void onDone(int res) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("rate", speed);
                    obj.put("resultCode", res);
                    if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                        ApplogUtils.onEvent("vesdk_event_recorder_start_record_async", obj, "business", false, true);
                    } else {
                        ApplogUtils.onEvent("vesdk_event_recorder_start_record_async", obj, "business");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callListener != null) {
                    callListener.onDone(res);
                }
            }
        });
    }

    public int stopRecord() {

        // The finish event is sent with the engine's code whatever that code is, and the code is
        // then returned.
        int resultCode = mRecorder.stopRecord();
        try {
            JSONObject obj = new JSONObject();
            obj.put("resultCode", resultCode);
            if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business", false, true);
            } else {
                ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public int stopRecord(boolean isCleanAudioQueue) {
        int resultCode = mRecorder.stopRecord(isCleanAudioQueue);
        try {
            JSONObject obj = new JSONObject();
            obj.put("resultCode", resultCode);
            if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business", false, true);
            } else {
                ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public int stopRecord(VEListener.VECallListener callListener) {
        // Reported under the same finish event as the other stop overloads, even though the
        // listener also receives a result.
        int resultCode = mRecorder.stopRecord(callListener);
        try {
            JSONObject obj = new JSONObject();
            obj.put("resultCode", resultCode);
            if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business", false, true);
            } else {
                ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public void stopRecordAsync(final VEListener.VECallListener callListener) {
        // Same order as startRecordAsync: report first, then the optional listener.
        mRecorder.stopRecordAsync(new VEListener.VECallListener() {
            @Override
            public void onDone(int res) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("resultCode", res);
                    if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                        ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business", false, true);
                    } else {
                        ApplogUtils.onEvent("vesdk_event_recorder_record_finish", obj, "business");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callListener != null) {
                    callListener.onDone(res);
                }
            }
        });
    }

    public void setDetectInterval(int interval) {
        mRecorder.setDetectInterval(interval);
    }

    public void setHandDetectLowpowerEnable(boolean enable) {
        mRecorder.setHandDetectLowpowerEnable(enable);
    }

    public void setLargeMattingModelEnable(boolean enable) {
        mRecorder.setLargeMattingModelEnable(enable);
    }

    public void recoverCherEffect(VECherEffectParam param) {
        mRecorder.recoverCherEffect(param);
    }

    public void registerCherEffectParamCallback(VECherEffectParamCallback callback) {
        mRecorder.registerCherEffectParamCallback(callback);
    }

    public void configStyleResourceFinder(AssetManager finder) {
        mRecorder.configStyleResourceFinder(finder);
    }

    public int setModelDownloadInterface(final VEModelDownload.IModelDownload download) {
        // Only stores the downloader and always returns 0. Nothing is downloaded until
        // setLensParams needs a model.
        mModelDownload = download;
        return 0;
    }

    public void setSafeArea(final int pointsNum, final VESafeAreaParams[] safeAreaParams) {
        mRecorder.setSafeArea(pointsNum, safeAreaParams);
    }

    public void setDetectListener(DetectListener listener, int arrayType) {
        // A null engine is tolerated here, unlike in most delegations.
        if (mRecorder != null)
            mRecorder.setDetectListener(listener, arrayType);
    }

    public void setAudioRecordStateCallback(VEListener.VEAudioRecordStateCallback recordStateCallback) {
        mRecorder.setAudioRecordStateCallback(recordStateCallback);
    }

    public void setAudioVolumeDetectCallback(VEListener.VEAudioRecordVolumeCallback recordVolumeCallback) {
        mRecorder.setAudioRecordVolumeDetectCallback(recordVolumeCallback);
    }

    public boolean isSupportedExposureCompensation() {
        return mRecorder.isSupportedExposureCompensation();
    }

    public TECameraBase.ExposureCompensationInfo getCameraECInfo() {
        return mRecorder.getCameraECInfo();
    }

    public void upExposureCompensation() {
        mRecorder.upExposureCompensation();
    }

    public void downExposureCompensation() {
        mRecorder.downExposureCompensation();
    }

    public void setExposureCompensation(int sure) {
        mRecorder.setExposureCompensation(sure);
    }


    public void setCustomProcessor(VEFrameCustomProcessor processor) {
        mRecorder.setCustomProcessor(processor);
    }

    public int setEffectMaxMemoryCache(int size) {
        VELogUtil.w(TAG, "setEffectMaxMemoryCache size:" + size);
        // Negative sizes return -100 without calling the engine. A nonzero engine result is logged
        // and then returned.
        if (size < 0) {
            return -100;
        }
        int result = mRecorder.setEffectMaxMemoryCache(size);
        if (result != 0) {
            LogUtils.logErrorWithPrefix(result, "setEffectMaxMemoryCache failed, ret = ", TAG);
        }

        return result;
    }

    public void setSubSurface(Surface surface) {
        // Position -1, -1 is passed when the caller gives none.
        mRecorder.setSubSurface(surface, -1, -1);
    }

    public void setSubSurface(Surface surface, int x, int y) {
        mRecorder.setSubSurface(surface, x, y);
    }

    public void enableLensProcess(int flag, boolean enable) {
        // The editor-info key is written from enable alone, whatever flag is passed.
        TEEditorInfo.addInfo("te_lens_adaptive_sharpen", enable ? 1L : 0L);
        mRecorder.enableLensProcess(flag, enable);
    }

    public void setLensParams(VEBaseRecorderLensParams lens, final VERecorderLensCallback callback) {

        // Dispatches on the lens's algorithm flag. Each case casts lens to the parameter class it
        // expects, so an object of another class throws ClassCastException.
        switch (lens.algorithmFlag) {
            case 15:
            case 27: {
                // Flags 15 and 27 share the luma-detect parameter class.
                VELumaDetectParams tmp = (VELumaDetectParams) lens;
                mRecorder.setLensParams(tmp, callback);
            }
            break;
            // The taint-scene lens needs a model path first. Without a downloader the call returns
            // with no engine call and no callback. On download success the path is set and the
            // lens is applied; on error only a log is written, so the callback never learns of the
            // failure.
            case 21: {
                final VETaintSceneDetectParams tmp = (VETaintSceneDetectParams) lens;

                if (mModelDownload == null) {
                    return;
                }

                mModelDownload.downloadModel("lens_taint_scene_detect", "TaintSceneDetectModel", new VEModelDownload.VEModelDownloadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        tmp.modelPath = path;
                        mRecorder.setLensParams(tmp, callback);
                    }

                    @Override
                    public void onError(String msg) {
                        VELogUtil.e(TAG, "get model path failure!");
                    }
                });
            }
            break;
            // Adaptive sharpen: each tuning field is overridden from VEConfigCenter only when the
            // key exists and holds exactly the expected boxed type. That is Float for amount and
            // over ratio, and Integer for the power level and the two frame counts, so an Integer
            // stored under ve_asf_amount is ignored.
            case 24: {
                VEAdaptiveSharpenParams tmp = (VEAdaptiveSharpenParams) lens;

                VEConfigCenter.ValuePkt amount = VEConfigCenter.getInstance().getValue("ve_asf_amount");
                if (amount != null && amount.getValue() instanceof Float) {
                    tmp.amount = (Float) amount.getValue();
                }

                VEConfigCenter.ValuePkt overRatio = VEConfigCenter.getInstance().getValue("ve_asf_over_ratio");
                if (overRatio != null && overRatio.getValue() instanceof Float) {
                    tmp.overRatio = (Float) overRatio.getValue();
                }

                VEConfigCenter.ValuePkt gpu_power_level = VEConfigCenter.getInstance().getValue("ve_asf_gpu_power_level");
                if (gpu_power_level != null && gpu_power_level.getValue() instanceof Integer) {
                    tmp.powerLevelPara = (Integer) gpu_power_level.getValue();
                    VELogUtil.i(TAG, "powerLevelPara: " + gpu_power_level.getValue());
                }

                VEConfigCenter.ValuePkt init_delay_frame_cnt = VEConfigCenter.getInstance().getValue("ve_asf_init_delay_frame_cnt");
                if (init_delay_frame_cnt != null && init_delay_frame_cnt.getValue() instanceof Integer) {
                    tmp.initDelayFrameCnt = (Integer) init_delay_frame_cnt.getValue();
                    VELogUtil.i(TAG, "initDelayFrameCnt: " + init_delay_frame_cnt.getValue());
                }

                VEConfigCenter.ValuePkt process_delay_frame_cnt = VEConfigCenter.getInstance().getValue("ve_asf_process_delay_frame_cnt");
                if (process_delay_frame_cnt != null && process_delay_frame_cnt.getValue() instanceof Integer) {
                    tmp.processDelayFrameCnt = (Integer) process_delay_frame_cnt.getValue();
                }

                // tmp and lens are the same object, so the overrides above go to the engine with
                // it.
                mRecorder.setLensParams(lens, callback);
            }
            break;
            case 28:{
                final VEOneKeyProcessParams tmp = (VEOneKeyProcessParams)lens;
                mRecorder.setLensParams(tmp, callback);
            }
            break;
            default:
                // Every other flag is forwarded without a cast or adjustment.
                mRecorder.setLensParams(lens, callback);
        }
    }

    public void stopRender(boolean isStop){
        mRecorder.stopRender(isStop);
    }

    public void enableVolumeDetect(boolean enable){
        mRecorder.enableVolumeDetect(enable);
    }

    public void enableBachScan(boolean enable,VEBachAlgorithmParam param){
        mRecorder.enableBachScan(enable,param);
    }

    public void enableAudioPlayGlitchMetrics(boolean enable){
        mRecorder.enableAudioPlayGlitchMetrics(enable);
    }

    public VEGlitchInfo getAudioPlayGlitchInfo(){
        return mRecorder.getAudioPlayGlitchInfo();
    }

    public VEEffectStickerLagInfo getEffectStickerLagInfo(){
        return mRecorder.getEffectStickerLagInfo();
    }

    public void sendEffectMsg(int msgId, long arg1, long arg2, String obj){
        mRecorder.sendEffectMsg(msgId,arg1,arg2,obj);
    }

    public String getEffectETData(int key){
        return mRecorder.getEffectETData(key);
    }

    public void resetEffectETData(int key){
        mRecorder.resetEffectETData(key);
    }

    public void updateVideoDecodeChainByTimeline(){
        mRecorder.updateVideoDecodeChainByTimeline();
    }

    public void enableScan(boolean enable, long detectType){
        mRecorder.enableScan(enable,detectType);
    }

    public void enableFastCVProcess(int algorithmType,boolean enable){
        mRecorder.enableFastCVProcess(algorithmType,enable);
    }

    public double getRenderEffectTime(){
        return mRecorder.getRenderEffectTime();
    }

    public double getRenderFrameTime(){
        return mRecorder.getRenderFrameTime();
    }

    public void setAlgorithmChangeMsgEnable(int type,boolean enable){
        mRecorder.setAlgorithmChangeMsgEnable(type,enable);
    }

    public float queryShaderStep() {
        return mRecorder.queryShaderStep();
    }

    public void startShaderZoom(float arg) {
        mRecorder.startShaderZoom(arg);
    }

    public void setShaderZoomListender(VEShaderZoomListener listender) {
        mRecorder.setShaderZoomListener(listender);
    }

    public void setMusicNodes(String path) {
        mRecorder.setMusicNodes(path);
    }

    public void setMockPreviewSettings(Bitmap bitmap, int bitmapId, int method) {
        mRecorder.setMockPreviewSettings(bitmap, bitmapId, method);
    }

    /**
     * 双人美颜
     */
    public void setExternalFaceMakeupOpacity(String label, float maleOpacity, float femaleOpacity) {
        VELogUtil.i(TAG, "setExternalFaceMakeupOpacity: path " + label +
                ", male " + maleOpacity + ", female " + femaleOpacity);
        mRecorder.setExternalFaceMakeupOpacity(label, maleOpacity, femaleOpacity);
    }

    /**
     * 男性美妆
     */
    public int setMaleMakeupState(boolean active) {
        return mRecorder.setMaleMakeupState(active);
    }

    public void pauseEffectAudio(boolean value) {
        mRecorder.pauseEffectAudio(value);
    }

    public long getEndFrameTime() {
        return mRecorder.getEndFrameTime();
    }

    /**
     * 设置最大录制时长
     * @param br 时长，单位毫秒
     */
    public void setRecordMaxDuration(long br) {
        // Converts milliseconds to microseconds: 15000 ms becomes 15,000,000.
        setRecordMaxDurationUS(br * 1000);
    }

    public void setRecordMaxDurationUS(long durationUs) {
        mRecorder.setRecordMaxDuration(durationUs);
    }

    public void addPipRenderTarget(Surface surface, int width, int height, Bitmap bitmap, boolean needMirror) {
        mRecorder.addPipRenderTarget(surface, width, height, bitmap, needMirror);
    }

    @Deprecated
    public void addRecorderStateListener(VEListener.VERecorderStateExtListener listener) {
        mRecorder.addRecorderStateListener(listener);
    }

    public void addSlamDetectListener(VESlamDetectListener listener) {
        mRecorder.addSlamDetectListener(listener);
    }

    public void addLandMarkDetectListener(VELandMarkDetectListener listener) {
        mRecorder.addLandMarkDetectListener(listener);
    }

    public int addTrack(int trackType, VETrackParams trackParams) {
        return mRecorder.addTrack(trackType, trackParams);
    }

    public int alignTo(int left, int top, int width, int height) {
        return mRecorder.alignTo(left, top, width, height);
    }

    public int animateImageToPreview(String tag, String imagePath, boolean isSync) {
        // Only null is rejected, with -100. The log message names the empty string as the way to
        // cancel, so an empty string goes through.
        if (imagePath == null) {
            VELogUtil.e(TAG,
                    "Illegal argument. imagePath can't be null. Consider using empty string to cancel.");
            return -100;
        }
        return mRecorder.animateImageToPreview(tag, imagePath, isSync);
    }

    public int animateImageToPreview(String tag, String imagePath) {
        // Defaults to asynchronous (isSync false).
        return animateImageToPreview(tag, imagePath, false);
    }

    public int animateImagesToPreview(List<String> imagePaths, List<VEFrame> frames, boolean isSync) {
        return mRecorder.animateImagesToPreview(imagePaths, frames, isSync);
    }

    public int animateImagesToPreview(List<String> imagePaths, List<VEFrame> frames) {
        return animateImagesToPreview(imagePaths, frames, false);
    }

    public int appendComposerNodes(String[] nodePaths, int nodeNum) {
        return mRecorder.appendComposerNodes(nodePaths, nodeNum);
    }

    public int appendComposerNodesWithTag(String[] nodePaths, int nodeNum, String[] nodeTags) {
        // Packs the request into a VEEffectParams of the append type, copying paths and tags into
        // new lists. It reaches the engine only when both lists hold exactly nodeNum entries; for
        // example, nodeNum 2 with three paths logs the sizes and returns -100.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_APPEND_COMPOSER_WITH_TAG;
        params.intValueOne = nodeNum;
        params.stringArrayOne = new ArrayList<>(Arrays.asList(nodePaths));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(nodeTags));
        VELogUtil.w(TAG, "appendComposerNodes...");
        if (params.stringArrayOne.size() == nodeNum && params.stringArrayTwo.size() == nodeNum) {
            return mRecorder.setVEEffectParams(params);
        }
        VELogUtil.e(TAG,
                "Nodes size=" + params.stringArrayOne.size() + ", tags size=" + params.stringArrayTwo.size()
                        + ", but nodeNum=" + nodeNum);
        return -100;
    }

    public int reloadComposerNodes(String[] nodePaths, int nodeNum) {
        return mRecorder.reloadComposerNodes(nodePaths, nodeNum);
    }

    public int reloadComposerNodesWithTag(String[] nodePaths, int nodeNum, String[] nodeTags) {
        // Validated like appendComposerNodesWithTag, with the reload type.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_RELOAD_COMPOSER_WITH_TAG;
        params.intValueOne = nodeNum;
        params.stringArrayOne = new ArrayList<>(Arrays.asList(nodePaths));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(nodeTags));
        VELogUtil.w(TAG, "reloadComposerNodes...");
        if (params.stringArrayOne.size() == nodeNum && params.stringArrayTwo.size() == nodeNum) {
            return mRecorder.setVEEffectParams(params);
        }
        VELogUtil.e(TAG,
                "Nodes size=" + params.stringArrayOne.size() + ", tags size=" + params.stringArrayTwo.size()
                        + ", but nodeNum=" + nodeNum);
        return -100;
    }

    public int removeComposerNodes(String[] nodePaths, int nodeNum) {
        return mRecorder.removeComposerNodes(nodePaths, nodeNum);
    }

    public int replaceComposerNodes(String[] oldNodePaths, int oldNodeNum, String[] newNodePaths, int newNodeNum) {
        return mRecorder.replaceComposerNodes(oldNodePaths, oldNodeNum, newNodePaths, newNodeNum);
    }

    public int replaceComposerNodesWithTag(String[] oldNodePaths, int oldNodeNum, String[] newNodePaths, int newNodeNum,
                                           String[] nodeTags) {
        // Unlike append and reload, no size check is done. The old and new counts go in
        // intValueOne and intValueTwo, and the tags go in the third list.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_REPLACE_COMPOSER_WITH_TAG;
        params.intValueOne = oldNodeNum;
        params.intValueTwo = newNodeNum;
        params.stringArrayOne = new ArrayList<>(Arrays.asList(oldNodePaths));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(newNodePaths));
        params.stringArrayThree = new ArrayList<>(Arrays.asList(nodeTags));
        VELogUtil.w(TAG, "replaceComposerNodes...");
        return mRecorder.setVEEffectParams(params);
    }

    public int setComposerMode(int mode, int orderType) {
        return mRecorder.setComposerMode(mode, orderType);
    }

    public int setComposerNodes(String[] nodePaths, int nodeNum) {
        return mRecorder.setComposerNodes(nodePaths, nodeNum);
    }

    public int setComposerNodesWithTag(String[] nodePaths, int nodeNum, String[] nodeTags) {
        // Validated like appendComposerNodesWithTag. When the sizes match, the call is also
        // reported with the arrays rendered by Arrays.toString.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_SET_COMPOSER_WITH_TAG;
        params.intValueOne = nodeNum;
        params.stringArrayOne = new ArrayList<>(Arrays.asList(nodePaths));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(nodeTags));
        VELogUtil.w(TAG, "setComposerNodesWithTag...");
        if (params.stringArrayOne.size() == nodeNum && params.stringArrayTwo.size() == nodeNum) {
            int resultCode = mRecorder.setVEEffectParams(params);
            try {
                JSONObject obj = new JSONObject();
                obj.put("path", nodePaths != null ? Arrays.toString(nodePaths) : null);
                obj.put("nodeTag", nodeTags != null ? Arrays.toString(nodeTags) : null);
                obj.put("nodeValue", String.valueOf(nodeNum));
                obj.put("resultCode", String.valueOf(resultCode));
                ApplogUtils.onEvent("vesdk_event_recorder_composer", obj, "business", false, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return resultCode;
        }
        VELogUtil.e(TAG,
                "Nodes size=" + params.stringArrayOne.size() + ", tags size=" + params.stringArrayTwo.size()
                        + ", but nodeNum=" + nodeNum);
        return -100;
    }

    public int setComposerResourcePath(String path) {
        return mRecorder.setComposerResourcePath(path);
    }

    public float getComposerNodeValue(String nodePath, String nodeTag) {
        return mRecorder.getComposerNodeValue(nodePath, nodeTag);
    }

    public void attachCameraSettings(VECameraSettings cameraSettings) {
        mRecorder.attachCameraSettings(cameraSettings);
    }

    public void capture(final VECaptureRequest request) {
        // The capture stream is on by default. Only when it is switched off can a camera-source
        // request be served by a preview screenshot.
        boolean enableCaptureStream = LogUtils.getConfigValue("ve_enable_camera_capture_stream", true);
        ICameraCapture currentCameraCapture = getCurrentCameraCapture();
        // 是否可以用预览帧截图代替相机拍照
        boolean useShotScreen;
        // With a camera, a screenshot may replace the photo only when the flash is off or in torch
        // mode. It is also ruled out when night enhancement is requested, YUV buffer capture is
        // enabled, or a picture-taken proxy is set. Without a camera capture it is allowed at this
        // point.
        if (currentCameraCapture != null) {
            VECameraSettings.CAMERA_FLASH_MODE flashMode = currentCameraCapture.getFlashMode();
            useShotScreen = flashMode == VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF
                    || flashMode == VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH;
            if (request.getNightEnhanceConfig() != null) {
                useShotScreen = false;
            }
            if (LogUtils.getConfigValue("ve_enable_yuv_buffer_capture", false)) {
                useShotScreen = false;
            }
            if (mRecorder.getPictureTakenProxyListener() != null) {
                useShotScreen = false;
            }
        } else {
            useShotScreen = true;
        }
        // With the stream off, a screenshot also needs a known preview render rectangle.
        if (!enableCaptureStream && mRecorder.getPreviewRenderRect() == null) {
            useShotScreen = false;
        }
        // && binds before ||. The screenshot path is taken for a camera-source request (frame
        // source 0) when the stream is off and a screenshot is allowed, or whenever the request
        // forces the preview source, as the camera-failure fallback does.
        if (request.getFrameSource() == 0 && !enableCaptureStream && useShotScreen || request.isForceUseFramePreviewSource()) {
            int imageWidth = request.getImageWidth();
            int imageHeight = request.getImageHeight();
            // A nonpositive requested size is replaced by the preview rectangle's width and height
            // (indices 2 and 3). When the camera photo is wider than that, the width moves to the
            // photo's height, kept between 1 and 2 times the preview width, and the height keeps
            // the preview aspect. For example, preview 1080x1920 with photo 4000x3000 gives 3000,
            // capped to 2160x3840, and a 1440x1080 photo gives 1080x1920.
            if (imageWidth <= 0 || imageHeight <= 0) {
                int[] previewRenderRect = mRecorder.getPreviewRenderRect();
                VESize pictureSize;
                if (currentCameraCapture != null) {
                    pictureSize = currentCameraCapture.getPictureSize();
                } else {
                    pictureSize = null;
                }
                if (previewRenderRect != null) {
                    VELogUtil.i(TAG, "previewRenderRect: " + Arrays.toString(previewRenderRect));
                    imageWidth = previewRenderRect[2];
                    imageHeight = previewRenderRect[3];
                    if (pictureSize != null && pictureSize.width > imageWidth) {
                        // 截图宽度取相机照片的短边，限制在预览宽度的 1~2 倍之间
                        int targetWidth = pictureSize.height;
                        if (targetWidth < imageWidth) {
                            targetWidth = imageWidth;
                        } else if (targetWidth / 2 > imageWidth) {
                            targetWidth = imageWidth * 2;
                        }
                        imageHeight = (int) (targetWidth * 1.0f * imageHeight / imageWidth);
                        imageWidth = targetWidth;
                    }
                }
            }
            VELogUtil.w(TAG, "disable camera capture stream...w: " + imageWidth + ", h: " + imageHeight);
            // Only a positive size leads to a screenshot. Otherwise onImageError is sent with
            // STATE_CAMERA and ERR_CODE_PIC_FAILED (0, -1000).
            if (imageWidth > 0 && imageHeight > 0) {
                // The value 1 is set by the camera-failure fallback. Detection moves to place 2
                // for the screenshot, and the marker is reset to -1 afterwards, because
                // enableFaceBeautifyDetect itself stores 2.
                if (mFaceBeautifyDetectIndex == 1) {
                    enableFaceBeautifyDetect(2);
                    mFaceBeautifyDetectIndex = -1;
                }
                // Frame source 1 is the screenshot source, the same source the else branch handles
                // for direct screenshot requests.
                request.setFrameSource(1);
                final int finalWidth = imageWidth;
                final int finalHeight = imageHeight;
                // Maps the screenshot result onto the capture callback. On success, onShutter gets
                // the computed size, onImageRenderPending gets the bitmap's size, and
                // onImageRenderSuccess gets the bitmap with no VEFrame. A null bitmap or a
                // negative code becomes onImageError with STATE_RENDER (1).
                shotScreen(imageWidth, imageHeight, request.isNeedEffectRender(), new IBitmapShotScreenCallback() {
                    @Override
                    public void onShotScreen(Bitmap img, int errCode) {
                        IBitmapCaptureCallback captureCallback = request.getBitmapCaptureCallback();
                        if (captureCallback != null) {
                            if (img != null && errCode >= 0) {
                                captureCallback.onShutter(finalWidth, finalHeight);
                                captureCallback.onImageRenderPending(img.getWidth(), img.getHeight());
                                captureCallback.onImageRenderSuccess(img, null);
                                return;
                            }
                            captureCallback.onImageError(1, errCode);
                        }
                    }
                }, request.isNeedOriginPic(), request.getVeFrameShotScreenCallback(), false,
                        request.isEnableUpscaleShot());
                return;
            }
            IBitmapCaptureCallback captureCallback = request.getBitmapCaptureCallback();
            if (captureCallback != null) {
                captureCallback.onImageError(0, -1000);
            }
        } else {
            // Camera source: night enhancement, when configured, is handled by the engine and ends
            // the call.
            if (request.getFrameSource() == 0) {
                if (request.getNightEnhanceConfig() != null) {
                    mRecorder.captureNightEnhance(request.getNightEnhanceConfig(), request.getBitmapCaptureCallback());
                    return;
                }
                final IBitmapCaptureCallback callback = request.getBitmapCaptureCallback();
                // Read once here; the wrapper consults it when the camera stage fails.
                final boolean shotScreenAfterCaptureFailed = request.isEnableShotScreenAfterCaptureFailed();
                capture(request.getImageDegree(), request.isNeedPreviewAfterCapture(),
                        request.isPreventRenderAfterRender(), request.getLightSoftCallback(),
                        new IBitmapCaptureCallback() {
                            @Override
                            public void onImageRenderPending(int w, int h) {
                                if (callback != null) {
                                    callback.onImageRenderPending(w, h);
                                }
                            }

                            @Override
                            public void onImageError(int state, int errCode) {
                                // Camera-stage failure with fallback enabled. Beautify detection
                                // is set to place 1, the size is cleared so it is recomputed from
                                // the preview rectangle, the preview source is forced, and capture
                                // runs again, now on the screenshot path. The caller's
                                // onImageError is not called for this failure.
                                if (state == 0 && shotScreenAfterCaptureFailed) {
                                    VELogUtil.w(TAG, "camera capture failed, use shot screen...");
                                    VERecorder.this.enableFaceBeautifyDetect(1);
                                    request.setImageWidth(0);
                                    request.setImageHeight(0);
                                    request.setForceUseFramePreviewSource(true);
                                    VERecorder.this.capture(request);
                                    return;
                                }
                                if (callback != null) {
                                    callback.onImageError(state, errCode);
                                }
                            }

                            @Override
                            public void onImageRenderSuccess(Bitmap img, VEFrame veImg) {
                                if (callback != null) {
                                    callback.onImageRenderSuccess(img, veImg);
                                }
                            }

                            @Override
                            public void onShutter(int state, int param) {
                                if (callback != null) {
                                    callback.onShutter(state, param);
                                }
                            }
                        });
                return;
            }
            // Screenshot source. When a proxy listener is set, it supplies the frame, which is
            // rendered back and delivered with code 0, and a nonzero render state is delivered as
            // a null bitmap with that state. Without a proxy, a plain screenshot of the requested
            // size is taken. Frame sources other than 0 and 1 produce no callback.
            if (request.getFrameSource() == 1) {
                OnPictureTakenProxyListener pictureTakenProxyListener = mRecorder.getPictureTakenProxyListener();
                if (pictureTakenProxyListener != null) {
                    ImageFrame frame = pictureTakenProxyListener.proxy(request.getImageWidth(),
                            request.getImageHeight());
                    final IBitmapShotScreenCallback callback = request.getBitmapShotScreenCallback();
                    renderFrame(frame.bitmap, 0, 0, true, new VEFrameRenderCallback() {
                        @Override
                        public void onResult(Bitmap result) {
                            if (callback != null) {
                                callback.onShotScreen(result, 0);
                            }
                        }

                        @Override
                        public void onState(int state) {
                            if (callback != null && state != 0) {
                                callback.onShotScreen(null, state);
                            }
                        }
                    });
                    return;
                }
                shotScreen(request.getImageWidth(), request.getImageHeight(), request.isNeedEffectRender(),
                        request.getBitmapShotScreenCallback(), request.isNeedOriginPic(),
                        request.getVeFrameShotScreenCallback(), false, request.isEnableUpscaleShot());
            }
        }
    }

    public void capture(final int width, final int height, int degree, boolean needPreviewAfterCapture,
                        boolean preventRenderAfterRender, ILightSoftCallback lightSoftCallback,
                        final IBitmapCaptureCallback callback) {
        // Only errors are reported, as a shot-screen event with the requested size and the error
        // code. The other callbacks pass through, and a null callback is tolerated.
        mRecorder.capture(width, height, degree, needPreviewAfterCapture, preventRenderAfterRender, lightSoftCallback,
                new IBitmapCaptureCallback() {
                    @Override
                    public void onImageRenderPending(int w, int h) {
                        if (callback != null) {
                            callback.onImageRenderPending(w, h);
                        }
                    }

                    @Override
                    public void onImageError(int state, int errCode) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("width", width);
                            obj.put("height", height);
                            obj.put("tag", "capture");
                            obj.put("resultCode", errCode);
                            if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                                ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", obj, "business", false, true);
                            } else {
                                ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", obj, "business");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onImageError(state, errCode);
                        }
                    }

                    @Override
                    public void onImageRenderSuccess(Bitmap img, VEFrame veImg) {
                        if (callback != null) {
                            callback.onImageRenderSuccess(img, veImg);
                        }
                    }

                    @Override
                    public void onShutter(int state, int param) {
                        if (callback != null) {
                            callback.onShutter(state, param);
                        }
                    }
                });
    }

    public void capture(int degree, boolean needPreviewAfterCapture, boolean preventRenderAfterRender,
                        ILightSoftCallback lightSoftCallback, IBitmapCaptureCallback callback) {
        mRecorder.capture(degree, needPreviewAfterCapture, preventRenderAfterRender, lightSoftCallback, callback);
    }

    public void changeDuetVideo(String videoPath, String audioPath) {
        mRecorder.changeDuetVideo(videoPath, audioPath);
    }

    public void changeRecordContentType(VEPreviewSettings.VERecordContentType contentType) {
        mRecorder.changeRecordContentType(contentType);
    }

    public void changeRecordMode(VERecordMode recordMode) {
        mRecorder.changeRecordMode(recordMode);
    }

    public void chooseSlamFace(int faceIndex) {
        mRecorder.chooseSlamFace(faceIndex);
    }

    public void clearAllFrags() {
        mRecorder.clearAllFrags();
    }

    /**
     * Deprecated. It ignores the color and returns 0 without calling the engine; clearDisplayColor
     * is the variant that reaches the engine.
     */
    @Deprecated
    public int clearDisplay(int color) {
        return 0;
    }

    public void clearDisplayColor(int red, int green, int blue, int alpha) {
        mRecorder.clearDisplayColor(red, green, blue, alpha);
    }

    public void clearLandMarkDetectListener() {
        mRecorder.clearLandMarkDetectListener();
    }

    public void clearRecorderStateListener() {
        mRecorder.clearRecorderStateListener();
    }

    public String[] concat(int mode, String description, String comment, int extraFlag) {
        // Fresh output paths are generated, and any files already at those paths are deleted, so
        // an earlier result cannot be mistaken for this one.
        mResManager.genConcatSegmentVideoPath();
        mResManager.genConcatSegmentAudioPath();
        String concatSegmentVideoPath = mResManager.getConcatSegmentVideoPath();
        String concatSegmentAudioPath = mResManager.getConcatSegmentAudioPath();
        VEFileUtils.deleteFile(concatSegmentVideoPath);
        VEFileUtils.deleteFile(concatSegmentAudioPath);
        // In duet mode, the engine's duet audio path, when non-null, replaces the generated audio
        // path, and that path is also what the returned array carries.
        if (getCurRecordMode() == VERecordMode.DUET) {
            String duetAudioPath = mRecorder.getDuetAudioPath();
            if (duetAudioPath != null) {
                concatSegmentAudioPath = duetAudioPath;
            }
        } else {
            getCurRecordMode();
        }
        int resultCode = mRecorder.concat(concatSegmentVideoPath, concatSegmentAudioPath, mode, description, comment,
                extraFlag);
        // A nonnegative code counts as success and returns {videoPath, audioPath}. Otherwise
        // throwVEException is called with the code, and null is returned only if that call does
        // not throw.
        if (resultCode >= 0) {
            return new String[]{concatSegmentVideoPath, concatSegmentAudioPath};
        }
        VEException.throwVEException(resultCode, StringUtils.concatInt(resultCode, "concat failed: "));
        return null;
    }

    public String[] concat(int mode, String description, String comment) {
        // extraFlag defaults to -1.
        return concat(mode, description, comment, -1);
    }

    public String[] concat() {
        // Mode 0 with an empty description and comment.
        return concat(0, "", "");
    }

    public void concatAsync(int mode, String description, String comment, final VEListener.VEConcatListener listener,
                            int extraFlag) {
        // Path generation can throw VEException. That ends the call with listener code -108 and
        // empty paths, without touching the engine or any files.
        try {
            mResManager.genConcatSegmentVideoPath();
            mResManager.genConcatSegmentAudioPath();
        } catch (VEException e) {
            TELogUtils.e(TAG, "No need to concat because: " + e.getMsgDes());
            if (listener != null) {
                listener.onDone(-108, "", "");
            }
            return;
        }
        final String concatSegmentVideoPath = mResManager.getConcatSegmentVideoPath();
        final String concatSegmentAudioPath = mResManager.getConcatSegmentAudioPath();
        final String videoCopyTmp = StringUtils.concat(concatSegmentVideoPath, ".tmp");
        final String audioCopyTmp = concatSegmentAudioPath + ".tmp";
        // Stale backups are cleared, then the current outputs are renamed to .tmp so a failed
        // concat can be undone. After a successful concat the .tmp files stay until the next call
        // deletes them.
        VEFileUtils.deleteFile(videoCopyTmp);
        VEFileUtils.deleteFile(audioCopyTmp);
        // 先备份上一次的合成文件，合成失败时恢复
        VEFileUtils.renameFile(concatSegmentVideoPath, videoCopyTmp);
        VEFileUtils.renameFile(concatSegmentAudioPath, audioCopyTmp);
        if (getCurRecordMode() != VERecordMode.DUET) {
            getCurRecordMode();
        }
        mRecorder.concatAsync(concatSegmentVideoPath, concatSegmentAudioPath, mode, description, comment,
                new VEListener.VECallListener() {
                    @Override
                    public void onDone(int res) {
                        // A missing video output with a backup present counts as failure, and the
                        // video backup is restored. The audio backup is restored only inside this
                        // branch, and only when no new audio file exists. The listener receives
                        // the result code and both paths in every case.
                        if (!VEFileUtils.exists(concatSegmentVideoPath) && VEFileUtils.exists(videoCopyTmp)) {
                            VEFileUtils.renameFile(videoCopyTmp, concatSegmentVideoPath);
                            if (!VEFileUtils.exists(concatSegmentAudioPath) && VEFileUtils.exists(audioCopyTmp)) {
                                VEFileUtils.renameFile(audioCopyTmp, concatSegmentAudioPath);
                            }
                            TELogUtils.i(TAG, "Concat failed. Restore concat file.");
                        }
                        if (listener != null) {
                            listener.onDone(res, concatSegmentVideoPath, concatSegmentAudioPath);
                        }
                    }
                }, extraFlag);
    }

    public void concatAsync(int mode, String description, String comment, VEListener.VEConcatListener listener) {
        // extraFlag defaults to -1.
        concatAsync(mode, description, comment, listener, -1);
    }

    public void concatAsync(VEListener.VEConcatListener listener) {
        // Mode 0 with an empty description and comment.
        concatAsync(0, "", "", listener);
    }

    public int deleteFrag(int index) {
        return mRecorder.deleteFrag(index);
    }

    public void deleteLastFrag() {
        mRecorder.deleteLastFrag();
    }

    public void deleteLastFrag(VEListener.VECallListener callListener) {
        mRecorder.deleteLastFrag(callListener);
    }

    public void disableRender(boolean disable) {
        mRecorder.disableRender(disable);
    }

    public void enable34To916RatioForEffectRender(boolean enable) {
        mRecorder.enable34To916RatioForEffectRender(enable);
    }

    public void enableAudio(boolean enable) {
        mRecorder.enableAudio(enable);
    }

    public void enableAudioPlayerFromVE(boolean enable) {
        mRecorder.enableAudioPlayerFromVE(enable);
    }

    public void enableEffectAmazing(boolean enable) {
        mRecorder.enableEffectAmazing(enable);
    }

    public void enableFollowingShotWindowLoopPlayWhenRecord(boolean enable) {
        mRecorder.enableFollowingShotWindowLoopPlayWhenRecord(enable);
    }

    public void enableGetPropTrack(boolean enable) {
        mRecorder.enableGetPropTrack(enable);
    }

    public void enableNewAudioCapture(boolean enable) {
        mRecorder.enableNewAudioCapture(enable);
    }

    public void enablePBO(boolean enable) {
        mRecorder.enablePBO(enable);
    }

    public void enablePictureTestMode(boolean enable) {
        // withEffect defaults to false.
        mRecorder.enablePictureTestMode(enable, false);
    }

    public void enablePictureTestMode(boolean enable, boolean withEffect) {
        mRecorder.enablePictureTestMode(enable, withEffect);
    }

    public void enablePreviewPureColorFakeFrame(boolean enable) {
        mRecorder.enablePreviewPureColorFakeFrame(enable);
    }

    public void enableRecordBGMToMp4(boolean enable) {
        mRecorder.enableRecordBGMToMp4(enable);
    }

    public void enableRecordFlip(boolean enable) {
        mRecorder.enableRecordFlip(enable);
    }

    public void enableSceneRecognition(boolean enable) {
        LogUtils.logInfoFlag("enableSceneRecognition:", TAG, enable);
        mRecorder.enableSceneRecognition(enable);
    }

    public void enableSmartBeauty(boolean enable) {
        mRecorder.enableSmartBeauty(enable);
    }

    public void enableStickerRecognition(boolean enable) {
        LogUtils.logInfoFlag("enableExpressDetect:", TAG, enable);
        mRecorder.enableStickerRecognition(enable);
    }

    public void enableTimestampCallback(boolean enable) {
        mRecorder.enableTimestampCallback(enable);
    }

    public boolean fetchDistortionInfo(VEDistortionInfoCallback callback) {
        return mRecorder.fetchDistortionInfo(callback);
    }

    public VEAudioCapture getAudioCapture() {
        return mRecorder.getAudioCapture();
    }

    public int getBGMTrackIndex() {
        VELogUtil.d(TAG, "bgm index is " + mRecorder.getBGMTrackIndex());
        return mRecorder.getBGMTrackIndex();
    }

    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        return mRecorder.getCameraFacing();
    }

    public VECameraFrameTime getCameraFrameTime() {
        return mRecorder.getCameraFrameTime();
    }

    public float getCameraOpenPreviewFirstNFrameIntervalsAverageMS() {
        return mRecorder.getCameraOpenPreviewFirstNFrameIntervalsAverageMS();
    }

    public VERecordMode getCurRecordMode() {
        return mRecorder.getCurRecordMode();
    }

    public VERenderContext getCurVERenderContext() {
        return mRecorder.getCurVERenderContext();
    }

    public VEDisplaySettings getDisplaySettings() {
        return mRecorder.getDisplaySettings();
    }

    public int getDuetAVTrackIndex(int trackType) {
        return mRecorder.getDuetAVTrackIndex(trackType);
    }

    public IEffect getEffect() {
        return mRecorder.getEffect();
    }

    public VEEffectFrameCostStatistics getEffectFrameCostStatistics() {
        return mRecorder.getEffectFrameCostStatistics();
    }

    public VEFrame getFrameByConfig(FrameConfig config) {
        return mRecorder.getFrameByConfig(config);
    }

    /**
     * Logged, then the engine's map buffer is returned.
     */
    public VEMapBufferInfo getIntermediatePathFromEffect() {
        VELogUtil.i(TAG, "get intermediate path from effect");
        return mRecorder.getMapBuffer();
    }

    public MediaRecordPresenter getInternalRecorder() {
        return mRecorder.getInternalRecorder();
    }

    public VERecordPerformanceData getLastPerformanceData() {
        return mRecorder.getLastPerformanceData();
    }

    public int getLastRecordFrameNum() {
        return mRecorder.getLastRecordFrameNum();
    }

    @Deprecated
    public float getMaxZoom() {
        return mRecorder.getMaxZoom();
    }

    public int getMicState() {
        // Without an engine, the mic state reads 0.
        if (mRecorder == null) {
            return 0;
        }
        return mRecorder.getMicState();
    }

    public IVERecordMotionPhotoControl getMotionPhotoControl() {
        return mRecorder.getMotionPhotoControl();
    }

    public long getPrePlayTimeStamp() {
        return mRecorder.getPrePlayTimeStamp();
    }

    public float getPreviewAvgRenderFps() {
        return mRecorder.getPreviewAvgRenderFps();
    }

    public float getPreviewDropFps() {
        return mRecorder.getPreviewDropFps();
    }

    public float getPreviewFirstNFrameIntervalsAverageMS() {
        return mRecorder.getPreviewFirstNFrameIntervalsAverageMS();
    }

    public int getPreviewFrame(final VEGetFrameSettings settings) {
        // Start time for the duration and total_cost values reported by the wrapper.
        final long getPreviewFrameStartTime = System.currentTimeMillis();
        VEGetFrameSettings.Builder builder = new VEGetFrameSettings.Builder(settings);
        final VEGetFrameSettings.IGetFrameCallback originalListener = settings.getGetFrameCallback();
        // When the caller supplied a frame callback, a wrapper is set on the builder. For a
        // VEFrame result it reports a shot-screen event, adding the duration only in normal and HD
        // modes, before the caller's callback runs. For a pixel-array result it calls the caller
        // first and then the optional on-info callback with a map of mode, effect type, target
        // size and total cost.
        if (originalListener != null) {
            builder.setGetFrameCallback(new VEGetFrameSettings.IGetFrameCallback() {
                @Override
                public void onResult(VEFrame frame, int ret) {
                    try {
                        JSONObject obj = new JSONObject();
                        if (settings.getTargetResolution() != null) {
                            obj.put("width", settings.getTargetResolution().width);
                            obj.put("height", settings.getTargetResolution().height);
                        }
                        if (settings.getGetFrameType().equals(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                                || settings.getGetFrameType()
                                .equals(VEGetFrameSettings.VEGetFrameType.HD_GET_FRAME_MODE)) {
                            obj.put("is_effect",
                                    settings.getEffectType().equals(VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT));
                            obj.put("duration", System.currentTimeMillis() - getPreviewFrameStartTime);
                        }
                        obj.put("resultCode", ret);
                        ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", obj, "business");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    originalListener.onResult(frame, ret);
                }

                @Override
                public void onResult(int[] data, int width, int height) {
                    HashMap<String, String> info = new HashMap<>();
                    info.put("capture_mode", String.valueOf(settings.getGetFrameType().ordinal()));
                    info.put("enable_effect", String.valueOf(settings.getEffectType().ordinal()));
                    info.put("camera_photo_size", String.valueOf(settings.getTargetResolution()));
                    info.put("total_cost", String.valueOf(System.currentTimeMillis() - getPreviewFrameStartTime));
                    originalListener.onResult(data, width, height);
                    if (settings.getGetFrameOnInfoCallback() != null) {
                        settings.getGetFrameOnInfoCallback().onInfo(info);
                    }
                }
            });
        }
        VEGetFrameSettings.IGetOriginFrameCallback getOriginFrameCallback = settings.getGetOriginFrameCallback();
        // An origin-frame callback routes the request to the engine's origin variant; otherwise
        // the plain preview-frame call is used.
        if (getOriginFrameCallback != null) {
            return mRecorder.getPreviewFrameWithOrigin(settings);
        }
        return mRecorder.getPreviewFrame(settings);
    }

    public int getPreviewLagCount() {
        return mRecorder.getPreviewLagCount();
    }

    public int getPreviewLagMaxDuration() {
        return mRecorder.getPreviewLagMaxDuration();
    }

    public int getPreviewLagTotalDuration() {
        return mRecorder.getPreviewLagTotalDuration();
    }

    public float getPreviewRenderFps() {
        return mRecorder.getPreviewRenderFps();
    }

    @Deprecated
    public int[] getPreviewRenderRect() {
        return mRecorder.getPreviewRenderRect();
    }

    public int getPreviewSeriousLagCount() {
        return mRecorder.getPreviewSeriousLagCount();
    }

    public int getPreviewSubLagCount() {
        return mRecorder.getPreviewSubLagCount();
    }

    public float getPreviewSubRenderFps() {
        return mRecorder.getPreviewSubRenderFps();
    }

    public long getRealSegmentFrameTimeUS() {
        return mRecorder.getRealSegmentFrameTimeUS();
    }

    public float getRecordAvgRenderFps() {
        return mRecorder.getRecordAvgRenderFps();
    }

    public int getRecordCount() {
        return mRecorder.getRecordCount();
    }

    public VERecordDraft getRecordDraft() {
        return mRecorder.getRecordDraft();
    }

    public float getRecordFirstNFrameIntervalsAverageMS() {
        return mRecorder.getRecordFirstNFrameIntervalsAverageMS();
    }

    public int getRecordLagCount() {
        return mRecorder.getRecordLagCount();
    }

    public int getRecordLagMaxDuration() {
        return mRecorder.getRecordLagMaxDuration();
    }

    public int getRecordLagTotalDuration() {
        return mRecorder.getRecordLagTotalDuration();
    }

    public double getRecordPreviewFpsEnd() {
        return mRecorder.getRecordPreviewFpsEnd();
    }

    public double getRecordPreviewFpsStart() {
        return mRecorder.getRecordPreviewFpsStart();
    }

    public float getRecordRenderDropFps() {
        return mRecorder.getRecordRenderDropFps();
    }

    public float getRecordRenderFps() {
        return mRecorder.getRecordRenderFps();
    }

    public IVERecordScanControl getRecordScanControl() {
        return mRecorder.getRecordScanControl();
    }

    public int getRecordSeriousLagCount() {
        return mRecorder.getRecordSeriousLagCount();
    }

    public int getRecordStatus() {
        return mRecorder.getRecordStatus();
    }

    public float getRecordWriteFps() {
        return mRecorder.getRecordWriteFps();
    }

    public String[] getRecordedVideoPaths() {
        return mRecorder.getRecordedVideoPaths();
    }

    public IVERecModelControl getRecorderModelControl() {
        return mRecorder.getRecorderModelControl();
    }

    public IVERecPlayControl getRecorderPrePlayControl() {
        return mRecorder.getRecorderPrePlayControl();
    }

    public VERenderView getRenderView() {
        return mRecorder.getRenderView();
    }

    public VERecorderResManager getResManager() {
        return mResManager;
    }

    public long getSegmentAudioLength() {
        return mRecorder.getSegmentAudioUS();
    }

    public long getSegmentAudioPlayBackTimestamp() {
        return mRecorder.getSegmentAudioPlayBackTimestamp();
    }

    public long getSegmentFrameTimeUS() {
        return mRecorder.getSegmentFrameTimeUS();
    }

    public int getSlamFaceCount() {
        return mRecorder.getSlamFaceCount();
    }

    public boolean getSmallWindowSnapshot(int width, int height, VESmallWindowSnapshotListener listener) {
        // A nonpositive width or height returns false without calling the engine.
        if (width > 0 && height > 0) {
            return mRecorder.getSmallWindowSnapshot(width, height, listener);
        }
        kotlin.ranges.a_2.k("invalid width or height...");
        return false;
    }

    public Object getStyleAudioProxy() {
        return mRecorder.getStyleAudioProxy();
    }

    public Object getStyleProxy() {
        return mRecorder.getStyleProxy();
    }

    public VEAudioCaptureSettings getSuggestionSettingsForKaraoke() {
        return mRecorder.getSuggestionSettingsForKaraoke();
    }

    public ITEVideoController getVideoController() {
        return mRecorder.getVideoController();
    }

    public VEVideoEncodeSettings getVideoEncodeSettings() {
        return mRecorder.getVideoEncodeSettings();
    }

    public void handleEffectAudio(boolean enable, long startTime) {
        mRecorder.handleEffectAudio(enable, startTime);
    }

    public boolean isGestureRegistered(VEGestureEvent event) {
        return mRecorder.isGestureRegistered(event);
    }

    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        return mRecorder.isSupportWideAngle(cameraType);
    }

    public int loadDraft(VERecordDraft draft) {
        return mRecorder.loadDraft(draft);
    }

    public void notifyFollowShotSurfaceChanged(Surface surface, int width, int height, boolean changed) {
        mRecorder.notifyFollowShotSurfaceChanged(surface, width, height, changed);
    }

    public void notifySurfaceChanged(int format, int width, int height, boolean changed) {
        mRecorder.notifySurfaceChanged(format, width, height, changed);
    }

    public void pauseMediaRecord() {
        mRecorder.pauseMediaRecord();
    }

    public int pausePlayTrack(int trackType, int trackIndex) {
        return mRecorder.pausePlayTrack(trackType, trackIndex);
    }

    public int pausePrePlay() {
        return mRecorder.pausePrePlay();
    }

    public void pauseRenderAsync(VEListener.VECallListener callListener) {
        mRecorder.pauseRenderAsync(callListener);
    }

    @Deprecated
    public void pauseSlamAudio(boolean pause) {
        // Deprecated alias for pauseEffectAudio.
        pauseEffectAudio(pause);
    }

    public void preventTextureRender(boolean prevent) {
        mRecorder.preventTextureRender(prevent);
    }

    public boolean previewDuetVideo() {
        return mRecorder.previewDuetVideo();
    }

    public boolean processTouchEvent(VETouchPointer pointer, int pointerCount) {
        // Requires a pointer that carries an event and a nonnegative count; otherwise it returns
        // false without calling the engine.
        if (pointer.getEvent() != null && pointerCount >= 0) {
            return mRecorder.processTouchEvent(pointer, pointerCount);
        }
        return false;
    }

    public int processTouchEvent(float x, float y) {
        return mRecorder.processTouchEvent(x, y);
    }

    public int queryZoomAbility() {
        return mRecorder.queryZoomAbility();
    }

    public void removeLandMarkDetectListener(VELandMarkDetectListener listener) {
        mRecorder.removeLandMarkDetectListener(listener);
    }

    @Deprecated
    public void removeRecorderStateListener(VEListener.VERecorderStateExtListener listener) {
        mRecorder.removeRecorderStateListener(listener);
    }

    public void removeSlamDetectListener(VESlamDetectListener listener) {
        mRecorder.removeSlamDetectListener(listener);
    }

    public int removeTrack(int trackType, int trackIndex) {
        return mRecorder.removeTrack(trackType, trackIndex);
    }

    public void resetCameraFrameTime() {
        mRecorder.resetCameraFrameTime();
    }

    public void resetEffectFrameCostStatistics() {
        mRecorder.resetEffectFrameCostStatistics();
    }

    public int resetResManager(VERecorderResManager resManager) {
        // The local reference changes only when the engine accepts the new manager with 0. On any
        // other code the old manager stays and keeps serving the concat paths and onDestroy.
        int resultCode = mRecorder.changeResManager(resManager);
        if (resultCode == 0) {
            this.mResManager = resManager;
        }
        return resultCode;
    }

    public void resumeMediaRecord() {
        mRecorder.resumeMediaRecord();
    }

    public int seekTrack(int trackType, int trackIndex, long timestamp) {
        return mRecorder.seekTrack(trackType, trackIndex, timestamp);
    }

    public int setAlgorithmPreConfig(int algorithmType, int config) {
        return mRecorder.setAlgorithmPreConfig(algorithmType, config);
    }

    public void setBgmMute(boolean mute) {
        mRecorder.setBgmMute(mute);
    }

    public void setCameraClose(boolean close) {
        mRecorder.setCameraClose(close);
    }

    @Deprecated
    public void setCameraFirstFrameOptimize(boolean enable) {
        mRecorder.setCameraFirstFrameOptimize(enable);
    }

    public void setCameraZoomListener(VECameraZoomListener listener) {
        mRecorder.setCameraZoomListener(listener);
    }

    public void setDLEEnable(boolean enable) {
        mRecorder.setDLEEnable(enable);
    }

    public void setDisplayBlendFrameParam(VEBlendFrameParams params) {
        mRecorder.setDisplayBlendFrameParam(params);
    }

    public int setDisplaySettings(VEDisplaySettings displaySettings) {
        return mRecorder.setDisplaySettings(displaySettings);
    }

    public void setDropFrame(int dropFrame) {
        mRecorder.setDropFrame(dropFrame);
    }

    public void setDuetVideoCompleteCallback(Runnable completeCallback) {
        mRecorder.setDuetVideoCompleteCallback(completeCallback);
    }

    public boolean setEffectAudioManagerCallback(AudioManagerCallback callback) {
        return mRecorder.setEffectAudioManagerCallback(callback);
    }

    public void setEffectBgmEnable(boolean enable) {
        mRecorder.setEffectBgmEnable(enable);
    }

    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mRecorder.setEffectMessageListener(listener);
    }

    public void setEffectSlamEnable(boolean enable) {
        mRecorder.setEffectSlamEnable(enable);
    }

    public void setFollowingShotWindowsBackground(int r, int g, int b, int a) {
        if (r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255 || a < 0 || a > 255) {
            VELogUtil.e(TAG, "setFollowingShotWindowsBackground invalid param.");
        }
        mRecorder.setFollowingShotWindowsBackground(r, g, b, a);
    }

    public void setFrameEffectCallback(VEFrameEffectCallback callback) {
        mRecorder.setFrameEffectCallback(callback);
    }

    public void setImageExposure(float exposure) {
        mRecorder.setImageExposure(exposure);
    }

    public int setMultiCamMode(VEMulticamMode multicamMode) {
        return mRecorder.setMultiCamMode(multicamMode);
    }

    public int setMultiCamModeAsync(VEMulticamMode multicamMode) {
        return mRecorder.setMultiCamModeAsync(multicamMode);
    }

    @Deprecated
    public void setOnFrameAvailableListener(final OnFrameAvailableListener listener) {
        // A null listener clears the extended listener. Otherwise an adapter asks for RGBA8
        // frames.
        setOnFrameAvailableListenerExt(listener == null ? null : new OnFrameAvailableListenerExt() {
            @Override
            public void OnFrameAvailable(VEFrame frame) {
                if (listener == null) {
                    return;
                }
                // Only RGBA8 texture frames are unpacked into context, texture id, size and
                // timestamp, with format 10 (FORMAT_TEXTURE_2D). Any other frame, or a null one,
                // is reported as a null context with zeros.
                if (frame != null && frame.getFormat() == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8) {
                    VEFrame.TextureFrame textureFrame = (VEFrame.TextureFrame) frame.getFrame();
                    listener.OnFrameAvailable(textureFrame.getContext(), textureFrame.getTexID(), 10, frame.getWidth(),
                            frame.getHeight(), frame.getTimeStamp());
                    return;
                }
                listener.OnFrameAvailable(null, 0, 10, 0, 0, 0L);
            }

            @Override
            public Config config() {
                Config config = new Config();
                config.format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
                // shouldFrameRendered is taken from the listener on each config() call.
                config.shouldFrameRendered = listener != null && listener.shouldFrameRendered();
                return config;
            }
        });
    }

    @Deprecated
    public void setOnFrameAvailableListener(final OnFrameAvailableListenerNew listener) {
        // Same adaptation as the older listener, with the segment frame time added as the last
        // argument.
        setOnFrameAvailableListenerExt(listener == null ? null : new OnFrameAvailableListenerExt() {
            @Override
            public void OnFrameAvailable(VEFrame frame) {
                if (listener == null) {
                    return;
                }
                if (frame != null && frame.getFormat() == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8) {
                    VEFrame.TextureFrame textureFrame = (VEFrame.TextureFrame) frame.getFrame();
                    EGLContext context = textureFrame.getContext();
                    int texID = textureFrame.getTexID();
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    long timeStamp = frame.getTimeStamp();
                    // The segment frame time is read from the engine at delivery, and a null
                    // engine gives 0.
                    TERecorderBase recorder = VERecorder.this.mRecorder;
                    listener.OnFrameAvailable(context, texID, 10, width, height, timeStamp,
                            recorder != null ? recorder.getSegmentFrameTimeUS() : 0L);
                    return;
                }
                listener.OnFrameAvailable(null, 0, 10, 0, 0, 0L, 0L);
            }

            @Override
            public Config config() {
                Config config = new Config();
                config.format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
                config.shouldFrameRendered = listener != null && listener.shouldFrameRendered();
                return config;
            }
        });
    }

    /**
     * Both deprecated frame-listener setters end here with their adapters.
     */
    public void setOnFrameAvailableListenerExt(OnFrameAvailableListenerExt listenerExt) {
        mRecorder.setOnFrameAvailableListenerExt(listenerExt);
    }

    public void setOnPictureTakenProxyListener(OnPictureTakenProxyListener listener) {
        mRecorder.setOnPictureTakenProxyListener(listener);
    }

    public void setPreviewDuetVideoPaused(boolean paused) {
        mRecorder.setPreviewDuetVideoPaused(paused);
    }

    public void setPreviewRadioListener(VEPreviewRadioListener listener) {
        mRecorder.setPreviewRadioListener(listener);
    }

    public void setPreviewRotation(int rotation) {
        // Reduced modulo 360: 450 becomes 90, while a negative value keeps its sign, so -90 stays
        // -90.
        mRecorder.setPreviewRotation(rotation % 360);
    }

    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {
        mRecorder.setReactPosMarginInVideoRecordPixel(left, top, right, bottom);
    }

    public boolean setReactionMaskImagePath(String maskImagePath, boolean flip) {
        return mRecorder.setReactionMaskImagePath(maskImagePath, flip);
    }

    @TobAuth(func = -1719233118)
    public int setRecordBGM(String bgmPath, int startTime, int endTime, int loopCount) {
        return mRecorder.setRecordBGM(bgmPath, startTime, endTime, loopCount);
    }

    public void setRecordMode(int mode) {
        mRecorder.setRecordMode(mode);
    }

    public void setRecorderPreviewListener(VEListener.VERecorderPreviewListener listener) {
        mRecorder.setRecorderPreviewListener(listener);
    }

    @Deprecated
    public void setRecorderStateListener(VEListener.VERecorderStateListener listener) {
        mRecorder.setRecorderStateListener(listener);
    }

    public void setSATZoomLisntener(VESATZoomListener listener) {
        mRecorder.setSATZoomListener(listener);
    }

    public void setScanArea(float left, float top, float right, float bottom) {
        mRecorder.setScanArea(left, top, right, bottom);
    }

    public int setSlamFace(Bitmap bitmap) {
        return mRecorder.setSlamFace(bitmap);
    }

    public void setStickerRequestCallback(IStickerRequestCallback callback) {
        mRecorder.setStickerRequestCallback(callback);
    }

    public void setSwapDuetRegion(boolean swap) {
        mRecorder.setSwapDuetRegion(swap);
    }

    public void setSwapReactionRegion(boolean swap) {
        mRecorder.setSwapReactionRegion(swap);
    }

    public void setVideoEncodeRotation(VERotation rotation) {
        // Ordinal times 90: Rotation_0 gives 0, Rotation_90 gives 90, Rotation_180 gives 180 and
        // Rotation_270 gives 270.
        mRecorder.setVideoEncodeRotation(rotation.ordinal() * 90);
    }

    public void setVolume(VEVolumeParam volumeParam) {
        mRecorder.setVolume(volumeParam);
    }

    public void setWaterMark(VEWatermarkParam watermarkParam) {
        // Normalizes the caller's object in place, so the caller sees the reduced rotation
        // afterwards; 450 becomes 90.
        watermarkParam.rotation %= 360;
        mRecorder.setWaterMark(watermarkParam);
    }

    public void shotScreen(final VEShotScreenSettings settings) {
        final long shotScreenStartTime = System.currentTimeMillis();
        // Marks camera use in the editor info before the screenshot starts.
        TEEditorInfo.addInfo("ve_use_camera", 1L);
        VEShotScreenSettings.Builder builder = new VEShotScreenSettings.Builder(settings);
        final IShotScreenCallback originalListener = settings.getScreenCallback();
        // A wrapper for the result-code callback is set on the builder. It reports a shot-screen
        // event, or a take-picture event when the settings ask for a picture, with target size,
        // effect flag and duration. It then calls the caller's callback and finally the optional
        // on-info callback with the info map.
        if (originalListener != null) {
            builder.setShotScreenCallback(new IShotScreenCallback() {
                @Override
                public void onShotScreen(int retCode) {
                    try {
                        JSONObject obj = new JSONObject();
                        String event = "vesdk_event_recorder_shot_screen";
                        if (settings.getTargetResolution() != null) {
                            obj.put("width", settings.getTargetResolution().width);
                            obj.put("height", settings.getTargetResolution().height);
                        }
                        obj.put("resultCode", retCode);
                        if (settings.isTakePicture()) {
                            event = "vesdk_event_recorder_take_picture";
                        }
                        long cost = System.currentTimeMillis() - shotScreenStartTime;
                        obj.put("is_effect", settings.isNeedEffect());
                        obj.put("duration", cost);
                        VELogUtil.i(TAG, "VESDK_COST shotScreen0 cost=" + cost);
                        if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                            ApplogUtils.onEvent(event, obj, "business", false, true);
                        } else {
                            ApplogUtils.onEvent(event, obj, "business");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> info = new HashMap<>();
                    info.put("capture_mode", String.valueOf(settings.isTakePicture()));
                    info.put("enable_effect", String.valueOf(settings.isNeedEffect()));
                    info.put("camera_photo_size", String.valueOf(settings.getTargetResolution()));
                    info.put("total_cost", String.valueOf(System.currentTimeMillis() - shotScreenStartTime));
                    info.put("error_code", String.valueOf(retCode));
                    originalListener.onShotScreen(retCode);
                    if (settings.getOnInfoCallback() != null) {
                        settings.getOnInfoCallback().onInfo(info);
                    }
                }
            });
        }
        final IBitmapShotScreenCallback bitmapOriginalListener = settings.getBitmapCallback();
        // The bitmap callback is wrapped in the same way, with the same event choice and info map.
        if (bitmapOriginalListener != null) {
            builder.setBitmapCallback(new IBitmapShotScreenCallback() {
                @Override
                public void onShotScreen(Bitmap img, int errCode) {
                    try {
                        JSONObject obj = new JSONObject();
                        String event = "vesdk_event_recorder_shot_screen";
                        if (settings.getTargetResolution() != null) {
                            obj.put("width", settings.getTargetResolution().width);
                            obj.put("height", settings.getTargetResolution().height);
                        }
                        obj.put("resultCode", errCode);
                        if (settings.isTakePicture()) {
                            event = "vesdk_event_recorder_take_picture";
                        }
                        long cost = System.currentTimeMillis() - shotScreenStartTime;
                        obj.put("is_effect", settings.isNeedEffect());
                        obj.put("duration", cost);
                        VELogUtil.i(TAG, "VESDK_COST shotScreen1 cost=" + cost);
                        if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                            ApplogUtils.onEvent(event, obj, "business", false, true);
                        } else {
                            ApplogUtils.onEvent(event, obj, "business");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> info = new HashMap<>();
                    info.put("capture_mode", String.valueOf(settings.isTakePicture()));
                    info.put("enable_effect", String.valueOf(settings.isNeedEffect()));
                    info.put("camera_photo_size", String.valueOf(settings.getTargetResolution()));
                    info.put("total_cost", String.valueOf(System.currentTimeMillis() - shotScreenStartTime));
                    info.put("error_code", String.valueOf(errCode));
                    bitmapOriginalListener.onShotScreen(img, errCode);
                    if (settings.getOnInfoCallback() != null) {
                        settings.getOnInfoCallback().onInfo(info);
                    }
                }
            });
        }
        // The VEFrame callback is wrapped only when neither of the other two callbacks is set.
        if (originalListener == null && bitmapOriginalListener == null && settings.getFrameCallback() != null) {
            final IVEFrameShotScreenCallback frameOriginalListener = settings.getFrameCallback();
            builder.setFrameCallback(new IVEFrameShotScreenCallback() {
                @Override
                public void onShotScreen(VEFrame img, int retCode) {
                    try {
                        JSONObject obj = new JSONObject();
                        String event = "vesdk_event_recorder_shot_screen";
                        if (settings.getTargetResolution() != null) {
                            obj.put("width", settings.getTargetResolution().width);
                            obj.put("height", settings.getTargetResolution().height);
                        }
                        obj.put("resultCode", retCode);
                        if (settings.isTakePicture()) {
                            event = "vesdk_event_recorder_take_picture";
                        }
                        long cost = System.currentTimeMillis() - shotScreenStartTime;
                        obj.put("is_effect", settings.isNeedEffect());
                        obj.put("duration", cost);
                        VELogUtil.i(TAG, "VESDK_COST shotScreen2 cost=" + cost);
                        if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                            ApplogUtils.onEvent(event, obj, "business", false, true);
                        } else {
                            ApplogUtils.onEvent(event, obj, "business");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> info = new HashMap<>();
                    info.put("capture_mode", String.valueOf(settings.isTakePicture()));
                    info.put("enable_effect", String.valueOf(settings.isNeedEffect()));
                    info.put("camera_photo_size", String.valueOf(settings.getTargetResolution()));
                    info.put("total_cost", String.valueOf(System.currentTimeMillis() - shotScreenStartTime));
                    info.put("error_code", String.valueOf(retCode));
                    if (frameOriginalListener != null) {
                        frameOriginalListener.onShotScreen(img, retCode);
                    }
                    if (settings.getOnInfoCallback() != null) {
                        settings.getOnInfoCallback().onInfo(info);
                    }
                }
            });
        }
        mRecorder.shotScreen(settings);
    }

    public void shotScreen(String filePath, final int width, final int height, boolean fromCamera,
                           final boolean needEffect, Bitmap.CompressFormat format,
                           final IShotScreenCallback screenCallback, boolean isSync, final boolean isTakePicture) {
        final long shotScreenStartTime = System.currentTimeMillis();
        // The file variant reports before handing the code to the caller. screenCallback is called
        // without a null check, so it has to be non-null.
        mRecorder.shotScreen(filePath, width, height, fromCamera, needEffect, format, new IShotScreenCallback() {
            @Override
            public void onShotScreen(int retCode) {
                try {
                    JSONObject obj = new JSONObject();
                    String event = "vesdk_event_recorder_shot_screen";
                    obj.put("width", width);
                    obj.put("height", height);
                    obj.put("resultCode", retCode);
                    if (isTakePicture) {
                        event = "vesdk_event_recorder_take_picture";
                    }
                    obj.put("is_effect", needEffect);
                    obj.put("duration", System.currentTimeMillis() - shotScreenStartTime);
                    if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                        ApplogUtils.onEvent(event, obj, "business", false, true);
                    } else {
                        ApplogUtils.onEvent(event, obj, "business");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                screenCallback.onShotScreen(retCode);
            }
        }, isSync);
    }

    public void shotScreen(String filePath, final int width, final int height, boolean fromCamera,
                           final boolean needEffect, Bitmap.CompressFormat format,
                           final IShotScreenCallback screenCallback, final boolean isTakePicture) {
        // This variant records camera use first and always runs asynchronously (isSync false).
        TEEditorInfo.addInfo("ve_use_camera", 1L);
        final long shotScreenStartTime = System.currentTimeMillis();
        mRecorder.shotScreen(filePath, width, height, fromCamera, needEffect, format, new IShotScreenCallback() {
            @Override
            public void onShotScreen(int retCode) {
                try {
                    JSONObject obj = new JSONObject();
                    String event = "vesdk_event_recorder_shot_screen";
                    obj.put("width", width);
                    obj.put("height", height);
                    obj.put("resultCode", retCode);
                    if (isTakePicture) {
                        event = "vesdk_event_recorder_take_picture";
                    }
                    obj.put("is_effect", needEffect);
                    obj.put("duration", System.currentTimeMillis() - shotScreenStartTime);
                    if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                        ApplogUtils.onEvent(event, obj, "business", false, true);
                    } else {
                        ApplogUtils.onEvent(event, obj, "business");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                screenCallback.onShotScreen(retCode);
            }
        }, false);
    }

    public void shotScreen(final int width, final int height, boolean fromCamera, final boolean needEffect,
                           final IBitmapShotScreenCallback screenCallback, final boolean isTakePicture) {
        final long shotScreenStartTime = System.currentTimeMillis();
        TEEditorInfo.addInfo("ve_use_camera", 1L);
        // Bitmap variant that passes fromCamera to the engine and reports like the others before
        // calling the non-null screenCallback.
        mRecorder.shotScreen(width, height, fromCamera, needEffect, new IBitmapShotScreenCallback() {
            @Override
            public void onShotScreen(Bitmap img, int errCode) {
                try {
                    JSONObject obj = new JSONObject();
                    String event = "vesdk_event_recorder_shot_screen";
                    obj.put("width", width);
                    obj.put("height", height);
                    obj.put("resultCode", errCode);
                    if (isTakePicture) {
                        event = "vesdk_event_recorder_take_picture";
                    }
                    obj.put("is_effect", needEffect);
                    obj.put("duration", System.currentTimeMillis() - shotScreenStartTime);
                    if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                        ApplogUtils.onEvent(event, obj, "business", false, true);
                    } else {
                        ApplogUtils.onEvent(event, obj, "business");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                screenCallback.onShotScreen(img, errCode);
            }
        });
    }

    public void shotScreen(final int width, final int height, final boolean needEffect,
                           final IBitmapShotScreenCallback screenCallback, boolean needOriginPic,
                           IVEFrameShotScreenCallback frameCallback, final boolean isTakePicture,
                           boolean enableUpscaleShot) {
        final long shotScreenStartTime = System.currentTimeMillis();
        // isTakePicture only chooses the event name. needOriginPic, the frame callback and
        // enableUpscaleShot go straight to the engine.
        mRecorder.shotScreen(width, height, needEffect, new IBitmapShotScreenCallback() {
            @Override
            public void onShotScreen(Bitmap img, int errCode) {
                try {
                    JSONObject obj = new JSONObject();
                    String event = "vesdk_event_recorder_shot_screen";
                    obj.put("width", width);
                    obj.put("height", height);
                    obj.put("resultCode", errCode);
                    if (isTakePicture) {
                        event = "vesdk_event_recorder_take_picture";
                    }
                    obj.put("is_effect", needEffect);
                    obj.put("duration", System.currentTimeMillis() - shotScreenStartTime);
                    if (VEConfigCenter.getInstance().getValue("ve_enable_report_business", false)) {
                        ApplogUtils.onEvent(event, obj, "business", false, true);
                    } else {
                        ApplogUtils.onEvent(event, obj, "business");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                screenCallback.onShotScreen(img, errCode);
            }
        }, needOriginPic, frameCallback, enableUpscaleShot);
    }

    public void shotScreen(int width, int height, boolean needEffect, IBitmapShotScreenCallback screenCallback,
                           boolean needOriginPic, IVEFrameShotScreenCallback frameCallback, boolean isTakePicture) {
        // enableUpscaleShot defaults to true.
        shotScreen(width, height, needEffect, screenCallback, needOriginPic, frameCallback, isTakePicture, true);
    }

    public void startAudioRecorder(Cert cert) {
        mRecorder.startAudioRecorder(cert);
    }

    public void startAudioRecorder() {
        // Passes a null Cert.
        startAudioRecorder(null);
    }

    public void stopAudioRecorder(Cert cert) {
        mRecorder.stopAudioRecorder(cert);
    }

    public void stopAudioRecorder() {
        // Passes a null Cert.
        stopAudioRecorder(null);
    }

    @Deprecated
    public void startCameraPreview() {
        mRecorder.startCameraPreview();
    }

    public void startCameraPreview(ICameraPreview cameraPreview) {
        mRecorder.startCameraPreview(cameraPreview);
    }

    public void startCameraPreview(ICameraPreview cameraPreview, boolean sync) {
        mRecorder.startCameraPreview(cameraPreview, sync);
    }

    public int startPlayTrack(int trackType, int trackIndex) {
        // Starts without rewinding (fromStart false).
        return mRecorder.startPlayTrack(trackType, trackIndex, false);
    }

    public int startPlayTrack(int trackType, int trackIndex, boolean fromStart) {
        return mRecorder.startPlayTrack(trackType, trackIndex, fromStart);
    }

    public int startPrePlay(VEPrePlayParams prePlayParams) {
        return mRecorder.startPrePlay(prePlayParams);
    }

    public int stopPrePlay(VEListener.VECallListener callListener) {
        // Defaults to an asynchronous stop built with setSync(false).
        return stopPrePlay(callListener, new VEPrePlayStopParams.Builder().setSync(false).build());
    }

    public int stopPrePlay(VEListener.VECallListener callListener, VEPrePlayStopParams stopParams) {
        return mRecorder.stopPrePlay(callListener, stopParams);
    }

    public void startRenderAsync(VEListener.VECallListener callListener) {
        mRecorder.startRenderAsync(callListener);
    }

    public void stopZoom() {
        mRecorder.stopZoom();
    }

    public boolean swapMainAndPipRenderTarget(boolean swap) {
        return mRecorder.swapMainAndPipRenderTarget(swap);
    }

    @Deprecated
    public int switchEffect(String effectPath, int stickerId, int reqId, boolean needReload) {
        // Builds a VEEffectFilterParam with an empty sticker tag; the remaining fields keep their
        // defaults.
        VEEffectFilterParam param = new VEEffectFilterParam();
        param.effectPath = effectPath;
        param.stickerId = stickerId;
        param.reqId = reqId;
        param.stickerTag = "";
        param.needReload = needReload;
        return switchEffect(param);
    }

    @Deprecated
    public int switchEffect(String effectPath) {
        // Sticker id 0, request id 0 and no reload.
        return switchEffect(effectPath, 0, 0, false);
    }

    public int switchEffect(VEEffectFilterParam filterParam) {
        return mRecorder.switchEffect(filterParam);
    }

    @Deprecated
    public int switchEffectWithTag(String effectPath, int stickerId, int reqId, boolean needReload, String stickerTag) {
        VEEffectFilterParam param = new VEEffectFilterParam();
        param.effectPath = effectPath;
        param.stickerId = stickerId;
        param.reqId = reqId;
        param.stickerTag = stickerTag;
        param.needReload = needReload;
        // This variant also loads the resource synchronously.
        param.isSyncLoadResource = true;
        return switchEffect(param);
    }

    @Deprecated
    public int switchEffectWithTag(String effectPath, int stickerId, int reqId, String stickerTag) {
        VEEffectFilterParam param = new VEEffectFilterParam();
        param.effectPath = effectPath;
        param.stickerId = stickerId;
        param.reqId = reqId;
        // Unlike the five-argument form, needReload and synchronous loading keep their defaults.
        param.stickerTag = stickerTag;
        return switchEffect(param);
    }

    @Deprecated
    public int switchEffectWithTagSync(String effectPath, int stickerId, int reqId, String stickerTag,
                                       String[] composerTags, float[] composerValues) {
        VEEffectFilterParam param = new VEEffectFilterParam();
        param.effectPath = effectPath;
        param.stickerId = stickerId;
        param.reqId = reqId;
        param.stickerTag = stickerTag;
        param.composerTags = composerTags;
        param.composerValues = composerValues;
        // Composer tags and values are sent with the effect, which is loaded synchronously.
        param.isSyncLoadResource = true;
        return switchEffect(param);
    }

    public int updateClipsTimelineParam(int trackType, int trackIndex, Map<Integer, VEClipTimelineParam> timelineParams) {
        return mRecorder.updateClipsTimelineParam(trackType, trackIndex, timelineParams);
    }

    /**
     * Deprecated and empty, so the layout is ignored.
     */
    @Deprecated
    public void updateDuetLayout(VEDuetLayout duetLayout) {}

    public int updateTrack(int trackType, int trackIndex, VETrackParams trackParams) {
        return mRecorder.updateTrack(trackType, trackIndex, trackParams);
    }

    public void updateVideoEncodeSettings(VEVideoEncodeSettings videoEncodeSettings) {
        mRecorder.updateVideoEncodeSettings(videoEncodeSettings);
    }

    /**
     * Receives a VEFrame screenshot and a code. shotScreen(VEShotScreenSettings) wraps it only
     * when no other callback is set.
     */
    public static interface IVEFrameShotScreenCallback {
        void onShotScreen(VEFrame img, int retCode);
    }

    /***************************effect lens def******************************/
    public static interface DetectListener {
        /**
         * 回调接口-选择为face或者hand
         */
        public static final int DETECT_TYPE_FACE = 0;
        public static final int DETECT_TYPE_HAND = 1;

        void onResult(int type, int ret);
    }

    /**
     * Request for getFrameByConfig. type defaults to TYPE_NONE and key defaults to null.
     */
    public static class FrameConfig {

        public static final int TYPE_NONE = 0;
        public static final int TYPE_EFFECT_CAPTURE_IMAGE = 1;

        public int type = TYPE_NONE;
        public String key = null;
    }

    /**
     * Sent to the engine by ordinal through setCaptureMirror, so the order of the constants is
     * part of the contract.
     */
    public enum VEMirrorMode {
        /**
         * 不做镜像处理
         */
        NO_MIRROR,
        /**
         * x轴镜像处理
         */
        X_MIRROR,
        /**
         * y轴镜像处理
         */
        Y_MIRROR,
    }

    /**
     * 旋转
     */
    public enum VERotation {
        /**
         * Rotation 0
         */
        Rotation_0,
        /**
         * Rotation 90
         */
        Rotation_90,
        /**
         * Rotation 180
         */
        Rotation_180,
        /**
         * Rotation 270
         */
        Rotation_270,
    }

    public static final class Status {
        public static final int IDLE = 0;
        public static final int INTED = 1;
        public static final int RUNNING = 2;
        public static final int RECORDING = 3;
        public static final int PURE_AUDIO_RECORDING = 4;
    }


    /**
     * capture(VECaptureRequest) reports STATE_CAMERA with ERR_CODE_PIC_FAILED when no usable
     * screenshot size exists, and STATE_RENDER with the screenshot's code when the screenshot
     * fails. With the fallback enabled, it retries on a STATE_CAMERA error instead of reporting
     * it.
     */
    public static interface IBitmapCaptureCallback {
        public static final int STATE_CAMERA = 0;
        public static final int STATE_RENDER = 1;
        public static final int ERR_CODE_PIC_FAILED = -1000;
        public static final int ERR_CODE_PIC_INVALID_ENV = -1001;
        public static final int ERR_CODE_RENDER = -2000;
        public static final int ERR_CODE_UNSUPPORT_OP = -3000;

        void onImageRenderPending(int w, int h);

        void onImageRenderSuccess(Bitmap img, VEFrame veImg);

        void onShutter(int state, int param);

        /**
         * @param state 0: 获取相机图片出错
         *              1: 渲染出图出错
         * @param errCode
         */
        void onImageError(int state, int errCode);
    }

    public static interface IBitmapShotScreenCallback {
        void onShotScreen(Bitmap img, int errCode);
    }

    public static interface IShotScreenOnInfoCallback {
        void onInfo(HashMap<String, String> info);
    }

    public static interface IShotScreenCallback {
        void onShotScreen(int retCode);
    }

    public static interface ILightSoftCallback {
        void increaseLight();
    }

    /**
     * Bit flags combined with | for the feature argument of setPreviewRatio; for example, 1 | 2 =
     * 3 enables both memory optimization and the first-frame effect.
     */
    public interface VEPreviewRadioOptimizeFlag {
        int optMemoryOptimize = 1;
        int optFirstFrameHasEffect = 2;
        int optFull916WithNoInitEnvironmet = 4;
        int opt916ArbitrarilyViewRadio = 8;
    }

    /**
     * callback after listener registed
     */
    public static interface OnARTextCallback {
        void onLimitCountResult(int count);

        void onContentResult(String[] mResult);
    }

    /**
     * callback after listener registed
     */
    public static interface OnARTextBitmapCallback {
        BefTextLayoutResult onBefTextLayoutResult(String text, BefTextLayout input);
    }

    /**
     * PreviewRadio listener callback
     */
    public static interface VEPreviewRadioListener {
        public static final int FIRST_FRAME_ON_SCREEN = 1;

        void onInfo(VEPreviewRadio radio_mode, int info);
    }

    public static interface VEFrameRenderCallback {
        void onState(int state);

        void onResult(Bitmap result);
    }

    public static interface OnPictureTakenProxyListener {
        /**
         * 返回一帧图像数据
         *
         * @param w
         * @param h
         * @return
         */
        ImageFrame proxy(int w, int h);
    }

    public static interface VEDistortionInfoCallback {
        void onResult(String distortion_key, String distortion_info);
    }

    public static interface VESmallWindowSnapshotListener {
        void onResult(Bitmap bitmap, int flip);
    }

    public static interface VEFrameEffectCallback {
        void onResult(long effectMS);
    }

    /**
     * 预览帧回调
     */
    public static interface OnPreviewDataCallbackListener {
        public void onPreviewDataCallback(VEFrame img);
    }

    public interface AudioManagerCallback {
        boolean onIntercept();

        String onResult(String key, String value);
    }

    /**
     * 帧回调数据接口
     */
    @Deprecated
    public static interface OnFrameAvailableListener {

        /**
         * Format 10 is the value that the adapters in setOnFrameAvailableListener always pass, for
         * texture frames and empty frames alike.
         */
        int FORMAT_TEXTURE_2D = 10;
        int FORMAT_I420       = 1;  //yuv420p
        int FORMAT_NV21       = 3;  //yuv420sp
        int FORMAT_TEXTURE_OES = 11;

        /**
         * @param context   opengl context
         * @param tex_id    纹理id
         * @param fmt       传入的格式 FORMAT_TEXTURE_2D
         * @param dstWidth  宽度
         * @param dstHeight 高度
         * @param pts       时间戳
         */
        void OnFrameAvailable(android.opengl.EGLContext context, int tex_id, int fmt, int dstWidth, int dstHeight, long pts);

        boolean shouldFrameRendered();
    }

    /**
     * 帧回调数据接口
     */
    @Deprecated
    public static interface OnFrameAvailableListenerNew {

        /**
         * Format 10 is likewise the value passed by the adapter for this listener.
         */
        int FORMAT_TEXTURE_2D = 10;
        int FORMAT_I420       = 1;  //yuv420p
        int FORMAT_NV21       = 3;  //yuv420sp
        int FORMAT_TEXTURE_OES = 11;

        /**
         * @param context   opengl context
         * @param tex_id    纹理id
         * @param fmt       传入的格式 FORMAT_TEXTURE_2D
         * @param dstWidth  宽度
         * @param dstHeight 高度
         * @param pts       时间戳
         * @param segmentFrameTimeUS       当前片段的帧时间
         */
        void OnFrameAvailable(android.opengl.EGLContext context, int tex_id, int fmt, int dstWidth, int dstHeight, long pts, long segmentFrameTimeUS);

        boolean shouldFrameRendered();
    }

    /**
     * 帧回调数据接口
     */
    public static interface OnFrameAvailableListenerExt {
        /**
         * @param frame       传入的数据帧
         */
        void OnFrameAvailable(VEFrame frame);

        Config config();

        /**
         * Defaults: zero size, RGBA8 format, no rendering requested, and frames taken at the
         * source stage. The adapters in this class set only format and shouldFrameRendered.
         */
        static class Config {
            public int width = 0;
            public int height = 0;
            public VEFrame.ETEPixelFormat format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
            public boolean shouldFrameRendered = false;
            public ReqFrameStage requestFrameStage = ReqFrameStage.REQUEST_FRAME_STAGE_SOURCE;

            public enum ReqFrameStage {
                REQUEST_FRAME_STAGE_SOURCE,
                REQUEST_FRAME_STAGE_RENDERED,
            }
        }
    }

    public static interface VECherEffectParamCallback {
        void onCherEffect(String[] names, double[] values, boolean[] enables);
    }

    public static interface VEHandType {
        public static final int HAND_GESTURE_HEART_A = 0;
        public static final int HAND_GESTURE_HEART_B = 1;
        public static final int HAND_GESTURE_HEART_C = 2;
        public static final int HAND_GESTURE_HEART_D = 3;
        public static final int HAND_GESTURE_OK = 4;
        public static final int HAND_GESTURE_HAND_OPEN = 5;
        public static final int HAND_GESTURE_THUMB_UP = 6;
        public static final int HAND_GESTURE_THUMB_DOWN = 7;
        public static final int HAND_GESTURE_ROCK = 8;
        public static final int HAND_GESTURE_NAMASTE = 9;
        public static final int HAND_GESTURE_PLAM_UP = 10;
        public static final int HAND_GESTURE_FIST = 11;
        public static final int HAND_GESTURE_INDEX_FINGER_UP = 12;
        public static final int HAND_GESTURE_DOUBLE_FINGER_UP = 13;
        public static final int HAND_GESTURE_VICTORY = 14;
        public static final int HAND_GESTURE_BIG_V = 15;
        public static final int HAND_GESTURE_PHONECALL = 16;
        public static final int HAND_GESTURE_BEG = 17;
        public static final int HAND_GESTURE_THANKS = 18;
        public static final int HAND_GESTURE_UNKNOWN = 19;
        public static final int HAND_GESTURE_CABBAGE = 20;
        public static final int HAND_GESTURE_THREE = 21;
        public static final int HAND_GESTURE_FOUR = 22;
        public static final int HAND_GESTURE_PISTOL = 23;
        public static final int HAND_GESTURE_ROCK2 = 24;
        public static final int HAND_GESTURE_SWEAR = 25;
        public static final int HAND_GESTURE_HOLDFACE = 26;
        public static final int HAND_GESTURE_SALUTE = 27;
        public static final int HAND_GESTURE_SPREAD = 28;
        public static final int HAND_GESTURE_PRAY = 29;
        public static final int HAND_GESTURE_QIGONG = 30;
        public static final int HAND_GESTURE_SLIDE = 31;
        public static final int HAND_GESTURE_PALM_DOWN = 32;

        public static final int HAND_GESTURE_PISTOL2 = 33;

        // 火影(naruto) 手势
        public static final int HAND_GESTURE_NARUTO1 = 34;
        public static final int HAND_GESTURE_NARUTO2 = 35;
        public static final int HAND_GESTURE_NARUTO3 = 36;
        public static final int HAND_GESTURE_NARUTO4 = 37;
        public static final int HAND_GESTURE_NARUTO5 = 38;
        public static final int HAND_GESTURE_NARUTO7 = 39;
        public static final int HAND_GESTURE_NARUTO8 = 40;
        public static final int HAND_GESTURE_NARUTO9 = 41;
        public static final int HAND_GESTURE_NARUTO10 = 42;
        public static final int HAND_GESTURE_NARUTO11 = 43;
        public static final int HAND_GESTURE_NARUTO12 = 44;
    }

    public static interface VEFaceInfoCallback {
        public static final int EYEINFO  = 1;
        public static final int EYEBROW  = 2;
        public static final int LIP      = 4;
        public static final int IRIS     = 8;


        void onResult(VEFaceAttributeInfo faceAttitudeInfo,
                      VEFaceDetectInfo risingDetectInfo);

    }

    public static interface VEHandDetectCallback{

        void onResult(int[] result);
    }

    public static interface VESceneDetectCallback{

        void onResult(SceneDetectInfo result);
    }

    public static interface VESkeletonDetectCallback{

        void onResult(VESkeletonInfo skeletonInfo);
    }

    public static interface VESmartBeautyCallback{

        void onResult(VESmartBeautyInfo info);
    }

    public interface VESlamDetectListener {
        void onSlam(boolean detected);
    }

    public interface VEShaderZoomListener {
        void getShaderStep(float step);
    }

    public interface VESATZoomListener {
        void onChange(int cameraType, float zoom);
    }

    public interface VECameraZoomListener {
        boolean enableSmooth();

        void onChange(int cameraType, float zoomValue, boolean stopped);

        void onZoomSupport(int cameraType, boolean supportZoom, boolean supportSmooth, float maxZoom, List<Integer> ratios);
    }

    /**
     * 算法执行情况回调
     */
    public static interface VEEffectAlgorithmCallback{
        public static final int FACE_DETECT = 1;
        public static final int MATTING = 2;
        public static final int HAIR = 4;
        public static final int SLAM = 8;
        public static final int BODY = 16;
        public static final int FACE_TRACK = 32;
        public static final int JOINT = 64;

        void onResult(SparseArray<Long> keys, float effectScore);
    }

    public static interface VERecorderLensCallback {
        void onError(int flag, int type, String errorMsg);

        void onSuccess(int flag, float lumaValue, int status);

        void onInfo(int field, int state, int stage, String msg);
    }
    /*************************effect lens def end****************************/
}
