package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.os.ConditionVariable;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.listener.SmallWindowSnapshotListener;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;

import util.StringUtils;
import callback.RecorderCallback;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class TECameraVideoRecorder extends TERecorderBase
        implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {

    private boolean mDestroyed;
    private String mRecordDirPath;
    private MediaRecordPresenter mRecordPresenter;

    private ICameraCapture mCameraCapture;

    private boolean mSurfaceDestroyed;
    private int mCurRecordStatus;

    private int mSampleRate;
    private int mChannels;

    private boolean mIsARCoreSupported;
    private final ExecutorService EXECUTOR;

    private boolean mEnableRefactor;
    private boolean mAudioLengthOpt;
    private VEPreviewSettings mVEPreviewSettings;
    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;
    private TEAudioDataInterface mAudioDataInterface;

    private ConditionVariable mConditionRenderExit;

    private RecordInvoker.FaceResultCallback mFaceResultCallback;
    VEScanListener mScanListener;
    private RecordInvoker.OnLensResultCallback resultCallback;
    private RecordInvoker.ScanCallback scanCallback;

    @Override
    public int[] getReactRegionInViewPixel() {
        int[] posInfo = mRecordPresenter.getReactionCameraPosInViewPixel();
        VELogUtil.i("TECameraVideoRecorder", "getReactRegionInViewPixel " + Arrays.toString(posInfo));
        return posInfo;
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        int[] posInfo = mRecordPresenter.getReactionPosMarginInViewPixel();
        VELogUtil.i("TECameraVideoRecorder", "getReactionPosMarginInViewPixel " + Arrays.toString(posInfo));
        return posInfo;
    }

    @Override
    public float getReactionWindowRotation() {
        float rotation = mRecordPresenter.getReactionCamRotation();
        VELogUtil.i("TECameraVideoRecorder", "getReactionWindowRotation " + rotation);
        return rotation;
    }

    @Override
    public int getRecordStatus() {
        return mCurRecordStatus;
    }

    @Override
    public String[] getRecordedVideoPaths() {
        return mRecordPresenter.getRecordedVideoPaths();
    }

    @Override
    public String getResourceMultiViewTag(String key) {
        return mRecordPresenter.getResourceMultiViewTag(key);
    }

    @Override
    public long getSegmentAudioPlayBackTimestamp() {
        return mRecordPresenter.getSegmentAudioPlayBackTimestamp();
    }

    @Override
    public long getSegmentAudioUS() {
        return mRecordPresenter.getLastAudioLength();
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mRecordPresenter.getEndFrameTime();
    }

    @Override
    public int getSlamFaceCount() {
        return mRecordPresenter.getSlamFaceCount();
    }

    @Override
    public boolean getSmallWindowSnapshot(int width, int height, VERecorder.VESmallWindowSnapshotListener listener) {
        // A null listener does nothing and still reports success.
        if (listener == null) {
            return true;
        }

        // When the small window is rendered from the camera, the snapshot is taken with shotScreen
        // at the requested size instead of filling a bitmap allocated here.
        if (mRecordPresenter.isSmallWinCameraRender()) {
            int[] widthHeight = new int[]{ width, height };

            mRecordPresenter.shotScreen(widthHeight, true, new MediaRecordPresenter.OnPictureCallback() {
                @Override
                public void onResult(Bitmap bitmap, int i) {
                    // A negative code means failure: the listener gets null and the bitmap is
                    // recycled, so a failed result never reaches the caller.
                    if (i < 0) {
                        listener.onResult(null, i);
                        bitmap.recycle();
                    } else {
                        listener.onResult(bitmap, i);
                    }
                }
            }, false);
            return true;
        }

        // This path owns the bitmap: it goes to the listener on success and is recycled here on
        // failure. ARGB_8888 takes 4 bytes per pixel, so 720x1280 allocates about 3.7 MB before
        // the snapshot is even tried.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return mRecordPresenter.getSmallWindowSnapshot(width, height, bitmap, new SmallWindowSnapshotListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode < 0) {
                    listener.onResult(null, errCode);
                    bitmap.recycle();
                } else {
                    listener.onResult(bitmap, errCode);
                }
            }
        });
    }

    @Override
    public Object getStyleAudioProxy() {
        return mRecordPresenter.getStyleAudioProxy();
    }

    @Override
    public Object getStyleProxy() {
        return mRecordPresenter.getStyleProxy();
    }

    @Override
    public ITEVideoController getVideoController() {
        return mRecordPresenter.getVideoController();
    }

    @Override
    public void handleEffectAudio(boolean audioMixEnable, long bgmPosition) {
        mRecordPresenter.handleEffectAudio(audioMixEnable, bgmPosition);
    }

    @Override
    public void handleEffectAudioPlay(boolean isPlay) {
        if (isPlay) {
            // Binding uses the recorder's context. Passing false unbinds instead of pausing.
            mRecordPresenter.bindEffectAudioProcessor(mContext);
        } else {
            mRecordPresenter.unBindEffectAudioProcessor();
        }
    }

    @Override
    public int init(ICameraCapture cameraCapture, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, String recordDirPath, String detectModelsDirPath, boolean isSupportARCore) {
        VETraceUtils.beginSection("TECameraVideoRecorder-init");
        attachCameraCapture(cameraCapture);
        mIsARCoreSupported = isSupportARCore;
        VELogUtil.d("TECameraVideoRecorder", "mIsARCoreSupported = " + mIsARCoreSupported);
        mCameraSettings = cameraCapture == null ? null : cameraCapture.getCameraSettings();
        // SURFACE_FRAME output is only kept for TYPE1 cameras; any other camera type is switched
        // to plain SURFACE before recording is set up.
        if (mCameraSettings != null &&
                mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME
                && mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
            // SURFACE_FRAME 模式仅允许 type1 相机接口使用，切换
            mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
        }
        // A separator is always appended, so "/sdcard/rec" becomes "/sdcard/rec/"; a path that
        // already ends in one gets a second.
        mRecordDirPath = StringUtils.builderOf(recordDirPath).append(File.separator).toString();
        mVideoEncodeSettings = videoEncodeSettings;
        mAudioEncodeSettings = audioEncodeSettings;
        mVEPreviewSettings = previewSettings;
        mDetectModelsDir = detectModelsDirPath;
        mEnableRefactor = getAudioRefactor();
        mAudioLengthOpt = getAudioLengthOpt();
        // When audio comes from another source, the shared audio holder gets the encode settings
        // and the presenter as its buffer consumer before the internal recorder is created.
        if (mAttachAudioFromOther) {
            VEAudioCaptureHolder.INSTANCE.setAudioEncodeSettings(mAudioEncodeSettings);
            VEAudioCaptureHolder.INSTANCE.setAudioBufferConsumer(mRecordPresenter, null);
        }
        mVEAudioCapture = new VEAudioCapture();

        int ret;

        // The result of the internal recorder setup is what init returns; the calls after it run
        // whatever that result is.
        ret = initInternalRecorder();
        VETraceUtils.endSection();
        this.voiceHandler = -1L;

        TEMonitor.perfLong(0, "te_titan_engine", 0L);

        return ret;
    }

    @Override
    public int initAudioConfig(int sampleRate, int channelCount, int sampleFmt, int codecId, int cacheFrameCount) {
        // All arguments are ignored and 0 is always returned.
        return 0;
    }

    @Override
    public void initDuet(VEDuetSettings duetSettings) {
        mVEDuetSettings = duetSettings;
        // Status 0 only records the mode for later. Any other status switches the running recorder
        // through changeRecordMode.
        if (mCurRecordStatus == 0) {
            mVERecordMode = VERecordMode.DUET;
        } else {
            changeRecordMode(VERecordMode.DUET);
        }
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {
        mRecordPresenter.initFaceBeautifyDetectExtParam(param.algoDebug, param.alogDespeckle, param.algoDespeckleReserve);
    }

    @Override
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {
        mRecordPresenter.initFaceBeautyDetectExtParam(param.isUseV3Model());
    }

    @Override
    public void initFaceDetectExtParam(VEFaceDetectExtParam param) {
        mRecordPresenter.initFaceDetectExtParam(param.getDectectIntervalTime(), param.isImageMode(), param.isUseFastModel());
    }

    @Override
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {
        mRecordPresenter.initHDRNetDetectExtParam(param.isUseExternalModel(), param.getModelPath());
    }

    @Override
    public void initHandDetectExtParam(VEHandDetectExtParam param) {
        mRecordPresenter.initHandDetectExtParam(param.getHandLowPowerMode(), param.getMode().getValue(), param.getHandDetectMaxNum());
    }

    @Override
    public int initWavFile(int sampleRate, int channelCount, double fileDuration) {
        VELogUtil.d("TECameraVideoRecorder", "initWavFile...");
        mSampleRate = sampleRate;
        mChannels = channelCount;
        if (mAudioRecorderStateListener != null) {
            // The listener is told recording started with the stored sample rate and channel
            // count; the duration is not used and 0 is always returned.
            mAudioRecorderStateListener.onStartRecord(2, mSampleRate, mChannels);
        }
        return 0;
    }

    public boolean isDuetMode() {
        // Duet mode needs both the duet video and audio paths, not just the mode flag.
        return mVERecordMode == VERecordMode.DUET && mVEDuetSettings != null && mVEDuetSettings.getDuetVideoPath() != null && mVEDuetSettings.getDuetAudioPath() != null;
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gestureEvent) {
        return mRecordPresenter.isGestureRegistered(gestureEvent);
    }

    public boolean isReactMode() {
        // Reaction mode likewise needs both the reaction audio and video paths.
        return mVERecordMode == VERecordMode.REACTION && mVEReactSettings != null && mVEReactSettings.getReactAudioPath() != null && mVEReactSettings.getReactVideoPath() != null;
    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        // Wide-angle is never reported as supported, whatever the camera type.
        return false;
    }

    @Override
    public void lackPermission() {
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    @Override
    public void onAccurateInfo(int type, double value) {
        switch (type) {
            case 1072:
                recordPreviewFpsStart = value;
                break;
            case 1073:
                recordPreviewFpsEnd = value;
                break;
            case 1074:
                renderEffectTime = value;
                break;
            case 1075:
                renderFrameTime = value;
                break;
            default:
                break;
        }
        // Only these info types are forwarded; the double value is narrowed to float and the int
        // argument is always 0.
        if (type == VEInfo.TE_RECORD_INFO_RECORDING_CLIP_TIMESTAMP
                || type == VEInfo.TE_RECORD_INFO_RECORDING_AUDIO_PLAY_BACK_TIMESTAMP
                || type == VEInfo.TE_RECORD_INFO_NO_SPACE_LEFT_ON_DEVICE || type == VEInfo.TE_INFO_TRACK_PLAY_EOF) {
            onAccurateInfoExt(type, 0, (float) value, "");
        }
    }

    @Override
    public void onDestroy() {
        // Guard so a second call returns at once; the flag is only set at the end, after all
        // teardown has run.
        if (mDestroyed) {
            return;
        }
        if (mVEAudioCapture != null) {
            mVEAudioCapture.clean();
        }
        VETraceUtils.beginSection("onDestroy");
        // Preview is only stopped here if the surface callback has not already torn the surface
        // down.
        if (!mSurfaceDestroyed) {
            stopPreviewAsync(null);
        }

        if (mRenderView != null) {
            mRenderView.removeSurfaceCallback(this);
        }
        if (mCameraCapture != null) {
            mCameraCapture.destroy();
        }
        mRecordPresenter.setAudioInitCallback(null);
        mRecordPresenter.setFaceDetectListener(null);
        mRecordPresenter.onDestroy();
        if (mFaceListeners != null) {
            mFaceListeners.clear();
        }
        // Native recorder and audio interface release run on the executor rather than the calling
        // thread.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                releaseInteralRecorder();
                if (mAudioDataInterface != null) {
                    mAudioDataInterface.release();
                }
            }
        });
        // The release task is submitted before shutdown so the executor still runs it. A task
        // submitted after shutdown would be rejected.
        if (!EXECUTOR.isShutdown()) {
            EXECUTOR.shutdown();
        }
        super.onDestroy();

        TEMonitor.reportWithType(0);
        mDestroyed = true;
        mAttachAudioFromOther = false;
        mFaceResultCallback = null;
        mVEPreviewRadioListener = null;
        mEffectAudioManagerCallback = null;
        mScanListener = null;
        scanCallback = null;
        resultCallback = null;
        TEBundle.cleanAll();
        VETraceUtils.endSection();
    }

    @Override
    public void onError(int errorCode) {
        LogUtils.logErrorWithPrefix(errorCode, "running error: ", "TECameraVideoRecorder");
        // Only -601 and -602 are passed on; any other running error is reported as 0
        int errCode;
        switch (errorCode) {
            case -602: {
                errCode = -602;
                break;
            }
            case -601: {
                errCode = -601;
                break;
            }
            default: {
                errCode = 0;
            }
        }
        // Running errors are always reported as state -1 with an empty message.
        notifyRecState(-1, errCode, "");
    }

    @Override
    public void onInfo(int type, int extraValue) {
        switch (type) {
            case 1044:
                previewLagCount = extraValue;
                break;
            case 1045:
                previewLagMaxDuration = extraValue;
                break;
            case 1046:
                previewLagTotalDuration = extraValue;
                break;
            case 1047:
                if (extraValue != 0) {
                    // The value is a frame interval in milliseconds, so 40 gives 25 fps. Zero is
                    // skipped to avoid dividing by it and keeps the previous fps.
                    previewRenderFps = 1000.0f / extraValue;
                }
                break;
            case 1040:
                recordLagCount = extraValue;
                break;
            case 1041:
                recordLagMaxDuration = extraValue;
                break;
            case 1043:
                recordLagTotalDuration = extraValue;
                break;
            case 1042:
                if (extraValue != 0) {
                    // Same conversion as the preview case: an interval of 33 ms gives about 30.3
                    // fps.
                    recordRenderFps = 1000.0f / extraValue;
                }
                VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "; TET_RECORD_RENDER_FPS:" + recordRenderFps);
                break;
            case 1048:
                recordCount = extraValue;
                break;
            case 1049:
                // The value arrives scaled by 1000, so 30000 gives 30.0 fps.
                recordWriteFps = extraValue / 1000.0f;
                break;
            case 1051:
                previewDropFps = extraValue;
                VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "; INFO_PREVIEW_DROP_FPS:" + previewDropFps);
                break;
            case 1052:
                recordRenderDropFps = extraValue;
                VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "; INFO_RECORD_RENDER_DROP_FPS:" + recordRenderDropFps);
                break;
            case 1070:
                // Releases whoever is blocked on mConditionRenderExit once rendering has switched
                // off-screen.
                mConditionRenderExit.open();
                VELogUtil.i("TECameraVideoRecorder", "turn to off-screen render");
                break;
            default:
                break;
        }
        VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "ext:" + extraValue);
        String ext = "";
        if (type == 1030) {
            ext = "shotScreen...";
        } else if (type == 1050) {
            // Type 1050 carries the current wall-clock time in milliseconds as its text.
            ext = String.valueOf(System.currentTimeMillis());
        }
        // Every type, including ones not handled above, is passed on to the state listener with
        // the raw extra value.
        notifyRecState(type, extraValue, ext);
    }

}
