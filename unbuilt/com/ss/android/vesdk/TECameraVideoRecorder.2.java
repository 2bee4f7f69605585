package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.ConditionVariable;
import playback.RecorderCallback;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.PrefixLogger;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.ttvecamera.systemresmanager.TEVBoostStrategy;
import com.ss.android.vesdk.algorithm.VEBachObjectScanDetectResult;
import com.ss.android.vesdk.algorithm.VEBachObjectScanResult;
import com.ss.android.vesdk.algorithm.VEBachQRCodeResult;
import com.ss.android.vesdk.algorithm.VEScanResult;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.audio.VEAudioSample;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.effect.VECameraVideoEffect;
import com.ss.android.vesdk.frame.TEBufferCapturePipeline;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.frame.TERecorderCapturePipeline;
import com.ss.android.vesdk.frame.TETextureCapturePipeline;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.utils.TEPlanUtils;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera recorder that feeds camera capture pipelines into MediaRecordPresenter for drawing, and
 * forwards audio samples, scan results and lens callbacks to their listeners.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {
    private ICameraCapture mCameraCapture;
    /**
     * Static, so one lock is shared by every instance. It guards mFacing, mRotation and
     * mFaceChanged between the capture thread and the GL thread.
     */
    private static final Object mLock = new Object();

    private final VESize DEFAULT_PREVIEW_SIZE = new VESize(1280, 720);

    IEffect mEffect; //Effect operation interface

    private TEAudioDataInterface mAudioDataInterface;
    VEScanListener mScanListener; //Scan result listener
    TEMediaRecorder.ErrorCallback mRecorderErrorCallback;

    private boolean mPreventTextureRender; //Prohibit updating the screen

    //audio setting
    private final int MIC_RELEASE_START = 1;
    private final int MIC_RELEASE_END = 2;

    final List<TimeSpeedModel> mDurings = new ArrayList<>();
    private float mSpeed = 1.f;
    private long mTotalRecordingTime = 0;
    private long mRecordingSegmentTime = -1;
    private VESize mFrameSize = new VESize(0, 0);
    boolean mHasFirstFrameCaptured = false;

    /**
     * Pipelines are built with this size, so 1280x720 applies until it is changed.
     */
    private VESize mPreviewSize = DEFAULT_PREVIEW_SIZE;

    private int mRotation = -1;
    private VESize mRenderSize = new VESize(0, 0);
    private boolean mUseMultiPreviewRadio = false;

    private int mFacing = 0;//Camera orientation
    private boolean mFaceChanged; //whether the camera orientation changed
    private boolean mCanRetrySetDisplaySettings = false;
    private VEDisplaySettings mVeDisplaySettings = null;
    private VEDebugSettings mVEDebugSettings = null;
    private int mCurRecordStatus = 0;

    private boolean mUsePreSurfaceCreated = false;

    private MediaRecordPresenter mRecordPresenter;

    private final TextureHolder mTextureHolder = new TextureHolder();
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();


    private ConcurrentList<TECapturePipeline> mCapturePipelines = new ConcurrentList<>();
    private TECapturePipeline mCapturePipeline;
    private Object mRestoreLock = new Object();

    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback = null;
    private int mFocusFaceDetectCount = 3;
    private boolean mUseFaceDetectFocus = false;

    private ConditionVariable mConditionRenderExit = new ConditionVariable();
    private boolean isVideoRecordClosed = false;
    private TEMediaRecorder mMediaRecorder;
    private boolean isAudioRecordClosed = false;
    private boolean mRecordInAsyncMode = false;
    /**
     * Volatile so that updates are seen across threads without locking.
     */
    private volatile boolean mCanSetBgm = true;

    private FrameIntervalCount mFrameInterval = new FrameIntervalCount();

    private long mPreviewInitStartTime = 0;

    private boolean mDestroyed = false;

    private boolean mEnableStopPreviewAsyncOpt = false;
    private boolean mEnableRefactor = false;
    IByteBufferAllocator mBufferAllocator;
    private boolean mIsARCoreSupported = false;

    private boolean mAudioLengthOpt = false;

    private RecordInvoker.ScanCallback scanCallback = new RecordInvoker.ScanCallback() {
        @Override
        public ByteBuffer allocateFrame(int len) {
            // Without an allocator, no frame buffer is provided.
            if (mBufferAllocator != null) {
                return mBufferAllocator.allocateFrame(len);
            }
            return null;
        }

        @Override
        public void onResult(ByteBuffer byteBuffer, byte[][] algorithmFrames, int type, int subMode) {
            // Read once into a local so that a concurrent change of mScanListener cannot take
            // effect between the null check and the calls.
            VEScanListener scanListener = mScanListener;
            if (scanListener != null) {
                // A null or empty frame array is reported as a null result, not an empty list.
                if (algorithmFrames == null || algorithmFrames.length == 0) {
                    scanListener.onResult(null);
                } else {
                    List<VEScanResult> vScanResults = new ArrayList<>(algorithmFrames.length);
                    VEFrame preScanResult = null;
                    if (type == 11) {
                        for (byte[] algorithmFrame : algorithmFrames) {
                            VEBachQRCodeResult result = VEBachQRCodeResult.fromCameraParcel(algorithmFrame, null);
                            vScanResults.add(result);
                        }
                    } else if (type == 12) {
                        // subMode 2 parses full object scan results; any other subMode parses
                        // detect results. Each parsed result's source image is handed to the next
                        // parse, and null results are skipped without replacing it.
                        if (subMode == 2) {
                            for (byte[] algorithmFrame : algorithmFrames) {
                                VEBachObjectScanResult result = VEBachObjectScanResult.fromCameraParcel(algorithmFrame, byteBuffer, preScanResult, mBufferAllocator);
                                if (result != null) {
                                    preScanResult = result.getSrcImage();
                                    vScanResults.add(result);
                                }
                            }
                        } else {
                            for (byte[] algorithmFrame : algorithmFrames) {
                                VEBachObjectScanDetectResult result = VEBachObjectScanDetectResult.fromCameraParcel(algorithmFrame, byteBuffer, preScanResult, mBufferAllocator);
                                if (result != null) {
                                    preScanResult = result.getSrcImage();
                                    vScanResults.add(result);
                                }
                            }
                        }

                    }
                    // For types other than 11 and 12, the listener receives an empty list.
                    scanListener.onResult(vScanResults);
                }
            }
        }
    };

    private boolean mUseAudioGraph = false;
    private int mAudioGraphMockBgmTrackIndex = -1;
    private int mAudioGraphTrackIndex = -1;

    /**
     * The surface callback is registered only when a render view is given. The VBoost strategy is
     * installed only when it is enabled.
     */
    public TECameraVideoRecorder(Context context, VERecorderResManager recorderResManager, VERenderView renderView) {
        super(context, recorderResManager, renderView);
        if (mRenderView != null) {
            mRenderView.addSurfaceCallback(this);
        }
        mRecordPresenter = createInternalRecorder();
        mRecordPresenter.setAudioInitCallback(new MediaRecordPresenter.AudioInitCallback() {
            @Override
            public void callback(int sampleRate, int channelCount) {
                mSampleRate = sampleRate;
                mChannels = channelCount;
            }
        });
        mRecordPresenter.setOnOpenGLCallback(mOpenGLCallback);
        TEMonitor.perfLong("iesve_use_new_record", 1);
        mEnableStopPreviewAsyncOpt = VEConfigCenter.getInstance().getValue("ve_enable_stop_preview_optimize", false);
        mEffect = new VECameraVideoEffect(mRecordPresenter, this);
        mSystemResManager = new TESystemResManager();
        mIsEnableVBoost = getEnableVBoost();
        if (mIsEnableVBoost) {
            mSystemResManager.setStrategy(new TEVBoostStrategy());
            mSystemResManager.initStrategy(context);
        }
    }


    /**
     * Stays -1 until the presenter's audio init callback reports the real values.
     */
    private int mSampleRate = -1;
    private int mChannels = -1;

    private VEAudioCaptureListener teAudioCallback = new VEAudioCaptureListener() {
        @Override
        public void onReceive(VEAudioSample audioSample) {
            // Byte-array samples are fed to the presenter. Other buffer types go to
            // mAudioDataInterface, and they are dropped when it is null.
            if (audioSample.getSampleBuffer() instanceof VEAudioSample.ByteArraySampleBuffer) {
                byte[] byteArray = ((VEAudioSample.ByteArraySampleBuffer) audioSample.getSampleBuffer()).getByteArray();
                mRecordPresenter.feed(byteArray, audioSample.getByteSize(), audioSample.getTimeStamp());
            } else {
                if (mAudioDataInterface != null) {
                    mAudioDataInterface.onReceive(audioSample);
                }
            }
        }

        @Override
        public void onInfo(int type, int subType, double v, Object reserved) {
            // Only the capture-init info is handled. subType 0 means success and configures audio
            // with both the capture settings and the encode settings; any other subType resets the
            // state to 0.
            if (type == VEInfo.TE_INFO_RECORD_AUDIO_CAPTURE_INIT) {
                if (subType == 0) {
                    VEAudioCaptureSettings captureSettings = (VEAudioCaptureSettings) reserved;
                    mRecordPresenter.initAudioConfig(captureSettings.getSampleRate(), captureSettings.getChannel(),
                            mAudioEncodeSettings.getSampleRate(), mAudioEncodeSettings.getChannelCount(), mAudioEncodeSettings.getBps());
                    VELogUtil.i("TECameraVideoRecorder", "mVEAudioCapture inited: channelCount:" + captureSettings.getChannel() + " sampleHz:" + captureSettings.getSampleRate() + " encode sample rate:" + mAudioEncodeSettings.getSampleRate() + " encode channel count:" + mAudioEncodeSettings.getChannelCount());

                    // Init info is forwarded to the data interface only when the capture's data
                    // store is 1.
                    if (captureSettings.getDataStore() == 1 && mAudioDataInterface != null) {
                        mAudioDataInterface.onInfo(type, subType, v, reserved);
                    }
                    mInitedAudioCapture = 2;
                } else {
                    PrefixLogger.logInfoWithPrefix(subType, "initAudio error:", "TECameraVideoRecorder");
                    mInitedAudioCapture = 0;
                }

            }
        }

        @Override
        public void onError(int type, int subType, String msg) {
        }
    };

    private boolean mEnableLoudness = false;
    private int mTargetLoudness = -16;

    private boolean resetModel = false;

    private Cert cachedPrivacyCert = null;

    /**
     * Volatile because it is written from the audio capture callback and read on other threads.
     */
    private volatile int mInitedAudioCapture = 0;          // 0->not init, 2->init success
    private VEAudioCaptureSettings mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder().build();

    private VERecordMode mRecordingMode = VERecordMode.DEFAULT;

    private LandMarkFrame landMarkFrame = new LandMarkFrame();
    private VESensorInfoHolder sensorInfo = VESensorInfoHolder.getInstance();

    private Common.IOnOpenGLCallback mOpenGLCallback = new Common.IOnOpenGLCallback() {
        @Override
        public void onOpenGLCreate() {
            VELogUtil.v("TECameraVideoRecorder", "onOpenGLCreate");
            // A fresh list is built for each GL context, so pipelines bound to a previous context
            // are never restarted.
            mCapturePipelines = new ConcurrentList<>();
            mTextureHolder.createSurfaceTexture(false);
            mRecordPresenter.setSurfaceTexture(mTextureHolder.getSurfaceTexture());
            // Branch order matters. Two-surface mode on non-TYPE1 cameras records through the
            // MediaRecorder surface. SURFACE_FRAME or FRAME on non-TYPE1 cameras is switched to
            // SURFACE. Any other non-SURFACE mode, including FRAME on TYPE1, uses a buffer
            // pipeline. Everything else uses a texture pipeline.
            if (mCameraSettings != null &&
                    (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.TWO_SURFACES)
                    && ((mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1))) {
                // two surface mode
                // 1. create media recorder
                if (mMediaRecorder == null) {
                    // The MediaRecorder is created only once per GL context and is released in
                    // onOpenGLDestroy.
                    mMediaRecorder = new TEMediaRecorder();
                    mMediaRecorder.createRecordSurface();
                    prepareMediaRecorderForPreview();

                    // The error callback is created once and reused across recreated recorders. It
                    // reports recorder errors as state -1.
                    if (mRecorderErrorCallback == null) {
                        mRecorderErrorCallback = new TEMediaRecorder.ErrorCallback() {
                            @Override
                            public void onError(int i) {
                                notifyRecState(-1, i, "");
                            }
                        };
                    }
                    mMediaRecorder.setErrorCallback(mRecorderErrorCallback);
                }
                mCapturePipeline = new TERecorderCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener, true, mTextureHolder.getSurfaceTextureID(), mTextureHolder.getSurfaceTexture(), mMediaRecorder.createRecordSurface());
            } else if (mCameraSettings != null
                    && (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME
                    || mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME)
                    && mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                // switched to surface mode
                mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
                mCapturePipeline = new TETextureCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener, true, mTextureHolder.getSurfaceTextureID(), mTextureHolder.getSurfaceTexture());
            } else if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE) {
                // buffer mode
                mCapturePipeline = new TEBufferCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener,
                        true, mTextureHolder.getSurfaceTexture(), mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME ?
                        1 : 0);
                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                    mRecordPresenter.initImageDrawer(0);
                } else {
                    mRecordPresenter.initImageDrawer(1);
                }
            } else {
                // surface mode
                mCapturePipeline = new TETextureCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener, true, mTextureHolder.getSurfaceTextureID(), mTextureHolder.getSurfaceTexture());
            }

            mCapturePipelines.add(mCapturePipeline);
            // The camera starts only if a capture is attached; otherwise the pipelines just wait
            // in the list.
            if (mCameraCapture != null) {
                mCameraCapture.start(mCapturePipelines);
            }
            // State 1000 is sent after the pipeline is installed; onOpenGLDestroy sends 1001.
            notifyRecState(1000, 0, "Render Env Created.");
        }

        @Override
        public void onOpenGLDestroy() {
            VELogUtil.v("TECameraVideoRecorder", "onOpenGLDestroy");
            mVeDisplaySettings = null;
            mTextureHolder.onDestroy(true);
            // Only the current pipeline is removed; the list itself is replaced on the next
            // create.
            mCapturePipelines.remove(mCapturePipeline);

            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            notifyRecState(1001, 0, "Render Env Destroyed.");
        }

        @Override
        public int onOpenGLRunning() {
            // The capture thread only raises mFaceChanged; the size ratio and rotation are applied
            // here on the GL thread, under the same lock that guards the facing and rotation
            // writes.
            if (mFaceChanged) {
                synchronized (mLock) {
                    // The size is still 0x0 until the first captured frame, so the ratio is
                    // skipped to avoid dividing by zero.
                    if (mFrameSize.width > 0 && mFrameSize.height > 0) {
                        // The ratio is width over height for a non-landscape pipeline and height
                        // over width otherwise. For example, 720x1280 non-landscape gives 0.5625,
                        // and 1280x720 landscape also gives 0.5625.
                        float mFrameRatio;
                        if (!mCapturePipeline.isFrameLandscape()) {
                            mFrameRatio = 1.f * mFrameSize.width / mFrameSize.height;
                        } else {
                            mFrameRatio = 1.f * mFrameSize.height / mFrameSize.width;
                        }
                        mRecordPresenter.setPreviewSizeRatio(mFrameRatio, mFrameSize.width, mFrameSize.height);
                    }
                    //set faceInfo orientation
                    boolean mFrontCamera = mFacing == 1;
                    boolean mBackCamera = mFacing == 2;
                    mRecordPresenter.updateRotation(mRotation, mFrontCamera, mBackCamera);
                    mFaceChanged = false;
                }
            }

            // In FRAME output mode the texture is not updated here, except for TYPE1 cameras when
            // the "forceRunUpdateTexImg" extra parameter is set. Frames arrive as buffers in
            // onFrameCaptured instead.
            if (mCameraSettings != null && mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                    try {
                        if (mCameraSettings.getExtParameters().getBoolean("forceRunUpdateTexImg", false)) {
                            mTextureHolder.updateTexImage();
                        }
                    } catch (Exception e) {
                        VELogUtil.e("TECameraVideoRecorder", "onOpenGLRunning error: " + e.getMessage() + "");
                    }
                }

                if (mPreventTextureRender) {
                    // -1000 tells the render loop to skip this frame; 0 lets it draw.
                    return -1000;
                }

                return 0;
            }

            try {
                // The texture is updated before the prevent check, so frames keep being consumed
                // while drawing is suppressed; only the draw timestamp is skipped.
                mTextureHolder.updateTexImage();
                if (mPreventTextureRender) {
                    return -1000;
                }
                if (mTextureHolder.getSurfaceTexture() != null) {
                    mRecordPresenter.onDrawFrameTime(mTextureHolder.getSurfaceTimeStamp());
                }
            } catch (Exception e) {
                VELogUtil.e("TECameraVideoRecorder", "onOpenGLRunning error msg: " + e.getMessage() + ", is can retry = " + mTextureHolder.isNeedAttachToGLContext());
                // Retries once by detaching from the GL context and updating again; a second
                // failure is only logged.
                if (mTextureHolder.isNeedAttachToGLContext()) {
                    try {
                        mTextureHolder.getSurfaceTexture().detachFromGLContext();
                        mTextureHolder.updateTexImage();
                    } catch (Exception e2) {
                        VELogUtil.e("TECameraVideoRecorder", "onOpenGLRunning error msg: " + e.getMessage() + ", retry failed!!!");
                    }
                }
            }
            // Errors are logged and swallowed, so the render loop still sees 0.
            return 0;
        }

    };

    //Camera frame collection callback
    TECapturePipeline.CaptureListenerWithAR mCaptureListener = new TECapturePipeline.CaptureListenerWithAR() {
        // Read once on the first captured frame; values at or below 0.001 disable throttling.
        private float fpsDowngrade = -1;

        @Override
        public void onFrameCaptured(TECameraFrame frame) {
            long startTime = System.currentTimeMillis();
            // Frames are dropped while the record status is 0.
            if (mCurRecordStatus == 0) {
                VELogUtil.w("TECameraVideoRecorder", "Frame captured in idle status!");
                return;
            }
            if (!mHasFirstFrameCaptured) {
                fpsDowngrade = VEConfigCenter.getInstance().getValue("ve_recorder_fps_downgrade", -1.f);
                VELogUtil.i("TECameraVideoRecorder", "camera texture size : [ " + mFrameSize.width + "," + mFrameSize.height + "]");
                mHasFirstFrameCaptured = true;
            }

            if ((mFrameSize.width != frame.getSize().width || mFrameSize.height != frame.getSize().height)) {
                mFrameSize.width = frame.getSize().width;
                mFrameSize.height = frame.getSize().height;
            }

            // Facing and rotation are written under the shared lock so that the GL thread sees the
            // whole set together with mFaceChanged.
            if (mFacing != frame.getFacing() || mRotation != frame.getRotation()) {
                synchronized (mLock) {
                    mFacing = frame.getFacing();
                    mRotation = frame.getRotation();
                    mFaceChanged = true;
                }
            }

            TECameraFrame.ETEPixelFormat format = frame.getPixelFormat();
            if (format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_OpenGL_OES || format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_Recorder) {
                boolean sensorMode = sensorInfo.isSensorMode();
                if (sensorMode) {
                    landMarkFrame.setInfo(sensorInfo.getRotationSensorTimestamp(), sensorInfo.getQuaternion(), sensorInfo.getFov());
                    mRecordPresenter.enableLandMark(true);
                    mRecordPresenter.setLandMarkInfo(landMarkFrame);
                } else {
                    mRecordPresenter.enableLandMark(false);
                }
                // Frame intervals are counted only while the status is 3.
                if (mCurRecordStatus == 3) {
                    double timeStamp = mTextureHolder.getSurfaceTimeStamp();
                    mFrameInterval.addTimeStamp(timeStamp);
                }
                mRecordPresenter.onDrawFrame(frame.getTextureID(), frame.getMVPMatrix(), mCapturePipeline.mIsCurrentFirstFrame);

            } else {
                // For buffer frames, SURFACE_FRAME mode draws together with the surface texture
                // ID. Other non-FRAME modes do not draw at all. FRAME mode, or no settings, first
                // sets the draw time in microseconds. For example, 33,000,000 ns becomes 33000.
                if (frame.getType() == 3) { //surface frame buffer

                    ImageFrame imageFrame = new ImageFrame(TEPlanUtils.convert(frame.getPlans()),
                            -2, frame.getSize().width, frame.getSize().height);
                    // Check cameraVideo recorder surface consumer
                    if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                        if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                            mRecordPresenter.onDrawFrame(imageFrame, mTextureHolder.getSurfaceTextureID(), mCapturePipeline.mIsCurrentFirstFrame);
                        }
                    } else {
                        mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS() / 1000);
                        mRecordPresenter.onDrawFrame(imageFrame, mCapturePipeline.mIsCurrentFirstFrame);
                    }
                } else if (format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 || format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG) {
                    // NV21 is passed as pixel format -3 and JPEG as 1.
                    int pixfor = -3;
                    if (format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG) {
                        pixfor = 1;
                    }
                    ImageFrame fillFrame = new ImageFrame(frame.getBufferData(), pixfor, frame.getSize().width, frame.getSize().height);

                    if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                        if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                            mRecordPresenter.onDrawFrame(fillFrame, mTextureHolder.getSurfaceTextureID(), mCapturePipeline.mIsCurrentFirstFrame);
                        }
                    } else {
                        mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS() / 1000);
                        mRecordPresenter.onDrawFrame(fillFrame, mCapturePipeline.mIsCurrentFirstFrame);
                    }
                } else {
                    VELogUtil.e("TECameraVideoRecorder", "Not support now!!");
                }
            }
            // Throttling sleeps for the rest of the frame budget on the capture thread. For
            // example, fpsDowngrade 15 gives 66 ms, so a frame that took 20 ms sleeps 46 ms. No
            // sleep happens when the cost meets or exceeds the budget.
            long costTime = System.currentTimeMillis() - startTime;
            if (fpsDowngrade > 0.001f) {
                long sleepTime = (long) (1000.0 / fpsDowngrade);
                if (sleepTime > costTime) {
                    sleepTime = sleepTime - costTime;
                    try {
                        Thread.sleep(sleepTime);
                        VELogUtil.d("TECameraVideoRecorder", "FrameSleep: " + sleepTime + "ms");
                    } catch (InterruptedException e) {
                        VELogUtil.e("TECameraVideoRecorder", "recorder frame sleep interrupted" + e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onFrameSize(TEFrameSizei size) {
            mRecordPresenter.setCamPreviewSize(size.width, size.height);
        }

        @Override
        public void canReleaseSurfaceTexture(boolean notUserSurfaceOut) {

        }

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture) {
            mRecordPresenter.setSurfaceTexture(surfaceTexture);
            mTextureHolder.setSurfaceTexture(surfaceTexture);
        }

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture, boolean needAttachToGLContext) {
            // The texture is set first, then the attach flag that onOpenGLRunning uses to decide
            // on a retry.
            onNewSurfaceTexture(surfaceTexture);
            mTextureHolder.setNeedAttachToGLContext(needAttachToGLContext);
        }

        @Override
        public void onExtFrameDataAttached(Object externalFrameData) {
            // A non-null external frame marks the next frame as the first one after an ARCore
            // resume.
            mTextureHolder.setIsFirstFrameAfterARCoreResume(externalFrameData != null);
            mRecordPresenter.attachExtFrameData(externalFrameData);
        }
    };

    /**
     * Lens results are routed by type through callbackMap; types without a registered callback are
     * dropped.
     */
    private RecordInvoker.OnLensResultCallback resultCallback = new RecordInvoker.OnLensResultCallback() {
        @Override
        public void onSuccess(int type, float value, int taskId) {
            VERecorder.VERecorderLensCallback recorderCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(type);
            if (recorderCallback != null) {
                recorderCallback.onSuccess(type, value, taskId);
            }
        }

        @Override
        public void onError(int type, int errorCode, String errorMsg) {
            VERecorder.VERecorderLensCallback recorderCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(type);
            if (recorderCallback != null) {
                recorderCallback.onError(type, errorCode, errorMsg);
            }
        }

        @Override
        public void onInfo(int type, int extra, int infoData, String msg) {
            VERecorder.VERecorderLensCallback recorderCallback = (VERecorder.VERecorderLensCallback) callbackMap.get(type);
            if (recorderCallback != null) {
                recorderCallback.onInfo(type, extra, infoData, msg);
            }
        }
    };

}
