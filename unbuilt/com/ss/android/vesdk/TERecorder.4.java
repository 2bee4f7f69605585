package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.bytedance.bpea.basics.Cert;
import com.ss.android.medialib.log.VEMonitorUtils;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TECameraServer;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.filterparam.VEAudioSpeedFilterParam;
import com.ss.android.vesdk.lens.VELumaDetectParams;
import com.ss.android.vesdk.listener.VERetCallback;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEVideoBGProxy;
import com.ss.android.vesdk.render.TESurfacePixelCopy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.util.TEBundleFactory;
import com.ss.android.vesdk.video.TEVideoDataInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import util.ArgumentChecks;

/**
 * Recorder that drives the native TERecorderInterface, the camera capture and the effect. It also
 * receives camera info and surface callbacks.
 */
public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    private TEAudioDataInterface mAudioDataInterface;
    private ICameraCapture mCameraCapture;
    private Surface mSurface;
    VEAudioCaptureSettings mVEAudioCaptureSettings;
    protected VEPreviewSettings mVEPreviewSettings;
    TEVideoDataInterface mVideoDataClient;
    TECamera mCameraClient;
    TERecorderInterface mRecorder;
    protected TERecorderContext mRecorderContext;
    VEEffect mEffect;
    /**
     * Guards mRecorderContext.curRecordStatus so that release runs at most once per active state.
     */
    private final Object mRecCtxLock = new Object();
    private ICameraPreview mCameraPreview = null;
    private List<VECommonCallback> mCommonCallbacks = new ArrayList();
    protected final Object mCommonCallbackLock = new Object();
    private int mBGMTrackIndex = -1;
    private int mMicSpeedFilterIndex = -1;
    /**
     * Cleared by the pixel-copy completion callback in _getPreviewFrame.
     */
    private AtomicBoolean mIsDuringScreenshot = new AtomicBoolean(false);
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    private CamWithVideoType mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mShotScreenRotate = 0;
    private VESize mOriginFrameTargetSize = new VESize(360, 640);
    private boolean mNeedTwoFrame = false;
    private Lock mCreateCameraLock = new ReentrantLock();
    private Condition mCreateCameraCondition = this.mCreateCameraLock.newCondition();
    private boolean mHasOpenCamera = false;
    private Lock mSurfaceLock = new ReentrantLock();
    private Condition mSurfaceCondition = this.mSurfaceLock.newCondition();
    private int mMirrorMode = VERecorder.VEMirrorMode.NO_MIRROR.ordinal();
    private boolean mRecordAudioOpt = false;
    private Cert cachedPrivacyCert = null;

    private boolean isKaraokeEnv() {
        VERecordMode mode = this.mVERecordMode;
        return mode == VERecordMode.KARAOKE || mode == VERecordMode.KARAOKE_PURE_AUDIO || mode == VERecordMode.DUET_KARAOKE;
    }

    private boolean isVideoBgMode() {
        boolean z;
        synchronized (this.mFuncLock) {
            z = this.mFuncProxy != null && (this.mFuncProxy instanceof TEVideoBGProxy);
        }
        return z;
    }

    private void queryCameraCapabilitiesForBytebench() {
        ICameraPreview cameraPreview = this.mCameraPreview;
        if (cameraPreview instanceof VECameraCapture) {
            ((VECameraCapture) cameraPreview).getCameraCapabilitiesForBytebench();
        }
    }

    /**
     * Sends one performance event per recorder info. First-frame events also carry a duration in
     * milliseconds.
     */
    private void monitorData(int type, int ret, String msg) {
        // Render fps and, with the audio record optimisation, BGM timestamps are not reported
        if (type == VEInfo.TE_INFO_PREVIEW_RENDER_FPS
                || this.mRecordAudioOpt && type == VEInfo.TE_INFO_RECORD_RECORDING_BGM_TIMESTAMP) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("resultCode", ret);
            jSONObject.put("recordType", type);
            // ret 0 times from camera open and ret 1 from camera switch. For example, a frame at
            // 1500 with an open stamp of 1200 reports 300. Any other ret logs a duration of 0 and
            // puts no duration key.
            if (type == VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN) {
                long currentTimeMillis = System.currentTimeMillis();
                long duration = 0;
                if (ret == 0) {
                    duration = currentTimeMillis - VEMonitorUtils.sbeforeCameraOpenTimeStamp;
                    jSONObject.put("duration", duration);
                    VELogUtil.i("TERecorder", "First frame of openCamera, te_preview_first_frame_screen_time = " + (currentTimeMillis - VEMonitorUtils.sbeforeCameraOpenTimeStamp) + "ms, facing = " + msg);
                } else if (ret == 1) {
                    duration = currentTimeMillis - VEMonitorUtils.sbeforeSwitchCameraTimeStamp;
                    jSONObject.put("duration", duration);
                    VELogUtil.i("TERecorder", "First frame of switchCamera, te_preview_switch_camera_screen_time = " + (currentTimeMillis - VEMonitorUtils.sbeforeSwitchCameraTimeStamp) + "ms, facing = " + msg);
                }
                VELogUtil.i("TERecorder", "first frame screen cost " + duration + "ms, ret = " + ret);
            }
            ApplogUtils.onEvent("vesdk_event_record_performance", jSONObject, "performance");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each listener receives every event in list order. Engine start fires onNativeInit first,
     * then onInfo twice, once with the original type and once with 1002.
     */
    private void notifyRecState(int type, int ret, String msg) {
        ArrayList<VEListener.VERecorderStateExtListener> listeners = getRecorderStateExtListeners();
        int size = listeners.size();
        for (int index = 0; index < size; index++) {
            VEListener.VERecorderStateExtListener next = listeners.get(index);
            if (VEInfo.TE_RECORD_INFO_ENGINE_START == type) {
                next.onNativeInit(ret, msg);
                next.onInfo(type, ret, msg);
                next.onInfo(1002, ret, msg);
            } else if (VEInfo.TE_RECORD_INFO_VIDEO_HW_ENCODER_INIT == type) {
                // Hardware encoder init is reported as a boolean, then as onInfo 1003 with result
                // 1 on success or -1 on any non-zero ret.
                boolean success = true;
                if (ret != 0) {
                    success = false;
                }
                next.onHardEncoderInit(success);
                int result = 1;
                if (ret != 0) {
                    result = -1;
                }
                next.onInfo(1003, result, "Init HardEncode");
            } else {
                next.onInfo(type, ret, msg);
            }
        }
    }

    /**
     * Null entries in the callback list are skipped rather than failing the loop.
     */
    private void onCommonCallback(int type, int ext, float value, String msg) {
        Iterator<VECommonCallback> it = getCommonCallbacks().iterator();
        while (it.hasNext()) {
            VECommonCallback next = it.next();
            if (next != null) {
                next.onCallback(type, ext, value, msg);
            }
        }
    }

    private void onCommonCallbackForTrack(int type, int ext, float value, long extra) {
        Iterator<VECommonCallback> it = getCommonCallbacks().iterator();
        while (it.hasNext()) {
            VECommonCallback next = it.next();
            if (next != null) {
                next.onCallBackForTrack(type, ext, value, extra);
            }
        }
    }

    /**
     * mHasOpenCamera is set only when a capture is attached. With no capture this is a no-op and
     * the flag stays as it was.
     */
    private void openCamera() {
        ICameraCapture cameraCapture = this.mCameraCapture;
        if (cameraCapture != null) {
            cameraCapture.open();
            this.mHasOpenCamera = true;
        }
    }

    private int postOnRenderThread(int what, int arg, float value) {
        return this.mRecorder.postOnRenderThread(what, arg, value);
    }

    /**
     * The status is reset before release, so a second call while the status is 0 does not release
     * the native recorder again.
     */
    private void releaseInternalRecorder() {
        synchronized (this.mRecCtxLock) {
            if (this.mRecorderContext.curRecordStatus != 0) {
                this.mRecorderContext.curRecordStatus = 0;
                int release = this.mRecorder.release();
                VELogUtil.i("TERecorder", "releaseInternalRecorder ret: " + release);
            }
        }
    }

    /**
     * Reports the target size through onImageRenderPending before rendering. The callback then
     * receives exactly one success or error.
     */
    private void renderPictureFrameWrapper(VEFrame frame, boolean needPreviewAfterCapture, VERecorder.IBitmapCaptureCallback callback) {
        Bitmap directBitmap;
        VESize renderSize = calculateCaptureRenderSize(frame.getWidth(), frame.getHeight());
        callback.onImageRenderPending(renderSize.width, renderSize.height);
        boolean isSyncCapture = this.mVEPreviewSettings.isSyncCapture();
        // In sync capture the frame is rendered straight into this bitmap
        if (isSyncCapture) {
            directBitmap = Bitmap.createBitmap(renderSize.width, renderSize.height, Bitmap.Config.ARGB_8888);
        } else {
            directBitmap = null;
        }
        VEGetFrameSettings.VEMirrorMode mirrorMode = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
        // Mirror mode 1 maps to X_MIRROR and 2 maps to Y_MIRROR. Every other value renders without
        // mirroring.
        int recorderMirrorMode = this.mMirrorMode;
        if (recorderMirrorMode == 1) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
        } else if (recorderMirrorMode == 2) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
        }
        renderFrame(frame, new VEGetFrameSettings.Builder().setGetFrameType(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE).setEffectType(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT).setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP).setTargetResolution(renderSize).setMirrorMode(mirrorMode).setGetFrameCallback(new VEGetFrameSettings.IGetFrameCallback() {

            @Override
            public void onResult(int[] pixels, int width, int height) {
                // In sync capture, success means the frame went into directBitmap, so a non-null
                // pixel array is treated as an error here.
                if (isSyncCapture) {
                    Bitmap bitmap = directBitmap;
                    if (bitmap == null || pixels != null) {
                        callback.onImageError(1, -2000);
                    } else {
                        callback.onImageRenderSuccess(bitmap, frame);
                    }
                } else if (pixels == null || pixels.length == 0) {
                    callback.onImageError(1, -2000);
                } else {
                    Bitmap createBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                    if (createBitmap == null) {
                        callback.onImageError(1, -2000);
                    } else {
                        callback.onImageRenderSuccess(createBitmap, frame);
                    }
                }
                // Preview is restarted whether the capture succeeded or failed.
                if (needPreviewAfterCapture) {
                    TERecorder.this.mCameraCapture.startPreview();
                }
            }
        }).setDirectBitmap(directBitmap).build());
    }

    /**
     * In binding view mode, threads waiting on mSurfaceCondition are woken once the new surface is
     * stored.
     */
    private void setSurface(Surface surface) {
        if (this.mIsBindingViewMode) {
            this.mSurfaceLock.lock();
            this.mSurface = surface;
            this.mSurfaceCondition.signalAll();
            this.mSurfaceLock.unlock();
            return;
        }
        this.mSurface = surface;
    }

    /**
     * Capture is started only when init returned 0 and a capture object exists. Otherwise the init
     * result is returned unchanged.
     */
    private int startAudioCaptureIfNeed() {
        int ret = initAudioCaptureInNeed();
        if (ret == 0 && this.mVEAudioCapture != null) {
            ret = this.mVEAudioCapture.start(this.cachedPrivacyCert);
        }
        return ret;
    }

    private void startLumaDetectEC() {
        ICameraPreview cameraPreview = this.mCameraPreview;
        if (cameraPreview != null) {
            VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("ve_enable_luma_detect_ec");
            // Luma detection runs only when the config value is present and is a Boolean true. Any
            // other type or a null value disables it.
            if (value != null && value.getValue() != null && (value.getValue() instanceof Boolean) && ((Boolean) value.getValue()).booleanValue()) {
                VEListener.VERecorderCameraListener cameraListener = new VEListener.VERecorderCameraListener() {

                    @Override
                    public void onResult(Bundle bundle) {
                        // These reads do not use their results. Only step feeds the lens params.
                        bundle.getInt("iso");
                        bundle.getInt("maxiso");
                        bundle.getInt("miniso");
                        bundle.getInt("exposuretime");
                        bundle.getInt("maxexposuretime");
                        bundle.getInt("minexposuretime");
                        float step = bundle.getFloat("step");
                        VERecorder.VERecorderLensCallback lensCallback = new VERecorder.VERecorderLensCallback() {
                            @Override
                            public void onError(int type, int code, String msg) {
                                VELogUtil.d("TERecorder", "error,msg = " + msg);
                            }

                            @Override
                            public void onInfo(int type, int code, int extra, String msg) {
                                VELogUtil.d("TERecorder", "invalid,msg = " + msg);
                            }

                            @Override
                            public void onSuccess(int type, float result, int extra) {
                                VELogUtil.d("TERecorder", "success,result = " + result);
                                if (TERecorder.this.mCameraPreview != null) {
                                    Bundle cameraParams = new Bundle();
                                    // The luma result is applied to the camera as exposure
                                    // compensation.
                                    cameraParams.putFloat("exposurecompensation", result);
                                    TERecorder.this.mCameraPreview.setParamFromRecorder(cameraParams);
                                }
                            }
                        };
                        VELumaDetectParams params = new VELumaDetectParams();
                        params.algorithmFlag = 15;
                        params.ecStep = step;
                        TERecorder.this.setLensParams(params, lensCallback);
                    }
                };
                // The preview listener is registered for the iso and exposuretime keys only.
                ArrayList<String> keys = new ArrayList<>();
                keys.add("iso");
                keys.add("exposuretime");
                cameraPreview.setListenerFromRecorder(keys, cameraListener);
            }
        }
    }

    /**
     * Returns -114 when the record directory is missing and cannot be created. Otherwise it
     * returns the native startRecord result.
     */
    private int startRecord(String videoPath, String audioPath, float speed, boolean useVideoPathForAudio) {
        String recordDir = ArgumentChecks.resolvePath(1, 0, this.mRecorderContext.recordDirPath);
        File file = new File(recordDir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return -114;
            }
            VELogUtil.i("TERecorder", "Record dir doesn't exists, create it successfully.");
        }
        if (!useVideoPathForAudio) {
            // If either path is empty, no path is stored or passed on, and recording still starts
            // with the previous paths.
            if (!(videoPath.isEmpty() || audioPath.isEmpty())) {
                this.mRecorderContext.videoPath = videoPath;
                this.mRecorderContext.audioPath = audioPath;
                // A failed queue offer is only logged and does not stop the recording.
                if (!(this.mRecorderContext.videoPathQueue.offer(videoPath) && this.mRecorderContext.audioPathQueue.offer(audioPath))) {
                    VELogUtil.e("TERecorder", "add video path or audio error.");
                }
                this.mRecorder.setString("VideoPath", videoPath);
                this.mRecorder.setString("AudioPath", audioPath);
            }
        } else {
            // Audio is written to the video path as well
            this.mRecorderContext.videoPath = videoPath;
            this.mRecorderContext.audioPath = videoPath;
            if (!(this.mRecorderContext.videoPathQueue.offer(videoPath) && this.mRecorderContext.audioPathQueue.offer(videoPath))) {
                VELogUtil.e("TERecorder", "add video path or audio error.");
            }
            this.mRecorder.setString("VideoPath", videoPath);
            this.mRecorder.setString("AudioPath", videoPath);
        }
        // In video background mode, audio loops and the BGM settings must reach the proxy before
        // the native recorder starts.
        synchronized (this.mFuncLock) {
            if (this.mFuncProxy != null && (this.mFuncProxy instanceof TEVideoBGProxy)) {
                this.mRecorder.setBool("AudioLoop", true);
                ((TEVideoBGProxy) this.mFuncProxy).setRecordBGM(this.mBgmPath, this.mTrimIn, this.mTrimOut, this.mBgmType, this.mBGMTrackIndex);
            }
        }
        if (isKaraokeEnv()) {
            VEAudioCaptureSettings audioCaptureSettings = this.mVEAudioCaptureSettings;
            if (audioCaptureSettings != null) {
                this.mRecorder.setBundle("CaptureSettings", TEBundleFactory.fromCaptureSettings(audioCaptureSettings));
            }
        }
        if (this.mAttachAudioFromOther) {
            TERecorderInterface recorder = this.mRecorder;
            TEAudioDataInterface audioDataInterface = this.mAudioDataInterface;
            // A missing audio data interface is passed as handle 0.
            recorder.setLong("AudioDataInterface", audioDataInterface != null ? audioDataInterface.getHandle() : 0);
        }
        applyMicSpeedWhenStartRecord(speed);
        // The audio clock is frozen before the native start, only in video background mode.
        synchronized (this.mFuncLock) {
            if (this.mFuncProxy != null && (this.mFuncProxy instanceof TEVideoBGProxy)) {
                freezeAudioClock();
            }
        }
        int startRecord = this.mRecorder.startRecord(speed);
        // The proxy is started only after the native recorder returned 0, so a failed start leaves
        // the proxy idle.
        synchronized (this.mFuncLock) {
            if (startRecord == 0 && this.mFuncProxy != null) {
                this.mFuncProxy.startRecord(speed);
            }
        }
        // Perf values are recorded on every path that reaches the native start, including
        // failures.
        TEMonitor.perfLong(0, "te_titan_engine", 1);
        TEMonitor.perfLong(0, "te_record_type", (long) this.mRecorVideoType.ordinal());
        TEMonitor.perfLong(0, "te_record_start_record_ret", (long) startRecord);
        return startRecord;
    }

    /**
     * Pixel copy from the surface is tried first, but only when two-frame mode is off and
     * isSupport returns 0. If pixel copy cannot start, the frame is read from the native recorder
     * instead.
     */
    public int _getPreviewFrame(VEGetFrameSettings settings) {
        TESurfacePixelCopy pixelCopy;
        if (!this.mNeedTwoFrame && TESurfacePixelCopy.isSupport(settings) == 0) {
            pixelCopy = TESurfacePixelCopy.make(this.mSurface, _calcRect4PixelCopy(), this.mCameraClient);
        } else {
            pixelCopy = null;
        }
        if (pixelCopy != null) {
            Handler handler = TECameraServer.INSTANCE.getHandler();
            if (pixelCopy.getPreviewFrame(settings, null, new VERetCallback() {
                @Override
                public void onDone(int ret) {
                    TERecorder.this.mIsDuringScreenshot.set(false);
                }
            }, handler == null ? this.mMainHandler : handler) == 0) {
                return 0;
            }
        } else {
            VELogUtil.i("TERecorder", "Skip pixel copy cause by not support params.");
        }
        // Fall back to reading the frame from the native recorder
        VEGetFrameSettings frameSettings = new VEGetFrameSettings.Builder(settings).setRotation(this.mShotScreenRotate)
                .setOriginFrameTargetResolution(this.mOriginFrameTargetSize).setFileName("").build();
        return this.mRecorder.getPreviewFrame(frameSettings);
    }

    @Override
    public void addCommonCallback(VECommonCallback callback) {
        if (callback == null) {
            VELogUtil.e("TERecorder", "VECommonCallback is null...");
            return;
        }
        VELogUtil.i("TERecorder", "addCommonCallback: " + callback.hashCode());
        synchronized (this.mCommonCallbackLock) {
            if (!this.mCommonCallbacks.contains(callback)) {
                this.mCommonCallbacks.add(callback);
            }
        }
    }

    @Override
    public void addDataSource(VEDataSource source) {
        if (source instanceof VEVideoDataSource) {
            if (this.mVideoDataClient == null) {
                this.mVideoDataClient = new TEVideoDataInterface(this.mRecorder.getVideoDataClientHandler());
            }
            this.mVideoDataClient.setCapturePipeline(((VEVideoDataSource) source).getVideoCapture().getCapturePipeline());
        }
    }

    @Override
    public void addLandMarkDetectListener(VELandMarkDetectListener listener) {
        this.mEffect.addLandMarkDetectListener(listener);
    }

    @Override
    public boolean addMetadata(String key, String value) {
        TEBundle obtain = TEBundle.obtain();
        obtain.setString("MetadataKey", key);
        obtain.setString("MetadataValue", value);
        if (this.mRecorder.setBundle("AddMetaData", obtain) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void addSticker(Bitmap bitmap, int x, int y) {
    }

    public int addTrack(int trackType, VETrackParams params, boolean updateTimeline) {
        TEBundle from = TEBundleFactory.from(params);
        from.setInt("TrackType", trackType);
        from.setBool("UpdateTimeline", updateTimeline);
        return this.mRecorder.setBundle("AddTrack", from);
    }

    @Override
    public void afterSurfaceDestroyed() {
    }

    @Override
    public int alignTo(int first, int second, int third, int fourth) {
        return this.mRecorder.alignTo(first, second, third, fourth);
    }

    @Override
    public int animateImageToPreview(String path, String key, boolean flag) {
        return this.mEffect.animateImageToPreview(path, key, flag);
    }

    @Override
    public int animateImagesToPreview(List<String> paths, List<VEFrame> frames, boolean flag) {
        return this.mEffect.animateImagesToPreview(paths, frames, flag);
    }

    @Override
    public int appendComposerNodes(String[] nodePaths, int nodeTag) {
        return this.mEffect.appendComposerNodes(nodePaths, nodeTag);
    }

    /**
     * Applies only with the audio graph refactor on and the render layer off. The speed filter is
     * added once and its index is kept, so later calls only update its parameter.
     */
    public void applyMicSpeedWhenStartRecord(float speed) {
        if (this.mRecorderContext.isEnableAudioGraphRefactor() && !this.mVEPreviewSettings.isEnableRenderLayer()) {
            VEAudioSpeedFilterParam speedFilterParam = new VEAudioSpeedFilterParam();
            speedFilterParam.speed = speed;
            if (this.mMicSpeedFilterIndex < 0) {
                this.mMicSpeedFilterIndex = getEffect().addTrackFilter(1, 0, speedFilterParam, 0, -1);
            } else {
                getEffect().updateTrackFilterParam(this.mMicSpeedFilterIndex, speedFilterParam);
            }
        }
    }

    @Override
    public void attachCameraCapture(ICameraCapture cameraCapture) {
        if (this.mIsBindingViewMode) {
            this.mCreateCameraLock.lock();
            this.mCameraCapture = cameraCapture;
            this.mCreateCameraCondition.signalAll();
            this.mCreateCameraLock.unlock();
            return;
        }
        this.mCameraCapture = cameraCapture;
    }
}
