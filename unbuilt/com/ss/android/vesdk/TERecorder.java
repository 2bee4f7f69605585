package com.ss.android.vesdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TEMessageClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TECameraFrameSetting;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.vesdk.audio.IAudioDeviceListener;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.video.TEVideoDataInterface;
import java.util.ArrayList;
import java.util.HashMap;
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

public class TERecorder extends TERecorderBase
        implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    private static final String TAG = "TERecorder";

    public enum CamWithVideoType {
        CAM_WITH_VIDEO_TYPE_NORMAL,
        CAM_WITH_VIDEO_TYPE_DUET,
        CAM_WITH_VIDEO_TYPE_REACTION,
        CAM_WITH_VIDEO_TYPE_VIDEO_BG,
        CAM_WITH_VIDEO_TYPE_KARAOKE,
        CAM_WITH_VIDEO_TYPE_KARAOKE_PURE_AUDIO,
        CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG,
    }

    private final Object mRecCtxLock = new Object();

    protected VEPreviewSettings mVEPreviewSettings;
    VEAudioCaptureSettings mVEAudioCaptureSettings;
    TEVideoDataInterface mVideoDataClient;
    VEEffect mEffect;

    protected TERecorderContext mRecorderContext;

    TECamera mCameraClient;
    private TECamera mSecondaryCameraClient;
    TERecorderInterface mRecorder;
    TEMessageClient mMessageClient;
    TECallbackClient mCallbackClient;

    private ICameraCapture mCameraCapture;
    private ICameraPreview mCameraPreview = null;
    private VECommonCallback mUserCommonCallback = null;
    private List<VECommonCallback> mCommonCallbacks = new ArrayList<>();
    protected final Object mCommonCallbackLock = new Object();

    private VECommonCallback mErrorMsgListener = null;
    private VECommonCallback mInfoMsgListener = null;
    private int mBGMTrackIndex = -1;

    protected int mCamTrack;
    private int mDetectListenerFlag;

    protected Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap = new HashMap<>();
    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private int mCountOfLastFragFrames = 0;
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
    private int mBlurFilterIndex = -1;
    private int mMicSpeedFilterIndex = -1;
    private int mMimoFilterIndex = -1;
    private final Object mBlurFilterLock = new Object();
    private AtomicBoolean mIsDuringScreenshot = new AtomicBoolean(false);
    boolean mIsEffectCallback = false;
    boolean mIsOriginCallback = false;
    private TEFuncProxy mFuncProxy = null;
    private final Object mFuncLock = new Object();
    private int mFocusEffFilter = -1;
    private CamWithVideoType mRecorVideoType = CamWithVideoType.CAM_WITH_VIDEO_TYPE_NORMAL;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TEMemMonitor mTEMemMonitor;
    private boolean mStopRecordWhenStopPreviewing = false;
    private boolean mUseMusic;
    private TECameraFrameSetting mFrameSetting;
    private boolean mNeedDelay = false;
    private boolean mGetFrameWithTexture = false;
    private int mShotScreenRotate = 0;
    /**
     * 360 x 640 is 9:16, the same shape as the default RADIO_9_16 mode in mRadioMode.
     */
    private VESize mOriginFrameTargetSize = new VESize(360, 640);
    private boolean mNeedTwoFrame = false;
    private boolean mShotScreenOpt = false;
    private int mSilentAudioTrackIndex = -1;
    private IAudioDeviceListener mAudioDeviceListener = null;

    private TEAudioDataInterface mAudioDataInterface;
    private VEAudioCaptureListener mAudioCaptureListener;

    private Lock mCreateCameraLock = new ReentrantLock();
    private Condition mCreateCameraCondition = mCreateCameraLock.newCondition();

    private Lock mOpenCameraLock = new ReentrantLock();
    private Condition mOpenCameraCondition = mOpenCameraLock.newCondition();
    /**
     * Same pattern for camera open: mHasOpenCamera is the state that waiters on
     * mOpenCameraCondition test.
     */
    private boolean mHasOpenCamera = false;

    private Lock mSurfaceLock = new ReentrantLock();
    private Condition mSurfaceCondition = mSurfaceLock.newCondition();

    /**
     * A signal sent before anyone waits is lost and await may wake spuriously, so waiters should
     * test mInitDone under mInitDoneLock and loop on await.
     */
    private Lock mInitDoneLock = new ReentrantLock();
    private Condition mInitDoneCondition = mInitDoneLock.newCondition();
    private boolean mInitDone = false;

    private boolean mNeedSetFirstFrame = false;

    /**
     * Kept as the enum ordinal rather than the enum, so it is compared against VEPreviewRadio
     * values through ordinal().
     */
    private int mRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
    private VESize mSurfaceSize = new VESize(0, 0);
    private int mTranslateYInRatio11OrRound = 0;    //RADIO_1_1 上半部分空出的比例

    //frontTextureRatio为1的情况下，RADIO_3_4比例下底部阴影部分所占比例，用于shotCameraScreen来修改手机屏幕截屏比例
    private float mPaddingBottomInRatio34Offset = 100f / 800f;

    private int mSetPreviewRatioFlag = 0;
    private VESize mRenderSize = new VESize(0, 0); // 美颜帧的输出大小（即屏幕实际显示大小）
    private int mMirrorMode = VERecorder.VEMirrorMode.NO_MIRROR.ordinal();

    private int mRoundFilterIndex = -1; //圆角滤镜

    private boolean isRecorderBusinessInit = false;
    private boolean mRecordAudioOpt = false;

    private VESize mAspectVideoOutputSize = null;
    /**
     * volatile so a write on one thread is seen by others without taking a lock.
     */
    private volatile boolean mCanSetBgm = true;
    private VECameraSettings.CAMERA_FACING_ID mNextCameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;

    //record business modules
    private IVERecorderBusiness mRecorderBusiness;
    private Surface mSurface;

    private VEDisplaySettings mDisplaySettings;
    private VEGlitchInfo mGlitchInfo;
    private String mPathOfTexture;
    private VEFocusSettings mVEFocusSetting;

    private final ConcurrentList<TECapturePipeline> mDualCameraCapturePipelines
                                        = new ConcurrentList<>();
    private List<TECapturePipeline> mPrimaryPipelines;
    private List<TECapturePipeline> mSecondaryPipelines;
    private Queue<Pair<Integer, Long>> mRenderFrameTimeMapQueue = new LinkedList<>();

    /**
     * Distinct bits, 1 and 2, so both can be held in one int at the same time.
     */
    static private int FLAG_SET_PREVIEW_RADIO = 1;
    static private int FLAG_SURFACE_CHANGED = 2;

    private VESize mCameraPreviewSize;
    private int mCurrentLandscape;
    private boolean mIsARCoreSupported = false;
    private Cert cachedPrivacyCert = null;

    private final NativeCallbacks.IOpenGLCallback mOpenGLCallback = new NativeCallbacks.IOpenGLCallback() {
        @Override
        public int onOpenGLCreate(int ret) {
            LogUtils.logInfoWithPrefix(ret,"CAMERA_COST onOpenGLCreate...ret:",TAG);
            // OES textures need a live GL context, so they are created here, once the render env
            // exists.
            mCameraClient.createOESTextureIfNeed();
            if (mSecondaryCameraClient != null) {
                mSecondaryCameraClient.createOESTextureIfNeed();
            }

            if (mVideoDataClient != null) {
                mVideoDataClient.onGLEnvInited();
            }
            // With a camera capture attached, preview starts at once and the 1000 "Render Env
            // Created" message is not sent from here; it goes out only when no capture is set.
            if (mCameraCapture != null) {
                _startCameraPreview(mCameraCapture, false);
            } else {
                // The track callback carries the wall-clock time in milliseconds as its last
                // argument, taken separately from the one logged below.
                onCommonCallbackForTrack(1000, 0, 0, System.currentTimeMillis());
                TELogUtils.i("TERecorder", "track for TET_RENDER_CREATED timeStamp:" + System.currentTimeMillis());
                dispatchStateMsg(1000, 0, 0, "Render Env Created.");
                onCommonCallback(1000, 0, 0, "Render Env Created.");
            }


            return 0;
        }

        @Override
        public int onOpenGLDestroy(int ret) {
            LogUtils.logInfoWithPrefix(ret,"onOpenGLDestroy...ret:",TAG);
            // Pipelines are dropped first and the camera and video data clients released next, so
            // by the time 1001 is dispatched and reported to listeners, those resources are
            // already gone.
            mDualCameraCapturePipelines.clear();
            mCameraClient.release();
            mSecondaryCameraClient.release();
            if (mVideoDataClient != null) {
                mVideoDataClient.destroy();
                // Set to null so later code that checks mVideoDataClient skips the destroyed
                // client.
                mVideoDataClient = null;
            }
            dispatchStateMsg(1001, 0, 0, "Render Env Destroy.");
            onCommonCallback(1001, 0, 0, "Render Env Destroy.");
            return 0;
        }

        @Override
        public int onOpenGLDrawBefore(int ret, double timeStamp) {
            VELogUtil.v(TAG, "onOpenGLDrawBefore...");
            // The frame timestamp reaches listeners only inside the message text.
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
}
