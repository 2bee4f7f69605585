package com.ss.android.vesdk;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.vesdk.audio.IAudioDeviceListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.filterparam.VEFocusRunEffectFilter;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.persistence.VESP;
import com.ss.android.vesdk.util.TEUtils;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * TERecorder 完成录制的功能
 */
public class TERecorder extends TERecorderBase
        implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    private TEAudioDataInterface mAudioDataInterface;
    private ICameraCapture mCameraCapture;
    VEListener.VECallListener mDeleteLastFragCallback;
    private VEDisplaySettings mDisplaySettings;
    private VEGlitchInfo mGlitchInfo;
    VEListener.VECallListener mPauseRenderCallback;
    private IVERecorderBusiness mRecorderBusiness;
    VEListener.VECallListener mReleaseGPUCallback;
    VEListener.VECallListener mStartPreviewCallback;
    VEListener.VECallListener mStartRenderCallback;
    VEListener.VECallListener mStopPreviewCallback;
    private TEMemMonitor mTEMemMonitor;
    VEAudioCaptureSettings mVEAudioCaptureSettings;
    protected VEPreviewSettings mVEPreviewSettings;
    private ICameraPreview mCameraPreview = null;

    // 焦点区域滤镜id
    private int mFocusEffFilter = -1;

    /**
     * -1 means that no silent audio track has been added.
     */
    private int mSilentAudioTrackIndex = -1;

    private IAudioDeviceListener mAudioDeviceListener = null;
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();

    private VESize mSurfaceSize = new VESize(0, 0);
    /**
     * 渲染的区域
     */
    private VESize mRenderSize = new VESize(0, 0);

    /**
     * This flag is set once and never reset, so the business layer is created at most once per
     * recorder.
     */
    private boolean isRecorderBusinessInit = false;
    /**
     * This list is refilled on every dual camera start.
     */
    private final ConcurrentList<TECapturePipeline> mDualCameraCapturePipelines
            = new ConcurrentList<>();
    private boolean mIsARCoreSupported = false;
    protected TERecorderContext mRecorderContext;
    TERecorderInterface mRecorder;
    TECamera mCameraClient;
    private TECamera mSecondaryCameraClient;

    private void _startCameraPreview(ICameraPreview cameraPreview, boolean isFrontCamera) {
        // The facing comes from the preview's own settings first, then from mCameraSettings. If
        // both are missing, the previous value is kept.
        if (null != cameraPreview.getCameraSettings()) {
            mLastCameraFacing = cameraPreview.getCameraSettings().getCameraFacing();
        } else if (null != mCameraSettings) {
            mLastCameraFacing = mCameraSettings.getCameraFacing();
        }
        if (mMulticamEffectMode == VEMulticamMode.DEFAULT_PRIMARY
                || mMulticamEffectMode == VEMulticamMode.FRONT_PRIMARY_MULTI_RENDER
                || mMulticamEffectMode == VEMulticamMode.BACK_PRIMARY_MULTI_RENDER) { //双路摄像头分别渲染不同的effect
            // The combined rear and front facing has no single default to pass on.
            if (mLastCameraFacing != VECameraSettings.CAMERA_FACING_ID.FACING_REAR_MAIN_FRONT_MAIN) {
                mRecorder.setInt("DefaultFacing", mLastCameraFacing.ordinal());
            }
            // Clearing first keeps a restart from adding pipelines twice.
            mDualCameraCapturePipelines.clear();
            List<TECapturePipeline> capturePipelines = mCameraClient
                    .createCapturePipeline(cameraPreview, isFrontCamera)
                    .getImmutableList();
            // In these modes mSecondaryCameraClient must be set, because it is dereferenced here.
            List<TECapturePipeline> secondaryCapturePipeline = mSecondaryCameraClient
                    .createCapturePipeline(cameraPreview, isFrontCamera).getImmutableList();
            for (TECapturePipeline i: capturePipelines) {
                mDualCameraCapturePipelines.add(i);
            }
            for (TECapturePipeline i: secondaryCapturePipeline) { //设置非主相机标记
                // Only pipelines from the secondary client are marked non-primary, and the primary
                // client's pipelines keep their flag.
                i.setPrimary(false);
                mDualCameraCapturePipelines.add(i);
            }
            cameraPreview.start(mDualCameraCapturePipelines);
            VELogUtil.i("TERecorder", "_startCameraPreview, dual-camera");
        } else if (null != mCameraClient) {
            mCameraClient.start(cameraPreview, isFrontCamera);
        }
    }

    // 相机能力收集完成后的回调入口
    public static void invokeCollectCameraCapability(TERecorder recorder) {
        // This static entry point lets the capability lambda call back into the recorder.
        recorder.onCameraCapabilityCollected();
    }

    /**
     * 切割render尺寸
     * renderSize 原视频
     * anotherSize render view的尺寸
     * return render可以用的视频尺寸
     */
    private VESize aspectRenderSizeToAnotherSize(VESize renderSize, VESize anotherSize) {
        VESize ret = new VESize(0, 0);
        if (renderSize == null || anotherSize == null
                || !renderSize.isValid()
                || !anotherSize.isValid()) {
            return ret;
        }
        //按第二个参数的宽高比去切第一个参数的尺寸
        float renderSizeASpectRatio = renderSize.width * 1.0f / renderSize.height;
        float anotherSizeASpectRatio = anotherSize.width * 1.0f / anotherSize.height;
        if (anotherSizeASpectRatio > renderSizeASpectRatio) {
            //anotherSize更宽，保留renderSize的宽度，切掉上下
            ret.width = renderSize.width;
            // A 1080x1920 source with a 720x720 target keeps width 1080, and the height becomes
            // 1080 * 720 / 720 = 1080.
            ret.height = (int) (renderSize.width * anotherSize.height * 1.0f / anotherSize.width);
        } else {
            //anotherSize更高，保留renderSize的高度，切掉左右
            ret.height = renderSize.height;
            // A 1920x1080 source with a 720x1280 target keeps height 1080, and the width becomes
            // 0.5625 * 1080 = 607 after truncation.
            ret.width = (int) (anotherSize.width * 1.0f / anotherSize.height * renderSize.height);
        }
        return ret;
    }

    private VESize calculateCaptureRenderSize(int width, int height) {
        // Width and height are swapped on purpose, and the swap is undone when pictureSize is
        // filled from size.
        VESize originPicSize = new VESize(height, width);
        // mDisplaySettings must be set before any capture size is computed, because it is
        // dereferenced here.
        VESize renderSize = mDisplaySettings.getRenderSize();
        VESize pictureSize = aspectRenderSizeToAnotherSize(originPicSize, renderSize);
        // A zero result means a size was missing or invalid. The fallback then crops the raw size
        // to the render view instead.
        if (pictureSize.width == 0 || pictureSize.height == 0) {
            VELogUtil.e("TERecorder",
                    "originPicSize: " + originPicSize + ", renderSize: " + renderSize + ", pictureSize: " + pictureSize
                    + ", surfaceSize: " + mSurfaceSize + ", ratio: " + mRadioMode + ", mRenderSize: " + mRenderSize);
            if (mRenderView != null) {
                VESize size = new VESize(width, height);
                if (mRadioMode != VEPreviewRadio.RADIO_1_1.ordinal()
                        && mRadioMode != VEPreviewRadio.RADIO_ROUND.ordinal()) {
                    VESize viewSize = new VESize(mRenderView.getWidth(), mRenderView.getHeight());
                    int viewWidth = viewSize.width;
                    if (viewWidth != 0) {
                        int viewHeight = viewSize.height;
                        if (viewHeight != 0) {
                            int sizeWidth = size.width;
                            int sizeHeight = size.height;
                            if (viewWidth * sizeWidth < viewHeight * sizeHeight) {
                                // With a 1440x1080 view and a 1920x1080 size, the second branch
                                // runs and width becomes 1080 * 1440 / 1080 = 1440. The result is
                                // size 1440x1080 and pictureSize 1080x1440.
                                size.height = (int) (sizeWidth * viewWidth * 1.0F / viewHeight);
                            } else if (sizeWidth * viewWidth > viewHeight * sizeHeight) {
                                size.width = (int) (sizeHeight * viewHeight * 1.0F / viewWidth);
                            }
                        }
                    }
                } else {
                    // Square and round modes ignore the view and make the size square from its
                    // height.
                    size.width = size.height;
                }
                pictureSize.width = size.height;
                pictureSize.height = size.width;
            }
        }
        return pictureSize;
    }

    private void changeVideoOutputSizeViaInner(int width, int height) {
        // Both sides are aligned to a multiple of 16 before the encoder is changed.
        int alignedWidth = TEUtils.getNAlign(width, 16, true);
        int alignedHeight = TEUtils.getNAlign(height, 16, true);
        // The new settings are assigned before _checkForceOutputSize and before they are pushed to
        // the native recorder.
        _checkForceOutputSize(mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings)
                .setVideoRes(alignedWidth, alignedHeight).build());
        mRecorder.changeVideoEncodeSettings(mVideoEncodeSettings);
        LogUtils.appendAndLog(alignedHeight, "TERecorder",
                new StringBuilder("changeVideoOutputSizeViaInner: width=").append(alignedWidth).append(", height="));
    }

    private void checkDisplaySettings(VEDisplaySettings settings) {
        // Nothing here runs unless the canvas size config flag is on.
        if (LogUtils.getConfigValue("ve_enable_record_canvas_size_opt", false)) {
            VESize canvasSize = settings.getCanvasSize();
            VESize renderSize = settings.getRenderSize();
            if (canvasSize != null && renderSize != null && canvasSize.isValid() && renderSize.isValid()) {
                VESize newCanvasSize = new VESize(canvasSize.width, canvasSize.height);
                VESize newRenderSize = new VESize(renderSize.width, renderSize.height);
                int width = canvasSize.width;
                int height = canvasSize.height;
                // 2073600 = 1920 * 1080
                if (width * height > 2073600) {
                    // The square root scales both sides by the same factor, so the aspect ratio is
                    // kept. For 3840x2160 the scale is sqrt(2073600 / 8294400) = 0.5, which gives
                    // 1920x1080.
                    double scale = Math.sqrt((double) 2073600 / (width * height));
                    int scaledWidth = (int) Math.round(canvasSize.width * scale);
                    int scaledHeight = (int) Math.round(canvasSize.height * scale);
                    VELogUtil.i("TERecorder",
                            String.format("canvas size is bigger than 1080P, executing downscale, origin size: %d x %d, new size: %d x %d",
                            canvasSize.width, canvasSize.height, scaledWidth, scaledHeight));
                    newCanvasSize.width = scaledWidth;
                    newCanvasSize.height = scaledHeight;
                }
                int canvasWidth = newCanvasSize.width;
                int renderWidth = newRenderSize.width;
                // The render size is shrunk by the smaller ratio so that it fits inside the canvas
                // on both axes. With a 1920x1080 canvas and a 2160x3840 render, min(0.889,
                // 0.28125) gives 607x1080.
                if (canvasWidth < renderWidth || newCanvasSize.height < newRenderSize.height) {
                    double min = Math.min((double) canvasWidth / renderWidth,
                            (double) newCanvasSize.height / newRenderSize.height);
                    newRenderSize.width = (int) (newRenderSize.width * min);
                    newRenderSize.height = (int) (newRenderSize.height * min);
                }
                new VEDisplaySettings.Builder(settings).setCanvasSize(newCanvasSize).setRenderSize(newRenderSize).build();
            }
        }
    }

    /**
     * The silent track is added whenever none exists and there is no audio track, whatever enable
     * is. An existing one is removed once enable is false or a real audio track appears. It is
     * kept only while enable is true and there is still no audio track.
     */
    private void checkMockAudioTrack(boolean enable, boolean hasAudioTrack) {
        if (enable || this.mSilentAudioTrackIndex == -1) {
            int silentAudioTrackIndex = this.mSilentAudioTrackIndex;
            if (silentAudioTrackIndex == -1 || !hasAudioTrack) {
                if (!hasAudioTrack && silentAudioTrackIndex == -1) {
                    VETrackParams.Builder builder = new VETrackParams.Builder();
                    // A trim-out of Integer.MAX_VALUE keeps the silent track from ending before
                    // any other track.
                    builder.addPath("empty_path").addTrimIn(0).addTrimOut(Integer.MAX_VALUE).addSpeed(1.0).build();
                    // The new track is aligned as soon as it is added, and its index is stored so
                    // the removal path can find it.
                    alignTo(this.mSilentAudioTrackIndex = addTrack(1, builder.build()), 1, 1, 0);
                    TELogUtils.i("TERecorder", "add empty track, track index:" + this.mSilentAudioTrackIndex);
                }
                return;
            }
        }
        removeTrack(1, this.mSilentAudioTrackIndex);
        TELogUtils.i("TERecorder", "remove empty track");
        // -1 marks that no silent track exists, which lets the next call add one again.
        this.mSilentAudioTrackIndex = -1;
    }

    private void closeCamera() {
        if (this.mCameraCapture != null) {
            this.mCameraCapture.close();
        }
    }

    private void collectCameraCapability(int msg) {
        if (msg == VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN) {
            // This runs once per install, because the persisted flag is written as soon as
            // collection is requested. A collection that does not finish is never retried.
            if (VEConfigCenter.getInstance().getValueIgnoreByteBench("veabtest_delay_report_camera_capacity",
                    false) && this.mCameraPreview instanceof VECameraCapture
                    && !VESP.getInstance().get("camera_capacity_reported", false)) {
                ((VECameraCapture)this.mCameraPreview).collectCameraCapabilities(
                        () -> invokeCollectCameraCapability(this));
                VESP.getInstance().put("camera_capacity_reported", true);
            }
        }
    }

    private void createAudioCaptureIfNeed() {
        VELogUtil.e("TERecorder", "create audio capture VERecordMode is " + mVERecordMode);
        // Karaoke modes always create a capture, even when the runtime disables capture or audio
        // is attached from elsewhere.
        if ((VERuntime.getInstance().isEnableAudioCapture() && !mAttachAudioFromOther)
                || (mVERecordMode == VERecordMode.KARAOKE
                || mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO
                || mVERecordMode == VERecordMode.DUET_KARAOKE)) {
            this.mVEAudioCapture = new VEAudioCapture();
            this.mAudioDataInterface = new TEAudioDataInterface();
            this.mVEAudioCapture.addCaptureListener(this.mAudioDataInterface);
            this.mVEAudioCapture.setAudioDeviceChangeListener(this.mAudioDeviceListener);
        }
    }

    private void dispatchStateMsg(int type, int sampleRate, float f, String msg) {
        // These types, plus the three in the next check, go straight to notifyRecState with their
        // arguments unchanged. All the other types are either mapped, routed to a callback or
        // dropped.
        if (type != 1000 && type != 1001 && type != VEInfo.TE_INFO_EFFECT_INIT && type != VEInfo.TE_INFO_DUET_DST_SIZE
                && type != VEInfo.TE_INFO_MULTIPLE_TRACK_EOF) {
            int deleteLastFragDone = VEInfo.TE_INFO_DELETE_LAST_FRAG_DONE_NOTIFY;
            if (type != deleteLastFragDone && type != VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN
                    && type != VEInfo.TE_MSG_RECORD_ENOUGH_VIDEO_FRAME) {
                if (type == VEInfo.TE_RECORD_INFO_ENGINE_START) {
                    // An engine start with the value -124 still fires the start preview callback,
                    // but it is not reported as a state.
                    if (sampleRate != -124) {
                        notifyRecState(type, sampleRate, msg);
                    }
                    VEListener.VECallListener startPreviewCallback = this.mStartPreviewCallback;
                    if (startPreviewCallback != null) {
                        startPreviewCallback.onDone(sampleRate);
                        // The lifecycle callbacks fire once and are then cleared, so the next
                        // request must register a new one.
                        this.mStartPreviewCallback = null;
                        return;
                    }
                } else {
                    if (type == VEInfo.TE_RECORD_INFO_VIDEO_HW_ENCODER_INIT
                            || type == VEInfo.TE_RECORD_INFO_VIDEO_SW_ENCODER_INIT) {
                        notifyRecState(type, sampleRate, msg);
                        return;
                    }
                    if (type == VEInfo.TE_RECORD_INFO_ENGINE_STOP) {
                        VEListener.VECallListener stopPreviewCallback = this.mStopPreviewCallback;
                        if (stopPreviewCallback != null) {
                            stopPreviewCallback.onDone(0);
                            this.mStopPreviewCallback = null;
                        }
                        TEMonitor.reportWithType(0);
                        return;
                    }
                    if (type == deleteLastFragDone) {
                        VEListener.VECallListener deleteLastFragCallback = this.mDeleteLastFragCallback;
                        if (deleteLastFragCallback != null) {
                            // This callback is not cleared, so it fires for every later
                            // delete-done notice until it is replaced.
                            deleteLastFragCallback.onDone(sampleRate);
                            return;
                        }
                    } else if (type != VEInfo.TE_INFO_CLEAR_ALL_FRAG_DONE_NOTIFY) {
                        if (type == VEInfo.TE_INFO_PREVIEW_DISPLAY_CHANGED) {
                            // Internal display, surface, first frame and max duration notices are
                            // reported under the public codes 1053, 1071, 1080 and 1054.
                            notifyRecState(1053, sampleRate, msg);
                            return;
                        }
                        if (type == VEInfo.TE_INFO_CHANGE_SURFACE) {
                            notifyRecState(1071, sampleRate, msg);
                            return;
                        }
                        if (type == VEInfo.INFO_TITAN_START_RECORD_FIRST_FRAME) {
                            notifyRecState(1080, sampleRate, msg);
                            return;
                        }
                        if (type == VEInfo.TE_INFO_RECORD_REACH_MAX_DURATION) {
                            notifyRecState(1054, sampleRate, msg);
                            return;
                        }
                        if (type != 1022 && type != 1061) {
                            if (type == 1050) {
                                // The message text is replaced with the current time in
                                // milliseconds.
                                notifyRecState(1050, sampleRate, String.valueOf(System.currentTimeMillis()));
                                return;
                            }
                            if (type == VEInfo.TE_RECORD_INFO_MIC_AUDIO_DELAY
                                    || type == VEInfo.TE_RECORD_INFO_MIC_AUDIO_DELAY_RET) {
                                notifyRecState(type, sampleRate, "");
                                return;
                            }
                            int firstFakeFrame = VEInfo.TE_INFO_PREVIEW_FIRST_FAKE_FRAME;
                            if (type == firstFakeFrame) {
                                notifyRecState(firstFakeFrame, sampleRate, msg);
                                return;
                            }
                            if (type == VEInfo.TE_RECORD_INFO_ENGINE_START_RENDER) {
                                VEListener.VECallListener startRenderCallback = this.mStartRenderCallback;
                                if (startRenderCallback != null) {
                                    startRenderCallback.onDone(0);
                                    this.mStartRenderCallback = null;
                                    return;
                                }
                            } else if (type == VEInfo.TE_MSG_MEDIA_ENGINE_RELEASE_GPU_RESOURCE) {
                                VEListener.VECallListener releaseGPUCallback = this.mReleaseGPUCallback;
                                if (releaseGPUCallback != null) {
                                    releaseGPUCallback.onDone(0);
                                    this.mReleaseGPUCallback = null;
                                    return;
                                }
                            } else if (type == VEInfo.TE_RECORD_INFO_ENGINE_PAUSE_RENDER) {
                                VEListener.VECallListener pauseRenderCallback = this.mPauseRenderCallback;
                                if (pauseRenderCallback != null) {
                                    pauseRenderCallback.onDone(0);
                                    this.mPauseRenderCallback = null;
                                    return;
                                }
                            } else {
                                int exportResDone = VEInfo.TE_MSG_EFFECT_EXPORT_RES_DONE;
                                if (type == exportResDone) {
                                    notifyRecState(exportResDone, sampleRate, msg);
                                    return;
                                }
                                if (type == VEInfo.TE_MSG_AUDIO_GLITCH_HAPPEN) {
                                    // mGlitchInfo must be set before glitch messages arrive.
                                    // Glitches are only counted here and are not reported.
                                    this.mGlitchInfo.glitchCnt++;
                                    return;
                                }
                                if (type == VEInfo.TE_MSG_AUDIO_GLITCH_INFO) {
                                    VEGlitchInfo glitchInfo = this.mGlitchInfo;
                                    // The float argument carries the channel count, and the int
                                    // argument carries the sample rate.
                                    glitchInfo.channelCount = (int) f;
                                    glitchInfo.sampleRate = sampleRate;
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
        notifyRecState(type, sampleRate, msg);
    }

    private boolean doNotStopPrePlayVideo() {
        return isVideoBgMode();
    }

    private void focusRunEffect() {
        VEFocusRunEffectFilter filter = new VEFocusRunEffectFilter();

        // Reusing the stored filter index updates the existing filter instead of adding a second
        // one.
        if (mFocusEffFilter >= 0) {
            getEffect().updateTrackFilterParam(mFocusEffFilter, filter);
        } else {
            mFocusEffFilter = getEffect().addTrackFilter(0, 0, filter, -1, -1);
        }
    }

    private int initAudioCaptureInNeed() {
        boolean open = LogUtils.getConfigValue("ve_enable_sys_karaoke", false);
        if (mVEAudioCapture != null) {
            mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder()
                    .setAudioDataStore(1)
                    .setAudioCaptureLowLatency(isKaraokeEnv())
                    .enableSysKaraoke(open && mEnableEarBack)
                    .build();
            int ret = mVEAudioCapture.init(mVEAudioCaptureSettings);
            if (ret != 0) {
                LogUtils.logErrorWithPrefix(ret, "audio capture init failed %d",
                        "TERecorder");
            }
            return ret;
        } else {
            VELogUtil.e("TERecorder", "audio capture is null");
            // -1 signals that there is no audio capture to initialize.
            return -1;
        }
    }

    private int initEngineMonitorReport() {
        mTEMemMonitor = new TEMemMonitor(mContext);

        mRecorder.setPerformanceMonitorCallbackClient(mTEMemMonitor);
        return mRecorder.enableEngineMonitorReport(true);
    }

    private int initInternalRecorder() {
        // Only status 0 may initialize. Any other status returns -105 and touches nothing.
        if (mRecorderContext.curRecordStatus != 0) {
            VELogUtil.e("TERecorder", "initInternalRecorder called in a invalid state: "
                    + mRecorderContext.curRecordStatus + "should be : 0");
            return -105;
        } else {
            createAudioCaptureIfNeed();
            // The context must be filled from the preview settings before mRecorder.init reads it.
            mRecorderContext.renderSize = mVEPreviewSettings.getRenderSize();
            mRecorderContext.enableRenderLayer = mVEPreviewSettings.isEnableRenderLayer();
            mRecorderContext.enableModelHotUpdate = mVEPreviewSettings.isEnableModelHotUpdate();
            mRecorderContext.enablePassEffectWhenNoEffect = mVEPreviewSettings.isEnablePassEffectWhenNoEffectFilter();
            int ret = this.mRecorder.init(this.mRecorderContext
                    , this.mVideoEncodeSettings, this.mAudioEncodeSettings, mVEPreviewSettings);
            if (ret == 0) {
                // The status moves to 1 only when init succeeds, but the steps below still run
                // when init fails.
                this.mRecorderContext.curRecordStatus = 1;
            }
            if (mVEPreviewSettings.isEnableRenderLayer()) {
                // This runs after init because the business layer is created from the native
                // handle.
                initRecorderBusiness();
            }
            if (!mVEPreviewSettings.isEnablePassEffectWhenNoEffectFilter()
                    && !mVEPreviewSettings.isEnableModelHotUpdate()
                    && !mVEPreviewSettings.isEnableRenderLayer()) {
                focusRunEffect();
            }
            VEARCoreParam arCoreParam = new VEARCoreParam();
            arCoreParam.setEnableARCore(mIsARCoreSupported);
            getEffect().setARCoreParam(arCoreParam);

            if (mAttachAudioFromOther && this.mAudioDataInterface == null) {
                this.mAudioDataInterface = new TEAudioDataInterface();
            }
            // A handle of 0 tells the native side that there is no audio data interface.
            this.mRecorder.setLong("AudioDataInterface", this.mAudioDataInterface != null ?
                    this.mAudioDataInterface.getHandle() : 0);
            if (mAttachAudioFromOther && mRecorderContext.isEnableAudioGraphRefactor()) {
                mRecorderContext.audioCapturingForSomeScenes = true;
                mRecorder.setBool("AudioCapturingForSomeScenes", true);
            }
            initEngineMonitorReport();
            return ret;
        }
    }

    // 通过反射创建并初始化录制业务层实现
    private void initRecorderBusiness() {
        if (!isRecorderBusinessInit) {
            // The flag is set before the attempt, so a failed reflective load is not retried. In
            // that case mRecorderBusiness stays null.
            isRecorderBusinessInit = true;
            try {
                Class<?> businessClass = Class.forName("com.ss.android.vesdk.internal.apiimpl.VERecorderBusiness");
                // The static factory receives the native recorder handle, and init is then called
                // on the created instance.
                mRecorderBusiness = (IVERecorderBusiness) businessClass.getMethod("newInternalInstance", long.class)
                        .invoke(null, mRecorder.getNativeHandle());
                businessClass.getDeclaredMethod("init").invoke(mRecorderBusiness);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isEnableRecSimplyProj() {
        return LogUtils.getConfigValue("ve_enable_recorder_simply_project", false);
    }
}
