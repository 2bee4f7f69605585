package com.ss.android.vesdk;

import android.text.TextUtils;
import android.util.Pair;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.audio.VEAudioSample;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.filterparam.VEAudioAECFilterParam;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEBeautyFilterParam;
import com.ss.android.vesdk.filterparam.VEBlurFilterParam;
import com.ss.android.vesdk.filterparam.VEMIMOFilterParam;
import com.ss.android.vesdk.filterparam.VEMakeUpFilterParam;
import com.ss.android.vesdk.filterparam.VEReshapeFilterParam;
import com.ss.android.vesdk.listener.VEDisplayParamsListener;
import com.ss.android.vesdk.model.VEBlendFrameParams;
import com.ss.android.vesdk.proxy.TEDuetProxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEVideoBGProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.utils.TEArrayUtils;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recorder front end that forwards settings to the native recorder (mRecorder) and the effect
 * layer (mEffect). It keeps the track index of each filter it adds, so repeated calls update that
 * filter instead of stacking new ones.
 */
public class TERecorder extends TERecorderBase
        implements TECamera.OnCameraInfoListener, VESurfaceCallback {

    public enum CamWithVideoType {
        CAM_WITH_VIDEO_TYPE_NORMAL,
        CAM_WITH_VIDEO_TYPE_DUET,
        CAM_WITH_VIDEO_TYPE_REACTION,
        CAM_WITH_VIDEO_TYPE_VIDEO_BG,
        CAM_WITH_VIDEO_TYPE_KARAOKE,
        CAM_WITH_VIDEO_TYPE_KARAOKE_PURE_AUDIO,
        CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG,
    }

    private VEAudioCaptureListener mAudioCaptureListener;
    private ICameraCapture mCameraCapture;
    private VEDisplaySettings mDisplaySettings;
    private VECommonCallback mUserCommonCallback = null;
    protected final Object mCommonCallbackLock = new Object();
    /**
     * Stays -1 until the first setAudioStreamInfo call, then holds the index the native side
     * returned.
     */
    private int mBGMTrackIndex = -1;
    protected int mCamTrack = 0;
    private int mDetectListenerFlag = 0;
    /**
     * Maps a filter key to the param object and the track index it was added at. The param object
     * is reused and changed in place, so the stored pair always holds the latest values.
     */
    protected Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap = new HashMap<>();
    /**
     * -1 means no blur filter is currently added; the same rule holds for mMimoFilterIndex and
     * aecFilterIndex.
     */
    private int mBlurFilterIndex = -1;
    private int mMimoFilterIndex = -1;
    private final Object mBlurFilterLock = new Object();
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    private CamWithVideoType mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
    private int mMirrorMode = VERecorder.VEMirrorMode.NO_MIRROR.ordinal();
    int aecFilterIndex = -1;
    TERecorderInterface mRecorder;
    VEEffect mEffect;
    TECallbackClient mCallbackClient;

    @Override
    public void setAudioCaptureListener(VEAudioCaptureListener listener) {
        // Only the switch from no listener to a listener, or from a listener to none, touches
        // mVEAudioCapture. Replacing one non-null listener with another only updates the field.
        if (VERuntime.getInstance().isEnableAudioCapture()) {
            if (listener == null && mAudioCaptureListener != null) {
                mVEAudioCapture.removeCaptureListener(mAudioCaptureListener);
            } else if (mAudioCaptureListener == null && listener != null) {
                mVEAudioCapture.addCaptureListener(listener);
            }
            mAudioCaptureListener = listener;
        } else {
            // When capture runs natively, a null listener still installs a callback, which then
            // drops every buffer. The sample size is the buffer's capacity, not its remaining
            // bytes.
            NativeCallbacks.IAudioCaptureCallback callback = new NativeCallbacks.IAudioCaptureCallback() {
                @Override
                public void onReceive(ByteBuffer buffer) {
                    if (listener != null) {
                        listener.onReceive(VEAudioSample.createByteBufferAudioSample(buffer, buffer.capacity()));
                    }
                }
            };
            mCallbackClient.setAudioCaptureListener(callback);
        }
    }

    /**
     * The four lists become parallel arrays sent together. TrackType is fixed at 1 for this call.
     */
    public int setAudioStreamInfo(List<String> paths, List<Integer> ins, List<Integer> outs,
            List<Double> speed, boolean loop) {
        TEBundle info = TEBundle.obtain();
        info.setInt("TrackIndex", mBGMTrackIndex);
        info.setInt("TrackType", 1);
        info.setStringArray("Paths", TEArrayUtils.toStringArray(paths));
        info.setIntArray("TrimIns", TEArrayUtils.toIntArray(ins));
        info.setIntArray("TrimOuts", TEArrayUtils.toIntArray(outs));
        info.setDoubleArray("Speeds", TEArrayUtils.toDoubleArray(speed));
        info.setBool("Loop", loop);
        // The returned index is stored so the next call targets the same track. The result is 0
        // whatever the native side returns.
        mBGMTrackIndex = mRecorder.setBundle("AudioStreamInfo", info);
        return 0;
    }

    @Override
    public void setBackground(int r, int g, int b, int a) {
        // Channels in 0..255 are scaled to 0..1, for example 128 becomes about 0.502.
        mRecorder.setBackground(r / 255f, g / 255f, b / 255f, a / 255f);
    }

    /**
     * 美颜功能Filter
     *
     * @param type : 美颜类型，为 0 时移除已添加的美颜 Filter
     * @param path : 美颜名称
     */
    @Override
    public int setBeautyFace(int type, String path) {
        // Key 12 holds the beauty-face entry shared with setBeautyFaceIntensity.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        VEBeautyFilterParam paramDefault = null;
        if (pair != null) {
            paramDefault = (VEBeautyFilterParam) pair.first;
        } else {
            paramDefault = new VEBeautyFilterParam();
        }
        int track = pair != null ? pair.second : -1;
        // Type 0 removes the filter and its map entry only when one exists. With no track yet,
        // type 0 still adds a filter with beautyType 0.
        if (type == 0 && track >= 0) {
            mFilterMap.remove(12);
            mEffect.removeTrackFilter(track);
            return 0;
        }
        paramDefault.beautyType = type;
        paramDefault.beautyName = path == null ? "" : path;
        if (track >= 0) {
            mEffect.updateTrackFilterParam(track, paramDefault);
        } else {
            track = mEffect.addTrackFilter(0, mCamTrack, paramDefault, -1, -1);
        }
        // A pair is created only on the first add. Later calls changed paramDefault in place, so
        // the existing pair is already current.
        if (pair == null) {
            pair = new Pair<>(paramDefault, track);
        }
        mFilterMap.put(12, pair);
        return 0;
    }

    /**
     * 美颜强度：磨皮、美白
     */
    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float brightenIntensity) {
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        // Returns -105 when setBeautyFace has not run or its filter was removed.
        if (pair == null) {
            return -105;
        }
        VEBeautyFilterParam paramDefault = (VEBeautyFilterParam) pair.first;
        int track = (int) pair.second;
        if (track < 0) {
            return -105;
        }
        // Only the two intensities change; type and name set by setBeautyFace are kept.
        paramDefault.smoothIntensity = smoothIntensity;
        paramDefault.brightenIntensity = brightenIntensity;
        return mEffect.updateTrackFilterParam(track, paramDefault);
    }

    @Override
    public int setBeautyIntensity(int type, float intensity) {
        // Ignores its arguments and always reports success.
        return 0;
    }

    @Override
    public void setBgmMute(boolean mute) {
        mEffect.setBgmMute(mute);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean enableOptimze) {
        mEffect.setCameraFirstFrameOptimize(enableOptimze);
    }

    @Override
    public void setCameraStateListener(VEListener.VECameraStateExtListener cameraStateListener) {
        super.setCameraStateListener(cameraStateListener);
        // The base class keeps the listener. It is also forwarded to the camera capture when one
        // exists; otherwise only the base copy is set.
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(cameraStateListener);
        }
    }

    @Override
    public void setCameraZoomListener(VERecorder.VECameraZoomListener listener) {
        super.setCameraZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setZoomListener(listener);
        }
    }

    @Override
    public void setCaptureMirror(int mirrorMode) {
        mMirrorMode = mirrorMode;
    }

    @Override
    public void setClientState(int state) {
        mRecorder.setInt("ClientState", state);
    }


    @Override
    public void setCommonCallback(VECommonCallback callback) {
        VELogUtil.i("TERecorder", "setCommonCallback...");
        // Guarded so the callback swap is seen whole by code that reads it under the same lock.
        synchronized (mCommonCallbackLock) {
            mUserCommonCallback = callback;
        }
    }

    /*
     *
     * @param mode 合成资源模式
     * @param size 合成资源的个数
     */
    @Override
    public int setComposerMode(int mode, int size) {
        return mEffect.setComposerMode(mode, size);
    }

    /*
     *
     * @param nodes 合成动画的完整路径
     * @param size  完整路径的个数
     */
    @Override
    public int setComposerNodes(String[] nodes, int size) {
        return mEffect.setComposerNodes(nodes, size);
    }

    /*
     *
     * @param res 合成资源的根路径
     */
    @Override
    public int setComposerResourcePath(String res) {
        return mEffect.setComposerResourcePath(res);
    }

    @Override
    public void setCustomProcessor(VEFrameCustomProcessor customProcessor) {
        mCustomProcessor = customProcessor;
    }

    @Override
    public void setCustomVideoBg(String path, String bgm, String draft) {
        synchronized (mFuncLock) {
            // A proxy of another kind is destroyed first, so only one function proxy is alive at a
            // time.
            if (mFuncProxy != null && !(mFuncProxy instanceof TEVideoBGProxy)) {
                mFuncProxy.onDestroy();
                mFuncProxy = null;
            }
            // Any empty argument switches back to normal recording and destroys the video
            // background proxy.
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(bgm) || TextUtils.isEmpty(draft)) {
                mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
                if (mFuncProxy != null) {
                    mFuncProxy.onDestroy();
                }
                mFuncProxy = null;
                return;
            }

            // The proxy is created once; later calls reuse it and only swap the video through
            // changeVideo.
            if (mFuncProxy == null) {
                mFuncProxy = new TEVideoBGProxy(this, path, bgm, draft);
                mFuncProxy.onCreate();
            }

            ((TEVideoBGProxy) mFuncProxy).changeVideo(path, bgm, draft);
            mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_VIDEO_BG;
        }
    }

    @Override
    public void setDLEEnable(boolean b) {
        mEffect.setDLEEnable(b);
    }

    @Override
    public void setDetectInterval(int interval) {
        mEffect.setDetectInterval(interval);
    }

    @Override
    public void setDetectListener(VERecorder.DetectListener detectListener, int event) {
        super.setDetectListener(detectListener, event);
        if (event == 0) {
            mDetectListenerFlag = mDetectListenerFlag;
        }
        mEffect.setDetectListener(detectListener, event);
    }

    @Override
    public void setDeviceRotation(float[] angle) {
        // Delegates to the two-argument form with -1f as the second value.
        setDeviceRotation(angle, -1f);
    }

    @Override
    public void setDisplayBlendFrameParam(VEBlendFrameParams blendFrameParams) {
        TEBundle teBundle = TEBundle.obtain();
        // Null params turn display blending off; no other keys are sent.
        if (blendFrameParams == null) {
            teBundle.setBool("enableDisplayBlendFrame", false);
        } else {
            teBundle.setBool("enableDisplayBlendFrame", true);
            // A null frame still enables blending, but without a frameBuffer entry.
            if (blendFrameParams.frame != null) {
                teBundle.setByteBuffer("frameBuffer", blendFrameParams.frame);
            }
            teBundle.setInt("frameWidth", blendFrameParams.width);
            teBundle.setInt("frameHeight", blendFrameParams.height);
            teBundle.setFloat("alpha", blendFrameParams.alpha);
        }
        mRecorder.setBundle("setDisplayBlendFrameParam",teBundle);
    }

    @Override
    public void setDisplayParamsListener(final VEDisplayParamsListener displayParamsListener) {
        mCallbackClient.setDisplayParamsListener(displayParamsListener);
    }

    /**
     * 设置显示参数：模糊效果、布局尺寸、平移、翻转、旋转、渲染尺寸等
     * @param displaySettings: renderSize 为空时沿用当前的 renderSize
     */
    @Override
    public int setDisplaySettings(VEDisplaySettings displaySettings) {
        checkDisplaySettings(displaySettings);
        // GAUSSIAN_BLUR adds or updates the blur filter, and NONE removes it. Any other effect
        // leaves the current blur filter as it is.
        if (VEDisplaySettings.VEDisPlayEffect.GAUSSIAN_BLUR == displaySettings.getDisplayEffect()) {
            VEBlurFilterParam param = new VEBlurFilterParam();
            param.intensity = displaySettings.getEffectIntensity();
            synchronized (mBlurFilterLock) {
                if (mBlurFilterIndex < 0) {
                    mBlurFilterIndex = getEffect().addTrackFilter(0, 0, param, -1, -1);
                } else {
                    getEffect().updateTrackFilterParam(mBlurFilterIndex, param);
                }
            }
        } else if (VEDisplaySettings.VEDisPlayEffect.NONE == displaySettings.getDisplayEffect()) {
            synchronized (mBlurFilterLock) {
                if (mBlurFilterIndex >= 0) {
                    getEffect().removeTrackFilter(mBlurFilterIndex);
                    mBlurFilterIndex = -1;
                }
            }
        }

        // The MIMO filter needs both layout and camera output sizes non-null and valid. Otherwise
        // an existing one is removed.
        if (displaySettings.getLayoutSize() != null && displaySettings.getCamOutSize() != null && displaySettings.getLayoutSize().isValid() && displaySettings.getCamOutSize().isValid()) {
            VEMIMOFilterParam param = new VEMIMOFilterParam();
            param.layoutWidth = displaySettings.getLayoutSize().width;
            param.layoutHeight = displaySettings.getLayoutSize().height;
            param.camOutWidth = displaySettings.getCamOutSize().width;
            param.camOutHeight = displaySettings.getCamOutSize().height;
            if (mMimoFilterIndex < 0) {
                mMimoFilterIndex = getEffect().addTrackFilter(0, 0, param, -1, -1);
            } else
                getEffect().updateTrackFilterParam(mMimoFilterIndex, param);
        } else if (mMimoFilterIndex > -1) {
            getEffect().removeTrackFilter(mMimoFilterIndex);
            mMimoFilterIndex = -1;
        }

        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("TranslateX", displaySettings.getTranslateX());
        bundle.setInt("TranslateY", displaySettings.getTranslateY());
        bundle.setBool("FlipX", displaySettings.getFlipX());
        bundle.setBool("FlipY", displaySettings.getFlipY());
        bundle.setInt("FitMode", displaySettings.getFitMode().ordinal());
        bundle.setInt("Rotation", displaySettings.getRotation());
        bundle.setInt("CameraEffectRotation",displaySettings.getEffectRotation());
        // Effect rotation goes to the native bundle and is also applied to mEffect directly.
        mEffect.setEffectRotation(displaySettings.getEffectRotation());
        bundle.setInt("DisplayRotation", displaySettings.getDisplayRotation());
        bundle.setBool("AdaptSurfaceSize", displaySettings.isForceAdaptSurfaceSize());

        VEDisplaySettings.Builder builder = new VEDisplaySettings.Builder(displaySettings);
        bundle.setFloat("DisplayRatio", displaySettings.getDisplayRatio());
        // A null render size reuses the stored one. This requires mDisplaySettings to be non-null
        // and to carry a render size from an earlier call.
        if (displaySettings.getRenderSize() != null) {
            bundle.setInt("RenderWidth", displaySettings.getRenderSize().width);
            bundle.setInt("RenderHeight", displaySettings.getRenderSize().height);
        } else {
            // 设置当前的 RenderSize
            bundle.setInt("RenderWidth", mDisplaySettings.getRenderSize().width);
            bundle.setInt("RenderHeight", mDisplaySettings.getRenderSize().height);
            builder.setRenderSize(mDisplaySettings.getRenderSize());
        }
        mDisplaySettings = builder.build();

        // Layout and camera output sizes are sent whenever non-null, even if invalid. The canvas
        // size below is sent only when valid.
        if (displaySettings.getLayoutSize() != null) {
            bundle.setInt("LayoutWidth", displaySettings.getLayoutSize().width);
            bundle.setInt("LayoutHeight", displaySettings.getLayoutSize().height);
        }
        if (displaySettings.getCamOutSize() != null) {
            bundle.setInt("CamOutWidth", displaySettings.getCamOutSize().width);
            bundle.setInt("CamOutHeight", displaySettings.getCamOutSize().height);
        }
        if (displaySettings.getCanvasSize() != null && displaySettings.getCanvasSize().isValid()) {
            bundle.setInt("CanvasWidth", displaySettings.getCanvasSize().width);
            bundle.setInt("CanvasHeight", displaySettings.getCanvasSize().height);
        }

        // The bundle must be stored before setDisplaySettings(), which applies the values it
        // holds.
        mRecorder.setBundle("DisplaySettings", bundle);
        mDisplaySettings = displaySettings;

        return mRecorder.setDisplaySettings();
    }

    @Override
    public void setDropFrame(int frame) {

    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable callback) {
        synchronized (mFuncLock) {
            // Ignored unless a duet proxy is active.
            if (mFuncProxy != null && mFuncProxy instanceof TEDuetProxy) {
                ((TEDuetProxy) mFuncProxy).setDuetVideoCompleteCallback(callback);
            }
        }
    }

    @Override
    public void setEffectBgmEnable(boolean enable) {
        mEffect.setEffectBgmEnable(enable);
    }

    /*
     * 设置素材缓存数量
     * @param  cacheSize 缓存素材的最大数量
     * */
    @Override
    public int setEffectMaxMemoryCache(int cacheSize) {
        return mEffect.setEffectMaxMemoryCache(cacheSize);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mEffect.setEffectMessageListener(listener);
    }

    @Override
    public int setEnableAEC(boolean enable, String model) {
        // Statuses are OR-ed, so any nonzero result from either call yields -1.
        int ret = mRecorder.setBool("AEC", enable);
        ret |= mRecorder.setString("AecModelPath", model);
        if (enable) {
            // Enabling again replaces the existing AEC filter instead of adding a second one.
            if (aecFilterIndex >= 0) {
                mEffect.removeTrackFilter(aecFilterIndex);
            }
            VEAudioAECFilterParam param = new VEAudioAECFilterParam(model);
            // The filter spans 0 to Integer.MAX_VALUE, so it has no end bound.
            aecFilterIndex = mEffect.addTrackFilter(1, 0, param, 0, Integer.MAX_VALUE);
        } else {
            mEffect.removeTrackFilter(aecFilterIndex);
            aecFilterIndex = -1;
        }
        return ret == 0 ? 0 : -1;
    }

    @Override
    public void setEnableDuetV2(boolean v2) {
        VELogUtil.e("TERecorder", "setEnableDuetV2 is not supported");
    }

    @Override
    public int setEnableEarBack(boolean enableEarBack) {
        mEnableEarBack = enableEarBack;
        // The flag is stored before the native call, whatever status that call returns.
        int ret = mRecorder.setBool("EarBack",enableEarBack);
        return ret;
    }

    @Override
    public int setEnableLoudness(boolean enable, int targetvalue) {
        mRecorder.setBool("EnableLoudness",enable);
        // The target is sent only when enabling. Disabling leaves the last target on the native
        // side.
        if (enable) mRecorder.setInt("AudioLoudness",targetvalue);
        return 0;
    }

    @Override
    public void setExposureCompensation(int v) {
        // Does nothing when no camera capture is attached.
        if (mCameraCapture == null) {
            return;
        }
        mCameraCapture.setExposureCompensation(v);
    }

    @Override
    public void setExternalFaceMakeupOpacity(String path, float smoothIntensity, float whiteIntensity) {
        mEffect.setExternalFaceMakeupOpacity(path, smoothIntensity, whiteIntensity);
    }

    /**
     * 口红、腮红filter，首次设置会新增一个filter，之后再设置该值，会update filter
     */
    @Override
    public int setFaceMakeUp(String path, float lipIntensity, float blusherIntensity) {
        // Key 26 holds the makeup entry. This follows the same add-once-then-update pattern as
        // setBeautyFace, but has no removal path. A null path is sent as "".
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(26);
        VEMakeUpFilterParam paramDefault = null;
        if (pair != null) {
            paramDefault = (VEMakeUpFilterParam) pair.first;
        } else {
            paramDefault = new VEMakeUpFilterParam();
        }
        int track = pair != null ? pair.second : -1;
        paramDefault.resPath = path == null ? "" : path;
        paramDefault.lipIntensity = lipIntensity;
        paramDefault.blusherIntensity = blusherIntensity;

        if (track >= 0) {
            mEffect.updateTrackFilterParam(track, paramDefault);
        } else {
            track = mEffect.addTrackFilter(0, mCamTrack, paramDefault, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(paramDefault, track);
        }
        mFilterMap.put(26, pair);
        return 0;
    }

    /**
     * 大眼、瘦脸filter，首次设置会新增一个filter，之后再设置该值，会update filter
     */
    @Override
    public int setFaceReshape(String path, float eyeIntensity, float cheekIntensity) {
        // Key 13 holds the reshape entry, with the same add-once-then-update rule and null-path
        // handling as setFaceMakeUp.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        VEReshapeFilterParam paramDefault = null;
        if (pair != null) {
            paramDefault = (VEReshapeFilterParam) pair.first;
        } else {
            paramDefault = new VEReshapeFilterParam();
        }
        int track = pair != null ? pair.second : -1;
        paramDefault.resPath = path == null ? "" : path;
        paramDefault.eyeIntensity = eyeIntensity;
        paramDefault.cheekIntensity = cheekIntensity;

        if (track >= 0) {
            mEffect.updateTrackFilterParam(track, paramDefault);
        } else {
            track = mEffect.addTrackFilter(0, mCamTrack, paramDefault, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(paramDefault, track);
        }
        mFilterMap.put(13, pair);
        return 0;
    }

}
