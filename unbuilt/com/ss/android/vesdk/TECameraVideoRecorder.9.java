package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import recorder.RecorderCallback;
import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.AudioManagerCallback;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.utils.VETextUtils;

public class TECameraVideoRecorder extends TERecorderBase
        implements VESurfaceCallback,
        NativeInitListener,
        RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener,
        MediaRecordPresenter.OnPreviewDataCallbackListener,
        RecorderCallback {

    private MediaRecordPresenter mRecordPresenter;

    private ICameraCapture mCameraCapture;

    private VECommonCallback mInfoMsgListener;

    private int mCurRecordStatus;

    private VESize mRenderSize;

    private boolean mCanRetrySetDisplaySettings;

    private VEDisplaySettings mVeDisplaySettings;

    private RecordInvoker.OnLensResultCallback resultCallback;

    private VEFocusSettings mVEFocusSetting;
    private boolean mUseFaceDetectFocus;
    private int mFocusFaceDetectCount;
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback;
    private boolean mUseMultiPreviewRadio;

    private boolean mEnableRefactor;
    private VEPreviewSettings mVEPreviewSettings;
    private VEDebugSettings mVEDebugSettings;

    // 是否开启音量均衡
    private boolean mEnableLoudness;
    // 均衡目标音量
    private int mTargetLoudness;



    @Override
    public void setCommonCallback(VECommonCallback callback) {
    }

    @Override
    public int setDisplaySettings(VEDisplaySettings settings) {
        mUseMultiPreviewRadio = false;
        boolean useMultiPreviewRadio = settings != null;
        // A null argument falls back to the preview render size and sends useMultiPreviewRadio as
        // false.
        if (settings == null) {
            settings = new VEDisplaySettings.Builder().setRenderSize(
                    mVEPreviewSettings.getRenderSize()).build();
        }
        VESize renderSize = settings.getRenderSize();
        VESize layoutSize = settings.getLayoutSize();
        VESize camOutSize = settings.getCamOutSize();
        VEPreviewRadio vePreviewRadio = settings.getDisplayRatioMode();
        // With no ratio mode there is no duplicate check, the stored settings and render size stay
        // unchanged, and -1 is passed as the ratio mode.
        if (vePreviewRadio == null) {
            // 使用原画布比例
        } else {
            // The same settings are skipped only when the previous call succeeded. A failed call
            // sets mCanRetrySetDisplaySettings, so identical settings can be re-applied.
            if (!mCanRetrySetDisplaySettings && mVeDisplaySettings != null
                    && mVeDisplaySettings.equals(settings)) {
                VELogUtil.w("TECameraVideoRecorder", "set same display settings...");
                return 0;
            }
            // 这里只有成功后再置标识
            mCanRetrySetDisplaySettings = false;
            mVeDisplaySettings = settings;
            mPreviewRadioMode = vePreviewRadio.ordinal();

            if (renderSize.isValid()) {
                //创建surface时的尺寸不一定是有效画布大小
                int height = renderSize.height;
                int width = renderSize.width;
                // Width and height are stored swapped on purpose; the face-focus callback divides
                // face x by mRenderSize.height and face y by mRenderSize.width to match. Example:
                // a 720x1280 render size is stored as width 1280 and height 720, so a face
                // centered at x 360 maps to 360 / 720 = 0.5 of the view width.
                mRenderSize.width = height;
                mRenderSize.height = width;
            }

        }

        int result = mRecordPresenter.setDisplaySettings(settings.getFitMode().ordinal(), settings.getBackgroundColor()
                , settings.getDisplayRatio(), settings.getRotation(),
                renderSize == null ? 0 : renderSize.width,
                renderSize == null ? 0 : renderSize.height,
                settings.getDisplayEffect().ordinal(), settings.getEffectIntensity(),
                settings.getTranslateX(),
                settings.getTranslateY(), layoutSize.width,
                layoutSize.height,
                camOutSize.width,
                camOutSize.height,
                useMultiPreviewRadio, vePreviewRadio == null ? -1 : mPreviewRadioMode);


        if (result != 0) {
            // Lets the next call with equal settings go through instead of being dropped as a
            // duplicate.
            mCanRetrySetDisplaySettings = true;
        }

        return result;
    }

    @Override
    public void setCameraZoomListener(VERecorder.VECameraZoomListener mCameraZoomListener) {
        super.setCameraZoomListener(mCameraZoomListener);
        if (mCameraCapture != null) {
            mCameraCapture.setZoomListener(mCameraZoomListener);
        }
    }



    @Override
    public void setCameraStateListener(VEListener.VECameraStateExtListener cameraStateListener) {
        super.setCameraStateListener(cameraStateListener);
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(cameraStateListener);
        }
    }

    @Override
    public void setExposureCompensation(int val) {
        if (mCameraCapture != null) {
            mCameraCapture.setExposureCompensation(val);
        }
    }

    @Override
    public void setDeviceRotation(int rotation) {
        super.setDeviceRotation(rotation);
        if (mCameraCapture != null) {
            mCameraCapture.setDeviceRotation(rotation);
        }
    }


    @Override
    public void setEffectBgmEnable(boolean enable) {
        mRecordPresenter.enableEffectBGM(enable);
    }

    @Override
    public void setEffectSlamEnable(boolean enable) {
        mRecordPresenter.enableSlam(enable);
    }

    @Override
    public void setLargeMattingModelEnable(boolean enable) {
        mRecordPresenter.useLargeMattingModel(enable);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mRecordPresenter.setEffectMessageListener(listener);
    }

    @Override
    public int setEffectMaxMemoryCache(int cacheMaxCount) {
        return mRecordPresenter.setEffectMaxMemoryCache(cacheMaxCount);
    }

    @Override
    public void setDetectInterval(int detectInterval) {
        mRecordPresenter.setDetectInterval(detectInterval);
    }

    @Override
    public void setDetectionMode(boolean mode) {
        mRecordPresenter.setDetectionMode(mode);
    }

    @Override
    public void setDropFrame(int frame) {
        mRecordPresenter.setDropFrames(frame);
    }

    @Override
    public int setFilter(String resPath, float intensity, boolean useFilterResIntensity) {
        mCurFilter.setLeftResPath(resPath);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(useFilterResIntensity);
        // An empty or null path clears the filter by sending an empty string.
        if (TextUtils.isEmpty(resPath)) {
            mRecordPresenter.setFilter("");
        } else {
            mRecordPresenter.setFilter(resPath);
            // Intensity is forwarded only inside [0, 1], and only when the filter resource's own
            // intensity is not used. The cached mCurFilter keeps the raw value either way.
            if ((intensity >= 0 && intensity <= 1) && !useFilterResIntensity) {
                mRecordPresenter.setFilterIntensity(intensity);
            }
        }
        // Always 0, even when the intensity was not applied.
        return 0;
    }

    @Override
    public void setFilterNew(String filterPath1, String filterPath2, float percent
            , float intensity1, float intensity2) {
        mCurFilter.setLeftResPath(filterPath1);
        mCurFilter.setRightResPath(filterPath2);
        mCurFilter.setPosition(percent);
        mCurFilter.setIntensity(intensity1);
        mCurFilter.setRightIntensity(intensity2);
        mCurFilter.setUseFilterResIntensity(true);
        mCurFilter.setmUseEffectV3(true);
        mRecordPresenter.setFilterNew(VETextUtils.emptyIfNull(filterPath1),
                VETextUtils.emptyIfNull(filterPath2), percent, intensity1, intensity2);
    }

    @Override
    public int setBeautyIntensity(int beautyItem, float intensity) {
        // Only the listed item codes are mirrored into the cached beauty, reshape and makeup
        // state. Every code, listed or not, is still forwarded below.
        switch (beautyItem) {
            case 1:
                mCurBeauty.setbrightenIntensity(intensity);
                break;
            case 2:
                mCurBeauty.setSmoothIntensity(intensity);
                break;
            case 4:
                mCurReShape.setEyeIntensity(intensity);
                break;
            case 5:
                mCurReShape.setCheekIntensity(intensity);
                break;
            case 17:
                mCurMakeup.setLipStickIntensity(intensity);
                break;
            case 18:
                mCurMakeup.setBlusherIntensity(intensity);
                break;
            case 19:
                mCurMakeup.setNasolabialIntensity(intensity);
                break;
            case 20:
                mCurMakeup.setPouchIntensity(intensity);
                break;
            default:
                break;
        }
        mRecordPresenter.setBeautyIntensity(beautyItem, intensity);
        return 0;
    }

    @Override
    public void setOnPreviewDataCallbackListener(VERecorder.OnPreviewDataCallbackListener previewDataCallbackListener) {
        super.setOnPreviewDataCallbackListener(previewDataCallbackListener);
        if (previewDataCallbackListener != null) {
            // This recorder registers itself as the relay, so the presenter only needs to know
            // whether any listener exists.
            mRecordPresenter.setOnPreviewDataCallbackListener(this);
        } else {
            mRecordPresenter.setOnPreviewDataCallbackListener(null);
        }
    }

    @Override
    public void setOnFrameAvailableListenerExt(VERecorder.OnFrameAvailableListenerExt mListener) {
        super.setOnFrameAvailableListenerExt(mListener);
        if (mListener != null) {
            // Without a config, the presenter's default frame format is used.
            if (mListener.config() != null) {
                mRecordPresenter.setOnFrameAvailableListener(this, mListener.config().format.ordinal());
            } else {
                mRecordPresenter.setOnFrameAvailableListener(this);
            }
        } else {
            mRecordPresenter.setOnFrameAvailableListener(null);
        }
    }

    @Override
    public void setMusicNodes(String path) {
        mRecordPresenter.setMusicNodes(path);
    }

    @Override
    public int setComposerNodes(String[] nodes, int tag) {
        return mRecordPresenter.setComposerNodes(nodes, tag);
    }

    @Override
    public int setComposerMode(int mode, int tag) {
        return mRecordPresenter.setComposerMode(mode, tag);
    }

    @Override
    public int setComposerResourcePath(String filePath) {
        return mRecordPresenter.setComposerResourcePath(filePath);
    }

    @Override
    public int setFaceMakeUp(String resPath, float nodeIntensity, float extIntensity) {
        mCurMakeup.setResPath(resPath);
        // The two intensities are cached in the lipstick and blusher slots, the same slots
        // setBeautyIntensity uses for codes 17 and 18.
        mCurMakeup.setLipStickIntensity(nodeIntensity);
        mCurMakeup.setBlusherIntensity(extIntensity);
        mRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(resPath),
                nodeIntensity, extIntensity);
        return 0;
    }

    @Override
    public int setFaceReshape(String resPath, float overallIntensity, float partIntensity) {
        mCurReShape.setResPath(resPath);
        // The overall and part intensities are cached in the eye and cheek slots, the same slots
        // used for codes 4 and 5.
        mCurReShape.setEyeIntensity(overallIntensity);
        mCurReShape.setCheekIntensity(partIntensity);
        mRecordPresenter.setReshape(VETextUtils.emptyIfNull(resPath),
                overallIntensity, partIntensity);
        return 0;
    }

    @Override
    public void setExternalFaceMakeupOpacity(String key, float lipstickOpacity, float blusherOpacity) {
        mRecordPresenter.setExternalFaceMakeupOpacity(key, lipstickOpacity, blusherOpacity);
    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable callback) {
        mRecordPresenter.setDuetVideoCompleteCallback(callback);
    }

    @Override
    public void setCameraClose(boolean close) {
        mRecordPresenter.setCameraClose(close);
    }

    @Override
    public void setFocus(float x, float y, int screenWidth, int screenHeight) {
        // Coordinates are truncated to whole pixels. Screen density is taken from the context at
        // call time.
        setFocus(new VEFocusSettings.Builder((int) x, (int) y, screenWidth, screenHeight,
                mContext.getResources().getDisplayMetrics().density).build());
    }

    @Override
    public void setFocusWithFaceDetect(final VEFocusSettings focusSetting) {
        mUseFaceDetectFocus = true;
        mFocusFaceDetectCount = 3;
        mVEFocusSetting = focusSetting;
        // The callback is built and registered only once. Later calls only reset the flag, the
        // skip count and the focus settings it reads.
        if (mFocusFaceInfoCallback == null) {
            mFocusFaceInfoCallback = new VERecorder.VEFaceInfoCallback() {
                @Override
                public void onResult(VEFaceAttributeInfo faceAttributeInfo, VEFaceDetectInfo faceDetectInfo) {
                    if (!mUseFaceDetectFocus) {
                        return;
                    }

                    // The first three face results after each setFocusWithFaceDetect call are
                    // skipped because the count is reset to 3. Focus is taken from the fourth
                    // result.
                    if (mFocusFaceDetectCount != 0) {
                        mFocusFaceDetectCount--;
                        return;
                    }

                    if (faceDetectInfo != null && faceDetectInfo.getInfo() != null) {
                        // Only the first detected face is used. Its rect center is scaled from
                        // render coordinates to render-view pixels.
                        int centerX = faceDetectInfo.getInfo()[0].getRect().centerX();
                        int centerY = faceDetectInfo.getInfo()[0].getRect().centerY();
                        float x =(float) (centerX * 1.0 / mRenderSize.height) * getRenderView().getWidth();
                        float y =(float) (centerY * 1.0 / mRenderSize.width) * getRenderView().getHeight();
                        mVEFocusSetting.setX((int) x);
                        mVEFocusSetting.setY((int) y);
                        mVEFocusSetting.setFromUser(false);
                        setFocus(mVEFocusSetting);
                        if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                            mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(x, y);
                        }
                    } else {
                        // With no face info, focus falls back to the center of the render view.
                        float x = getRenderView().getWidth() / 2.0f;
                        float y = getRenderView().getHeight() / 2.0f;
                        mVEFocusSetting.setX((int) x);
                        mVEFocusSetting.setY((int) y);
                        mVEFocusSetting.setFromUser(false);
                        setFocus(mVEFocusSetting);
                        if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                            mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(x, y);
                        }
                    }
                    // 单次有效
                    mUseFaceDetectFocus = false;
                }
            };
            regFaceInfoCallback(mFocusFaceInfoCallback);
        }
    }

    @Override
    public void setCaptureResize(boolean enable, int[] camera, int[] detection) {
        mRecordPresenter.setCaptureResize(enable, camera, detection);
    }

    @Override
    public void setCaptureMirror(boolean mirrorFlagParam) {
        mRecordPresenter.setCaptureMirror(mirrorFlagParam);
    }

    @Override
    public void setBgmMute(boolean mute) {
        mRecordPresenter.setBgmMute(mute);
    }

    @Override
    public void setCustomVideoBg(final String key,
                                 final String videoPath, final String audioPath) {
        VELogUtil.i("TECameraVideoRecorder", "setCustomVideoBg: videoPath = " + videoPath
                + ", audioPath = " + audioPath + ", mVERecordMode = " + mVERecordMode);
        // Outside CUSTOM_VIDEO_BG, an empty video path would change nothing, so no task is queued.
        if (mVERecordMode != VERecordMode.CUSTOM_VIDEO_BG
                && TextUtils.isEmpty(videoPath)) {
            // ignore it case: no effect from empty video path in default mode
            return;
        }

        // This runs later on the executor, locked on the recorder, so the status check and the
        // mode switch see one consistent state.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i("TECameraVideoRecorder", "setCustomVideoBg: doing... ");
                    // Status 3 is what the log calls recording mode. Switching the background
                    // there is refused, and only the log reports it.
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e("TECameraVideoRecorder", "setCustomVideoBg could not be executed in recording mode: "
                                + mCurRecordStatus);
                        return;
                    }

                    VERecordMode recordMode;
                    // The record mode follows the path. A non-empty path selects CUSTOM_VIDEO_BG,
                    // and an empty one returns to DEFAULT.
                    if (!TextUtils.isEmpty(videoPath)) {
                        recordMode = VERecordMode.CUSTOM_VIDEO_BG;
                    } else {
                        recordMode = VERecordMode.DEFAULT;
                    }
                    setRecordMode(recordMode);
                    mRecordPresenter.setCustomVideoBg(mContext, key, videoPath, audioPath);
                }
            }
        });
    }



    @Override
    public void setOnInfoListener(VECommonCallback infoMsgListener) {
        mInfoMsgListener = infoMsgListener;
        // Timestamp callbacks stay enabled only while an info listener is set.
        enableTimestampCallback(mInfoMsgListener != null);
    }

    @Override
    public boolean setEffectAudioManagerCallback(VERecorder.AudioManagerCallback callback) {
        mEffectAudioManagerCallback = callback;
        // The wrapper tolerates a null callback and then answers null and false. The presenter
        // never receives the raw callback.
        return mRecordPresenter.setEffectAudioManagerCallback(mContext, new AudioManagerCallback() {
            @Override
            public String onResult(String audioSource, String deviceSink) {
                if (callback != null) {
                    return callback.onResult(audioSource, deviceSink);
                }
                return null;
            }

            @Override
            public boolean onIntercept() {
                if (callback != null) {
                    return callback.onIntercept();
                }
                return false;
            }
        });
    }

    @Override
    public int setEnableEarBack(boolean enable) {

        // With mEnableRefactor set, the field changes right away on the caller's thread. Otherwise
        // it changes inside the queued task. Either way, 0 is returned before the presenter is
        // told.
        if (mEnableRefactor) {
            mEnableEarBack = enable;
        }

        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (!mEnableRefactor) {
                    mEnableEarBack = enable;
                }
                mRecordPresenter.setEnableEarBack(enable);
            }
        });
        return 0;
    }

    @Override
    public int setEnableAEC(boolean enable, String modelPath) {
        mEnableAEC = enable;
        mAECModelPath = modelPath;
        return mRecordPresenter.setEnableAEC(enable, modelPath);
    }

    @Override
    public int setEnableLoudness(boolean enable, int targetDB) {
        mEnableLoudness = enable;
        mTargetLoudness = targetDB;
        return mRecordPresenter.setLoudness(enable, targetDB);
    }

    @Override
    public void setEnableDuetV2(boolean enable) {
        mRecordPresenter.setEnableDuetV2(enable);
    }

    @Override
    public int setMaleMakeupState(boolean isMale) {
        return mRecordPresenter.setMaleMakeupState(isMale);
    }

    @Override
    public void setCustomProcessor(VEFrameCustomProcessor processor) {
        mCustomProcessor = processor;
        mRecordPresenter.setCustomProcessor(processor);
    }

    @Override
    public void setImageExposure(float exposureValue) {
        mRecordPresenter.setImageExposure(exposureValue);
    }

    @Override
    public void setClientState(int mState) {
        mRecordPresenter.setClientState(mState);
    }

    @Override
    public void setMockPreviewSettings(Bitmap bitmap, int orientation, int format) {
        mRecordPresenter.setMockPreviewSettings(bitmap, orientation, format);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean open) {
        mRecordPresenter.setCameraFirstFrameOptimize(open);
    }

    @Override
    public void setDLEEnable(boolean enable) {
        mRecordPresenter.setDLEEnable(enable);
    }

    @Override
    public void setForceAlgorithmExecuteCount(int count) {
        mRecordPresenter.setForceAlgorithmExecuteCount(count);
    }

    @Override
    public void setForceAlgorithmEnableCount(int count) {
        mRecordPresenter.setForceAlgorithmEnableCount(count);
    }

    @Override
    public void setHandDetectLowpowerEnable(boolean enable) {
        mRecordPresenter.setHandDetectLowpower(enable);
    }

    @Override
    public void setDebugSettings(VEDebugSettings debugSettings) {
        mVEDebugSettings = debugSettings;
        mRecordPresenter.setDebugSettings(debugSettings);
    }

    @Override
    public void setLensParams(VEBaseRecorderLensParams lensParams, VERecorder.VERecorderLensCallback callback) {
        // A null callback only unregisters the flag. The lens params are not sent in that case.
        if (callback == null) {
            callbackMap.remove(Integer.valueOf(lensParams.algorithmFlag));
        } else {
            callbackMap.put(lensParams.algorithmFlag, callback);
            // The shared result callback is set again on every registration before the new params
            // are applied.
            mRecordPresenter.setLensCallback(resultCallback);
            updateLensParams(lensParams);
        }
    }

    @Override
    public void setDetectListener(VERecorder.DetectListener listener, int flag) {
        super.setDetectListener(listener, flag);
        // A wrapper is always installed. With a null listener it receives results and drops them.
        mRecordPresenter.setFaceDetectListener(new FaceDetectListener() {
            @Override
            public void onResult(int faceCount, int resultFlag) {
                if (listener != null) {
                    listener.onResult(faceCount, resultFlag);
                }
            }
        });
    }

    @Override
    public void setPaddingBottomInRatio34(float paddingBottomInRatio34) {
        super.setPaddingBottomInRatio34(paddingBottomInRatio34);
        mRecordPresenter.setPaddingBottomInRatio34(paddingBottomInRatio34);
    }
}
