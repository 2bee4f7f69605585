/*
 * Bridges the recorder API to a native recorder engine (mRecorder), a primary and a secondary
 * camera client, an effect wrapper (mEffect) and optional audio capture. Native events arrive
 * through two clients wired in the constructor. The callback client's dispatcher updates
 * statistics, completes one-shot VECallListener fields and fans out to common callbacks and
 * recorder state listeners. The message client feeds the separate error and info listeners. Most
 * setters pack their arguments into TEBundle key/value sets for the native side, or keep filter
 * parameters in mFilterMap keyed by filter type, so a repeated call updates the same track filter
 * instead of adding another. In binding-view mode the surface callbacks, camera attachment and
 * native init meet through lock/condition pairs, and init must run first because it sets the
 * record status that release and effect messages check.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Surface;
import com.bef.effectsdk.message.MessageCenter;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.PlanFrame;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.medialib.log.VEMonitorUtils;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.common.TECommonCallback;
import com.ss.android.ttve.model.VEAudioDeviceType;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VERenderContext;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TEMessageClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrameSetting;
import com.ss.android.ttvecamera.TECameraServer;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.TETraceUtils;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.ttvecamera.systemresmanager.TEVBoostStrategy;
import com.ss.android.vesdk.algorithm.VEBachAlgorithmParam;
import com.ss.android.vesdk.algorithm.VEBachObjectScanParam;
import com.ss.android.vesdk.algorithm.VEBachQRCodeDetectParam;
import com.ss.android.vesdk.algorithm.VEBachQRCodeParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.algorithm.VEThirdQRCodeDetectParam;
import com.ss.android.vesdk.audio.IAudioDeviceListener;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.audio.VEAudioSample;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.entities.VERecordScanSettings;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.filterparam.VEAudioAECFilterParam;
import com.ss.android.vesdk.filterparam.VEAudioSpeedFilterParam;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEBeautyFilterParam;
import com.ss.android.vesdk.filterparam.VEBlurFilterParam;
import com.ss.android.vesdk.filterparam.VEColorFilterParam;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.filterparam.VEExposureFilterParam;
import com.ss.android.vesdk.filterparam.VEFocusRunEffectFilter;
import com.ss.android.vesdk.filterparam.VEMIMOFilterParam;
import com.ss.android.vesdk.filterparam.VEMakeUpFilterParam;
import com.ss.android.vesdk.filterparam.VEReshapeFilterParam;
import com.ss.android.vesdk.filterparam.VERoundFilterParam;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.gesture.VEGesture;
import com.ss.android.vesdk.lens.VEAdaptiveSharpenParams;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.lens.VEImageDefinitionDetectParam;
import com.ss.android.vesdk.lens.VELumaDetectParams;
import com.ss.android.vesdk.lens.VEOneKeyProcessParams;
import com.ss.android.vesdk.lens.VERhythmicMotionParam;
import com.ss.android.vesdk.lens.VEShakingDetectParam;
import com.ss.android.vesdk.lens.VETaintSceneDetectParams;
import com.ss.android.vesdk.listener.VEDisplayParamsListener;
import com.ss.android.vesdk.listener.VERetCallback;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.model.VEBlendFrameParams;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.model.VERecordPerformanceData;
import com.ss.android.vesdk.proxy.TEDuetProxy;
import com.ss.android.vesdk.proxy.TEDuetV2Proxy;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEReactProxy;
import com.ss.android.vesdk.proxy.TEVideoBGProxy;
import com.ss.android.vesdk.proxy.TEVideoGifBgProxy;
import com.ss.android.vesdk.render.TESurfacePixelCopy;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.persistence.VESP;
import com.ss.android.vesdk.util.TEBundleFactory;
import com.ss.android.vesdk.util.TEUtils;
import com.ss.android.vesdk.utils.TEArrayUtils;
import com.ss.android.vesdk.utils.TEFrameUtils;
import com.ss.android.vesdk.video.TEVideoDataInterface;
import app.common.FileExistenceChecker;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONException;
import org.json.JSONObject;
import app.media.AppUtils;
import strconcat.IntAppender;
import app.text.StringUtils;
import checks.ArgumentChecks;

/**
 * Implements OnCameraInfoListener so the primary camera client can report preview size changes,
 * which may shrink the render size in onCameraPreviewSizeChanged, and VESurfaceCallback so a bound
 * render view drives surfaceCreated, surfaceChanged and surfaceDestroyed.
 */
