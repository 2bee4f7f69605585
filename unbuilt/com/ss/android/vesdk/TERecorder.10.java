package com.ss.android.vesdk;

import android.util.DisplayMetrics;
import android.util.Pair;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VERenderContext;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.TETraceUtils;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEColorFilterParam;
import com.ss.android.vesdk.filterparam.VEExposureFilterParam;
import com.ss.android.vesdk.filterparam.VEMakeUpFilterParam;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.render.VESurfaceCallback;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback{

    TERecorderInterface mRecorder;
    VEEffect mEffect;
    TECallbackClient mCallbackClient;
    private VECommonCallback mErrorMsgListener = null;
    private VECommonCallback mInfoMsgListener = null;
    protected int mCamTrack = 0;

    /**
     * Keyed by the ids 7, 39 and 26 used below. Each entry pairs the param object, which is reused
     * and changed in place, with the index addTrackFilter returned for it. An index below 0 means
     * the next call adds the filter again instead of updating it.
     */
    protected Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap = new HashMap<>();

    private boolean mInitDone = false;
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    private VESize mSurfaceSize = new VESize(0, 0);
    /**
     * Subtracted from the bottom padding before scaling, so a padding of exactly 0.125 gives no
     * vertical shift.
     */
    private float mPaddingBottomInRatio34Offset = 0.125f;

    protected VEPreviewSettings mVEPreviewSettings;
    private VEFocusSettings mVEFocusSetting;
    private VEDisplaySettings mDisplaySettings;
    private int mCurrentLandscape;
    private VESize mRenderSize = new VESize(0,0);

    private boolean mUseFaceDetectFocus = false;
    /**
     * Number of face results ignored after each setFocusWithFaceDetect call before focusing.
     */
    private int mFocusFaceDetectCount = 3;
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback = null;

    @Override
    public int setFilter(String path, float intensity, boolean filterApplyGlobally) {
        int ret = 0;
        // Shares slot 7 with setFilterNew, so both methods edit the same VEColorFilterParam.
        // Fields set by one, such as useFilterV3, stay set for the other.
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(7);
        VEColorFilterParam param = (ppair != null ? (VEColorFilterParam) ppair.first : new VEColorFilterParam());
        int index = ppair != null ? ppair.second : -1;
        // A null path is stored as an empty string. The return value is always 0.
        param.leftFilterPath = path == null ? "" : path;
        param.intensity = intensity;
        param.useFilterResIntensity = filterApplyGlobally;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, param);
        } else {
            // The filter is added on the camera track only on first use. Later calls update it by
            // index.
            index = mEffect.addTrackFilter(0, mCamTrack, param, -1, -1);
            ppair = new Pair<VEBaseFilterParam, Integer>(param, index);
        }
        mFilterMap.put(7, ppair);
        return ret;
    }

    @Override
    public void setFilterNew(String path1, String path2, float ratio, float intensity1, float intensity2) {
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(7);
        VEColorFilterParam param = (ppair != null ? (VEColorFilterParam) ppair.first : new VEColorFilterParam());
        int index = ppair != null ? ppair.second : -1;
        param.leftFilterPath = path1 == null ? "" : path1;
        param.rightFilterPath = path2 == null ? "" : path2;
        param.position = ratio;
        param.intensity = intensity1;
        param.rightIntensity = intensity2;
        // This stays true for later setFilter calls, because the param object is reused and
        // setFilter never clears it.
        param.useFilterV3 = true;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, param);
        } else {
            index = mEffect.addTrackFilter(0, mCamTrack, param, -1, -1);
            ppair = new Pair<VEBaseFilterParam, Integer>(param, index);
        }
        mFilterMap.put(7, ppair);
    }

    @Override
    public void setFocus(float x, float y, int croppedWidth, int croppedHeight) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Fractional touch coordinates are truncated to int here.
        VEFocusSettings focusSettings = new VEFocusSettings.Builder((int) x, (int) y, croppedWidth, croppedHeight, density).build();
        setFocus(focusSettings);
    }

    @Override
    public void setFocusWithFaceDetect(VEFocusSettings focusSettings) {
        // Each call re-arms the one-shot focus and restarts the skip count. The settings object
        // given here is changed by the callback.
        mUseFaceDetectFocus = true;
        mFocusFaceDetectCount = 3;
        mVEFocusSetting = focusSettings;
        // The face callback is created and registered only once. Later calls only reset the fields
        // it reads.
        if (mFocusFaceInfoCallback == null) {
            mFocusFaceInfoCallback = new VERecorder.VEFaceInfoCallback() {
                @Override
                public void onResult(VEFaceAttributeInfo attributeInfo, VEFaceDetectInfo detectInfo) {
                    // The callback stays registered after focusing, so this flag keeps it inactive
                    // until the next setFocusWithFaceDetect.
                    if (!mUseFaceDetectFocus) {
                        return;
                    }
                    // skip the first few face results before focusing
                    if (mFocusFaceDetectCount != 0) {
                        mFocusFaceDetectCount--;
                        return;
                    }
                    float focusX;
                    float focusY;
                    if (detectInfo != null && detectInfo.getInfo() != null) {
                        // map the first face's center from render size to view size
                        int centerX = detectInfo.getInfo()[0].getRect().centerX();
                        int centerY = detectInfo.getInfo()[0].getRect().centerY();
                        // Worked example: with a render size of 720x1280, a view of 1080x1920 and
                        // a face center of (360,640), the focus point is (540,960).
                        focusX = (float) (centerX * 1.0 / mRenderSize.width) * getRenderView().getWidth();
                        focusY = (float) (centerY * 1.0 / mRenderSize.height) * getRenderView().getHeight();
                    } else {
                        // With no face info, focus falls back to the view center.
                        focusX = getRenderView().getWidth() / 2.0f;
                        focusY = getRenderView().getHeight() / 2.0f;
                    }
                    mVEFocusSetting.setX((int) focusX);
                    mVEFocusSetting.setY((int) focusY);
                    mVEFocusSetting.setFromUser(false);
                    setFocus(mVEFocusSetting);
                    if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                        mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(focusX, focusY);
                    }
                    // Disarmed after one focus, so later face results do nothing.
                    mUseFaceDetectFocus = false;
                }
            };
            regFaceInfoCallback(mFocusFaceInfoCallback);
        }
    }

    @Override
    public void setFollowShotDisplayDegree(int degree) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("FollowShotDegree", degree);
        mRecorder.setBundle("SetFollowShotDegree", bundle);
    }

    @Override
    public void setFollowingShotWindowsBackground(int r, int g, int b, int a) {
        // Converts 0..255 channels to 0..1 floats. For example, 128 becomes about 0.502.
        mRecorder.setFollowingShotWindowsBackground((float)r / 255.f, (float)g / 255.f,
                (float)b / 255.f, (float)a / 255.f);
    }

    @Override
    public void setForceAlgorithmEnableCount(int count) {
        mEffect.setForceAlgorithmEnableCount(count);
    }

    @Override
    public void setForceAlgorithmExecuteCount(int count) {
        mEffect.setForceAlgorithmExecuteCount(count);
    }

    @Override
    public void setFrameEffectCallback(VERecorder.VEFrameEffectCallback frameEffectCallback){
        NativeCallbacks.IFrameEffectCallback callback = new NativeCallbacks.IFrameEffectCallback() {
            @Override
            public void onResult(long timestamp) {
                frameEffectCallback.onResult(timestamp);
            }
        };
        mCallbackClient.setFrameEffectCallback(callback);
    }

    @Override
    public void setHandDetectLowpowerEnable(boolean enable) {
        mEffect.setHandDetectLowpowerEnable(enable);
    }

    @Override
    public void setImageExposure(float expCompensation) {
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(39);
        VEExposureFilterParam exposureFilterParam = ppair != null ? (VEExposureFilterParam) ppair.first : new VEExposureFilterParam();
        int index = ppair != null ? ppair.second : -1;
        exposureFilterParam.exposure = expCompensation;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, exposureFilterParam);
        } else {
            index = mEffect.addTrackFilter(0, mCamTrack, exposureFilterParam, -1, -1);
        }
        // The pair is created only on the first call. Later calls keep the stored pair and update
        // its param in place.
        if (ppair == null) {
            ppair = new Pair<VEBaseFilterParam, Integer>(exposureFilterParam, index);
        }
        mFilterMap.put(39, ppair);
    }

    @Override
    @Deprecated
    public int setLandscape(int landscapeAngle, int translateX, int translateY) {
        // Calling again with the current angle changes nothing.
        if (mCurrentLandscape == landscapeAngle) {
            return 0;
        }
        // A turn of 90 or 270 degrees swaps width and height; 180 keeps them. Example: going from
        // 0 to 90 turns a 720x1280 render size into 1280x720.
        int value = Math.abs(mCurrentLandscape - landscapeAngle);
        VESize size = (value == 90 || value == 270) ?
                new VESize(mDisplaySettings.getRenderSize().height,
                mDisplaySettings.getRenderSize().width) :
                mDisplaySettings.getRenderSize();
        // Example: an angle of 90 gives 270, and 0 gives 360.
        int rotation = 360 - landscapeAngle;

        setDisplaySettings(new VEDisplaySettings.Builder(mDisplaySettings)
                .setRenderSize(size)
                .setEffectRotation(rotation)
                .setTranslateX(translateX)
                .setTranslateY(translateY)
                .build());

        VEVideoEncodeSettings.Builder videoEncodeSettingsBuilder = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings);
        videoEncodeSettingsBuilder.setRotate(rotation);
        changeVideoEncodeSettings(videoEncodeSettingsBuilder.build());

        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("FollowShotDegree", landscapeAngle);
        mRecorder.setBundle("SetFollowShotDegree", bundle);

        // Updated last, because the size swap above is computed against the previous angle.
        mCurrentLandscape = landscapeAngle;

        // Always returns 0.
        return 0;
    }

    @Override
    public void setLargeMattingModelEnable(boolean enable) {
        mEffect.setLargeMattingModelEnable(enable);
    }


    @Override
    public void setLensParams(VEBaseRecorderLensParams params, VERecorder.VERecorderLensCallback callback) {
        synchronized (mCallbackMapLock){
            // One callback is kept per algorithmFlag. Registering the same flag again replaces the
            // earlier callback.
            callbackMap.put(params.algorithmFlag, callback);
        }
        // The native callback routes each result by its flag at dispatch time. Replacing it still
        // reaches callbacks stored for other flags.
        NativeCallbacks.ILensCallback cb = new NativeCallbacks.ILensCallback() {
            @Override
            public void onError(int flag, int error, String msg) {
                VERecorder.VERecorderLensCallback resultCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(flag);
                if(resultCallback != null){
                    resultCallback.onError(flag, error, msg);
                }
            }

            @Override
            public void onInfo(int flag, int who, int extra, String msg) {
                VERecorder.VERecorderLensCallback resultCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(flag);
                if(resultCallback != null){
                    resultCallback.onInfo(flag, who, extra, msg);
                }
            }

            @Override
            public void onSuccess(int flag, float resultL, int resultT) {
                VERecorder.VERecorderLensCallback resultCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(flag);
                TELogUtils.d("TAG","luma detect scene is " + resultL);
                if(resultCallback != null){
                    resultCallback.onSuccess(flag, resultL, resultT);
                }

            }
        };

        mCallbackClient.setLensCallback(cb);
        // Called after the callback is in the map, so a result for this flag has a callback to
        // reach.
        updateLensParams(params);
    }

    @Override
    public int setMaleMakeupState(boolean enalble) {
        // When this setting is on, the makeup filter is never added, and the call returns 0
        // without effect.
        if (mVEPreviewSettings.isEnablePassEffectWhenNoEffectFilter()) {
            return 0;
        }
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(26);
        VEMakeUpFilterParam makeUpfilterParam =
                ppair != null ? (VEMakeUpFilterParam) ppair.first : new VEMakeUpFilterParam();
        int index = ppair != null ? ppair.second : -1;
        makeUpfilterParam.maleMakeupState = enalble;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, makeUpfilterParam);
        } else {
            index = mEffect.addTrackFilter(0, mCamTrack, makeUpfilterParam, -1, -1);
        }
        if (ppair == null) {
            ppair = new Pair<VEBaseFilterParam, Integer>(makeUpfilterParam, index);
        }
        mFilterMap.put(26, ppair);
        return 0;
    }

    @Override
    public int setMultiCamMode(VEMulticamMode mode) {
        mMulticamEffectMode = mode;
        // The second argument selects asynchronous mode. setMultiCamModeAsync passes true.
        return mRecorder.setMultiCamMode(mode, false);
    }

    @Override
    public int setMultiCamModeAsync(VEMulticamMode mode) {
        mMulticamEffectMode = mode;
        return mRecorder.setMultiCamMode(mode, true);
    }

    @Override
    public void setMusicNodes(String nodeInfo) {
        mEffect.setMusicNodes(nodeInfo);
    }

    @Override
    public void setOnErrorListener(VECommonCallback listener) {
        VELogUtil.i("TERecorder", "setOnErrorListener...");
        mErrorMsgListener = listener;
    }

    @Override
    public void setOnFrameAvailableListenerExt(final VERecorder.OnFrameAvailableListenerExt listener){
        super.setOnFrameAvailableListenerExt(listener);
        TEBundle bundle = TEBundle.obtain();
        NativeCallbacks.ICameraFrameCallback frameCallback;
        // With a non-null listener but a null config, no frame listener is installed and an empty
        // bundle is sent.
        if(listener != null){
            final VERecorder.OnFrameAvailableListenerExt.Config config = listener.config();
            if(config != null) {
                frameCallback = new NativeCallbacks.ICameraFrameCallback() {

                    @Override
                    public void onResult(int textures, float[] matrix,
                                         int width, int height, int rotation,
                                         long timestamp) {

                        VERenderContext context = getCurVERenderContext();
                        // Texture frames are delivered only under an OpenGL render environment.
                        // Otherwise the frame is dropped with a warning.
                        if (context.getCurrentEnvType() != VERenderContext.RenderEnvType.VE_RENDER_ENV_OPENGL) {
                            VELogUtil.w("TERecorder", "Current render env is not opengl, can not return gl texture frame");
                            return;
                        }

                        VEFrame frame = VEFrame.createTextureFrame(
                                context.getEGLContext(),
                                textures,
                                matrix,
                                width,
                                height,
                                rotation,
                                timestamp,
                                VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8);

                        TETraceUtils.beginSection("TERecorder-onResult return texture frame " + timestamp);
                        listener.OnFrameAvailable(frame);
                        TETraceUtils.endSection();
                    }

                    @Override
                    public void onResult(ByteBuffer data, int width, int height, long timestamp) {
                        // YUV frames are passed with rotation 0 and the timestamp multiplied by
                        // 1000. For example, 33 becomes 33000.
                        VEFrame frame = VEFrame.createByteBufferFrame(
                                data,
                                width,
                                height,
                                0,
                                timestamp * 1000,
                                VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);

                        TETraceUtils.beginSection("TERecorder-onResult return yuv frame " + timestamp);
                        listener.OnFrameAvailable(frame);
                        TETraceUtils.endSection();
                    }
                };
                final VEFrame.ETEPixelFormat format = config.format;
                // Only YUV420P and RGBA8 install a frame listener. Any other format only turns on
                // frame screen info.
                if (format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P) {
                    mCallbackClient.setBufferedFrameListener(frameCallback);
                    bundle.setBool("NeedYUV420", true);
                } else if (format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8) {
                    mCallbackClient.setTextureFrameListener(frameCallback);
                    bundle.setBool("NeedTextureRGBA8", true);
                } else {
                    bundle.setBool("EnableFrameScreenInfo", true);
                }

                // Any stage other than source or rendered sends an empty position.
                if (config.requestFrameStage == VERecorder.OnFrameAvailableListenerExt.Config.ReqFrameStage.REQUEST_FRAME_STAGE_SOURCE) {
                    bundle.setString("OnFrameSrcPos", "TERecordSourceBin");
                } else if (config.requestFrameStage == VERecorder.OnFrameAvailableListenerExt.Config.ReqFrameStage.REQUEST_FRAME_STAGE_RENDERED) {
                    bundle.setString("OnFrameSrcPos", "TERecorderRenderBin");
                } else {
                    bundle.setString("OnFrameSrcPos", "");
                }

                // A requested size is sent only when both sides are positive. Otherwise no size
                // keys are set.
                if(config.width > 0 && config.height > 0){
                    bundle.setInt("requestWidth", config.width);
                    bundle.setInt("requestHeight", config.height);
                }

                LogUtils.logInfoAppend(config.height, "TERecorder", new StringBuilder("setOnFrameAvailableListenerExt request format ").append(config.format).append(", ").append("stage ")
                        .append(config.requestFrameStage).append(", ").append("wxh ").append(config.width).append("x"));
            }
        }else {
            VELogUtil.i("TERecorder", "setOnFrameAvailableListenerExt null");
            // A null listener clears both native frame listeners and resets every key the non-null
            // path can set.
            mCallbackClient.setBufferedFrameListener(null);
            mCallbackClient.setTextureFrameListener(null);
            bundle.setInt("requestWidth", 0);
            bundle.setInt("requestHeight", 0);
            bundle.setBool("NeedYUV420", false);
            bundle.setBool("NeedTextureRGBA8", false);
            bundle.setBool("EnableFrameScreenInfo", false);
            bundle.setString("OnFrameSrcPos", "");
        }

        // The bundle is sent in every case, including an empty one.
        mRecorder.setBundle("OnFrameAvailable", bundle);

    }

    @Override
    public void setOnInfoListener(VECommonCallback listener) {
        VELogUtil.i("TERecorder", "setOnInfoListener=" + listener);
        mInfoMsgListener = listener;
        // Timestamp callbacks are on only while an info listener is set.
        enableTimestampCallback(listener != null);
    }

    @Override
    public void setPaddingBottomInRatio34(float viewportPaddingBottomInRatio34) {
        VELogUtil.i("TERecorder", "setPaddingBottomInRatio34 from " + mViewportPaddingBottomInRadio34 + " to " + viewportPaddingBottomInRatio34);
        super.setPaddingBottomInRatio34(viewportPaddingBottomInRatio34);
        // The offset is applied only in the 1:1 and round preview modes. Other modes only record
        // the padding.
        if (mRadioMode == VEPreviewRadio.RADIO_1_1.ordinal()
        || mRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            // This is the height of a 3:4 frame at the surface width. For example, a width of 1080
            // gives 1440, and a padding of 0.2 gives (0.2 - 0.125) * 1440 = 108.
            float rationSize = (mSurfaceSize.width * 4.0f / 3.0f);
            int currentTy = (int) ((mViewportPaddingBottomInRadio34
                    - mPaddingBottomInRatio34Offset) * rationSize);
            VEDisplaySettings displaySettings = new VEDisplaySettings.Builder()
                    .setRenderSize(mRenderSize)
                    .setTranslateY(currentTy)
                    .setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE)
                    .build();

            // Before init, the settings are only stored in mDisplaySettings and not applied.
            if (mInitDone) {
                setDisplaySettings(displaySettings);
            } else {
                mDisplaySettings = displaySettings;
            }
        }
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean paused) {
    }


}
