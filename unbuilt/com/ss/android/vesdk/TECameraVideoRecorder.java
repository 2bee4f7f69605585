package com.ss.android.vesdk;

import android.os.ConditionVariable;
import android.view.Surface;
import com.bytedance.bpea.basics.Cert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.render.VESurfaceCallback;
import java.util.List;
import java.util.concurrent.ExecutorService;
import pl.RecorderCallback;

public class TECameraVideoRecorder extends TERecorderBase
        implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback,
                   MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener,
                   MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {
  /**
   * Public, so code outside this class can compare results against this value.
   */
  public static final int SHOT_SCREEN_NOT_READY = -100002;
  /**
   * 1280 by 720 is a 16:9 ratio. The field is not static, so each instance builds its own VESize.
   */
  private final VESize DEFAULT_PREVIEW_SIZE = new VESize(1280, 720);
  private RecordInvoker.OnLensResultCallback resultCallback;
  private VECommonCallback mInfoMsgListener;
  private static final int RECT_PREVENT_TEXTURE_RENDER = -1000;
  /**
   * Blank final fields: every constructor must assign these exactly once, and they cannot change
   * afterwards.
   */
  private final int MIC_RELEASE_START;
  private final int MIC_RELEASE_END;

  private Common.IOnOpenGLCallback mOpenGLCallback;
  private Cert cachedPrivacyCert;
  private VEFocusSettings mVEFocusSetting;


  /**
   * Only the reference is final; entries in the list can still be added or removed. It is
   * package-private, so other classes in this package can reach it directly.
   */
  final List<TimeSpeedModel> mDurings;
  private VERecordMode mRecordingMode;
  private String mRecordDirPath;
  private boolean mUseFaceDetectFocus;
  private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback;
  private float mSpeed;
  private VESize mFrameSize;  // 录制帧大小
  private VESize mPreviewSize;  // 实际预览帧大小
  private VESize mRenderSize;  // 渲染帧大小
  private int mFacing;
  private int mRotation;
  private boolean mSurfaceDestroyed;
  private boolean mPreventTextureRender;

  private static final String TAG = "TECameraVideoRecorder";
  /**
   * Static, so every instance of this class locks the same monitor; work guarded by it in one
   * recorder blocks all others.
   */
  private static final Object mLock = new Object();
  private List<VERecorder.VEFaceInfoCallback> mFaceListeners;
  private Surface mSurface;
  private TEMediaRecorder mMediaRecorder;

  private ICameraCapture mCameraCapture;
  private ConditionVariable mConditionRenderExit;

  private ConcurrentList<TECapturePipeline> mCapturePipelines;
  private TECapturePipeline mCapturePipeline;
  private TEAudioDataInterface mAudioDataInterface;
  private MediaRecordPresenter mRecordPresenter;
  private long mTotalRecordingTime;
  private long mRecordingSegmentTime;
  private boolean isVideoRecordClosed;
  private boolean isAudioRecordClosed;

  private VEPreviewSettings mVEPreviewSettings;
  private VEAudioCaptureSettings mVEAudioCaptureSettings;
  private boolean mUseMultiPreviewRadio;
  private boolean mCanRetrySetDisplaySettings;
  private VEDisplaySettings mVeDisplaySettings;
  /**
   * Final reference, so the field must be set during construction and never reassigned. The
   * objects it points to can still change.
   */
  private final TextureHolder mTextureHolder;
  private final ExecutorService EXECUTOR;
  private TECameraBase.CameraKitStateCallback mCameraKitStateCallback;
  private boolean mFaceChanged;
  private int mFocusFaceDetectCount;
  private RecordInvoker.FaceResultCallback mFaceResultCallback;
  private FrameIntervalCount mFrameInterval;
  private int mCurRecordStatus;
  private boolean mRecordInAsyncMode;
  private boolean mEnableStopPreviewAsyncOpt;
  private long mPreviewInitStartTime;
  private boolean mUseMusic;
  /**
   * Volatile so a change made on one thread is visible to readers on other threads without
   * locking.
   */
  private volatile boolean mCanSetBgm;
  private boolean mUsePreSurfaceCreated;
  private Object mRestoreLock;
  private boolean mDestroyed;
  private boolean mEnableRefactor;
  private boolean mIsARCoreSupported;
  // Audio Graph capture mode
  private boolean mAudioLengthOpt;
  private boolean mUseAudioGraph;
  private int mAudioGraphTrackIndex;
  private int mAudioGraphMockBgmTrackIndex;
  private VEAudioCaptureListener teAudioCallback;
  /**
   * Holds one of VEAUDIO_CAPTURE_IDLE (0), VEAUDIO_CAPTURE_INITING (1) or VEAUDIO_CAPTURE_INITED
   * (2). It is volatile so a state written on one thread is seen by others without a lock. A read
   * followed by a separate write is still not atomic.
   */
  private volatile int mInitedAudioCapture;
  private final static int VEAUDIO_CAPTURE_IDLE = 0;
  private final static int VEAUDIO_CAPTURE_INITING = 1;
  private final static int VEAUDIO_CAPTURE_INITED = 2;
  private boolean resetModel;

  private String mBackupBgmPath;
  private long mBackupTrimIn;
  private long mBackupTrimOut;
  private int mBackupBgmType;
  private boolean mEnableLoudness;
  private int mTargetLoudness;
  boolean mHasFirstFrameCaptured;
  IEffect mEffect;
  private LandMarkFrame landMarkFrame;
  private VESensorInfoHolder sensorInfo;


  IByteBufferAllocator mBufferAllocator;

  private int mChannels;
  private int mSampleRate;

  private VEDebugSettings mVEDebugSettings;
  TEMediaRecorder.ErrorCallback mRecorderErrorCallback;
  VEScanListener mScanListener;
  private RecordInvoker.ScanCallback scanCallback;
  TECapturePipeline.CaptureListenerWithAR mCaptureListener;
}