public class TERecorder extends TERecorderBase
        implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    private static final String TAG = "TERecorder";

    /**
     * Kind of companion video the recording runs with; it is set by the duet, reaction and
     * background-video setup paths and reset to NORMAL when a background is cleared. Only its
     * ordinal is used, reported as te_record_type when a recording starts.
     */
    public enum CamWithVideoType {
        CAM_WITH_VIDEO_TYPE_NORMAL,
        CAM_WITH_VIDEO_TYPE_DUET,
        CAM_WITH_VIDEO_TYPE_REACTION,
        CAM_WITH_VIDEO_TYPE_VIDEO_BG,
        CAM_WITH_VIDEO_TYPE_KARAOKE,
        CAM_WITH_VIDEO_TYPE_KARAOKE_PURE_AUDIO,
        CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG,
    }

    /**
     * Guards curRecordStatus between releaseInternalRecorder and sendEffectMsg, so an effect
     * message is never sent while, or after, the native recorder is being released.
     */
    private final Object mRecCtxLock = new Object();

    protected VEPreviewSettings mVEPreviewSettings;
    VEAudioCaptureSettings mVEAudioCaptureSettings;
    TEVideoDataInterface mVideoDataClient;
    VEEffect mEffect;

    /**
     * Recorder state handed to the native init and reset calls; curRecordStatus 0 means not
     * initialised or already released, and 1 means native init succeeded. It also holds the
     * segment path queues, the mic config and the audio graph flags.
     */
    protected TERecorderContext mRecorderContext;

    /**
     * Both camera clients wrap camera handlers of mRecorder; the secondary one only supplies the
     * non-primary pipelines used by the multi-camera modes.
     */
    TECamera mCameraClient;
    private TECamera mSecondaryCameraClient;
    TERecorderInterface mRecorder;
    TEMessageClient mMessageClient;
    TECallbackClient mCallbackClient;
    private ICameraCapture mCameraCapture = null;
    private ICameraPreview mCameraPreview = null;
    private VECommonCallback mUserCommonCallback = null;
    /**
     * Registered listeners; the list is only changed and copied under mCommonCallbackLock, and
     * dispatch always iterates a copy from getCommonCallbacks, so a listener may add or remove
     * callbacks while being called.
     */
    private List<VECommonCallback> mCommonCallbacks = new ArrayList<>();
    protected final Object mCommonCallbackLock = new Object();

    private VECommonCallback mErrorMsgListener = null;
    private VECommonCallback mInfoMsgListener = null;
    /**
     * Audio track index returned by the native AudioStreamInfo bundle; -1 means no background
     * music track is present.
     */
    private int mBGMTrackIndex = -1;
    protected int mCamTrack = 0;
    private int mDetectListenerFlag = 0;

    /**
     * Keyed by filter type as the setters below use it: 7 colour filter, 8 effect, 12 beauty, 13
     * reshape, 26 makeup, 39 exposure, with key 31 read for the blur-end callback. Each value
     * pairs the live parameter object with its track filter index, so later calls mutate and
     * resend the same object. The same map is handed to mEffect in the constructor.
     */
    protected Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap = new HashMap<>();
    /**
     * Single worker thread, so concatAsync and tryRestoreAsync jobs run one at a time in the order
     * they were submitted.
     */
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Reset to 0 when a recording starts and set from the last-fragment frame count event;
     * getLastRecordFrameNum returns it.
     */
    private int mCountOfLastFragFrames = 0;
    /**
     * One-shot completion listeners; each is stored before its asynchronous native call and
     * cleared after the matching native event completes it, so a repeated event with no new
     * listener does nothing.
     */
    VEListener.VECallListener mReleaseGPUCallback;
    VEListener.VECallListener mPauseRenderCallback;
    VEListener.VECallListener mStartRecordCallback;
    VEListener.VECallListener mStopRecordCallback;
    VEListener.VECallListener mDeleteLastFragCallback;
    VEListener.VECallListener mStartRenderCallback;
    VEListener.VECallListener mRestoreCallback;
    VEListener.VECallListener mStartPreviewCallback;
    VEListener.VECallListener mStopPreviewCallback;
    VEListener.VECallListener mStopPrePlayCallback;
    /**
     * Track filter indices for the blur, mic speed and MIMO filters; -1 means not added yet, so
     * the first request adds the filter and later ones update it.
     */
    private int mBlurFilterIndex = -1;
    private int mMicSpeedFilterIndex = -1;
    private int mMimoFilterIndex = -1;
    private final Object mBlurFilterLock = new Object();
    /**
     * Set when a screenshot starts and cleared by its result path; while it is set every
     * shotScreen variant fails at once with -1 instead of queueing a second request.
     */
    private AtomicBoolean mIsDuringScreenshot = new AtomicBoolean(false);
    /**
     * Two-frame screenshot bookkeeping: the in-progress flag is cleared once both the origin and
     * the effect result have arrived, in either order.
     */
    boolean mIsEffectCallback = false;
    boolean mIsOriginCallback = false;
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    /**
     * Index of the focus-run effect filter added by focusRunEffect; -1 until it has been added.
     */
    private int mFocusEffFilter = -1;
    private CamWithVideoType mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
    /**
     * Start and stop record listeners are posted here so they run on the main thread rather than
     * the native callback thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TEMemMonitor mTEMemMonitor;
    /**
     * True while a stop forced by stopPreview is pending; the record-stopped event then also
     * reports type 1022 and clears it.
     */
    private boolean mStopRecordWhenStopPreviewing = false;
    private boolean mUseMusic;
    private TECameraFrameSetting mFrameSetting;
    /**
     * Screenshot options copied from VEShotScreenSettings by shotScreen(settings); getPreviewFrame
     * resets the delay and texture ones, so they only affect the request being built when they are
     * read.
     */
    private boolean mNeedDelay = false;
    private boolean mGetFrameWithTexture = false;
    private int mShotScreenRotate = 0;
    /**
     * Origin-frame resolution for the native fallback in _getPreviewFrame; starts at 360x640 and
     * is replaced by each shotScreen(settings) call.
     */
    private VESize mOriginFrameTargetSize = new VESize(360, 640);
    private boolean mNeedTwoFrame = false;
    private boolean mShotScreenOpt = false;
    /**
     * Index of the silent placeholder audio track managed by checkMockAudioTrack; -1 when there is
     * none.
     */
    private int mSilentAudioTrackIndex = -1;
    private IAudioDeviceListener mAudioDeviceListener = null;

    private TEAudioDataInterface mAudioDataInterface;
    private VEAudioCaptureListener mAudioCaptureListener;

    /**
     * In binding-view mode attachCameraCapture assigns the capture under this lock and signals,
     * and surfaceCreated waits here until mCameraCapture is non-null.
     */
    private Lock mCreateCameraLock = new ReentrantLock();
    private Condition mCreateCameraCondition = mCreateCameraLock.newCondition();

    /**
     * surfaceCreated opens the camera, which sets mHasOpenCamera, and signals; the native
     * render-created event waits on this condition before starting the camera.
     */
    private Lock mOpenCameraLock = new ReentrantLock();
    private Condition mOpenCameraCondition = mOpenCameraLock.newCondition();
    private boolean mHasOpenCamera = false;

    /**
     * setSurface assigns the surface under this lock and signals on every change in binding-view
     * mode.
     */
    private Lock mSurfaceLock = new ReentrantLock();
    private Condition mSurfaceCondition = mSurfaceLock.newCondition();

    /**
     * Signalled once when native engine init is reported. surfaceCreated waits on it before
     * starting preview, and the ratio, padding and surface-size handlers use mInitDone to choose
     * between applying display settings now or caching them in mDisplaySettings for later.
     */
    private Lock mInitDoneLock = new ReentrantLock();
    private Condition mInitDoneCondition = mInitDoneLock.newCondition();
    private boolean mInitDone = false;

    /**
     * When true, the next one-key-process lens update carries IsFirstFrame and this flag is
     * cleared.
     */
    private boolean mNeedSetFirstFrame = false;

    /**
     * Ordinal of VEPreviewRadio set by setPreviewRatio: 9:16 and full-screen crop the render size
     * to the surface aspect, while 1:1 and round fit inside with a vertical offset.
     */
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    /**
     * Latest size from surfaceChanged; it stays 0x0 until the first change, which makes the aspect
     * helpers return an invalid size and skip the crop.
     */
    private VESize mSurfaceSize = new VESize(0, 0);
    /**
     * -1 marks a 1:1 or round ratio set before the surface width was known, so surfaceChanged has
     * to compute and apply the vertical offset.
     */
    private int mTranslateYInRatio11OrRound = 0;    //RADIO_1_1 上半部分空出的比例

    //frontTextureRatio为1的情况下，RADIO_3_4比例下底部阴影部分所占比例，用于shotCameraScreen来修改手机屏幕截屏比例
    private float mPaddingBottomInRatio34Offset = 100f / 800f;

    /**
     * Bit 1 (FLAG_SET_PREVIEW_RADIO) is set by setPreviewRatio and bit 2 (FLAG_SURFACE_CHANGED) by
     * surfaceChanged; the (flag & 3) > 0 checks fire when either is pending, and the flag is reset
     * to 0 once display settings are built.
     */
    private int mSetPreviewRatioFlag = 0;
    /**
     * Also the reference size for mapping face-detect coordinates into view coordinates in the
     * face focus helpers.
     */
    private VESize mRenderSize = new VESize(0, 0); // 美颜帧的输出大小（即屏幕实际显示大小）
    /**
     * 0 means no mirror, 1 X mirror and 2 Y mirror, as translated by the capture and screenshot
     * paths.
     */
    private int mMirrorMode = VERecorder.VEMirrorMode.NO_MIRROR.ordinal();

    private int mRoundFilterIndex = -1; //圆角滤镜

    /**
     * Set before the reflective load is attempted, so a failed load is not retried and
     * mRecorderBusiness then stays null.
     */
    private boolean isRecorderBusinessInit = false;
    private boolean mRecordAudioOpt = false;

    /**
     * Output size asked for in binding-view 9:16 or full mode, kept so surfaceChanged can re-crop
     * it to a new surface; null otherwise.
     */
    private VESize mAspectVideoOutputSize = null;
    /**
     * Cleared by startPrePlay and set again by stopPrePlay; setRecordBGM returns -105 while it is
     * false.
     */
    private volatile boolean mCanSetBgm = true;
    private VECameraSettings.CAMERA_FACING_ID mNextCameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;

    //record business modules
    private IVERecorderBusiness mRecorderBusiness;
    /**
     * Surface from the last successful startPreview or surface change; pixel-copy screenshots read
     * from it.
     */
    private Surface mSurface;

    private VEDisplaySettings mDisplaySettings;
    private VEGlitchInfo mGlitchInfo;
    private String mPathOfTexture;
    private VEFocusSettings mVEFocusSetting;

    /**
     * Pipelines from both camera clients, with the secondary ones marked non-primary; cleared when
     * GL is destroyed and rebuilt whenever a multi-camera preview starts or dual mode is switched
     * on.
     */
    private final ConcurrentList<TECapturePipeline> mDualCameraCapturePipelines
                                        = new ConcurrentList<>();
    private List<TECapturePipeline> mPrimaryPipelines;
    private List<TECapturePipeline> mSecondaryPipelines;
    /**
     * FIFO of (camera facing, start time) entries, one per renderFrame call; each native render
     * result polls the oldest to report how long that frame took.
     */
    private Queue<Pair<Integer, Long>> mRenderFrameTimeMapQueue = new LinkedList<>();

    /**
     * Bit values combined in mSetPreviewRatioFlag; masking with 3 tests both bits at once.
     */
    static private int FLAG_SET_PREVIEW_RADIO = 1;
    static private int FLAG_SURFACE_CHANGED = 2;

    /**
     * Camera preview size requested by setPreviewRatio before init; surfaceCreated applies it
     * after starting preview and clears it.
     */
    private VESize mCameraPreviewSize;
    /**
     * Current landscape angle in degrees as set by setLandscape; at 90 or 270 render and target
     * sizes have width and height swapped.
     */
    private int mCurrentLandscape;
    private boolean mIsARCoreSupported = false;
    /**
     * Cert passed to startAudioRecorder; reused whenever capture is started, stopped or released
     * later, and cleared by stopAudioRecorder.
     */
    private Cert cachedPrivacyCert = null;

    private final NativeCallbacks.IOpenGLCallback mOpenGLCallback = new NativeCallbacks.IOpenGLCallback() {
        @Override
        public int onOpenGLCreate(int ret) {
            // Runs once the render GL context exists: creates the OES textures for both cameras
            // and tells the video data client GL is ready. A camera capture already attached is
            // started here directly; with none attached, type 1000 is reported to track, state and
            // common listeners instead.
            LogUtils.logInfoWithPrefix(ret,"CAMERA_COST onOpenGLCreate...ret:",TAG);
            mCameraClient.createOESTextureIfNeed();
            if (mSecondaryCameraClient != null) {
                mSecondaryCameraClient.createOESTextureIfNeed();
            }

            if (mVideoDataClient != null) {
                mVideoDataClient.onGLEnvInited();
            }
            if (mCameraCapture != null) {
                _startCameraPreview(mCameraCapture, false);
            } else {
                onCommonCallbackForTrack(1000, 0, 0, System.currentTimeMillis());
                TELogUtils.i("TERecorder", "track for TET_RENDER_CREATED timeStamp:" + System.currentTimeMillis());
                dispatchStateMsg(1000, 0, 0, "Render Env Created.");
                onCommonCallback(1000, 0, 0, "Render Env Created.");
            }


            return 0;
        }

        @Override
        public int onOpenGLDestroy(int ret) {
            // Mirrors onOpenGLCreate: the dual pipelines, both camera clients and the video data
            // client are released before listeners hear type 1001.
            LogUtils.logInfoWithPrefix(ret,"onOpenGLDestroy...ret:",TAG);
            mDualCameraCapturePipelines.clear();
            mCameraClient.release();
            mSecondaryCameraClient.release();
            if (mVideoDataClient != null) {
                mVideoDataClient.destroy();
                mVideoDataClient = null;
            }
            dispatchStateMsg(1001, 0, 0, "Render Env Destroy.");
            onCommonCallback(1001, 0, 0, "Render Env Destroy.");
            return 0;
        }

        @Override
        public int onOpenGLDrawBefore(int ret, double timeStamp) {
            VELogUtil.v(TAG, "onOpenGLDrawBefore...");
            // Per-frame draw hooks reach only the common callbacks, as types 1004 and 1005 with
            // the timestamp in the message.
            onCommonCallback(1004, 0, 0,
                    "Render Draw Before: " + timeStamp);
            return 0;
        }

        @Override
        public int onOpenGLDrawAfter(int ret, double timeStamp) {
            VELogUtil.v(TAG, "onOpenGLDrawAfter...");
            onCommonCallback(1005, 0, 0,
                    "Render Draw After，timeStamp: " + timeStamp);
            return 0;
        }

        @Override
        public int onPreviewSurface(int ret) {
            LogUtils.logInfoWithPrefix(ret,"onPreviewSurface: ret = ",TAG);
            return 0;
        }
    };

    int aecFilterIndex = -1;
    private boolean mUseFaceDetectFocus = false;
    private int mFocusFaceDetectCount = 3;
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback = null;

    /**
     * The native recorder is built first because both camera clients, the effect wrapper and the
     * callback clients are wired to its handlers; a render view, when given, is told to report
     * surface events here.
     */
    public TERecorder(Context context, VERecorderResManager resourceHelper, VERenderView renderView) {
        super(context, resourceHelper, renderView);
        if (renderView != null) {
            renderView.addSurfaceCallback(this);
        }
        mRecorderContext = new TERecorderContext();
        mRecorder = new TERecorderInterface();
        // Only the primary camera client reports camera info back to this recorder.
        mCameraClient = new TECamera(mRecorder.getCameraHandler());
        mSecondaryCameraClient = new TECamera(mRecorder.getSecondaryCameraHandler());
        mCameraClient.setOnCameraInfoListener(this);

        // The effect wrapper shares mFilterMap, so filters it adds and filters added by the
        // setters here live in the same map.
        mEffect = new VEEffectImp(mRecorder.getEffectInterface());
        mEffect.setFilterMap(mFilterMap);

        mMessageClient = new TEMessageClient();
        //System Res Manager
        mSystemResManager = new TESystemResManager();
        // With vboost on, stopRecord raises the CPU around the native stop through this resource
        // manager.
        mIsEnableVBoost = getEnableVBoost();//获取vboost策略
        if (mIsEnableVBoost) {
            mSystemResManager.setStrategy(new TEVBoostStrategy());
            mSystemResManager.initStrategy(context);
        }

        mCallbackClient = new TECallbackClient();
        mCallbackClient.setOpenGLListeners(mOpenGLCallback);
        // Central dispatcher for native events: each event is first turned into state messages,
        // then handled by type, and finally forwarded to every common callback, checked for
        // camera-capability collection and reported for monitoring.
        mCallbackClient.setCommonCallback(new TECommonCallback() {
            @Override
            public void onCallback(int type, final int arg, final float arg2, String msg) {
                VELogUtil.d("TERecorder", "Callback:: type: 0x" +
                        Integer.toHexString(type) + "; msg: " + msg);
                dispatchStateMsg(type, arg, arg2, msg);

                // Completes the stop-record listener on the main thread; when the stop came from
                // stopPreview, state listeners also get type 1022 with the same result.
                if (type == VEInfo.TE_RECORD_INFO_RECORD_STOPPED) {//录制停止
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStopRecordCallback != null) {
                                mStopRecordCallback.onDone(arg);
                            }
                            mStopRecordCallback = null;
                            if (mStopRecordWhenStopPreviewing) {
                                notifyRecState(1022, arg,
                                        "stopRecord in stopPreview!!");
                                mStopRecordWhenStopPreviewing = false;
                            }
                        }
                    });
                    TEMonitor.reportWithType(0);
                } else if (type == VEInfo.TE_RECORD_INFO_START_RECORD) {//录制开始
                    // The last-fragment frame count restarts at 0 with every new recording.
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
                    // Unlike the record listeners this one runs on the callback thread and is not
                    // cleared after use.
                    if (mStopPrePlayCallback != null) {
                        mStopPrePlayCallback.onDone(arg);
                    }
                } else if (type == 1051) {
                    // Posted by startCameraPreview through postOnRenderThread once GL is ready:
                    // arg 0 starts the stored camera preview and arg 1 the attached camera
                    // capture, both on the render thread.
                    VETraceUtils.beginSection("TECamera-start");
                    if (mCameraClient != null && mCameraPreview != null && arg == 0) {
                        _startCameraPreview(mCameraPreview, false);
                    } else if (arg == 1 && mCameraCapture != null) {
                        _startCameraPreview(mCameraCapture, false);
                    }
                    VETraceUtils.endSection();
                } else if (type == 1000) {
                    // In binding-view mode the camera is started only after surfaceCreated has
                    // opened it; this thread blocks until mHasOpenCamera is set.
                    if(mIsBindingViewMode&&mCameraCapture != null){
                        // 等待相机打开后再启动
                        mOpenCameraLock.lock();
                        while (!mHasOpenCamera){
                            try {
                                mOpenCameraCondition.await();
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                        }
                        mOpenCameraLock.unlock();
                        mCameraClient.start(mCameraCapture, false);
                    }
                } else if (type == VEInfo.TE_RECORD_INFO_ENGINE_INIT) {
                    // Wakes surfaceCreated, which waits for mInitDone before starting preview,
                    // then applies display settings that were cached while init was pending.
                    if (mIsBindingViewMode){
                        // 通知等待者初始化已完成
                        mInitDoneLock.lock();
                        mInitDone = true;
                        mInitDoneCondition.signalAll();
                        mInitDoneLock.unlock();

                        if (mDisplaySettings!=null){
                            setDisplaySettings(mDisplaySettings);
                        }
                    }
                } else if (type == VEInfo.TE_INFO_COUNT_OF_LAST_FRAG_FRAMES) {
                    mCountOfLastFragFrames = arg;
                } else if (type == VEInfo.TE_INFO_RECORD_NEED_MIC) {
                    // The engine has asked for the microphone, so capture is initialised and
                    // started with the cached privacy cert.
                    startAudioCaptureIfNeed();
                } else if (type == VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN) {//首屏时长
                } else if (type == VEInfo.TE_INFO_PREVIEW_RENDER_FPS) {//预览fps
                    // The fps and frame-interval events below only cache their float argument in
                    // the base-class statistics fields.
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
                    // Only signals that a preview frame is ready; the listener receives null
                    // because frame data comes through the buffer or texture listeners set in
                    // setOnFrameAvailableListenerExt.
                    if (mOnFrameAvailableListenerExt != null) {
                        mOnFrameAvailableListenerExt.OnFrameAvailable(null);
                    }
                } else if (type == 1093) {
                    // Posted by switchSingleOrDualCamera: arg 1 builds dual pipelines from both
                    // clients and hands them to the preview; arg 0 hands back the primary client's
                    // pipelines when it has exactly one.
                    if (mCameraPreview != null) {
                        if (arg == 1) {
                            // switch to dual camera
                            // 当前已经是 dual camera 就不要重复创建 dual camera pipeline
                            if (mDualCameraCapturePipelines.getImmutableList().size() != 2) {
                                // Existing dual pipelines, detected by a size of 2, are reused
                                // rather than rebuilt; otherwise the list is rebuilt, reusing the
                                // primary client's pipeline when it already has exactly one.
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
                    // Forwards the first blurred-frame event to the callback of the filter stored
                    // under key 31, if one is set.
                    Pair<VEBaseFilterParam, Integer> p = mFilterMap.get(31);
                    if (p != null && p.first.callback != null) {
                        p.first.callback.onCallback(type, arg, arg2, msg);
                        VELogUtil.d("TERecorder", "first blur frame render end");
                    }
                } else if (type == VEInfo.TE_MSG_AUDIO_BACKEND_READY) {
                    // An effect switch requested before the audio backend was ready is held in
                    // mEffectFilterparam and applied once here.
                    VELogUtil.i("TERecorder", "backend ready");
                    mIsBackendReady = true;
                    if (mEffectFilterparam != null) {
                        switchEffect(mEffectFilterparam);
                        mEffectFilterparam = null;
                    }

                } else if (type == VEInfo.TE_MSG_AUDIO_BACKEND_DESTROY) {
                    VELogUtil.i("TERecorder", "backend destroy");
                    mIsBackendReady = false;
                }

                // Every native event, handled above or not, also reaches the common callbacks,
                // capability collection and monitoring.
                onCommonCallback(type, arg, arg2, msg);
                collectCameraCapability(type);
                monitorData(type, arg, msg);
            }

            @Override
            public void onCallbackForTrack(int type, int arg, float arg2, long arg3) {
                // Tracking events go to a snapshot of the common callbacks, including the user
                // callback.
                List<VECommonCallback> commonCallbacks = getCommonCallbacks();
                for (VECommonCallback callback : commonCallbacks) {
                    if (callback != null) {
                        callback.onCallBackForTrack(type, arg, arg2, arg3);
                    }
                }
            }
        });
        // Native errors are logged and passed unchanged to the error listener, if any.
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
        // Info events reach mInfoMsgListener, and lag and fps statistics are cached on the way;
        // with no info listener set, nothing is forwarded or cached.
        mMessageClient.setInfoListener(new TECommonCallback() {
            @Override
            public void onCallback(int type, int arg, float arg2, String msg) {
                VELogUtil.d("TERecorder", "Info:: type: 0x" +
                        Integer.toHexString(type) + "; msg: " + msg);
                if (mInfoMsgListener != null) {
                    // A recording timestamp is sent as a clip timestamp with the native
                    // SegmentFrameTime as the float argument; the original event is still
                    // forwarded below.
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
                        // The argument is treated as a frame interval in microseconds: 33333 gives
                        // 1000000 / 33333, about 30.0 fps.
                        recordRenderFps = 1000000.0f / arg;
                    } else if (type == 1092) {
                        recordWriteFps = 1000000.0f / arg;
                    }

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
                // True only for the DEFAULT device type, any other device gives false.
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
        // Parses the native "left,top,right,bottom" string, e.g. "0,120,720,1400" becomes Rect(0,
        // 120, 720, 1400); a missing string, a field count other than four or a non-integer field
        // returns null.
        String rect4PixelCopyStr = mRecorder.getString("Rect4PixelCopy");
        if (rect4PixelCopyStr == null) {
            return null;
        }
        VELogUtil.i("TERecorder", "rect4PixelCopyStr=" + rect4PixelCopyStr);
        String[] rect = rect4PixelCopyStr.split(",");
        if (rect.length != 4) {
            return null;
        }
        try {
            return new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                    Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //延迟初始化 recorder business
    private synchronized IVERecorderBusiness _getRecorderBusiness() {
        // Synchronized so two callers cannot both start the reflective load; the result can still
        // be null when that load failed.
        if (mRecorderBusiness == null) {
            initRecorderBusiness();
        }
        return mRecorderBusiness;
    }

    private void _checkForceOutputSize(VEVideoEncodeSettings videoEncodeSettings) {
        // Only a duet V2 proxy can force the encode size: a valid proxy output size overwrites the
        // resolution of the settings object passed in, which callers then send to the native
        // recorder.
        synchronized (mFuncLock) {
            if (mFuncProxy != null && mFuncProxy instanceof TEDuetV2Proxy) {
                VESize size = ((TEDuetV2Proxy) mFuncProxy).getOutputSize();
                if (size.isValid()) {
                    videoEncodeSettings.setVideoRes(size.width, size.height);
                    VELogUtil.w("TERecorder", "_checkForceOutputSize: width=" + size.width + ", height=" +
                            size.height);
                }
            }
        }
    }

    private void _startCameraPreview(ICameraPreview cameraPreview, boolean isFrontCamera) {
        // Remembers the facing of this preview for DefaultFacing. In the three multi-camera modes
        // both clients build pipelines and the preview starts on all of them; otherwise only the
        // primary client starts.
        if (null != cameraPreview.getCameraSettings()) {
            mLastCameraFacing = cameraPreview.getCameraSettings().getCameraFacing();
        } else if (null != mCameraSettings) {
            mLastCameraFacing = mCameraSettings.getCameraFacing();
        }
        if (mMulticamEffectMode == VEMulticamMode.DEFAULT_PRIMARY
                || mMulticamEffectMode == VEMulticamMode.FRONT_PRIMARY_MULTI_RENDER
                || mMulticamEffectMode == VEMulticamMode.BACK_PRIMARY_MULTI_RENDER) { //双路摄像头分别渲染不同的effect
            // The combined rear-main plus front-main facing has no single default, so
            // DefaultFacing is left untouched for it.
            if (mLastCameraFacing != VECameraSettings.CAMERA_FACING_ID.FACING_REAR_MAIN_FRONT_MAIN) {
                mRecorder.setInt("DefaultFacing", mLastCameraFacing.ordinal());
            }
            mDualCameraCapturePipelines.clear();
            List<TECapturePipeline> capturePipelines = mCameraClient
                    .createCapturePipeline(cameraPreview, isFrontCamera)
                    .getImmutableList();
            List<TECapturePipeline> secondaryCapturePipeline = mSecondaryCameraClient
                    .createCapturePipeline(cameraPreview, isFrontCamera).getImmutableList();
            for (TECapturePipeline i: capturePipelines) {
                mDualCameraCapturePipelines.add(i);
            }
            for (TECapturePipeline i: secondaryCapturePipeline) { //设置非主相机标记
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
        // Used as the completion callback of capability collection; it asks the current preview
        // capture for its capabilities.
        recorder.queryCameraCapabilitiesForBytebench();
    }

    /**
     * 切割render尺寸
     * renderSize 原视频
     * anotherSize render view的尺寸
     * return render可以用的视频尺寸
     */
    private VESize aspectRenderSizeToAnotherSize(VESize renderSize, VESize anotherSize) {
        // Keeps one side of renderSize and crops the other to anotherSize's aspect. Example:
        // 1080x1920 (0.5625) against 1080x2340 (about 0.4615) is narrower, so height 1920 stays
        // and width becomes 1080/2340*1920, about 886. Against 1080x1080 (1.0, wider), width 720
        // of a 720x1280 render stays and height becomes 720. Null or invalid input returns 0x0.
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
            ret.height = (int) (renderSize.width * anotherSize.height * 1.0f / anotherSize.width);
        } else {
            //anotherSize更高，保留renderSize的高度，切掉左右
            ret.height = renderSize.height;
            ret.width = (int) (anotherSize.width * 1.0f / anotherSize.height * renderSize.height);
        }
        return ret;
    }

    private VESize calculateCaptureRenderSize(int width, int height) {
        // Swaps width and height before cropping to the display render size. When that crop yields
        // a zero side, it falls back to the render view's aspect and swaps the fallback size back.
        VESize originPicSize = new VESize(height, width);
        VESize renderSize = mDisplaySettings.getRenderSize();
        VESize pictureSize = aspectRenderSizeToAnotherSize(originPicSize, renderSize);
        if (pictureSize.width == 0 || pictureSize.height == 0) {
            VELogUtil.e("TERecorder",
                    "originPicSize: " + originPicSize + ", renderSize: " + renderSize + ", pictureSize: " + pictureSize
                    + ", surfaceSize: " + mSurfaceSize + ", ratio: " + mRadioMode + ", mRenderSize: " + mRenderSize);
            // Fallback example: picture 4000x3000 and view 1080x2340; 1080*4000 < 2340*3000, so
            // height becomes 4000*1080/2340, about 1846, and the result is 1846x4000. In 1:1 or
            // round ratio the picture is made square instead.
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
                                size.height = (int) (sizeWidth * viewWidth * 1.0F / viewHeight);
                            } else if (sizeWidth * viewWidth > viewHeight * sizeHeight) {
                                size.width = (int) (sizeHeight * viewHeight * 1.0F / viewWidth);
                            }
                        }
                    }
                } else {
                    size.width = size.height;
                }
                pictureSize.width = size.height;
                pictureSize.height = size.width;
            }
        }
        return pictureSize;
    }

    private void changeVideoOutputSizeViaInner(int width, int height) {
        // Both sides are aligned to 16 with TEUtils.getNAlign before the encode settings are
        // rebuilt; a forced duet output size still overrides the aligned one.
        int alignedWidth = TEUtils.getNAlign(width, 16, true);
        int alignedHeight = TEUtils.getNAlign(height, 16, true);
        _checkForceOutputSize(mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings)
                .setVideoRes(alignedWidth, alignedHeight).build());
        mRecorder.changeVideoEncodeSettings(mVideoEncodeSettings);
        LogUtils.logVeInfoValue(alignedHeight, "TERecorder",
                new StringBuilder("changeVideoOutputSizeViaInner: width=").append(alignedWidth).append(", height="));
    }

    private VEDisplaySettings checkDisplaySettings(VEDisplaySettings settings) {
        // Nothing here runs unless the canvas size config flag is on; settings that are not
        // downscaled come back as given.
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
                    // Scaling both sides by sqrt(2073600 / area) keeps the aspect and brings the
                    // area to about 1080p: 2560x1440 has area 3686400, scale 0.75, result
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
                // The render size must fit inside the canvas, so it shrinks by the smaller side
                // ratio: canvas 1920x1080 with render 2160x1080 gives min(0.889, 1.0) and a
                // 1920x960 render.
                if (canvasWidth < renderWidth || newCanvasSize.height < newRenderSize.height) {
                    double min = Math.min((double) canvasWidth / renderWidth,
                            (double) newCanvasSize.height / newRenderSize.height);
                    newRenderSize.width = (int) (newRenderSize.width * min);
                    newRenderSize.height = (int) (newRenderSize.height * min);
                }
                return new VEDisplaySettings.Builder(settings).setCanvasSize(newCanvasSize).setRenderSize(newRenderSize).build();
            }
        }
        return settings;
    }

    private void checkMockAudioTrack(boolean enable, boolean hasAudioTrack) {
        // Keeps a silent placeholder audio track in step with real audio. With no placeholder and
        // hasAudioTrack false one is added, even when enable is false, spanning 0 to
        // Integer.MAX_VALUE at speed 1 and aligned. An existing placeholder is removed when enable
        // is false or hasAudioTrack is true; in every other case nothing changes.
        if (enable || this.mSilentAudioTrackIndex == -1) {
            int silentAudioTrackIndex = this.mSilentAudioTrackIndex;
            if (silentAudioTrackIndex == -1 || !hasAudioTrack) {
                if (!hasAudioTrack && silentAudioTrackIndex == -1) {
                    VETrackParams.Builder builder = new VETrackParams.Builder();
                    builder.addPath("empty_path").addTrimIn(0).addTrimOut(Integer.MAX_VALUE).addSpeed(1.0).build();
                    alignTo(this.mSilentAudioTrackIndex = addTrack(1, builder.build()), 1, 1, 0);
                    TELogUtils.i("TERecorder", "add empty track, track index:" + this.mSilentAudioTrackIndex);
                }
                return;
            }
        }
        removeTrack(1, this.mSilentAudioTrackIndex);
        TELogUtils.i("TERecorder", "remove empty track");
        this.mSilentAudioTrackIndex = -1;
    }

    private void closeCamera() {
        if (this.mCameraCapture != null) {
            this.mCameraCapture.close();
        }
    }

    private void collectCameraCapability(int msg) {
        // Triggered by the first preview frame: when the config switch is on, the preview is a
        // VECameraCapture and VESP does not yet hold camera_capacity_reported, capability
        // collection is started and the key is stored right away, before the asynchronous
        // collection finishes.
        if (msg == VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN) {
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
        // Capture is created when runtime audio capture is on and audio is not attached from
        // elsewhere, or in any karaoke mode; its data is routed into a new TEAudioDataInterface
        // and device changes reach mAudioDeviceListener.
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
        // Maps native events to state listeners and one-shot callbacks. Types in the first two
        // lists go to notifyRecState unchanged. Some are renumbered (display changed to 1053,
        // surface change to 1071, first record frame to 1080, max duration to 1054), callback-only
        // types complete their listener, glitch events only update mGlitchInfo, and the rest are
        // dropped.
        if (type != 1000 && type != 1001 && type != VEInfo.TE_INFO_EFFECT_INIT && type != VEInfo.TE_INFO_DUET_DST_SIZE
                && type != VEInfo.TE_INFO_MULTIPLE_TRACK_EOF) {
            int deleteLastFragDone = VEInfo.TE_INFO_DELETE_LAST_FRAG_DONE_NOTIFY;
            if (type != deleteLastFragDone && type != VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN
                    && type != VEInfo.TE_MSG_RECORD_ENOUGH_VIDEO_FRAME) {
                if (type == VEInfo.TE_RECORD_INFO_ENGINE_START) {
                    // A -124 engine-start result is hidden from state listeners, but the
                    // start-preview listener still receives it.
                    if (sampleRate != -124) {
                        notifyRecState(type, sampleRate, msg);
                    }
                    VEListener.VECallListener startPreviewCallback = this.mStartPreviewCallback;
                    if (startPreviewCallback != null) {
                        startPreviewCallback.onDone(sampleRate);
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
                            deleteLastFragCallback.onDone(sampleRate);
                            return;
                        }
                    } else if (type != VEInfo.TE_INFO_CLEAR_ALL_FRAG_DONE_NOTIFY) {
                        if (type == VEInfo.TE_INFO_PREVIEW_DISPLAY_CHANGED) {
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
                        // Types 1022 and 1061 are dropped here; 1022 reaches listeners only when
                        // the stop-record paths raise it themselves.
                        if (type != 1022 && type != 1061) {
                            if (type == 1050) {
                                // For 1050 the message becomes the current wall-clock time in
                                // milliseconds instead of the native text.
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
                                    // Glitch counts and audio format accumulate in the
                                    // VEGlitchInfo created by enableAudioPlayGlitchMetrics.
                                    this.mGlitchInfo.glitchCnt++;
                                    return;
                                }
                                if (type == VEInfo.TE_MSG_AUDIO_GLITCH_INFO) {
                                    VEGlitchInfo glitchInfo = this.mGlitchInfo;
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
        // In background-video mode stopPrePlay first sends pre-play params with stopStrategy 1.
        return isVideoBgMode();
    }

    private void focusRunEffect() {
        // Adds a default focus-run effect filter to track 0 once and then updates it in place on
        // later calls.
        VEFocusRunEffectFilter filter = new VEFocusRunEffectFilter();

        if (mFocusEffFilter >= 0) {
            getEffect().updateTrackFilterParam(mFocusEffFilter, filter);
        } else {
            mFocusEffFilter = getEffect().addTrackFilter(0, 0, filter, -1, -1);
        }
    }

    private int initAudioCaptureInNeed() {
        // Settings are rebuilt on each call: low latency only in karaoke modes, system karaoke
        // only when the config switch and ear-back are both on. Returns -1 with no capture object,
        // otherwise the init result.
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
            return -1;
        }
    }

    private int initEngineMonitorReport() {
        // Installs a memory monitor as the native performance callback and returns the result of
        // enabling the engine report.
        mTEMemMonitor = new TEMemMonitor(mContext);

        mRecorder.setPerformanceMonitorCallbackClient(mTEMemMonitor);
        return mRecorder.enableEngineMonitorReport(true);
    }

    private int initInternalRecorder() {
        // Allowed only from status 0; a second init without a release returns -105. Preview flags
        // are copied into the context, the native recorder is initialised and status becomes 1 on
        // success; the later steps run even when native init failed.
        if (mRecorderContext.curRecordStatus != 0) {
            VELogUtil.e("TERecorder", "initInternalRecorder called in a invalid state: "
                    + mRecorderContext.curRecordStatus + "should be : 0");
            return -105;
        } else {
            createAudioCaptureIfNeed();
            mRecorderContext.renderSize = mVEPreviewSettings.getRenderSize();
            mRecorderContext.enableRenderLayer = mVEPreviewSettings.isEnableRenderLayer();
            mRecorderContext.enableModelHotUpdate = mVEPreviewSettings.isEnableModelHotUpdate();
            mRecorderContext.enablePassEffectWhenNoEffect = mVEPreviewSettings.isEnablePassEffectWhenNoEffectFilter();
            int ret = this.mRecorder.init(this.mRecorderContext
                    , this.mVideoEncodeSettings, this.mAudioEncodeSettings, mVEPreviewSettings);
            if (ret == 0) {
                this.mRecorderContext.curRecordStatus = 1;
            }
            // The render layer needs the business layer right away, so it is loaded here rather
            // than lazily.
            if (mVEPreviewSettings.isEnableRenderLayer()) {
                initRecorderBusiness();
            }
            // The focus-run effect filter is added only when pass-effect, model hot update and
            // render layer are all off.
            if (!mVEPreviewSettings.isEnablePassEffectWhenNoEffectFilter()
                    && !mVEPreviewSettings.isEnableModelHotUpdate()
                    && !mVEPreviewSettings.isEnableRenderLayer()) {
                focusRunEffect();
            }
            VEARCoreParam arCoreParam = new VEARCoreParam();
            arCoreParam.setEnableARCore(mIsARCoreSupported);
            getEffect().setARCoreParam(arCoreParam);

            // Attached-audio mode needs a data interface even without local capture; its native
            // handle, or 0 when there is none, is given to the recorder.
            if (mAttachAudioFromOther && this.mAudioDataInterface == null) {
                this.mAudioDataInterface = new TEAudioDataInterface();
            }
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
        // Loads the business class by name, calls its static newInternalInstance with the native
        // recorder handle, then its init; any failure is only printed and leaves mRecorderBusiness
        // null.
        if (!isRecorderBusinessInit) {
            isRecorderBusinessInit = true;
            try {
                Class<?> businessClass = Class.forName("com.ss.android.vesdk.internal.apiimpl.VERecorderBusiness");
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

    /**
     * Read from config on each call, so changes to the switch take effect on the next BGM removal.
     */
    private boolean isEnableRecSimplyProj() {
        return LogUtils.getConfigValue("ve_enable_recorder_simply_project", false);
    }

    private boolean isKaraokeEnv() {
        VERecordMode mode = this.mVERecordMode;
        return mode == VERecordMode.KARAOKE || mode == VERecordMode.KARAOKE_PURE_AUDIO || mode == VERecordMode.DUET_KARAOKE;
    }

    private boolean isVideoBgMode() {
        boolean z;
        // The check runs under mFuncLock because the proxy can be swapped by the preview, mode and
        // background setters.
        synchronized (this.mFuncLock) {
            z = this.mFuncProxy != null && (this.mFuncProxy instanceof TEVideoBGProxy);
        }
        return z;
    }

    private void queryCameraCapabilitiesForBytebench() {
        ICameraPreview cameraPreview = this.mCameraPreview;
        if (cameraPreview instanceof VECameraCapture) {
            ((VECameraCapture) cameraPreview).getCameraCapabilitiesForBytebench();
        }
    }

    private void monitorData(int type, int ret, String msg) {
        // Render fps and, with the audio record optimisation, BGM timestamps are not reported
        if (type == VEInfo.TE_INFO_PREVIEW_RENDER_FPS
                || this.mRecordAudioOpt && type == VEInfo.TE_INFO_RECORD_RECORDING_BGM_TIMESTAMP) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("resultCode", ret);
            jSONObject.put("recordType", type);
            // First-frame events measure the time since camera open when ret is 0, or since the
            // camera switch when ret is 1, from the timestamps in VEMonitorUtils; other ret values
            // report no duration.
            if (type == VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN) {
                long currentTimeMillis = System.currentTimeMillis();
                long duration = 0;
                if (ret == 0) {
                    duration = currentTimeMillis - VEMonitorUtils.sbeforeCameraOpenTimeStamp;
                    jSONObject.put("duration", duration);
                    VELogUtil.i("TERecorder", "First frame of openCamera, te_preview_first_frame_screen_time = " + (currentTimeMillis - VEMonitorUtils.sbeforeCameraOpenTimeStamp) + "ms, facing = " + msg);
                } else if (ret == 1) {
                    duration = currentTimeMillis - VEMonitorUtils.sbeforeSwitchCameraTimeStamp;
                    jSONObject.put("duration", duration);
                    VELogUtil.i("TERecorder", "First frame of switchCamera, te_preview_switch_camera_screen_time = " + (currentTimeMillis - VEMonitorUtils.sbeforeSwitchCameraTimeStamp) + "ms, facing = " + msg);
                }
                VELogUtil.i("TERecorder", "first frame screen cost " + duration + "ms, ret = " + ret);
            }
            ApplogUtils.onEvent("vesdk_event_record_performance", jSONObject, "performance");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifyRecState(int type, int ret, String msg) {
        // Engine start is fanned out three ways: onNativeInit, onInfo with the type and onInfo
        // with 1002. Hardware encoder init becomes onHardEncoderInit plus onInfo 1003 with 1 for
        // success and -1 for failure.
        ArrayList<VEListener.VERecorderStateExtListener> listeners = getRecorderStateExtListeners();
        int size = listeners.size();
        for (int index = 0; index < size; index++) {
            VEListener.VERecorderStateExtListener next = listeners.get(index);
            if (VEInfo.TE_RECORD_INFO_ENGINE_START == type) {
                next.onNativeInit(ret, msg);
                next.onInfo(type, ret, msg);
                next.onInfo(1002, ret, msg);
            } else if (VEInfo.TE_RECORD_INFO_VIDEO_HW_ENCODER_INIT == type) {
                boolean success = true;
                if (ret != 0) {
                    success = false;
                }
                next.onHardEncoderInit(success);
                int result = 1;
                if (ret != 0) {
                    result = -1;
                }
                next.onInfo(1003, result, "Init HardEncode");
            } else {
                next.onInfo(type, ret, msg);
            }
        }
    }

    private void onCommonCallback(int type, int ext, float value, String msg) {
        // Iterates a snapshot from getCommonCallbacks, which also holds mUserCommonCallback, and
        // skips null entries.
        Iterator<VECommonCallback> it = getCommonCallbacks().iterator();
        while (it.hasNext()) {
            VECommonCallback next = it.next();
            if (next != null) {
                next.onCallback(type, ext, value, msg);
            }
        }
    }

    private void onCommonCallbackForTrack(int type, int ext, float value, long extra) {
        Iterator<VECommonCallback> it = getCommonCallbacks().iterator();
        while (it.hasNext()) {
            VECommonCallback next = it.next();
            if (next != null) {
                next.onCallBackForTrack(type, ext, value, extra);
            }
        }
    }

    private void openCamera() {
        ICameraCapture cameraCapture = this.mCameraCapture;
        // mHasOpenCamera is only set when a capture exists; the render-created handler waits for
        // it.
        if (cameraCapture != null) {
            cameraCapture.open();
            this.mHasOpenCamera = true;
        }
    }

    private int postOnRenderThread(int what, int arg, float value) {
        return this.mRecorder.postOnRenderThread(what, arg, value);
    }

    private void releaseInternalRecorder() {
        // Status is set to 0 before the native release and under mRecCtxLock, so sendEffectMsg
        // sees the recorder as gone and a second release does nothing.
        synchronized (this.mRecCtxLock) {
            if (this.mRecorderContext.curRecordStatus != 0) {
                this.mRecorderContext.curRecordStatus = 0;
                int release = this.mRecorder.release();
                VELogUtil.i("TERecorder", "releaseInternalRecorder ret: " + release);
            }
        }
    }

    private void renderPictureFrameWrapper(VEFrame frame, boolean needPreviewAfterCapture, VERecorder.IBitmapCaptureCallback callback) {
        Bitmap directBitmap;
        // Computes the output size, announces it through onImageRenderPending, then renders the
        // captured frame with full effects, centre crop and the current mirror mode; the render
        // result arrives in the callback below.
        VESize renderSize = calculateCaptureRenderSize(frame.getWidth(), frame.getHeight());
        callback.onImageRenderPending(renderSize.width, renderSize.height);
        boolean isSyncCapture = this.mVEPreviewSettings.isSyncCapture();
        // In sync capture the frame is rendered straight into this bitmap
        if (isSyncCapture) {
            directBitmap = Bitmap.createBitmap(renderSize.width, renderSize.height, Bitmap.Config.ARGB_8888);
        } else {
            directBitmap = null;
        }
        VEGetFrameSettings.VEMirrorMode mirrorMode = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
        int recorderMirrorMode = this.mMirrorMode;
        // Mirror mode 1 becomes X and 2 becomes Y mirror; any other value keeps NO_MIRROR.
        if (recorderMirrorMode == 1) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
        } else if (recorderMirrorMode == 2) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
        }
        renderFrame(frame, new VEGetFrameSettings.Builder().setGetFrameType(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE).setEffectType(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT).setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP).setTargetResolution(renderSize).setMirrorMode(mirrorMode).setGetFrameCallback(new VEGetFrameSettings.IGetFrameCallback() {

            @Override
            public void onResult(int[] pixels, int width, int height) {
                if (isSyncCapture) {
                    Bitmap bitmap = directBitmap;
                    if (bitmap == null || pixels != null) {
                        callback.onImageError(1, -2000);
                    } else {
                        callback.onImageRenderSuccess(bitmap, frame);
                    }
                } else if (pixels == null || pixels.length == 0) {
                    callback.onImageError(1, -2000);
                } else {
                    // In asynchronous mode the pixel array from the engine is wrapped into a new
                    // ARGB bitmap.
                    Bitmap createBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                    if (createBitmap == null) {
                        callback.onImageError(1, -2000);
                    } else {
                        callback.onImageRenderSuccess(createBitmap, frame);
                    }
                }
                // The preview is restarted after capture whether or not rendering succeeded.
                if (needPreviewAfterCapture) {
                    TERecorder.this.mCameraCapture.startPreview();
                }
            }
        }).setDirectBitmap(directBitmap).build());
    }

    private void setSurface(Surface surface) {
        // In binding-view mode the assignment is made under mSurfaceLock and all waiters are
        // signalled.
        if (this.mIsBindingViewMode) {
            this.mSurfaceLock.lock();
            this.mSurface = surface;
            this.mSurfaceCondition.signalAll();
            this.mSurfaceLock.unlock();
            return;
        }
        this.mSurface = surface;
    }

    private int startAudioCaptureIfNeed() {
        // Capture starts only after a successful init, using the cached cert; the first non-zero
        // result is returned.
        int ret = initAudioCaptureInNeed();
        if (ret == 0 && this.mVEAudioCapture != null) {
            ret = this.mVEAudioCapture.start(this.cachedPrivacyCert);
        }
        return ret;
    }

    private void startLumaDetectEC() {
        // When the luma-detect EC config is true, subscribes to the camera's iso and exposure
        // time. On each result a luma-detect lens (flag 15) is registered with the camera's EC
        // step, and each successful lens result is sent back to the camera as
        // exposurecompensation.
        ICameraPreview cameraPreview = this.mCameraPreview;
        if (cameraPreview != null) {
            VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("ve_enable_luma_detect_ec");
            if (value != null && value.getValue() != null && (value.getValue() instanceof Boolean) && ((Boolean) value.getValue()).booleanValue()) {
                VEListener.VERecorderCameraListener cameraListener = new VEListener.VERecorderCameraListener() {

                    @Override
                    public void onResult(Bundle bundle) {
                        bundle.getInt("iso");
                        bundle.getInt("maxiso");
                        bundle.getInt("miniso");
                        bundle.getInt("exposuretime");
                        bundle.getInt("maxexposuretime");
                        bundle.getInt("minexposuretime");
                        float step = bundle.getFloat("step");
                        VERecorder.VERecorderLensCallback lensCallback = new VERecorder.VERecorderLensCallback() {
                            @Override
                            public void onError(int type, int code, String msg) {
                                VELogUtil.d("TERecorder", "error,msg = " + msg);
                            }

                            @Override
                            public void onInfo(int type, int code, int extra, String msg) {
                                VELogUtil.d("TERecorder", "invalid,msg = " + msg);
                            }

                            @Override
                            public void onSuccess(int type, float result, int extra) {
                                VELogUtil.d("TERecorder", "success,result = " + result);
                                if (TERecorder.this.mCameraPreview != null) {
                                    Bundle cameraParams = new Bundle();
                                    cameraParams.putFloat("exposurecompensation", result);
                                    TERecorder.this.mCameraPreview.setParamFromRecorder(cameraParams);
                                }
                            }
                        };
                        VELumaDetectParams params = new VELumaDetectParams();
                        // 15 is the flag updateLensParams routes to the lumaDetect bundle; 27 goes
                        // there too.
                        params.algorithmFlag = 15;
                        params.ecStep = step;
                        TERecorder.this.setLensParams(params, lensCallback);
                    }
                };
                ArrayList<String> keys = new ArrayList<>();
                keys.add("iso");
                keys.add("exposuretime");
                cameraPreview.setListenerFromRecorder(keys, cameraListener);
            }
        }
    }

    private int startRecord(String videoPath, String audioPath, float speed, boolean useVideoPathForAudio) {
        String recordDir = ArgumentChecks.shorten(1, 0, this.mRecorderContext.recordDirPath);
        File file = new File(recordDir);
        // The record directory must exist; if it cannot be created the call returns -114 before
        // anything is changed.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return -114;
            }
            VELogUtil.i("TERecorder", "Record dir doesn't exists, create it successfully.");
        }
        // With separate paths both must be non-empty, otherwise no paths are stored, queued or
        // sent.
        if (!useVideoPathForAudio) {
            if (!(videoPath.isEmpty() || audioPath.isEmpty())) {
                this.mRecorderContext.videoPath = videoPath;
                this.mRecorderContext.audioPath = audioPath;
                // Paths are queued so tryRestore can reuse them in recording order.
                if (!(this.mRecorderContext.videoPathQueue.offer(videoPath) && this.mRecorderContext.audioPathQueue.offer(audioPath))) {
                    VELogUtil.e("TERecorder", "add video path or audio error.");
                }
                this.mRecorder.setString("VideoPath", videoPath);
                this.mRecorder.setString("AudioPath", audioPath);
            }
        } else {
            // Audio is written to the video path as well
            this.mRecorderContext.videoPath = videoPath;
            this.mRecorderContext.audioPath = videoPath;
            if (!(this.mRecorderContext.videoPathQueue.offer(videoPath) && this.mRecorderContext.audioPathQueue.offer(videoPath))) {
                VELogUtil.e("TERecorder", "add video path or audio error.");
            }
            this.mRecorder.setString("VideoPath", videoPath);
            this.mRecorder.setString("AudioPath", videoPath);
        }
        synchronized (this.mFuncLock) {
            // Background-video recording loops audio and hands the current BGM path, trim range,
            // type and track index to the proxy.
            if (this.mFuncProxy != null && (this.mFuncProxy instanceof TEVideoBGProxy)) {
                this.mRecorder.setBool("AudioLoop", true);
                ((TEVideoBGProxy) this.mFuncProxy).setRecordBGM(this.mBgmPath, this.mTrimIn, this.mTrimOut, this.mBgmType, this.mBGMTrackIndex);
            }
        }
        // Karaoke modes pass the capture settings made by initAudioCaptureInNeed to the native
        // recorder.
        if (isKaraokeEnv()) {
            VEAudioCaptureSettings audioCaptureSettings = this.mVEAudioCaptureSettings;
            if (audioCaptureSettings != null) {
                this.mRecorder.setBundle("CaptureSettings", TEBundleFactory.fromCaptureSettings(audioCaptureSettings));
            }
        }
        if (this.mAttachAudioFromOther) {
            TERecorderInterface recorder = this.mRecorder;
            TEAudioDataInterface audioDataInterface = this.mAudioDataInterface;
            recorder.setLong("AudioDataInterface", audioDataInterface != null ? audioDataInterface.getHandle() : 0);
        }
        applyMicSpeedWhenStartRecord(speed);
        // In background-video mode the audio clock is frozen before the native start.
        synchronized (this.mFuncLock) {
            if (this.mFuncProxy != null && (this.mFuncProxy instanceof TEVideoBGProxy)) {
                freezeAudioClock();
            }
        }
        int startRecord = this.mRecorder.startRecord(speed);
        // The proxy follows the native start only when it returned 0.
        synchronized (this.mFuncLock) {
            if (startRecord == 0 && this.mFuncProxy != null) {
                this.mFuncProxy.startRecord(speed);
            }
        }
        TEMonitor.perfLong(0, "te_titan_engine", 1);
        TEMonitor.perfLong(0, "te_record_type", (long) this.mRecorVideoType.ordinal());
        TEMonitor.perfLong(0, "te_record_start_record_ret", (long) startRecord);
        return startRecord;
    }

    public int _getPreviewFrame(VEGetFrameSettings settings) {
        TESurfacePixelCopy pixelCopy;
        // Pixel copy of mSurface is tried first when two-frame mode is off and TESurfacePixelCopy
        // accepts the settings. If it is not used or does not return 0, the native recorder serves
        // the request with the screenshot rotation and origin-frame size added and no file name.
        if (!this.mNeedTwoFrame && TESurfacePixelCopy.isSupport(settings) == 0) {
            pixelCopy = TESurfacePixelCopy.make(this.mSurface, _calcRect4PixelCopy(), this.mCameraClient);
        } else {
            pixelCopy = null;
        }
        if (pixelCopy != null) {
            Handler handler = TECameraServer.INSTANCE.getHandler();
            // The pixel-copy completion clears the screenshot flag; it runs on the camera server
            // handler, or on the main handler when that has none.
            if (pixelCopy.getPreviewFrame(settings, null, new VERetCallback() {
                @Override
                public void onDone(int ret) {
                    TERecorder.this.mIsDuringScreenshot.set(false);
                }
            }, handler == null ? this.mMainHandler : handler) == 0) {
                return 0;
            }
        } else {
            VELogUtil.i("TERecorder", "Skip pixel copy cause by not support params.");
        }
        // Fall back to reading the frame from the native recorder
        VEGetFrameSettings frameSettings = new VEGetFrameSettings.Builder(settings).setRotation(this.mShotScreenRotate)
                .setOriginFrameTargetResolution(this.mOriginFrameTargetSize).setFileName("").build();
        return this.mRecorder.getPreviewFrame(frameSettings);
    }

    @Override
    public void addCommonCallback(VECommonCallback callback) {
        // Null is rejected and duplicates are ignored, so one callback object appears at most once
        // in the list.
        if (callback == null) {
            VELogUtil.e("TERecorder", "VECommonCallback is null...");
            return;
        }
        VELogUtil.i("TERecorder", "addCommonCallback: " + callback.hashCode());
        synchronized (this.mCommonCallbackLock) {
            if (!this.mCommonCallbacks.contains(callback)) {
                this.mCommonCallbacks.add(callback);
            }
        }
    }

    @Override
    public void addDataSource(VEDataSource source) {
        // Only video sources are handled: the data client is created on first use and pointed at
        // the source's capture pipeline; other source types are ignored.
        if (source instanceof VEVideoDataSource) {
            if (this.mVideoDataClient == null) {
                this.mVideoDataClient = new TEVideoDataInterface(this.mRecorder.getVideoDataClientHandler());
            }
            this.mVideoDataClient.setCapturePipeline(((VEVideoDataSource) source).getVideoCapture().getCapturePipeline());
        }
    }

    @Override
    public void addLandMarkDetectListener(VELandMarkDetectListener listener) {
        this.mEffect.addLandMarkDetectListener(listener);
    }

    @Override
    public boolean addMetadata(String key, String value) {
        TEBundle obtain = TEBundle.obtain();
        obtain.setString("MetadataKey", key);
        obtain.setString("MetadataValue", value);
        // True only when the native bundle call returns 0.
        if (this.mRecorder.setBundle("AddMetaData", obtain) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void addSticker(Bitmap bitmap, int x, int y) {
    }

    public int addTrack(int trackType, VETrackParams params, boolean updateTimeline) {
        // Returns the native setBundle result, which callers such as checkMockAudioTrack use as
        // the new track index.
        TEBundle from = TEBundleFactory.from(params);
        from.setInt("TrackType", trackType);
        from.setBool("UpdateTimeline", updateTimeline);
        return this.mRecorder.setBundle("AddTrack", from);
    }

    @Override
    public void afterSurfaceDestroyed() {
    }

    @Override
    public int alignTo(int first, int second, int third, int fourth) {
        return this.mRecorder.alignTo(first, second, third, fourth);
    }

    @Override
    public int animateImageToPreview(String path, String key, boolean flag) {
        return this.mEffect.animateImageToPreview(path, key, flag);
    }

    @Override
    public int animateImagesToPreview(List<String> paths, List<VEFrame> frames, boolean flag) {
        return this.mEffect.animateImagesToPreview(paths, frames, flag);
    }

    @Override
    public int appendComposerNodes(String[] nodePaths, int nodeTag) {
        return this.mEffect.appendComposerNodes(nodePaths, nodeTag);
    }

    public void applyMicSpeedWhenStartRecord(float speed) {
        // With the audio graph refactor and no render layer, a speed filter on audio track 0 is
        // added on the first start and updated afterwards with the recording speed.
        if (this.mRecorderContext.isEnableAudioGraphRefactor() && !this.mVEPreviewSettings.isEnableRenderLayer()) {
            VEAudioSpeedFilterParam speedFilterParam = new VEAudioSpeedFilterParam();
            speedFilterParam.speed = speed;
            if (this.mMicSpeedFilterIndex < 0) {
                this.mMicSpeedFilterIndex = getEffect().addTrackFilter(1, 0, speedFilterParam, 0, -1);
            } else {
                getEffect().updateTrackFilterParam(this.mMicSpeedFilterIndex, speedFilterParam);
            }
        }
    }

    @Override
    public void attachCameraCapture(ICameraCapture cameraCapture) {
        // In binding-view mode the capture is assigned under mCreateCameraLock and surfaceCreated
        // is woken.
        if (this.mIsBindingViewMode) {
            this.mCreateCameraLock.lock();
            this.mCameraCapture = cameraCapture;
            this.mCreateCameraCondition.signalAll();
            this.mCreateCameraLock.unlock();
            return;
        }
        this.mCameraCapture = cameraCapture;
    }

    @Override
    public void capture(final int captureType, final boolean needPreviewAfterCapture, final boolean preventRenderAfterRender,
                        final VERecorder.ILightSoftCallback lightCallback, final VERecorder.IBitmapCaptureCallback callback) {
        // Takes a picture through the attached capture. A null picture reports (0, -1000) and
        // optionally restarts the preview; a proxy listener may replace the picture with a decoded
        // JPEG; the frame then goes through renderPictureFrameWrapper.
        if (mCameraCapture != null) {
            mCameraCapture.takePicture(new VECameraSettings.PictureCallback() {
                @Override
                public void onPictureTaken(VEFrame picture) {
                    //数据为空，回调错误
                    if (picture == null) {
                        callback.onImageError(0, -1000);
                        if (needPreviewAfterCapture) {
                            mCameraCapture.startPreview();
                        }
                        return;
                    }
                    // Only a proxy image with a bitmap that decodes successfully replaces the
                    // camera picture.
                    if (mPictureTakenProxyListener != null) {
                        ImageFrame imageFrame = mPictureTakenProxyListener.proxy(picture.getWidth(), picture.getHeight());
                        if (imageFrame != null && imageFrame.bitmap != null) {
                            VEFrame rawFrame = VEImageUtils.decompressJPEG(imageFrame.bitmap);

                            if (rawFrame != null) {
                                picture = rawFrame;
                            }
                        }
                    }
                    renderPictureFrameWrapper(picture, needPreviewAfterCapture, callback);
                }

                @Override
                public void onTakenFail(Exception e) {
                    VELogUtil.e("TERecorder", "capture failed, exception: " + e.getMessage());
                    int errCode = -1000;
                    //SDK内部统一处理exception，解析exception的message，支持外部区分
                    String message = e.getMessage();
                    // The code is parsed from the text after the last "errorCode=" in the message,
                    // e.g. "open failed errorCode=-105" gives -105; without the marker, or with a
                    // non-number there, -1000 is kept.
                    if (message != null) {
                        String[] errMsg = message.split("errorCode=");
                        if (errMsg != null) {
                            try {
                                if (errMsg.length > 0)
                                    errCode = Integer.parseInt(errMsg[errMsg.length - 1]);

                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    callback.onImageError(0, errCode);
                    if (needPreviewAfterCapture) {
                        mCameraClient.preventTextureRender(preventRenderAfterRender);
                        mCameraCapture.startPreview();

                    }
                }
            });
        } else {
            kotlin.ranges.a_2.r("No Camera capture to capture");
        }
    }

    @Override
    public void captureNightEnhance(final VECaptureRequest.NightEnhanceConfig nightEnhanceConfig,
                                    final VERecorder.IBitmapCaptureCallback callback) {
        // Requests a burst with one frame per AE exposure value. When the last buffer arrives all
        // are fused by applyLensNightEnhance, falling back to the first buffer on failure, wrapped
        // as NV21 or converted to JPEG, and rendered with a preview restart.
        BurstRequest burstRequest = new BurstRequest();
        burstRequest.burstType = nightEnhanceConfig.burstType;
        burstRequest.aeExposureValues = nightEnhanceConfig.aeExposureValues;
        burstRequest.imageWidth = nightEnhanceConfig.sourceWidth;
        burstRequest.imageHeight = nightEnhanceConfig.sourceHeight;
        burstRequest.frameInterval = nightEnhanceConfig.frameInterval;
        burstRequest.canStopRepeating = nightEnhanceConfig.canStopRepeating;
        final int frameTotal = burstRequest.aeExposureValues.size();
        final long currentTimeMillis = System.currentTimeMillis();

        mCameraCapture.captureBurst(new TECameraSettings.CaptureBufferFrameCallback() {
            private int mBufferArrivedCount = 0;
            // Sized to the number of exposure values; each arriving buffer takes the next slot.
            private final byte[][] mInput = new byte[frameTotal][];
            @Override
            public void onBufferFrameArrived(int width, int height, int rotation, byte[] data) {
                mInput[mBufferArrivedCount] = data;
                mBufferArrivedCount++;
                byte[] outData = null;
                if (mBufferArrivedCount == frameTotal) {
                    outData = TEVideoUtils.applyLensNightEnhance(width, height,
                            6, frameTotal,
                            nightEnhanceConfig.vrsrModelPath, nightEnhanceConfig.skinSegModelPath, mInput);

                    // A failed fusion still produces a picture, from the first buffer of the
                    // burst.
                    if (outData == null) {
                        VELogUtil.w("TERecorder", "captureNightEnhance failed, use first buffer");
                        outData = mInput[0];
                    }

                    // 渲染最后一个
                    VESize dstSize = calculateCaptureRenderSize(
                            width,
                            height
                    );
                    // 首先回调给调用方待预览的size
                    if (callback != null) {
                        callback.onImageRenderPending(dstSize.width, dstSize.height);
                    }

                    // 缺省状态下输出Jpeg
                    VEFrame frame;
                    final byte[] rawNv21Data = outData;
                    // directRender renders the NV21 bytes directly; otherwise they are converted
                    // to JPEG first.
                    if (nightEnhanceConfig.directRender) {
                        frame = VEFrame.createByteArrayFrame(rawNv21Data, width, height, rotation, System.currentTimeMillis(), VEFrame.ETEPixelFormat.TEPixFmt_NV21);
                    } else {
                        byte[] jpegData = VEImageUtils.convertNv21ToJpeg(rawNv21Data, width, height);
                        frame = VEFrame.createByteArrayFrame(jpegData, width, height, rotation, System.currentTimeMillis(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_JPEG);
                    }
                    renderPictureFrameWrapper(frame, true, callback);
                }


                // With dumping on, each arriving buffer is written as night_tmp_<start>_<n>.jpg
                // and the fused result as night_<start>_final.jpg under dumpPathDir.
                if (nightEnhanceConfig.enableDump) {
                    StringBuilder tmpPathBuilder = new StringBuilder().append(nightEnhanceConfig.dumpPathDir)
                            .append("/night_tmp_").append(currentTimeMillis).append("_");
                    VEImageUtils.dumpNV21(data, width, height,
                            IntAppender.appendAndBuild(mBufferArrivedCount, ".jpg", tmpPathBuilder));

                    if (outData != null) {
                        VEImageUtils.dumpNV21(outData, width, height,
                                AppUtils.appendLongAndString(new StringBuilder().append(nightEnhanceConfig.dumpPathDir)
                                        .append("/night_"), currentTimeMillis, "_final.jpg"));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    // An unsupported burst reports (0, -3000); any other error reports (1, -1001).
                    if (e instanceof UnsupportedOperationException) {
                        callback.onImageError(0, -3000);
                    } else {
                        callback.onImageError(1, -1001);
                    }
                }
            }
        }, burstRequest);
    }

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID cameraId) {
        // Without a capture the switch is only logged.
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera(cameraId);
        } else {
            VELogUtil.w("TERecorder", "No Camera capture to changeCamera("
                    + cameraId + ")");
        }
    }

    @Override
    public void changeDuetVideo(String filePath, String audioPath) {

        synchronized (mFuncLock)
        {
            // Only a duet proxy can change the companion video; other modes ignore the call.
            if (mFuncProxy != null  && (mFuncProxy instanceof  TEDuetProxy))
                ((TEDuetProxy) mFuncProxy).changeVideo(filePath, audioPath);
        }
    }

    @Override
    public boolean changePreviewSize(VESize size) {
        if (mCameraCapture == null ){
            return false;
        }
        return mCameraCapture.changePreviewSize(size);
    }

    @Override
    public void changeRecordContentType(VEPreviewSettings.VERecordContentType contentType) {
        super.changeRecordContentType(contentType);
        // Requires dynamic content type to have been enabled at init; the same type as the current
        // one is a no-op, otherwise the context and native recorder are both updated.
        if (!mRecorderContext.isEnableDynamicRecordContentType()) {
            VELogUtil.e("TERecorder", "changeRecordContentType failed, must be EnableDynamicRecordContentType");
            return;
        }
        if (mRecorderContext.recordContentType == contentType.ordinal()) {
            VELogUtil.w("TERecorder", "changeRecordContentType suc, cur is: " + contentType);
            return;
        }
        mRecorderContext.recordContentType = contentType.ordinal();
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("type", contentType.ordinal());
        mRecorder.setBundle("changeRecordContentType", bundle);
    }

    @Override
    @Deprecated
    public void changeRecordMode(VERecordMode recordMode) {
        // Same mode returns at once. While the record status is RUNNING outside karaoke, the
        // function proxy is replaced by a duet V2 or reaction proxy for the new mode; afterwards
        // the karaoke, pure-audio, single-audio-track and mode values are always sent to the
        // native recorder.
        if (mVERecordMode == recordMode) {
            return;
        }
        VELogUtil.i("TERecorder", "changeRecordMode " + recordMode);
        mVERecordMode = recordMode;

        synchronized (mFuncLock)
        {
            if (mVideoEncodeSettings != null && !isKaraokeEnv() && (getRecordStatus() == RecordStatus.RUNNING.ordinal())) {
                if (null != mFuncProxy) {
                    mFuncProxy.onDestroy();
                    mFuncProxy = null;
                }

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

        // Duet karaoke forces the audio graph refactor on, both in the context and natively.
        if(mVERecordMode == VERecordMode.DUET_KARAOKE){
            mRecorderContext.enableAudioGraphRefactor = true;
            mRecorder.setBool("EnableAudioGraphRefactor", true);
        }

        mRecorder.setBool("Karaoke", isKaraokeEnv());
        mRecorder.setBool("PureAudio", mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO
            || mVERecordMode == VERecordMode.AUDIO);
        mRecorder.setBool("FocusSingleAudioTrack", mVERecordMode == VERecordMode.DUET
            || mVERecordMode == VERecordMode.REACTION
        );
        mRecorder.setInt("VERecordMode", mVERecordMode.ordinal());
    }

    @Override
    public int changeRenderSize(VESize renderSize) {
        // At 90 or 270 degrees the given size is swapped, e.g. 720x1280 becomes 1280x720, and the
        // vertical translate becomes 0; the size is stored in the context and display settings and
        // applied through setDisplaySettings.
        if (mCurrentLandscape ==90|| mCurrentLandscape==270) {
            int width=renderSize.height;
            renderSize=new VESize(width,renderSize.width);
        }
        mRecorderContext.renderSize = renderSize;
        mDisplaySettings = new VEDisplaySettings.Builder(mDisplaySettings)
                .setRenderSize(renderSize).setTranslateY(mCurrentLandscape==90||mCurrentLandscape==270? 0:mDisplaySettings.getTranslateY()).build();
        mRecorder.setInt("RenderWidth", renderSize.width);
        mRecorder.setInt("RenderHeight", renderSize.height);
        return setDisplaySettings(mDisplaySettings);
    }
    @Override
    public int changeResManager(VERecorderResManager res) {
        // Only allowed from IDLE or INTED; clears the queued segment paths and recording time,
        // makes the segment directory end with a separator and resets the native recorder with the
        // new context.
        if (mRecorderContext.curRecordStatus != RecordStatus.IDLE.ordinal() &&
            mRecorderContext.curRecordStatus != RecordStatus.INTED.ordinal()) {
            VELogUtil.e("TERecorder", "Invoking the wrong timing!");
            return -105;
        }

        super.changeResManager(res);

        mRecorderContext.audioPathQueue.clear();
        mRecorderContext.videoPathQueue.clear();
        mRecorderContext.totalRecordingTime = 0;
        if (!res.getSegmentDirPath().endsWith(File.separator)) {
            mRecorderContext.recordDirPath = res.getSegmentDirPath() + File.separator;
        } else {
            mRecorderContext.recordDirPath = res.getSegmentDirPath();
        }

        int ret = mRecorder.reset(mRecorderContext);
        if (ret != 0) {
            LogUtils.logErrorWithPrefix(ret, "changeResManager failed ret=", "TERecorder");
        }
        return ret;
    }

    @Override
    public int changeSurface(Surface surface, int width, int height) {
        // The surface is remembered before the native switch, so pixel-copy screenshots use the
        // new one.
        setSurface(surface);
        int ret = mRecorder.setDisplaySurface(surface, width, height);
        return ret;
    }

    @Override
    public int changeSurfaceSync(Surface surface, int width, int height) {
        setSurface(surface);
        int ret = mRecorder.setDisplaySurfaceSync(surface, width, height);
        return ret;
    }

    @Override
    public void changeVideoEncodeSettings(VEVideoEncodeSettings videoEncodeSettings) {
        // The forced duet size is written into the caller's settings object before it reaches the
        // native recorder.
        mVideoEncodeSettings = videoEncodeSettings;
        _checkForceOutputSize(videoEncodeSettings);
        mRecorder.changeVideoEncodeSettings(videoEncodeSettings);
    }

    @Override
    public void changeVideoOutputSize(int width, int height) {
        VELogUtil.i("TERecorder", "changeOutputVideoSize: width=" + width + ", height=" + height);
        // In binding-view 9:16 or full mode the requested size is remembered and cropped to the
        // surface aspect, then 16-aligned; otherwise, or while the surface size is still unknown,
        // the size is used as given.
        mAspectVideoOutputSize = null;
        if (mIsBindingViewMode && (
            mRadioMode == VEPreviewRadio.RADIO_9_16.ordinal() ||
                mRadioMode == VEPreviewRadio.RADIO_FULL.ordinal()
        )){
            mAspectVideoOutputSize = new VESize(width, height);
            VESize srcSize = new VESize(width, height);
            VESize targetSize = aspectRenderSizeToAnotherSize(srcSize, mSurfaceSize);
            if (targetSize.isValid()) {
                changeVideoOutputSizeViaInner(targetSize.width, targetSize.height);
                return;
            }
        }

        mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings)
                .setVideoRes(width, height)
                .build();

        _checkForceOutputSize(mVideoEncodeSettings);

        mRecorder.changeVideoEncodeSettings(mVideoEncodeSettings);
    }

    @Override
    public int[] checkComposerNodeExclusion(String composerDirPath, String nodePath) {
        return mEffect.checkComposerNodeExclusion(composerDirPath, nodePath);
    }

    @Override
    public void clearAllFrags() {
        mRecorder.clearAllFrags(false);
    }

    @Override
    public void clearDisplayColor(int red, int green, int blue, int alpha) {
        // Channel values 0–255 become 0–1 floats: 255 gives 1.0 and 128 about 0.502.
        mRecorder.clearDisplayColor(red / 255.0f, green / 255.0f, blue / 255.0f, alpha / 255.0f);
    }

    @Override
    public void clearLandMarkDetectListener() {
        mEffect.clearLandMarkDetectListener();
    }

    @Override
    public void clearSticker() {

    }

    //只合成，保存到合适的路径，不清空队列
    @Override
    public int concat(String finalVideoPath, String finalAudioPath, int outputRotation, String metaDate, String comment, int videoTailLength) {
        // Refuses with -105 while recording. Music is used only when useMusic is on and the mic
        // config is not ENABLE. Segment paths and lengths come from VERecordData built from the
        // resource manager; missing data or zero segments give -100.
        if (mRecorder.isRecording()) {
            TEMonitor.perfLong(0, "te_record_concat_ret", -105);
            return -105;
        }
        boolean needMusic;
        if (mUseMusic && mRecorderContext.micConfig != TERecorderContext.MicConfig.ENABLE) {
            //1.有音乐 2.不录制外部声音
            needMusic = true;
        } else {
            needMusic = false;
        }

        VERecordData recordData = VERecordData.create(mResManager, needMusic);

        if (recordData == null) return -100;

        int count = recordData.getSegmentData().size();
        if (count <= 0) {
            VELogUtil.e("VEUtils", "frag count is 0");
            TEMonitor.perfLong(0, "te_record_concat_ret", -100);
            return -100;
        }
        long concatTime = System.currentTimeMillis();
        String videos[] = new String[count];
        String audios[] = new String[count];
        long video_lengths[] = new long[count];
        long audio_lengths[] = new long[count];
        float speeds[] = new float[count];

        for (int i = 0; i < count; ++i) {
            videos[i] = recordData.getSegmentData().get(i).mVideo;
            video_lengths[i] = recordData.getSegmentData().get(i).mVideoLength;
            audios[i] = recordData.getSegmentData().get(i).mAudio;
            audio_lengths[i] = recordData.getSegmentData().get(i).mAudioLength;
            speeds[i] = recordData.getSegmentData().get(i).mSpeed;
        }

        recordData.concatVideo = finalVideoPath;
        recordData.concatAudio = finalAudioPath;
        // The native concat receives the segment paths and lengths, the music flag, metadata,
        // comment and the two output paths, and its result and duration are reported to TEMonitor.
        int ret = TEVideoUtils.concatRecordFrag(
                videos,
                video_lengths,
                audios,
                audio_lengths,
                recordData.isUseMusic(),
                0, metaDate, comment,
                recordData.concatVideo,
                recordData.concatAudio
        );
        TEMonitor.perfLong(0, "te_record_concat_ret", ret);
        TEMonitor.perfLong(0, "te_record_concat_time", System.currentTimeMillis() - concatTime);
        return ret;
    }

    @Override
    public void concatAsync(final String finalVideoPath,
                            final String finalAudioPath,
                            final int outputRotation,
                            final String metaDate,
                            final String comment,
                            final VEListener.VECallListener listener,
                            final int videoTailLength) {
        // concat runs on the single executor thread, so asynchronous concatenations never overlap,
        // and the listener is called on that thread.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int ret = concat(finalVideoPath, finalAudioPath, outputRotation, metaDate, comment, videoTailLength);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }


    @Override
    public int deleteFrag(int index) {
        LogUtils.logInfoWithPrefix(index, "deleteRecordedFrag... index: ", "TERecorder");
        // Negative indices return -100 without reaching the native recorder.
        if (index < 0) {
            VELogUtil.w("TERecorder", "deleteRecordedFrag... index less than zero!");
            return -100;
        }

        return mRecorder.deleteFrag(index);
    }

    @Override
    public void deleteLastFrag(VEListener.VECallListener listen) {
        // The listener is stored before the native asynchronous delete so the done event can
        // complete it; on immediate failure it is completed here and cleared. On success the proxy
        // drops its last fragment too.
        mDeleteLastFragCallback = listen;
        int ret = mRecorder.deleteLastFrag(true);
        synchronized (mFuncLock) {
            if (ret == 0 && mFuncProxy != null) {
                mFuncProxy.deleteLastFrag();
            }
        }
        if (ret != 0) {
            mDeleteLastFragCallback.onDone(ret);
            mDeleteLastFragCallback = null;
        }
    }

    @Override
    public ICameraCapture detachCameraCapture() {
        // Hands the capture back and forgets it; later camera calls on this recorder then log or
        // return early.
        ICameraCapture cameraCapture = mCameraCapture;
        mCameraCapture = null;
        return cameraCapture;
    }

    @Override
    public void disableRender(boolean flag) {
        // Only true detaches the display surface; false does nothing.
        if (flag) {
            changeSurface(null);
        }
    }

    @Override
    public void downExposureCompensation() {
        if (mCameraCapture == null) {
            return;
        }
        mCameraCapture.downExposureCompensation();
    }

    @Override
    public void enable34To916RatioForEffectRender(boolean isEnable) {
        LogUtils.logInfoFlag("enable34To916RatioForEffectRender : ", "TERecorder", isEnable);
        mRecorder.setBool("Enable34To916RatioForEffectRender", isEnable);
    }

    @Override
    public void enableAudio(boolean isEnable) {
        // The mic config ordinal goes to the native recorder as RecordMicConfig.
        mRecorderContext.micConfig = isEnable ? TERecorderContext.MicConfig.ENABLE : TERecorderContext.MicConfig.DISABLE;
        mRecorder.setInt("RecordMicConfig", mRecorderContext.micConfig.ordinal());
    }

    @Override
    public void enableAudioPlayGlitchMetrics(boolean isEnable) {
        // Starts a new glitch record holding the current time in duration; getAudioPlayGlitchInfo
        // later turns it into elapsed milliseconds.
        mGlitchInfo = new VEGlitchInfo();
        mGlitchInfo.duration = System.currentTimeMillis();
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("enableAudioGlitchMetrics", isEnable);
        mRecorder.setBundle("enableAudioGlitchMetrics", bundle);
    }

    /**
     * Ordinals compared against native record status values: 0 idle, 1 initialised, 2 running, 3
     * recording.
     */
    public enum RecordStatus {
        IDLE,
        INTED,
        RUNNING,
        RECORDING
    }

    @Override
    public long getPrePlayTimeStamp() {
        return mRecorder.getInt("PrePlayTimeStamp");
    }

    @Override
    public float getPreviewAvgRenderFps() {
        return mRecorder.getFloat("PreviewAvgRenderFps");
    }

    @Override
    public void enableAudioRecorder(boolean enable, Cert cert) {
        // Sets the mic config, then initialises capture when enabling or releases it with the
        // given cert when disabling; without a capture object only the config changes.
        enableAudio(enable);

        if (mVEAudioCapture != null) {
            if (enable) {
                initAudioCaptureInNeed();
            } else {
                mVEAudioCapture.release(cert);
            }
        }
    }

    @Override
    public void enableScan(boolean bEnable, long codeType) {
        mEffect.enableScan(bEnable, codeType);
    }

    @Override
    public void enableLensProcess(int lensFlag, boolean value) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("LensFlag", lensFlag);
        bundle.setBool("EnableLensProcess", value);

        mRecorder.setBundle("EnableLens", bundle);
    }

    @Override
    public void enablePreviewPureColorFakeFrame(boolean enable) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("camera_preview_pure_color_fake_frame", enable);
        mRecorder.setBundle("camera_preview_pure_color_fake_frame", bundle);
    }

    @Override
    public void enableFastCVProcess(int fastcvFlag, boolean value) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("FastCVFlag", fastcvFlag);
        bundle.setBool("EnableFastCVProcess", value);

        mRecorder.setBundle("EnableFastCV", bundle);
    }

    @Override
    public void enableBachScan(boolean bEnable, VEBachAlgorithmParam VEBachAlgorithmParam) {

        // Common fields go into every scan bundle; the algorithm type then adds its own: 12 object
        // scan, 11 QR code, 13 QR detect with a zoom region, 16 third-party QR detect. The
        // parameter is cast to the class matching its type.
        TEBundle bundle = TEBundle.obtain();

        bundle.setBool("EnableBachScan", bEnable);
        bundle.setString("algorithmConfig", VEBachAlgorithmParam.algorithmConfig);
        bundle.setInt("AlgorithmType", VEBachAlgorithmParam.getAlgorithmType());

        if (VEBachAlgorithmParam.getAlgorithmType() == 12) {
            VEBachObjectScanParam objScanParam = (VEBachObjectScanParam) VEBachAlgorithmParam;
            bundle.setInt("ScanType", objScanParam.scanType);
            bundle.setInt("ObjectDetectIntervalTimeMs", objScanParam.objectDetectIntervalTimeMs);
            bundle.setInt("MaxTrackNum", objScanParam.maxTrackNum);
            bundle.setInt("MaxObjectNum", objScanParam.maxObjectNum);
        } else if (VEBachAlgorithmParam.getAlgorithmType() == 11) {
            VEBachQRCodeParam VEBachQRCodeParam = (VEBachQRCodeParam) VEBachAlgorithmParam;
            bundle.setInt("FrameNum", VEBachQRCodeParam.scanFps);
            bundle.setLong("CodeType", VEBachQRCodeParam.getCodeType());
            bundle.setInt("scanBehavior", VEBachQRCodeParam.getScanBehavior().ordinal());
        } else if (VEBachAlgorithmParam.getAlgorithmType() == 13) {
            VEBachQRCodeDetectParam detectParam = (VEBachQRCodeDetectParam)VEBachAlgorithmParam;
            bundle.setInt("detectFrameRate", detectParam.detectFrameRate);
            bundle.setFloat("threshold", detectParam.threshold);
            bundle.setInt("notQRCodeTimeOut", detectParam.noQrCodeTimeOut);
            bundle.setFloat("needZoomFactorToFrameHeight", detectParam.needZoomFactorToFrameHeight);
            bundle.setFloat("maxFactorToFrameHeight", detectParam.maxFactorToFrameHeight);
            bundle.setBool("enableZoomBehavior", detectParam.enableZoomBehavior);
            bundle.setFloat("top", detectParam.top);
            bundle.setFloat("bottom", detectParam.bottom);
            bundle.setFloat("left", detectParam.left);
            bundle.setFloat("right", detectParam.right);
            bundle.setFloat("percent", detectParam.percent);
            bundle.setFloat("maxZoomFactor", detectParam.maxZoomFactor);
        } else if (VEBachAlgorithmParam.getAlgorithmType() == 16) {
            VEThirdQRCodeDetectParam detectParam = (VEThirdQRCodeDetectParam)VEBachAlgorithmParam;
            bundle.setBool("Enable", bEnable);
            bundle.setLong("CodeType", detectParam.codeType);
            bundle.setInt("detectFrameRate", detectParam.detectFrameRate);
        }

        mRecorder.setBundle("BachScan", bundle);
    }

    @Override
    public void enableSceneRecognition(boolean bEnable) {
        mEffect.enableSceneRecognition(bEnable);
    }

    @Override
    public void enableStickerRecognition(boolean bEnable) {
        mEffect.enableStickerRecognition(bEnable);
    }

    @Override
    public void enableSkeletonDetect(boolean bEnable) {
        mEffect.enableSkeletonDetect(bEnable);
    }

    @Override
    public void enableFaceBeautifyDetect(int flag) {
        mEffect.enableFaceBeautifyDetect(flag);
    }

    @Override
    public void enableFaceExtInfo(int flag) {
        mEffect.enableFaceExtInfo(flag);
    }

    @Override
    public void enableEffect(boolean bEnable) {
        mEffect.enableEffect(bEnable);
    }

    @Override
    @Deprecated
    public void enableEffectAmazing(boolean bEnable) {
        super.enableEffectAmazing(bEnable);
        mEffect.enableEffectAmazing(bEnable);
    }

    @Override
    public void enableWaterMark(boolean enableWaterMark) {
        super.enableWaterMark(enableWaterMark);
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("EnableWaterMark", enableWaterMark);

        mRecorder.setBundle("EnableWaterMark", bundle);
    }

    @Override
    public void enableRecordFlip(boolean enable) {
        // Only enabling sends X-mirror encode settings, and mVideoEncodeSettings itself is left
        // unchanged; false sends nothing.
        if (enable) {
            VEVideoEncodeSettings settings = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings)
                    .setMirrorMode(VEVideoEncodeSettings.VEVideoEncodeMirrorMode.X_MIRROR)
                    .build();
            mRecorder.changeVideoEncodeSettings(settings);
        }
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return mEffect.getEnigmaResult();
    }

    @Override
    public String getComposerNodePaths() {
        return mEffect.getComposerNodePaths();
    }

    @Override
    public float getComposerNodeValue(String nodePath, String key) {
        return mEffect.getComposerNodeValue(nodePath, key);
    }

    @Override
    public String getEffectETData(int detectType) {
        return mEffect.getETData(detectType);
    }

    @Override
    public float getFilterIntensity(String tag) {
        return mEffect.getFilterIntensity(tag);
    }

    @Override
    public void enablePictureTestMode(boolean bEnable, boolean amazingEngineFlag) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setBool("ModeoPictureTestFlag", bEnable);

        mRecorder.setBundle("enablePictureTestMode", bundle);
    }

    @Override
    public void enableFollowingShotWindowLoopPlayWhenRecord(boolean enable) {
        mRecorder.setBool("enableFollowingShotWindowLoopPlayWhenRecord", enable);
    }

    @Override
    public void enableRecordingMp4(boolean enable) {
        LogUtils.logInfoFlag("enableRecordingMp4... value is ", "TERecorder", enable);
        mRecorder.setBool("RecordingMp4", enable);
    }


    @Override
    public float[] getAECSuggestVolume() {
        // Always returns {0, 0}.
        float[] volume = new float[2];
        volume[0] = 0.0f;
        volume[1] = 0.0f;
        return volume;
    }

    @Override
    public VERecordPerformanceData getLastPerformanceData() {
        return mRecorder.getLastPerformanceData();
    }

    public void freezeAudioClock() {
        mRecorder.setBool("freezeAudioClock", true);
    }

    @Override
    public void enableFirstFrameBypassEffectFrame(boolean enable) {
        mRecorder.setBool("EnableFirstFrameBypassEffect", enable);
    }

    @Override
    public void forceVEPermanceRunOnceNow (Boolean bOnce) {
        mRecorder.forceVEPermanceRunOnceNow(bOnce);
    }

    @Override
    public long getEffectHandler() {
        return mEffect.getEffectHandler();
    }

    public VEEffect getEffectClient() {
        return mEffect;
    }

    /**
     * Current Camera Capture
     * @return ICameraCapture
     */
    @Override
    public ICameraCapture getCurrentCameraCapture(){
        return mCameraCapture;
    }

    public List<VECommonCallback> getCommonCallbacks(){
        List<VECommonCallback> callbacks;
        // A new list copied under the lock with the user callback appended last, so callers
        // iterate it without holding the lock.
        synchronized (mCommonCallbackLock) {
            callbacks = new ArrayList<>(mCommonCallbacks);
            if (mUserCommonCallback != null){
                callbacks.add(mUserCommonCallback);
            }
        }
        return callbacks;
    }
    
    @Override
    public void enableTimestampCallback(boolean enable){
        mRecorder.setBool("EnableTimestampCallback",enable);
    }

    @Override
    public int getBGMTrackIndex() {
        return mBGMTrackIndex;
    }

    @Override
    public VERecordMode getCurRecordMode() {
        // An active function proxy decides the mode, and a proxy of an unlisted kind reports
        // DEFAULT; only without a proxy is the stored mode returned.
        synchronized (mFuncLock) {
            if (mFuncProxy != null) {
                if (mFuncProxy instanceof TEReactProxy) {
                    return VERecordMode.REACTION;
                } else if (mFuncProxy instanceof TEDuetProxy) {
                    return VERecordMode.DUET;
                } else if (mFuncProxy instanceof TEVideoBGProxy) {
                    return VERecordMode.CUSTOM_VIDEO_BG;
                }
                return VERecordMode.DEFAULT;
            }
            return mVERecordMode;
        }
    }

    // Duet

    @Override
    public int getDuetAVTrackIndex(int track) {
        synchronized (mFuncLock) {
            // track 0 gives the duet proxy's video track and 1 its audio track; -1 without a duet
            // proxy or for other values.
            if (mFuncProxy != null
                    && mFuncProxy instanceof TEDuetProxy) {
                if (track == 0) {
                    return ((TEDuetProxy) mFuncProxy).vTrack;
                } else if (track == 1) {
                    return ((TEDuetProxy) mFuncProxy).aTrack;
                }
            }
        }

        return -1;
    }

    @Override
    @Deprecated
    public void enableDuetMicRecord(boolean enable) {
        enableAudio(enable);
    }

    @Override
    public String getDuetAudioPath() {
        return (VERecordMode.DUET == getCurRecordMode()) ? mVEDuetSettings.getDuetAudioPath() : null;
    }

    @Override
    public TECameraBase.ExposureCompensationInfo getCameraECInfo() {
        // Returns null without a capture or when the camera has no EC info; otherwise copies
        // exposure, step, max and min into a new object.
        if (mCameraCapture == null) {
            return null;
        }

        TECameraSettings.ExposureCompensationInfo tecameraInfo
                = mCameraCapture.getCameraECInfo();

        if (tecameraInfo != null) {
            TECameraBase.ExposureCompensationInfo teCameraBaseInfo = new TECameraBase.ExposureCompensationInfo();
            teCameraBaseInfo.exposure = tecameraInfo.exposure;
            teCameraBaseInfo.step = tecameraInfo.step;
            teCameraBaseInfo.max = tecameraInfo.max;
            teCameraBaseInfo.min = tecameraInfo.min;

            return teCameraBaseInfo;
        } else {
            return null;
        }
    }


    // Audio API

    @Override
    public VEAudioCaptureListener getAudioConsumer() {
        // Created on the first call and reused afterwards, so external audio can be pushed in even
        // without local capture.
        if (mAudioDataInterface == null) {
            mAudioDataInterface = new TEAudioDataInterface();
        }
        return mAudioDataInterface;
    }

    @Override
    public int getMicState() {
        // Without local capture the base-class mic state is reported.
        return mVEAudioCapture == null ? super.getMicState() : mVEAudioCapture.getMicState();
    }

    @Override
    public void enableSmartBeauty(boolean enable) {
        mEffect.enableSmartBeauty(mCamTrack, enable);
    }

    @Override
    public VEFrame getFrameByConfig(VERecorder.FrameConfig config) {
        // Only type 1 is served, by key from the effect; any other type returns null.
        if (config.type == 1) return mEffect.getFrameByKey(config.key);
        return null;
    }

    @Override
    public VEEffectFrameCostStatistics getEffectFrameCostStatistics() {
        return mEffect.getFrameCostStatistics();
    }

    @Override
    public VEEffectStickerLagInfo getEffectStickerLagInfo() {
        return mEffect.getStickerLagInfo();
    }

    @Override
    public int flush(int flush) {
        return mRecorder.setInt("flushMotionPhoto", flush);
    }

    @Override
    public long getEndFrameTime() {
        // With the render layer the native CurMediaTime is returned as is; otherwise it is divided
        // by 1000, e.g. 5000000 becomes 5000.
        if (mVEPreviewSettings.isEnableRenderLayer()){
            return mRecorder.getInt("CurMediaTime");
        } else {
            return mRecorder.getInt("CurMediaTime") / 1000;
        }
    }

    @Override
    public VERenderContext getCurVERenderContext() {
        // This render context is tread-level, so using default here
        EGLContext eglContext = EGL14.eglGetCurrentContext();
        return new VERenderContext.Builder()
                .setEnvType(VERenderContext.RenderEnvType.VE_RENDER_ENV_OPENGL)
                .setEGLContext(eglContext)
                .build();
    }

    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        if (mCameraCapture != null) {
            return mCameraCapture.getCameraFacing();
        } else {
            kotlin.ranges.a_2.r("No Camera capture to getCameraFacing");
            return null;
        }
    }

    @Override
    public VEGlitchInfo getAudioPlayGlitchInfo() {
        // Returns null until enableAudioPlayGlitchMetrics has run; the stored start time is
        // replaced by the elapsed milliseconds.
        if (mGlitchInfo == null) {
            VELogUtil.e("TERecorder", "can not get glitch info, please enable glitch metrics");
            return null;
        }
        long curTime = System.currentTimeMillis();
        mGlitchInfo.duration = curTime - mGlitchInfo.duration;
        return mGlitchInfo;
    }

    @Override
    public float getCameraFps(){
        return 0;
    }

    @Override
    public VECameraFrameTime getCameraFrameTime() {
        return mRecorder.getCameraFrameTime();
    }

    @Override
    public int getCurrentDuration() {
        return mRecorder.getInt("getCurrentDuration");
    }

    @Override
    public int exportResource(String resourceDir) {
        return mEffect.exportResource(resourceDir);
    }

    /**
     * 设置预览数据监听，设置多个参数和回调方法，进行截帧
     *
     * @param getFrameSettings 截帧设置
     */
    @Override
    public int getPreviewFrame(VEGetFrameSettings getFrameSettings) {
        // Resets the one-shot delay and texture options, prepares a direct bitmap for sync bitmap
        // requests, installs a native listener that reports timing and routes results, then
        // requests the frame; when only a token is wanted, the token is reported through the info
        // callback.
        mNeedDelay = false;
        mGetFrameWithTexture = false;
        mPathOfTexture = "";
        VEGetFrameSettings getFrameSettingsFinal;
        final long startGetFrameTime = System.currentTimeMillis();
        // 直接使用SDK截图得到的bitmap
        if (getFrameSettings.getGetBitmapFrameCallback() != null) {
            // Bitmap and frame callbacks are exclusive: with both set the call returns 0 without
            // requesting a frame.
            if (getFrameSettings.getGetFrameCallback() != null) {
                kotlin.ranges.a_2.k("can't set frame callback");
                return 0;
            }

            VESize targetSize = getFrameSettings.getTargetResolution();
            Bitmap bitmap = null;
            boolean sync = targetSize.isValid() && getFrameSettings.isSyncCapture();
            if (sync) {
                // With the photo-delay option in HD mode, a target wider than the native render
                // width is reduced to it keeping the aspect: 2160x3840 with render width 1080
                // becomes 1080x1920.
                if (getFrameSettings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.HD_GET_FRAME_MODE &&
                        LogUtils.getConfigValue("ve_enable_recorder_photo_delay_opt", false)) {
                    int renderSizeWidth = mRecorder.getInt("RenderSizeWidth");
                    if (renderSizeWidth > 0 && targetSize.width > renderSizeWidth) {
                        float aspectRatio = targetSize.width * 1.0f / targetSize.height;
                        targetSize.width = renderSizeWidth;
                        targetSize.height = (int) (targetSize.width / aspectRatio);
                        VELogUtil.i("TERecorder", "getProcessedFrame, final targetSize:" + targetSize);
                    }
                }
                // In sync mode the engine draws into this bitmap, so the callback receives it
                // without a pixel array.
                bitmap = Bitmap.createBitmap(targetSize.width, targetSize.height, Bitmap.Config.ARGB_8888);
            }

            getFrameSettingsFinal = new VEGetFrameSettings.Builder(getFrameSettings)
                        .setDirectBitmap(bitmap)
                    .setTargetResolution(targetSize)
                        .build();

        } else getFrameSettingsFinal = getFrameSettings;

        final VEGetFrameSettings finalSettings = getFrameSettingsFinal;
        NativeCallbacks.IGetFrameCallback callback = new NativeCallbacks.IGetFrameCallback() {
            @Override
            public void onResult(final int[] imageArr, final int width, final int height,
                                 final long timeStamp, boolean isDepth) {

                // Follow-shot frames are not timed; normal frames report to
                // te_record_shot_screen_time and other types to the HD key.
                if (getFrameSettings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.FOLLOW_SHOT_FRAME_MODE) {
                    TEMonitor.perfLong(0,
                            getFrameSettings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE ?
                                    "te_record_shot_screen_time" : "te_record_shot_hd_screen_time",
                            System.currentTimeMillis() - startGetFrameTime);
                }
                if (finalSettings.getGetBitmapFrameCallback() != null) {
                    boolean sync = finalSettings.isSyncCapture();
                    // An invalid size, or no pixels in asynchronous mode, is reported as a null
                    // bitmap.
                    if (width <= 0 || height <= 0 || (imageArr == null && !sync)) {
                        finalSettings.getGetBitmapFrameCallback().onResult(null, width, height);
                        VELogUtil.e("TERecorder", "getGetBitmapFrameCallback error: " +
                                "width: " + width + ", " +
                                "height: " + height + ", " +
                                "use sync capture: " + sync);
                        return;
                    }

                    Bitmap bitmap = sync ? finalSettings.getDirectBitmap() :
                            Bitmap.createBitmap(imageArr, width, height, Bitmap.Config.ARGB_8888);
                    VELogUtil.i("TERecorder", "getGetBitmapFrameCallback: width: " + width +
                            ", height: " + height + ", consume: " + (System.currentTimeMillis() - startGetFrameTime));
                    finalSettings.getGetBitmapFrameCallback().onResult(bitmap, width, height);
                }

                final VEGetFrameSettings.IGetFrameCallback getFrameCallback = finalSettings.getGetFrameCallback();
                if (getFrameCallback != null){
                    VELogUtil.i("TERecorder", "getGetFrameCallback: width: " + width +
                            ", height: " + height + ", consume: " + (System.currentTimeMillis() - startGetFrameTime));
                    // The frame callback gets the pixels twice, as an int array and wrapped in a
                    // VEFrame with the timestamp divided by 1000.
                    getFrameCallback.onResult(imageArr, width, height);

                    final VEFrame imageFrame = VEFrame.createIntArrayFrame(imageArr, width, height, 0,
                            timeStamp / 1000, VEFrame.ETEPixelFormat.TEPixFmt_Count);
                    getFrameCallback.onResult(imageFrame, 0);
                }

            }

            @Override
            public void onResult(final VEFrame vef, boolean getFrameResult) {

                if (getFrameSettings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.FOLLOW_SHOT_FRAME_MODE) {
                    TEMonitor.perfLong(0,
                            getFrameSettings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE ?
                                    "te_record_shot_screen_time" : "te_record_shot_hd_screen_time",
                            System.currentTimeMillis() - startGetFrameTime);
                }

                VEGetFrameSettings.IGetFrameCallback getFrameCallback = finalSettings.getGetFrameCallback();
                if (getFrameCallback != null) {
                    VELogUtil.i("TERecorder", "getGetFrameCallback: consume: " + (System.currentTimeMillis() - startGetFrameTime));
                    getFrameCallback.onResult(vef, 0);
                }
            }
        };

        // 监听切换，设置新监听
        mCallbackClient.setGetFrameListener(callback);

        // The native listener set just before replaces any previous one, so only the newest
        // request's callback receives results.
        int ret = _getPreviewFrame(getFrameSettingsFinal);
        if (getFrameSettingsFinal.isOnlyRequestFrameToken()) {
            VEGetFrameSettings.IGetFrameOnInfoCallback getFrameOnInfoCallback = getFrameSettingsFinal.getGetFrameOnInfoCallback();
            if (getFrameOnInfoCallback != null) {
                HashMap<String, String> info = new HashMap<>();
                info.put("token", getFrameSettingsFinal.getRequestFrameToken());
                getFrameOnInfoCallback.onInfo(info);
            }
        }
        return ret;
    }

    @Override
    public int getLastRecordFrameNum() {
        return mCountOfLastFragFrames;
    }

    @Override
    public VEDisplaySettings getDisplaySettings() {
        return mDisplaySettings;
    }

    @Override
    public int getPreviewFrameWithOrigin(VEGetFrameSettings settings) {
        // Sends two requests on one native listener: first an effect-free, off-screen origin frame
        // at the origin resolution, then a full-effect on-screen frame marked with origin. A
        // failure of the first returns its code without sending the second.
        mNeedDelay = false;
        mGetFrameWithTexture = false;
        mPathOfTexture = "";
        long startGetFrameTime = System.currentTimeMillis();
        VEGetFrameSettings.VEMirrorMode mirrorMode = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;

        // Mirror ordinals of the recorder and of the get-frame settings are compared directly, so
        // 1 maps to X and 2 to Y.
        if (mMirrorMode != VEGetFrameSettings.VEMirrorMode.NO_MIRROR.ordinal()) {
            if (mMirrorMode == VEGetFrameSettings.VEMirrorMode.X_MIRROR.ordinal()) {
                mirrorMode = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
            } else if (mMirrorMode == VEGetFrameSettings.VEMirrorMode.Y_MIRROR.ordinal()) {
                mirrorMode = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
            }
        }

        Bitmap directBitmap = null;
        if (settings.getGetBitmapFrameCallback() != null) {
            if (settings.getGetFrameCallback() != null) {
                kotlin.ranges.a_2.k("can't set frame callback");
                return 0;
            }
            VESize size = settings.getTargetResolution();
            if (size.isValid() && settings.isSyncCapture()) {
                directBitmap = Bitmap.createBitmap(
                        size.width,
                        size.height,
                        Bitmap.Config.ARGB_8888);
            }
        }
        VEGetFrameSettings originSetting = new VEGetFrameSettings.Builder()
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                .setDrawToScreen(false)
                .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(settings.getOriginFrameTargetResolution())
                .setTwoFrameOpt(settings.getUseTwoFrameOpt())
                .setMirrorMode(mirrorMode)
                .build();

        NativeCallbacks.IGetFrameCallback getFrameCallback = new NativeCallbacks.IGetFrameCallback() {
            @Override
            public void onResult(int[] data, int width, int height, long timestamp, boolean contentHasEffect) {

                if (settings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.FOLLOW_SHOT_FRAME_MODE) {
                    TEMonitor.perfLong(0,
                            (settings.getGetFrameType() == VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                                    ? "te_record_shot_screen_time" : "te_record_shot_hd_screen_time",
                            System.currentTimeMillis() - startGetFrameTime);
                }

                //effect渲染之前的数据通过VEGetOriginFrameCallback回调
                if (!contentHasEffect) {
                    // The listener tells the two results apart by contentHasEffect: effect-free
                    // frames go to the origin callback as RGBA8 frames.
                    VELogUtil.d("TERecorder", "origin FrameCallback: width: " + width + ", height: " + height);
                    if (settings.getGetOriginFrameCallback() != null) {
                        VEFrame frame;
                        if (data == null) {
                            //data为空，没有回调帧数据
                            //这时候回调错误码给上层，上层需要自己处理
                            VELogUtil.d("TERecorder", "getOriginFrameCallback: data is null");
                            settings.getGetOriginFrameCallback().onResult(null, -1);
                            return;
                        }
                        frame = VEFrame.createIntArrayFrame(data, width, height, 0, timestamp / 1000,
                                VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                        settings.getGetOriginFrameCallback().onResult(frame, 0);
                    }
                } else {
                    VELogUtil.d("TERecorder", "effect FrameCallback: width: " + width + ", height: " + height);
                    if (settings.getGetBitmapFrameCallback() != null) {
                        Bitmap bmp = null;
                        boolean syncCapture = settings.isSyncCapture();
                        if (width <= 0 || height <= 0 || (data == null && !syncCapture)) {
                            //data为空，没有回调帧数据
                            //这时候回调错误码给上层，上层需要自己处理
                            settings.getGetBitmapFrameCallback().onResult(null, width, height);
                            VELogUtil.e("TERecorder", "getGetBitmapFrameCallback error: width: " + width + ", height: " + height + ", use sync capture: " + syncCapture);
                            return;
                        }
                        if (syncCapture) {
                            bmp = settings.getDirectBitmap();
                        } else {
                            bmp = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                        }
                        VELogUtil.i("TERecorder", "getBitmapFrameCallback...");
                        settings.getGetBitmapFrameCallback().onResult(bmp, width, height);
                    }

                    if (settings.getGetFrameCallback() != null) {
                        VEFrame frame;
                        if (data == null) {
                            //data为空，没有回调帧数据
                            //这时候回调错误码给上层，上层需要自己处理
                            VELogUtil.d("TERecorder", "mRenderFrameCallback: data is null");
                            // With no pixels the frame callback gets both null forms, the array
                            // form and the frame form with -1.
                            settings.getGetFrameCallback().onResult(null, width, height);
                            settings.getGetFrameCallback().onResult(null, -1);
                            return;
                        }
                        settings.getGetFrameCallback().onResult(data, width, height);
                        //临时制作一个VEFrame回调给上层
                        frame = VEFrame.createIntArrayFrame(data, width, height, 0, 0,
                                VEFrame.ETEPixelFormat.TEPixFmt_Count);
                        settings.getGetFrameCallback().onResult(frame, 0);
                    }
                }
            }
        };
        mCallbackClient.setGetFrameListener(getFrameCallback);
        int res = _getPreviewFrame(originSetting);
        if (res != 0) {
            return res;
        }
        VEGetFrameSettings renderSetting = new VEGetFrameSettings.Builder()
                .setGetFrameType(settings.getGetFrameType())
                .setDrawToScreen(true)
                .setTwoFrameOpt(settings.getUseTwoFrameOpt())
                .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(settings.getTargetResolution())
                .setMirrorMode(mirrorMode)
                .setNeedProcessAsCameraFrame(false)
                .setWithOrigin(true)
                .setDirectBitmap(directBitmap)
                .build();

        res = _getPreviewFrame(renderSetting);
        return res;
    }

    @Override
    public int[] getPreviewRenderRect() {
        // Only in binding-view mode with a known surface. 9:16 and full use the whole surface.
        // Returns {left, top, width, height}.
        if (!mIsBindingViewMode) {
            return null;
        }
        if (!mSurfaceSize.isValid()) {
            return null;
        }
        int left = 0;
        int top = 0;
        int width = mSurfaceSize.width;
        int height = mSurfaceSize.height;
        int translateY = 0;
        //1:1
        if (mRadioMode == VEPreviewRadio.RADIO_1_1.ordinal() || mRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            // 1:1 and round use a square of the surface width, centred and raised by translateY.
            // Example: surface 1080x2340, padding 0.2 and offset 0.125 give translateY 0.075*1440
            // = 108 and top (2340-1080)/2 - 108 = 522.
            height = mSurfaceSize.width;
            translateY = (int) ((mViewportPaddingBottomInRadio34 - mPaddingBottomInRatio34Offset) * (height * 4f / 3f));
            top = (mSurfaceSize.height - height) / 2 - translateY;
        }
        VELogUtil.i("TERecorder", "getPreviewRenderRect, surface size: " + mSurfaceSize + ", ratio mode: " + mRadioMode
                + ", translateY: " + translateY);
        return new int[]{left, top, width, height};
    }

    @Override
    public long getRealSegmentFrameTimeUS() {
        return mRecorder.getInt("RealSegmentFrameTime");
    }

    /**
     * 返回当前一段的平均渲染帧率.
     */
    @Override
    public float getRecordAvgRenderFps() {
        return mRecorder.getFloat("RecordAvgRenderFps");
    }

    @Override
    public String getReactAudioPath() {
        if (VERecordMode.REACTION == getCurRecordMode()) {
            return mVEReactSettings.getReactAudioPath();
        }
        return null;
    }

    /***************************************************
     *****************反应模式专用参数******************
     ****************************************************/

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        VELogUtil.i("TERecorder", "getReactRegionInRecordVideoPixel");
        // The reaction region helpers return the whole encode resolution or zeros and keep no
        // reaction layout state.
        return new int[]{0, 0, mVideoEncodeSettings.getVideoRes().width, mVideoEncodeSettings.getVideoRes().height};
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        VELogUtil.i("TERecorder", "getReactRegionInViewPixel");
        return new int[]{0, 0, mVideoEncodeSettings.getVideoRes().width, mVideoEncodeSettings.getVideoRes().height};
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        VELogUtil.i("TERecorder", "getReactionPosMarginInViewPixel");
        return new int[]{0, 0, 0, 0};
    }

    @Override
    public float getReactionWindowRotation() {
        VELogUtil.i("TERecorder", "getReactionWindowRotation");
        return 0f;
    }

    @Override
    public String[] getRecordedVideoPaths(){
        return mRecorder.getStringArray("VideoPaths");
    }

    @Override
    public int getRecordCount() {
        // Also caches the native clip count in the base-class recordCount field.
        recordCount = mRecorder.getInt("ClipCount");
        return recordCount;
    }

    @Override
    public String getResourceMultiViewTag(String path) {
        return mEffect.getResourceMultiViewTag(path);
    }

    @Override
    public int getRecordStatus() {
        // -1 when the native recorder is not valid; otherwise the native value, comparable with
        // RecordStatus ordinals.
        if (!mRecorder.isValid()) {
            VELogUtil.e("TERecorder", "getRecordStatus failed");
            return -1;
        }
        return mRecorder.getInt("RecordStatus");
    }

    @Override
    public long getSegmentAudioPlayBackTimestamp() {
        return mRecorder.getInt("PlayBackTimeStamp");
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mRecorder.getInt("SegmentFrameTime");
    }

    @Override
    public long getSegmentAudioUS() {
        return getSegmentFrameTimeUS();
    }

    /*********************K歌专用*******************************/

    @Override
    public VEAudioCaptureSettings getSuggestionSettingsForKaraoke() {
        VELogUtil.i("TERecorder", "getSuggestionSettingsForKaraoke");
        // Only in attached-audio mode: builds and stores low-latency capture settings, with system
        // karaoke when the config switch and ear-back allow; otherwise returns null.
        if (mAttachAudioFromOther) {
            VELogUtil.i("TERecorder", "get suggestion settings for karaoke");
            boolean enableSysKaraoke = VEConfigCenter.getInstance().getValue("ve_enable_sys_karaoke", false);
            mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder()
                    .setAudioDataStore(1)
                    .setAudioCaptureLowLatency(true)
                    .enableSysKaraoke(enableSysKaraoke && mEnableEarBack)
                    .build();
            return mVEAudioCaptureSettings;
        } else {
            VELogUtil.e("TERecorder", "get suggestion settings for karaoke error, current is old audio capture");
        }
        return null;
    }



    public TERecorderInterface getRecorderInterface()
    {
        return mRecorder;
    }


    @Override
    public ITEVideoController getVideoController() {
        TEFuncProxy videoControlTEProxy = null;
        // The proxy is read under the lock but wrapped outside it; any proxy that is not a
        // controller yields an empty controller.
        synchronized (mFuncLock) {
            if (mFuncProxy instanceof ITEVideoController) {
                videoControlTEProxy = mFuncProxy;
            }
        }
        if (videoControlTEProxy != null) {
            return new VETitanVideoController((ITEVideoController) videoControlTEProxy);
        } else {
            return new VEEmptyVideoController();
        }
    }

    @Override
    public int init(final ICameraCapture cameraCapture,
                    VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings,
                    VEPreviewSettings veUiSettings,
                    String recordDirPath,
                    String detectModelsDir,
                    boolean arcoreSupported) {
        // Attaching first lets binding-view waiters proceed. Preview options are copied into the
        // recorder context, the resolution alignment is picked from config, all settings are
        // stored, monitor stats are reset and the native recorder is initialised last through
        // initInternalRecorder.
        attachCameraCapture(cameraCapture);
        mCameraSettings = cameraCapture == null ? null : cameraCapture.getCameraSettings();
        // Surface-frame output is downgraded to plain surface output for any camera type other
        // than TYPE1.
        if (mCameraSettings != null && mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
            if (mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
            }
        }
        // The segment directory always ends with a separator after this.
        mRecorderContext.recordDirPath = recordDirPath + File.separator;
        // Outside binding-view mode display settings start from the preview render size; in
        // binding-view mode they come from setPreviewRatio or surfaceChanged.
        if (!mIsBindingViewMode) {
            mDisplaySettings = new VEDisplaySettings.Builder()
                    .setRenderSize(veUiSettings.getRenderSize())
                    .build();
        }

        mRecorderContext.recordContentType = veUiSettings.getRecordContentType();
        mRecorderContext.enableDynamicRecordContentType = veUiSettings.isEnableDynamicRecordContentType();

        mRecorderContext.mEnableHDR10BitRecordType = veUiSettings.mEnableHDR10BitRecordType;
        mRecorderContext.mHDR10BitDynamicRangeProfile = veUiSettings.mHDR10BitDynamicRangeProfile;

        mRecorderContext.needPostProcess = veUiSettings.needPostProcess();
        mRecorderContext.videoPathQueue = new LinkedList<>();
        mRecorderContext.audioPathQueue = new LinkedList<>();
        mRecorderContext.enableRecordEffectContentHighSpeed = veUiSettings.isRecordEffectContentHighSpeed();
        mRecorderContext.enable2DEngineEffect = veUiSettings.isEnable2DEngineEffect();
        mRecorderContext.enableEffectAmazingEngine = veUiSettings.isEnableEffectAmazingEngine();
        mRecorderContext.enableFollowShotIndependentThread = veUiSettings.isFollowShotIndependentThread();
        mRecorderContext.setVideoDecodeUseSetMultiTrackStatus = veUiSettings.isVideoDecodeUseSetMultiTrackStatus();
        mRecorderContext.hwDecodeConfig = veUiSettings.getHwDecodeConfig();
        mRecorderContext.enableTitanAudioOpt = veUiSettings.isEnableTitanAudioOpt();
        mRecorderContext.enablePlayAVSyncOpt = veUiSettings.isEnablePlayAVSyncOpt();
        boolean isEnableTitanAudioGraphRefactor = VEConfigCenter.getInstance().getValue("ve_enable_titan_audio_graph_refactor", false);
        boolean isEnableLuAudioGraphRefactor = VEConfigCenter.getInstance().getValue("ve_enable_lv_audio_graph_refactor", false);
        // Either audio graph refactor switch turns the refactor on.
        mRecorderContext.enableAudioGraphRefactor = isEnableTitanAudioGraphRefactor || isEnableLuAudioGraphRefactor;
        VELogUtil.i("TERecorder", "enableAudioGraphRefactor: " + mRecorderContext.enableAudioGraphRefactor);
        VEConfigCenter.getInstance().updateConfigToNative("ve_enable_recorder_photo_delay_opt");
        mRecorderContext.enableReleaseGPUResource = VEConfigCenter.getInstance().getValue("ve_titan_release_gpu_resource", false);
        mRecorderContext.enableAudioDecodeTimeOpt = veUiSettings.getAudioDecodeTimeOpt();

        // When the align4 config exists, its boolean picks 4- or 16-pixel resolution alignment;
        // HDR 10-bit encodes keep their encode standard through the rebuild.
        VEConfigCenter.ValuePkt valuePkt = VEConfigCenter.getInstance().getValue("ve_enable_render_encode_resolution_align4");
        if (valuePkt != null && valuePkt.getValue() != null) {
            VEVideoEncodeSettings.ENCODE_STANDARD encodeStandard = VEVideoEncodeSettings.ENCODE_STANDARD.values()[videoEncodeSettings.getEncodeStandard()];
            VEVideoEncodeSettings.Builder builder = new VEVideoEncodeSettings
                    .Builder(1, videoEncodeSettings)
                    .setResolutionAlignment((boolean) valuePkt.getValue() ? 4 : 16);
            if (videoEncodeSettings.isEnableHdr10BitEncode()) {
                builder.setEncodeStandard(encodeStandard);
            }
            mVideoEncodeSettings = builder.build();
        } else {
            mVideoEncodeSettings = videoEncodeSettings;
        }
        mAudioEncodeSettings = audioEncodeSettings;
        mVEPreviewSettings = veUiSettings;
        mDetectModelsDir = detectModelsDir;
        mIsARCoreSupported = arcoreSupported;
        mRecordAudioOpt = VEConfigCenter.getInstance().getValue("ve_record_audio_opt", false);

        TEMonitor.clearWithType(0);
        TEMonitor.initStats(0);
        TEMonitor.perfLong(0, "te_titan_engine", 1);
        return initInternalRecorder();
    }

    @Override
    public void initDuet(VEDuetSettings duetSettings) {
        // Duet mode is set only before init; the single audio track focus, removal of a non-duet
        // proxy and disabling of the first-frame optimisation always happen. The duet proxy itself
        // is created later by the preview start or changeRecordMode.
        mVEDuetSettings = duetSettings;
        if (mRecorderContext.curRecordStatus == 0) {
            mVERecordMode = VERecordMode.DUET;
        }
        mRecorder.setBool("FocusSingleAudioTrack", true);
        synchronized (mFuncLock) {
            if (mFuncProxy != null && !(mFuncProxy instanceof TEDuetProxy)) {
                mFuncProxy.onDestroy();
                mFuncProxy = null;
            }
            setCameraFirstFrameOptimize(false);
        }
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {
        mEffect.initFaceBeautifyDetectExtParam(param);
    }

    @Override
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {
        mEffect.initFaceBeautyDetectExtParam(param);
    }

    @Override
    public void initFaceDetectExtParam(VEFaceDetectExtParam faceDetectExtParam) {
        mEffect.initFaceDetectExtParam(faceDetectExtParam);
    }

    @Override
    public int initFollowingShotWindow(String originFilePath, long trimIn, long trimOut) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setString("FollowingShotFilePath", originFilePath);
        bundle.setLong("FollowingShotTrimIn", trimIn);
        bundle.setLong("FollowingShotTrimOut", trimOut);
        return mRecorder.setBundle("initFollowingShotWindow", bundle);
    }

    @Override
    public void handleEffectAudio(boolean mute, long currentGap) {
        mEffect.handleEffectAudio(mute, currentGap);
    }

    @Override
    public void handleEffectAudioPlay(boolean play) {
        mEffect.handleEffectAudioPlay(play);
    }

    @Override
    public IVERecModelControl getRecorderModelControl() {
        IVERecorderBusiness recorderBusiness = _getRecorderBusiness();
        if (recorderBusiness == null) {
            return null;
        }
        return recorderBusiness.getModelControl();
    }

    @Override
    public IVERecPlayControl getRecorderPrePlayControl() {
        IVERecorderBusiness recorderBusiness = _getRecorderBusiness();
        if (recorderBusiness == null) {
            return null;
        }
        return recorderBusiness.getPlayControl();
    }

    @Override
    public VERecordDraft getRecordDraft() {
        VERecordDraft recordDraft = null;

        // Builds a draft from the native video and audio clip lists; no clips at all returns null.
        TEBundle videoBundle = TEBundle.obtain();
        mRecorder.getBundle("GetVideoClips", videoBundle);
        long videoCount = videoBundle.getLong("Count");
        if (videoCount > 0) {
            recordDraft = new VERecordDraft();
            int[] durations = videoBundle.getIntArray("Durations");
            String[] paths = videoBundle.getStringArray("Paths");
            recordDraft.videoPaths = Arrays.asList(paths);
            recordDraft.durations = new LinkedList<>();
            for (int duration : durations) {
                recordDraft.durations.add(duration);
                VELogUtil.i("TERecorder", "getRecordDraft: video duration = " + duration);
            }
            VELogUtil.i("TERecorder", "getRecordDraft: videoPaths = " + recordDraft.videoPaths.toString());
        }

        TEBundle audioBundle = TEBundle.obtain();
        mRecorder.getBundle("GetAudioClips", audioBundle);
        long audioCount = audioBundle.getLong("Count");
        if (audioCount > 0) {
            // Differing non-zero clip counts return the video-only draft without audio paths.
            if (videoCount > 0 && audioCount != videoCount) {
                VELogUtil.w("TERecorder", "invalid count: audio count = " + audioCount + ", video count = " + videoCount);
                return recordDraft;
            }
            // Durations come from the video clips, or from the audio clips when there is no video.
            if (recordDraft == null) {
                recordDraft = new VERecordDraft();
                recordDraft.durations = new LinkedList<>();
                int[] durations = audioBundle.getIntArray("Durations");
                for (int duration : durations) {
                    recordDraft.durations.add(duration);
                    VELogUtil.i("TERecorder", "getRecordDraft: audio duration = " + duration);
                }
            }
            String[] paths = audioBundle.getStringArray("Paths");
            recordDraft.audioPaths = Arrays.asList(paths);
            VELogUtil.i("TERecorder", "getRecordDraft: audioPaths = " + recordDraft.audioPaths.toString());
        }
        audioBundle.recycle();
        videoBundle.recycle();

        return recordDraft;
    }

    @Override
    public void pauseEffectAudio(boolean tagBypass) {
        this.mEffect.pauseEffectAudio(tagBypass);
    }

    @Override
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {
        this.mEffect.initHDRNetDetectExtParam(param);
    }

    @Override
    public void initHandDetectExtParam(VEHandDetectExtParam initParam) {
        this.mEffect.initHandDetectExtParam(initParam);
    }

    @Override
    public void initReact(VEReactSettings settings) {
        super.initReact(settings);
        setCameraFirstFrameOptimize(false);
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gesture) {
        return this.mEffect.isGestureRegistered(gesture);
    }

    @Override
    public boolean isSupportedExposureCompensation() {
        ICameraCapture iCameraCapture = this.mCameraCapture;
        return iCameraCapture != null && iCameraCapture.isSupportedExposureCompensation();
    }

    @Override
    public int loadDraft(VERecordDraft draft) {
        // Invalid drafts return -100. Video clips fill track 0 and audio clips track 1, each
        // trimmed from 0 to its duration at speed 1.0.
        if (!draft.isValid()) {
            VELogUtil.i("TERecorder", "invalid draft.");
            return -100;
        }
        VELogUtil.i("TERecorder", "loadDraft...");
        TEBundle bundle = TEBundle.obtain();
        int[] trimIn = new int[draft.durations.size()];
        int[] trimOut = new int[draft.durations.size()];
        double[] speed = new double[draft.durations.size()];
        for (int i = 0; i < draft.durations.size(); i++) {
            trimIn[i] = 0;
            trimOut[i] = draft.durations.get(i).intValue();
            speed[i] = 1.0d;
        }
        String[] sourcePaths = new String[draft.videoPaths.size()];
        draft.videoPaths.toArray(sourcePaths);
        String[] audioPaths = new String[draft.audioPaths.size()];
        draft.audioPaths.toArray(audioPaths);
        bundle.setStringArray("Paths", sourcePaths);
        bundle.setIntArray("TrimIns", trimIn);
        bundle.setIntArray("TrimOuts", trimOut);
        bundle.setDoubleArray("Speeds", speed);
        bundle.setInt("TrackType", 0);
        this.mRecorder.setBundle("FillRecordedClips", bundle);
        // The same bundle is reused for the audio call, with every field overwritten before
        // sending.
        bundle.setIntArray("TrimIns", trimIn);
        bundle.setIntArray("TrimOuts", trimOut);
        bundle.setStringArray("Paths", audioPaths);
        bundle.setDoubleArray("Speeds", speed);
        bundle.setInt("TrackType", 1);
        this.mRecorder.setBundle("FillRecordedClips", bundle);
        return 0;
    }

    @Override
    public void notifyFollowShotSurfaceChanged(Surface mSurface, int width, int height, boolean isSoftEncode) {
        this.mRecorder.notifyFollowShotSurfaceChanged(mSurface, width, height, isSoftEncode);
    }

    @Override
    public void notifySurfaceChanged(int width, int height, int flag, boolean isSoftEncode) {
        this.mRecorder.notifySurfaceChanged(width, height, flag, isSoftEncode);
    }

    @Override
    public void onCameraPreviewSizeChanged(int previewWidth, int previewHeight) {
        VESize vESize = this.mRecorderContext.renderSize;
        int renderWidth = vESize.width;
        int renderHeight = vESize.height;
        TELogUtils.d("TERecorder", FileExistenceChecker.pairBuilder(previewWidth, previewHeight, "[onCameraPreviewSizeChanged], previewW = ", ", previewH = ", ", renderW = ").append(renderWidth).append(", renderH = ").append(renderHeight).toString());
        // Shrink the render size to the smaller preview, keeping the render aspect ratio.
        if (previewWidth < renderHeight && previewHeight < renderWidth) {
            // Shrinks the render size when both preview sides are smaller than the crossed render
            // sides. Example: render 1080x1920, preview 1280x720: 1280 < 1920 and 720 < 1080, so
            // width becomes 720 aligned to 4 and height 1920/1080*720 = 1280, giving 720x1280.
            int changeWidth = TEUtils.getNAlign(previewHeight, 4, true);
            int changeHeight = TEUtils.getNAlign((int) (renderHeight * 1.0f / renderWidth * changeWidth), 4, true);
            TELogUtils.d("TERecorder", "[onCameraPreviewSizeChanged], will change render size, newRenderW = " + changeWidth + ", newRenderH " + changeHeight);
            changeRenderSize(new VESize(changeWidth, changeHeight));
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: face-focus callback, both camera clients, model control, native recorder
        // under the context lock, business layer, listeners, effect, audio capture and data
        // interface, lens and scan listeners, then the base class.
        removeFaceInfoCallback(this.mFocusFaceInfoCallback);
        this.mFocusFaceInfoCallback = null;
        this.mCameraClient.destroy();
        this.mSecondaryCameraClient.destroy();
        if (this.mRecorderBusiness != null && getRecorderModelControl() != null) {
            getRecorderModelControl().disable();
        }
        releaseInternalRecorder();
        IVERecorderBusiness iVERecorderBusiness = this.mRecorderBusiness;
        if (iVERecorderBusiness != null) {
            iVERecorderBusiness.release();
        }
        this.mErrorMsgListener = null;
        this.mUserCommonCallback = null;
        this.mInfoMsgListener = null;
        this.mStopRecordCallback = null;
        VEEffect vEEffect = this.mEffect;
        if (vEEffect != null) {
            vEEffect.destroy();
        }
        VEAudioCapture vEAudioCapture = this.mVEAudioCapture;
        if (vEAudioCapture != null) {
            vEAudioCapture.clean();
        }
        TEAudioDataInterface tEAudioDataInterface = this.mAudioDataInterface;
        if (tEAudioDataInterface != null) {
            tEAudioDataInterface.release();
        }
        TECallbackClient tECallbackClient = this.mCallbackClient;
        if (tECallbackClient != null) {
            tECallbackClient.setLensCallback(null);
        }
        IVERecordScanControl iVERecordScanControl = this.recordScanControl;
        if (iVERecordScanControl != null) {
            iVERecordScanControl.setScanListener(null);
        }
        super.onDestroy();
        TEMonitor.reportWithType(0);
    }

    @Override
    public void onPause() {
    }

    @Override
    public int pausePlayTrack(int index, int type) {
        // Status 1 pauses the track; startPlayTrack sends 0 and seekTrack 2, matching TrackStatus.
        return this.mRecorder.setPlayTrackStatus(index, type, 1, -1L, false);
    }

    @Override
    public int pausePrePlay() {
        return this.mRecorder.pausePrePlay();
    }

    @Override
    public int pauseRender() {
        // Only active with the GPU release config on; otherwise success is returned without
        // pausing.
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            return 0;
        }
        return this.mRecorder.pauseRender();
    }

    @Override
    public void pauseRenderAsync(VEListener.VECallListener pauseRenderCallback) {
        // With the config off the listener completes at once with 0; otherwise it is stored for
        // the pause-render event and completed here only when the native call fails.
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            if (pauseRenderCallback != null) {
                pauseRenderCallback.onDone(0);
                return;
            }
            return;
        }
        this.mPauseRenderCallback = pauseRenderCallback;
        int pauseRet = this.mRecorder.pauseRender();
        if (pauseRet != 0 && pauseRenderCallback != null) {
            pauseRenderCallback.onDone(pauseRet);
        }
    }

    @Override
    public boolean posInReactionRegion(int x, int y) {
        VELogUtil.i("TERecorder", "posInReactionRegion");
        return false;
    }

    @Override
    public void preSurfaceCreated() {
    }

    @Override
    public void preventTextureRender(boolean preventTextureRender) {
        TECamera tECamera = this.mCameraClient;
        if (tECamera != null) {
            tECamera.preventTextureRender(preventTextureRender);
        }
    }

    @Override
    public boolean previewDuetVideo() {
        return false;
    }

    @Override
    public int processTouchEvent(float x, float y) {
        return this.mEffect.processGestureEvent(VEGesture.createTouchEvent(x, y));
    }

    @Override
    public float queryShaderStep() {
        ICameraCapture iCameraCapture = this.mCameraCapture;
        if (iCameraCapture == null) {
            return 0.0f;
        }
        return iCameraCapture.queryShaderZoomAbility();
    }

    @Override
    public int queryZoomAbility() {
        ICameraCapture iCameraCapture = this.mCameraCapture;
        if (iCameraCapture == null) {
            return -1;
        }
        return iCameraCapture.queryZoomAbility();
    }

    @Override
    public void recoverCherEffect(VECherEffectParam param) {
        this.mEffect.recoverCherEffect(param);
    }

    @Override
    public int refreshMotionPhoto() {
        return this.mRecorder.setBool("refreshMotionPhoto", true);
    }

    @Override
    public void regEffectAlgorithmCallback(VERecorder.VEEffectAlgorithmCallback cb) {
        this.mEffect.regEffectAlgorithmCallback(cb);
    }

    @Override
    public void regFaceInfoCallback(VERecorder.VEFaceInfoCallback cb) {
        super.regFaceInfoCallback(cb);
        this.mEffect.regFaceInfoCallback(cb);
    }

    @Override
    public void regSkeletonDetectCallback(VERecorder.VESkeletonDetectCallback cb) {
        super.regSkeletonDetectCallback(cb);
        this.mEffect.regSkeletonDetectCallback(cb);
    }

    @Override
    public void regSmartBeautyCallback(VERecorder.VESmartBeautyCallback cb) {
        super.regSmartBeautyCallback(cb);
        this.mEffect.regSmartBeautyCallback(cb);
    }

    @Override
    public void releaseGPUResources() {
        this.mRecorder.releaseGPUResources(false);
    }

    @Override
    public void releaseGPUResourcesAsync(VEListener.VECallListener releaseGPUCallback) {
        // Stored for the GPU release event and completed here only when the native call fails at
        // once.
        this.mReleaseGPUCallback = releaseGPUCallback;
        int releaseRet = this.mRecorder.releaseGPUResources(true);
        if (releaseRet != 0) {
            releaseGPUCallback.onDone(releaseRet);
        }
    }

    @Override
    public int reloadComposerNodes(String[] path, int order) {
        return this.mEffect.reloadComposerNodes(path, order);
    }

    @Override
    public void removeCommonCallback(VECommonCallback commonCallback) {
        StringBuilder stringBuilder = new StringBuilder("removeCommonCallback: ");
        LogUtils.logVeInfoValue(commonCallback != null ? commonCallback.hashCode() : 0, "TERecorder", stringBuilder);
        // Removing a callback that is not registered changes nothing; the user callback is
        // unaffected.
        synchronized (this.mCommonCallbackLock) {
            this.mCommonCallbacks.remove(commonCallback);
        }
    }

    @Override
    public int removeComposerNodes(String[] path, int order) {
        return this.mEffect.removeComposerNodes(path, order);
    }

    @Override
    public void removeFaceInfoCallback(VERecorder.VEFaceInfoCallback cb) {
        super.removeFaceInfoCallback(cb);
        this.mEffect.removeFaceInfoCallback(cb);
    }

    @Override
    public void removeLandMarkDetectListener(VELandMarkDetectListener listener) {
        this.mEffect.removeLandMarkDetectListener(listener);
    }

    public int removeTrack(int type, int id, boolean needUpdateTimeline) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("TrackIndex", id);
        bundle.setInt("TrackType", type);
        bundle.setBool("UpdateTimeline", needUpdateTimeline);
        return this.mRecorder.setBundle("RemoveTrack", bundle);
    }

    @Override
    public void renderFrame(VEFrame veFrame, final VEGetFrameSettings bundle) {
        // Queues a timing entry, installs a native listener that reports render cost and forwards
        // pixels, then converts the frame into a TECameraFrameSetting: RGBA int-array and bitmap
        // frames are copied as ARGB bytes, byte-buffer image frames are passed with format 3 for
        // source format -3 and 17 otherwise, and YUV420 is split into three planes.
        final int cameraFacing = veFrame.isFromFrontCamera() ? 1 : 0;
        this.mRenderFrameTimeMapQueue.offer(new Pair<>(Integer.valueOf(cameraFacing), Long.valueOf(System.currentTimeMillis())));
        NativeCallbacks.IGetFrameCallback getFrameCallback = new NativeCallbacks.IGetFrameCallback() {
            @Override
            public void onResult(int[] frame, int width, int height, long pts, boolean isdrawn) {
                // Report how long this frame took to render.
                if (!TERecorder.this.mRenderFrameTimeMapQueue.isEmpty()) {
                    // Results are matched to requests in FIFO order, so the oldest queued start
                    // time belongs to this result.
                    Pair<Integer, Long> timePair = (Pair) TERecorder.this.mRenderFrameTimeMapQueue.poll();
                    long costTime = System.currentTimeMillis() - timePair.second.longValue();
                    TELogUtils.i("TERecorder", StringUtils.appendLong("renderFrame cost ", costTime, "ms, facing = ").append(timePair.first).toString());
                    try {
                        JSONObject params = new JSONObject();
                        params.put("resultCode", frame != null ? 0 : -1);
                        params.put("cost", costTime);
                        params.put("cameraFacing", timePair.first);
                        ApplogUtils.onEvent("vesdk_event_recorder_render_frame", params, "business");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bundle.getGetFrameCallback().onResult(frame, width, height);
            }
        };
        Bitmap directBitmap = bundle.getDirectBitmap();
        this.mCallbackClient.setGetFrameListener(getFrameCallback);
        ImageFrame imageFrame = TEFrameUtils.VEFrame2ImageFrame(veFrame);
        if (imageFrame == null) {
            VEFrame.FrameBase frameBase = veFrame.getFrame();
            if (veFrame.getFormat() == VEFrame.ETEPixelFormat.TEPixFmt_RGBA8 && (frameBase instanceof VEFrame.IntArrayFrame)) {
                int[] intArray = ((VEFrame.IntArrayFrame) frameBase).getIntArray();
                Bitmap bitmap = Bitmap.createBitmap(intArray, veFrame.getWidth(), veFrame.getHeight(), Bitmap.Config.ARGB_8888);
                ByteBuffer buf = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buf);
                this.mFrameSetting = new TECameraFrameSetting(buf.array(), buf.capacity(), veFrame.getWidth(), veFrame.getHeight(), veFrame.getRotation(), VEFrame.ETEPixelFormat.TEPixFmt_ARGB8.ordinal());
                bitmap.recycle();
                if (directBitmap != null) {
                    this.mFrameSetting.setDirectBitmap(directBitmap);
                }
                this.mRecorder.renderFrame(this.mFrameSetting, bundle);
                return;
            }
            if (veFrame.getFormat() == VEFrame.ETEPixelFormat.TEPixFmt_RGBA8 && (frameBase instanceof VEFrame.BitmapFrame)) {
                Bitmap bitmap2 = veFrame.toBitmap();
                ByteBuffer buf2 = ByteBuffer.allocate(bitmap2.getByteCount());
                bitmap2.copyPixelsToBuffer(buf2);
                this.mFrameSetting = new TECameraFrameSetting(buf2.array(), buf2.capacity(), veFrame.getWidth(), veFrame.getHeight(), veFrame.getRotation(), VEFrame.ETEPixelFormat.TEPixFmt_ARGB8.ordinal());
                bitmap2.recycle();
                if (directBitmap != null) {
                    this.mFrameSetting.setDirectBitmap(directBitmap);
                }
                this.mRecorder.renderFrame(this.mFrameSetting, bundle);
                return;
            }
            // An image-less frame that is neither an RGBA int-array nor a bitmap frame gets an
            // immediate null result and is not rendered.
            bundle.getGetFrameCallback().onResult(null, 0, 0);
            return;
        }
        if (imageFrame.getBuf() != null) {
            int format = imageFrame.getFormat() == -3 ? 3 : 17;
            this.mFrameSetting = new TECameraFrameSetting(imageFrame.getBuf(), imageFrame.getBuf().length, imageFrame.getWidth(), imageFrame.getHeight(), veFrame.getRotation(), format);
        } else if (veFrame.getFormat() == VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_YUV420) {
            int[][] striders = (int[][]) Array.newInstance(Integer.TYPE, 3, 3);
            ByteBuffer[] planes = new ByteBuffer[3];
            PlanFrame planeFrame = new PlanFrame(imageFrame);
            planeFrame.convert(striders, planes);
            this.mFrameSetting = new TECameraFrameSetting(planes[0], striders[0], planes[1], striders[1], planes[2], striders[2], imageFrame.getWidth(), imageFrame.getHeight(), veFrame.getRotation(), 0);
        } else if (imageFrame.getBitmap() != null) {
            VELogUtil.w("TERecorder", "Not support now.");
        } else {
            VELogUtil.w("TERecorder", "Not support now.");
        }
        VEGetFrameSettings settingsWithRotation = bundle;
        int i = this.mCurrentLandscape;
        if (i != 0) {
            VEGetFrameSettings.Builder builder = new VEGetFrameSettings.Builder(bundle);
            // The effect rotation counters the landscape angle: 90 gives 270, and at 90 or 270 the
            // target size is swapped.
            builder.setEffectRotation(360 - this.mCurrentLandscape);
            int i2 = this.mCurrentLandscape;
            if (i2 == 90 || i2 == 270) {
                builder.setTargetResolution(new VESize(bundle.getTargetResolution().height, bundle.getTargetResolution().width));
            }
            settingsWithRotation = builder.build();
        }
        if (directBitmap != null) {
            this.mFrameSetting.setDirectBitmap(directBitmap);
        }
        this.mRecorder.renderFrame(this.mFrameSetting, settingsWithRotation);
    }

    @Override
    public int replaceComposerNodes(String[] old_path, int old_order, String[] new_path, int new_order) {
        return this.mEffect.replaceComposerNodes(old_path, old_order, new_path, new_order);
    }

    @Override
    public void resetCameraFrameTime() {
        this.mRecorder.resetCameraFrameTime();
    }

    @Override
    public void resetEffectETData(int index) {
        this.mEffect.resetETData(index);
    }

    @Override
    public void resetEffectFrameCostStatistics() {
        this.mEffect.resetFrameCostStatistics();
    }

    @Override
    public void resetQRDetectZoom(float zoom, boolean isZoomByUser) {
        VELogUtil.i("TERecorder", "resetQRDetectZoom zoom is " + zoom + " ,isZoomByUser is " + isZoomByUser);
        TEBundle bundle = TEBundle.obtain();
        bundle.setFloat("VE_QRCODE_DETECT_RESET_ZOOM", zoom);
        bundle.setBool("VE_QRCODE_DETECT_ZOOM_BY_USER", isZoomByUser);
        this.mRecorder.setBundle("resetQRDetectZoom", bundle);
    }

    @Override
    public float rotateReactionWindow(float rotate) {
        VELogUtil.i("TERecorder", "rotateReactionWindow");
        return 0.0f;
    }

    @Override
    public void runTask(Runnable task) {
        if (task != null) {
            task.run();
        }
    }

    @Override
    public int[] scaleReactionWindow(float scale) {
        VELogUtil.i("TERecorder", "scaleReactionWindow");
        int[] rect = new int[6];
        rect[0] = 0;
        rect[1] = 0;
        VESize vESize = this.mVideoEncodeSettings.getVideoRes();
        rect[2] = vESize.width;
        rect[3] = vESize.height;
        rect[4] = 0;
        rect[5] = 0;
        return rect;
    }

    @Override
    public int seekTrack(int index, int type, long seekTime) {
        // seekTime is scaled by 1000 for the native call, 1500 becoming 1500000.
        return this.mRecorder.setPlayTrackStatus(index, type, 2, 1000 * seekTime, false);
    }

    @Override
    public void sendEffectMsg(int type, long param0, long param1, String param_str) {
        // Messages are dropped with a warning once the recorder status is 0, i.e. before init or
        // after release.
        synchronized (this.mRecCtxLock) {
            if (this.mRecorderContext.curRecordStatus == 0) {
                VELogUtil.w("TERecorder", "sendEffectMsg failed. TERecorder instance is destroying");
            } else {
                this.mEffect.sendEffectMsg(type, param0, param1, param_str);
            }
        }
    }

    public void separateVideoTrack(int index) {
        this.mRecorder.setInt("SeparateVideoTrack", index);
    }

    @Override
    public int setAlgorithmPreConfig(int algorithm, int type) {
        return this.mEffect.setAlgorithmPreConfig(algorithm, type);
    }

    @Override
    public void setAudioCaptureListener(VEAudioCaptureListener listener) {
        // With runtime capture the listener is added to or removed from the capture only when it
        // switches between null and non-null; replacing one non-null listener by another only
        // updates the field. Otherwise native audio buffers are wrapped into VEAudioSample for it.
        if (VERuntime.getInstance().isEnableAudioCapture()) {
            if (listener == null && mAudioCaptureListener != null) {
                mVEAudioCapture.removeCaptureListener(mAudioCaptureListener);
            } else if (mAudioCaptureListener == null && listener != null) {
                mVEAudioCapture.addCaptureListener(listener);
            }
            mAudioCaptureListener = listener;
        } else {
            NativeCallbacks.IAudioCaptureCallback callback = new NativeCallbacks.IAudioCaptureCallback() {
                @Override
                public void onReceive(ByteBuffer buffer) {
                    if (listener != null) {
                        listener.onReceive(VEAudioSample.createByteBufferAudioSample(buffer, buffer.capacity()));
                    }
                }
            };
            mCallbackClient.setAudioCaptureListener(callback);
        }
    }

    public int setAudioStreamInfo(List<String> paths, List<Integer> ins, List<Integer> outs,
            List<Double> speed, boolean loop) {
        // Sends the BGM paths, trims and speeds for the current BGM track and stores the returned
        // value as the new BGM track index; always returns 0.
        TEBundle info = TEBundle.obtain();
        info.setInt("TrackIndex", mBGMTrackIndex);
        info.setInt("TrackType", 1);
        info.setStringArray("Paths", TEArrayUtils.toStringArray(paths));
        info.setIntArray("TrimIns", TEArrayUtils.toIntArray(ins));
        info.setIntArray("TrimOuts", TEArrayUtils.toIntArray(outs));
        info.setDoubleArray("Speeds", TEArrayUtils.toDoubleArray(speed));
        info.setBool("Loop", loop);
        mBGMTrackIndex = mRecorder.setBundle("AudioStreamInfo", info);
        return 0;
    }

    @Override
    public void setBackground(int r, int g, int b, int a) {
        // Channel values 0–255 are converted to 0–1 floats.
        mRecorder.setBackground(r / 255f, g / 255f, b / 255f, a / 255f);
    }

    /**
     * 美颜功能Filter
     *
     * @param type : 美颜类型，为 0 时移除已添加的美颜 Filter
     * @param path : 美颜名称
     */
    @Override
    public int setBeautyFace(int type, String path) {
        // Type 0 with an existing beauty filter removes the filter and its map entry. Otherwise
        // the shared beauty parameter gets the type and name (null becomes empty) and is updated
        // or added on the camera track; always returns 0.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        VEBeautyFilterParam paramDefault = null;
        if (pair != null) {
            paramDefault = (VEBeautyFilterParam) pair.first;
        } else {
            paramDefault = new VEBeautyFilterParam();
        }
        int track = pair != null ? pair.second : -1;
        if (type == 0 && track >= 0) {
            mFilterMap.remove(12);
            mEffect.removeTrackFilter(track);
            return 0;
        }
        paramDefault.beautyType = type;
        paramDefault.beautyName = path == null ? "" : path;
        if (track >= 0) {
            mEffect.updateTrackFilterParam(track, paramDefault);
        } else {
            track = mEffect.addTrackFilter(0, mCamTrack, paramDefault, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(paramDefault, track);
        }
        mFilterMap.put(12, pair);
        return 0;
    }

    /**
     * 美颜强度：磨皮、美白
     */
    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float brightenIntensity) {
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        // -105 until setBeautyFace or setSkinTone has added the beauty filter.
        if (pair == null) {
            return -105;
        }
        VEBeautyFilterParam paramDefault = (VEBeautyFilterParam) pair.first;
        int track = (int) pair.second;
        if (track < 0) {
            return -105;
        }
        paramDefault.smoothIntensity = smoothIntensity;
        paramDefault.brightenIntensity = brightenIntensity;
        return mEffect.updateTrackFilterParam(track, paramDefault);
    }

    @Override
    public int setBeautyIntensity(int type, float intensity) {
        // Always returns 0 without changing anything.
        return 0;
    }

    @Override
    public void setBgmMute(boolean mute) {
        mEffect.setBgmMute(mute);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean enableOptimze) {
        mEffect.setCameraFirstFrameOptimize(enableOptimze);
    }

    @Override
    public void setCameraStateListener(VEListener.VECameraStateExtListener cameraStateListener) {
        super.setCameraStateListener(cameraStateListener);
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(cameraStateListener);
        }
    }

    @Override
    public void setCameraZoomListener(VERecorder.VECameraZoomListener listener) {
        super.setCameraZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setZoomListener(listener);
        }
    }

    @Override
    public void setCaptureMirror(int mirrorMode) {
        // Read only when a capture or screenshot builds its mirror mode, so it affects the next
        // request.
        mMirrorMode = mirrorMode;
    }

    @Override
    public void setClientState(int state) {
        mRecorder.setInt("ClientState", state);
    }


    @Override
    public void setCommonCallback(VECommonCallback callback) {
        VELogUtil.i("TERecorder", "setCommonCallback...");
        // The user callback is kept apart from the list and appended last by getCommonCallbacks; a
        // new one replaces the old.
        synchronized (mCommonCallbackLock) {
            mUserCommonCallback = callback;
        }
    }

    /*
     *
     * @param mode 合成资源模式
     * @param size 合成资源的个数
     */
    @Override
    public int setComposerMode(int mode, int size) {
        return mEffect.setComposerMode(mode, size);
    }

    /*
     *
     * @param nodes 合成动画的完整路径
     * @param size  完整路径的个数
     */
    @Override
    public int setComposerNodes(String[] nodes, int size) {
        return mEffect.setComposerNodes(nodes, size);
    }

    /*
     *
     * @param res 合成资源的根路径
     */
    @Override
    public int setComposerResourcePath(String res) {
        return mEffect.setComposerResourcePath(res);
    }

    @Override
    public void setCustomProcessor(VEFrameCustomProcessor customProcessor) {
        mCustomProcessor = customProcessor;
    }

    @Override
    public void setCustomVideoBg(String path, String bgm, String draft) {
        synchronized (mFuncLock) {
            // Any other proxy is destroyed first. An empty path, bgm or draft leaves
            // background-video mode entirely; otherwise the proxy is created once and switched to
            // the new video.
            if (mFuncProxy != null && !(mFuncProxy instanceof TEVideoBGProxy)) {
                mFuncProxy.onDestroy();
                mFuncProxy = null;
            }
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(bgm) || TextUtils.isEmpty(draft)) {
                mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
                if (mFuncProxy != null) {
                    mFuncProxy.onDestroy();
                }
                mFuncProxy = null;
                return;
            }

            if (mFuncProxy == null) {
                mFuncProxy = new TEVideoBGProxy(this, path, bgm, draft);
                mFuncProxy.onCreate();
            }

            ((TEVideoBGProxy) mFuncProxy).changeVideo(path, bgm, draft);
            mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_VIDEO_BG;
        }
    }

    @Override
    public void setDLEEnable(boolean b) {
        mEffect.setDLEEnable(b);
    }

    @Override
    public void setDetectInterval(int interval) {
        mEffect.setDetectInterval(interval);
    }

    @Override
    public void setDetectListener(VERecorder.DetectListener detectListener, int event) {
        super.setDetectListener(detectListener, event);
        if (event == 0) {
            mDetectListenerFlag = mDetectListenerFlag;
        }
        mEffect.setDetectListener(detectListener, event);
    }

    @Override
    public void setDeviceRotation(float[] angle) {
        // Passes -1 as the timestamp.
        setDeviceRotation(angle, -1f);
    }

    @Override
    public void setDisplayBlendFrameParam(VEBlendFrameParams blendFrameParams) {
        TEBundle teBundle = TEBundle.obtain();
        // Null disables blending; otherwise the frame buffer, when present, size and alpha are
        // sent.
        if (blendFrameParams == null) {
            teBundle.setBool("enableDisplayBlendFrame", false);
        } else {
            teBundle.setBool("enableDisplayBlendFrame", true);
            if (blendFrameParams.frame != null) {
                teBundle.setByteBuffer("frameBuffer", blendFrameParams.frame);
            }
            teBundle.setInt("frameWidth", blendFrameParams.width);
            teBundle.setInt("frameHeight", blendFrameParams.height);
            teBundle.setFloat("alpha", blendFrameParams.alpha);
        }
        mRecorder.setBundle("setDisplayBlendFrameParam",teBundle);
    }

    @Override
    public void setDisplayParamsListener(final VEDisplayParamsListener displayParamsListener) {
        mCallbackClient.setDisplayParamsListener(displayParamsListener);
    }

    /**
     * 设置显示参数：模糊效果、布局尺寸、平移、翻转、旋转、渲染尺寸等
     * @param displaySettings: renderSize 为空时沿用当前的 renderSize
     */
    @Override
    public int setDisplaySettings(VEDisplaySettings displaySettings) {
        // Normalises sizes with checkDisplaySettings, keeps one blur filter and one MIMO layout
        // filter in step with the settings, sends all display fields in one bundle and returns the
        // result of applying them.
        displaySettings = checkDisplaySettings(displaySettings);
        // GAUSSIAN_BLUR adds or updates the blur filter with the effect intensity, NONE removes
        // it, and any other effect leaves it unchanged.
        if (VEDisplaySettings.VEDisPlayEffect.GAUSSIAN_BLUR == displaySettings.getDisplayEffect()) {
            VEBlurFilterParam param = new VEBlurFilterParam();
            param.intensity = displaySettings.getEffectIntensity();
            synchronized (mBlurFilterLock) {
                if (mBlurFilterIndex < 0) {
                    mBlurFilterIndex = getEffect().addTrackFilter(0, 0, param, -1, -1);
                } else {
                    getEffect().updateTrackFilterParam(mBlurFilterIndex, param);
                }
            }
        } else if (VEDisplaySettings.VEDisPlayEffect.NONE == displaySettings.getDisplayEffect()) {
            synchronized (mBlurFilterLock) {
                if (mBlurFilterIndex >= 0) {
                    getEffect().removeTrackFilter(mBlurFilterIndex);
                    mBlurFilterIndex = -1;
                }
            }
        }

        // Valid layout and camera output sizes keep a MIMO filter with those sizes; otherwise an
        // existing one is removed.
        if (displaySettings.getLayoutSize() != null && displaySettings.getCamOutSize() != null && displaySettings.getLayoutSize().isValid() && displaySettings.getCamOutSize().isValid()) {
            VEMIMOFilterParam param = new VEMIMOFilterParam();
            param.layoutWidth = displaySettings.getLayoutSize().width;
            param.layoutHeight = displaySettings.getLayoutSize().height;
            param.camOutWidth = displaySettings.getCamOutSize().width;
            param.camOutHeight = displaySettings.getCamOutSize().height;
            if (mMimoFilterIndex < 0) {
                mMimoFilterIndex = getEffect().addTrackFilter(0, 0, param, -1, -1);
            } else
                getEffect().updateTrackFilterParam(mMimoFilterIndex, param);
        } else if (mMimoFilterIndex > -1) {
            getEffect().removeTrackFilter(mMimoFilterIndex);
            mMimoFilterIndex = -1;
        }

        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("TranslateX", displaySettings.getTranslateX());
        bundle.setInt("TranslateY", displaySettings.getTranslateY());
        bundle.setBool("FlipX", displaySettings.getFlipX());
        bundle.setBool("FlipY", displaySettings.getFlipY());
        bundle.setInt("FitMode", displaySettings.getFitMode().ordinal());
        bundle.setInt("Rotation", displaySettings.getRotation());
        bundle.setInt("CameraEffectRotation",displaySettings.getEffectRotation());
        mEffect.setEffectRotation(displaySettings.getEffectRotation());
        bundle.setInt("DisplayRotation", displaySettings.getDisplayRotation());
        bundle.setBool("AdaptSurfaceSize", displaySettings.isForceAdaptSurfaceSize());

        VEDisplaySettings.Builder builder = new VEDisplaySettings.Builder(displaySettings);
        bundle.setFloat("DisplayRatio", displaySettings.getDisplayRatio());
        // A null render size reuses the current one, so mDisplaySettings always ends up with a
        // render size for later calls to fall back on.
        if (displaySettings.getRenderSize() != null) {
            bundle.setInt("RenderWidth", displaySettings.getRenderSize().width);
            bundle.setInt("RenderHeight", displaySettings.getRenderSize().height);
        } else {
            // 设置当前的 RenderSize
            bundle.setInt("RenderWidth", mDisplaySettings.getRenderSize().width);
            bundle.setInt("RenderHeight", mDisplaySettings.getRenderSize().height);
            builder.setRenderSize(mDisplaySettings.getRenderSize());
        }
        mDisplaySettings = builder.build();

        if (displaySettings.getLayoutSize() != null) {
            bundle.setInt("LayoutWidth", displaySettings.getLayoutSize().width);
            bundle.setInt("LayoutHeight", displaySettings.getLayoutSize().height);
        }
        if (displaySettings.getCamOutSize() != null) {
            bundle.setInt("CamOutWidth", displaySettings.getCamOutSize().width);
            bundle.setInt("CamOutHeight", displaySettings.getCamOutSize().height);
        }
        if (displaySettings.getCanvasSize() != null && displaySettings.getCanvasSize().isValid()) {
            bundle.setInt("CanvasWidth", displaySettings.getCanvasSize().width);
            bundle.setInt("CanvasHeight", displaySettings.getCanvasSize().height);
        }

        mRecorder.setBundle("DisplaySettings", bundle);

        return mRecorder.setDisplaySettings();
    }

    @Override
    public void setDropFrame(int frame) {

    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable callback) {
        synchronized (mFuncLock) {
            if (mFuncProxy != null && mFuncProxy instanceof TEDuetProxy) {
                ((TEDuetProxy) mFuncProxy).setDuetVideoCompleteCallback(callback);
            }
        }
    }

    @Override
    public void setEffectBgmEnable(boolean enable) {
        mEffect.setEffectBgmEnable(enable);
    }

    /*
     * 设置素材缓存数量
     * @param  cacheSize 缓存素材的最大数量
     * */
    @Override
    public int setEffectMaxMemoryCache(int cacheSize) {
        return mEffect.setEffectMaxMemoryCache(cacheSize);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mEffect.setEffectMessageListener(listener);
    }

    @Override
    public int setEnableAEC(boolean enable, String model) {
        // Enabling replaces any existing AEC filter with a new one on audio track 0 from 0 to
        // Integer.MAX_VALUE; disabling removes it. Returns 0 only when both native setters
        // returned 0.
        int ret = mRecorder.setBool("AEC", enable);
        ret |= mRecorder.setString("AecModelPath", model);
        if (enable) {
            if (aecFilterIndex >= 0) {
                mEffect.removeTrackFilter(aecFilterIndex);
            }
            VEAudioAECFilterParam param = new VEAudioAECFilterParam(model);
            aecFilterIndex = mEffect.addTrackFilter(1, 0, param, 0, Integer.MAX_VALUE);
        } else {
            mEffect.removeTrackFilter(aecFilterIndex);
            aecFilterIndex = -1;
        }
        return ret == 0 ? 0 : -1;
    }

    @Override
    public void setEnableDuetV2(boolean v2) {
        VELogUtil.e("TERecorder", "setEnableDuetV2 is not supported");
    }

    @Override
    public int setEnableEarBack(boolean enableEarBack) {
        // Also remembered for the capture settings, where system karaoke needs ear-back on.
        mEnableEarBack = enableEarBack;
        int ret = mRecorder.setBool("EarBack",enableEarBack);
        return ret;
    }

    @Override
    public int setEnableLoudness(boolean enable, int targetvalue) {
        // The target loudness is sent only when enabling.
        mRecorder.setBool("EnableLoudness",enable);
        if (enable) mRecorder.setInt("AudioLoudness",targetvalue);
        return 0;
    }

    @Override
    public void setExposureCompensation(int v) {
        if (mCameraCapture == null) {
            return;
        }
        mCameraCapture.setExposureCompensation(v);
    }

    @Override
    public void setExternalFaceMakeupOpacity(String path, float smoothIntensity, float whiteIntensity) {
        mEffect.setExternalFaceMakeupOpacity(path, smoothIntensity, whiteIntensity);
    }

    /**
     * 口红、腮红filter，首次设置会新增一个filter，之后再设置该值，会update filter
     */
    @Override
    public int setFaceMakeUp(String path, float lipIntensity, float blusherIntensity) {
        // Lip and blusher filter under key 26, shared with setMaleMakeupState; a null path becomes
        // empty and setFaceMakeUp(path) passes -1 for both intensities.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(26);
        VEMakeUpFilterParam paramDefault = null;
        if (pair != null) {
            paramDefault = (VEMakeUpFilterParam) pair.first;
        } else {
            paramDefault = new VEMakeUpFilterParam();
        }
        int track = pair != null ? pair.second : -1;
        paramDefault.resPath = path == null ? "" : path;
        paramDefault.lipIntensity = lipIntensity;
        paramDefault.blusherIntensity = blusherIntensity;

        if (track >= 0) {
            mEffect.updateTrackFilterParam(track, paramDefault);
        } else {
            track = mEffect.addTrackFilter(0, mCamTrack, paramDefault, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(paramDefault, track);
        }
        mFilterMap.put(26, pair);
        return 0;
    }

    /**
     * 大眼、瘦脸filter，首次设置会新增一个filter，之后再设置该值，会update filter
     */
    @Override
    public int setFaceReshape(String path, float eyeIntensity, float cheekIntensity) {
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        VEReshapeFilterParam paramDefault = null;
        if (pair != null) {
            paramDefault = (VEReshapeFilterParam) pair.first;
        } else {
            paramDefault = new VEReshapeFilterParam();
        }
        int track = pair != null ? pair.second : -1;
        paramDefault.resPath = path == null ? "" : path;
        paramDefault.eyeIntensity = eyeIntensity;
        paramDefault.cheekIntensity = cheekIntensity;

        if (track >= 0) {
            mEffect.updateTrackFilterParam(track, paramDefault);
        } else {
            track = mEffect.addTrackFilter(0, mCamTrack, paramDefault, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(paramDefault, track);
        }
        mFilterMap.put(13, pair);
        return 0;
    }

    @Override
    public int setFilter(String path, float intensity, boolean filterApplyGlobally) {
        // Colour filter under key 7: updated when present, otherwise added to the camera track.
        // Always returns 0.
        int ret = 0;
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(7);
        VEColorFilterParam param = (ppair != null ? (VEColorFilterParam) ppair.first : new VEColorFilterParam());
        int index = ppair != null ? ppair.second : -1;
        param.leftFilterPath = path == null ? "" : path;
        param.intensity = intensity;
        param.useFilterResIntensity = filterApplyGlobally;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, param);
        } else {
            index = mEffect.addTrackFilter(0, mCamTrack, param, -1, -1);
            ppair = new Pair<VEBaseFilterParam, Integer>(param, index);
        }
        mFilterMap.put(7, ppair);
        return ret;
    }

    @Override
    public void setFilterNew(String path1, String path2, float ratio, float intensity1, float intensity2) {
        // Two-filter split with useFilterV3: ratio is the split position and the intensities apply
        // to the left and right filters.
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(7);
        VEColorFilterParam param = (ppair != null ? (VEColorFilterParam) ppair.first : new VEColorFilterParam());
        int index = ppair != null ? ppair.second : -1;
        param.leftFilterPath = path1 == null ? "" : path1;
        param.rightFilterPath = path2 == null ? "" : path2;
        param.position = ratio;
        param.intensity = intensity1;
        param.rightIntensity = intensity2;
        param.useFilterV3 = true;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, param);
        } else {
            index = mEffect.addTrackFilter(0, mCamTrack, param, -1, -1);
            ppair = new Pair<VEBaseFilterParam, Integer>(param, index);
        }
        mFilterMap.put(7, ppair);
    }

    @Override
    public void setFocus(float x, float y, int croppedWidth, int croppedHeight) {
        // Coordinates are truncated to int and combined with the crop size and screen density.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        VEFocusSettings focusSettings = new VEFocusSettings.Builder((int) x, (int) y, croppedWidth, croppedHeight, density).build();
        setFocus(focusSettings);
    }

    @Override
    public void setFocusWithFaceDetect(VEFocusSettings focusSettings) {
        // Arms a one-shot face-driven focus: three face results are skipped, the fourth maps the
        // first face's centre into view coordinates (or uses the view centre when no face is
        // found) and focuses there without marking it as from the user, then disarms. The callback
        // is registered once and reused.
        mUseFaceDetectFocus = true;
        mFocusFaceDetectCount = 3;
        mVEFocusSetting = focusSettings;
        if (mFocusFaceInfoCallback == null) {
            mFocusFaceInfoCallback = new VERecorder.VEFaceInfoCallback() {
                @Override
                public void onResult(VEFaceAttributeInfo attributeInfo, VEFaceDetectInfo detectInfo) {
                    if (!mUseFaceDetectFocus) {
                        return;
                    }
                    // skip the first few face results before focusing
                    if (mFocusFaceDetectCount != 0) {
                        // Each call resets the counter, so the skip restarts at 3.
                        mFocusFaceDetectCount--;
                        return;
                    }
                    float focusX;
                    float focusY;
                    if (detectInfo != null && detectInfo.getInfo() != null) {
                        // map the first face's center from render size to view size
                        int centerX = detectInfo.getInfo()[0].getRect().centerX();
                        int centerY = detectInfo.getInfo()[0].getRect().centerY();
                        // Example: centre x 540 in a 1080-wide render on a 1440-wide view gives
                        // 540/1080*1440 = 720.
                        focusX = (float) (centerX * 1.0 / mRenderSize.width) * getRenderView().getWidth();
                        focusY = (float) (centerY * 1.0 / mRenderSize.height) * getRenderView().getHeight();
                    } else {
                        focusX = getRenderView().getWidth() / 2.0f;
                        focusY = getRenderView().getHeight() / 2.0f;
                    }
                    mVEFocusSetting.setX((int) focusX);
                    mVEFocusSetting.setY((int) focusY);
                    mVEFocusSetting.setFromUser(false);
                    setFocus(mVEFocusSetting);
                    if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                        mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(focusX, focusY);
                    }
                    mUseFaceDetectFocus = false;
                }
            };
            regFaceInfoCallback(mFocusFaceInfoCallback);
        }
    }

    @Override
    public void setFollowShotDisplayDegree(int degree) {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("FollowShotDegree", degree);
        mRecorder.setBundle("SetFollowShotDegree", bundle);
    }

    @Override
    public void setFollowingShotWindowsBackground(int r, int g, int b, int a) {
        // Channel values 0–255 are converted to 0–1 floats.
        mRecorder.setFollowingShotWindowsBackground((float)r / 255.f, (float)g / 255.f,
                (float)b / 255.f, (float)a / 255.f);
    }

    @Override
    public void setForceAlgorithmEnableCount(int count) {
        mEffect.setForceAlgorithmEnableCount(count);
    }

    @Override
    public void setForceAlgorithmExecuteCount(int count) {
        mEffect.setForceAlgorithmExecuteCount(count);
    }

    @Override
    public void setFrameEffectCallback(VERecorder.VEFrameEffectCallback frameEffectCallback){
        NativeCallbacks.IFrameEffectCallback callback = new NativeCallbacks.IFrameEffectCallback() {
            @Override
            public void onResult(long timestamp) {
                frameEffectCallback.onResult(timestamp);
            }
        };
        mCallbackClient.setFrameEffectCallback(callback);
    }

    @Override
    public void setHandDetectLowpowerEnable(boolean enable) {
        mEffect.setHandDetectLowpowerEnable(enable);
    }

    @Override
    public void setImageExposure(float expCompensation) {
        // Exposure filter under key 39, added to the camera track once and updated afterwards.
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(39);
        VEExposureFilterParam exposureFilterParam = ppair != null ? (VEExposureFilterParam) ppair.first : new VEExposureFilterParam();
        int index = ppair != null ? ppair.second : -1;
        exposureFilterParam.exposure = expCompensation;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, exposureFilterParam);
        } else {
            index = mEffect.addTrackFilter(0, mCamTrack, exposureFilterParam, -1, -1);
        }
        if (ppair == null) {
            ppair = new Pair<VEBaseFilterParam, Integer>(exposureFilterParam, index);
        }
        mFilterMap.put(39, ppair);
    }

    @Override
    @Deprecated
    public int setLandscape(int landscapeAngle, int translateX, int translateY) {
        // No-op when the angle is unchanged. A difference of 90 or 270 swaps the render size;
        // effect and encode rotation become 360 minus the angle and the follow-shot degree is the
        // angle. Example: 0 to 90 turns 1080x1920 into 1920x1080 with rotation 270.
        if (mCurrentLandscape == landscapeAngle) {
            return 0;
        }
        int value = Math.abs(mCurrentLandscape - landscapeAngle);
        VESize size = (value == 90 || value == 270) ?
                new VESize(mDisplaySettings.getRenderSize().height,
                mDisplaySettings.getRenderSize().width) :
                mDisplaySettings.getRenderSize();
        int rotation = 360 - landscapeAngle;

        setDisplaySettings(new VEDisplaySettings.Builder(mDisplaySettings)
                .setRenderSize(size)
                .setEffectRotation(rotation)
                .setTranslateX(translateX)
                .setTranslateY(translateY)
                .build());

        VEVideoEncodeSettings.Builder videoEncodeSettingsBuilder = new VEVideoEncodeSettings.Builder(1, mVideoEncodeSettings);
        videoEncodeSettingsBuilder.setRotate(rotation);
        changeVideoEncodeSettings(videoEncodeSettingsBuilder.build());

        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("FollowShotDegree", landscapeAngle);
        mRecorder.setBundle("SetFollowShotDegree", bundle);

        mCurrentLandscape = landscapeAngle;

        return 0;
    }

    @Override
    public void setLargeMattingModelEnable(boolean enable) {
        mEffect.setLargeMattingModelEnable(enable);
    }


    @Override
    public void setLensParams(VEBaseRecorderLensParams params, VERecorder.VERecorderLensCallback callback) {
        // One callback per algorithm flag is kept in callbackMap, so a later call for the same
        // flag replaces the earlier one.
        synchronized (mCallbackMapLock){
            callbackMap.put(params.algorithmFlag, callback);
        }
        // The native lens listener is replaced, and looks up the flag's callback on every event.
        NativeCallbacks.ILensCallback cb = new NativeCallbacks.ILensCallback() {
            @Override
            public void onError(int flag, int error, String msg) {
                VERecorder.VERecorderLensCallback resultCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(flag);
                if(resultCallback != null){
                    resultCallback.onError(flag, error, msg);
                }
            }

            @Override
            public void onInfo(int flag, int who, int extra, String msg) {
                VERecorder.VERecorderLensCallback resultCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(flag);
                if(resultCallback != null){
                    resultCallback.onInfo(flag, who, extra, msg);
                }
            }

            @Override
            public void onSuccess(int flag, float resultL, int resultT) {
                VERecorder.VERecorderLensCallback resultCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(flag);
                TELogUtils.d("TAG","luma detect scene is " + resultL);
                if(resultCallback != null){
                    resultCallback.onSuccess(flag, resultL, resultT);
                }

            }
        };

        mCallbackClient.setLensCallback(cb);
        updateLensParams(params);
    }

    @Override
    public int setMaleMakeupState(boolean enalble) {
        // Skipped when pass-effect is on; otherwise sets the flag on the shared makeup filter
        // under key 26, adding it if needed.
        if (mVEPreviewSettings.isEnablePassEffectWhenNoEffectFilter()) {
            return 0;
        }
        Pair<VEBaseFilterParam, Integer> ppair = mFilterMap.get(26);
        VEMakeUpFilterParam makeUpfilterParam =
                ppair != null ? (VEMakeUpFilterParam) ppair.first : new VEMakeUpFilterParam();
        int index = ppair != null ? ppair.second : -1;
        makeUpfilterParam.maleMakeupState = enalble;
        if (index >= 0) {
            mEffect.updateTrackFilterParam(index, makeUpfilterParam);
        } else {
            index = mEffect.addTrackFilter(0, mCamTrack, makeUpfilterParam, -1, -1);
        }
        if (ppair == null) {
            ppair = new Pair<VEBaseFilterParam, Integer>(makeUpfilterParam, index);
        }
        mFilterMap.put(26, ppair);
        return 0;
    }

    @Override
    public int setMultiCamMode(VEMulticamMode mode) {
        // The mode is remembered so _startCameraPreview knows whether to build dual pipelines; the
        // Async variant passes true to the native call.
        mMulticamEffectMode = mode;
        return mRecorder.setMultiCamMode(mode, false);
    }

    @Override
    public int setMultiCamModeAsync(VEMulticamMode mode) {
        mMulticamEffectMode = mode;
        return mRecorder.setMultiCamMode(mode, true);
    }

    @Override
    public void setMusicNodes(String nodeInfo) {
        mEffect.setMusicNodes(nodeInfo);
    }

    @Override
    public void setOnErrorListener(VECommonCallback listener) {
        VELogUtil.i("TERecorder", "setOnErrorListener...");
        mErrorMsgListener = listener;
    }

    @Override
    public void setOnFrameAvailableListenerExt(final VERecorder.OnFrameAvailableListenerExt listener){
        // Picks the native frame path from the listener's config: YUV420P uses the buffered
        // listener, OpenGL RGBA8 the texture listener, and other formats only frame-ready notices.
        // Stage and requested size go into the same bundle; a null listener clears both listeners
        // and every flag, while a listener without config sends an empty bundle.
        super.setOnFrameAvailableListenerExt(listener);
        TEBundle bundle = TEBundle.obtain();
        NativeCallbacks.ICameraFrameCallback frameCallback;
        if(listener != null){
            final VERecorder.OnFrameAvailableListenerExt.Config config = listener.config();
            if(config != null) {
                frameCallback = new NativeCallbacks.ICameraFrameCallback() {

                    @Override
                    public void onResult(int textures, float[] matrix,
                                         int width, int height, int rotation,
                                         long timestamp) {

                        VERenderContext context = getCurVERenderContext();
                        // Texture frames are only delivered inside an OpenGL render context, since
                        // the current EGL context is wrapped into the frame.
                        if (context.getCurrentEnvType() != VERenderContext.RenderEnvType.VE_RENDER_ENV_OPENGL) {
                            VELogUtil.w("TERecorder", "Current render env is not opengl, can not return gl texture frame");
                            return;
                        }

                        VEFrame frame = VEFrame.createTextureFrame(
                                context.getEGLContext(),
                                textures,
                                matrix,
                                width,
                                height,
                                rotation,
                                timestamp,
                                VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8);

                        TETraceUtils.beginSection("TERecorder-onResult return texture frame " + timestamp);
                        listener.OnFrameAvailable(frame);
                        TETraceUtils.endSection();
                    }

                    @Override
                    public void onResult(ByteBuffer data, int width, int height, long timestamp) {
                        // Buffer timestamps are multiplied by 1000 before wrapping.
                        VEFrame frame = VEFrame.createByteBufferFrame(
                                data,
                                width,
                                height,
                                0,
                                timestamp * 1000,
                                VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);

                        TETraceUtils.beginSection("TERecorder-onResult return yuv frame " + timestamp);
                        listener.OnFrameAvailable(frame);
                        TETraceUtils.endSection();
                    }
                };
                final VEFrame.ETEPixelFormat format = config.format;
                if (format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P) {
                    mCallbackClient.setBufferedFrameListener(frameCallback);
                    bundle.setBool("NeedYUV420", true);
                } else if (format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8) {
                    mCallbackClient.setTextureFrameListener(frameCallback);
                    bundle.setBool("NeedTextureRGBA8", true);
                } else {
                    bundle.setBool("EnableFrameScreenInfo", true);
                }

                if (config.requestFrameStage == VERecorder.OnFrameAvailableListenerExt.Config.ReqFrameStage.REQUEST_FRAME_STAGE_SOURCE) {
                    bundle.setString("OnFrameSrcPos", "TERecordSourceBin");
                } else if (config.requestFrameStage == VERecorder.OnFrameAvailableListenerExt.Config.ReqFrameStage.REQUEST_FRAME_STAGE_RENDERED) {
                    bundle.setString("OnFrameSrcPos", "TERecorderRenderBin");
                } else {
                    bundle.setString("OnFrameSrcPos", "");
                }

                // The requested size is sent only when both sides are positive.
                if(config.width > 0 && config.height > 0){
                    bundle.setInt("requestWidth", config.width);
                    bundle.setInt("requestHeight", config.height);
                }

                LogUtils.logVeInfoValue(config.height, "TERecorder", new StringBuilder("setOnFrameAvailableListenerExt request format ").append(config.format).append(", ").append("stage ")
                        .append(config.requestFrameStage).append(", ").append("wxh ").append(config.width).append("x"));
            }
        }else {
            VELogUtil.i("TERecorder", "setOnFrameAvailableListenerExt null");
            mCallbackClient.setBufferedFrameListener(null);
            mCallbackClient.setTextureFrameListener(null);
            bundle.setInt("requestWidth", 0);
            bundle.setInt("requestHeight", 0);
            bundle.setBool("NeedYUV420", false);
            bundle.setBool("NeedTextureRGBA8", false);
            bundle.setBool("EnableFrameScreenInfo", false);
            bundle.setString("OnFrameSrcPos", "");
        }

        mRecorder.setBundle("OnFrameAvailable", bundle);

    }

    @Override
    public void setOnInfoListener(VECommonCallback listener) {
        // Native timestamp callbacks are enabled exactly when a listener is set.
        VELogUtil.i("TERecorder", "setOnInfoListener=" + listener);
        mInfoMsgListener = listener;
        enableTimestampCallback(listener != null);
    }

    @Override
    public void setPaddingBottomInRatio34(float viewportPaddingBottomInRatio34) {
        VELogUtil.i("TERecorder", "setPaddingBottomInRatio34 from " + mViewportPaddingBottomInRadio34 + " to " + viewportPaddingBottomInRatio34);
        super.setPaddingBottomInRatio34(viewportPaddingBottomInRatio34);
        // In 1:1 or round ratio, translateY is (padding - offset) * surface width * 4/3, applied
        // now or cached before init. Example: width 1080, padding 0.2: (0.2 - 0.125) * 1440 = 108.
        if (mRadioMode == VEPreviewRadio.RADIO_1_1.ordinal()
        || mRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            float rationSize = (mSurfaceSize.width * 4.0f / 3.0f);
            int currentTy = (int) ((mViewportPaddingBottomInRadio34
                    - mPaddingBottomInRatio34Offset) * rationSize);
            VEDisplaySettings displaySettings = new VEDisplaySettings.Builder()
                    .setRenderSize(mRenderSize)
                    .setTranslateY(currentTy)
                    .setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE)
                    .build();

            if (mInitDone) {
                setDisplaySettings(displaySettings);
            } else {
                mDisplaySettings = displaySettings;
            }
        }
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean paused) {
    }

    @Deprecated
    @Override
    public void setPreviewRatio(int ratioMode, float scaleFactor, VESize cameraCaptureSize,
                                VESize renderSize) {
        // Stores the ratio and render size and drops the round filter when leaving round mode.
        // 9:16 and full crop the render size to the surface and resize the output; 1:1 and round
        // fit inside and may add a round filter of radius 0.5. Before init everything is cached
        // for surfaceChanged and surfaceCreated.
        mRadioMode = ratioMode;
        mRenderSize = renderSize;
        boolean havingVideo = ratioMode == VEPreviewRadio.RADIO_FULL.ordinal()
                || ratioMode == VEPreviewRadio.RADIO_9_16.ordinal();
        if (mRoundFilterIndex != -1
                && ratioMode != VEPreviewRadio.RADIO_ROUND.ordinal()) {
            mEffect.removeTrackFilter(mRoundFilterIndex);
            mRoundFilterIndex = -1;
        }
        boolean needResetCameraCapture = false;
        // Held for the whole update, so surfaceChanged and the init event cannot interleave with
        // it.
        mInitDoneLock.lock();
        if (mCameraCapture != null && mInitDone &&
                !cameraCaptureSize.equals(mCameraCapture.getCameraSettings().getPreviewSize())) {
            needResetCameraCapture = true;
        }
        // A new camera preview size after init is applied between stopRender(true) and
        // stopRender(false), with the display cleared to opaque black.
        if (needResetCameraCapture) {
            stopRender(true);
            mCameraCapture.changePreviewSize(cameraCaptureSize);
            clearDisplayColor(0, 0, 0, 0xff);
        }
        VESize outputSize = null;
        if (havingVideo) {
            mSetPreviewRatioFlag |= FLAG_SET_PREVIEW_RADIO;
            // Cropping happens once either the ratio or the surface flag is set; it also needs a
            // valid surface size to give a non-empty result.
            if ((mSetPreviewRatioFlag & 3) > 0
                    && mInitDone) {
                outputSize = aspectRenderSizeToAnotherSize(renderSize, mSurfaceSize);
                //无滤镜走display
                setDisplaySettings(new VEDisplaySettings.Builder().
                        setRenderSize(outputSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_CROP)
                        .build());
                mSetPreviewRatioFlag = 0;
            } else if (!mInitDone && (mSetPreviewRatioFlag &
                    3) > 0) {
                outputSize = aspectRenderSizeToAnotherSize(renderSize, mSurfaceSize);
                mDisplaySettings = new VEDisplaySettings.Builder().
                        setRenderSize(outputSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_CROP)
                        .build();
                mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1)
                        .setVideoRes(outputSize.width, outputSize.height).build();
                mCameraPreviewSize = cameraCaptureSize;
                mSetPreviewRatioFlag = 0;
            }
            if (null != outputSize && outputSize.isValid()) {
                changeVideoOutputSizeViaInner(outputSize.width, outputSize.height);
            }
        } else {
            if (ratioMode == VEPreviewRadio.RADIO_ROUND.ordinal()
                    && mRoundFilterIndex == -1) {
                VERoundFilterParam filterParam = new VERoundFilterParam();
                filterParam.radius = 0.5f;
                mRoundFilterIndex = mEffect.addTrackFilter(0, mCamTrack, filterParam, -1, -1);
            }

            if (ratioMode == VEPreviewRadio.RADIO_1_1.ordinal()
                    || ratioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
                // Without a surface width the 1:1 offset cannot be computed yet, so -1 hands that
                // to surfaceChanged.
                if (mSurfaceSize.width == 0) {
                    mTranslateYInRatio11OrRound = -1;
                }
            }
            if (mInitDone) {
                setDisplaySettings(new VEDisplaySettings.Builder().
                        setRenderSize(renderSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE)
                        .build());
            } else {
                mDisplaySettings = new VEDisplaySettings.Builder().
                        setRenderSize(renderSize).
                        setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE)
                        .build();
                mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1).setVideoRes(renderSize.width,
                        renderSize.height).build();
                mCameraPreviewSize = cameraCaptureSize;
            }
            mSetPreviewRatioFlag = 0;
        }

        if (needResetCameraCapture) {
            stopRender(false);
        }

        mInitDoneLock.unlock();
    }

    @Override
    public void setPreviewRotation(int rotate) {

    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {

    }

    @Override
    public void setReactionBorderParam(int color, int width) {

    }

    @Override
    public boolean setReactionMaskImagePath(String path, boolean swapReaction) {
        VELogUtil.i("TERecorder", "setReactionMaskImagePath");
        return false;
    }

    @Override
    public int setRecordBGM(String path, long startTimeMs, long endTimeMs, int needSyncRecord) {
        // Rejected with -105 while recording, in duet mode, or between startPrePlay and
        // stopPrePlay.
        if (getRecordStatus() == RecordStatus.RECORDING.ordinal() || getCurRecordMode() == VERecordMode.DUET) {
            VELogUtil.e("TERecorder", "setRecordBGM failed. Current record mode is " + getCurRecordMode());
            return -105;
        }
        if (!mCanSetBgm) {
            VELogUtil.e("TERecorder", "setRecordBGM could not be executed, after startPrePlay");
            return -105;
        }
        super.setRecordBGM(path, startTimeMs, endTimeMs, needSyncRecord);
        int ret = 0;
        // An empty path removes the current BGM track, tells a background-video proxy and resets
        // the index; with the audio graph refactor the track alignment is then resent.
        if (TextUtils.isEmpty(path) && mBGMTrackIndex >= 0) {
            TEBundle bundle = TEBundle.obtain();
            bundle.setInt("TrackIndex", mBGMTrackIndex);
            bundle.setInt("TrackType", 1);
            ret = mRecorder.setBundle("RemoveTrack", bundle);
            if (ret == 0) {
                synchronized (mFuncLock) {
                    if (mFuncProxy != null && mFuncProxy instanceof TEVideoBGProxy) {
                        mRecorder.setBool("FocusSingleAudioTrack", true);
                        ((TEVideoBGProxy) mFuncProxy).removeRecordBGM(mBGMTrackIndex);
                    }
                }
                mBGMTrackIndex = -1;
            }
            if (mRecorderContext.isEnableAudioGraphRefactor()) {
                boolean enableVideoProcess = isEnableRecSimplyProj();
                alignTo(mBGMTrackIndex, 1, -1, enableVideoProcess ? -1 : 0);
            }
        } else {
            // A path replaces the stream with one clip trimmed to the given range at speed 1.0;
            // needSyncRecord 1 makes it loop. Times are narrowed to int.
            if (isVideoBgMode()) {
                mRecorder.setBool("FocusSingleAudioTrack", false);
            }
            List<String> musicPathList = new ArrayList<>();
            musicPathList.add(path);
            List<Integer> startTime = new ArrayList<>();
            startTime.add((int) startTimeMs);
            List<Integer> endTime = new ArrayList<>();
            endTime.add((int) endTimeMs);
            List<Double> volume = new ArrayList<>();
            volume.add(1.0);
            ret = setAudioStreamInfo(musicPathList, startTime, endTime, volume, needSyncRecord == 1);
            if (mRecorderContext.isEnableAudioGraphRefactor() && ret == 0) {
                alignTo(mBGMTrackIndex, 1, 1, 0);
            }
        }
        return ret;
    }

    @Override
    public void setRecordMaxDuration(long duration) {
        mRecorder.setLong("RecordMaxDuration", duration);
    }

    @Override
    public void setRecordMode(int mode) {
        mRecorder.setInt("RecordMode", mode);
    }

    @Override
    public int setRecordPrepareTime(long duration) {
        return mRecorder.setLong("RecordPrepareTime", duration);
    }

    @Override
    public void setRecordScanSettings(VERecordScanSettings settings, boolean start) {
        // Async flag and scan size are sent only when settings exist; the start flag is always
        // sent.
        TEBundle bundle = TEBundle.obtain();
        if (settings != null) {
            bundle.setBool("ScanAsync", settings.isScanAsync());
            VESize matSize = settings.getScanSize();
            if (matSize != null) {
                bundle.setInt("ScanWidth", matSize.width);
                bundle.setInt("ScanHeight", matSize.height);
            }
        }
        bundle.setBool("ScanStart", start);
        mRecorder.setBundle("RecordScanSettings", bundle);
    }

    @Override
    public void setRenderCacheString(String key, String value) {
        mEffect.setRenderCacheString(key, value);
    }

    @Override
    public void setRenderCacheTexture(String key, String filePath) {
        mEffect.setRenderCacheTexture(key, filePath);
    }

    @Override
    public int setReshapeIntensity(int reshapeType, float param) {
        // Type 4 sets the eye and 5 the cheek intensity; other types change nothing but still
        // resend the filter. -105 without a reshape filter.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        if (pair == null) {
            return -105;
        }
        VEReshapeFilterParam reshapeFilterParam = (VEReshapeFilterParam) pair.first;
        int id = pair.second;
        if (id < 0) {
            return -105;
        }
        if (reshapeType == 4) {
            reshapeFilterParam.eyeIntensity = param;
        } else if (reshapeType == 5) {
            reshapeFilterParam.cheekIntensity = param;
        }
        return mEffect.updateTrackFilterParam(id, reshapeFilterParam);
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> params) {
        // Same key mapping as setReshapeIntensity, applied for every entry before one update.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        if (pair == null) {
            return -105;
        }
        VEReshapeFilterParam reshapeFilterParam = (VEReshapeFilterParam) pair.first;
        int id = (int) pair.second;
        if (id < 0) {
            return -105;
        }
        for (Map.Entry<Integer, Float> entry : params.entrySet()) {
            if (entry.getKey() == 4) {
                reshapeFilterParam.eyeIntensity = entry.getValue();
            } else if (entry.getKey() == 5) {
                reshapeFilterParam.cheekIntensity = entry.getValue();
            }
        }
        return mEffect.updateTrackFilterParam(id, reshapeFilterParam);
    }

    @Override
    public int setReshapeParam(String resPath, Map<Integer, Float> params) {
        // params 中是瘦脸和大眼参数值
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        VEReshapeFilterParam reshapeFilterParam = pair != null ? (VEReshapeFilterParam) pair.first : new VEReshapeFilterParam();
        int id = pair != null ? (int) pair.second : -1;
        reshapeFilterParam.resPath = resPath != null ? resPath : "";
        // Keys other than 4 and 5 are ignored.
        for (Map.Entry<Integer, Float> entry : params.entrySet()) {
            if (entry.getKey() == 4) {
                reshapeFilterParam.eyeIntensity = entry.getValue();
            } else if (entry.getKey() == 5) {
                reshapeFilterParam.cheekIntensity = entry.getValue();
            }
        }
        //若id<0，表示Filter还未添加到引擎
        if (id >= 0) {
            mEffect.updateTrackFilterParam(id, reshapeFilterParam);
        } else {
            id = mEffect.addTrackFilter(0, mCamTrack, reshapeFilterParam, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(reshapeFilterParam, id);
        }
        mFilterMap.put(13, pair);
        return 0;
    }

    @Override
    public int setReshapeResource(String resPath) {
        // A null path becomes empty; the filter is added on first use and updated afterwards.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(13);
        VEReshapeFilterParam reshapeFilterParam = pair != null ? (VEReshapeFilterParam) pair.first : new VEReshapeFilterParam();
        int id = pair != null ? (int) pair.second : -1;
        reshapeFilterParam.resPath = resPath != null ? resPath : "";
        //若id=-1，表示Filter还未添加到引擎
        if (id >= 0) {
            mEffect.updateTrackFilterParam(id, reshapeFilterParam);
        } else {
            id = mEffect.addTrackFilter(0, mCamTrack, reshapeFilterParam, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(reshapeFilterParam, id);
        }
        mFilterMap.put(13, pair);
        return 0;
    }

    @Override
    public void setSATZoomListener(VERecorder.VESATZoomListener listener) {
        super.setSATZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setSATZoomListener(listener);
        }
    }

    @Override
    public int setSafeArea(int status, VESafeAreaParams[] params) {
        return mEffect.setSafeArea(status, params);
    }

    @Override
    public void setScanArea(float x, float y, float width, float height) {
        mEffect.setScanArea(x, y, width, height);
    }

    @Override
    public void setScanListener(VEScanListener listener, IByteBufferAllocator allocator) {
        mCallbackClient.setScanListener(listener, allocator);
    }

    @Override
    public void setShaderZoomListener(VERecorder.VEShaderZoomListener listener) {
        super.setShaderZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setShaderZoomListener(listener);
        }
    }

    @Override
    public boolean setSharedTextureStatus(boolean enable) {
        return mEffect.setSharedTextureStatus(enable);
    }

    @Override
    public int setSkinTone(String filePath) {
        // Beauty filter under key 12, shared with setBeautyFace; the path is stored as given.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        VEBeautyFilterParam param = pair != null ? (VEBeautyFilterParam) pair.first : new VEBeautyFilterParam();
        int id = pair != null ? (int) pair.second : -1;
        param.skinTonePath = filePath;
        //若id<0，表示Filter还未添加到引擎
        if (id >= 0) {
            mEffect.updateTrackFilterParam(id, param);
        } else {
            id = mEffect.addTrackFilter(0, mCamTrack, param, -1, -1);
        }
        if (pair == null) {
            pair = new Pair<>(param, id);
        }
        mFilterMap.put(12, pair);
        return 0;
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        // Requires the beauty filter entry created by setSkinTone or setBeautyFace.
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(12);
        if (pair == null) {
            VELogUtil.e("TERecorder", "Set skin tone resource first pls.");
            return -105;
        }
        VEBeautyFilterParam param = (VEBeautyFilterParam) pair.first;
        int id = (int) pair.second;
        param.skinToneIntensity = intensity;
        mEffect.updateTrackFilterParam(id, param);
        mFilterMap.put(12, pair);
        return 0;
    }

    @Override
    public void setSpeed(float speed) {
        mRecorder.setFloat("Speed", speed);
    }

    @Override
    public int setStickerPath(String path) {
        return mEffect.setStickerPath(path);
    }

    @Override
    public void setStickerRequestCallback(IStickerRequestCallback callback) {
        mEffect.setStickerRequestCallback(callback);
    }

    @Override
    public void setSubSurface(Surface sub, int width, int height) {
        mRecorder.setSubSurface(sub, width, height);
    }

    @Override
    public void setSwapDuetRegion(boolean swap) {

    }

    @Override
    public void setSwapReactionRegion(boolean swap) {
        VELogUtil.i("TERecorder", "setSwapReactionRegion");
    }

    @Override
    public int setTrackSpeed(int trackIndex, int type, float speed) {
        // Returns the native setBundle result.
        TEBundle teBundle = TEBundle.obtain();
        teBundle.setInt("TrackIndex", trackIndex);
        teBundle.setInt("TrackType", type);
        teBundle.setFloat("TrackSpeed", speed);
        return mRecorder.setBundle("TrackSpeed", teBundle);
    }

    @Override
    public int setVEEffectParams(VEEffectParams params) {
        return mEffect.setVEEffectParams(params);
    }

    @Override
    public void setVideoBgSpeed(double speed) {
        synchronized (mFuncLock) {
            if (mFuncProxy != null && mFuncProxy instanceof TEVideoBGProxy) {
                ((TEVideoBGProxy) mFuncProxy).updateSpeed((float) speed);
            }
        }
    }

    @Override
    public void setVolume(VEVolumeParam param) {
        super.setVolume(param);
        // A non-negative track index targets that track; otherwise the volume is set for all
        // playback.
        if (param.trackIndex >= 0) {
            TEBundle teBundle = TEBundle.obtain();
            teBundle.setFloat("Volume", param.bgmPlayVolume);
            teBundle.setInt("TrackIndex", param.trackIndex);
            mRecorder.setBundle("setVolume", teBundle);
        } else {
            mRecorder.setFloat("setVolume", param.bgmPlayVolume);
        }
    }

    @Override
    public void setWaterMark(VEWatermarkParam param) {
        super.setWaterMark(param);
        mRecorder.setWaterMarkParam(param);
    }

    @Override
    public int shotScreen(final int screenWidth, final int screenHeight,
                          boolean effect, final VERecorder.IBitmapShotScreenCallback screenCallback,
                          boolean needOriginFrame, final VERecorder.IVEFrameShotScreenCallback frameCallback, boolean isPrune) {
        // Effect screenshot with optional origin frame, one at a time. Sync capture requests an
        // effect frame straight into a bitmap; two-frame mode with its config requests origin and
        // effect frames separately; otherwise an effect-free frame is grabbed and re-rendered with
        // effects through renderFrame.
        if (mIsDuringScreenshot.get()) {
            VELogUtil.w("TERecorder", "Last screenshot not complete");
            screenCallback.onShotScreen(null, -1);
            return -1;
        }
        mIsDuringScreenshot.set(true);
        // 只有需要特效才有必要分别回调原始图和特效图
        final boolean needOriginPic = effect && needOriginFrame;
        final long shotHDScreenStartTime = System.currentTimeMillis();

        // 计算截图目标尺寸
        VESize screenSize = new VESize(screenWidth, screenHeight);
        // In binding-view mode the requested size is cropped to the display render aspect; a zero
        // result keeps the requested size.
        if (mIsBindingViewMode && mDisplaySettings != null) {
            VESize newSize = new VESize(screenWidth, screenHeight);
            VESize frameSize = mDisplaySettings.getRenderSize();
            if (frameSize != null && frameSize.width > 0 && frameSize.height > 0) {
                newSize = aspectRenderSizeToAnotherSize(newSize, frameSize);
                if (newSize.width > 0 && newSize.height > 0) {
                    screenSize = newSize;
                } else {
                    TELogUtils.e("TERecorder", "aspect shot screen size err: " + newSize);
                }
            }
        }
        // 是否为同步方式获取预览图像
        final boolean isSyncCapture = mVEPreviewSettings.isSyncCapture();
        Bitmap directBitmap = null;
        if (isSyncCapture) {
            directBitmap = Bitmap.createBitmap(screenSize.width, screenSize.height, Bitmap.Config.ARGB_8888);
        }
        VEGetFrameSettings.VEMirrorMode modePic = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
        // Mirror values other than 0, 1 and 2 keep NO_MIRROR.
        switch (mMirrorMode) {
            case 0:
                modePic = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
                break;
            case 1:
                modePic = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
                break;
            case 2:
                modePic = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
                break;
        }
        final VEGetFrameSettings.VEMirrorMode mode = modePic;
        final Bitmap finalDirectBitmap = directBitmap;
        final VEGetFrameSettings.IGetFrameCallback screenShotCallback = new VEGetFrameSettings.IGetFrameCallback() {
            private final AtomicBoolean finished = new AtomicBoolean(false);

            @Override
            public void onResult(int[] data, int width, int height) {
                finished.set(true);
                TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);
                mIsDuringScreenshot.set(false);

                // The direct bitmap is returned only in sync mode with no pixel array and a valid
                // size; every other case wraps the pixel array, or reports null when there is
                // none.
                if (!isSyncCapture || finalDirectBitmap == null || data != null || width <= 0 || height <= 0) {
                    if (data == null) {
                        screenCallback.onShotScreen(null, -1);
                        return;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                    screenCallback.onShotScreen(bitmap, 0);

                    if (needOriginPic) {
                        if (!mNeedTwoFrame) {
                            VEFrame frame = VEFrame.createIntArrayFrame(data, width, height, 0, 0, VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                            frameCallback.onShotScreen(frame, 0);
                        }
                    }
                } else {
                    screenCallback.onShotScreen(finalDirectBitmap, 0);
                }
            }

            @Override
            public void onResult(VEFrame data, int size) {
                mIsDuringScreenshot.set(false);
                // Frame-object results are ignored unless the pixel-copy strategy config is
                // non-zero, and one arriving after an array result is dropped.
                if (VEConfigCenter.getInstance().getValue("ve_enable_rec_pixel_copy_strategy", 0) == 0) {
                    return;
                }
                TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);
                if (!finished.get()) {
                    finished.set(true);
                    if (data != null && data.getWidth() > 0 && data.getHeight() > 0) {
                        if (screenCallback != null) {
                            screenCallback.onShotScreen(data.toBitmap(), 0);
                        }

                        if (needOriginPic) {
                            if (!mNeedTwoFrame) {
                                frameCallback.onShotScreen(data, 0);
                            }
                        }
                    } else {
                        if (screenCallback != null) {
                            screenCallback.onShotScreen(null, -1);
                        }
                    }
                }
            }
        };
        // HD mode is used unless two-frame mode is on.
        if (isSyncCapture) {
            return getPreviewFrame(new VEGetFrameSettings.Builder().setGetFrameType(mNeedTwoFrame ? VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE : VEGetFrameSettings.VEGetFrameType.HD_GET_FRAME_MODE)
                    .setDrawToScreen(true)
                    .setEffectType(effect ? VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT : VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                    .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                    .setTargetResolution(screenSize)
                    .setGetFrameCallback(screenShotCallback)
                    .setMirrorMode(mode)
                    .setDirectBitmap(directBitmap)
                    .setNeedDelay(mNeedDelay)
                    .build());
        }

        // 双帧截图：分别获取原始帧和特效帧
        if (mNeedTwoFrame && VEConfigCenter.getInstance().getValue("ve_shot_screen_two_frame_opt", 0) != 0) {
            mIsEffectCallback = false;
            mIsOriginCallback = false;

            // Effect results report the screenshot image; the origin picture here is only sent
            // outside two-frame mode.
            final VEGetFrameSettings.IGetFrameCallback effectCallback = new VEGetFrameSettings.IGetFrameCallback() {
                @Override
                public void onResult(int[] data, int width, int height) {
                    TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);

                    mIsEffectCallback = true;
                    if (mIsOriginCallback) {
                        mIsDuringScreenshot.set(false);
                    }
                    if (data == null) {
                        if (mIsOriginCallback) {
                            mIsDuringScreenshot.set(false);
                        }
                        screenCallback.onShotScreen(null, -1);
                        return;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                    screenCallback.onShotScreen(bitmap, 0);

                    if (needOriginPic) {
                        if (!mNeedTwoFrame) {
                            VEFrame frame = VEFrame.createIntArrayFrame(data, width, height, 0, 0, VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                            frameCallback.onShotScreen(frame, 0);
                        }
                    }
                }
            };
            // Origin results are wrapped as RGBA8 frames and sent only when an origin picture was
            // asked for.
            final VEGetFrameSettings.IGetFrameCallback originCallback = new VEGetFrameSettings.IGetFrameCallback() {
                @Override
                public void onResult(int[] data, int width, int height) {
                    mIsOriginCallback = true;
                    if (mIsEffectCallback) {
                        mIsDuringScreenshot.set(false);
                    }
                    if (data == null) {
                        if (mIsEffectCallback) {
                            mIsDuringScreenshot.set(false);
                        }
                        screenCallback.onShotScreen(null, -1);
                        return;
                    }
                    VEFrame frame = VEFrame.createIntArrayFrame(data, width, height, 0, 0, VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                    // 需要原始帧才回调
                    if (needOriginPic) {
                        frameCallback.onShotScreen(frame, 0);
                    }
                }
            };

            VEGetFrameSettings effectSettings = new VEGetFrameSettings.Builder().setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                    .setDrawToScreen(false)
                    .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                    .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                    .setTargetResolution(screenSize)
                    .setNeedDelay(mNeedDelay)
                    .setGetBitmapFrameCallback(new VEGetFrameSettings.IGetBitmapFrameCallback() {
                        @Override
                        public void onResult(Bitmap bitmap, int width, int height) {
                            if (bitmap == null || bitmap.isRecycled()) {
                                mIsDuringScreenshot.set(false);
                                screenCallback.onShotScreen(null, -1);
                                return;
                            }
                            if (needOriginPic) {
                                frameCallback.onShotScreen(VEFrame.createByteBufferFrame(bitmap, 0), 0);
                            }
                        }
                    })
                    .setGetFrameCallback(screenShotCallback)
                    .build();

            // Native results are routed by isEffect: effect frames to effectCallback, the rest to
            // originCallback.
            NativeCallbacks.IGetFrameCallback getFrameCallback = new NativeCallbacks.IGetFrameCallback() {
                @Override
                public void onResult(int[] data, int width, int height, long timeStamp, boolean isEffect) {
                    if (!isEffect) {
                        originCallback.onResult(data, width, height);
                    } else {
                        effectCallback.onResult(data, width, height);
                    }
                }
            };
            mCallbackClient.setGetFrameListener(getFrameCallback);
            // The first request, with NO_EFFECT, goes first; its failure code is returned without
            // sending the second.
            int ret = _getPreviewFrame(effectSettings);
            if (ret != 0) {
                return ret;
            }
            return _getPreviewFrame(new VEGetFrameSettings.Builder().setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                    .setDrawToScreen(false)
                    .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT)
                    .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                    .setTargetResolution(screenSize)
                    .setNeedDelay(mNeedDelay)
                    .setGetBitmapFrameCallback(new VEGetFrameSettings.IGetBitmapFrameCallback() {
                        @Override
                        public void onResult(Bitmap bitmap, int width, int height) {
                            TEMonitor.perfLong(0, "te_record_shot_hd_screen_time",
                                    System.currentTimeMillis() - shotHDScreenStartTime);
                            mIsDuringScreenshot.set(false);
                            if (bitmap == null) {
                                screenCallback.onShotScreen(null, -1);
                            } else {
                                screenCallback.onShotScreen(bitmap, 0);
                                if (needOriginPic) {
                                    if (!mNeedTwoFrame) {
                                        VEFrame frame = VEFrame.createByteBufferFrame(bitmap, 0);
                                        frameCallback.onShotScreen(frame, 0);
                                    }
                                }
                            }
                        }
                    })
                    .build());
        }

        // Settings for re-rendering the grabbed frame with effects on screen, not treated as a
        // camera frame, into the direct bitmap when there is one.
        VEGetFrameSettings getFrameSettings = new VEGetFrameSettings.Builder().setGetFrameType(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE)
                .setDrawToScreen(true)
                .setEffectType(effect ? VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT : VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(screenSize)
                .setGetFrameCallback(screenShotCallback)
                .setNeedProcessAsCameraFrame(false)
                .setMirrorMode(mode)
                .setDirectBitmap(directBitmap)
                .build();

        // Receives the effect-free frame, passes it on as the origin picture when asked, and
        // re-renders it; the screenshot flag is cleared here only on failure, otherwise by
        // screenShotCallback when the rendered frame returns.
        VEGetFrameSettings.IGetFrameCallback callback = new VEGetFrameSettings.IGetFrameCallback() {
            private final AtomicBoolean finished = new AtomicBoolean(false);

            @Override
            public void onResult(int[] data, int width, int height) {
                finished.set(true);
                if (data == null) {
                    mIsDuringScreenshot.set(false);
                    screenCallback.onShotScreen(null, -1);
                    return;
                }
                VEFrame frame = VEFrame.createIntArrayFrame(data, width, height, 0, 0, VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                if (needOriginPic) {
                    frameCallback.onShotScreen(frame, 0);
                }
                renderFrame(frame, getFrameSettings);
            }

            @Override
            public void onResult(VEFrame data, int size) {
                mIsDuringScreenshot.set(false);
                if (VEConfigCenter.getInstance().getValue("ve_enable_rec_pixel_copy_strategy", 0) == 0 || finished.get()) {
                    return;
                }
                finished.set(true);
                if (data != null && data.getWidth() > 0 && data.getHeight() > 0) {
                    if (needOriginPic) {
                        frameCallback.onShotScreen(data, 0);
                    }
                    renderFrame(data, getFrameSettings);
                } else {
                    mIsDuringScreenshot.set(false);
                    screenCallback.onShotScreen(null, -1);
                }
            }
        };
        return getPreviewFrame(new VEGetFrameSettings.Builder()
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                .setDrawToScreen(false)
                .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(screenSize)
                .setGetFrameCallback(callback)
                .setNeedDelay(mNeedDelay).build());
    }

    @Override
    public int slamDeviceConfig(boolean world_dis, boolean esc, boolean gyr, boolean acc) {
        // The slam and AR text calls below are passed to the effect unchanged.
        return mEffect.slamDeviceConfig(world_dis, esc, gyr, acc);
    }

    @Override
    public int slamGetTextBitmap(VERecorder.OnARTextBitmapCallback arTextBitmapCallback) {
        return mEffect.slamGetTextBitmap(arTextBitmapCallback);
    }

    @Override
    public int slamGetTextLimitCount(VERecorder.OnARTextCallback arTextCallback) {
        return mEffect.slamGetTextLimitCount(arTextCallback);
    }

    @Override
    public int slamGetTextParagraphContent(VERecorder.OnARTextCallback arTextCallback) {
        return mEffect.slamGetTextParagraphContent(arTextCallback);
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean isEnter) {
        return mEffect.slamNotifyHideKeyBoard(isEnter);
    }

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        // A double click is sent as a tap gesture of event type DB_CLICK.
        VEGesture gesture = VEGesture.createTouchWithGestureEvent(VEGesture.EventType.DB_CLICK, VEGesture.GestureType.TAP, x, y);
        return mEffect.processGestureEvent(gesture);
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double gravity) {
        return mEffect.slamProcessIngestAcc(x, y, z, gravity);
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double gravity) {
        return mEffect.slamProcessIngestGra(x, y, z, gravity);
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double gravity) {
        return mEffect.slamProcessIngestGyr(x, y, z, gravity);
    }

    @Override
    public int slamProcessIngestOri(double[] m, double timeStamp) {
        return mEffect.slamProcessIngestOri(m, timeStamp);
    }

    @Override
    public int slamProcessPanEvent(float initX, float initY, float curX, float curY, float velocity) {
        VEGesture gesture = VEGesture.createPanEvent(initX, initY, curX, curY, velocity);
        return mEffect.processGestureEvent(gesture);
    }

    @Override
    public int slamProcessRotationEvent(float x, float y) {
        VEGesture gesture = VEGesture.createRotateEvent(x, y);
        return mEffect.processGestureEvent(gesture);
    }

    @Override
    public int slamProcessScaleEvent(float x, float y) {
        VEGesture gesture = VEGesture.createScaleEvent(x, y);
        return mEffect.processGestureEvent(gesture);
    }

    @Override
    public int slamProcessTouchEventByType(int eventType, float x, float y, int gestureType) {
        // eventType 0–3 map to touch down, pan, touch up and long touch; any other value returns
        // -100. gestureType indexes GestureType.values().
        VEGesture.EventType eventType1;
        switch (eventType) {
            case 0:
                eventType1 = VEGesture.EventType.TOUCH_DOWN;
                break;
            case 1:
                eventType1 = VEGesture.EventType.PAN;
                break;
            case 2:
                eventType1 = VEGesture.EventType.TOUCH_UP;
                break;
            case 3:
                eventType1 = VEGesture.EventType.TOUCH_LONG;
                break;
            default:
                return -100;
        }
        VEGesture gesture = VEGesture.createTouchWithGestureEvent(eventType1, VEGesture.GestureType.values()[gestureType], x, y);
        return mEffect.processGestureEvent(gesture);
    }

    @Override
    public int slamSetInputText(String current, int start, int before, String type) {
        return mEffect.slamSetInputText(current, start, before, type);
    }

    @Override
    public int slamSetLanguage(String language) {
        return mEffect.slamSetLanguage(language);
    }

    // 开启录音，并缓存隐私权限凭证
    @Override
    public void startAudioRecorder(Cert cert) {
        VELogUtil.i("TERecorder", "start audio Record");
        // Marking audio as captured for some scenes makes stopRecord leave capture running.
        cachedPrivacyCert = cert;
        enableAudio(true);
        startAudioCaptureIfNeed();
        mRecorderContext.audioCapturingForSomeScenes = true;
        mRecorder.setBool("AudioCapturingForSomeScenes", true);
    }

    @Override
    public void startCameraPreview(ICameraPreview cameraPreview, boolean isGLReady) {
        // Before GL is ready the preview starts at once on this thread with the front-camera flag;
        // once GL is ready a 1051 message moves the start onto the render thread.
        LogUtils.logInfoFlag("CAMERA_COST TERecorder startCameraPreview, isGLReady = ", "TERecorder", isGLReady);
        mCameraPreview = cameraPreview;
        mRecorder.setMockCapture(mCameraPreview.isMockCapture());
        if (!isGLReady) {
            _startCameraPreview(mCameraPreview, true);
        } else {
            postOnRenderThread(1051, 0, 0);
        }
    }

    @Override
    public int startFollowingShotPreview() {
        return mRecorder.startFollowingShotPreview();
    }

    @Override
    public int startPlayTrack(int trackIndex, int status) {
        return mRecorder.setPlayTrackStatus(trackIndex, status, 0, -1, false);
    }

    @Override
    public int startPrePlay(VEPrePlayParams params) {
        // With a background-video proxy and the decode config, the pre-play duration is read from
        // index 3 of the file info array. BGM changes are refused until stopPrePlay.
        if (mFuncProxy != null && mFuncProxy instanceof TEVideoBGProxy && LogUtils.getConfigValue("ve_enable_titan_video_decode_opt", false)) {
            int[] info = new int[12];
            Object result = TEVideoUtils.getVideoFileInfo(((TEVideoBGProxy) mFuncProxy).getVideoPath(), info);
            if (result != null) {
                params.duration = info[3];
            }
        }
        mCanSetBgm = false;
        TEBundle bundle = TEBundleFactory.from(params);
        mRecorder.setBundle("PrePlayParams", bundle);
        return mRecorder.startPrePlay();
    }

    @Override
    public void startPreview(Surface surface) {
        // Enables camera notices, clears a stale screenshot flag, starts the native preview and
        // keeps the surface on success. Listeners then get 1020, and a duet or reaction proxy is
        // created when the mode needs one and none exists.
        if (mCameraClient != null) {
            mCameraClient.setEnableCameraNotify(true);
        }
        mIsDuringScreenshot.set(false);
        int ret = mRecorder.startPreview(surface);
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
        // Without a capture the stop is only logged.
        if (mCameraCapture != null) {
            VELogUtil.i("TERecorder", "stopCameraPreview");
            mCameraCapture.stopPreview();
        } else {
            VELogUtil.w("TERecorder", "No Camera capture to stopCameraPreview");
        }
    }

    @Override
    public void startPreviewAsync(Surface surface, VEListener.VECallListener listener) {
        // Same steps as startPreview without the 1020 notice; the listener is completed by the
        // engine-start event, or here at once when the native start fails.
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
            // In pure-audio karaoke the listener completes at once with the start result;
            // otherwise a successful start waits for the start-record event and a failure
            // completes it here.
            mStartRecordCallback = callListener;
        } else {
            if (callListener != null) {
                callListener.onDone(ret);
            }
        }
    }

    @Override
    public int startRender() {
        // Only active with the GPU release config on; otherwise 0 is returned without starting.
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            return 0;
        }
        return this.mRecorder.startRender();
    }

    @Override
    public void startRenderAsync(VEListener.VECallListener callListener) {
        // With the config off the listener completes at once; otherwise it waits for the
        // start-render event unless the native call fails.
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            if (callListener != null) {
                callListener.onDone(0);
            }
            return;
        }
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
        // Clears the scene flag first, so a later stopRecord also stops capture, and drops the
        // cached cert after stopping.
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
        // Re-enables BGM changes, sends the stop params, stores the listener for the
        // pre-play-stopped event and, with the audio graph in use, adds the silent track when none
        // exists.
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
        // A recording is stopped first when the preview settings ask for it; the outcome decides
        // whether 1022 is sent now or from the stop event. Audio capture is then released and the
        // native preview stopped.
        if (mCameraClient != null) {
            mCameraClient.setEnableCameraNotify(false);
        }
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
        // Wait time: -1 waits without limit when keep_frame is false; with keep_frame it is 2000
        // ms when render exit should block and async stop is off, otherwise 0.
        int blockTimeOutInMS = -1;//永远等待
        if (keep_frame) {
            if (isBlockRenderExit && !enableAsyncStop) {
                //异步销毁接口,如有需要（如自定义渲染）则设定销毁超时时间为2s.
                blockTimeOutInMS = 2 * 1000;//最多等待2秒
            } else {
                blockTimeOutInMS = 0;
            }
        }
        LogUtils.logVeInfoValue(blockTimeOutInMS, "TERecorder",
                new StringBuilder("stopPreview start: isBlock=").append(isBlockRenderExit).append(", isAsync=")
                        .append(keep_frame).append(", blockTimeOutInMS="));

        int ret = this.mRecorder.stopPreview(blockTimeOutInMS);

        // A background-video proxy does not survive the preview; duet and reaction proxies stay.
        synchronized (mFuncLock) {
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

        // The listener is stored only when keepFrame is true; without it the engine-stop event has
        // nothing to complete.
        if (keepFrame) {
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
        // Boosts the CPU around the native stop when vboost is on; stops audio capture unless it
        // is held for other scenes; on success also stops the proxy.
        if (mIsEnableVBoost) {
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.BOOST_CPU, getVBoostTimeout()));
            result = this.mRecorder.stopRecord();
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.RESTORE_CPU));
        } else {
            result = this.mRecorder.stopRecord();
        }

        if (!mRecorderContext.audioCapturingForSomeScenes) {
            if (mVEAudioCapture != null) {
                mVEAudioCapture.stop(cachedPrivacyCert);
            }
        }

        synchronized (mFuncLock) {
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
        // Binding-view only. Records the surface size and flag, then under mInitDoneLock crops the
        // render size for 9:16 and full (applied now or cached before init) or computes a pending
        // 1:1 or round offset. After unlocking it switches the surface synchronously and resizes
        // the output to the crop, or reapplies an earlier requested output size.
        if (!mIsBindingViewMode) {
            return;
        }
        VELogUtil.i("TERecorder", "surfaceChanged... width: " + width + ", height: " + height);
        VESize tempSize = null;
        mSetPreviewRatioFlag |= FLAG_SURFACE_CHANGED;
        mSurfaceSize.width = width; //记录surfaceChanged传入的宽高
        mSurfaceSize.height = height;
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
                // The offset is computed once: the -1 marker is replaced by 0 before it is
                // applied.
                int tmpTranslateY = 0;
                mTranslateYInRatio11OrRound = tmpTranslateY;
                float tmpWidth = (float) mSurfaceSize.width;
                float tmpMaxHeight = tmpWidth * 4f / 3f;
                float tmpTranslateYRatio = mViewportPaddingBottomInRadio34 - mPaddingBottomInRatio34Offset;
                // Example: surface width 1080 gives max height 1440, and padding 0.2 gives (0.2 -
                // 0.125) * 1440 = 108.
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
        // Binding-view only. Blocks until a capture is attached, opens it and wakes the render
        // thread, waits for native init, then starts preview and applies a size cached by
        // setPreviewRatio. It must not run on the thread that attaches the capture or reports
        // init, or the waits never end.
        VELogUtil.i("TERecorder", "surface created.");
        if (!mIsBindingViewMode) {
            return;
        }
        // 等待相机创建完成后再打开相机，并等待初始化完成后再开始预览
        this.mCreateCameraLock.lock();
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
        // Binding-view only: the camera is closed before the preview is stopped.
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
        // -1 without a capture.
        if (mCameraCapture == null) {
            return -1;
        }
        return mCameraCapture.switchCameraMode(mode);
    }

    //[filterswitch]
    //switch  effect core
    @Override
    public int switchEffectInternal(VEEffectFilterParam filterParam) {
        // Always returns 0; the effect filter under key 8 is added to the camera track once and
        // updated afterwards.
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
        // Handled on the render thread by the 1093 branch of the common callback: 1 for dual
        // camera, 0 for single.
        postOnRenderThread(1093, !isSingle ? 1 : 0, 0.0f);
    }
    @Override
    public void switchTorch(boolean on) {
        if(mCameraCapture != null) {
            mCameraCapture.switchTorch(on);
        }else
        {
            VELogUtil.w("TERecorder", "No Camera capture to switchTorch");
        }
    }

    @Override
    public int tryRestore(List<VETimeSpeedModel> list, String bgmPath, int type, int recordMod) {
        // Re-sets the BGM with type as start and Integer.MAX_VALUE as end, then refills video
        // clips on track 0 and audio clips on track 1 from the list's durations and speeds,
        // restores natively and tells the proxy.
        setRecordBGM(bgmPath,type, Integer.MAX_VALUE, recordMod);
        TEBundle bundle;
        int count = list.size();
        String[] videoPaths = new String[count], audioPaths = new String[count];
        int[] starts = new int[count], ends = new int[count];
        double[] speeds = new double[count];
        for (int i = 0; i < count; i++) {
            // Paths come from the queues filled by startRecord while both still hold entries,
            // otherwise from <recordDir>/<i>_frag_v and _frag_a.
            if(!mRecorderContext.videoPathQueue.isEmpty() && !mRecorderContext.audioPathQueue.isEmpty()){
                videoPaths[i] = mRecorderContext.videoPathQueue.poll();
            }else{
                videoPaths[i] = mRecorderContext.recordDirPath + '/' + i + "_frag_v";
            }
            starts[i] = 0;
            ends[i] = (int) list.get(i).getDuration();
            speeds[i] = list.get(i).getSpeed();
        }
        bundle = TEBundle.obtain();
        bundle.setStringArray("Paths", videoPaths);
        bundle.setIntArray("TrimIns", starts);
        bundle.setIntArray("TrimOuts", ends);
        bundle.setDoubleArray("Speeds", speeds);
        bundle.setInt("TrackType", 0);
        mRecorder.setBundle("FillRecordedClips", bundle);
        for (int i = 0; i < count; i++) {
            if(!mRecorderContext.videoPathQueue.isEmpty() && !mRecorderContext.audioPathQueue.isEmpty()){
                audioPaths[i] = mRecorderContext.audioPathQueue.poll();
            }else{
                audioPaths[i] = mRecorderContext.recordDirPath + '/' + i + "_frag_a";
            }
        }
        bundle = TEBundle.obtain();
        bundle.setStringArray("Paths", audioPaths);
        bundle.setIntArray("TrimIns", starts);
        bundle.setIntArray("TrimOuts", ends);
        bundle.setDoubleArray("Speeds", speeds);
        bundle.setInt("TrackType", 1);
        mRecorder.setBundle("FillRecordedClips", bundle);
        int ret = mRecorder.tryRestore();
        synchronized (mFuncLock) {
            if(mFuncProxy != null){
                mFuncProxy.tryRestore();
            }
        }
        return ret;

    }
    @Override
    public void tryRestoreAsync(
            final List<VETimeSpeedModel> list,
            final String bgmPath,
            final int type,
            final int recordMod,
            VEListener.VECallListener callback) {
        mRestoreCallback = callback;
        // The callback field is read on the executor thread, so a newer tryRestoreAsync call
        // replaces which listener receives the result.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int ret = tryRestore(list, bgmPath, type, recordMod);
                VEListener.VECallListener cl = mRestoreCallback;
                if (cl != null) {
                    cl.onDone(ret);
                    mRestoreCallback = null;
                }
            }
        });
    }
    @Override
    public void unRegFaceInfoCallback() {
        super.unRegFaceInfoCallback();
        mEffect.unRegFaceInfoCallback();
    }
    @Override
    public void unRegSkeletonDetectCallback() {
        super.unRegSkeletonDetectCallback();
        mEffect.unRegSkeletonDetectCallback();
    }
    @Override
    public void unRegSmartBeautyCallback() {
        super.unRegSmartBeautyCallback();
        mEffect.unRegSmartBeautyCallback();
    }
    @Override
    public void unregEffectAlgorithmCallback() {
        mEffect.regEffectAlgorithmCallback(null);
    }
    @Override
    public void upExposureCompensation() {
        if(mCameraCapture == null)
            return;
        mCameraCapture.upExposureCompensation();
    }
    @Override
    public void updateAlgorithmRuntimeParam(int algoId, float param) {
        mEffect.updateAlgorithmRuntimeParam(algoId, param);
    }
    @Override
    public void updateCameraOrientation() {
        if(mCameraCapture != null){
            mCameraCapture.process(new VECameraSettings.Operation(2));
        }
    }
    @Override
    public int updateClipsTimelineParam(int type, int trackIndex, Map<Integer, VEClipTimelineParam> paramMap) {
        // Null or empty maps return -100. Each clip parameter becomes a bundle whose handle is
        // stored under the clip index as a string, and all keys are listed in ClipIndexes.
        if (paramMap == null || paramMap.isEmpty()) {
            return -100;
        }
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("TrackIndex", trackIndex);
        bundle.setInt("TrackType", type);
        int count = paramMap.size();
        TEBundle[] allBundle = new TEBundle[count];
        String[] allKeys = new String[paramMap.keySet().size()];
        int i = 0;
        for (Integer key : paramMap.keySet()) {
            TEBundle clipTlBundle = TEBundleFactory.from(paramMap.get(key));
            bundle.setInt("ClipIndex", key);
            String strKey = String.valueOf(key.intValue());
            long p = clipTlBundle.getHandle();
            bundle.setHandle(strKey, p);
            allBundle[i] = clipTlBundle;
            allKeys[i] = strKey;
            ++i;
        }
        bundle.setStringArray("ClipIndexes", allKeys);

        int ret = mRecorder.setBundle("UpdateClipsTimelineParam", bundle);
        // The clip bundles are recycled only after the native call, since the outer bundle refers
        // to them by handle.
        for (int j = 0; j < count; ++j) {
            allBundle[j].recycle();
        }
        return ret;
    }
    @Override
    public int updateComposerNode(String node, String key, float value) {
        return mEffect.updateComposerNode(node, key, value);
    }

    @Override
    public void updateDuetLayout(VEDuetLayout layout) {
        // The native layout is sent only with a duet proxy, but the duet settings always remember
        // it.
        if(mRecorder != null && mFuncProxy != null && mFuncProxy instanceof TEDuetProxy){
            mRecorder.setInt("DuetLayout", layout.ordinal());
        }
        if(mVEDuetSettings != null){
            mVEDuetSettings.setDuetLayout(layout);
        }
    }
    @Override
    public void updateLensParams(VEBaseRecorderLensParams params) {
        TEBundle bundle;
        // Routes by flag: 15 and 27 luma detect, 21 taint scene (which also enables lens
        // processing for 21), 24 adaptive sharpen, 28 one-key process, 29 rhythmic motion, 33
        // definition detect, 34 shaking detect; others are ignored. Each case casts params to its
        // class.
        switch (params.algorithmFlag) {
            case 15:
            case 27:
                bundle = TEBundleFactory.from((VELumaDetectParams) params);
                mRecorder.setBundle("lumaDetect", bundle);
                break;
            case 21:
                bundle = TEBundleFactory.from((VETaintSceneDetectParams) params);
                mRecorder.setBundle("taintSceneDetect", bundle);
                enableLensProcess(21, true);
                break;
            case 24:
                bundle = TEBundleFactory.from((VEAdaptiveSharpenParams) params);
                mRecorder.setBundle("asf", bundle);
                break;
            case 28:
                bundle = TEBundleFactory.from((VEOneKeyProcessParams) params);
                if (mNeedSetFirstFrame) {
                    bundle.setBool("IsFirstFrame", true);
                    mNeedSetFirstFrame = false;
                }
                mRecorder.setBundle("oneKeyProcess", bundle);
                bundle.recycle();
                break;
            case 29:
                bundle = TEBundleFactory.from((VERhythmicMotionParam) params);
                mRecorder.setBundle("RhythmicMotion", bundle);
                break;
            case 33:
                bundle = TEBundleFactory.from((VEImageDefinitionDetectParam) params);
                mRecorder.setBundle("DefinitionDetect", bundle);
                break;
            case 34:
                bundle = TEBundleFactory.from((VEShakingDetectParam) params);
                mRecorder.setBundle("ShakingDetect", bundle);
                break;
            default:
                break;
        }
    }
    @Override
    public int updateMultiComposerNodes(int token, String[] nodePathList, String[] nodeTagList, float[] intensityList) {
        return mEffect.updateMultiComposerNodes(token, nodePathList, nodeTagList, intensityList);
    }
    @Override
    public int[] updateReactionRegion(int left, int top, int right, int bottom, float border) {
        VELogUtil.i("TERecorder", "updateReactionRegion");
        // Returns {left, top, right, bottom, 0, 0, output width, output height}.
        int[] keyframe = new int[8];
        keyframe[0] = left;
        keyframe[1] = top;
        keyframe[2] = right;
        keyframe[3] = bottom;
        keyframe[4] = 0;
        keyframe[5] = 0;
        VESize outputSize = mVideoEncodeSettings.getVideoRes();
        keyframe[6] = outputSize.width;
        keyframe[7] = outputSize.height;
        return keyframe;
    }

    @Override
    public void updateRotation(float x, float y, float z) {
        mEffect.updateRotation(x, y, z);
    }
    public int updateTrack(int type, int index, VETrackParams p, boolean changeLength) {
        // Returns the native setBundle result.
        TEBundle bundle = TEBundleFactory.from(p);
        bundle.setInt("TrackIndex", index);
        bundle.setInt("TrackType", type);
        bundle.setBool("UpdateTimeline", changeLength);
        return mRecorder.setBundle("UpdateTrack", bundle);
    }
    @Override
    public void updateVideoDecodeChainByTimeline() {
        mRecorder.updateVideoDecodeChainByTimeline();
    }

    @Override
    public void useAudioGraphOutput(boolean isCaptureOutput, boolean useAudio, boolean useMic, boolean useBgmClip) {
        // Enabling the audio graph forces the refactor on; disabling restores it from config and
        // stops and disables the recorder's audio. The silent track is then synced to useBgmClip
        // and the graph options are sent.
        mRecorderContext.useAudioGraph = useAudio;
        if(useAudio){
            mRecorderContext.enableAudioGraphRefactor = true;
            mRecorder.setBool("EnableAudioGraphRefactor",true);
        }else{
            final boolean isTitan = LogUtils.getConfigValue("ve_enable_titan_audio_graph_refactor", false);
            final boolean isLv = LogUtils.getConfigValue("ve_enable_lv_audio_graph_refactor", false);
            mRecorderContext.enableAudioGraphRefactor = isTitan || isLv;
            mRecorder.setBool("EnableAudioGraphRefactor", isTitan || isLv);
            stopAudioRecorder();
            enableAudioRecorder(false);
        }

        checkMockAudioTrack(useAudio, useBgmClip);
        TEBundle audioGraphParam = TEBundle.obtain();
        audioGraphParam.setBool("UseAudioGraph", useAudio);
        audioGraphParam.setBool("UseOutPut", isCaptureOutput);
        audioGraphParam.setBool("UseMicIn", useMic);
        audioGraphParam.setBool("UseBgm", useBgmClip);
        mRecorder.setBundle("AudioGraphParam", audioGraphParam);
        // Mic input is off only when the graph is used without mic.
        mRecorder.setBool("UseMicIn", (useAudio && !useMic)?false:true);
    }
    @Override
    public void useMusic(boolean useMusic) {
        mUseMusic = useMusic;
    }
    @Override
    public void setCaptureMirror(boolean isCaptureMirror) {

    }
    @Override
    public VEEffect getEffect() {
        return mEffect;
    }
    @Override
    public void setDeviceRotation(float[] or, double ts) {
        mEffect.setDeviceRotation(or, ts);
    }
    @Override
    public int[] checkComposerNodeExclusion(String com1, String com2, String nodePath) {
        return mEffect.checkComposerNodeExclusion(com1, com2, nodePath);
    }
    @Override
    public void stopPreviewAsync(VEListener.VECallListener cb) {
        // Always waits with keep-frame semantics, so the engine-stop event completes the listener.
        mStopPreviewCallback = cb;
        stopPreview(true);
    }
    private int changeSurfaceSync(Surface surface) {
        return mRecorder.setDisplaySurfaceSync(surface);
    }
    @Override
    public int changeSurface(Surface surface) {
        return changeSurface(surface, 0, 0);
    }
    @Override
    public boolean processTouchEvent(VETouchPointer tp, int count) {
        return mEffect.processTouchEvent(tp, count);
    }
    @Override
    public int startPlayTrack(int trackType, int trackIndex, boolean repeat) {
        return mRecorder.setPlayTrackStatus(trackType, trackIndex, 0, -1L , repeat);
    }
    @Deprecated
    @Override
    public void enableAudioRecorder(boolean isEnable) {
        enableAudioRecorder(isEnable, null);
    }
    @Override
    public void capture(int size, int scale, int scaleSize, boolean split, boolean isScreenSizeScale, VERecorder.ILightSoftCallback lightSoftCallback, VERecorder.IBitmapCaptureCallback bitmapCaptureCallback) {
        if(mCameraCapture != null)
            return;
        kotlin.ranges.a_2.r("No Camera capture to capture");
    }
    @Override
    public int addTrack(int type, VETrackParams p) {
        return addTrack(type, p, false);
    }
    @Override
    public void setFocusWithFaceDetect() {
        // Skips three face results, focuses once on the first face's centre or the view centre,
        // then unregisters itself; each call registers a new callback.
        final int[] skip = new int[]{3};
        regFaceInfoCallback(new VERecorder.VEFaceInfoCallback() {
            @Override
            public void onResult(VEFaceAttributeInfo attributeResult, VEFaceDetectInfo faceDetectInfo) {
                if (skip[0] == 0) {
                    float x, y;
                    if (faceDetectInfo != null && faceDetectInfo.getInfo() != null) {
                        int centerX = faceDetectInfo.getInfo()[0].getRect().centerX();
                        int centerY = faceDetectInfo.getInfo()[0].getRect().centerY();
                        x = (float) (centerX * 1.0 / mRenderSize.width) * getRenderView().getWidth();
                        y = (float) (centerY * 1.0 / mRenderSize.height) * getRenderView().getHeight();
                        int viewWidth = mRenderView != null ? mRenderView.getWidth() : 0;
                        int viewHeight = mRenderView != null ? mRenderView.getHeight() : 0;
                        VEFocusSettings fi = new VEFocusSettings.Builder((int)x, (int)y, viewWidth, viewHeight, mContext.getResources().getDisplayMetrics().density)
                                .build();
                        fi.setFromUser(false);
                        setFocus(fi);
                    } else {
                        setFocus(getRenderView().getWidth() / 2.0f, getRenderView().getHeight() / 2.0f);
                    }
                    removeFaceInfoCallback(this);
                } else {
                    skip[0]--;
                }
            }
        });
    }
    @Override
    public void stopAudioRecorder() {
        stopAudioRecorder(null);
    }
    @Override
    public int removeTrack(int type, int index) {
        return removeTrack(type, index, false);
    }
    @Override
    public void startAudioRecorder() {
        startAudioRecorder(null);
    }
    @Override
    public int updateTrack(int type, int index, VETrackParams p) {
        return updateTrack(type, index, p, false);
    }
    @Override
    public void setFocus(float px, float py) {
        // Missing render view means a 0x0 crop size.
        int viewWidth = mRenderView != null ? mRenderView.getWidth() : 0;
        int viewHeight = mRenderView != null ? mRenderView.getHeight() : 0;
        setFocus(px, py, viewWidth, viewHeight);
    }
    @Override
    public void setFocus(VEFocusSettings fi) {
        if(mCameraCapture != null){
            mCameraCapture.focusAtPoint(fi);
        }else{
            VELogUtil.w("TERecorder", "no Camera capture to setFocus");
        }
    }

    @Override
    public void changeCamera() {
        if(mCameraCapture != null) {
            mCameraCapture.switchCamera();
        }else{
            VELogUtil.w("TERecorder", "No Camera capture to changeCamera");
        }
    }
    @Override
    public void startCameraPreview(ICameraPreview cameraPreview) {
        startCameraPreview(cameraPreview, true);
    }

    @Override
    public void deleteLastFrag() {
        // Synchronous variant: no listener, and on success the proxy drops its last fragment too.
        int ret = mRecorder.deleteLastFrag(false);
        synchronized (mFuncLock) {
            if(ret == 0 && mFuncProxy != null)
                mFuncProxy.deleteLastFrag();
        }
    }

    @Override
    public int stopPrePlay(VEListener.VECallListener cb) {
        // Non-synchronous stop params are used.
        mCanSetBgm = true;
        VEPrePlayStopParams params = new VEPrePlayStopParams.Builder()
                .setSync(false)
                .build();
        return stopPrePlay(cb, params);
    }

    @Override
    public void setCustomVideoBg(String path, String tag) {
        synchronized (mFuncLock) {
            // An empty path or tag clears GIF-background mode and destroys only a GIF proxy;
            // otherwise any other proxy is replaced, and an existing GIF proxy switches to the new
            // GIF.
            if(TextUtils.isEmpty(path) || TextUtils.isEmpty(tag)){
                mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
                if(mFuncProxy != null && mFuncProxy instanceof TEVideoGifBgProxy){
                    mFuncProxy.onDestroy();
                    mFuncProxy = null;
                }
                return;
            }
            if(mFuncProxy != null && !(mFuncProxy instanceof TEVideoGifBgProxy)){
                mFuncProxy.onDestroy();
                mFuncProxy = null;
            }
            if(mFuncProxy == null){
                mFuncProxy = new TEVideoGifBgProxy(this, path, tag);
                mFuncProxy.onCreate();
            }else{
                ((TEVideoGifBgProxy)mFuncProxy).changeGif(path, tag);
            }
            mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG;
        }
    }


    /**
     * 设置滤镜
     *
     * @param leftFilterPath      资源路径
     * @param rightFilterPath     双切的资源路径
     * @param rightFilterPosition 双切的位置
     */
    @Override
    public void setFilter(String leftFilterPath, String rightFilterPath,
            float rightFilterPosition) {
        int EFFECT_TYPE_FILTER = 7;
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(EFFECT_TYPE_FILTER);
        VEColorFilterParam resParam = pair != null ? (VEColorFilterParam) pair.first
                : new VEColorFilterParam();
        int trackIndex = pair != null ? ((Number) pair.second).intValue() : -1;
        resParam.leftFilterPath = leftFilterPath == null ? "" : leftFilterPath;
        // The right path is stored as given, including null.
        resParam.rightFilterPath = rightFilterPath;
        resParam.position = rightFilterPosition;
        if (trackIndex >= 0) {
            mEffect.updateTrackFilterParam(trackIndex, resParam);
        } else {
            trackIndex = mEffect.addTrackFilter(0, mCamTrack, resParam, -1, -1);
            pair = new Pair<VEBaseFilterParam, Integer>(resParam, trackIndex);
        }
        mFilterMap.put(EFFECT_TYPE_FILTER, pair);
    }

    @Override
    public int setFaceMakeUp(String path) {
        return setFaceMakeUp(path, -1f, -1f);
    }

    @Override
    public int setFilterNew(String path, float filterIntensity) {
        int EFFECT_TYPE_FILTER = 7;
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(EFFECT_TYPE_FILTER);
        VEColorFilterParam filterParam = pair != null ? (VEColorFilterParam) pair.first
                : new VEColorFilterParam();
        int trackIndex = pair != null ? ((Number) pair.second).intValue() : -1;
        // The right side is reset: empty path, position 0 and intensity 0.
        filterParam.leftFilterPath = path == null ? "" : path;
        filterParam.rightFilterPath = "";
        filterParam.position = 0f;
        filterParam.intensity = filterIntensity;
        filterParam.rightIntensity = 0f;
        filterParam.useFilterV3 = true;
        if (trackIndex >= 0) {
            mEffect.updateTrackFilterParam(trackIndex, filterParam);
        } else {
            trackIndex = mEffect.addTrackFilter(0, mCamTrack, filterParam, -1, -1);
            pair = new Pair<VEBaseFilterParam, Integer>(filterParam, trackIndex);
        }
        mFilterMap.put(EFFECT_TYPE_FILTER, pair);
        return 0;
    }

    @Override
    public int stopRecord(boolean cacheRecordedVideo) {
        // Always returns 0 without stopping anything.
        return 0;
    }

    @Override
    public int stopRecord(VEListener.VECallListener listener)
    {
        // Stored for the stop event; a failure is reported here unless the stop came from
        // stopPreview.
        mStopRecordCallback = listener;
        int result = stopRecord();
        if(result != 0 && listener != null && !mStopRecordWhenStopPreviewing){
            listener.onDone(result);
        }
        return result;
    }


    /**
     * 停止预览
     */
    @Override
    public void stopPreview() {
        stopPreview(false);
    }



    @Override
    public int concat(String toConcatFile, String audioFile,
                      int startTimeMs, String outputFilePath, String harmonyRawFile) {
        return concat(toConcatFile, audioFile, startTimeMs, outputFilePath, harmonyRawFile, -1);
    }

    @Override
    public int startRecord(String workSpace, float startTime) {
        // Audio and video go to one file, the path without its extension plus .mp4; an empty path
        // returns -100.
        if (TextUtils.isEmpty(workSpace)) {
            VELogUtil.w("TERecorder", "Mp4 file path is null or empty.");
            return -100;
        } else {
            String filePathWithoutExtension = VEFileUtils.getFilePathWithoutExtension(workSpace);
            return startRecord(filePathWithoutExtension + ".mp4", "", startTime, true);
        }
    }

    @Override
    public int startRecord(String workSpace, String audioFileName, float startTime) {
        return startRecord(workSpace, audioFileName, startTime, false);
    }

    @Override
    public int startRecord(float startTime) {
        return startRecord("", "", startTime);
    }

    @Override
    public int init(VECameraSettings vCameraSettings,
                    VEVideoEncodeSettings vVideoEncodeSettings,
                    VEAudioEncodeSettings vAudioEncodeSettings,
                    VEPreviewSettings vPreviewSettings,
                    String predefineVertex, String predefineFrag) {
        // A VECameraCapture is created with the current camera state listener; a failed camera
        // init returns its code before the recorder is touched. The two shader strings become the
        // record and model directories, and AR support is false.
        VECameraCapture capture = new VECameraCapture();
        capture.setCameraStateListener(mCameraStateListener);
        int ret = capture.init(mContext, vCameraSettings);
        if (ret != 0) {
            LogUtils.logErrorWithPrefix(ret, "VECameraCapture init failed, ret = ", "TERecorder");
            return ret;
        }
        return init(
                capture, vVideoEncodeSettings, vAudioEncodeSettings,
                vPreviewSettings, predefineVertex, predefineFrag, false);
    }

    @Override
    public int init(VECameraSettings vCameraSettings,
                    VEVideoEncodeSettings vVideoEncodeSettings,
                    VEAudioEncodeSettings vAudioEncodeSettings, String predefineVertex,
                    String predefineFrag) {
        // Always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet in TERecorder");
    }

    @Override
    public void renderFrame(Bitmap bitmap, int width, int height, boolean need_release,
                            VERecorder.VEFrameRenderCallback renderCallBack) {
        // The bitmap's pixels are copied as ARGB bytes and rendered with full effects on screen at
        // width x height.
        VEFrame frame = VEFrame.createByteBufferFrame(bitmap, 0L);
        final VEGetFrameSettings getFrameSettings = new VEGetFrameSettings.Builder()
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE)
                .setDrawToScreen(true)
                .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(new VESize(width, height))
                .build();

        // convert bitmap to byte[]
        ByteBuffer dst = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(dst);
        byte[] byteArray = dst.array();

        // byte[] to TECameraFrameSetting
        mFrameSetting = new TECameraFrameSetting(byteArray, dst.capacity(), frame.getWidth(),
                frame.getHeight(), frame.getRotation(), VEFrame.ETEPixelFormat.TEPixFmt_ARGB8.ordinal());
        mRecorder.renderFrame(mFrameSetting, getFrameSettings);
    }

    @Override
    public void renderFrame(String path) {
        // Undecodable paths are logged and dropped; decoded width and height set the target size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap btimap = BitmapFactory.decodeFile(path, options);
        if (btimap == null) {
            TELogUtils.e("TERecorder", "error picture");
            return;
        }
        renderFrame(btimap, options.outWidth, options.outHeight, false, null);
    }

    @Override
    public int shotScreen(String filePathName, int imgWidth, int imgHeight,
            boolean drawToScreen, boolean needEffect, Bitmap.CompressFormat format,
                          VERecorder.IShotScreenCallback callback, boolean noUsePredisplay ) {
        return shotScreen(
                filePathName, imgWidth, imgHeight, drawToScreen, needEffect, format, callback);
    }

    @Override
    public int shotScreen(int imgWidth, int imgHeight,
            boolean drawToScreen, boolean needEffect, VERecorder.IBitmapShotScreenCallback callback) {
        // A direct bitmap is used when sync capture or the shot-screen opt config is on; it is
        // returned only when the engine gives no array but a valid size.
        if (mIsDuringScreenshot.get()) {
            VELogUtil.w("TERecorder", "Last screenshot not complete");
            callback.onShotScreen(null, -1);
            return -1;
        }

        boolean isEnableShotScreenOpt = mVEPreviewSettings.isSyncCapture() || (VEConfigCenter
                .getInstance().getValue("ve_titan_shot_screen_opt", 0) != 0);
        Bitmap directBitmap = isEnableShotScreenOpt ? Bitmap
                .createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888) : null;
        final VEGetFrameSettings getFrameSettings = new VEGetFrameSettings.Builder().build();
        final boolean isSyncCapture = isEnableShotScreenOpt;
        mIsDuringScreenshot.set(true);
        final long shotScreenStartTime = System.currentTimeMillis();
        VEGetFrameSettings.IGetFrameCallback frameCallback = new VEGetFrameSettings.IGetFrameCallback() {

            private final AtomicBoolean callbackDone = new AtomicBoolean(false);

            @Override
            public void onResult(int[] argb, int width, int height) {
                callbackDone.set(true);
                TEMonitor.perfLong(0, "te_record_shot_screen_time", System.currentTimeMillis() - shotScreenStartTime);
                mIsDuringScreenshot.set(false);
                if (isSyncCapture && directBitmap != null
                        && argb == null && width > 0 && height > 0) {
                    callback.onShotScreen(directBitmap, 0x0);
                    return;
                }
                if (argb == null) {
                    callback.onShotScreen(null, -1);
                } else {
                    Bitmap bitmap = Bitmap.createBitmap(argb, width, height,
                            Bitmap.Config.ARGB_8888);
                    callback.onShotScreen(bitmap, 0x0);
                }
            }

            @Override
            public void onResult(VEFrame texture, int textureFormat) {
                mIsDuringScreenshot.set(false);
                // Frame results are ignored unless the pixel-copy strategy config is non-zero, and
                // dropped after an array result.
                if (VEConfigCenter.getInstance()
                        .getValue("ve_enable_rec_pixel_copy_strategy", 0x0) == 0)
                    return;

                TEMonitor.perfLong(0, "te_record_shot_screen_time", System.currentTimeMillis() - shotScreenStartTime);
                if (!callbackDone.get()) {
                    callbackDone.set(true);
                    Bitmap resultBitmap = null;
                    if (texture != null) {
                        try {
                            resultBitmap = texture.toBitmap();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    callback.onShotScreen(resultBitmap, resultBitmap == null ? -1 : 0);
                    return;
                }

            }
        };

        VEGetFrameSettings.VEMirrorMode mirrorMode = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
        if (mMirrorMode == 1) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
        } else if (mMirrorMode == 2) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
        }

        final VEGetFrameSettings settings = new VEGetFrameSettings.Builder(getFrameSettings)
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                .setDrawToScreen(drawToScreen)
                .setEffectType(
                        needEffect ? VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT
                                : VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(new VESize(imgWidth, imgHeight))
                .setMirrorMode(mirrorMode)
                .setDirectBitmap(directBitmap)
                .setGetFrameCallback(frameCallback)
                .setNeedDelay(mNeedDelay)
                .build();

        return getPreviewFrame(settings);
    }

    @Override
    public int shotScreen(String filePathName, int imgWidth, int imgHeight,
                          boolean drawToScreen, boolean needEffect,
                          Bitmap.CompressFormat format, VERecorder.IShotScreenCallback callback) {
        // Saves to filePathName and reports 0 after the bitmap is recycled; a direct bitmap is
        // used when the shot-screen opt config is on.
        if (mIsDuringScreenshot.get()) {
            VELogUtil.w("TERecorder", "Last screenshot not complete");
            callback.onShotScreen(-1);
            return -1;
        }

        mIsDuringScreenshot.set(true);

        Bitmap directBitmap = mShotScreenOpt?
                Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888) : null;
        final VEGetFrameSettings getFrameSettings = new VEGetFrameSettings.Builder().build();
        VEGetFrameSettings.IGetFrameCallback frameCallback = new VEGetFrameSettings.IGetFrameCallback() {
            private final AtomicBoolean callbackDone = new AtomicBoolean(false);

            @Override
            public void onResult(int[] argb, int width, int height) {
                callbackDone.set(true);
                mIsDuringScreenshot.set(false);
                if (mShotScreenOpt) {
                    if (directBitmap == null
                            || width <=0 || height <=0 || directBitmap.isRecycled()) {
                        callback.onShotScreen(-1);
                        return;
                    }
                } else if(argb == null && directBitmap == null) {
                    callback.onShotScreen(-1);
                    return;
                }

                Bitmap bitmap = directBitmap != null?
                        directBitmap :
                        Bitmap.createBitmap(argb, width, height,
                                Bitmap.Config.ARGB_8888);
                // A .rgba file gets the raw ARGB_8888 pixels, 4 bytes per pixel and no header;
                // other names are compressed with the given format.
                if (filePathName.endsWith(".rgba")) {
                    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                    bitmap.copyPixelsToBuffer(buffer);
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(filePathName);
                        fout.write(buffer.array());
                        fout.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fout != null) {
                            try {
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    ImageUtils.saveBitmapWithPath(bitmap, filePathName, format);
                }
                bitmap.recycle();
                callback.onShotScreen(0x0);

            }

            @Override
            public void onResult(VEFrame texture, int textureFormat) {
                mIsDuringScreenshot.set(false);
                if (VEConfigCenter.getInstance()
                        .getValue("ve_enable_rec_pixel_copy_strategy", 0x0) == 0)
                    return;

                // Handles only the first result; with the opt config a missing or recycled direct
                // bitmap reports -1.
                if (!callbackDone.get()) {
                    callbackDone.set(true);

                    if (mShotScreenOpt) {
                        if (directBitmap == null
                                || imgWidth <=0 || imgHeight <=0 || directBitmap.isRecycled()) {
                            callback.onShotScreen(-1);
                            return;
                        }
                    } else if(texture == null && directBitmap == null) {
                        callback.onShotScreen(-1);
                        return;
                    }

                    Bitmap bitmap = directBitmap != null?
                            (directBitmap.isRecycled()?
                                    texture.toBitmap() : directBitmap) :
                            texture.toBitmap();
                    if (filePathName.endsWith(".rgba")) {
                        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                        bitmap.copyPixelsToBuffer(buffer);
                        FileOutputStream fout = null;
                        try {
                            fout = new FileOutputStream(filePathName);
                            fout.write(buffer.array());
                            fout.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fout != null) {
                                try {
                                    fout.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        ImageUtils.saveBitmapWithPath(bitmap, filePathName, format);
                    }
                    bitmap.recycle();
                    callback.onShotScreen(0x0);
                }
            }
        };

        VEGetFrameSettings.VEMirrorMode mirrorMode = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
        if (mMirrorMode == 1) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
        } else if (mMirrorMode == 2) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
        }

        VEGetFrameSettings settings = new VEGetFrameSettings.Builder(getFrameSettings)
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                .setDrawToScreen(drawToScreen)
                .setEffectType(
                        needEffect ? VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT
                                : VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(new VESize(imgWidth, imgHeight))
                .setMirrorMode(mirrorMode)
                .setGetFrameCallback(frameCallback)
                .setDirectBitmap(directBitmap)
                .setNeedDelay(mNeedDelay)
                .setFileName(filePathName)
                .build();

        return getPreviewFrame(settings);
    }

    @Override
    public int shotScreen(int imgWidth, int imgHeight,
            boolean drawEffect, boolean drawFilter, VERecorder.IVEFrameShotScreenCallback callback, boolean isSyncCapture) {
        // Delivers frames only through the VEFrame callback; two-frame mode, or effect and filter
        // together, are rejected with -1.
        if (mNeedTwoFrame) {
            VELogUtil.e("TERecorder", "mNeedTwoFrame should not be open");
            callback.onShotScreen(null, -1);
            return -1;
        }
        if (mVEPreviewSettings.isSyncCapture()) {
            VELogUtil.e("TERecorder", "isSyncCapture should not be open");
        }
        if (drawEffect && drawFilter) {
            VELogUtil.e("TERecorder", "needEffect and needOriginPic are true");
            callback.onShotScreen(null, -1);
            return -1;
        }

        if (mIsDuringScreenshot.get()) {
            VELogUtil.w("TERecorder", "Last screenshot not complete");
            callback.onShotScreen(null, -1);
            return -1;
        }

        mIsDuringScreenshot.set(true);
        final long shotHDScreenStartTime = System.currentTimeMillis();
        VESize veSize = new VESize(imgWidth, imgHeight);
        // In binding-view mode the size is cropped to the display aspect, falling back to the
        // requested size on a zero result.
        if (mIsBindingViewMode && mDisplaySettings != null) {
            VESize renderSize = new VESize(imgWidth, imgHeight);
            VESize displaysize = mDisplaySettings.getRenderSize();
            if (displaysize != null && displaysize.width > 0 && displaysize.height > 0) {
                veSize =
                        aspectRenderSizeToAnotherSize(
                                renderSize, displaysize);
                if (veSize.width <= 0 || veSize.height <= 0) {
                    TELogUtils.e("TERecorder", "aspect shot screen size err: " + veSize);
                    veSize = new VESize(imgWidth, imgHeight);
                }
            }
        }

        VEGetFrameSettings.VEMirrorMode mirrorMode = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
        if (mMirrorMode == 1) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.X_MIRROR;
        } else if (mMirrorMode == 2) {
            mirrorMode = VEGetFrameSettings.VEMirrorMode.Y_MIRROR;
        }
        final VEGetFrameSettings.VEMirrorMode mirrorModePassingToNative = mirrorMode;

        VEGetFrameSettings.IGetFrameCallback frameCallback = new VEGetFrameSettings.IGetFrameCallback() {
            @Override
            public void onResult(int[] argb, int width, int height) {
                TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);
                mIsDuringScreenshot.set(false);
                VELogUtil.e("TERecorder", "onResult in shotScreen should not be called");
                callback.onShotScreen(null, -1);
            }

            @Override
            public void onResult(VEFrame texture, int textureFormat) {
                TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);
                mIsDuringScreenshot.set(false);
                callback.onShotScreen(texture, textureFormat);
            }
        };

        VEGetFrameSettings.VEResultType veResultType = VEGetFrameSettings.VEResultType.RGBA_ARRAY;
        // Texture results are used only when a texture path was given; otherwise the path is
        // cleared and RGBA arrays are requested.
        if (mGetFrameWithTexture && !mPathOfTexture.isEmpty()) {
            veResultType = VEGetFrameSettings.VEResultType.TEXTURE;
        } else {
            mPathOfTexture = "";
        }

        final VEGetFrameSettings settings = new VEGetFrameSettings.Builder()
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE)
                .setDrawToScreen(true)
                .setEffectType(
                        drawEffect ? VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT
                                : VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(veSize)
                .setGetFrameCallback(frameCallback)
                .setNeedProcessAsCameraFrame(false)
                .setNeedDelay(mNeedDelay)
                .setResultType(veResultType)
                .setPathOfTexture(mPathOfTexture)
                .setMirrorMode(mirrorModePassingToNative)
                .build();

        return getPreviewFrame(settings);
    }

    /**
     * 轨道状态
     */
    public static class TrackStatus {

        /**
         * 轨道播放状态
         */
        public static final int PLAY = 0;

        /**
         * 轨道暂停状态
         */
        public static final int PAUSE = 1;

        /**
         * 轨道Seek状态
         */
        public static final int SEEK = 2;
    }

    @Override
    public int shotScreen(VEShotScreenSettings settings) {
        VELogUtil.i("TERecorder", "shotScreen settings = " + settings);
        // Copies the one-shot options into fields, clamps a negative rotation to 0, and dispatches
        // by callbacks: bitmap plus frame, bitmap only, file, or frame only. A missing target size
        // returns -100 and no callback -1.
        this.mNeedDelay = settings.isNeedDelay();
        this.mGetFrameWithTexture = settings.isGetFrameWithTexture();
        this.mPathOfTexture = settings.getPathOfTexture();
        this.mNeedTwoFrame = settings.isNeedTwoFrame();
        this.mShotScreenOpt =  VEConfigCenter.getInstance().getValue("ve_titan_shot_screen_opt", 0) != 0;
        // 1. 初始化截屏角度
        mShotScreenRotate = settings.getRotate();
        if (mShotScreenRotate < 0) {
            mShotScreenRotate = 0;
        }
        // 2. 初始化原始帧大小
        mOriginFrameTargetSize = settings.getOriginFrameTargetResolution();
        // 3. 真正调用截屏接口
        VESize targetResolution = settings.getTargetResolution();
        if (targetResolution == null) {
            VELogUtil.w("TERecorder", "size is null, can not shotscreen");
            return -100;
        }
        int result;
        if (settings.getBitmapCallback() != null) {
            if (settings.getFrameCallback() != null) {
                result = shotScreen(targetResolution.width, targetResolution.height, settings.isNeedEffect(),
                    settings.getBitmapCallback(), settings.isNeedOriginPic(), settings.getFrameCallback(),
                    settings.isEnableUpscaleShot());
            } else {
                // The preview-after-shot flag is passed as the draw-to-screen argument.
                result = shotScreen(targetResolution.width, targetResolution.height,
                    settings.isNeedPreviewAfterShotScreen(), settings.isNeedEffect(),
                    settings.getBitmapCallback());
            }
        } else if (settings.getScreenCallback() != null) {
            result = shotScreen(settings.getFileName(), targetResolution.width, targetResolution.height,
                settings.isNeedPreviewAfterShotScreen(), settings.isNeedEffect(), settings.getFormat(),
                settings.getScreenCallback());
        } else if (settings.getBitmapCallback() == null && settings.getScreenCallback() == null && settings.getFrameCallback() != null) {
            result = shotScreen(targetResolution.width, targetResolution.height,
                settings.isNeedEffect(), settings.isNeedOriginPic(), settings.getFrameCallback(),
                settings.isEnableUpscaleShot());
        } else {
            VELogUtil.w("TERecorder", "All screenshot callback are null");
            return -1;
        }
        return result;
    }
}
