package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.bytedance.creativex.mediaimport.preview.internal.main.DispatchRunnable;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;
import com.ss.android.vesdk.render.VESurfaceCallback;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.RecorderCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Camera recorder that forwards calls to MediaRecordPresenter and turns its native callbacks into
 * VERecorder listener calls. The effect state cached in mCurBeauty, mCurFilter, mCurReShape and
 * mCurMakeup is replayed into the native environment once it reports init.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener,
        RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener,
        MediaRecordPresenter.OnPreviewDataCallbackListener,
        RecorderCallback {

    private MediaRecordPresenter mRecordPresenter;

    private RecordInvoker.FaceResultCallback mFaceResultCallback;

    private long mPreviewInitStartTime;

    private boolean mRecordInAsyncMode;
    private boolean mUsePreSurfaceCreated;

    private ICameraCapture mCameraCapture;

    private VEPreviewSettings mVEPreviewSettings;

    private String mBackupBgmPath;
    private long mBackupTrimIn;
    private long mBackupTrimOut;
    private int mBackupBgmType;
    private boolean mUseAudioGraph;
    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;
    private boolean mPreventTextureRender;

    @Override
    public void onNativeInitCallBack(int errCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Elapsed time since preview init started. The result code is added to the same event
            // at the end of this method.
            jsonObject.put("te_record_preview_init_time", System.currentTimeMillis() - mPreviewInitStartTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isReactMode()) {
            int normalWidth = mVideoEncodeSettings.getVideoRes().width;
            int fullHeight = mVideoEncodeSettings.getVideoRes().height;
            float[] posMargin = mVEReactSettings.getReactionPosMargin();
            // Margins 0 and 1 scale with the encode height, and 2 and 3 with the width. For
            // example, 720x1280 with posMargin[0] = 0.1 gives 128 px.
            mRecordPresenter.setReactionPosMargin((int) (posMargin[0] * fullHeight),
                    (int) (posMargin[1] * fullHeight), (int) (posMargin[2] * normalWidth), (int) (posMargin[3] * normalWidth));
            mRecordPresenter.setReactionBorderParam(2, 0);
            float[] regionMargin = mVEReactSettings.getReactionInitalRegion();
            // The reaction window starts at the origin, sized as fractions of the encode size. For
            // example, regionMargin[2] = 0.5 at width 720 gives 360 px.
            mRecordPresenter.updateReactionCameraPos(0, 0, (int) (regionMargin[2] * normalWidth), (int) (regionMargin[3] * fullHeight));
        }
        // The cached beauty, filter, reshape, makeup and effect state is replayed only when native
        // init succeeded and internal effect settings are enabled. The setters used here also
        // rewrite the cache, so replay keeps it unchanged.
        if (errCode == 0) {
            if (!mVEPreviewSettings.isEffectInternalSettingDisabled()) {
                setBeautyFace(mCurBeauty.getType(), mCurBeauty.getResPath());
                setBeautyFaceIntensity(mCurBeauty.getSmoothIntensity(), mCurBeauty.getBrightenIntensity());
                // Both filter paths apply a dual filter only when left and right paths are both
                // non-empty. With only a left path they apply a single filter. With only a right
                // path no filter is applied.
                if (mCurFilter.ismUseEffectV3()) {
                    if (!TextUtils.isEmpty(mCurFilter.getLeftResPath()) && !TextUtils.isEmpty(mCurFilter.getRightResPath())) {
                        setFilterNew(mCurFilter.getLeftResPath(), mCurFilter.getRightResPath(), mCurFilter.getPosition(), mCurFilter.getIntensity(), mCurFilter.getRightIntensity());
                    } else if (!TextUtils.isEmpty(mCurFilter.getLeftResPath())) {
                        mRecordPresenter.setFilterNew(mCurFilter.getLeftResPath(), mCurFilter.getIntensity());
                    }
                } else {
                    if (!TextUtils.isEmpty(mCurFilter.getLeftResPath()) && !TextUtils.isEmpty(mCurFilter.getRightResPath())) {
                        setFilter(mCurFilter.getLeftResPath(), mCurFilter.getRightResPath(), mCurFilter.getPosition());
                    } else if (!TextUtils.isEmpty(mCurFilter.getLeftResPath())) {
                        mRecordPresenter.setFilter(mCurFilter.getLeftResPath());
                        // When the filter resource supplies its own intensity, the cached
                        // intensity is not pushed.
                        if (!mCurFilter.useFilterResIntensity()) {
                            mRecordPresenter.setFilterIntensity(mCurFilter.getIntensity());
                        }
                    }
                }

                setFaceReshape(mCurReShape.getResPath(), mCurReShape.getEyeIntensity(), mCurReShape.getCheekIntensity());
                setReshapeParam(mCurReShape.getResPath(), mCurReShape.getIntensityDict());

                setFaceMakeUp(mCurMakeup.getResPath(), mCurMakeup.getLipStickIntensity(), mCurMakeup.getBlusherIntensity());
                // The two extra makeup intensities are sent only when a makeup resource path is
                // set.
                if (!TextUtils.isEmpty(mCurMakeup.getResPath())) {
                    setBeautyIntensity(19, mCurMakeup.getNasolabialIntensity());
                    setBeautyIntensity(20, mCurMakeup.getPouchIntensity());
                }
                switchEffect(mCurEffectRequest);
            }

            if (mOnFrameAvailableListenerExt == null) {
                mRecordPresenter.setOnFrameAvailableListener(null);
            } else {
                VERecorder.OnFrameAvailableListenerExt.Config config = mOnFrameAvailableListenerExt.config();
                // The enum ordinal is passed to native, so reordering the format enum changes the
                // value native receives.
                mRecordPresenter.setOnFrameAvailableListener(this, config.format.ordinal());
            }
        } else {
            VELogUtil.e("TECameraVideoRecorder", "Create native GL env failed");
        }
        // Both state notifications fire on success and on failure, carrying errCode so listeners
        // can tell which.
        notifyOldRecState(VEInfo.TE_RECORD_INFO_ENGINE_START, errCode, "onNativeInitCallBack");
        notifyRecState(1002, errCode, "Init onNativeInitCallBack");
        try {
            jsonObject.put("te_record_preview_init_ret", errCode);
            ApplogUtils.onEvent("vesdk_event_record_performance", jsonObject, "performance");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNativeInitHardEncoderRetCallback(int result, int flag) {
        boolean success = result == 0;
        // Listeners get 1 when result is 0, and -1 for any other result.
        notifyOldRecState(1003, success ? 1 : -1, "Init HardEncode");
        notifyRecState(1003, success ? 1 : -1, "Init HardEncode");
        if (mVideoEncodeSettings.isSupportHwEnc()) {
            TEMonitor.perfLong(0, "te_record_hard_encode_init_ret", result == 1 ? -1L : 0L);
        }
    }

    @Override
    public void onPause() {
        // The presenter may not exist yet, so pausing before it does is a no-op.
        if (mRecordPresenter != null) {
            mRecordPresenter.onPause();
        }
    }

    @Override
    public int onProcessData(byte[] data, int length, long timestamp) {
        // The data is ignored and 0 is returned for every call.
        return 0;
    }

    @Override
    public void onSlam(boolean detected) {
        // The immutable list is iterated, and null entries are skipped.
        for (VERecorder.VESlamDetectListener listener : mVESlamDetectListeners.getImmutableList()) {
            if (listener != null) {
                listener.onSlam(detected);
            }
        }
    }

    @Override
    public void pauseEffectAudio(boolean pause) {
        mRecordPresenter.pauseEffectAudio(pause);
    }

    @Override
    public void pauseMediaRecord() {
        changeRecorderState(2);
    }

    @Override
    public int pausePlayTrack(int trackIndex, int trackType) {
        // The pause is queued. 0 is returned right away and does not reflect the outcome.
        executeSafeSubmit(new DispatchRunnable(trackIndex, trackType, 1, this));
        return 0;
    }

    @Override
    public int pausePrePlay() {
        return super.pausePrePlay();
    }

    @Override
    public int pauseRender() {
        return mRecordPresenter.pauseRender();
    }

    @Override
    public void pauseRenderAsync(final VEListener.VECallListener listener) {
        // Runs on the executor. The listener is optional and receives pauseRender's return code.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = pauseRender();
                LogUtils.logInfoWithPrefix(ret, "pauseRender ret=", "TECameraVideoRecorder");
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public boolean posInReactionRegion(int x, int y) {
        boolean result = mRecordPresenter.posInReactionRegion(x, y);
        LogUtils.logInfoBoolean("posInReactionRegion ", "TECameraVideoRecorder", result);
        return result;
    }

    @Override
    public void preSurfaceCreated() {
        // The preview starts asynchronously only when the render view already has a non-zero size.
        // The flags are set before the task is queued.
        if (mRenderView != null && mRenderView.getWidth() > 0 && mRenderView.getHeight() > 0) {
            mUsePreSurfaceCreated = true;
            mRecordInAsyncMode = true;

            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    startRecordPreview(null);
                }
            });
        }
        VELogUtil.i("TECameraVideoRecorder", "preSurfaceCreated");
        // The camera is opened on the calling thread whether or not the preview was queued.
        openCamera();
    }

    @Override
    public void preventTextureRender(boolean prevent) {
        // Only stores the flag. Nothing is sent to the presenter here.
        mPreventTextureRender = prevent;
    }

    @Override
    public boolean previewDuetVideo() {
        return mRecordPresenter.previewDuetVideo();
    }

    @Override
    public int processTouchEvent(float x, float y) {
        return mRecordPresenter.processTouchEvent(x, y);
    }

    @Override
    public float queryShaderStep() {
        // With no camera capture the shader step is 0.
        if (mCameraCapture != null) {
            return mCameraCapture.queryShaderZoomAbility();
        } else {
            return 0;
        }
    }

    @Override
    public int queryZoomAbility() {
        // With no camera capture the zoom ability is -1.
        if (mCameraCapture != null) {
            return mCameraCapture.queryZoomAbility();
        } else {
            return -1;
        }
    }

    @Override
    public void recordStatus(boolean recording) {
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onAudioRecordError();
        }
    }

    @Override
    public void recoverCherEffect(VECherEffectParam effectParam) {
        mRecordPresenter.recoverCherEffect(effectParam.getMatrix(), effectParam.getDuration(), effectParam.getSegUseCher());
    }

    @Override
    public void regEffectAlgorithmCallback(final VERecorder.VEEffectAlgorithmCallback callback) {
        super.regEffectAlgorithmCallback(callback);
        mRecordPresenter.registerEffectAlgorithmCallback(new RecordInvoker.EffectAlgorithmCallback() {
            @Override
            public void onResult(int[] label, long[] value, float timestamp) {
                SparseArray<Long> sparseArray = new SparseArray<>();
                // Label and value arrays are paired by index, so value must be at least as long as
                // label. A repeated label keeps the last value.
                for (int i = 0; i < label.length; i++) {
                    sparseArray.put(label[i], value[i]);
                }
                callback.onResult(sparseArray, timestamp);
            }
        });
    }

    @Override
    public void regFaceInfoCallback(VERecorder.VEFaceInfoCallback callback) {
        super.regFaceInfoCallback(callback);

        // The list is created lazily as a CopyOnWriteArrayList, so the native callback's loop
        // reads a snapshot and does not throw while listeners are added or removed. Adding the
        // same callback twice makes it fire twice.
        if (mFaceListeners == null) {
            mFaceListeners = new CopyOnWriteArrayList<>();
        }
        mFaceListeners.add(callback);

        // One shared native callback fans out to every listener. It is kept after unregistering
        // and reused on the next registration.
        if (mFaceResultCallback == null) {
            mFaceResultCallback = new RecordInvoker.FaceResultCallback() {
                @Override
                public void onResult(FaceAttributeInfo faceAttributeInfo, FaceDetectInfo faceDetectInfo) {
                    for (VERecorder.VEFaceInfoCallback callback : mFaceListeners) {
                        callback.onResult(VEFaceAttributeInfo.convert(faceAttributeInfo), VEFaceDetectInfo.covert(faceDetectInfo));
                    }
                }
            };
        }
        mRecordPresenter.registerFaceResultCallback(true, mFaceResultCallback);
    }

    @Override
    public void regHandDetectCallback(int[] detectTypes, final VERecorder.VEHandDetectCallback callback) {
        super.regHandDetectCallback(detectTypes, callback);
        RecordInvoker.OnHandDetectCallback cb = new RecordInvoker.OnHandDetectCallback() {
            @Override
            public void onResult(int[] result) {
                callback.onResult(result);
            }
        };
        mRecordPresenter.registerHandDetectCallback(detectTypes, cb);
    }

    @Override
    public void regSceneDetectCallback(final VERecorder.VESceneDetectCallback callback) {
        super.regSceneDetectCallback(callback);
        RecordInvoker.OnSceneDetectCallback cb = new RecordInvoker.OnSceneDetectCallback() {
            @Override
            public void onResult(SceneDetectInfo sceneDetectInfo) {
                callback.onResult(sceneDetectInfo);
            }
        };
        mRecordPresenter.registerSceneDetectCallback(cb);
    }

    @Override
    public void regSkeletonDetectCallback(final VERecorder.VESkeletonDetectCallback callback) {
        super.regSkeletonDetectCallback(callback);
        RecordInvoker.OnSkeletonDetectCallback cb = new RecordInvoker.OnSkeletonDetectCallback() {
            @Override
            public void onResult(SkeletonInfo skeletonInfo) {
                callback.onResult(VESkeletonInfo.convert(skeletonInfo));
            }
        };
        mRecordPresenter.registerSkeletonDetectCallback(cb);
    }

    @Override
    public void regSmartBeautyCallback(final VERecorder.VESmartBeautyCallback callback) {
        super.regSmartBeautyCallback(callback);
        RecordInvoker.OnSmartBeautyCallback cb = new RecordInvoker.OnSmartBeautyCallback() {
            @Override
            public void onResult(SmartBeautyInfo smartBeautyInfo) {
                callback.onResult(VESmartBeautyInfo.convert(smartBeautyInfo));
            }
        };
        mRecordPresenter.registerSmartBeautyCallback(cb);
    }

    @Override
    public void registerCherEffectParamCallback(final VERecorder.VECherEffectParamCallback callback) {
        super.registerCherEffectParamCallback(callback);
        RecordInvoker.OnCherEffectParmaCallback cb = new RecordInvoker.OnCherEffectParmaCallback() {
            @Override
            public void onCherEffect(String[] cid, double[] params, boolean[] flags) {
                callback.onCherEffect(cid, params, flags);
            }
        };
        mRecordPresenter.registerCherEffectParamCallback(cb);
    }

    @Override
    public void releaseGPUResources() {
        mRecordPresenter.releaseGPUResources();
    }

    @Override
    public void releaseGPUResourcesAsync(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // The listener always gets 0, since releaseGPUResources returns nothing.
                releaseGPUResources();
                if (listener != null) {
                    listener.onDone(0);
                }
            }
        });
    }

    @Override
    public int reloadComposerNodes(String[] nodes, int count) {
        return mRecordPresenter.reloadComposerNodes(nodes, count);
    }

    @Override
    public int removeComposerNodes(String[] nodes, int count) {
        return mRecordPresenter.removeComposerNodes(nodes, count);
    }

    @Override
    public void removeFaceInfoCallback(VERecorder.VEFaceInfoCallback callback) {
        super.removeFaceInfoCallback(callback);
        if (mFaceListeners != null) {
            // Removing while looping works on the snapshot, and every entry equal to the callback
            // is removed, including duplicates.
            for (VERecorder.VEFaceInfoCallback cb : mFaceListeners) {
                if (cb.equals(callback)) {
                    mFaceListeners.remove(cb);
                }
            }
            // The native face callback is dropped only when no listener is left.
            if (mFaceListeners.isEmpty()) {
                mRecordPresenter.unRegisterFaceResultCallback();
            }
        }
    }

    @Override
    public void removeLandMarkDetectListener(VELandMarkDetectListener listener) {
        mRecordPresenter.removeLandMarkDetectListener(listener);
    }

    @Override
    public int removeTrack(int trackType, int trackIndex) {
        VELogUtil.i("TECameraVideoRecorder", "removeTrack trackIndex " + trackIndex + " trackType " + trackType);
        // Only karaoke or audio-graph recording removes the track natively. Otherwise the
        // backed-up BGM path, trims and type are applied again.
        if (isKaraoke() || mUseAudioGraph) {
            return mRecordPresenter.removeTrack(trackType, trackIndex);
        } else {
            return setRecordBGM(mBackupBgmPath, mBackupTrimIn, mBackupTrimOut, mBackupBgmType);
        }
    }

    @Override
    public void renderFrame(Bitmap bitmap, int outputWidth, int outputHeight, boolean capturedFrame, final VERecorder.VEFrameRenderCallback callback) {
        ImageFrame frame = new ImageFrame(bitmap, 2);
        frame.setWidth(outputWidth);
        frame.setHeight(outputHeight);
        int targetWidth = outputWidth;
        int targetHeight = outputHeight;
        // Captured frames get their size from the bitmap with height and width swapped. The result
        // is transposed back into width and height.
        if (capturedFrame) {
            VESize result = calculateCaptureRenderSize(bitmap.getHeight(), bitmap.getWidth());
            //转置结果
            targetWidth = result.height;
            targetHeight = result.width;
        }

        MediaRecordPresenter.OnPictureCallbackV2 listener = null;
        // With no callback, a null listener is passed and the render result is not delivered.
        if (callback != null) {
            listener = new MediaRecordPresenter.OnPictureCallbackV2() {
                @Override
                public void onResult(int textureId, int degree) {
                    callback.onState(degree);
                }

                @Override
                public void onImage(Bitmap bm) {
                    callback.onResult(bm);
                }
            };
        }
        mRecordPresenter.renderPicture(frame, targetWidth, targetHeight, 0, listener);
    }

    @Override
    public int replaceComposerNodes(String[] oldNodes, int oldCount, String[] newNodes, int newCount) {
        return mRecordPresenter.replaceComposerNodes(oldNodes, oldCount, newNodes, newCount);
    }

    @Override
    public void resumeMediaRecord() {
        changeRecorderState(3);
    }

    @Override
    public float rotateReactionWindow(float radius) {
        float rotate = mRecordPresenter.rotateReactionWindow(radius);
        VELogUtil.i("TECameraVideoRecorder", "rotateReactionWindow " + rotate);
        return rotate;
    }

    @Override
    public void runTask(final Runnable task) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // A null task is still submitted and then does nothing on the executor.
                if (task != null) {
                    task.run();
                }
            }
        });
    }

    @Override
    public int[] scaleReactionWindow(float scale) {
        int[] reactionRegionMargin = mRecordPresenter.scaleReactionWindow(scale);
        VELogUtil.i("TECameraVideoRecorder", "scaleReactionWindow " + Arrays.toString(reactionRegionMargin));
        return reactionRegionMargin;
    }

    @Override
    public int seekTrack(int trackIndex, int trackType, long seekPositionMS) {
        VELogUtil.i("TECameraVideoRecorder", "seekTrack trackIndex " + trackIndex + " trackType " + trackType + " timeInMS " + seekPositionMS);
        return mRecordPresenter.seekTrack(trackIndex, trackType, seekPositionMS);
    }

    @Override
    public void sendEffectMsg(int type, long arg0, long arg1, String arg2) {
        mRecordPresenter.sendEffectMsg(type, arg0, arg1, arg2);
    }

    @Override
    public void setAlgorithmChangeMsgEnable(int paramInt, boolean enable) {
        mRecordPresenter.setAlgorithmChangeMsg(paramInt, enable);
    }

    @Override
    public int setAlgorithmPreConfig(int type, int enableFlag) {
        return mRecordPresenter.setAlgorithmPreConfig(type, enableFlag);
    }

    @Override
    public void setAudioDevice(boolean useBackgroundAudio) {
        super.setAudioDevice(useBackgroundAudio);
        mRecordPresenter.setAudioDevice(useBackgroundAudio);
    }

    @Override
    public int setBeautyFace(int nodeType, String nodePath) {
        // The cache is updated first so native re-init can replay the face. 0 is returned whatever
        // the presenter does.
        mCurBeauty.setType(nodeType);
        mCurBeauty.setResPath(nodePath);
        mRecordPresenter.setBeautyFace(nodeType, nodePath);
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float brightenIntensity) {
        // The intensities are cached for replay after native init. 0 is always returned.
        mCurBeauty.setSmoothIntensity(smoothIntensity);
        mCurBeauty.setbrightenIntensity(brightenIntensity);
        mRecordPresenter.setBeautyFace(smoothIntensity, brightenIntensity);
        return 0;
    }

}
