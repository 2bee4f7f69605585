package com.ss.android.vesdk;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.entities.VERecordScanSettings;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEBeautyFilterParam;
import com.ss.android.vesdk.filterparam.VEReshapeFilterParam;
import com.ss.android.vesdk.filterparam.VERoundFilterParam;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEVideoBGProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Recorder that routes settings to the native recorder (mRecorder), the effect chain (mEffect) and
 * the callback client, and receives camera-info and surface callbacks.
 */
public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    public enum RecordStatus {
        IDLE,
        INTED,
        RUNNING,
        RECORDING
    }

    /**
     * Bit set in mSetPreviewRatioFlag. The ratio checks test the mask 3, so this bit alone
     * satisfies them.
     */
    private static int FLAG_SET_PREVIEW_RADIO = 1;
    protected TERecorderContext mRecorderContext;
    TERecorderInterface mRecorder;
    VEEffect mEffect;
    TECallbackClient mCallbackClient;
    private ICameraCapture mCameraCapture;
    private VEDisplaySettings mDisplaySettings;

    // BGM
    private int mBGMTrackIndex = -1;
    // 摄像头视频
    protected int mCamTrack = 0;
    /**
     * Keyed by filter slot (12 and 13 here). Each value holds the param object and the engine
     * filter id; an id below 0 means the filter is not yet in the engine.
     */
    protected Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap = new HashMap<>();
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    /**
     * Held across all of setPreviewRatio, so mInitDone cannot change between the check and the
     * cache-or-apply branch.
     */
    private Lock mInitDoneLock = new ReentrantLock();
    private boolean mInitDone = false;

    /**
     * Ratio modes are stored as VEPreviewRadio ordinals and compared as ints.
     */
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    private VESize mSurfaceSize = new VESize(0, 0);
    /**
     * Set to -1 when 1:1 or round mode is chosen while the surface width is still 0.
     */
    private int mTranslateYInRatio11OrRound = 0;
    private int mSetPreviewRatioFlag = 0; // bit flags of pending preview-ratio work
    private VESize mCameraPreviewSize;
    private VESize mRenderSize = new VESize(0, 0);
    private int mRoundFilterIndex = -1;
    /**
     * Read without a lock in setRecordBGM. While false, every BGM change is rejected with -105.
     */
    private volatile boolean mCanSetBgm = true;

    @Deprecated
    @Override
    public void setPreviewRatio(int ratioMode, float scaleFactor, VESize cameraCaptureSize,
                                VESize renderSize) {
        mRadioMode = ratioMode;
        mRenderSize = renderSize;
        boolean havingVideo = ratioMode == VEPreviewRadio.RADIO_FULL.ordinal()
                || ratioMode == VEPreviewRadio.RADIO_9_16.ordinal();
        // The round filter exists only in round mode, so leaving round mode removes it and clears
        // the index.
        if (mRoundFilterIndex != -1
                && ratioMode != VEPreviewRadio.RADIO_ROUND.ordinal()) {
            mEffect.removeTrackFilter(mRoundFilterIndex);
            mRoundFilterIndex = -1;
        }
        boolean needResetCameraCapture = false;
        mInitDoneLock.lock();
        // The camera is restarted only after init, and only when the requested capture size
        // differs from the current preview size.
        if (mCameraCapture != null && mInitDone &&
                !cameraCaptureSize.equals(mCameraCapture.getCameraSettings().getPreviewSize())) {
            needResetCameraCapture = true;
        }
        if (needResetCameraCapture) {
            // stopRender(true) here pairs with stopRender(false) at the end of the method. The
            // display is cleared to opaque black after the preview size changes.
            stopRender(true);
            mCameraCapture.changePreviewSize(cameraCaptureSize);
            clearDisplayColor(0, 0, 0, 0xff);
        }
        VESize outputSize = null;
        if (havingVideo) {
            mSetPreviewRatioFlag |= FLAG_SET_PREVIEW_RADIO;
            // The bit was just set, so the mask test always passes; mInitDone alone decides
            // between applying now and caching.
            if ((mSetPreviewRatioFlag & 3) > 0
                    && mInitDone) {
                outputSize = aspectRenderSizeToAnotherSize(renderSize, mSurfaceSize);
                //无滤镜走display
                setDisplaySettings(new VEDisplaySettings.Builder().
                        setRenderSize(outputSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_CROP)
                        .build());
                mSetPreviewRatioFlag = 0;
            } else if (!mInitDone && (mSetPreviewRatioFlag &
                    3) > 0) {
                outputSize = aspectRenderSizeToAnotherSize(renderSize, mSurfaceSize);
                mDisplaySettings = new VEDisplaySettings.Builder().
                        setRenderSize(outputSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_CROP)
                        .build();
                // Before init, the encode resolution follows the derived output size.
                mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1)
                        .setVideoRes(outputSize.width, outputSize.height).build();
                mCameraPreviewSize = cameraCaptureSize;
                mSetPreviewRatioFlag = 0;
            }
            // outputSize stays null when neither branch ran. Only valid sizes reach the inner
            // output.
            if (null != outputSize && outputSize.isValid()) {
                changeVideoOutputSizeViaInner(outputSize.width, outputSize.height);
            }
        } else {
            // Only one round filter (radius 0.5) is added to the camera track; its index blocks a
            // second add.
            if (ratioMode == VEPreviewRadio.RADIO_ROUND.ordinal()
                    && mRoundFilterIndex == -1) {
                VERoundFilterParam filterParam = new VERoundFilterParam();
                filterParam.radius = 0.5f;
                mRoundFilterIndex = mEffect.addTrackFilter(0, mCamTrack, filterParam, -1, -1);
            }

            if (ratioMode == VEPreviewRadio.RADIO_1_1.ordinal()
                    || ratioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
                // A width of 0 means the surface has not been sized yet.
                if (mSurfaceSize.width == 0) {
                    mTranslateYInRatio11OrRound = -1;
                }
            }
            if (mInitDone) {
                setDisplaySettings(new VEDisplaySettings.Builder().
                        setRenderSize(renderSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE)
                        .build());
            } else {
                mDisplaySettings = new VEDisplaySettings.Builder().
                        setRenderSize(renderSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE)
                        .build();
                mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1).setVideoRes(renderSize.width,
                        renderSize.height).build();
                mCameraPreviewSize = cameraCaptureSize;
            }
            mSetPreviewRatioFlag = 0;
        }

        if (needResetCameraCapture) {
            stopRender(false);
        }

        mInitDoneLock.unlock();
    }

    @Override
    public void setPreviewRotation(int rotate) {

    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {

    }

    @Override
    public void setReactionBorderParam(int color, int width) {

    }

    @Override
    public boolean setReactionMaskImagePath(String path, boolean swapReaction) {
        VELogUtil.i("TERecorder", "setReactionMaskImagePath");
        // Only logs; always returns false.
        return false;
    }

    @Override
    public int setRecordBGM(String path, long startTimeMs, long endTimeMs, int needSyncRecord) {
        if (getRecordStatus() == RecordStatus.RECORDING.ordinal() || getCurRecordMode() == VERecordMode.DUET) {
            VELogUtil.e("TERecorder", "setRecordBGM failed. Current record mode is " + getCurRecordMode());
            return -105;
        }
        if (!mCanSetBgm) {
            VELogUtil.e("TERecorder", "setRecordBGM could not be executed, after startPrePlay");
            return -105;
        }
        super.setRecordBGM(path, startTimeMs, endTimeMs, needSyncRecord);
        int ret = 0;
        // An empty path with no BGM track goes to the else branch, so the empty path is passed to
        // setAudioStreamInfo.
        if (TextUtils.isEmpty(path) && mBGMTrackIndex >= 0) {
            TEBundle bundle = TEBundle.obtain();
            bundle.setInt("TrackIndex", mBGMTrackIndex);
            bundle.setInt("TrackType", 1);
            ret = mRecorder.setBundle("RemoveTrack", bundle);
            // The index is cleared only when the native removal returns 0. After a failed removal
            // the old index stays in use.
            if (ret == 0) {
                synchronized (mFuncLock) {
                    if (mFuncProxy != null && mFuncProxy instanceof TEVideoBGProxy) {
                        // With a video-background proxy, audio focus goes to a single track and
                        // the proxy drops this BGM index.
                        mRecorder.setBool("FocusSingleAudioTrack", true);
                        ((TEVideoBGProxy) mFuncProxy).removeRecordBGM(mBGMTrackIndex);
                    }
                }
                mBGMTrackIndex = -1;
            }
            // Runs whether or not the removal succeeded; after a success, mBGMTrackIndex is
            // already -1.
            if (mRecorderContext.isEnableAudioGraphRefactor()) {
                boolean enableVideoProcess = isEnableRecSimplyProj();
                alignTo(mBGMTrackIndex, 1, -1, enableVideoProcess ? -1 : 0);
            }
        } else {
            if (isVideoBgMode()) {
                mRecorder.setBool("FocusSingleAudioTrack", false);
            }
            List<String> musicPathList = new ArrayList<>();
            musicPathList.add(path);
            List<Integer> startTime = new ArrayList<>();
            // Millisecond times are narrowed to int. Values above Integer.MAX_VALUE (about 24.8
            // days) wrap around.
            startTime.add((int) startTimeMs);
            List<Integer> endTime = new ArrayList<>();
            endTime.add((int) endTimeMs);
            List<Double> volume = new ArrayList<>();
            volume.add(1.0);
            // Only needSyncRecord == 1 requests synced recording.
            ret = setAudioStreamInfo(musicPathList, startTime, endTime, volume, needSyncRecord == 1);
            if (mRecorderContext.isEnableAudioGraphRefactor() && ret == 0) {
                alignTo(mBGMTrackIndex, 1, 1, 0);
            }
        }
        return ret;
    }

    @Override
    public void setRecordMaxDuration(long duration) {
        mRecorder.setLong("RecordMaxDuration", duration);
    }

    @Override
    public void setRecordMode(int mode) {
        mRecorder.setInt("RecordMode", mode);
    }

    @Override
    public int setRecordPrepareTime(long duration) {
        return mRecorder.setLong("RecordPrepareTime", duration);
    }

    @Override
    public void setRecordScanSettings(VERecordScanSettings settings, boolean start) {
        TEBundle bundle = TEBundle.obtain();
        // With null settings, only ScanStart is sent. The scan size is sent only when it is
        // non-null.
        if (settings != null) {
            bundle.setBool("ScanAsync", settings.isScanAsync());
            VESize matSize = settings.getScanSize();
            if (matSize != null) {
                bundle.setInt("ScanWidth", matSize.width);
                bundle.setInt("ScanHeight", matSize.height);
            }
        }
        bundle.setBool("ScanStart", start);
        mRecorder.setBundle("RecordScanSettings", bundle);
    }

    @Override
    public void setRenderCacheString(String key, String value) {
        mEffect.setRenderCacheString(key, value);
    }

    @Override
    public void setRenderCacheTexture(String key, String filePath) {
        mEffect.setRenderCacheTexture(key, filePath);
    }

    @Override
    public int setReshapeIntensity(int reshapeType, float param) {
        // Needs slot 13 to have been added by setReshapeParam or setReshapeResource with id >= 0.
        // Type 4 sets eye intensity and 5 sets cheek intensity. Any other type changes nothing,
        // but the update is still sent.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        if (pair == null) {
            return -105;
        }
        VEReshapeFilterParam reshapeFilterParam = (VEReshapeFilterParam) pair.first;
        int id = pair.second;
        if (id < 0) {
            return -105;
        }
        if (reshapeType == 4) {
            reshapeFilterParam.eyeIntensity = param;
        } else if (reshapeType == 5) {
            reshapeFilterParam.cheekIntensity = param;
        }
        return mEffect.updateTrackFilterParam(id, reshapeFilterParam);
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> params) {
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        if (pair == null) {
            return -105;
        }
        VEReshapeFilterParam reshapeFilterParam = (VEReshapeFilterParam) pair.first;
        int id = (int) pair.second;
        if (id < 0) {
            return -105;
        }
        // Keys other than 4 and 5 are ignored. When both are present, each one is applied.
        for (Map.Entry<Integer, Float> entry : params.entrySet()) {
            if (entry.getKey() == 4) {
                reshapeFilterParam.eyeIntensity = entry.getValue();
            } else if (entry.getKey() == 5) {
                reshapeFilterParam.cheekIntensity = entry.getValue();
            }
        }
        return mEffect.updateTrackFilterParam(id, reshapeFilterParam);
    }

    @Override
    public int setReshapeParam(String resPath, Map<Integer, Float> params) {
        // params 中是瘦脸和大眼参数值
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        // The cached param is changed in place, so the map always keeps the latest values. A null
        // resPath is stored as "".
        VEReshapeFilterParam reshapeFilterParam = pair != null ? (VEReshapeFilterParam) pair.first : new VEReshapeFilterParam();
        int id = pair != null ? (int) pair.second : -1;
        reshapeFilterParam.resPath = resPath != null ? resPath : "";
        for (Map.Entry<Integer, Float> entry : params.entrySet()) {
            if (entry.getKey() == 4) {
                reshapeFilterParam.eyeIntensity = entry.getValue();
            } else if (entry.getKey() == 5) {
                reshapeFilterParam.cheekIntensity = entry.getValue();
            }
        }
        //若id<0，表示Filter还未添加到引擎
        if (id >= 0) {
            mEffect.updateTrackFilterParam(id, reshapeFilterParam);
        } else {
            id = mEffect.addTrackFilter(0, mCamTrack, reshapeFilterParam, -1, -1);
        }
        // An existing pair already points at the changed param. Only a new filter needs a new
        // pair, holding the id from addTrackFilter.
        if (pair == null) {
            pair = new Pair<>(reshapeFilterParam, id);
        }
        mFilterMap.put(13, pair);
        return 0;
    }

    @Override
    public int setReshapeResource(String resPath) {
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        VEReshapeFilterParam reshapeFilterParam = pair != null ? (VEReshapeFilterParam) pair.first : new VEReshapeFilterParam();
        int id = pair != null ? (int) pair.second : -1;
        reshapeFilterParam.resPath = resPath != null ? resPath : "";
        //若id=-1，表示Filter还未添加到引擎
        if (id >= 0) {
            mEffect.updateTrackFilterParam(id, reshapeFilterParam);
        } else {
            id = mEffect.addTrackFilter(0, mCamTrack, reshapeFilterParam, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(reshapeFilterParam, id);
        }
        mFilterMap.put(13, pair);
        return 0;
    }

    @Override
    public void setSATZoomListener(VERecorder.VESATZoomListener listener) {
        super.setSATZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setSATZoomListener(listener);
        }
    }

    @Override
    public int setSafeArea(int status, VESafeAreaParams[] params) {
        return mEffect.setSafeArea(status, params);
    }

    @Override
    public void setScanArea(float x, float y, float width, float height) {
        mEffect.setScanArea(x, y, width, height);
    }

    @Override
    public void setScanListener(VEScanListener listener, IByteBufferAllocator allocator) {
        mCallbackClient.setScanListener(listener, allocator);
    }

    @Override
    public void setShaderZoomListener(VERecorder.VEShaderZoomListener listener) {
        super.setShaderZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setShaderZoomListener(listener);
        }
    }

    @Override
    public boolean setSharedTextureStatus(boolean enable) {
        return mEffect.setSharedTextureStatus(enable);
    }

    @Override
    public int setSkinTone(String filePath) {
        // Same slot pattern as reshape, using key 12. filePath is stored as given, with no null
        // substitution.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        VEBeautyFilterParam param = pair != null ? (VEBeautyFilterParam) pair.first : new VEBeautyFilterParam();
        int id = pair != null ? (int) pair.second : -1;
        param.skinTonePath = filePath;
        //若id<0，表示Filter还未添加到引擎
        if (id >= 0) {
            mEffect.updateTrackFilterParam(id, param);
        } else {
            id = mEffect.addTrackFilter(0, mCamTrack, param, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(param, id);
        }
        mFilterMap.put(12, pair);
        return 0;
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        // Only a missing pair is rejected. Unlike the reshape setters, the id is not checked for
        // being below 0.
        if (pair == null) {
            VELogUtil.e("TERecorder", "Set skin tone resource first pls.");
            return -105;
        }
        VEBeautyFilterParam param = (VEBeautyFilterParam) pair.first;
        int id = (int) pair.second;
        param.skinToneIntensity = intensity;
        mEffect.updateTrackFilterParam(id, param);
        mFilterMap.put(12, pair);
        return 0;
    }

    @Override
    public void setSpeed(float speed) {
        mRecorder.setFloat("Speed", speed);
    }

    @Override
    public int setStickerPath(String path) {
        return mEffect.setStickerPath(path);
    }

    @Override
    public void setStickerRequestCallback(IStickerRequestCallback callback) {
        mEffect.setStickerRequestCallback(callback);
    }

    @Override
    public void setSubSurface(Surface sub, int width, int height) {
        mRecorder.setSubSurface(sub, width, height);
    }

    @Override
    public void setSwapDuetRegion(boolean swap) {

    }

    @Override
    public void setSwapReactionRegion(boolean swap) {
        VELogUtil.i("TERecorder", "setSwapReactionRegion");
    }

    @Override
    public int setTrackSpeed(int trackIndex, int type, float speed) {
        TEBundle teBundle = TEBundle.obtain();
        teBundle.setInt("TrackIndex", trackIndex);
        teBundle.setInt("TrackType", type);
        teBundle.setFloat("TrackSpeed", speed);
        return mRecorder.setBundle("TrackSpeed", teBundle);
    }

    @Override
    public int setVEEffectParams(VEEffectParams params) {
        return mEffect.setVEEffectParams(params);
    }

    @Override
    public void setVideoBgSpeed(double speed) {
        // The proxy is read under mFuncLock. The speed is narrowed from double to float.
        synchronized (mFuncLock) {
            if (mFuncProxy != null && mFuncProxy instanceof TEVideoBGProxy) {
                ((TEVideoBGProxy) mFuncProxy).updateSpeed((float) speed);
            }
        }
    }

    @Override
    public void setVolume(VEVolumeParam param) {
        super.setVolume(param);
        // An index of 0 or more targets that one track through a bundle. A negative index sets the
        // volume through the plain float key.
        if (param.trackIndex >= 0) {
            TEBundle teBundle = TEBundle.obtain();
            teBundle.setFloat("Volume", param.bgmPlayVolume);
            teBundle.setInt("TrackIndex", param.trackIndex);
            mRecorder.setBundle("setVolume", teBundle);
        } else {
            mRecorder.setFloat("setVolume", param.bgmPlayVolume);
        }
    }

    @Override
    public void setWaterMark(VEWatermarkParam param) {
        super.setWaterMark(param);
        mRecorder.setWaterMarkParam(param);
    }

}
