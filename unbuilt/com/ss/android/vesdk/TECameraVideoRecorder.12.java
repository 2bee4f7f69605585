package com.ss.android.vesdk;

import android.os.ConditionVariable;
import android.view.Surface;

import playback.RecorderCallback;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.lens.VEImageDefinitionDetectParam;
import com.ss.android.vesdk.lens.VEShakingDetectParam;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.util.TEBundleFactory;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频录制器
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener,
        RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener, MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {
    private ICameraCapture mCameraCapture;

    private VEPreviewSettings mVEPreviewSettings;
    private MediaRecordPresenter mRecordPresenter;

    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;

    private String mRecordDirPath;
    private static final Object mLock = new Object();
    final List<TimeSpeedModel> mDurings;
    private float mSpeed;
    private long mTotalRecordingTime;
    private long mRecordingSegmentTime;

    private int mCurRecordStatus;
    private boolean mUsePreSurfaceCreated;
    private Object mRestoreLock;

    private Surface mSurface;

    private ConditionVariable mConditionRenderExit;
    private boolean isVideoRecordClosed;
    private boolean isAudioRecordClosed;

    private boolean mRecordInAsyncMode;

    private boolean resetModel;
    private boolean mSurfaceDestroyed;
    private boolean mUseMusic;
    private volatile boolean mCanSetBgm;

    private FrameIntervalCount mFrameInterval;

    // options
    private boolean mEnableStopPreviewAsyncOpt;
    private boolean mAudioLengthOpt;
    private TEAudioDataInterface mAudioDataInterface;
    private boolean mUseAudioGraph;


    /**
     * stop preview with async
     * return may be ahead of full frame
     *
     * @param isSynchronized passed on to closeCamera
     */
    @Override
    public void stopPreviewAsync(final VEListener.VECallListener listener, final boolean isSynchronized) {
        VELogUtil.i("TECameraVideoRecorder", "stopPreviewAsync: listener" + listener);
        double startTime = System.currentTimeMillis();
        setCustomVideoBg(null, null, null);
        closeCamera(isSynchronized);

        // When render exit blocking is on, the condition is closed here so the wait at the end
        // holds this thread until the render side reports back. The wait lasts at most 2000 ms.
        final boolean isBlock = mVEPreviewSettings != null && mVEPreviewSettings.isBlockRenderExit();
        if (isBlock) {
            mConditionRenderExit.close();
        }
        final boolean stopPreviewOpt = mEnableStopPreviewAsyncOpt;
        LogUtils.logInfoBoolean("stop preview async opt = ", "TECameraVideoRecorder", stopPreviewOpt);
        // With the option on, rendering moves off screen right away. A nonzero result reopens the
        // condition at once, so the wait below returns immediately. On a zero result, nothing in
        // this method opens it, so the wait ends when it is opened elsewhere or after 2000 ms.
        if (stopPreviewOpt && isBlock) {
            if (mRecordPresenter.turnToOffScreenRender() != 0) {
                mConditionRenderExit.open();
            }
        }

        // Stopping the preview runs on the executor, so the listener is called from there and not
        // on the calling thread.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                stopRecordPreview();
                if (listener != null) {
                    listener.onDone(0);
                }
                // Without the option, the condition opens only after the preview has stopped and
                // the listener has been told. This is what releases the caller's wait.
                if (!stopPreviewOpt && isBlock) {
                    mConditionRenderExit.open();
                }
            }
        });

        if (isBlock) {
            mConditionRenderExit.block(2000);
        }
        VELogUtil.i("TECameraVideoRecorder", "stopPreviewAsync cost " + (System.currentTimeMillis() - startTime) + "ms");
        VELogUtil.i("TECameraVideoRecorder", "add log for TC");
    }

    @Override
    public synchronized int stopRecord() {
        // Only states 3 and 4 may stop; any other state returns -105 and changes nothing. State 3
        // moves to 2 and state 4 moves to 1.
        if (mCurRecordStatus != 3
                && mCurRecordStatus != 4) {
            VELogUtil.e("TECameraVideoRecorder", "nativeStopRecord called in a invalid state: " + this.mCurRecordStatus);
            return -105;
        }
        setPerfTimingByKey("stopRecordTiming1", System.currentTimeMillis());
        if (mAttachAudioFromOther && mAudioLengthOpt) {
            VEAudioCaptureHolder.INSTANCE.stopFeedPCM();
        }
        VETraceUtils.beginSection("stopRecord");

        // Both flags are reset before stopping. The video flag is set right after the presenter
        // stops. The audio flag is not set in this method, so the 1021 notice goes out only if it
        // became true after this reset.
        isVideoRecordClosed = false;
        isAudioRecordClosed = false;

        // The CPU boost covers only the presenter's stop call and is restored right after it.
        if (mIsEnableVBoost) {
            mSystemResManager.startAction(
                    new TESystemResManager.Action(TESystemResManager.ActionType.BOOST_CPU, getVBoostTimeout()
                    ));
            mRecordPresenter.stopRecord();
            mSystemResManager.startAction(
                    new TESystemResManager.Action(TESystemResManager.ActionType.RESTORE_CPU
                    ));
        } else {
            mRecordPresenter.stopRecord();
        }

        isVideoRecordClosed = true;

        mRecordPresenter.waitUtilAudioProcessDone();

        if (isAudioRecordClosed) {
            notifyRecState(1021,
                    0, "Update segmentation time.");
        }
        // The end frame time is divided by 1000 to get this segment's length. For example,
        // 5,000,000 gives 5000.
        long currentDuration = (long) (mRecordPresenter.getEndFrameTime() / 1e3f);
        mDurings.add(new TimeSpeedModel(currentDuration, mSpeed));

        // mLock is static, so every recorder instance shares it. The total and the -1 segment
        // marker change together under it.
        synchronized (mLock) {
            mRecordingSegmentTime = -1;
            // The total adds the length divided by speed. For example, 6000 at speed 2.0 adds
            // 3000. The same quotient, truncated to int, is returned below.
            mTotalRecordingTime += 1f * currentDuration / mSpeed;
        }
        if (mCurRecordStatus == 3) {
            updateRecordStatus(2);
        } else {
            updateRecordStatus(1);
        }
        // Frame interval stats are reported only when valid. A JSON or number error is just logged
        // and does not fail the stop. The timestamps are cleared either way, so the next segment
        // starts empty.
        if (mFrameInterval.valid()) {
            try {
                JSONObject params = new JSONObject();
                params.put("variance", mFrameInterval.getVariance());
                params.put("mean", mFrameInterval.getMean());
                params.put("range", mFrameInterval.getRange());
                ApplogUtils.onEvent("vesdk_event_camera_sensor_frame_interval", params, "performance", false, true);
            } catch (JSONException|NumberFormatException e) {
                VELogUtil.e("TECameraVideoRecorder", "recorder frame interval report json build failed when stopping record: " + e.getMessage());
            }
        }
        mFrameInterval.clearTimeStamps();
        VETraceUtils.endSection();
        resetModel = true;

        TEMonitor.perfLong(0, "te_record_mode", mVERecordMode.ordinal());
        setPerfTimingByKey("stopRecordTiming4", System.currentTimeMillis());
        return (int) (currentDuration / mSpeed);
    }

    /**
     * Stop record asynchronously. {@link VEListener.VECallListener#onDone} receives the result of stopRecord.
     *
     * @param listener listener to call back result
     */
    @Override
    public void stopRecordAsync(final VEListener.VECallListener listener) {
        // Runs stopRecord on the executor. The listener gets its result: the segment duration, or
        // -105 for a wrong state.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = stopRecord();
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public void stopZoom() {
        if (mCameraCapture != null) {
            mCameraCapture.stopZoom();
        }
    }

    @Override
    public void surfaceChanged(final Surface surface, int format, int width, int height) {
        // A surface change is applied only when the render view reports one, or once after a
        // pre-created surface. The flag is cleared on this thread before the queued changeSurface
        // runs.
        if ((mRenderView != null && mRenderView.isSurfaceChanged()) || mUsePreSurfaceCreated) {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    changeSurface(surface);
                }
            });
            mUsePreSurfaceCreated = false;
        }
    }

    @Override
    public void surfaceCreated(Surface surface) {
        mSurface = surface;
        mSurfaceDestroyed = false;
        // With a pre-created surface, preview is not started here. The following surfaceChanged
        // applies the surface instead.
        if (!mUsePreSurfaceCreated) {
            startPreviewAsync(surface, null);
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // Preview is stopped before the destroyed flag is set, and the pre-created flag is dropped
        // so the next surfaceCreated starts preview again.
        stopPreviewAsync(null);
        mSurfaceDestroyed = true;
        mUsePreSurfaceCreated = false;

    }

    @Override
    public boolean suspendGestureRecognizer(VEGestureEvent type, boolean need) {
        return mRecordPresenter.suspendGestureRecognizer(type, need);
    }

    /**
     * Switch render target. Suitable for scene like picture in picture.
     *
     * @param swap swap the main and pip render target.
     * @return true is success, false is faild
     */
    @Override
    public boolean swapMainAndPipRenderTarget(boolean swap) {
        return mRecordPresenter.swapMainAndPipRenderTarget(swap);
    }

    /**
     * 修改terasecustom模式 effect，一般用于input模式
     *
     * @param imgMode terasecustom模式 effect
     * @return 0:成功
     */
    @Override
    public int switchCameraMode(int imgMode) {
        // Without a camera capture this returns 0, the same value as success.
        if (mCameraCapture != null) {
            return mCameraCapture.switchCameraMode(imgMode);
        }
        return 0;
    }

    /**
     * update sticker algorithm
     *
     * @return 0 if success
     */
    @Override
    public int switchEffectInternal(VEEffectFilterParam effectRequest) {
        // A null request returns -100 and keeps the previous mCurEffectRequest.
        if (effectRequest == null) {
            return -100;
        }

        mCurEffectRequest = effectRequest;
        // useLongId picks the V2 call with the long sticker and request ids. Otherwise the int ids
        // are used.
        if (effectRequest.useLongId) {
            mRecordPresenter.setStickerPathWithTagV2(effectRequest.effectFilterType.ordinal(), effectRequest.effectPath,
                    effectRequest.longStickerId, effectRequest.longRequestId, effectRequest.stickerTag,
                    effectRequest.composerTags, effectRequest.composerValues, effectRequest.needReload,
                    effectRequest.isSyncLoadResource);
        } else {
            mRecordPresenter.setStickerPathWithTag(effectRequest.effectFilterType.ordinal(), effectRequest.effectPath,
                    effectRequest.stickerId, effectRequest.reqId, effectRequest.stickerTag,
                    effectRequest.composerTags, effectRequest.composerValues, effectRequest.needReload,
                    effectRequest.isSyncLoadResource);
        }
        return 0;
    }

    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE flashMode) {
        if (mCameraCapture != null) {
            mCameraCapture.switchFlashMode(flashMode);
        } else {
            VELogUtil.w("TECameraVideoRecorder", "No Camera capture to switchFlashMode");
        }
    }

    @Override
    public void switchTorch(boolean on) {
        if (mCameraCapture != null) {
            mCameraCapture.switchTorch(on);
        } else {
            VELogUtil.w("TECameraVideoRecorder", "No Camera capture to switchTorch");
        }
    }

    @Override
    public int tryRestore(final List<VETimeSpeedModel> models, String musicPath, int cutIn, int mode) {
        // Holds mRestoreLock across the BGM setup and the segment list rebuild. The BGM keeps the
        // current mTrimOut, and cutIn is passed as the trim-in.
        synchronized (mRestoreLock) {
            setRecordBGM(musicPath, cutIn, mTrimOut, mode);

            mDurings.clear();
            mDurings.addAll(models);
            // The total is recomputed from the restored models. Any earlier segments in mDurings
            // are replaced, not added to.
            mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
            return mRecordPresenter.tryRestore(models.size(), this.mRecordDirPath);
        }
    }

    /**
     * Try to restore last record asynchronously; the result is passed to the listener.
     *
     * @param models    speed models to deduce real durations of each segment
     * @param musicPath bgm path
     * @param cutIn     start time
     * @param mode      bgm type
     * @param listener  listener to call back result
     */
    @Override
    public void tryRestoreAsync(final List<VETimeSpeedModel> models, String musicPath, int cutIn,
                                int mode, final VEListener.VECallListener listener) {
        // The async mode flag is set before queuing. The restore task rebuilds mDurings on the
        // executor, and the BGM setup below runs on the calling thread after queuing.
        mRecordInAsyncMode = true;
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                mDurings.clear();
                mDurings.addAll(models);
                mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                int ret = mRecordPresenter.tryRestore(models.size(), TECameraVideoRecorder.this.mRecordDirPath);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
        setRecordBGM(musicPath, cutIn, mTrimOut, mode);
    }

    @Override
    public void unRegFaceInfoCallback() {
        super.unRegFaceInfoCallback();
        // Besides the base class and presenter, the local face listener list is emptied too.
        mFaceListeners.clear();
        mRecordPresenter.unRegisterFaceResultCallback();
    }

    @Override
    public void unRegHandDetectCallback() {
        super.unRegHandDetectCallback();
        mRecordPresenter.unRegisterHandDetectCallback();
    }

    @Override
    public void unRegSkeletonDetectCallback() {
        super.unRegSkeletonDetectCallback();
        mRecordPresenter.unRegisterSkeletonDetectCallback();
    }

    @Override
    public void unRegSmartBeautyCallback() {
        super.unRegSmartBeautyCallback();
        mRecordPresenter.unRegisterSmartBeautyCallback();
    }

    @Override
    public void unregEffectAlgorithmCallback() {
        super.unregEffectAlgorithmCallback();
        mRecordPresenter.unRegisterEffectAlgorithmCallback();
    }

    @Override
    public void unregSceneDetectCallback() {
        super.unregSceneDetectCallback();
        mRecordPresenter.unRegisterSceneDetectCallback();
    }

    @Override
    public void updateAlgorithmRuntimeParam(int key, float value) {
        mRecordPresenter.updateAlgorithmRuntimeParam(key, value);
    }

    @Override
    public void updateCameraOrientation() {
        if (mCameraCapture != null) {
            mCameraCapture.process(new VECameraSettings.Operation(2));
        }
    }

    @Override
    public int updateComposerNode(String path, String tag, float value) {
        return mRecordPresenter.updateComposerNode(path, tag, value);
    }

    @Override
    public void updateLensParams(VEBaseRecorderLensParams param) {
        // The flag must match the param's subclass, or the cast throws: 34 for shaking detection
        // and 33 for definition detection. Those bundles are built here and applied and recycled
        // on the executor. All other flags go straight to the presenter.
        switch (param.algorithmFlag) {
            case 34:
                final TEBundle shakingBundle = TEBundleFactory.from((VEShakingDetectParam) param);
                shakingBundle.setString("Key", "ShakingDetect");
                executeSafeSubmit(new Runnable() {
                    @Override
                    public void run() {
                        setAndRecycleBundle(shakingBundle);
                    }
                });
                break;
            case 33:
                final TEBundle imageDefinitionDetectBundle = TEBundleFactory.from((VEImageDefinitionDetectParam) param);
                imageDefinitionDetectBundle.setString("Key", "DefinitionDetect");
                executeSafeSubmit(new Runnable() {
                    @Override
                    public void run() {
                        setAndRecycleBundle(imageDefinitionDetectBundle);
                    }
                });
                break;
            default:
                mRecordPresenter.setLensParams(param);
        }
    }

    @Override
    public int updateMultiComposerNodes(int numComposer, String[] pathComposer,
                                        String[] strKeysComposer, float[] valuesComposer) {
        return mRecordPresenter.updateMultiComposerNodes(numComposer, pathComposer, strKeysComposer, valuesComposer);
    }

    @Override
    public int[] updateReactionRegion(int posX, int posY, int width, int height, float rotation) {
        int[] region = mRecordPresenter.updateReactionCameraPosWithRotation(posX, posY, width, height, rotation);
        VELogUtil.i("TECameraVideoRecorder", "updateReactionRegion " + Arrays.toString(region));
        return region;
    }

    @Override
    public void updateRotation(float pitch, float roll, float yaw) {
        mRecordPresenter.updateRotation(pitch, roll, yaw);
    }

    @Override
    public void useAudioGraphOutput(final boolean useGraphOut, final boolean useGraph, final boolean useMic, final boolean useBgm) {
        VELogUtil.i("TECameraVideoRecorder", "useAudioGraphOutput : useGraph " + useGraph + " useOutPut "
                + useGraphOut + " useBgm " + useBgm + " useMicin " + useMic);
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // mUseAudioGraph changes only when the queued task runs. Turning the graph off
                // stops the audio recorder. Turning it on passes the mic data handle, or 0 when
                // there is no interface.
                mUseAudioGraph = useGraph;
                if (!useGraph) {
                    stopAudioRecorder();
                } else {
                    mRecordPresenter.setMicInputAudioDataInterface(
                            mAudioDataInterface != null ? mAudioDataInterface.getHandle() : 0);
                }
                mRecordPresenter.useAudioGraphOutput(useGraphOut, useGraph, useMic, useBgm);
                checkMockAudioTrack(useGraph, useBgm);
            }
        });
    }

    @Override
    public void useMusic(final boolean use) {
        // The field changes at once, but the presenter sees the new value only when the queued
        // task runs.
        mUseMusic = use;
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                mRecordPresenter.setUseMusic(use ? 1 : 0);
            }
        });
    }

    @Override
    public void setCaptureMirror(int captureMirrorMode) {
        mRecordPresenter.setCaptureMirror(captureMirrorMode);
    }

    @Override
    public int[] checkComposerNodeExclusion(String path, String value, String tag) {
        return mRecordPresenter.checkComposerNodeExclusion(path, value, tag);
    }

    @Override
    public boolean processTouchEvent(VETouchPointer pointer, int gestureMask) {
        return mRecordPresenter.processTouchEvent(pointer, gestureMask);
    }

    @Override
    public void deleteLastFrag() {
        deleteLastFrag(null);
    }

    @Override
    public int stopPrePlay(VEListener.VECallListener listener) {
        return stopPrePlay(listener, null);
    }

    /**
     * Set device rotation to match the render output with gravity direction
     *
     * @param rot the 9 element float array [a1 a2 a3 b1 b2 b3 c1 c2 c3] must be it
     *            a1a2a3: right(1,0,0)
     *            b1c2b3: up(0,1,0)
     *            c1c2c3: out of screen(0,0,1)
     *            refer to document if you are not familiar with the coordinates
     *            https://developer.android.com/reference/android/hardware/SensorManager.html
     */
    @Override
    public void setDeviceRotation(float[] rot) {
        mRecordPresenter.setDeviceRotation(rot);
    }

    /**
     * Set device rotation to match the render output with gravity direction
     *
     * @param rot       rot the 9 element float array [a1 a2 a3 b1 b2 b3 c1 c2 c3] must be it
     *                  a1a2a3: right(1,0,0)
     *                  b1c2b3: up(0,1,0)
     *                  c1c2c3: out of screen(0,0,1)
     *                  refer to document if you are not familiar with the coordinates
     *                  https://developer.android.com/reference/android/hardware/SensorManager.html
     * @param timeStamp ns
     */
    @Override
    public void setDeviceRotation(float[] rot, double timeStamp) {
        mRecordPresenter.setDeviceRotation(rot, timeStamp);
    }

    @Override
    public int changeSurface(Surface mSurface, int width, int height) {
        // Width and height are ignored; only the surface is passed on.
        return changeSurface(mSurface);
    }

    /**
     * Always returns 0, before the queued work runs, so a rejected request is only logged.
     */
    private int setRecordBGM(final String musicPath, final long trimIn, final long trimOut, final int bgmType, boolean lockMode) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Uses the same monitor as the synchronized stopRecord, so BGM changes never
                // interleave with a stop. They are refused in state 3 or after startPrePlay has
                // cleared mCanSetBgm.
                synchronized (TECameraVideoRecorder.this) {
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e("TECameraVideoRecorder", "setRecordBGM could not be executed in state: " + mCurRecordStatus);
                        return;
                    }
                    if (!mCanSetBgm) {
                        VELogUtil.e("TECameraVideoRecorder", "setRecordBGM could not be executed, after startPrePlay");
                        return;
                    }
                    TECameraVideoRecorder.super.setRecordBGM(musicPath, trimIn, trimOut, bgmType);
                    // After the base call, the presenter is fed from the fields, not the
                    // arguments. Looping is on only for BGM type 1. The music time also receives
                    // the recording total so far.
                    mRecordPresenter.setMusicPath(musicPath).setAudioLoop((mBgmType == 1))
                            .setMusicTime(mTrimIn, mTrimOut, mTotalRecordingTime);

                    checkChangeAudioRecord(getAudioType(false));
                    mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);
                }
            }
        });
        return 0;
    }

}
