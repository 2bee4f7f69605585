package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import playback.RecorderCallback;
import com.bytedance.bpea.basics.Cert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.PreviewFrame;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.persistence.VESP;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br> Recorder 负责录制, 底层采用 Native 录制
 */
public class TECameraVideoRecorder
        extends TERecorderBase
        implements /* VESurfaceCallback录制过程中surface的创建、改变、销毁*/
                VESurfaceCallback,
                NativeInitListener,
                RecordInvoker.OnRunningErrorCallback,
                MediaRecordPresenter.OnFrameAvailableListener,
                SlamDetectListener,
                MediaRecordPresenter.OnPreviewDataCallbackListener,
                RecorderCallback {

    private Surface mSurface;

    private boolean mUseMultiPreviewRadio;

    private float mSpeed;
    private long mTotalRecordingTime;
    private VEDisplaySettings mVeDisplaySettings;
    /**
     * Values used here are 0 (needs init), 1 (ready to preview), 2 (previewing) and 3. Bit 2 marks
     * the previewing states.
     */
    private int mCurRecordStatus;
    private Object mRestoreLock;
    private long mPreviewInitStartTime;
    private boolean mUseAudioGraph;
    private boolean resetModel;
    private Cert cachedPrivacyCert;
    private int mSampleRate;
    private int mChannels;
    private volatile int mInitedAudioCapture;
    private MediaRecordPresenter mRecordPresenter;

    @Override
    public void afterSurfaceDestroyed() {

    }

    @Override
    public int animateImageToPreview(String imagePath, String palette, boolean loopMode) {
        return mRecordPresenter.animateImageToPreview(imagePath, palette);
    }

    /**
     * Durations read during restore are guarded by mRestoreLock.
     */
    final List<TimeSpeedModel> mDurings;
    private String mRecordDirPath;

    @Override
    public int addTrack(int pos, VETrackParams trackParams) {
        // Only element 0 of the paths, trim-in and trim-out lists is used, so each list must have
        // at least one entry.
        VELogUtil.w("TECameraVideoRecorder", "addTrack trimIn " + trackParams.getTrimIns().get(0) + " trimOut " + trackParams.getTrimOuts().get(0));
        // In karaoke or audio-graph mode the track goes to the presenter. Otherwise it replaces
        // the recording BGM.
        if (isKaraoke() || mUseAudioGraph) {
            return mRecordPresenter.addTrack(pos, trackParams.getPaths().get(0), trackParams.getTrimIns().get(0), trackParams.getTrimOuts().get(0));
        }
        return setRecordBGM(trackParams.getPaths().get(0), trackParams.getTrimIns().get(0), trackParams.getTrimOuts().get(0),
                2, false);
    }

    private boolean mEnableRefactor;

    /**
     * Runs under the instance lock, as stopRecordPreview does, so starting and stopping preview
     * never interleave. Returns -108 when the internal recorder cannot be initialised and -105
     * when the status is not 1 after that step; otherwise it returns the startPlay result.
     */
    private int startRecordPreview(Surface surface) {
        synchronized (this) {
            mPreviewInitStartTime = System.currentTimeMillis();

            notifyRecState(1020, 0, "You can replace the Res Manager here.");

            // A pending effect audio callback is applied once and then cleared, so a later start
            // does not apply it again.
            if (mEffectAudioManagerCallback != null) {
                setEffectAudioManagerCallback(mEffectAudioManagerCallback);
                mEffectAudioManagerCallback = null;
            }
            int ret;
            // Status 0 means there is no usable internal recorder, so any old one is released
            // before a new one is created. Other statuses skip this and keep the current recorder.
            if (mCurRecordStatus == 0) {
                releaseInteralRecorder();
                ret = initInternalRecorder();
                if (ret != 0) {
                    VELogUtil.e("TECameraVideoRecorder", "nativeInitBeautyPlay error: " + ret);
                    return -108;
                }
                if (mVEPreviewRadioListener != null) {
                    setPreviewRadioListener(mVEPreviewRadioListener);
                }
            }

            if (mCurRecordStatus != 1) {
                VELogUtil.e("TECameraVideoRecorder", "startRecordPreview statue error: " + mCurRecordStatus);

                // Even when preview cannot start, a new surface is still handed over and stored,
                // so mSurface always matches the surface last passed in.
                if (mSurface != surface) {
                    changeSurface(surface);
                    mSurface = surface;
                }
                return -105;
            }
            mSurface = surface;

            resetFrameParams();

            mRecordPresenter.setStickerRequestCallback(mStickerRequestCallback);
            setUseMultiPreviewRatio(mUseMultiPreviewRadio);
            if (mUseMultiPreviewRadio) {
                mRecordPresenter.changePreviewRadioMode(mPreviewRadioMode);
            }
            mRecordPresenter.chooseAreaFromRatio34(mPaddingBottomInRadio34);
            mRecordPresenter.setPaddingBottomInRatio34(mViewportPaddingBottomInRadio34);
            mRecordPresenter.enablePBO(mEnablePBO);//是否支持PBO后处理输出


            VESize videoRes = mVideoEncodeSettings.getVideoRes();//编码开始前的分辨率

            // The output size is applied only when it is valid and differs from the encode
            // resolution; videoRes is then given the same width and height.
            if (mVideoOutputSize.isValid() && !videoRes.equals(mVideoOutputSize)) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
                videoRes.width = mVideoOutputSize.width;
                videoRes.height = mVideoOutputSize.height;
            }
            if (mVERecordMode == VERecordMode.DUET) {
                //开启左右分屏
                mRecordPresenter.initDuet(mVEDuetSettings.getDuetVideoPath(), mVEDuetSettings.getDuetAudioPath(), mVEDuetSettings.getXInPercent(),
                        mVEDuetSettings.getYInPercent(), mVEDuetSettings.getAlpha(), mVEDuetSettings.getIsFitMode(), mVEDuetSettings.getEnableV2(), mVEDuetSettings.getPlayMode().ordinal());
            } else if (mVERecordMode == VERecordMode.REACTION) {
                mRecordPresenter.initReaction(mContext, mVEReactSettings.getReactVideoPath(), mVEReactSettings.getReactAudioPath());
            } else {
                mRecordPresenter.setMusicPath(mBgmPath)//设置录制BGM的路径
                        .setAudioLoop(mBgmType == 1)
                        .setMusicTime(mTrimIn, mTrimOut, 0);//设置背景音乐的入点和出点
            }
            mRecordPresenter.setEffectBuildChainType(1);
            mRecordPresenter.setDetectionMode(mVEPreviewSettings.isAsyncDetection());
            mRecordPresenter.setNativeInitListener(this);//来监听底层初始化工作是否完成
            mRecordPresenter.setRunningErrorCallback(this);
            mRecordPresenter.setCameraFirstFrameOptimize(mVEPreviewSettings.isOptFirstFrame());//是否支持首帧优化
            mRecordPresenter.setSharedTextureStatus(mVEPreviewSettings.isEGLImageEnable());//预览线程的纹理是否共享
            mRecordPresenter.forceFirstFrameHasEffect(mForceFirstFrameHasEffect);//是否支持首帧上屏有特效
            mRecordPresenter.addSlamDetectListener(this);
            mRecordPresenter.enable3buffer(mVEPreviewSettings.is3bufferEnable());
            mRecordPresenter.enablePreloadEffectRes(mVEPreviewSettings.isPreloadEffectResEnabled());
            mRecordPresenter.setEffectAlgorithmRequirement(mVEPreviewSettings.getEffectAlgorithmRequirement());
            mRecordPresenter.enableEffectRT(mVEPreviewSettings.isEffectRTEnable());
            mRecordPresenter.enableMakeUpBackground(mVEPreviewSettings.isMakeUpBackgroundEnable());
            // Clearing after render follows multi-ratio mode, as with the radio-mode switch above.
            mRecordPresenter.enableClearColorAfterRender(mUseMultiPreviewRadio);
            mRecordPresenter.setCaptureRenderWidth(mVEPreviewSettings.getCaptureRenderMaxWidth(), mVEPreviewSettings.getCaptureRenderFinalWidth());
            mRecordPresenter.setRecordContentType(mVEPreviewSettings.getRecordContentType() == VEPreviewSettings.VERecordContentType.RecordOriginContent.ordinal());
            mRecordPresenter.enableAutoTestLog(mVEPreviewSettings.isEnableTitanAutoTestLog());
            if (mVEPreviewSettings.isSwitchEffectInGLTask()) {
                mRecordPresenter.setSwitchEffectInGLTask(true);
            }

            // Display settings are set only outside multi-ratio mode. mVeDisplaySettings, when
            // set, takes precedence over the preview settings.
            if (!mUseMultiPreviewRadio) {
                setDisplaySettings(mVeDisplaySettings == null ? mVEPreviewSettings.getDisplaySettings() : mVeDisplaySettings);//设置相机预览比例
            }
            // Without a surface, preview starts at the render view size, or -1 by -1 when there is
            // no render view.
            if (surface != null) {
                ret = mRecordPresenter.startPlay(surface, Build.DEVICE);
            } else {
                int x = mRenderView != null ? mRenderView.getWidth() : -1;
                int y = mRenderView != null ? mRenderView.getHeight() : -1;
                ret = mRecordPresenter.startPlay(x, y);
            }

            if (ret != 0) {
                VELogUtil.e("TECameraVideoRecorder", "nativeStartPlay error: " + ret);
            }
            TEMonitor.perfLong(0, "te_record_start_preview_ret", ret);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", ret);
                ApplogUtils.onEvent("vesdk_event_recorder_start_preview_async", jsonObject, "business");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mRecorderPreviewListener != null) {
                mRecorderPreviewListener.onPreviewResult(ret, "nativeStartPlay error: " + ret);
            }
            // The status moves to 2 even when startPlay failed. The failure only reaches the
            // caller through ret, the monitor event and mRecorderPreviewListener.
            updateRecordStatus(2);
            // Karaoke recording enables the audio refactor and skips initRecord. Other modes use
            // mEnableRefactor and set up recording here.
            if (isKaraokeRecording()) {
                mRecordPresenter.setAudioRefactor(true);
            } else {
                mRecordPresenter.setAudioRefactor(mEnableRefactor);
                mRecordPresenter.initRecord(mContext, getAudioType(false), this);
            }
            // Durations are read under mRestoreLock. mTotalRecordingTime is recomputed only when
            // the restore returns 0; on failure it keeps its earlier value.
            synchronized (mRestoreLock) {
                if (!mDurings.isEmpty()) {
                    int restoreRet = mRecordPresenter.tryRestore(mDurings.size(), mRecordDirPath);
                    if (restoreRet != 0) {
                        VELogUtil.e("TECameraVideoRecorder", "tryRestore ret: " + restoreRet);
                    } else {
                        mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                    }
                }
            }
            //是否在开始预览的时候就启动并将录音线程中用于编码的buffer传递给native
            if (mVEPreviewSettings.isAudioPreStartEnable()) {
                mRecordPresenter.preStartAudioRecording(mSpeed);
            }
            return ret;
        }
    }

    @Override
    public void OnPreviewDataCallback(ByteBuffer buffer, int width, int height, int format, long timestamp) {
        if (mPreviewDataCallbackListener != null) {
            VEFrame veframe = null;
            // Only YUV420P and NV12 frames are wrapped. Frames in any other format never reach the
            // listener.
            if (format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P.ordinal()) {
                veframe = VEFrame.createByteBufferFrame(buffer, width, height, 0, timestamp, VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);
            } else if (format == VEFrame.ETEPixelFormat.TEPixFmt_NV12.ordinal()) {
                veframe = VEFrame.createByteBufferFrame(buffer, width, height, 0, timestamp, VEFrame.ETEPixelFormat.TEPixFmt_NV12);
            }
            if (veframe != null) {
                mPreviewDataCallbackListener.onPreviewDataCallback(veframe);
            }
        }
    }

    @Override
    public void OnFrameAvailable(PreviewFrame frame) {
        if (mOnFrameAvailableListenerExt != null) {
            VEFrame veframe = null;
            // Only RGBA8 textures and YUV420P buffers are wrapped. Frames in any other format
            // reach the listener as null.
            if (frame.format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8.ordinal()) {
                veframe = VEFrame.createTextureFrame(frame.context, frame.texID, null, frame.width, frame.height, 0, frame.timeStamp, VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8);
            } else if (frame.format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P.ordinal()) {
                veframe = VEFrame.createByteBufferFrame(frame.buffer, frame.width, frame.height, 0, frame.timeStamp, VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);
            }
            if (veframe != null) {
                veframe.setFromFrontCamera(frame.fromFrontCamera);
            }
            mOnFrameAvailableListenerExt.OnFrameAvailable(veframe);
        }
    }

    @Override
    public int addPCMData(byte[] data, int len, long pts) {
        VELogUtil.d("TECameraVideoRecorder", "addPCMData...");
        // A sample rate of -1 skips volume and voice-activity detection. The PCM listener below is
        // still called.
        if (mSampleRate != -1) {
            if (mAudioEncodeSettings != null && mVolumeDetect && mVeAudioRecordVolumeCallback != null) {
                double volume = TEVideoUtils.getAudioVolume(data, mSampleRate, mChannels, len);
                mVeAudioRecordVolumeCallback.onVolumeGet(volume);
            }
            if (mAudioEncodeSettings != null && mVeVoiceActivityDetectionCallback != null) {
                String modePath = mVeVoiceActivityDetectionCallback.modePath();
                // With an empty model path, -3 is reported for every buffer and no model is
                // loaded.
                if (TextUtils.isEmpty(modePath)) {
                    VELogUtil.e("TECameraVideoRecorder", "modePath is empty");
                    mVeVoiceActivityDetectionCallback.onVoiceActivity(-3);
                } else {
                    // voiceHandler -1 means no model is loaded. The model is loaded lazily here,
                    // and a failed load is retried on the next buffer.
                    if (voiceHandler == -1) {
                        VELogUtil.i("TECameraVideoRecorder", "load model");
                        voiceHandler = TEVideoUtils.loadModel(mSampleRate, modePath);
                    }
                    if (voiceHandler != -1) {
                        double vad = TEVideoUtils.voiceActivityDetection(data, voiceHandler, mChannels, len);
                        mVeVoiceActivityDetectionCallback.onVoiceActivity(vad);
                    }
                    if (resetModel) {
                        resetModel = false;
                        resetModel();
                    }
                }
            }
        }
        if (mAudioRecorderStateListener != null) {
            // The listener gets a copy of only the first len bytes. For example, a 4096-byte
            // buffer with len 2048 yields a new 2048-byte array.
            mAudioRecorderStateListener.onPCMDataAvailable(Arrays.copyOf(data, len), len);
        }
        return 0;
    }

    private VEPreviewSettings mVEPreviewSettings;

    @Override
    public void addSticker(Bitmap bitmap, int width, int height) {
        mRecordPresenter.setSticker(bitmap, width, height);
    }

    @Override
    public boolean addPipRenderTarget(Surface surface, int x, int y, Bitmap inputBmp, boolean bInputRGBA) {
        return mRecordPresenter.addPipRenderTarget(surface, x, y, inputBmp, bInputRGBA);
    }


    private VEFocusSettings mVEFocusSetting;
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback;

    private synchronized void stopRecordPreview() {
        VELogUtil.i("TECameraVideoRecorder", "stopRecordPreview enter");
        long mDestroyStartTime = System.currentTimeMillis();
        //必须是在预览中才可以调止预览
        if ((mCurRecordStatus & 2) == 0) {
            VELogUtil.e("TECameraVideoRecorder", "stopRecordPreview status error: " + mCurRecordStatus);
            return;
        }

        // A recording that is still running is stopped before playback, with audio capture shut
        // off first. This happens only when the preview settings ask for the check.
        if ((mCurRecordStatus == 3) && mVEPreviewSettings.checkStatusWhenStopPreview()) {
            mRecordPresenter.stopAudioRecorder();
            mRecordPresenter.enableAudioRecorder(false);
            notifyRecState(1022, stopRecord(), "stopRecord in stopPreview!!");
        }
        notifyRecState(1060, 1, "calling mic release func");
        mRecordPresenter.stopPlay(false);
        updateRecordStatus(1);
        // Audio capture is released only when it was not attached from another owner. Clearing
        // mInitedAudioCapture makes the next start initialise it again.
        if (isRefactorAudioCapture()) {
            if(!mAttachAudioFromOther) {
                VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture release: stopRecordPreview");
                mVEAudioCapture.release(cachedPrivacyCert);
                mInitedAudioCapture = 0;
            }
        }
        mRecordPresenter.finishWithoutNative();
        notifyRecState(1060, 2, "mic released func");
        mRecordPresenter.setNativeInitListener(null);
        mRecordPresenter.setRunningErrorCallback(null);
        mRecordPresenter.removeSlamDetectListener(this);
        removeFaceInfoCallback(mFocusFaceInfoCallback);
        mFocusFaceInfoCallback = null;
        mVEFocusSetting = null;
        // In multi-ratio mode the whole internal recorder is released. Otherwise the status stays
        // 1, so the next start reuses the recorder without initialising again.
        if(mUseMultiPreviewRadio) {
            releaseInteralRecorder();
        } else {
            updateRecordStatus(1);
        }
        long mSDKDestroyDuration = System.currentTimeMillis() - mDestroyStartTime;
        TEMonitor.perfLong(0, "te_record_preview_destroy_time", mSDKDestroyDuration);
        TEMonitor.reportWithType(0);
        // Setting the flag makes addPCMData call resetModel() once more, on the next buffer that
        // reaches the voice-activity step.
        resetModel = true;
        resetModel();
        VELogUtil.i("TECameraVideoRecorder", "stopRecordPreview exit");
    }

    private void updateRecordStatus(int newStatus) {
        VELogUtil.i("TECameraVideoRecorder", "update cur record status from [" + mCurRecordStatus + "] to [" + newStatus + "]");
        mCurRecordStatus = newStatus;
    }

    /**
     * The value is cached in VESP under "sys_best_codec". The camcorder profile is read only while
     * the key is absent (-1), and the result is 3 or 2.
     */
    private void uploadSysBestCodec() {
        VESP spUtil = VESP.getInstance();
        int sysBestCodec = spUtil.get("sys_best_codec", -1);
        if (-1 == sysBestCodec) {
            CamcorderProfile camProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            if (camProfile != null && camProfile.videoCodec == 3) {
                sysBestCodec = 3;
            } else {
                sysBestCodec = 2;
            }
            spUtil.put("sys_best_codec", sysBestCodec);
        }
        TEMonitor.perfLong(0, "te_record_sys_best_codec", sysBestCodec);
    }

    @Override
    public void addLandMarkDetectListener(VELandMarkDetectListener listener) {
        mRecordPresenter.addLandMarkDetectListener(listener);
    }

    @Override
    public boolean addMetadata(String key, String value) {
        return mRecordPresenter.addMetadata(key, value);
    }
}
