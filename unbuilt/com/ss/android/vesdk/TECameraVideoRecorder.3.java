package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.render.VESurfaceCallback;
import pl.RecorderCallback;

import java.io.File;
import java.util.ArrayList;

public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {
    private MediaRecordPresenter mRecordPresenter;
    private VEPreviewSettings mVEPreviewSettings;
    private VEAudioCaptureListener teAudioCallback;

    private ICameraCapture mCameraCapture;

    private int mCurRecordStatus;

    private int mRotation;

    private int mFacing;

    private VESize mFrameSize;

    private boolean mUseMultiPreviewRadio;

    private VESize mRenderSize;

    private VEDisplaySettings mVeDisplaySettings;

    private TEMediaRecorder mMediaRecorder;

    private String mRecordDirPath;

    private long mRecordingSegmentTime;

    private volatile boolean mCanSetBgm;

    private VERecordMode mRecordingMode;

    private static final Object mLock = new Object();

    private VECommonCallback mInfoMsgListener;

    private VEAudioCaptureSettings mVEAudioCaptureSettings;

    private volatile int mInitedAudioCapture;

    private boolean mEnableLoudness;

    private int mTargetLoudness;

    private boolean mEnableRefactor;

    private boolean resetModel;

    private Cert cachedPrivacyCert;

    private VEDebugSettings mVEDebugSettings;

    private int mAudioGraphMockBgmTrackIndex;

    private boolean mIsARCoreSupported;

    private boolean getAudioRefactor() {
        boolean enableRefactor = LogUtils.getConfigValue("ve_enable_refactor_audio", false);
        // Attaching audio from another source forces the refactored audio path regardless of the
        // config value.
        if (mAttachAudioFromOther) {
            enableRefactor = true;
        }
        LogUtils.logInfoBoolean("audio refactor: ", "TECameraVideoRecorder", enableRefactor);
        return enableRefactor;
    }

    public static void deliverFrame(VEGetFrameSettings settings, double timestamp) {
        notifyFrameResult(settings, timestamp);
    }

    private static void notifyFrameResult(VEGetFrameSettings settings, double timestamp) {
        if (settings.getGetFrameCallback() != null) {
            // A negative timestamp reports failure with a null frame and code -1. Otherwise the
            // frame has zero size and only carries the timestamp, truncated to long.
            if (timestamp >= 0) {
                VEFrame frame = new VEFrame(0, 0, 0, (long) timestamp, VEFrame.ETEPixelFormat.TEPixFmt_Count);
                settings.getGetFrameCallback().onResult(frame, 0);
            } else {
                settings.getGetFrameCallback().onResult(null, -1);
            }
        }
    }

    public static void pausePlayTrack2(TECameraVideoRecorder camera, int trackIndex, int trackType) {
        camera.pausePlayTrackInternal(trackIndex, trackType);
    }

    private void pausePlayTrackInternal(int trackIndex, int trackType) {
        // Both track controls act only in status 2 and just log in any other status.
        if (mCurRecordStatus != 2) {
            VELogUtil.e("TECameraVideoRecorder","pausePlayTrack in state:" + mCurRecordStatus);
            return;
        }
        VELogUtil.i("TECameraVideoRecorder","pausePlayTrack trackIndex " + trackIndex + " trackType " + trackType);
        mRecordPresenter.stopPrePlay();
        mCanSetBgm = true;
        onAccurateInfoExt(VEInfo.TE_INFO_TRACK_PLAY_PAUSED, trackIndex, trackType, "");
    }

    private void prepareMediaRecorderForPreview() {
        // Height is passed before width. A non-positive fps falls back to 30.
        mMediaRecorder.setRecorderSetting(mVideoEncodeSettings.getVideoRes().height, mVideoEncodeSettings.getVideoRes().width, mVideoEncodeSettings.getFps() > 0 ? mVideoEncodeSettings.getFps() : 30, mVideoEncodeSettings.getBps());
        mMediaRecorder.setFileName(mResManager.getTempVideoFilePath());
        mMediaRecorder.prepare();
    }

    private boolean isKaraoke() {
        return mVERecordMode == VERecordMode.KARAOKE || mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    private boolean isKaraokeRecording() {
        return mRecordingMode == VERecordMode.KARAOKE || mRecordingMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    private boolean isRefactorAudioCapture() {
        return mEnableRefactor || isKaraokeRecording();
    }

    // Audio graph type passed to the presenter: 0 none, 1 record only, 4 with bgm, 5 composition.
    private int getAudioType(boolean isPrePlay) {
        if (mVEPreviewSettings.isAudioRecordEnabled() || isPrePlay) {
            if (mVERecordMode == VERecordMode.DUET ||
                    mVERecordMode == VERecordMode.REACTION ||
                    mVERecordMode == VERecordMode.CUSTOM_VIDEO_BG) {
                return 5;
            } else {
                if (TextUtils.isEmpty(mBgmPath)) {
                    return 1;
                } else if (isPrePlay) {
                    return 5;
                } else {
                    return 4;
                }
            }
        } else {
            return 0;
        }
    }

    private void checkChangeAudioRecord(int audioType) {
        // Skipped entirely when audio comes from another source. If the presenter reports both
        // init and release as needed, init wins.
        if (isRefactorAudioCapture() && !mAttachAudioFromOther) {
            boolean isRelease = mRecordPresenter.checkAudioNeedRelease(audioType);
            boolean needInit = mRecordPresenter.checkAudioNeedInit(audioType);
            if (needInit) {
                initAudioCaptureIfNeed("checkChangeAudioRecord");
            } else if (isRelease) {
                VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture release: checkChangeAudioRecord");
                mVEAudioCapture.release(cachedPrivacyCert);
                mInitedAudioCapture = 0;
            }
        }
    }

    // Adds or removes an empty placeholder track on the audio graph.
    private void checkMockAudioTrack(boolean isPrePlay, boolean willPlay) {
        // Four cases, with -1 meaning no placeholder track: no placeholder and not playing adds
        // one; no placeholder and playing does nothing; a placeholder kept during pre-play while
        // not playing stays; any other case with a placeholder removes it and resets the index to
        // -1.
        if (isPrePlay || mAudioGraphMockBgmTrackIndex == -1) {
            if (mAudioGraphMockBgmTrackIndex == -1 || !willPlay) {
                if (!willPlay && mAudioGraphMockBgmTrackIndex == -1) {
                    // A trim-out of Integer.MAX_VALUE keeps the placeholder from ever ending on
                    // its own.
                    VETrackParams params = new VETrackParams.Builder().addPath("empty_path").addTrimIn(0)
                            .addTrimOut(Integer.MAX_VALUE).addSpeed(1.0).build();
                    mAudioGraphMockBgmTrackIndex = mRecordPresenter.addTrack(1, params.getPaths().get(0),
                            params.getTrimIns().get(0), params.getTrimOuts().get(0));
                    TELogUtils.d("TECameraVideoRecorder",
                            "checkMockAudioTrack add empty track, track index:" + mAudioGraphMockBgmTrackIndex);
                }
                return;
            }
        }
        mRecordPresenter.removeTrack(1, mAudioGraphMockBgmTrackIndex);
        TELogUtils.d("TECameraVideoRecorder", "checkMockAudioTrack remove empty track");
        mAudioGraphMockBgmTrackIndex = -1;
    }

    private void openCamera() {
        mRecordPresenter.setCameraClose(false);
        if (mCameraCapture != null) {
            mCameraCapture.open();
        }
    }

    private void closeCamera(boolean sendBlackFrame) {
        // The presenter is told the camera state even when there is no capture object.
        mRecordPresenter.setCameraClose(true);
        if (mCameraCapture != null) {
            mCameraCapture.close(sendBlackFrame);
        }
    }

    private boolean isRenderReady() {
        return true;
    }

    private VESize calculateCaptureRenderSize(int width, int height) {
        VESize size = new VESize(width, height);
        // Square and round modes force width to equal height, and the wrapper size is ignored.
        if (mPreviewRadioMode == VEPreviewRadio.RADIO_1_1.ordinal() || mPreviewRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            size.width = size.height;
        } else {
            VESize wrapperSize = new VESize(0, 0);
            if (mUseMultiPreviewRadio) {
                if (mRenderView != null) {
                    wrapperSize.width = mRenderView.getWidth();
                    wrapperSize.height = mRenderView.getHeight();
                }
            } else {
                if (mVeDisplaySettings != null) {
                    VESize layoutSize = mVeDisplaySettings.getLayoutSize();
                    wrapperSize.width = layoutSize.width;
                    wrapperSize.height = layoutSize.height;
                }
            }
            if (wrapperSize.width != 0 && wrapperSize.height != 0) {
                // Cross-multiplying compares the two aspect ratios without division. If either
                // wrapper side is 0, no fitting is done.
                if (wrapperSize.width * size.width < wrapperSize.height * size.height) {
                    // fit the width
                    size.height = (int) (size.width * wrapperSize.width * 1.0F / wrapperSize.height);
                } else if (wrapperSize.width * size.width > wrapperSize.height * size.height) {
                    // fit the height
                    size.width = (int) (size.height * wrapperSize.height * 1.0F / wrapperSize.width);
                }
            }
        }
        // Caps the width while keeping the aspect ratio, e.g. 1440x1920 with a final width of 1080
        // gives height 1080*1920/1440 = 1440. The check is >=, so a width equal to the maximum is
        // also rescaled.
        if (size.width >= mVEPreviewSettings.getCaptureRenderMaxWidth()) {
            size.height = (int) (mVEPreviewSettings.getCaptureRenderFinalWidth() * size.height * 1.0 / size.width);
            size.width = mVEPreviewSettings.getCaptureRenderFinalWidth();
        }
        return size;
    }

    private int setRecordMode(VERecordMode recordMode) {
        mVERecordMode = recordMode;
        return mRecordPresenter.setRecordMode(mVERecordMode.ordinal());
    }

    private void setAudioRecordStateCallack(final VEListener.VEAudioRecordStateCallback veCallack) {
        MediaRecordPresenter.AudioRecordStateCallack stateCallack = new MediaRecordPresenter.AudioRecordStateCallack() {
            @Override
            public void onState(int state) {
                if (veCallack != null) {
                    veCallack.onState(state);
                }
                // The state is sent to the monitor even when no callback was given.
                TEMonitor.perfLong(0, "te_record_audio_start_record_ret", state);
            }
        };

        mRecordPresenter.setAudioRecordStateCallack(stateCallack);
    }

    private void onAccurateInfoExt(int what, int arg1, float arg2, String info) {
        if (mInfoMsgListener != null) {
            mInfoMsgListener.onCallback(what, arg1, arg2, info);
        }
    }

    private int initInternalRecorder() {
        int ret;
        // Only valid from status 0, otherwise it returns -105. Status moves to 1 only when
        // initBeautyPlay returns 0. AEC, loudness and codec failures are logged but don't fail the
        // call.
        if (mCurRecordStatus != 0) {
            VELogUtil.w("TECameraVideoRecorder", "initInternalRecorder called in a invalid state: " + mCurRecordStatus + "should be : " + 0);
            return -105;
        }
        if (mAudioEncodeSettings != null) {
            mRecordPresenter.setAudioEncodeConfig(mAudioEncodeSettings.getSampleRate(), mAudioEncodeSettings.getChannelCount(), mAudioEncodeSettings.getBps());
        }
        mRecordPresenter.setNativeLibraryDir(mContext);
        // Width and height are taken swapped from the encode resolution. The same swap applies to
        // the fallback render size below, so the two stay consistent.
        int height = mVideoEncodeSettings.getVideoRes().width;
        int width = mVideoEncodeSettings.getVideoRes().height;
        boolean needAudio = !TextUtils.isEmpty(mBgmPath);
        VESize renderSize = mRenderSize;
        if (renderSize.width == 0 || renderSize.height == 0) {
            VEDisplaySettings displaySettings = mVEPreviewSettings.getDisplaySettings();
            VESize surfaceSize;
            if (displaySettings != null && displaySettings.getDisplayRatioMode() != null
                    && (surfaceSize = displaySettings.getRenderSize()) != null) {
                renderSize = new VESize(surfaceSize.height, surfaceSize.width);
            } else {
                renderSize = new VESize(mVEPreviewSettings.getRenderSize().height, mVEPreviewSettings.getRenderSize().width);
            }
        }
        ret = mRecordPresenter.initBeautyPlay(renderSize.width, renderSize.height, mRecordDirPath, width, height, mDetectModelsDir, needAudio ? 1 : 0, mCreateEffectUseAmazing, mIsARCoreSupported, mIsSupportStyleFeature);
        if (mIsSupportStyleFeature) {
            mRecordPresenter.configStyleResourceFinder(mAssetManager);
        }

        int aecRet = mRecordPresenter.setEnableAEC(mEnableAEC, mAECModelPath);
        int loudnessRet = mRecordPresenter.setLoudness(mEnableLoudness, mTargetLoudness);
        setCodecType();
        enableRecordMaxDuration();
        enableDuetGlFinish();

        // mRenderSize is stored even when init failed, so a later retry reuses this size instead
        // of recomputing it.
        mRenderSize = renderSize;
        if (aecRet != 0) {
            LogUtils.logErrorWithPrefix(aecRet, "setEnableAEC failed ", "TECameraVideoRecorder");
        }
        if (loudnessRet != 0) {
            LogUtils.logErrorWithPrefix(loudnessRet, "setLoudness failed ", "TECameraVideoRecorder");
        }
        if (ret == 0) {
            updateRecordStatus(1);

        }
        return ret;
    }

    private void enableDuetGlFinish() {
        Boolean value = VEConfigCenter.getInstance().getValue("enable_duet_gl_finish", false);
        mRecordPresenter.enableDuetGlFinish(value);
    }

    private void enableRecordMaxDuration() {
        boolean value = VEConfigCenter.getInstance().getValue("video_duration_opt", false);
        mRecordPresenter.enableRecordMaxDuration(value);
    }

    private boolean getAudioLengthOpt() {
        int value = 0;
        VEConfigCenter.ValuePkt pkt = VEConfigCenter.getInstance().getValue("ve_enable_optimize_audio_delay");
        // Only an Integer value of exactly 1 enables this. A missing value or one of another type
        // counts as disabled.
        if (pkt != null && pkt.getValue() instanceof Integer) {
            value = (int) pkt.getValue();
        }
        LogUtils.logInfoWithPrefix(value, "audio length opt: ", "TECameraVideoRecorder");
        return value == 1;
    }

    private void createAudioCaptureSettings(boolean lowLatency) {
        boolean karaokeSys = LogUtils.getConfigValue("ve_enable_sys_karaoke", false);
        // Low latency also selects data store 1. System karaoke needs both the config flag and
        // ear-back enabled.
        mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder()
                .setAudioDataStore(lowLatency ? 1 : 0)
                .setAudioCaptureLowLatency(lowLatency).enableSysKaraoke(karaokeSys && mEnableEarBack).build();
    }

    private boolean initAudioCaptureIfNeed(String tag) {
        // The flag is set before init, so this runs at most once until a release sets the flag
        // back to 0. It returns true only when it actually initialized.
        if (mInitedAudioCapture == 0) {
            VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture init " + tag);
            mInitedAudioCapture = 1;
            // Removing before adding keeps the listener from being registered twice across
            // repeated inits.
            mVEAudioCapture.removeCaptureListener(teAudioCallback);
            mVEAudioCapture.addCaptureListener(teAudioCallback);
            mVEAudioCapture.init(mVEAudioCaptureSettings);
            return true;
        }
        return false;
    }

    private void releaseInteralRecorder() {
        // Status is set to 0 before uninit. Calling this again when already at 0 does nothing.
        if (mCurRecordStatus != 0) {
            updateRecordStatus(0);
            mRecordPresenter.unInitBeautyPlay();
        }
    }

    private void resetFrameParams() {
        mRotation = -1;
        mFacing = 0;
        mFrameSize.width = 0;
        mFrameSize.height = 0;
    }

    private void resetModel() {
        // -1 marks no handler, so the reset runs at most once per handler.
        if (voiceHandler != -1L) {
            TEVideoUtils.resetModel(voiceHandler);
            voiceHandler = -1L;
        }
    }

    private void startPlayTrackInternal(int trackIndex, int trackType, boolean isPrePlay) {
        if (mCurRecordStatus != 2) {
            VELogUtil.e("TECameraVideoRecorder", "startPlayTrack in state:" + mCurRecordStatus);
            return;
        }
        VELogUtil.i("TECameraVideoRecorder", "startPlayTrack trackIndex " + trackIndex + " trackType " + trackType + " loop "
                + isPrePlay);
        // Passes true, so the audio type here is never 0 even when audio recording is disabled.
        checkChangeAudioRecord(getAudioType(true));
        mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), this);
        // Bgm can't be set while a track plays. pausePlayTrackInternal sets this back to true
        // after stopping.
        mCanSetBgm = false;
        mRecordPresenter.startPrePlay(isPrePlay, 0, true);
    }

    private void condDumpImg4Debug(TECameraFrame frame, String suffix) {
        if (mVEDebugSettings != null && mVEDebugSettings.isNeedDumpCapture()) {
            String dumpPathNoSuffix = mVEDebugSettings.getCapDumpDir() + File.separator + suffix;
            frame.dumpImageToPath(dumpPathNoSuffix);
        }
    }

    private void condDumpBmp4Debug(Bitmap bmp, String suffix) {
        if (mVEDebugSettings != null && mVEDebugSettings.isNeedDumpCapture()) {
            String dumpPath = mVEDebugSettings.getCapDumpDir() + File.separator + suffix
                    + "_" + bmp.getWidth() + "x" + bmp.getHeight()
                    + "_" + System.currentTimeMillis() + ".jpg";
            VELogUtil.i("TECameraVideoRecorder", "Start to dump bitmap to " + dumpPath);
            ImageUtils.saveBitmapWithPath(bmp, dumpPath, Bitmap.CompressFormat.JPEG);
        }
    }

    private void setAndRecycleBundle(TEBundle bundle) {
        // The bundle is recycled right after its handle is handed to the presenter, so callers
        // must not use it afterwards.
        mRecordPresenter.setBundle(bundle.getHandle());
        bundle.recycle();
    }

    private void setCodecType() {
        mVideoEncodeSettings.getEncodeStandard();
        int type;
        // The MPEG4 flag overrides the configured codec type. A failure to set it is only logged.
        if (VEConfigCenter.getInstance().getValue("enable_record_mpeg4", false)) {
            type = VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_MPEG4.ordinal();
            VELogUtil.i("TECameraVideoRecorder", "setCodecType MPEG4");
        } else {
            type = VEConfigCenter.getInstance().getValue("ve_record_codec_type", 0);
        }
        TELogUtils.d("TECameraVideoRecorder", "setCodecType: " + type);
        int ret = mRecordPresenter.setCodecType(type);
        if (ret != 0) {
            LogUtils.logErrorWithPrefix(ret, "setCodecType failed ", "TECameraVideoRecorder");
        }
    }

    private long getSegmentFrameTime() {
        synchronized (mLock) {
            // Once the segment time is negative it is never refreshed, and 0 is returned. The lock
            // is static, so it is shared by every instance. The end frame time is divided by 1000,
            // e.g. 2500000 becomes 2500.
            if (mRecordingSegmentTime >= 0) {
                mRecordingSegmentTime = mRecordPresenter.getEndFrameTime() / 1000;
                return mRecordingSegmentTime;
            }
        }
        return 0;
    }

    private void notifyOldRecState(int state, int ext, String msg) {
        ArrayList<VEListener.VERecorderStateListener> copyListeners = getRecorderStateListeners();
        for (VEListener.VERecorderStateListener listener : copyListeners) {
            // State 1003 maps to hard-encoder init, where an ext of 1 means true.
            if (state == 1003) {
                listener.onHardEncoderInit(ext == 1);
            } else if (state == VEInfo.TE_RECORD_INFO_ENGINE_START) {
                listener.onNativeInit(ext, msg);
            }
        }
    }

    private void notifyRecState(int state, int ext, String msg) {
        ArrayList<VEListener.VERecorderStateExtListener> copyListeners = getRecorderStateExtListeners();
        for (VEListener.VERecorderStateExtListener listener : copyListeners) {
            // State -1 is routed to onError, and every other state goes to onInfo.
            if (state == -1) {
                listener.onError(ext, msg);
            } else {
                listener.onInfo(state, ext, msg);
            }
        }
    }

}
