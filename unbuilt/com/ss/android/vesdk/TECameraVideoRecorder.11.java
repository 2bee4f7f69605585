package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.view.Surface;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.editorInfo.TEEditorInfo;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TESystemUtils;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.render.VESurfaceCallback;
import pl.RecorderCallback;

public class TECameraVideoRecorder extends TERecorderBase implements
        VESurfaceCallback,
        NativeInitListener,
        RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener,
        MediaRecordPresenter.OnPreviewDataCallbackListener,
        RecorderCallback {

    /**
     * Static, so every instance shares this lock around mRecordingSegmentTime.
     */
    private static final Object mLock = new Object();
    private MediaRecordPresenter mRecordPresenter;
    private ICameraCapture mCameraCapture;
    private TECameraBase.CameraKitStateCallback mCameraKitStateCallback;
    private TEMediaRecorder mMediaRecorder;
    /**
     * Status values used here: 1 and 2 allow starting, 3 and 4 mean recording has started.
     */
    private int mCurRecordStatus;
    private long mRecordingSegmentTime;
    private long mTotalRecordingTime;
    private float mSpeed;
    // 录制模式
    private VERecordMode mRecordingMode;
    // 用于保存可切换的CapturePipeline
    private ConcurrentList<TECapturePipeline> mCapturePipelines;

    /**
     * False while pre-play runs, true again after stopPrePlay.
     */
    private volatile boolean mCanSetBgm;

    private boolean mRecordInAsyncMode;

    private boolean mEnableRefactor = false;

    private boolean mAudioLengthOpt = false;
    boolean mHasFirstFrameCaptured;
    private boolean mUseAudioGraph = false;
    /**
     * 使用Audio Graph录制时插入空白轨道的index
     */
    private int mAudioGraphMockBgmTrackIndex;

    private Cert cachedPrivacyCert;

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        return mRecordPresenter.slamProcessDoubleClickEvent(x, y);
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestAcc(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestGra(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestGyr(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestOri(double[] orientation, double timestamp) {
        return mRecordPresenter.slamProcessIngestOri(orientation, timestamp);
    }

    @Override
    public int slamProcessPanEvent(float x, float y, float dx, float dy, float factor) {
        return mRecordPresenter.slamProcessPanEvent(x, y, dx, dy, factor);
    }

    @Override
    public int slamProcessRotationEvent(float angle, float factor) {
        return mRecordPresenter.slamProcessRotationEvent(angle, factor);
    }

    @Override
    public int slamProcessScaleEvent(float scale, float factor) {
        return mRecordPresenter.slamProcessScaleEvent(scale, factor);
    }

    @Override
    public int slamProcessTouchEventByType(int type, float x, float y, int flags) {
        return mRecordPresenter.slamProcessTouchEventByType(type, x, y, flags);
    }

    @Override
    public int slamSetInputText(String text, int type, int index, String extra) {
        return mRecordPresenter.slamSetInputText(text, type, index, extra);
    }

    @Override
    public int slamSetLanguage(String language) {
        return mRecordPresenter.slamSetLanguage(language);
    }

    @Override
    public void startAudioRecorder(Cert privacyCert) {
        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture startAudioRecorder");
        if (mEnableRefactor) {
            if (mAttachAudioFromOther) {
                return;
            }
            // With the refactored path, capture starts only when the presenter reports it needs
            // audio. Audio attached from elsewhere is never started here.
            if (!mRecordPresenter.audioNeedStart()) {
                VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture audioNeedStart: false");
                return;
            }
            initAudioCaptureIfNeed("startAudioRecorder");
            VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture start: startAudioRecorder");
            // The cert is cached so startRecord can start the capture again with the same cert.
            cachedPrivacyCert = privacyCert;
            mVEAudioCapture.start(privacyCert);
        } else {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    // Without the refactor, only karaoke recording uses mVEAudioCapture. The
                    // presenter's own audio recorder is started in every case.
                    if (isKaraokeRecording()) {
                        initAudioCaptureIfNeed("startAudioRecorder not refactor");
                        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture start: startAudioRecorder");
                        cachedPrivacyCert = privacyCert;
                        mVEAudioCapture.start(privacyCert);
                    }
                    mRecordPresenter.startAudioRecorder();
                }
            });
        }
    }

    @Override
    public void startCameraPreview(final ICameraPreview cameraPreview) {
        // A null preview is ignored without error.
        if (null != cameraPreview){
            VESize previewSize = cameraPreview.getPreviewSize();
            TECapturePipeline camera = null;
            // Only the first pipeline that reports isPreview is resized.
            for (TECapturePipeline iter : mCapturePipelines.getImmutableList()) {
                if (iter.isPreview()) {
                    camera = iter;
                    break;
                }
            }
            // The preview size is copied into the pipeline's size object in place, and only when
            // the size, the pipeline and its size are all non-null. The preview is started with
            // the full pipeline list either way.
            if (previewSize != null && camera != null && camera.getSize() != null) {
                camera.getSize().width = previewSize.width;
                camera.getSize().height = previewSize.height;
            }
            cameraPreview.start(mCapturePipelines);
        }
    }

    @Override
    public void startMediaRecord(String challengeName, ICameraCapture cameraCapture) {
        VECameraSettings cameraSettings = cameraCapture.getCameraSettings();

        mMediaRecorder.setFileName(challengeName);
        // State codes follow the CamKit callback mapping below: 0 start, 1 stop, 2 pause, 3
        // resume. Non-CamKit cameras get the state directly.
        if (cameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            changeRecorderState(0);
        } else {
            // The CamKit callback is created once and reused for later starts and for
            // stopMediaRecord.
            if (mCameraKitStateCallback == null) {
                mCameraKitStateCallback = new TECameraBase.CameraKitStateCallback() {

                    @Override
                    public void onPause() {
                        changeRecorderState(2);
                    }

                    @Override
                    public void onResume() {
                        changeRecorderState(3);
                    }

                    @Override
                    public void onStart() {
                        changeRecorderState(0);
                    }

                    @Override
                    public void onStop() {
                        changeRecorderState(1);
                    }
                };
            }
            cameraCapture.changeRecorderState(0, mCameraKitStateCallback);
        }
    }

    public void startMicError() {
        // Error 1061 goes to the monitor, the recorder state and, if set, the audio state
        // listener.
        TEMonitor.perfLong(0, "te_record_audio_mic_start_ret", 1061L);
        // Notify when Mic has an error.
        notifyRecState(1061, 0, "start audio record error.");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.audioRecorderOpenFailed(1061, "start audio record error.");
        }
    }

    @Override
    public int startPlayTrack(int playType, int startPointMs, boolean isLoop) {
        // Returns 0 at once. The outcome of runPlayTrack on the executor is not reported.
        executeSafeSubmit(() -> runPlayTrack(playType, startPointMs, isLoop));
        return 0;
    }

    @Override
    public int startPrePlay(final VEPrePlayParams params) {
        // Returns 0 at once. A wrong status is only logged, since there is no listener to report
        // to.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Pre-play runs only in status 2, the idle state startRecord also requires.
                if (mCurRecordStatus != 2) {
                    VELogUtil.e("TECameraVideoRecorder", "startPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                checkChangeAudioRecord(getAudioType(true));
                mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), TECameraVideoRecorder.this);
                // BGM stays locked for the whole pre-play and is unlocked only by stopPrePlay.
                mCanSetBgm = false;
                mRecordPresenter.startPrePlay(params.isLoop, params.duration, false);
            }
        });
        return 0;
    }


    @Override
    public void startPreview(Surface surface) {
        VETraceUtils.beginSection("startPreview");
        // Unlike the async variant, this path resets mHasFirstFrameCaptured.
        mRecordInAsyncMode = false;
        mHasFirstFrameCaptured = false;

        // The camera is opened before the record preview starts, both on the calling thread.
        openCamera();
        startRecordPreview(surface);
        VETraceUtils.endSection();
    }

    @Override
    public void startPreviewAsync(final Surface surface, final VEListener.VECallListener listener) {
        VETraceUtils.beginSection("startPreviewAsync");
        mRecordInAsyncMode = true;
        // The preview start is queued on the executor, while the camera is opened on the calling
        // thread right after, so the two may run in either order.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecordPreview(surface);
                if (listener != null) {
                    // The listener gets startRecordPreview's return code on the executor thread.
                    listener.onDone(ret);
                }
            }
        });

        openCamera();
        VETraceUtils.endSection();
    }

    /**
     * Holds this instance's monitor for the whole call, so startRecordAsync and direct callers
     * never interleave. Returns -108 with no encode settings, -115 when already in status 3 or 4,
     * and -105 for any other status except 2, or status 1 in the pure-audio modes.
     */
    @Override
    public int startRecord(float speed) {
        synchronized (TECameraVideoRecorder.this) {
            setPerfTimingByKey("startRecordTiming1", System.currentTimeMillis());
            int ret;
            if (mVideoEncodeSettings == null) {
                return -108;
            }
            if (mCurRecordStatus != 2) {
                // The pure-audio modes may start from status 1 and move to status 4. Every other
                // mode must be in status 2 and moves to status 3.
                if ((mRecordingMode == VERecordMode.KARAOKE_PURE_AUDIO || mVERecordMode == VERecordMode.AUDIO) && mCurRecordStatus == 1) {
                    updateRecordStatus(4);
                } else {
                    VELogUtil.e("TECameraVideoRecorder", "nativeStartRecord called in a invalid state: " + mCurRecordStatus + "should be : 2");
                    if (mCurRecordStatus == 3 || mCurRecordStatus == 4) {
                        return -115;
                    }
                    return -105;
                }
            } else {
                updateRecordStatus(3);
            }

            VETraceUtils.beginSection("startRecord");
            if (mAttachAudioFromOther && mAudioLengthOpt) {
                VEAudioCaptureHolder.INSTANCE.startFeedPCM();
            }

            // The audio route is rechecked and applied before the presenter is given music time
            // and encoder settings.
            checkChangeAudioRecord(getAudioType(true));
            mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), this);
            mSpeed = speed;
            mRecordPresenter.setMusicTime(mTrimIn, mTotalRecordingTime);

            VEVideoEncodeSettings.ENCODE_BITRATE_MODE btrMode = mVideoEncodeSettings.getBitrateMode();
            if (btrMode == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
                int crf = mVideoEncodeSettings.getSwCRF();
                // CRF values below 12 are raised to 12: a setting of 8 is sent as 12, while 20 is
                // sent unchanged.
                crf = (crf >= 12) ? crf : 12;
                mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF.ordinal(), crf);
            } else {
                int qp = mVideoEncodeSettings.getSwQP();
                mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP.ordinal(), qp);
            }

            // bitrate in units of 4 Mi bps
            float bpsRatio = mVideoEncodeSettings.getBps() * 1.0f / 4194304.0f;

            // encoder profile: 2 for main, 8 for high, 1 otherwise
            int profile = mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN.ordinal() ?
                    2 :
                    mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH.ordinal() ?
                            8
                            : 1;


                mRecordPresenter.enableWaterMark(mEnableWaterMark);
                if (mVEWatermarkParam != null) {
                    if (mVEWatermarkParam.waterMarkBitmap == null) {
                        mRecordPresenter.setWaterMark(mVEWatermarkParam.images, mVEWatermarkParam.width, mVEWatermarkParam.height,
                                mVEWatermarkParam.xOffset, mVEWatermarkParam.yOffset, mVEWatermarkParam.position.ordinal(), mVEWatermarkParam.interval, mVEWatermarkParam.rotation);
                    } else {
                        mRecordPresenter.setWaterMark(mVEWatermarkParam.waterMarkBitmap, mVEWatermarkParam.width, mVEWatermarkParam.height,
                                mVEWatermarkParam.xOffset, mVEWatermarkParam.yOffset, mVEWatermarkParam.position.ordinal(), mVEWatermarkParam.interval, mVEWatermarkParam.rotation);
                    }
                }

            // The state callback is registered before the audio capture below may start.
            setAudioRecordStateCallack(mVEAudioRecordStateCallback);
            if (isRefactorAudioCapture() && !mAttachAudioFromOther) {
                if (mRecordPresenter.checkIfUseRecordAudio()) {
                    initAudioCaptureIfNeed("startRecord");
                    VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture start: startRecord");
                    // cachedPrivacyCert is set by startAudioRecorder and cleared by
                    // stopAudioRecorder. After a stop, or with no prior start, capture is started
                    // here with null.
                    mVEAudioCapture.start(cachedPrivacyCert);
                }
            }

            mRecordPresenter.setVideoFrameRate(mVideoEncodeSettings.getFrameRate());
            mRecordPresenter.setVideoIFrameInterval(mVideoEncodeSettings.getIFrameInterval());

            // The second argument is true when hardware encoding is not supported. bpsRatio scales
            // the configured bps by 4194304, so 8388608 bps gives 2.0.
            ret = mRecordPresenter.startRecord(speed, !mVideoEncodeSettings.isSupportHwEnc(), bpsRatio, 1, profile, false,
                    mVideoEncodeSettings.getDescription(), mVideoEncodeSettings.getComment());
            if (ret != 0)
                VELogUtil.e("TECameraVideoRecorder", "nativeStartRecord error: " + ret);

            TEMonitor.perfLong(0, "te_titan_engine", 0L);
            TEMonitor.perfLong(0, "te_record_start_record_ret", ret);

    
            int deviceType = TESystemUtils.getOutputAudioDeviceType();
            TEMonitor.perfLong(0, "te_record_audio_device", (long) deviceType);
            VELogUtil.i("TECameraVideoRecorder", "output audio device: " + deviceType);
            TEEditorInfo.addInfo("te_record_audio_device", (long) deviceType);
            // mLock is static, so this reset is serialized with every instance that takes the same
            // lock, not only this one.
            synchronized (mLock) {
                mRecordingSegmentTime = 0;
            }
            VETraceUtils.endSection();

            setPerfTimingByKey("startRecordTiming4", System.currentTimeMillis());
            return ret;
        }
    }

    @Override
    public void startRecordAsync(final float speed, final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Runs startRecord on the executor. It takes the same instance lock as a direct
                // call.
                int ret = startRecord(speed);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    /**
     * @brief 开始渲染
     */
    @Override
    public int startRender() {
        return mRecordPresenter.startRender();
    }

    @Override
    public void startRenderAsync(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // The result is logged and passed to the listener unchanged, including error
                // codes.
                int ret = startRender();

                LogUtils.logInfoWithPrefix(ret, "startRender ret=", "TECameraVideoRecorder");
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public void startShaderZoom(float zoomRatio) {
        mRecordPresenter.setScale(zoomRatio);
    }

    @Override
    public void startZoom(float zoomRatio) {
        // Zoom is ignored when no camera capture is attached. startShaderZoom scales the rendered
        // image instead.
        if (mCameraCapture != null) {
            mCameraCapture.startZoom(zoomRatio);
        }
    }

    @Override
    public void stopAudioRecorder(Cert privacyCert) {
        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture stopAudioRecorder");
        if (mEnableRefactor) {
            if (mAttachAudioFromOther) {
                return;
            }
            VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture stop: stopAudioRecorder");
            // Clearing the cached cert after stopping means a later startRecord starts capture
            // with null.
            mVEAudioCapture.stop(privacyCert);
            cachedPrivacyCert = null;
        } else {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    // Karaoke recording stops mVEAudioCapture and returns, so the presenter's
                    // recorder is stopped only outside karaoke.
                    if (isKaraokeRecording()) {
                        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture stop: stopAudioRecorder not refactor");
                        mVEAudioCapture.stop(privacyCert);
                        cachedPrivacyCert = null;
                        return;
                    }
                    mRecordPresenter.stopAudioRecorder();
                }
            });
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.stopPreview();
        } else {
            // Only logs, because there is nothing to stop.
            VELogUtil.w("TECameraVideoRecorder", "No Camera capture to stopCameraPreview");
        }
    }

    @Override
    public void stopMediaRecord(ICameraCapture cameraCapture) {

        if (cameraCapture.getCameraSettings().getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            changeRecorderState(1);
        } else {
            // Passes whatever callback startMediaRecord cached, which is null if no CamKit start
            // has happened.
            cameraCapture.changeRecorderState(1, mCameraKitStateCallback);
        }
    }

    @Override
    public int stopPrePlay(final VEListener.VECallListener listener, VEPrePlayStopParams paramsToStoppingPrePlay) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // A wrong status returns without calling the listener, so callers never get onDone
                // in that case.
                if (mCurRecordStatus != 2) {
                    VELogUtil.e("TECameraVideoRecorder", "stopPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                // An index of -1 means no mock BGM track was inserted for Audio Graph.
                if (mUseAudioGraph && mAudioGraphMockBgmTrackIndex != -1) {
                    checkMockAudioTrack(true, false);
                }

                int ret = mRecordPresenter.stopPrePlay();
                // Unlocks BGM again whatever stopPrePlay returned.
                mCanSetBgm = true;
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });

        return 0;
    }


    @Override
    public void stopPreview() {
        // The camera is closed before the record preview is stopped.
        closeCamera(false);
        stopRecordPreview();
    }

}
