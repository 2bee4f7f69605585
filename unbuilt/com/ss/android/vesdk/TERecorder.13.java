package com.ss.android.vesdk;
import android.util.Pair;
import android.view.Surface;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.proxy.TEDuetV2Proxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEReactProxy;
import com.ss.android.vesdk.proxy.TEVideoBGProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.util.TEBundleFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class TERecorder extends TERecorderBase
        implements TECamera.OnCameraInfoListener, VESurfaceCallback {

    /**
     * 录制状态
     */
    public enum RecordStatus {
        IDLE,
        INTED,
        RUNNING,
        RECORDING
    }

    public enum CamWithVideoType {
        CAM_WITH_VIDEO_TYPE_NORMAL,
        CAM_WITH_VIDEO_TYPE_DUET,
        CAM_WITH_VIDEO_TYPE_REACTION,
        CAM_WITH_VIDEO_TYPE_VIDEO_BG,
        CAM_WITH_VIDEO_TYPE_KARAOKE,
        CAM_WITH_VIDEO_TYPE_KARAOKE_PURE_AUDIO,
        CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG,
    }

    TERecorderInterface mRecorder;

    TECamera mCameraClient;

    protected TERecorderContext mRecorderContext;

    protected int mCamTrack = 0; // 默认相机轨道0

    protected Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap = new HashMap<>();

    VEListener.VECallListener mStartPreviewCallback;

    VEListener.VECallListener mStartRecordCallback;

    VEListener.VECallListener mStartRenderCallback;

    VEListener.VECallListener mStopPrePlayCallback;

    VEListener.VECallListener mStopPreviewCallback;

    VEEffect mEffect;

    private AtomicBoolean mIsDuringScreenshot = new AtomicBoolean(false);
    private ICameraCapture mCameraCapture;
    private VESize mCameraPreviewSize;
    private VEDisplaySettings mDisplaySettings;

    private TEFuncProxy mFuncProxy = null;  //若非null 则实现连拍/合拍时，当前选择模式的代理类
    private final Object mFuncLock = new Object(); //处理此逻辑时，保护mFunProxy 不受destory影响

    /**
     * startPreview sets this to DUET or REACTION when it creates the matching proxy.
     */
    private CamWithVideoType mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
    private boolean mStopRecordWhenStopPreviewing = false;
    protected VEPreviewSettings mVEPreviewSettings;

    private Lock mCreateCameraLock = new ReentrantLock();
    private Condition mCreateCameraCondition = mCreateCameraLock.newCondition();
    private Lock mOpenCameraLock = new ReentrantLock();
    private Condition mOpenCameraCondition = mOpenCameraLock.newCondition();
    private Lock mInitDoneLock = new ReentrantLock();
    private Condition mInitDoneCondition = mInitDoneLock.newCondition();
    /**
     * Guarded by mInitDoneLock. surfaceCreated waits on mInitDoneCondition until this is true.
     */
    private boolean mInitDone = false;
    /**
     * Holds a VEPreviewRadio ordinal, compared by ordinal in surfaceChanged.
     */
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    private VESize mSurfaceSize = new VESize(0, 0);
    /**
     * -1 requests a one-time translateY computation on the next surfaceChanged for 1:1 or round
     * ratios.
     */
    private int mTranslateYInRatio11OrRound = 0;
    private float mPaddingBottomInRatio34Offset = 0.125f;   // 1:1 和 圆形下底部所占的高度，默认为 1/8
    private static int FLAG_SURFACE_CHANGED = 0x1 << 1;
    /**
     * A bit set. Bit 1 is FLAG_SURFACE_CHANGED, and surfaceChanged tests it under mask 3.
     */
    private int mSetPreviewRatioFlag = 0;
    private VESize mRenderSize = new VESize(0, 0);
    private VESize mAspectVideoOutputSize = null;

    private volatile boolean mCanSetBgm = true;
    //Cert 是隐私审核需要的变量
    private Cert cachedPrivacyCert = null;

    @Override
    public void startPreview(Surface surface) {
        if (mCameraClient != null) {
            mCameraClient.setEnableCameraNotify(true);
        }
        // A new preview starts with no screenshot in progress.
        mIsDuringScreenshot.set(false);
        int ret = mRecorder.startPreview(surface);
        // The surface is recorded only after the native preview started successfully.
        if (ret == 0) {
            setSurface(surface);
        }
        TEMonitor.perfLong(0, "te_record_start_preview_ret", ret);
        try {
            JSONObject reportParams = new JSONObject();
            reportParams.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_start_preview_async", reportParams, "business");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // You can replace the Res Manager here.
        notifyRecState(1020, 0, "You can replace the Res Manager here.");

        synchronized (mFuncLock) {
            //连拍合拍映射.
            if (mVideoEncodeSettings != null && mFuncProxy == null) {
                if (mVERecordMode == VERecordMode.DUET) {
                    mFuncProxy = new TEDuetV2Proxy(this, mVEDuetSettings, mResManager, mVideoEncodeSettings.getVideoRes());
                    mFuncProxy.onCreate();
                    mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_DUET;
                } else if (mVERecordMode == VERecordMode.REACTION) {
                    mFuncProxy = new TEReactProxy(this, mVEReactSettings, mResManager, mVideoEncodeSettings.getVideoRes());
                    mFuncProxy.onCreate();
                    mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_REACTION;
                }
            }
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mCameraCapture != null) {
            VELogUtil.i("TERecorder", "stopCameraPreview");
            mCameraCapture.stopPreview();
        } else {
            VELogUtil.w("TERecorder", "No Camera capture to stopCameraPreview");
        }
    }

    @Override
    public void startPreviewAsync(Surface surface, VEListener.VECallListener listener) {
        if (mCameraClient != null) {
            mCameraClient.setEnableCameraNotify(true);
        }
        VETraceUtils.beginSection("startPreviewAsync");
        mStartPreviewCallback = listener;
        VETraceUtils.beginSection("startPreview");
        mIsDuringScreenshot.set(false);
        int ret = mRecorder.startPreview(surface);
        VETraceUtils.endSection();

        synchronized (mFuncLock) {
            //连拍合拍映射.
            if (mVideoEncodeSettings != null && mFuncProxy == null) {
                if (mVERecordMode == VERecordMode.DUET) {
                    mFuncProxy = new TEDuetV2Proxy(this, mVEDuetSettings, mResManager, mVideoEncodeSettings.getVideoRes());
                    mFuncProxy.onCreate();
                    mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_DUET;
                } else if (mVERecordMode == VERecordMode.REACTION) {
                    mFuncProxy = new TEReactProxy(this, mVEReactSettings, mResManager, mVideoEncodeSettings.getVideoRes());
                    mFuncProxy.onCreate();
                    mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_REACTION;
                }
            }
        }

        TEMonitor.perfLong(0, "te_record_start_preview_ret", ret);
        // On failure the listener is notified right away and cleared. On success it is kept and
        // notified later.
        if (ret != 0) {
            //发生错误
            mStartPreviewCallback.onDone(ret);
            mStartPreviewCallback = null;
        } else {
            setSurface(surface);
        }
        VETraceUtils.endSection();
    }

    @Override
    public void startRecordAsync(float speed, VEListener.VECallListener callListener) {
        int ret = this.startRecord("", "", speed);

        //如果为纯人声，需要立即调用 StartRecordCallback
        if (ret == 0 && mVERecordMode != VERecordMode.KARAOKE_PURE_AUDIO) {
            mStartRecordCallback = callListener;
        } else {
            if (callListener != null) {
                callListener.onDone(ret);
            }
        }
    }

    @Override
    public int startRender() {
        // When the config switch is off, GPU resources are never released, so there is nothing to
        // restart and 0 is reported.
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            return 0;
        }
        return this.mRecorder.startRender();
    }

    @Override
    public void startRenderAsync(VEListener.VECallListener callListener) {
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            if (callListener != null) {
                callListener.onDone(0);
            }
            return;
        }
        // The listener is kept for an asynchronous result. A non-zero return is reported to it at
        // once.
        mStartRenderCallback = callListener;
        int ret = this.mRecorder.startRender();
        if (ret != 0) {
            //发生错误
            if (mStartRenderCallback != null) {
                mStartRenderCallback.onDone(ret);
            }
        }
    }

    @Override
    public void startShaderZoom(float level) {
        mRecorder.setFloat("setShaderZoom", level);
    }

    @Override
    public void startZoom(float level) {
        if (mCameraCapture == null) {
            return;
        }
        mCameraCapture.startZoom(level);
    }

    @Override
    public void stopAudioRecorder(Cert cert) {
        // The flag is cleared both locally and natively, so a later stopRecord will stop audio
        // capture again. The cached cert is dropped with it.
        mRecorderContext.audioCapturingForSomeScenes = false;
        mRecorder.setBool("AudioCapturingForSomeScenes", false);
        if (mVEAudioCapture != null) {
            mVEAudioCapture.stop(cert);
        }
        cachedPrivacyCert = null;
    }

    @Override
    public void stopFollowShowRender(boolean isStop) {
        mRecorder.stopFollowShowRender(isStop);
    }

    @Override
    public void stopFollowingShotPreview() {
        mRecorder.stopFollowingShotPreview();
    }

    @Override
    public int stopPrePlay(VEListener.VECallListener callListener, VEPrePlayStopParams params) {
        //停止置位为true ~
        mCanSetBgm = true;
        // The stop strategy must reach the recorder before the stop params and the stop call.
        if (doNotStopPrePlayVideo()) {
            VEPrePlayParams pvParams = new VEPrePlayParams();
            pvParams.stopStrategy = 1;
            mRecorder.setBundle("PrePlayParams", TEBundleFactory.from(pvParams));
        }
        TEBundle teBundle = TEBundleFactory.from(params);
        mRecorder.setBundle("PrePlayStopParams", teBundle);
        mStopPrePlayCallback = callListener;
        if(mRecorderContext.useAudioGraph) {
            checkMockAudioTrack(true, false);
        }
        return this.mRecorder.stopPrePlay();
    }

    @Override
    public int stopPreview(boolean keep_frame) {
        if (mCameraClient != null) {
            mCameraClient.setEnableCameraNotify(false);
        }
        // Recording is stopped before the preview goes away. The outcome is kept in
        // mStopRecordWhenStopPreviewing: true only if stopRecord returned 0.
        if (RecordStatus.RECORDING.ordinal() == getRecordStatus() && mVEPreviewSettings.checkStatusWhenStopPreview()) {
            VELogUtil.w("TERecorder", "stopRecord on stopPreview isAsync=" + keep_frame);
            int ret = stopRecord();
            if (ret != 0) {
                notifyRecState(1022, ret, "stopRecord in stopPreview!!");
                mStopRecordWhenStopPreviewing = false;
            } else {
                mStopRecordWhenStopPreviewing = true;
            }
        }
        if (mVEAudioCapture != null) {
            mVEAudioCapture.release(cachedPrivacyCert);
            mRecorderContext.audioCapturingForSomeScenes = false;
        }
        long ts = System.currentTimeMillis();
        boolean isBlockRenderExit = false;
        if (mVEPreviewSettings != null) {
            isBlockRenderExit = mVEPreviewSettings.isBlockRenderExit();
        }
        final boolean enableAsyncStop = LogUtils.getConfigValue("veabtest_enable_titan_async_stop", false);
        // Without keep_frame the stop waits indefinitely. With keep_frame it waits up to 2000 ms
        // when render exit is blocking and async stop is off; otherwise it does not wait at all.
        int blockTimeOutInMS = -1;//永远等待
        if (keep_frame) {
            if (isBlockRenderExit && !enableAsyncStop) {
                //异步销毁接口,如有需要（如自定义渲染）则设定销毁超时时间为2s.
                blockTimeOutInMS = 2 * 1000;//最多等待2秒
            } else {
                blockTimeOutInMS = 0;
            }
        }
        LogUtils.logInfoAppend(blockTimeOutInMS, "TERecorder",
                new StringBuilder("stopPreview start: isBlock=").append(isBlockRenderExit).append(", isAsync=")
                        .append(keep_frame).append(", blockTimeOutInMS="));

        int ret = this.mRecorder.stopPreview(blockTimeOutInMS);

        synchronized (mFuncLock) {
            // Only the video-background proxy is torn down here. Duet and reaction proxies outlive
            // stopPreview.
            if (mFuncProxy != null && (mFuncProxy instanceof TEVideoBGProxy)) {
                mFuncProxy.onDestroy();
                mFuncProxy = null;
            }
        }
        VELogUtil.i("TERecorder", "stopPreview done. cost " + (System.currentTimeMillis() - ts));
        return ret;
    }

    @Override
    public void stopPreviewAsync(VEListener.VECallListener callListener, boolean keepFrame) {

        if (keepFrame) {
            // The listener is stored only for keepFrame stops. Otherwise it is never invoked.
            this.mStopPreviewCallback = callListener;
        }
        stopPreview(keepFrame);
    }

    @Override
    public int stopPreviewParallel() {
        return mRecorder.stopPreviewParallel();
    }

    @Override
    public int stopRecord() {
        int result;
        // The CPU boost covers only the native stop and is restored right after.
        if (mIsEnableVBoost) {
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.BOOST_CPU, getVBoostTimeout()));
            result = this.mRecorder.stopRecord();
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.RESTORE_CPU));
        } else {
            result = this.mRecorder.stopRecord();
        }

        // Audio capture keeps running while a scene asked for it to stay on.
        if (!mRecorderContext.audioCapturingForSomeScenes) {
            if (mVEAudioCapture != null) {
                mVEAudioCapture.stop(cachedPrivacyCert);
            }
        }

        synchronized (mFuncLock) {
            // The mode proxy is told to stop only after a stop without error.
            if (result == 0) { //no error stop.
                if (mFuncProxy != null) {
                    mFuncProxy.stopRecord();
                }
            }
        }
        TEMonitor.perfLong(0, "te_record_mode", mVERecordMode.ordinal());
        return result;
    }

    @Override
    public void stopRecordAsync(VEListener.VECallListener callListener) {
        stopRecord(callListener);
    }

    @Override
    public void stopRender(boolean isDestroy) {
        mRecorder.stopRender(isDestroy);
    }

    @Override
    public void stopZoom() {
        if (mCameraCapture == null)
            return;

        mCameraCapture.stopZoom();
    }

    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {
        if (!mIsBindingViewMode) {
            return;
        }
        VELogUtil.i("TERecorder", "surfaceChanged... width: " + width + ", height: " + height);
        VESize tempSize = null;
        mSetPreviewRatioFlag |= FLAG_SURFACE_CHANGED;
        mSurfaceSize.width = width; //记录surfaceChanged传入的宽高
        mSurfaceSize.height = height;
        // The lock is held while reading mInitDone, so each cached setting is either applied
        // directly or stored for the init path to pick up, never half of each.
        mInitDoneLock.lock();
        boolean fixAspect = (mRadioMode == VEPreviewRadio.RADIO_9_16.ordinal()
                || mRadioMode == VEPreviewRadio.RADIO_FULL.ordinal());
        // 3: 初始化完成或surface变化的标识位
        if (mInitDone && (mSetPreviewRatioFlag & 3) > 0 && fixAspect) {
            // 已初始化完成，直接以裁剪方式设置显示参数
            tempSize = aspectRenderSizeToAnotherSize(mRenderSize, mSurfaceSize);
            setDisplaySettings(new VEDisplaySettings.Builder()
                    .setRenderSize(tempSize)
                    .setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_CROP).build());
            mSetPreviewRatioFlag = 0;
        } else if (!mInitDone && fixAspect && (mSetPreviewRatioFlag & 3) > 0) {
            //设置宽高比
            tempSize = aspectRenderSizeToAnotherSize(mRenderSize, mSurfaceSize);
            mDisplaySettings = new VEDisplaySettings.Builder()
                    .setRenderSize(tempSize)
                    .setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_CROP).build();
            mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1)
                    .setVideoRes(tempSize.width, tempSize.height).build();
            mSetPreviewRatioFlag = 0;
        } else {
            // 1:1 和圆形下需要知道 surface 大小才能设置，只能在这里设置
            if (mTranslateYInRatio11OrRound == -1 &&
                    (mRadioMode == VEPreviewRadio.RADIO_1_1.ordinal() || mRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal())) {
                int tmpTranslateY = 0;
                mTranslateYInRatio11OrRound = tmpTranslateY;
                float tmpWidth = (float) mSurfaceSize.width;
                float tmpMaxHeight = tmpWidth * 4f / 3f;
                float tmpTranslateYRatio = mViewportPaddingBottomInRadio34 - mPaddingBottomInRatio34Offset;
                // With width 1080 the max height is 1440. With a padding of 0.25 and the default
                // offset 0.125, the ratio is 0.125, so translateY = 180.
                tmpTranslateY = (int) (tmpTranslateYRatio * tmpMaxHeight);
                VEDisplaySettings displaySettings = new VEDisplaySettings.Builder()
                        .setRenderSize(mRenderSize)
                        .setTranslateY(tmpTranslateY)
                        .setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE).build();
                if (mInitDone) {
                    setDisplaySettings(displaySettings);
                } else {
                    // cache it.
                    mDisplaySettings = displaySettings;
                }
            }
        }
        mInitDoneLock.unlock();

        // Runs after the lock is released. tempSize is non-null only when one of the two
        // aspect-fit branches above ran.
        changeSurfaceSync(surface, width, height);
        if (tempSize != null) {
            changeVideoOutputSizeViaInner(tempSize.width, tempSize.height);
        } else {
            if (mAspectVideoOutputSize != null && mAspectVideoOutputSize.isValid()) {
                changeVideoOutputSize(mAspectVideoOutputSize.width, mAspectVideoOutputSize.height);
            }
        }
    }

    @Override
    public void surfaceCreated(Surface surface) {
        VELogUtil.i("TERecorder", "surface created.");
        if (!mIsBindingViewMode) {
            return;
        }
        // 等待相机创建完成后再打开相机，并等待初始化完成后再开始预览
        this.mCreateCameraLock.lock();
        // Wait until the capture object has been created, then open the camera, then wait for init
        // to finish; only then start the preview. An interrupt is caught and the loop waits again,
        // so this returns only once mCameraCapture is non-null.
        while (this.mCameraCapture == null) {
            try {
                this.mCreateCameraCondition.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.mCreateCameraLock.unlock();
        this.mOpenCameraLock.lock();
        openCamera();
        this.mOpenCameraCondition.signalAll();
        this.mOpenCameraLock.unlock();
        this.mInitDoneLock.lock();
        // Preview must not start before init is done. Like the camera wait above, an interrupt
        // does not end this wait.
        while (this.mInitDone != true) {
            try {
                this.mInitDoneCondition.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.mInitDoneLock.unlock();
        startPreview(surface);
        if (mCameraPreviewSize != null) {
            //同步surface过程中，重新设置previewSize
            mCameraCapture.changePreviewSize(mCameraPreviewSize);
            mCameraPreviewSize = null;
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        VELogUtil.i("TERecorder", "surface destroy.");
        if (!mIsBindingViewMode) {
            return;
        }
        //关闭相机
        this.closeCamera();
        //释放编辑器
        this.stopPreview();
    }

    @Override
    public boolean suspendGestureRecognizer(VEGestureEvent veGestureEvent, boolean enable) {
        return mEffect.suspendGestureRecognizer(veGestureEvent, enable);
    }

    @Override
    public int switchCameraMode(int mode) {
        if (mCameraCapture == null) {
            return -1;
        }
        return mCameraCapture.switchCameraMode(mode);
    }

    //[filterswitch]
    //switch  effect core
    @Override
    public int switchEffectInternal(VEEffectFilterParam filterParam) {
        long timeStamp = System.currentTimeMillis();
        VELogUtil.i("TERecorder", "[switchEffect]switchEffectInternal, stickerId = " + filterParam.longStickerId + ", path = " + filterParam.effectPath + ", timeStamp = " + timeStamp);

        // 更新当前滤镜参数变量，8 为特效滤镜类型
        Pair<VEBaseFilterParam, Integer> data = mFilterMap.get(8);
        int effectId = -1;
        if (data != null) {
            effectId = data.second;
        }
        // 已添加过特效，只需要更新参数即可
        if (effectId >= 0) {
            mEffect.updateTrackFilterParam(effectId, filterParam);
        } else {
            effectId = mEffect.addTrackFilter(
                    0,
                    mCamTrack,
                    filterParam,
                    -1, -1
            );
        }

        // An existing pair is kept as is, so the stored param stays the first one. Only the id
        // matters for later updates.
        if (data == null) {
            data = new Pair<VEBaseFilterParam, Integer>(filterParam, effectId);
        }
        mFilterMap.put(8, data);
        return 0;
    }

    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
        if (mCameraCapture != null) {
            mCameraCapture.switchFlashMode(mode);
        } else {
            VELogUtil.w("TERecorder", "No Camera capture to switchFlashMode");
        }
    }

    @Override
    public void switchSingleOrDualCamera(ICameraCapture camera, boolean isSingle) {
        TELogUtils.i("TERecorder", "switchSingleOrDualCamera, isSingle = " + isSingle);
        // Message 1093 carries 1 for dual camera and 0 for single.
        postOnRenderThread(1093, !isSingle ? 1 : 0, 0.0f);
    }
}
