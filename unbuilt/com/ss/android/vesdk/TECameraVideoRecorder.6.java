package com.ss.android.vesdk;
import com.bytedance.bpea.basics.Cert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.listener.DistortionInfoCallback;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.algorithm.VEBachAlgorithmParam;
import com.ss.android.vesdk.algorithm.VEBachObjectScanParam;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.model.VERecordPerformanceData;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VEMapBufferInfo;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import kotlin.ranges.a_2;

import callback.RecorderCallback;
import app.media.TaskAdapter;

/**
 * Camera-based recorder that forwards most calls to MediaRecordPresenter. It serialises state
 * changes through executeSafeSubmit when mRecordInAsyncMode is set.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {
    IEffect mEffect;
    private MediaRecordPresenter mRecordPresenter;
    private final ExecutorService EXECUTOR;
    private boolean isVideoRecordClosed;
    private boolean isAudioRecordClosed;
    private int mFacing;
    private int mCurRecordStatus;
    private boolean mRecordInAsyncMode;
    private float mSpeed;
    private int mRotation;
    private ICameraCapture mCameraCapture;
    private long mTotalRecordingTime;
    /**
     * Per-segment time and speed entries. They are mutated only under this object's lock in the
     * delete and clear tasks.
     */
    final List<TimeSpeedModel> mDurings;
    private volatile int mInitedAudioCapture;
    private boolean mEnableRefactor;
    /**
     * Once set, executeSafeSubmit discards every new task.
     */
    private boolean mDestroyed;

    @Override
    public int exportResource(String srcPath) {
        return mRecordPresenter.exportResource(srcPath);
    }

    @Override
    public String getComposerNodePaths() {
        return mRecordPresenter.getComposerNodePaths();
    }

    @Override
    public float getComposerNodeValue(String nodePath, String nodeKey) {
        return mRecordPresenter.getComposerNodeValue(nodePath, nodeKey);
    }

    @Override
    public void chooseAreaFromRatio34(float zoom34Ratio) {
        super.chooseAreaFromRatio34(zoom34Ratio);
        mRecordPresenter.chooseAreaFromRatio34(zoom34Ratio);
    }

    @Override
    public int[] checkComposerNodeExclusion(String filterPaths, String tag) {
        return mRecordPresenter.checkComposerNodeExclusion(filterPaths, tag);
    }

    @Override
    public void chooseSlamFace(int index) {
        mRecordPresenter.chooseSlamFace(index);
    }

    @Override
    public void clearSticker() {
        mRecordPresenter.removeSticker();
    }

    @Override
    public void enableScan(boolean enableScan, long timeInternal) {
        mRecordPresenter.enableScan(enableScan, timeInternal);
    }

    /**
     * Runs recorder work either inline or on EXECUTOR. The task is dropped only once the recorder
     * is destroyed. If the executor is shut down or rejects the task, it still runs, but inline on
     * the caller's thread, so callers cannot assume which thread executes it.
     */
    public void executeSafeSubmit(Runnable task) {
        if (mDestroyed) {
            VELogUtil.e("TECameraVideoRecorder", "Recorder is destroyed, ignore subsequent tasks");
            return;
        }
        //sync recording
        if (!mRecordInAsyncMode) {
            task.run();
            return;
        }
        //async recording
        if (EXECUTOR.isShutdown()) {
            VELogUtil.e("TECameraVideoRecorder", "executeSafeSubmit EXECUTOR isShutdown");
            task.run();
        } else {
            try {
                // A successful submit returns at once. The task's result and any exception it
                // throws stay inside the discarded Future.
                EXECUTOR.submit(task);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
                VELogUtil.e("TECameraVideoRecorder", "RejectedExecutionException happened to executeSafeSubmit: " + e.getMessage());
                task.run();
            }
        }
    }


    @Override
    public void enableSkeletonDetect(boolean enable) {
        mRecordPresenter.enableSkeletonDetect(enable);
    }

    @Override
    public void enableSmartBeauty(boolean enable) {
        mRecordPresenter.enableSmartBeauty(enable);
    }

    @Override
    public void enableLensProcess(int timeInternal, boolean drawPOI) {
        mRecordPresenter.enableLensProcess(timeInternal, drawPOI);
    }

    @Override
    public void enableTimestampCallback(boolean enable) {
        mRecordPresenter.enableTimestampCallback(enable);
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        int[] regionPixel = mRecordPresenter.getReactionCameraPosInRecordPixel();
        VELogUtil.i("TECameraVideoRecorder", "getReactRegionInRecordVideoPixel " + Arrays.toString(regionPixel));
        return regionPixel;
    }

    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        // Returns null with only a log when no capture is attached, for example after
        // detachCameraCapture.
        if (mCameraCapture != null) {
            return mCameraCapture.getCameraFacing();
        }
        a_2.r("No Camera capture to getCameraFacing");
        return null;
    }

    @Override
    public ICameraCapture detachCameraCapture() {
        // Hands the capture to the caller and clears the field. Later camera queries here then see
        // no capture.
        ICameraCapture cameraCapture = mCameraCapture;
        mCameraCapture = null;
        return cameraCapture;
    }

    @Override
    public ICameraCapture getCurrentCameraCapture() {
        return mCameraCapture;
    }

    @Override
    public TECameraBase.ExposureCompensationInfo getCameraECInfo() {
        // Copies the capture's settings-typed info into the TECameraBase type. Returns null when
        // there is no capture or no info.
        if (mCameraCapture != null) {
            TECameraSettings.ExposureCompensationInfo ecInfo = mCameraCapture.getCameraECInfo();
            if (ecInfo != null) {
                TECameraBase.ExposureCompensationInfo info = new TECameraBase.ExposureCompensationInfo();
                info.exposure = ecInfo.exposure;
                info.step = ecInfo.step;
                info.max = ecInfo.max;
                info.min = ecInfo.min;
                return info;
            }
        }
        return null;
    }

    @Override
    public int[] getPreviewRenderRect() {
        return mRecordPresenter.getPreviewRenderRect();
    }

    @Override
    public float getCameraFps() {
        return mRecordPresenter.getCameraFrameRate();
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return mRecordPresenter.getEnigmaResult();
    }

    @Override
    public void enableSceneRecognition(boolean enable) {
        mRecordPresenter.enableSceneRecognition(enable);
    }

    @Override
    public void enableStickerRecognition(boolean enable) {
        mRecordPresenter.enableStickerRecognition(enable);
    }

    @Override
    public boolean fetchDistortionInfo(final VERecorder.VEDistortionInfoCallback distortionInfoCallback){
        return mRecordPresenter.fetchDistortionInfo(new DistortionInfoCallback() {
            @Override
            public void onResult(String title,String text) {
                // A null callback is accepted, and the result is then dropped.
                if(distortionInfoCallback != null) {
                    distortionInfoCallback.onResult(title,text);
                }
            }
        });
    }

    @Override
    public void enableFaceBeautifyDetect(int type) {
        mRecordPresenter.enableFaceBeautifyDetect(type);
    }

    @Override
    public void enableGetPropTrack(boolean enable) {
        mRecordPresenter.enableGetPropTrack(enable);
    }

    @Override
    public void enableAudioPlayerFromVE(boolean audioPlayer) {
        // The presenter takes an int flag, so true maps to 1 and false to 0.
        mRecordPresenter.enableAudioPlayerFromVE(audioPlayer ? 1 : 0);
    }

    @Override
    public void enableFaceExtInfo(int enable) {
        mRecordPresenter.enableFaceExtInfo(enable);
    }

    @Override
    public void deleteLastFrag(final VEListener.VECallListener callback) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    // Status 3 refuses the delete and reports -105. Every other status removes the
                    // last segment.
                    if (mCurRecordStatus != 3) {
                        int duringSize = mDurings.size();
                        // An empty duration list leaves mTotalRecordingTime unchanged, yet the
                        // presenter is still asked to drop its last fragment.
                        if (duringSize > 0) {
                            mDurings.remove(duringSize - 1);
                            // The total is rebuilt from the remaining segments rather than
                            // decremented, so it always matches mDurings.
                            mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                        }
                        mRecordPresenter.deleteLastFrag();
                        if (callback != null) {
                            callback.onDone(0);
                        }
                    } else {
                        VELogUtil.e("TECameraVideoRecorder", "deleteLastFrag could not be executed in mode: " + mCurRecordStatus);
                        if (callback != null) {
                            callback.onDone(-105);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int closeWavFile(boolean isValid) {
        VELogUtil.d("TECameraVideoRecorder", "closeWavFile...");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStopRecord(isValid);
        }
        isAudioRecordClosed = true;
        // Segment time is announced (1021) only after both audio and video have closed. This
        // handles the case where audio closes last.
        if (isVideoRecordClosed) {
            //update segment time.
            notifyRecState(1021, 0, "Update segmentation time.");
        }
        return 0;
    }

    @Override
    public float getFilterIntensity(String tag) {
        return mRecordPresenter.getFilterIntensity(tag);
    }

    @Override
    public String getDuetAudioPath() {
        // Null unless duet mode is active.
        if (isDuetMode()) {
            return mVEDuetSettings.getDuetAudioPath();
        }
        return null;
    }

    @Override
    public float getMaxZoom() {
        // Always throws, whatever the state.
        throw new UnsupportedOperationException("Not supported now.");
    }

    @Override
    public String getReactAudioPath() {
        // Null unless react mode is active.
        if (isReactMode()) {
            return mVEReactSettings.getReactAudioPath();
        }
        return null;
    }

    @Override
    public void clearDisplayColor(int r, int g, int b, int alpha) {
        // Channels arrive as 0..255 and are scaled to 0..1. For example, 128 becomes about 0.502
        // and 255 becomes 1.0.
        mRecordPresenter.clearDisplayColor(r / 255.0f, g / 255.0f, b / 255.0f, alpha / 255.0f);
    }

    @Override
    public void enableDuetMicRecord(boolean isDuetMicRecord) {
        mRecordPresenter.enableDuetMicRecord(isDuetMicRecord);
    }

    @Override
    public void enableRecordBGMToMp4(boolean enableRecordBGM) {
        mRecordPresenter.enableRecordBGMToMp4(enableRecordBGM);
    }

    @Override
    public void enableRecordFlip(boolean enableRecordFlip) {
        mRecordPresenter.enableRecordFlip(enableRecordFlip ? 1 : 0);
    }

    @Override
    public void enableRecordingMp4(boolean enable) {
        mRecordPresenter.enableRecordingMp4(enable);
    }

    @Override
    public void enableAudio(final boolean enable) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                mRecordPresenter.enableAudio(enable ? 1 : 0);
            }
        });
    }

    @Override
    public void enableWaterMark(boolean enaledWatermaker) {
        super.enableWaterMark(enaledWatermaker);
        mRecordPresenter.enableWaterMark(enaledWatermaker);
    }

    @Override
    public void enableAudioRecorder(final boolean enable, final Cert privacyCert) {
        // With the refactored capture, audio is set up or released right here on the caller's
        // thread. The legacy karaoke path below does the same work inside the submitted task
        // instead.
        if (mEnableRefactor && !mAttachAudioFromOther) {
            if (enable) {
                createAudioCaptureSettings(isKaraoke());
                initAudioCaptureIfNeed("enableAudioRecorder");
            } else {
                VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture release: enableAudioRecorder");
                mVEAudioCapture.release(privacyCert);
                // Cleared on release. mInitedAudioCapture is volatile because this path and the
                // task below may write it from different threads.
                mInitedAudioCapture = 0;
            }
        }
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Legacy capture is only touched while karaoke recording is active. The presenter
                // call after it runs in every case.
                if (!mEnableRefactor && isKaraokeRecording()) {
                    if (enable) {
                        createAudioCaptureSettings(true);
                        initAudioCaptureIfNeed("enableAudioRecorder");
                    } else {
                        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture release: enableAudioRecorder");
                        mVEAudioCapture.release(privacyCert);
                        mInitedAudioCapture = 0;
                    }
                }

                mRecordPresenter.enableAudioRecorder(enable);
            }
        });
    }

    @Override
    public void enableBachScan(final boolean enable, final VEBachAlgorithmParam param) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                TEBundle bundle = TEBundle.obtain();
                bundle.setBool("EnableBachScan", enable);
                bundle.setString("algorithmConfig", param.algorithmConfig);
                bundle.setInt("AlgorithmType", param.getAlgorithmType());

                // For algorithm type 12, param must be a VEBachObjectScanParam, otherwise this
                // cast throws inside the task.
                if (param.getAlgorithmType() == 12) {
                    VEBachObjectScanParam objectScanParam = (VEBachObjectScanParam) param;
                    bundle.setInt("ScanType", objectScanParam.scanType);
                    bundle.setInt("ObjectDetectIntervalTimeMs", objectScanParam.objectDetectIntervalTimeMs);
                    bundle.setInt("MaxTrackNum", objectScanParam.maxTrackNum);
                    bundle.setInt("MaxObjectNum", objectScanParam.maxObjectNum);
                }

                setAndRecycleBundle(bundle);
            }
        });
    }

    @Override
    public void enableEffect(boolean enaleEffect) {
        mRecordPresenter.enableEffect(enaleEffect);
    }

    @Override
    public void concatAsync(final String videoPath, final String audioPath, final int rotate, final String description, final String comment, final VEListener.VECallListener listener, final
    int maxVideoTime) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Statuses 3 and 0 both refuse the async concat with -105. Unlike concat below,
                // status 3 is not stopped first.
                if ((mCurRecordStatus == 3) || (mCurRecordStatus == 0)) {
                    if (listener != null) {
                        listener.onDone(-105);
                    }
                    return;
                }
                int ret = mRecordPresenter.concat(videoPath, audioPath, rotate, description, comment,
                        mVideoEncodeSettings.isOptRemuxWithCopy(), maxVideoTime);

                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public int concat(String audio2, String videoFile, int videoRotation, String musicFile, String hint, int sarRatio) {
        // Status 3 is stopped before concatenating. Status 0 is then refused with -105, so the
        // status is checked again after stopRecord.
        if ((mCurRecordStatus == 3)) {
            stopRecord();
        }
        if ((mCurRecordStatus == 0)) {
            return -105;
        }

        return mRecordPresenter.concat(audio2, videoFile, videoRotation, musicFile, hint,
                mVideoEncodeSettings.isOptRemuxWithCopy(), sarRatio);
    }

    @Override
    public synchronized void clearAllFrags() {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    // Status 3 leaves all fragments and the total untouched and only logs.
                    if (mCurRecordStatus != 3) {
                        mTotalRecordingTime = 0;
                        mDurings.clear();
                        mRecordPresenter.clearEnv();
                    } else {
                        VELogUtil.e("TECameraVideoRecorder", "clearAllFrags could not be executed in mode: " + mCurRecordStatus);
                    }
                }
            }
        });
    }

    @Override
    public void changeVideoOutputSize(int videoOutWidth, int videoOutHeight) {
        super.changeVideoOutputSize(videoOutWidth, videoOutHeight);
        // Forwarded only when the size the superclass stored is valid. Invalid sizes never reach
        // the presenter.
        if (mVideoOutputSize.isValid()) {
            mRecordPresenter.changeOutputVideoSize(videoOutWidth, videoOutHeight);
        }
    }

    @Override
    public void enablePictureTestMode(final boolean enable, final boolean needRotate) {
        mRecordPresenter.enablePictureTestMode(enable, needRotate);
        // mFacing 1 flips horizontally. In test mode that facing also forces a rotation of 180,
        // otherwise 0. Leaving test mode restores mRotation.
        boolean horizontalFlip = (mFacing == 1);
        if (enable) {
            mRecordPresenter.updateRotation(horizontalFlip ? 180 : 0, horizontalFlip);
        } else {
            mRecordPresenter.updateRotation(mRotation, horizontalFlip);
        }
    }

    @Override
    public int getMicState() {
        if (isRefactorAudioCapture()) {
            return mVEAudioCapture.getMicState();
        }
        return mRecordPresenter.getMicState();
    }

    @Override
    public void clearLandMarkDetectListener() {
        mRecordPresenter.clearLandMarkDetectListener();
    }

    @Override
    public IEffect getEffect() {
        return mEffect;
    }

    @Override
    public float[] getAECSuggestVolume() {
        // A missing presenter yields a two-element zero array instead of failing.
        if (mRecordPresenter == null) {
            return new float[]{0, 0};
        }
        return mRecordPresenter.getAECSuggestVolume();
    }

    @Override
    public void disableRender(boolean disableRenderer) {
        mRecordPresenter.disableRender(disableRenderer);
    }

    @Override
    public VEMapBufferInfo getMapBuffer() {
        return mRecordPresenter.getMapBuffer();
    }

    @Override
    public long getEffectHandler() {
        return mRecordPresenter.getEffectHandler();
    }


    @Override
    public VEFrame getFrameByConfig(VERecorder.FrameConfig frameConfig) {
        // Only type 1 yields a frame. Any other type returns null.
        if (frameConfig.type == 1) {
            ImageFrame image = mRecordPresenter.getFrameByKey(frameConfig.key);
            if (image == null) {
                return null;
            }
            VEFrame frame = VEFrame.createByteBufferFrame(image.byteBuffer, image.width,
                    image.height, image.rotate, 0, VEFrame.ETEPixelFormat.values()[image.format]);
            return frame;
        }
        return null;
    }

    @Override
    public MediaRecordPresenter getInternalRecorder() {
        return mRecordPresenter;
    }

    @Override
    public long getEndFrameTime() {
        // The current segment's frame time is divided by mSpeed and added to the finished total.
        // For example, 3000 at speed 2.0 plus a total of 4000 gives 5500.
        return ((long) (getSegmentFrameTime() * 1.0f / mSpeed)) + mTotalRecordingTime;
    }

    @Override
    public long getPerfStageCostByKey(String key) {
        return mRecordPresenter.getPerfStageCostByKey(key);
    }

    @Override
    public int getLastRecordFrameNum() {
        return mRecordPresenter.getLastRecordFrameNum();
    }

    @Override
    public VERecordPerformanceData getLastPerformanceData() {
        VERecordPerformanceData data = new VERecordPerformanceData();
        float fps = mRecordPresenter.getLastRecordFps();
        // Lag fields stay at their defaults unless a positive fps was measured. The stage costs
        // below are filled in every case.
        if (fps > 0) {
            data.fps = fps;
            data.lagCount = mRecordPresenter.getLastRecordLagCount();
            data.lagMaxDuration = mRecordPresenter.getLastRecordLagMaxDuration();
            data.lagTotalDuration = mRecordPresenter.getLastRecordLagTotalDuration();
        }
        data.startRecordBeforeInit = mRecordPresenter.getPerfStageCostByKey("startRecordBeforeInit");
        data.startRecordInit = mRecordPresenter.getPerfStageCostByKey("startRecordInit");
        data.startRecordAfterInit = mRecordPresenter.getPerfStageCostByKey("startRecordAfterInit");
        data.stopRecordThreadExit = mRecordPresenter.getPerfStageCostByKey("stopRecordThreadExit");
        data.stopRecordUninit = mRecordPresenter.getPerfStageCostByKey("stopRecordUninit");
        data.stopRecordAfterUninit = mRecordPresenter.getPerfStageCostByKey("stopRecordAfterUninit");
        data.concatInit = mRecordPresenter.getPerfStageCostByKey("concatInit");
        data.concatPreProcess = mRecordPresenter.getPerfStageCostByKey("concatPreProcess");
        data.concatWriteFile = mRecordPresenter.getPerfStageCostByKey("concatWriteFile");
        data.concatAfterWriteFile = mRecordPresenter.getPerfStageCostByKey("concatAfterWriteFile");

        return data;
    }


    @Override
    public int getPreviewFrame(VEGetFrameSettings getPreviewFrameSettings) {
        // NO_FRAME_MODE still calls the presenter, but with zero size, no conversion, an empty
        // cache dir and a null adapter.
        boolean isNeedConvert = (getPreviewFrameSettings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.NO_FRAME_MODE);
        if (isNeedConvert) {
            return mRecordPresenter.getSequencePreviewFrame(getPreviewFrameSettings.getTargetResolution().width, getPreviewFrameSettings.getTargetResolution().height,
                    isNeedConvert, getPreviewFrameSettings.getFrameInterval(), getPreviewFrameSettings.getFileCacheDir(),
                    new TaskAdapter(getPreviewFrameSettings, 15));

        } else {
            return mRecordPresenter.getSequencePreviewFrame(0, 0, false, 0, "", null);
        }
    }
}
