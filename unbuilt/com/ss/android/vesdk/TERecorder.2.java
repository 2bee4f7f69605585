package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import com.ss.android.ttve.common.TECommonCallback;
import com.ss.android.ttve.model.VEAudioDeviceType;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TEMessageClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.ttvecamera.systemresmanager.TEVBoostStrategy;
import com.ss.android.vesdk.audio.IAudioDeviceListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.proxy.TEDuetV2Proxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Recorder that wires the native recorder's info, error and callback messages to Java listeners
 * and to the primary and secondary cameras.
 */
public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    private ICameraCapture mCameraCapture = null;
    private VEDisplaySettings mDisplaySettings;
    private IVERecorderBusiness mRecorderBusiness;
    VEListener.VECallListener mStartRecordCallback;
    VEListener.VECallListener mStopPrePlayCallback;
    VEListener.VECallListener mStopRecordCallback;

    TERecorderInterface mRecorder;
    private TECamera mSecondaryCameraClient;//辅助摄像头
    TECamera mCameraClient;
    /**
     * 相机渲染对象
     */
    private ICameraPreview mCameraPreview = null;
    private VECommonCallback mErrorMsgListener = null;
    private VECommonCallback mInfoMsgListener  = null;
    /**
     * 记录滤镜id对应的滤镜参数
     */
    protected       Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap                 = new HashMap<>();
    protected TERecorderContext mRecorderContext;
    /**
     * Holds the last fragment frame count, reset to 0 when recording starts.
     */
    private   int               mCountOfLastFragFrames = 0;
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    private       Handler mMainHandler               = new Handler(Looper.getMainLooper());
    /**
     * When true, the next stop-record event also reports state 1022, then resets this flag.
     */
    private boolean mStopRecordWhenStopPreviewing = false;
    private IAudioDeviceListener mAudioDeviceListener         = null;
    VEEffect mEffect;
    TEMessageClient mMessageClient;
    TECallbackClient mCallbackClient;

    private Lock mOpenCameraLock = new ReentrantLock();
    private Condition mOpenCameraCondition = mOpenCameraLock.newCondition();
    /**
     * Read under mOpenCameraLock by the type-1000 callback, which waits until it is true.
     */
    private boolean mHasOpenCamera     = false;
    private Lock    mInitDoneLock      = new ReentrantLock();
    private Condition mInitDoneCondition = mInitDoneLock.newCondition();
    /**
     * Set to true under mInitDoneLock when engine init is reported in binding-view mode.
     */
    private boolean mInitDone          = false;

    /**
     * 在多相机间切换使用。用于保存所有 dual capture pipeline。
     */
    private final ConcurrentList<TECapturePipeline> mDualCameraCapturePipelines = new ConcurrentList<>();

    /**
     * Builds the native interface first, because both camera clients and the effect use handles
     * taken from it.
     */
    public TERecorder(Context context, VERecorderResManager resourceHelper, VERenderView renderView) {
        super(context, resourceHelper, renderView);
        // A null render view is allowed. In that case no surface callback is registered.
        if (renderView != null) {
            renderView.addSurfaceCallback(this);
        }
        mRecorderContext = new TERecorderContext();
        mRecorder = new TERecorderInterface();
        mCameraClient = new TECamera(mRecorder.getCameraHandler());
        mSecondaryCameraClient = new TECamera(mRecorder.getSecondaryCameraHandler());
        // Only the primary camera client reports camera info to this recorder.
        mCameraClient.setOnCameraInfoListener(this);

        mEffect = new VEEffectImp(mRecorder.getEffectInterface());
        mEffect.setFilterMap(mFilterMap);

        mMessageClient = new TEMessageClient();
        //System Res Manager
        mSystemResManager = new TESystemResManager();
        mIsEnableVBoost = getEnableVBoost();//获取vboost策略
        // The VBoost strategy is set up only when getEnableVBoost returned true.
        if (mIsEnableVBoost) {
            mSystemResManager.setStrategy(new TEVBoostStrategy());
            mSystemResManager.initStrategy(context);
        }

        mCallbackClient = new TECallbackClient();
        mCallbackClient.setOpenGLListeners(mOpenGLCallback);
        mCallbackClient.setCommonCallback(new TECommonCallback() {
            @Override
            public void onCallback(int type, final int arg, final float arg2, String msg) {
                VELogUtil.d("TERecorder", "Callback:: type: 0x" +
                        Integer.toHexString(type) + "; msg: " + msg);
                dispatchStateMsg(type, arg, arg2, msg);

                if (type == VEInfo.TE_RECORD_INFO_RECORD_STOPPED) {//录制停止
                    // Posted to the main looper, so the callback runs on the main thread. It is
                    // cleared after firing, which makes it one-shot.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStopRecordCallback != null) {
                                mStopRecordCallback.onDone(arg);
                            }
                            mStopRecordCallback = null;
                            // A stop caused by stopping preview reports state 1022 once, then the
                            // flag is cleared.
                            if (mStopRecordWhenStopPreviewing) {
                                notifyRecState(1022, arg,
                                        "stopRecord in stopPreview!!");
                                mStopRecordWhenStopPreviewing = false;
                            }
                        }
                    });
                    TEMonitor.reportWithType(0);
                } else if (type == VEInfo.TE_RECORD_INFO_START_RECORD) {//录制开始
                    // The count is reset when recording starts. A fresh value arrives later
                    // through TE_INFO_COUNT_OF_LAST_FRAG_FRAMES.
                    mCountOfLastFragFrames = 0;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStartRecordCallback != null) {
                                mStartRecordCallback.onDone(arg);
                            }
                            mStartRecordCallback = null;
                        }
                    });
                } else if (type == VEInfo.TE_RECORD_INFO_PREPLAY_STOPPED) {
                    // Unlike start and stop, this callback runs on the calling thread and is not
                    // cleared after use.
                    if (mStopPrePlayCallback != null) {
                        mStopPrePlayCallback.onDone(arg);
                    }
                } else if (type == 1051) {
                    VETraceUtils.beginSection("TECamera-start");
                    // arg 0 starts the preview object and arg 1 starts the capture object. Any
                    // other value starts nothing.
                    if (mCameraClient != null && mCameraPreview != null && arg == 0) {
                        _startCameraPreview(mCameraPreview, false);
                    } else if (arg == 1 && mCameraCapture != null) {
                        _startCameraPreview(mCameraCapture, false);
                    }
                    VETraceUtils.endSection();
                } else if (type == 1000) {
                    if(mIsBindingViewMode&&mCameraCapture != null){
                        // 等待相机打开后再启动
                        mOpenCameraLock.lock();
                        // The loop re-checks the flag after every wakeup. An interrupt is only
                        // printed and the wait resumes, so this callback thread stays blocked
                        // until mHasOpenCamera is true.
                        while (!mHasOpenCamera){
                            try {
                                mOpenCameraCondition.await();
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                        }
                        mOpenCameraLock.unlock();
                        // The camera is started only after the wait above ends, and only in
                        // binding-view mode with a capture object set.
                        mCameraClient.start(mCameraCapture, false);
                    }
                } else if (type == VEInfo.TE_RECORD_INFO_ENGINE_INIT) {
                    if (mIsBindingViewMode){
                        // 通知等待者初始化已完成
                        mInitDoneLock.lock();
                        // The flag is set under the lock before signalAll, so a waiter that wakes
                        // and re-checks it sees true.
                        mInitDone = true;
                        mInitDoneCondition.signalAll();
                        mInitDoneLock.unlock();

                        // Display settings stored before the engine finished init are applied
                        // here, once init is reported.
                        if (mDisplaySettings!=null){
                            setDisplaySettings(mDisplaySettings);
                        }
                    }
                } else if (type == VEInfo.TE_INFO_COUNT_OF_LAST_FRAG_FRAMES) {
                    mCountOfLastFragFrames = arg;
                } else if (type == VEInfo.TE_INFO_RECORD_NEED_MIC) {
                    startAudioCaptureIfNeed();
                } else if (type == VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN) {//首屏时长
                } else if (type == VEInfo.TE_INFO_PREVIEW_RENDER_FPS) {//预览fps
                    VELogUtil.d("TERecorder", "preview render fps = " + arg2);
                    previewRenderFps = arg2;
                } else if (type == VEInfo.TE_INFO_PREVIEW_SUB_RENDER_FPS) {
                    VELogUtil.d("TERecorder", "preview sub render fps = " + arg2);
                    previewSubRenderFps = arg2;
                } else if (type == VEInfo.TE_INFO_CAMERA_OPEN_PREVIEW_FIRST_N_FRAME_INTERVALS_AVERAGE) {
                    VELogUtil.d("TERecorder", "camera open preview first n frame intervals average = " + arg2);
                    cameraOpenpreviewFirstNFrameIntervalsAverageMS = arg2;
                } else if (type == VEInfo.TE_INFO_PREVIEW_FIRST_N_FRAME_INTERVALS_AVERAGE) {
                    VELogUtil.d("TERecorder", "preview first n frame intervals average = " + arg2);
                    previewFirstNFrameIntervalsAverageMS = arg2;
                } else if (type == VEInfo.TE_INFO_RECORD_FIRST_N_FRAME_INTERVALS_AVERAGE) {
                    VELogUtil.d("TERecorder", "encode first n frame intervals average = " + arg2);
                    recordFirstNFrameIntervalsAverageMS = arg2;
                } else if (type == VEInfo.TE_INFO_RECORD_RENDER_FPS) {//录制渲染fps
                    VELogUtil.d("TERecorder", "record render fps = " + arg2);
                    recordRenderFps = arg2;
                } else if (type == VEInfo.TE_INFO_RECORD_WRITE_FPS) {//录制写帧fps
                    VELogUtil.d("TERecorder", "record write fps = " + arg2);
                    recordWriteFps = arg2;
                } else if (type == VEInfo.TE_INFO_PREVIEW_FRAME_SCREEN) {//预览帧回调
                    if (mOnFrameAvailableListenerExt != null) {
                        mOnFrameAvailableListenerExt.OnFrameAvailable(null);
                    }
                } else if (type == 1093) {
                    if (mCameraPreview != null) {
                        if (arg == 1) {
                            // switch to dual camera
                            // 当前已经是 dual camera 就不要重复创建 dual camera pipeline
                            if (mDualCameraCapturePipelines.getImmutableList().size() != 2) {
                                mDualCameraCapturePipelines.clear();
                                ConcurrentList<TECapturePipeline> primaryCameraPipelines = mCameraClient.getCapturePipelines();
                                List<TECapturePipeline> primaryCameraPipelinesList;
                                // 只有一个 pipeline 时直接复用为主摄像头的 capture pipeline
                                if (primaryCameraPipelines.getImmutableList().size() == 1) {
                                    VELogUtil.i("TERecorder", "switchSingleOrDualCamera, use the single camera pipeline as the first pipeline of dual-camera.");
                                    primaryCameraPipelinesList = primaryCameraPipelines.getImmutableList();
                                } else {
                                    primaryCameraPipelinesList = mCameraClient.createCapturePipeline(mCameraPreview, false).getImmutableList();
                                }
                                List<TECapturePipeline> secondaryCameraPipelines = mSecondaryCameraClient.createCapturePipeline(mCameraPreview, false).getImmutableList();
                                for (TECapturePipeline pipeline : primaryCameraPipelinesList) {
                                    mDualCameraCapturePipelines.add(pipeline);
                                }
                                for (TECapturePipeline pipeline : secondaryCameraPipelines) {
                                    // Secondary pipelines are marked non-primary and added after
                                    // the primaries, so the primary pipelines always come first in
                                    // the list.
                                    pipeline.setPrimary(false);
                                    mDualCameraCapturePipelines.add(pipeline);
                                }
                            }
                            if (mCameraPreview instanceof VECameraCapture) {
                                // add dual camera capture pipeline
                                ((VECameraCapture) mCameraPreview).addCapturePipelines(mDualCameraCapturePipelines);
                                VELogUtil.i("TERecorder", "switchSingleOrDualCamera, add dual-camera capture pipelines.");
                            }
                        } else if (arg == 0) {
                            ConcurrentList<TECapturePipeline> capturePipelines = mCameraClient.getCapturePipelines();
                            // switch to single camera
                            if ((mCameraPreview instanceof VECameraCapture) && (capturePipelines.getImmutableList().size() == 1)) {
                                ((VECameraCapture) mCameraPreview).addCapturePipelines(capturePipelines);
                                VELogUtil.i("TERecorder", "switchSingleOrDualCamera, add single camera capture pipeline.");
                            }
                        }
                    }
                } else if (type == VEInfo.TE_RECORD_INFO_PERFORMANCE_DYNAMIC_CONTROL) {
                    VELogUtil.i("TERecorder", "performance callback");
                } else if (type == VEInfo.TE_INFO_RECORD_RENDER_BLUR_END) {
                    // Only the filter stored under key 31 gets the blur-end callback. A missing
                    // entry or a null callback skips it.
                    Pair<VEBaseFilterParam, Integer> p = mFilterMap.get(31);
                    if (p != null && p.first.callback != null) {
                        p.first.callback.onCallback(type, arg, arg2, msg);
                        VELogUtil.d("TERecorder", "first blur frame render end");
                    }
                } else if (type == VEInfo.TE_MSG_AUDIO_BACKEND_READY) {
                    VELogUtil.i("TERecorder", "backend ready");
                    mIsBackendReady = true;
                    // An effect requested before the audio backend was ready is applied here once
                    // and then dropped.
                    if (mEffectFilterparam != null) {
                        switchEffect(mEffectFilterparam);
                        mEffectFilterparam = null;
                    }

                } else if (type == VEInfo.TE_MSG_AUDIO_BACKEND_DESTROY) {
                    VELogUtil.i("TERecorder", "backend destroy");
                    mIsBackendReady = false;
                }

                // Generic dispatch runs for every type, after any type-specific handling above.
                onCommonCallback(type, arg, arg2, msg);
                collectCameraCapability(type);
                monitorData(type, arg, msg);
            }

            @Override
            public void onCallbackForTrack(int type, int arg, float arg2, long arg3) {
                List<VECommonCallback> commonCallbacks = getCommonCallbacks();
                for (VECommonCallback callback : commonCallbacks) {
                    if (callback != null) {
                        callback.onCallBackForTrack(type, arg, arg2, arg3);
                    }
                }
            }
        });
        mMessageClient.setErrorListener(new TECommonCallback() {
            @Override
            public void onCallback(int type, int arg, float arg2, String msg) {
                VELogUtil.e("TERecorder", "Error:: type: 0x" +
                        Integer.toHexString(type) + "; msg: " + msg);
                if (mErrorMsgListener != null) {
                    mErrorMsgListener.onCallback(type, arg, arg2, msg);
                }
            }
        });
        mMessageClient.setInfoListener(new TECommonCallback() {
            @Override
            public void onCallback(int type, int arg, float arg2, String msg) {
                VELogUtil.d("TERecorder", "Info:: type: 0x" +
                        Integer.toHexString(type) + "; msg: " + msg);
                if (mInfoMsgListener != null) {
                    if (type == VEInfo.TE_RECORD_INFO_RECORDING_TIMESTAMP) {
                        // 录制时长更新，同时上报分段帧时长
                        mInfoMsgListener.onCallback(VEInfo.TE_RECORD_INFO_RECORDING_CLIP_TIMESTAMP,
                                arg, mRecorder.getInt("SegmentFrameTime"),
                                msg);
                    } else if (type == 1040) {//录制卡顿次数
                        recordLagCount = arg;
                    } else if (type == 1098) {//录制严重卡顿次数
                        recordSeriousLagCount = arg;
                    } else if (type == 1041) {//最大单次录制卡顿时长
                        recordLagMaxDuration = arg;
                    } else if (type == 1043) {//总的录制卡顿时长
                        recordLagTotalDuration = arg;
                    } else if (type == 1044) {//预览卡顿次数
                        previewLagCount = arg;
                    } else if (type == 1099) {//预览严重卡顿次数
                        previewSeriousLagCount = arg;
                    } else if (type == 1045) {//最大单次预览卡顿时长
                        previewLagMaxDuration = arg;
                    } else if (type == 1046) {//总的预览卡顿时长
                        previewLagTotalDuration = arg;
                    } else if (type == 1095) {
                        previewSubLagCount = arg;
                    } else if (type == 1096) {
                        previewSubLagMaxDuration = arg;
                    } else if (type == 1097) {
                        previewSubLagTotalDuration = arg;
                    } else if (type == 1091) {
                        // The value is 1000000 divided by arg; for example, 33333 gives about
                        // 30.0. Float division means an arg of 0 yields Infinity, not an
                        // exception.
                        recordRenderFps = 1000000.0f / arg;
                    } else if (type == 1092) {
                        recordWriteFps = 1000000.0f / arg;
                    }

                    // Every info type is forwarded here, including those only recorded into the
                    // counters above.
                    mInfoMsgListener.onCallback(type, arg, arg2, msg);
                }
            }

            @Override
            public void onCallbackForTrack(int type, int arg, float arg2, long arg3) {
                if (mInfoMsgListener != null) {
                    mInfoMsgListener.onCallBackForTrack(type, arg, arg2, arg3);
                }
            }
        });
        //Native recorder interface
        mRecorder.setMessageAndCallbackClient(mMessageClient, mCallbackClient);

        //audio device change listener
        mAudioDeviceListener = new IAudioDeviceListener() {
            @Override
            public void onAudioDeviceChanged(VEAudioDeviceType vDeviceType) {
                // Passes true only for the DEFAULT device type.
                mEffect.setAudioDeviceType(vDeviceType == VEAudioDeviceType.DEFAULT);
            }
        };
    }

    /**
     * 计算渲染到Surface上的图像矩形
     *
     * @return
     *     -null 未取到或格式不正确
     *     -Rect矩形
     */
    private Rect _calcRect4PixelCopy() {
        String rect4PixelCopyStr = mRecorder.getString("Rect4PixelCopy");
        if (rect4PixelCopyStr == null) {
            return null;
        }
        VELogUtil.i("TERecorder", "rect4PixelCopyStr=" + rect4PixelCopyStr);
        // split drops trailing empty fields, so "1,2,3," gives three parts and returns null.
        String[] rect = rect4PixelCopyStr.split(",");
        if (rect.length != 4) {
            return null;
        }
        try {
            // The order is left, top, right, bottom; for example, "0,0,1080,1920" gives
            // Rect(0,0,1080,1920). Parts with spaces, such as " 0", fail to parse and return null.
            return new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                    Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //延迟初始化 recorder business
    private synchronized IVERecorderBusiness _getRecorderBusiness() {
        // The method is synchronized, so only the first caller runs initRecorderBusiness and later
        // callers get the same instance.
        if (mRecorderBusiness == null) {
            initRecorderBusiness();
        }
        return mRecorderBusiness;
    }

    private void _checkForceOutputSize(VEVideoEncodeSettings videoEncodeSettings) {
        // Held so the proxy cannot be replaced between the type check and the size read.
        synchronized (mFuncLock) {
            if (mFuncProxy != null && mFuncProxy instanceof TEDuetV2Proxy) {
                VESize size = ((TEDuetV2Proxy) mFuncProxy).getOutputSize();
                // Only a duet V2 proxy forces the size. An invalid size leaves the encode settings
                // unchanged.
                if (size.isValid()) {
                    videoEncodeSettings.setVideoRes(size.width, size.height);
                    VELogUtil.w("TERecorder", "_checkForceOutputSize: width=" + size.width + ", height=" +
                            size.height);
                }
            }
        }
    }
}
