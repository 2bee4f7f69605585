/*
 * Drives camera video recording by wiring camera capture pipelines, a GL render loop and audio
 * capture into a MediaRecordPresenter, which does the native preview, effects and encoding. Camera
 * frames enter through mCaptureListener and are routed to the presenter by pixel format and camera
 * output mode. On the GL thread, mOpenGLCallback builds the capture pipeline and latches the
 * surface texture, and the two threads share facing, rotation and frame size under the static
 * mLock. mCurRecordStatus moves from 0 (idle) to 1 (native recorder ready), 2 (previewing) and 3
 * (recording), with 4 for audio-only recording started from 1, and most public calls check it
 * first. Finished segments are kept in mDurings and mTotalRecordingTime so end time, deletion and
 * restore stay consistent across speed changes, while executeSafeSubmit runs work in order on one
 * background thread in async mode and inline otherwise.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import app.media.TaskAdapter;
import com.bef.effectsdk.message.MessageCenter;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.bytedance.creativex.mediaimport.preview.internal.main.DispatchRunnable;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.medialib.listener.AudioManagerCallback;
import com.ss.android.medialib.listener.DistortionInfoCallback;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.listener.SmallWindowSnapshotListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.PreviewFrame;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.editorInfo.TEEditorInfo;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TESystemUtils;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.ttvecamera.systemresmanager.TEVBoostStrategy;
import com.ss.android.vesdk.algorithm.VEBachAlgorithmParam;
import com.ss.android.vesdk.algorithm.VEBachObjectScanDetectResult;
import com.ss.android.vesdk.algorithm.VEBachObjectScanParam;
import com.ss.android.vesdk.algorithm.VEBachObjectScanResult;
import com.ss.android.vesdk.algorithm.VEBachQRCodeResult;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.algorithm.VEScanResult;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.audio.VEAudioSample;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.effect.VECameraVideoEffect;
import com.ss.android.vesdk.entities.VERecordScanSettings;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.frame.TEBufferCapturePipeline;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.frame.TERecorderCapturePipeline;
import com.ss.android.vesdk.frame.TETextureCapturePipeline;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.lens.VEImageDefinitionDetectParam;
import com.ss.android.vesdk.lens.VEShakingDetectParam;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.model.VERecordPerformanceData;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VEMapBufferInfo;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.persistence.VESP;
import com.ss.android.vesdk.util.TEBundleFactory;
import com.ss.android.vesdk.utils.TEFrameUtils;
import com.ss.android.vesdk.utils.TEPlanUtils;
import com.ss.android.vesdk.utils.VETextUtils;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import kotlin.ranges.a_2;
import org.json.JSONException;
import org.json.JSONObject;
import pl.RecorderCallback;
import util.StringUtils;

/**
 * Implements the presenter's and render view's listener interfaces itself (surface, native init,
 * running error, frame available, slam, preview data, recorder callback), so this one object is
 * handed to them as the target of their callbacks; startRecordPreview registers the native-init,
 * error and slam hooks and stopRecordPreview detaches them again.
 */
public class TECameraVideoRecorder extends TERecorderBase
        implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback,
                   MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener,
                   MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {
  /**
   * Returned, and also passed to the screen callback, by the shotScreen overloads while no camera
   * frame has yet reached onFrameCaptured; those method bodies use the same value as a literal
   * rather than this constant.
   */
  public static final int SHOT_SCREEN_NOT_READY = -100002;
  /**
   * Initial value of mPreviewSize. mPreviewSize holds this same instance until attachCameraCapture
   * or setPreviewRatio replace it, so in-place field writes such as those in changePreviewSize
   * change this object too.
   */
  private final VESize DEFAULT_PREVIEW_SIZE = new VESize(1280, 720);

    /**
     * Forwards lens algorithm results from the presenter to the VERecorderLensCallback registered
     * in callbackMap under the result's type, which setLensParams keys by the params'
     * algorithmFlag. Results for a type with no registered callback are dropped, and onDestroy
     * nulls this field.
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
  /**
   * Receives accurate-info events through onAccurateInfoExt, such as track pause, clip and
   * playback timestamps, disk full and track end. setOnInfoListener also turns the presenter's
   * timestamp callbacks on only while this is non-null.
   */
  private VECommonCallback mInfoMsgListener;
  /**
   * Same value onOpenGLRunning returns while mPreventTextureRender is set, which tells the render
   * loop to skip updating the screen for that frame.
   */
  private static final int RECT_PREVENT_TEXTURE_RENDER = -1000; //Prohibit updating the screen

    //audio setting
    private final int MIC_RELEASE_START = 1;
    /**
     * Together with MIC_RELEASE_START these match the ext values 1 and 2 that stopRecordPreview
     * sends with state 1060, before and after the microphone is released.
     */
    private final int MIC_RELEASE_END = 2;

    /**
     * GL lifecycle hooks the presenter calls on its render thread: create builds the surface
     * texture and the capture pipeline for the current output mode, destroy tears them down, and
     * running is called per frame to latch the newest camera image and apply pending orientation
     * changes.
     */
    private Common.IOnOpenGLCallback mOpenGLCallback = new Common.IOnOpenGLCallback() {
        @Override
        public void onOpenGLCreate() {
            VELogUtil.v("TECameraVideoRecorder", "onOpenGLCreate");
            // A fresh list per GL environment, so pipelines bound to an earlier, destroyed surface
            // texture are never handed to the camera again.
            mCapturePipelines = new ConcurrentList<>();
            // The surface texture must exist before any pipeline below is built, since each
            // pipeline receives it or its texture id, and the presenter is pointed at it as well.
            mTextureHolder.createSurfaceTexture(false);
            mRecordPresenter.setSurfaceTexture(mTextureHolder.getSurfaceTexture());
            // Two-surface mode on non-TYPE1 cameras: frames go both to the surface texture and to
            // a platform media recorder's input surface, so the recorder is created and prepared
            // here when none exists yet.
            if (mCameraSettings != null &&
                    (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.TWO_SURFACES)
                    && ((mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1))) {
                // two surface mode
                // 1. create media recorder
                if (mMediaRecorder == null) {
                    // The recorder is only created while the field is null; onOpenGLDestroy
                    // releases and nulls it, so each new GL environment gets a freshly prepared
                    // recorder.
                    mMediaRecorder = new TEMediaRecorder();
                    mMediaRecorder.createRecordSurface();
                    // Reads the video encode settings and the resource manager's temp path, so
                    // init must have set both before the GL environment is created.
                    prepareMediaRecorderForPreview();

                    if (mRecorderErrorCallback == null) {
                        // Built once and reused across recorders; a recorder error becomes state
                        // -1, which notifyRecState delivers to each ext listener's onError with
                        // the recorder's code.
                        mRecorderErrorCallback = new TEMediaRecorder.ErrorCallback() {
                            @Override
                            public void onError(int i) {
                                notifyRecState(-1, i, "");
                            }
                        };
                    }
                    mMediaRecorder.setErrorCallback(mRecorderErrorCallback);
                }
                // The pipeline is given the surface returned by this second createRecordSurface
                // call as its extra output, next to the surface texture.
                mCapturePipeline = new TERecorderCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener, true, mTextureHolder.getSurfaceTextureID(), mTextureHolder.getSurfaceTexture(), mMediaRecorder.createRecordSurface());
            } else if (mCameraSettings != null
                    && (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME
                    || mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME)
                    && mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                // switched to surface mode
                mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
                // Frame-based modes on non-TYPE1 cameras are rewritten to SURFACE and served by a
                // texture pipeline, like plain SURFACE mode. This changes the shared camera
                // settings object, so onFrameCaptured and onOpenGLRunning later see SURFACE, not
                // FRAME.
                mCapturePipeline = new TETextureCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener, true, mTextureHolder.getSurfaceTextureID(), mTextureHolder.getSurfaceTexture());
            } else if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE) {
                // buffer mode
                mCapturePipeline = new TEBufferCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener,
                        true, mTextureHolder.getSurfaceTexture(), mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME ?
                        1 : 0);
                // The buffer pipeline above serves TYPE1 cameras in any non-SURFACE mode, and
                // other camera types only in output modes none of the earlier branches took; its
                // last argument is 1 for SURFACE_FRAME and 0 otherwise. The image drawer is then
                // chosen by camera type: 0 for TYPE1, 1 for all others.
                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                    mRecordPresenter.initImageDrawer(0);
                } else {
                    mRecordPresenter.initImageDrawer(1);
                }
            } else {
                // surface mode
                mCapturePipeline = new TETextureCapturePipeline(new TEFrameSizei(mPreviewSize.width, mPreviewSize.height), mCaptureListener, true, mTextureHolder.getSurfaceTextureID(), mTextureHolder.getSurfaceTexture());
            }

            // Plain SURFACE mode, or no camera settings at all, falls to the texture pipeline in
            // the last branch. The camera capture is started with the whole list, so the new
            // pipeline is added first; with no attached capture the list waits for
            // startCameraPreview.
            mCapturePipelines.add(mCapturePipeline);
            if (mCameraCapture != null) {
                mCameraCapture.start(mCapturePipelines);
            }
            // Code 1000 reaches each ext state listener's onInfo, announcing that the render
            // environment exists.
            notifyRecState(1000, 0, "Render Env Created.");
        }

        @Override
        public void onOpenGLDestroy() {
            VELogUtil.v("TECameraVideoRecorder", "onOpenGLDestroy");
            // Clearing the cached display settings makes the next startRecordPreview fall back to
            // mVEPreviewSettings' display settings, and stops setDisplaySettings from skipping the
            // same settings as a duplicate.
            mVeDisplaySettings = null;
            mTextureHolder.onDestroy(true);
            // Only this environment's pipeline is removed; the list itself is replaced on the next
            // onOpenGLCreate.
            mCapturePipelines.remove(mCapturePipeline);

            // Released with the GL environment because its input surface fed the pipeline just
            // removed; the next two-surface onOpenGLCreate builds a new one.
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            notifyRecState(1001, 0, "Render Env Destroyed.");
        }

        @Override
        public int onOpenGLRunning() {
            // Facing or rotation changed on the capture thread. The GL thread consumes the flag
            // under mLock so it reads facing, rotation and frame size as one consistent set.
            if (mFaceChanged) {
                synchronized (mLock) {
                    // Frame size is 0x0 after resetFrameParams until a frame arrives, so the ratio
                    // is only pushed once a real size is known.
                    if (mFrameSize.width > 0 && mFrameSize.height > 0) {
                        float mFrameRatio;
                        // When the landscape flag matches the frame's shape the ratio is short
                        // side over long side: a portrait 720x1280 frame gives 720/1280 = 0.5625,
                        // and a landscape 1280x720 frame gives height/width = 720/1280 = 0.5625.
                        if (!mCapturePipeline.isFrameLandscape()) {
                            mFrameRatio = 1.f * mFrameSize.width / mFrameSize.height;
                        } else {
                            mFrameRatio = 1.f * mFrameSize.height / mFrameSize.width;
                        }
                        mRecordPresenter.setPreviewSizeRatio(mFrameRatio, mFrameSize.width, mFrameSize.height);
                    }
                    //set faceInfo orientation
                    boolean mFrontCamera = mFacing == 1;
                    // Facing 1 counts as front and 2 as back (mFrontCamera above); 0, the value
                    // after resetFrameParams, sets neither flag.
                    boolean mBackCamera = mFacing == 2;
                    mRecordPresenter.updateRotation(mRotation, mFrontCamera, mBackCamera);
                    mFaceChanged = false;
                }
            }

            // FRAME mode receives its images as buffers through onFrameCaptured, so the surface
            // texture is not updated here unless a TYPE1 camera's extra parameter
            // forceRunUpdateTexImg asks for it.
            if (mCameraSettings != null && mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                    try {
                        // Any exception here, including a missing parameter bundle, is caught and
                        // logged so a bad parameter never stops the render loop.
                        if (mCameraSettings.getExtParameters().getBoolean("forceRunUpdateTexImg", false)) {
                            mTextureHolder.updateTexImage();
                        }
                    } catch (Exception e) {
                        VELogUtil.e("TECameraVideoRecorder", "onOpenGLRunning error: " + e.getMessage() + "");
                    }
                }

                // Returning -1000 tells the render loop to skip the screen update for this frame;
                // 0 lets it draw.
                if (mPreventTextureRender) {
                    return -1000;
                }

                return 0;
            }

            try {
                // The newest camera image is latched before the prevent check, so the texture
                // keeps advancing even while screen updates are held back after a capture.
                mTextureHolder.updateTexImage();
                if (mPreventTextureRender) {
                    return -1000;
                }
                if (mTextureHolder.getSurfaceTexture() != null) {
                    // The surface texture's timestamp becomes the presenter's frame time for the
                    // image just latched.
                    mRecordPresenter.onDrawFrameTime(mTextureHolder.getSurfaceTimeStamp());
                }
            } catch (Exception e) {
                VELogUtil.e("TECameraVideoRecorder", "onOpenGLRunning error msg: " + e.getMessage() + ", is can retry = " + mTextureHolder.isNeedAttachToGLContext());
                // Only when the holder was told the texture needs re-attaching
                // (onNewSurfaceTexture with needAttachToGLContext) is one detach-and-update retry
                // made; a failed retry is only logged, and the method still returns 0.
                if (mTextureHolder.isNeedAttachToGLContext()) {
                    try {
                        mTextureHolder.getSurfaceTexture().detachFromGLContext();
                        mTextureHolder.updateTexImage();
                    } catch (Exception e2) {
                        VELogUtil.e("TECameraVideoRecorder", "onOpenGLRunning error msg: " + e.getMessage() + ", retry failed!!!");
                    }
                }
            }
            return 0;
        }

    };

    /**
     * Privacy certificate from the last startAudioRecorder. startRecord reuses it to start
     * capture, stopRecordPreview and checkChangeAudioRecord release with it, and stopAudioRecorder
     * clears it.
     */
    private Cert cachedPrivacyCert = null;
  /**
   * Focus request reused by the face-detect focus callback, which overwrites its x and y each
   * time; stopRecordPreview clears it.
   */
  private VEFocusSettings mVEFocusSetting;

    /**
     * One TimeSpeedModel per finished segment: appended by stopRecord, popped by deleteLastFrag,
     * cleared on mode and resource changes and replaced by tryRestore. Its size is the segment
     * count handed to the presenter's tryRestore.
     */
    final List<TimeSpeedModel> mDurings = new ArrayList<>();

    /**
     * Mode applied on the executor by changeRecordMode, which can lag mVERecordMode;
     * isKaraokeRecording and startRecord's audio-only check read this one.
     */
    private VERecordMode mRecordingMode = VERecordMode.DEFAULT;
  /**
   * Always ends with File.separator, since both init and changeResManager append it, so segment
   * file names can be appended directly.
   */
  private String mRecordDirPath;
    /**
     * One-shot switch for the callback installed by setFocusWithFaceDetect(VEFocusSettings); the
     * callback clears it after focusing once.
     */
    private boolean mUseFaceDetectFocus = false;

    /**
     * Kept so that callback is registered only once; stopRecordPreview removes it and nulls this
     * field.
     */
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback = null;
    /**
     * Speed of the current or last segment, set by startRecord. Segment times are divided by it to
     * get real time, so 3000 ms recorded at speed 2 counts as 1500 ms.
     */
    private float mSpeed = 1.f;
    /**
     * Size of the last captured frame, written by the capture thread in onFrameCaptured and read
     * on the GL thread to compute the preview ratio.
     */
    private VESize mFrameSize = new VESize(0, 0);

    /**
     * Camera preview size; onOpenGLCreate sizes every new pipeline from it.
     */
    private VESize mPreviewSize = DEFAULT_PREVIEW_SIZE;
    /**
     * Render size with width and height swapped relative to the display render size;
     * setDisplaySettings, setPreviewRatio and initInternalRecorder all store it that way, so the
     * face focus code divides x by its height and y by its width.
     */
    private VESize mRenderSize = new VESize(0, 0);

    /**
     * 0 until the first frame reports a facing; onOpenGLRunning reads 1 as front and 2 as back.
     */
    private int mFacing = 0;

    /**
     * -1 never matches a real frame rotation, so the first frame after a reset always sets
     * mFaceChanged.
     */
    private int mRotation = -1;
  /**
   * True after surfaceDestroyed, which has already stopped the preview, so onDestroy does not stop
   * it again.
   */
  private boolean mSurfaceDestroyed;
  /**
   * Set by preventTextureRender, or by capture when it restarts the preview; while true,
   * onOpenGLRunning returns -1000.
   */
  private boolean mPreventTextureRender;

  private static final String TAG = "TECameraVideoRecorder";
  /**
   * Static, so every recorder instance shares this one lock. It guards facing, rotation, the
   * face-changed flag and the segment timing fields.
   */
  private static final Object mLock = new Object();
  /**
   * Created lazily as a CopyOnWriteArrayList so the presenter's face callback can iterate while
   * listeners are added or removed.
   */
  private List<VERecorder.VEFaceInfoCallback> mFaceListeners;
  private Surface mSurface;
  private TEMediaRecorder mMediaRecorder;

  /**
   * Camera source; null until init or attachCameraCapture, and detachCameraCapture hands it back
   * and nulls the field without calling it. Most camera calls log a warning or return a default
   * value while it is null.
   */
  private ICameraCapture mCameraCapture;

    /**
     * Lets stopPreviewAsync wait, up to 2000 ms, until rendering has left the screen. It is opened
     * after stopRecordPreview, on info 1070, or at once if the off-screen switch fails.
     */
    private ConditionVariable mConditionRenderExit = new ConditionVariable();


    private ConcurrentList<TECapturePipeline> mCapturePipelines = new ConcurrentList<>();
  /**
   * Pipeline built by the latest onOpenGLCreate; its mIsCurrentFirstFrame flag is passed with
   * every frame drawn from onFrameCaptured.
   */
  private TECapturePipeline mCapturePipeline;
  /**
   * Receives audio samples that are not byte arrays and, with capture data store 1, the
   * capture-init info. Its handle feeds the presenter's mic input when the audio graph is on, and
   * onDestroy releases it.
   */
  private TEAudioDataInterface mAudioDataInterface;
  private MediaRecordPresenter mRecordPresenter;
    /**
     * Sum of finished segments in real time, in milliseconds, each divided by its speed.
     * setRecordBGM and startRecord also pass it to the presenter's music timing.
     */
    private long mTotalRecordingTime = 0;
    /**
     * -1 means not recording; startRecord sets 0 so getSegmentFrameTime starts reading the
     * presenter, and stopRecord sets it back to -1.
     */
    private long mRecordingSegmentTime = -1;
    /**
     * With isAudioRecordClosed, lets the segment-time state 1021 be sent only after both the video
     * stop (stopRecord) and the audio close (closeWavFile) of a segment have happened, by
     * whichever of the two comes second.
     */
    private boolean isVideoRecordClosed = false;
    private boolean isAudioRecordClosed = false;

  /**
   * Set by init. startRecordPreview, getAudioType and calculateCaptureRenderSize read it without a
   * null check, so init must run before them.
   */
  private VEPreviewSettings mVEPreviewSettings;          // 0->not init, 2->init success
    /**
     * Default capture settings, replaced by createAudioCaptureSettings whenever karaoke or audio
     * recording changes the latency needs.
     */
    private VEAudioCaptureSettings mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder().build();
    /**
     * True after setPreviewRatio or setUseMultiPreviewRatio(true), false after setDisplaySettings.
     * It picks the view size over the layout size in calculateCaptureRenderSize, skips
     * setDisplaySettings in startRecordPreview and makes stopRecordPreview release the native
     * recorder.
     */
    private boolean mUseMultiPreviewRadio = false; //whether the camera orientation changed
    /**
     * Set when the presenter rejected the last display settings, so the next identical call is
     * applied again instead of being skipped as a duplicate.
     */
    private boolean mCanRetrySetDisplaySettings = false;
    /**
     * Last display settings that had a ratio mode; null after onOpenGLDestroy.
     */
    private VEDisplaySettings mVeDisplaySettings = null;

    /**
     * Owns the camera surface texture with its id, timestamp and attach state, shared by the GL
     * loop and the capture listener.
     */
    private final TextureHolder mTextureHolder = new TextureHolder();
    /**
     * One thread, so tasks submitted in async mode run in submission order; onDestroy shuts it
     * down after queuing the final release.
     */
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
  /**
   * Built once in startMediaRecord and passed again by stopMediaRecord for camera-kit cameras.
   */
  private TECameraBase.CameraKitStateCallback mCameraKitStateCallback;
  /**
   * Set by the capture thread when facing or rotation changes and cleared by the GL thread after
   * updating the presenter; both sides hold mLock.
   */
  private boolean mFaceChanged;
    /**
     * Number of face results skipped before focusing; each setFocusWithFaceDetect(VEFocusSettings)
     * call resets it to 3.
     */
    private int mFocusFaceDetectCount = 3;
  /**
   * Single presenter callback that fans each face result out to all of mFaceListeners; created on
   * the first registration.
   */
  private RecordInvoker.FaceResultCallback mFaceResultCallback;

    /**
     * Collects surface-texture timestamps while status is 3; stopRecord reports variance, mean and
     * range when valid, then clears it.
     */
    private FrameIntervalCount mFrameInterval = new FrameIntervalCount();
    /**
     * 0 idle, 1 native recorder ready, 2 previewing, 3 recording, 4 audio-only recording; changed
     * only through updateRecordStatus.
     */
    private int mCurRecordStatus = 0;
    /**
     * False runs executeSafeSubmit tasks inline. startPreviewAsync, preSurfaceCreated and
     * tryRestoreAsync set it; startPreview clears it.
     */
    private boolean mRecordInAsyncMode = false;

    /**
     * Read once from config; with a blocking stop, stopPreviewAsync switches rendering off-screen
     * at once instead of waiting for the full stop.
     */
    private boolean mEnableStopPreviewAsyncOpt = false;

    /**
     * Start time of the last preview start, used for the init-time metric in onNativeInitCallBack.
     */
    private long mPreviewInitStartTime = 0;
  private boolean mUseMusic;
    /**
     * Volatile because pre-play start and stop run on the executor while setRecordBGM checks it;
     * false while pre-play is active, and BGM changes are refused then.
     */
    private volatile boolean mCanSetBgm = true;

    /**
     * True after preSurfaceCreated queued a preview start with no surface; surfaceCreated then
     * skips its own start, and surfaceChanged swaps in the real surface once.
     */
    private boolean mUsePreSurfaceCreated = false;
    /**
     * Serialises segment restore between tryRestore and the restore step in startRecordPreview.
     */
    private Object mRestoreLock = new Object();

    /**
     * Once true, executeSafeSubmit drops every task; set at the end of onDestroy so its own
     * release task still runs.
     */
    private boolean mDestroyed = false;
    /**
     * Refactored audio path, where audio capture is driven here through mVEAudioCapture instead of
     * by the presenter; init sets it from config, forced on with external audio.
     */
    private boolean mEnableRefactor = false;
    /**
     * Passed to initBeautyPlay; init sets it from the caller, or the settings-based init overloads
     * set it from the capture's support probe.
     */
    private boolean mIsARCoreSupported = false;

    /**
     * With external audio (mAttachAudioFromOther), makes startRecord start and stopRecord stop the
     * shared holder's PCM feed; init reads it from config.
     */
    private boolean mAudioLengthOpt = false;

    /**
     * Audio graph mode, set by useAudioGraphOutput; while on, BGM and addTrack or removeTrack go
     * through presenter tracks instead of the music path.
     */
    private boolean mUseAudioGraph = false;
    /**
     * Index of the BGM track setRecordBGM added in graph mode, -1 when none.
     */
    private int mAudioGraphTrackIndex = -1;
    /**
     * Index of the empty placeholder track managed by checkMockAudioTrack, -1 when none.
     */
    private int mAudioGraphMockBgmTrackIndex = -1;

    /**
     * Listener on mVEAudioCapture: byte-array samples are fed straight to the presenter, other
     * sample buffers go to mAudioDataInterface, and the init info sets the capture state.
     */
    private VEAudioCaptureListener teAudioCallback = new VEAudioCaptureListener() {
        @Override
        public void onReceive(VEAudioSample audioSample) {
            // Two buffer kinds with different consumers; with no data interface, non-array samples
            // are dropped.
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
            if (type == VEInfo.TE_INFO_RECORD_AUDIO_CAPTURE_INIT) {
                // subType 0 is a successful init: the presenter gets both the capture format and
                // the encode format.
                if (subType == 0) {
                    VEAudioCaptureSettings captureSettings = (VEAudioCaptureSettings) reserved;
                    mRecordPresenter.initAudioConfig(captureSettings.getSampleRate(), captureSettings.getChannel(),
                            mAudioEncodeSettings.getSampleRate(), mAudioEncodeSettings.getChannelCount(), mAudioEncodeSettings.getBps());
                    VELogUtil.i("TECameraVideoRecorder", "mVEAudioCapture inited: channelCount:" + captureSettings.getChannel() + " sampleHz:" + captureSettings.getSampleRate() + " encode sample rate:" + mAudioEncodeSettings.getSampleRate() + " encode channel count:" + mAudioEncodeSettings.getChannelCount());

                    // Data store 1 is what createAudioCaptureSettings sets for low latency; only
                    // then is the init info passed on to the data interface.
                    if (captureSettings.getDataStore() == 1 && mAudioDataInterface != null) {
                        mAudioDataInterface.onInfo(type, subType, v, reserved);
                    }
                    // Inited; a failed init goes back to idle (0), so the next
                    // initAudioCaptureIfNeed tries again.
                    mInitedAudioCapture = 2;
                } else {
                    LogUtils.logInfoWithPrefix(subType, "initAudio error:", "TECameraVideoRecorder");
                    mInitedAudioCapture = 0;
                }

            }
        }

        @Override
        public void onError(int type, int subType, String msg) {
        }
    };

    /**
     * 0 idle, 1 initing, 2 inited (the constants below); volatile because the capture reports init
     * through its own callback.
     */
    private volatile int mInitedAudioCapture = 0;
  private final static int VEAUDIO_CAPTURE_IDLE = 0;
  private final static int VEAUDIO_CAPTURE_INITING = 1;
  private final static int VEAUDIO_CAPTURE_INITED = 2;

    /**
     * Set when a segment or the preview stops; addPCMData consumes it after its next detection to
     * free the voice model, and stopRecordPreview also frees it at once.
     */
    private boolean resetModel = false;

  /**
   * Last arguments applied by the four-argument setRecordBGM; removeTrack outside karaoke and
   * graph mode applies them again.
   */
  private String mBackupBgmPath;
  private long mBackupTrimIn;
  private long mBackupTrimOut;
  private int mBackupBgmType;

    /**
     * Reapplied in initInternalRecorder so a value set before a re-init is kept; the default
     * target is -16.
     */
    private boolean mEnableLoudness = false;
    private int mTargetLoudness = -16;
    /**
     * Latched by the first captured frame and cleared only by startPreview; shotScreen refuses
     * with -100002 until it is set.
     */
    boolean mHasFirstFrameCaptured = false;
  IEffect mEffect;

    /**
     * Reused for every texture frame in sensor mode instead of being allocated per frame.
     */
    private LandMarkFrame landMarkFrame = new LandMarkFrame();
    private VESensorInfoHolder sensorInfo = VESensorInfoHolder.getInstance();


  IByteBufferAllocator mBufferAllocator;
    /**
     * -1 until the presenter's audio init callback or initWavFile reports the format; addPCMData
     * skips volume and voice detection while mSampleRate is -1.
     */
    private int mChannels = -1;


    private int mSampleRate = -1;
    private VEDebugSettings mVEDebugSettings = null;
  TEMediaRecorder.ErrorCallback mRecorderErrorCallback;
  VEScanListener mScanListener;

    /**
     * Scan results from the presenter: frames are allocated through mBufferAllocator, and each
     * algorithm frame is parsed into a typed result for mScanListener.
     */
    private RecordInvoker.ScanCallback scanCallback = new RecordInvoker.ScanCallback() {
        @Override
        public ByteBuffer allocateFrame(int len) {
            // With no allocator, null is returned to the presenter.
            if (mBufferAllocator != null) {
                return mBufferAllocator.allocateFrame(len);
            }
            return null;
        }

        @Override
        public void onResult(ByteBuffer byteBuffer, byte[][] algorithmFrames, int type, int subMode) {
            // Read once into a local so a listener replaced or cleared meanwhile does not change
            // during this callback.
            VEScanListener scanListener = mScanListener;
            if (scanListener != null) {
                // No algorithm output is reported as a null result, not an empty list.
                if (algorithmFrames == null || algorithmFrames.length == 0) {
                    scanListener.onResult(null);
                } else {
                    List<VEScanResult> vScanResults = new ArrayList<>(algorithmFrames.length);
                    VEFrame preScanResult = null;
                    // Type 11 yields QR results and type 12 object scan results; any other type
                    // reaches the listener as an empty list.
                    if (type == 11) {
                        for (byte[] algorithmFrame : algorithmFrames) {
                            VEBachQRCodeResult result = VEBachQRCodeResult.fromCameraParcel(algorithmFrame, null);
                            vScanResults.add(result);
                        }
                    } else if (type == 12) {
                        // subMode 2 parses full scan results and other sub-modes parse detect
                        // results. Each parse receives the previous result's source image so
                        // consecutive results can share it, and null parses are skipped.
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
                    scanListener.onResult(vScanResults);
                }
            }
        }
    };

    //Camera frame collection callback
    TECapturePipeline.CaptureListenerWithAR mCaptureListener = new TECapturePipeline.CaptureListenerWithAR() {
        // Frame-rate cap read from config on the first frame; values at or below 0.001, including
        // the default -1, disable the sleep at the end of onFrameCaptured.
        private float fpsDowngrade = -1;

        @Override
        public void onFrameCaptured(TECameraFrame frame) {
            // Per-frame entry from the capture pipeline: updates shared frame state for the GL
            // thread, routes the frame to the presenter by pixel format and output mode, then may
            // sleep to cap the frame rate.
            long startTime = System.currentTimeMillis();
            // Frames arriving while no native recorder exists (status 0) are dropped.
            if (mCurRecordStatus == 0) {
                VELogUtil.w("TECameraVideoRecorder", "Frame captured in idle status!");
                return;
            }
            // Only the first frame reads the cap and sets mHasFirstFrameCaptured, which unlocks
            // shotScreen.
            if (!mHasFirstFrameCaptured) {
                fpsDowngrade = VEConfigCenter.getInstance().getValue("ve_recorder_fps_downgrade", -1.f);
                VELogUtil.i("TECameraVideoRecorder", "camera texture size : [ " + mFrameSize.width + "," + mFrameSize.height + "]");
                mHasFirstFrameCaptured = true;
            }

            // Written without the lock; the GL thread reads it under mLock once mFaceChanged is
            // set.
            if ((mFrameSize.width != frame.getSize().width || mFrameSize.height != frame.getSize().height)) {
                mFrameSize.width = frame.getSize().width;
                mFrameSize.height = frame.getSize().height;
            }

            // Facing and rotation change together under mLock and are flagged, so the GL thread
            // applies them as a pair on its next run.
            if (mFacing != frame.getFacing() || mRotation != frame.getRotation()) {
                synchronized (mLock) {
                    mFacing = frame.getFacing();
                    mRotation = frame.getRotation();
                    mFaceChanged = true;
                }
            }

            TECameraFrame.ETEPixelFormat format = frame.getPixelFormat();
            // Texture frames: the GL side already holds the image, so only landmark sensor data,
            // the recording timestamp sample and the MVP matrix go with the texture id.
            if (format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_OpenGL_OES || format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_Recorder) {
                boolean sensorMode = sensorInfo.isSensorMode();
                // Sensor mode attaches the rotation timestamp, quaternion and field of view to the
                // frame; otherwise landmarks are turned off.
                if (sensorMode) {
                    landMarkFrame.setInfo(sensorInfo.getRotationSensorTimestamp(), sensorInfo.getQuaternion(), sensorInfo.getFov());
                    mRecordPresenter.enableLandMark(true);
                    mRecordPresenter.setLandMarkInfo(landMarkFrame);
                } else {
                    mRecordPresenter.enableLandMark(false);
                }
                // Frame interval statistics are collected only while recording (status 3).
                if (mCurRecordStatus == 3) {
                    double timeStamp = mTextureHolder.getSurfaceTimeStamp();
                    mFrameInterval.addTimeStamp(timeStamp);
                }
                mRecordPresenter.onDrawFrame(frame.getTextureID(), frame.getMVPMatrix(), mCapturePipeline.mIsCurrentFirstFrame);

            } else {
                // Type 3 frames carry plane buffers; they are wrapped with pixel format -2 and
                // routed by output mode.
                if (frame.getType() == 3) { //surface frame buffer

                    ImageFrame imageFrame = new ImageFrame(TEPlanUtils.convert(frame.getPlans()),
                            -2, frame.getSize().width, frame.getSize().height);
                    // Check cameraVideo recorder surface consumer
                    if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                        // Outside FRAME mode only SURFACE_FRAME draws the buffer, together with
                        // the surface texture id; other non-FRAME modes draw nothing from this
                        // buffer.
                        if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                            mRecordPresenter.onDrawFrame(imageFrame, mTextureHolder.getSurfaceTextureID(), mCapturePipeline.mIsCurrentFirstFrame);
                        }
                    } else {
                        // In FRAME mode, or with no camera settings, the frame time comes from the
                        // camera: nanoseconds divided by 1000 give microseconds, e.g. 33,366,000
                        // ns becomes 33,366.
                        mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS() / 1000);
                        mRecordPresenter.onDrawFrame(imageFrame, mCapturePipeline.mIsCurrentFirstFrame);
                    }
                } else if (format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 || format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG) {
                    // NV21 buffers use pixel format -3 and JPEG buffers 1, then follow the same
                    // routing as the surface frame buffers above.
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
                    // Other buffer formats are logged and dropped.
                    VELogUtil.e("TECameraVideoRecorder", "Not support now!!");
                }
            }
            // Sleeps for the rest of the frame budget: with a cap of 15 fps the budget is
            // (long)(1000/15) = 66 ms, so a frame that took 20 ms sleeps 46 ms. Frames slower than
            // the budget do not sleep, and the sleep blocks the capture thread.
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
            // Tells the presenter the camera's preview size whenever the pipeline reports it.
            mRecordPresenter.setCamPreviewSize(size.width, size.height);
        }

        @Override
        public void canReleaseSurfaceTexture(boolean notUserSurfaceOut) {

        }

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture) {
            // Both the presenter and the holder switch to the new texture, since the GL loop
            // updates it through the holder.
            mRecordPresenter.setSurfaceTexture(surfaceTexture);
            mTextureHolder.setSurfaceTexture(surfaceTexture);
        }

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture, boolean needAttachToGLContext) {
            onNewSurfaceTexture(surfaceTexture);
            // Decides whether onOpenGLRunning may detach and retry after a failed update.
            mTextureHolder.setNeedAttachToGLContext(needAttachToGLContext);
        }

        @Override
        public void onExtFrameDataAttached(Object externalFrameData) {
            // The holder is flagged whenever external frame data is present, and the data goes to
            // the presenter with the frame.
            mTextureHolder.setIsFirstFrameAfterARCoreResume(externalFrameData != null);
            mRecordPresenter.attachExtFrameData(externalFrameData);
        }
    };

    /**
     * Hooks the render view's surface events to this object and creates the presenter with its
     * audio-init and GL callbacks, the effect wrapper and the system resource manager; the VBoost
     * strategy is set up only when enabled.
     */
    public TECameraVideoRecorder(Context context, VERecorderResManager recorderResManager, VERenderView renderView) {
        super(context, recorderResManager, renderView);
        if (mRenderView != null) {
            mRenderView.addSurfaceCallback(this);
        }
        mRecordPresenter = createInternalRecorder();
        // Records the format the presenter opened audio with, which addPCMData needs for volume
        // and voice detection.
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
     * Config flag, forced on whenever mAttachAudioFromOther is set, whatever the config says.
     */
    private boolean getAudioRefactor() {
        boolean enableRefactor = LogUtils.getConfigValue("ve_enable_refactor_audio", false);
        if (mAttachAudioFromOther) {
            enableRefactor = true;
        }
        LogUtils.logInfoFlag("audio refactor: ", "TECameraVideoRecorder", enableRefactor);
        return enableRefactor;
    }

    /**
     * Static entry that reports a frame request result through the settings' callback.
     */
    public static void deliverFrame(VEGetFrameSettings settings, double timestamp) {
        notifyFrameResult(settings, timestamp);
    }

    /**
     * A non-negative timestamp yields a placeholder 0x0 VEFrame carrying only the timestamp, with
     * code 0; a negative one yields null with -1; with no callback nothing happens.
     */
    private static void notifyFrameResult(VEGetFrameSettings settings, double timestamp) {
        if (settings.getGetFrameCallback() != null) {
            if (timestamp >= 0) {
                VEFrame frame = new VEFrame(0, 0, 0, (long) timestamp, VEFrame.ETEPixelFormat.TEPixFmt_Count);
                settings.getGetFrameCallback().onResult(frame, 0);
            } else {
                settings.getGetFrameCallback().onResult(null, -1);
            }
        }
    }

    /**
     * Static entry that forwards to pausePlayTrackInternal on the given instance.
     */
    public static void pausePlayTrack2(TECameraVideoRecorder camera, int trackIndex, int trackType) {
        camera.pausePlayTrackInternal(trackIndex, trackType);
    }

    /**
     * Only while previewing (status 2): stops pre-play, allows BGM changes again and reports
     * TE_INFO_TRACK_PLAY_PAUSED with the track index and type.
     */
    private void pausePlayTrackInternal(int trackIndex, int trackType) {
        if (mCurRecordStatus != 2) {
            VELogUtil.e("TECameraVideoRecorder","pausePlayTrack in state:" + mCurRecordStatus);
            return;
        }
        VELogUtil.i("TECameraVideoRecorder","pausePlayTrack trackIndex " + trackIndex + " trackType " + trackType);
        mRecordPresenter.stopPrePlay();
        mCanSetBgm = true;
        onAccurateInfoExt(VEInfo.TE_INFO_TRACK_PLAY_PAUSED, trackIndex, trackType, "");
    }

    private void prepareMediaRecorderForPreview() {
        // Passes the encode resolution with height first and width second, and 30 fps when the
        // settings' fps is 0 or less; output goes to the resource manager's temp video path.
        mMediaRecorder.setRecorderSetting(mVideoEncodeSettings.getVideoRes().height, mVideoEncodeSettings.getVideoRes().width, mVideoEncodeSettings.getFps() > 0 ? mVideoEncodeSettings.getFps() : 30, mVideoEncodeSettings.getBps());
        mMediaRecorder.setFileName(mResManager.getTempVideoFilePath());
        mMediaRecorder.prepare();
    }

    /**
     * Checks the requested mode (mVERecordMode), while isKaraokeRecording checks the mode applied
     * on the executor.
     */
    private boolean isKaraoke() {
        return mVERecordMode == VERecordMode.KARAOKE || mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    private boolean isKaraokeRecording() {
        return mRecordingMode == VERecordMode.KARAOKE || mRecordingMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    /**
     * True for the refactored audio path, or whenever karaoke is being recorded; in both cases
     * audio capture is driven here.
     */
    private boolean isRefactorAudioCapture() {
        return mEnableRefactor || isKaraokeRecording();
    }

    // Audio graph type passed to the presenter: 0 none, 1 record only, 4 with bgm, 5 composition.
    private int getAudioType(boolean isPrePlay) {
        // Worked cases: audio off and no pre-play gives 0; duet, reaction and custom video
        // backgrounds give 5; no BGM gives 1; a BGM with pre-play gives 5; a BGM without pre-play
        // gives 4.
        if (mVEPreviewSettings.isAudioRecordEnabled() || isPrePlay) {
            if (mVERecordMode == VERecordMode.DUET ||
                    mVERecordMode == VERecordMode.REACTION ||
                    mVERecordMode == VERecordMode.CUSTOM_VIDEO_BG) {
                return 5;
            } else {
                if (TextUtils.isEmpty(mBgmPath)) {
                    return 1;
                } else if (isPrePlay) {
                    return 5;
                } else {
                    return 4;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Only the locally driven capture acts: the presenter says whether the new audio type needs
     * capture started or released. Init wins when both are true, and release resets the state to 0
     * so a later init runs.
     */
    private void checkChangeAudioRecord(int audioType) {
        if (isRefactorAudioCapture() && !mAttachAudioFromOther) {
            boolean isRelease = mRecordPresenter.checkAudioNeedRelease(audioType);
            boolean needInit = mRecordPresenter.checkAudioNeedInit(audioType);
            if (needInit) {
                initAudioCaptureIfNeed("checkChangeAudioRecord");
            } else if (isRelease) {
                VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture release: checkChangeAudioRecord");
                mVEAudioCapture.release(cachedPrivacyCert);
                mInitedAudioCapture = 0;
            }
        }
    }

    // Adds or removes an empty placeholder track on the audio graph.
    private void checkMockAudioTrack(boolean isPrePlay, boolean willPlay) {
        // Outcome by case: no placeholder and willPlay false adds one; no placeholder and willPlay
        // true does nothing; an existing placeholder is kept when isPrePlay is true and willPlay
        // false, and removed in every other case.
        if (isPrePlay || mAudioGraphMockBgmTrackIndex == -1) {
            if (mAudioGraphMockBgmTrackIndex == -1 || !willPlay) {
                if (!willPlay && mAudioGraphMockBgmTrackIndex == -1) {
                    // The placeholder spans trim 0 to Integer.MAX_VALUE at speed 1; its index is
                    // kept so it can be removed later.
                    VETrackParams params = new VETrackParams.Builder().addPath("empty_path").addTrimIn(0)
                            .addTrimOut(Integer.MAX_VALUE).addSpeed(1.0).build();
                    mAudioGraphMockBgmTrackIndex = mRecordPresenter.addTrack(1, params.getPaths().get(0),
                            params.getTrimIns().get(0), params.getTrimOuts().get(0));
                    TELogUtils.d("TECameraVideoRecorder",
                            "checkMockAudioTrack add empty track, track index:" + mAudioGraphMockBgmTrackIndex);
                }
                return;
            }
        }
        mRecordPresenter.removeTrack(1, mAudioGraphMockBgmTrackIndex);
        TELogUtils.d("TECameraVideoRecorder", "checkMockAudioTrack remove empty track");
        mAudioGraphMockBgmTrackIndex = -1;
    }

    private void openCamera() {
        // The presenter is told the camera state before the capture acts, here and in closeCamera.
        mRecordPresenter.setCameraClose(false);
        if (mCameraCapture != null) {
            mCameraCapture.open();
        }
    }

    private void closeCamera(boolean sendBlackFrame) {
        mRecordPresenter.setCameraClose(true);
        if (mCameraCapture != null) {
            mCameraCapture.close(sendBlackFrame);
        }
    }

    private boolean isRenderReady() {
        return true;
    }

    /**
     * Fits a capture of width x height to the preview shape: square ratios use the height for both
     * sides, other ratios crop one side to the wrapper's aspect, then the result is scaled down
     * when too wide. Callers swap the returned width and height.
     */
    private VESize calculateCaptureRenderSize(int width, int height) {
        VESize size = new VESize(width, height);
        // 1:1 and round ratios give a square with side height, so 1920x1080 becomes 1080x1080.
        if (mPreviewRadioMode == VEPreviewRadio.RADIO_1_1.ordinal() || mPreviewRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            size.width = size.height;
        } else {
            VESize wrapperSize = new VESize(0, 0);
            // The wrapper is the render view in multi-ratio mode and the cached display layout
            // otherwise; a zero on either side skips the crop.
            if (mUseMultiPreviewRadio) {
                if (mRenderView != null) {
                    wrapperSize.width = mRenderView.getWidth();
                    wrapperSize.height = mRenderView.getHeight();
                }
            } else {
                if (mVeDisplaySettings != null) {
                    VESize layoutSize = mVeDisplaySettings.getLayoutSize();
                    wrapperSize.width = layoutSize.width;
                    wrapperSize.height = layoutSize.height;
                }
            }
            if (wrapperSize.width != 0 && wrapperSize.height != 0) {
                // Cross-multiplying avoids division: with size 1920x1080 and wrapper 1080x2340,
                // 1080*1920 = 2,073,600 < 2340*1080 = 2,527,200, so the height becomes
                // 1920*1080/2340 = 886, giving 1920x886. Equal products leave the size unchanged.
                if (wrapperSize.width * size.width < wrapperSize.height * size.height) {
                    // fit the width
                    size.height = (int) (size.width * wrapperSize.width * 1.0F / wrapperSize.height);
                } else if (wrapperSize.width * size.width > wrapperSize.height * size.height) {
                    // fit the height
                    size.width = (int) (size.height * wrapperSize.height * 1.0F / wrapperSize.width);
                }
            }
        }
        // A width at or above the max is replaced by the final width, with the height scaled to
        // match: max 1920 and final 1440 turn 1920x886 into 1440x664.
        if (size.width >= mVEPreviewSettings.getCaptureRenderMaxWidth()) {
            size.height = (int) (mVEPreviewSettings.getCaptureRenderFinalWidth() * size.height * 1.0 / size.width);
            size.width = mVEPreviewSettings.getCaptureRenderFinalWidth();
        }
        return size;
    }

    /**
     * Stores the mode and returns the presenter's result for its ordinal.
     */
    private int setRecordMode(VERecordMode recordMode) {
        mVERecordMode = recordMode;
        return mRecordPresenter.setRecordMode(mVERecordMode.ordinal());
    }

    private void setAudioRecordStateCallack(final VEListener.VEAudioRecordStateCallback veCallack) {
        // The presenter's state goes to the listener when there is one, and is always reported to
        // the monitor.
        MediaRecordPresenter.AudioRecordStateCallack stateCallack = new MediaRecordPresenter.AudioRecordStateCallack() {
            @Override
            public void onState(int state) {
                if (veCallack != null) {
                    veCallack.onState(state);
                }
                TEMonitor.perfLong(0, "te_record_audio_start_record_ret", state);
            }
        };

        mRecordPresenter.setAudioRecordStateCallack(stateCallack);
    }

    /**
     * No-op when no info listener is set.
     */
    private void onAccurateInfoExt(int what, int arg1, float arg2, String info) {
        if (mInfoMsgListener != null) {
            mInfoMsgListener.onCallback(what, arg1, arg2, info);
        }
    }

    /**
     * Creates the native recorder, only from status 0 (else -105). Only a zero result from
     * initBeautyPlay moves the status to 1; AEC, loudness and codec setup failures are logged but
     * do not fail init.
     */
    private int initInternalRecorder() {
        int ret;
        if (mCurRecordStatus != 0) {
            VELogUtil.w("TECameraVideoRecorder", "initInternalRecorder called in a invalid state: " + mCurRecordStatus + "should be : " + 0);
            return -105;
        }
        if (mAudioEncodeSettings != null) {
            mRecordPresenter.setAudioEncodeConfig(mAudioEncodeSettings.getSampleRate(), mAudioEncodeSettings.getChannelCount(), mAudioEncodeSettings.getBps());
        }
        mRecordPresenter.setNativeLibraryDir(mContext);
        // Encode width and height are read swapped: the encode width is used as height and the
        // encode height as width.
        int height = mVideoEncodeSettings.getVideoRes().width;
        int width = mVideoEncodeSettings.getVideoRes().height;
        // The native side is told to prepare audio only when a BGM path is set.
        boolean needAudio = !TextUtils.isEmpty(mBgmPath);
        VESize renderSize = mRenderSize;
        // With no render size yet, the display settings' render size is used when they have a
        // ratio mode, otherwise the preview settings' render size; both are stored swapped to
        // match mRenderSize.
        if (renderSize.width == 0 || renderSize.height == 0) {
            VEDisplaySettings displaySettings = mVEPreviewSettings.getDisplaySettings();
            VESize surfaceSize;
            if (displaySettings != null && displaySettings.getDisplayRatioMode() != null
                    && (surfaceSize = displaySettings.getRenderSize()) != null) {
                renderSize = new VESize(surfaceSize.height, surfaceSize.width);
            } else {
                renderSize = new VESize(mVEPreviewSettings.getRenderSize().height, mVEPreviewSettings.getRenderSize().width);
            }
        }
        ret = mRecordPresenter.initBeautyPlay(renderSize.width, renderSize.height, mRecordDirPath, width, height, mDetectModelsDir, needAudio ? 1 : 0, mCreateEffectUseAmazing, mIsARCoreSupported, mIsSupportStyleFeature);
        if (mIsSupportStyleFeature) {
            mRecordPresenter.configStyleResourceFinder(mAssetManager);
        }

        // AEC and loudness values cached by setEnableAEC and setEnableLoudness are reapplied so a
        // re-init keeps them.
        int aecRet = mRecordPresenter.setEnableAEC(mEnableAEC, mAECModelPath);
        int loudnessRet = mRecordPresenter.setLoudness(mEnableLoudness, mTargetLoudness);
        setCodecType();
        enableRecordMaxDuration();
        enableDuetGlFinish();

        // Stored even when init fails, so a later call skips the fallback above.
        mRenderSize = renderSize;
        if (aecRet != 0) {
            LogUtils.logErrorWithPrefix(aecRet, "setEnableAEC failed ", "TECameraVideoRecorder");
        }
        if (loudnessRet != 0) {
            LogUtils.logErrorWithPrefix(loudnessRet, "setLoudness failed ", "TECameraVideoRecorder");
        }
        if (ret == 0) {
            updateRecordStatus(1);

        }
        return ret;
    }

    private void enableDuetGlFinish() {
        // Config flags are read on each init, so a config change takes effect on the next native
        // init.
        Boolean value = VEConfigCenter.getInstance().getValue("enable_duet_gl_finish", false);
        mRecordPresenter.enableDuetGlFinish(value);
    }

    private void enableRecordMaxDuration() {
        boolean value = VEConfigCenter.getInstance().getValue("video_duration_opt", false);
        mRecordPresenter.enableRecordMaxDuration(value);
    }

    /**
     * On only when the config value is an Integer equal to 1; a missing value or another type
     * counts as off.
     */
    private boolean getAudioLengthOpt() {
        int value = 0;
        VEConfigCenter.ValuePkt pkt = VEConfigCenter.getInstance().getValue("ve_enable_optimize_audio_delay");
        if (pkt != null && pkt.getValue() instanceof Integer) {
            value = (int) pkt.getValue();
        }
        LogUtils.logInfoWithPrefix(value, "audio length opt: ", "TECameraVideoRecorder");
        return value == 1;
    }

    /**
     * Low latency uses data store 1, which makes teAudioCallback pass the init info to
     * mAudioDataInterface; system karaoke needs both its config flag and ear-back on.
     */
    private void createAudioCaptureSettings(boolean lowLatency) {
        boolean karaokeSys = LogUtils.getConfigValue("ve_enable_sys_karaoke", false);
        mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder()
                .setAudioDataStore(lowLatency ? 1 : 0)
                .setAudioCaptureLowLatency(lowLatency).enableSysKaraoke(karaokeSys && mEnableEarBack).build();
    }

    /**
     * Starts init only from idle and marks state 1 first, so calls made while init is pending
     * return false; the listener is removed before being added so it is never registered twice.
     */
    private boolean initAudioCaptureIfNeed(String tag) {
        if (mInitedAudioCapture == 0) {
            VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture init " + tag);
            mInitedAudioCapture = 1;
            mVEAudioCapture.removeCaptureListener(teAudioCallback);
            mVEAudioCapture.addCaptureListener(teAudioCallback);
            mVEAudioCapture.init(mVEAudioCaptureSettings);
            return true;
        }
        return false;
    }

    /**
     * Status goes to 0 before uninit; from status 0 nothing happens.
     */
    private void releaseInteralRecorder() {
        if (mCurRecordStatus != 0) {
            updateRecordStatus(0);
            mRecordPresenter.unInitBeautyPlay();
        }
    }

    /**
     * Makes the next frame count as a change: rotation -1 and size 0x0 never match a real frame.
     */
    private void resetFrameParams() {
        mRotation = -1;
        mFacing = 0;
        mFrameSize.width = 0;
        mFrameSize.height = 0;
    }

    /**
     * Frees the native voice model and marks it unloaded, so addPCMData loads it again on its next
     * use.
     */
    private void resetModel() {
        if (voiceHandler != -1L) {
            TEVideoUtils.resetModel(voiceHandler);
            voiceHandler = -1L;
        }
    }

    /**
     * Only while previewing (status 2): switches audio to the pre-play type, blocks BGM changes
     * until pause or stop, then starts pre-play with the given loop flag.
     */
    private void startPlayTrackInternal(int trackIndex, int trackType, boolean isPrePlay) {
        if (mCurRecordStatus != 2) {
            VELogUtil.e("TECameraVideoRecorder", "startPlayTrack in state:" + mCurRecordStatus);
            return;
        }
        VELogUtil.i("TECameraVideoRecorder", "startPlayTrack trackIndex " + trackIndex + " trackType " + trackType + " loop "
                + isPrePlay);
        checkChangeAudioRecord(getAudioType(true));
        mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), this);
        mCanSetBgm = false;
        mRecordPresenter.startPrePlay(isPrePlay, 0, true);
    }

    private void condDumpImg4Debug(TECameraFrame frame, String suffix) {
        // Dumps only when debug settings ask for capture dumps; the suffix becomes the file name
        // under the dump dir.
        if (mVEDebugSettings != null && mVEDebugSettings.isNeedDumpCapture()) {
            String dumpPathNoSuffix = mVEDebugSettings.getCapDumpDir() + File.separator + suffix;
            frame.dumpImageToPath(dumpPathNoSuffix);
        }
    }

    private void condDumpBmp4Debug(Bitmap bmp, String suffix) {
        if (mVEDebugSettings != null && mVEDebugSettings.isNeedDumpCapture()) {
            // Path example: <dump dir>/TECam_capture_0_final_1080x1920_<millis>.jpg, saved as
            // JPEG.
            String dumpPath = mVEDebugSettings.getCapDumpDir() + File.separator + suffix
                    + "_" + bmp.getWidth() + "x" + bmp.getHeight()
                    + "_" + System.currentTimeMillis() + ".jpg";
            VELogUtil.i("TECameraVideoRecorder", "Start to dump bitmap to " + dumpPath);
            ImageUtils.saveBitmapWithPath(bmp, dumpPath, Bitmap.CompressFormat.JPEG);
        }
    }

    /**
     * The bundle is recycled right after its handle is passed, so callers must not use it
     * afterwards.
     */
    private void setAndRecycleBundle(TEBundle bundle) {
        mRecordPresenter.setBundle(bundle.getHandle());
        bundle.recycle();
    }

    private void setCodecType() {
        mVideoEncodeSettings.getEncodeStandard();
        int type;
        // The MPEG4 config flag wins over the numeric codec type, which defaults to 0.
        if (VEConfigCenter.getInstance().getValue("enable_record_mpeg4", false)) {
            type = VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_MPEG4.ordinal();
            VELogUtil.i("TECameraVideoRecorder", "setCodecType MPEG4");
        } else {
            type = VEConfigCenter.getInstance().getValue("ve_record_codec_type", 0);
        }
        TELogUtils.d("TECameraVideoRecorder", "setCodecType: " + type);
        int ret = mRecordPresenter.setCodecType(type);
        if (ret != 0) {
            LogUtils.logErrorWithPrefix(ret, "setCodecType failed ", "TECameraVideoRecorder");
        }
    }

    /**
     * While recording (time >= 0) the presenter's end frame time in microseconds is divided by
     * 1000 and cached as milliseconds; otherwise 0.
     */
    private long getSegmentFrameTime() {
        synchronized (mLock) {
            if (mRecordingSegmentTime >= 0) {
                mRecordingSegmentTime = mRecordPresenter.getEndFrameTime() / 1000;
                return mRecordingSegmentTime;
            }
        }
        return 0;
    }

    /**
     * Legacy listeners get only two states: 1003 as onHardEncoderInit(ext == 1) and engine start
     * as onNativeInit; other states are ignored.
     */
    private void notifyOldRecState(int state, int ext, String msg) {
        ArrayList<VEListener.VERecorderStateListener> copyListeners = getRecorderStateListeners();
        for (VEListener.VERecorderStateListener listener : copyListeners) {
            if (state == 1003) {
                listener.onHardEncoderInit(ext == 1);
            } else if (state == VEInfo.TE_RECORD_INFO_ENGINE_START) {
                listener.onNativeInit(ext, msg);
            }
        }
    }

    /**
     * State -1 is an error, passed to onError with ext as the code; every other state goes to
     * onInfo.
     */
    private void notifyRecState(int state, int ext, String msg) {
        ArrayList<VEListener.VERecorderStateExtListener> copyListeners = getRecorderStateExtListeners();
        for (VEListener.VERecorderStateExtListener listener : copyListeners) {
            if (state == -1) {
                listener.onError(ext, msg);
            } else {
                listener.onInfo(state, ext, msg);
            }
        }
    }

    @Override
    public void afterSurfaceDestroyed() {

    }

    @Override
    public int animateImageToPreview(String imagePath, String palette, boolean loopMode) {
        return mRecordPresenter.animateImageToPreview(imagePath, palette);
    }

    /**
     * Karaoke or audio-graph mode adds a real presenter track and returns its index; otherwise
     * only the first path and trims are used, as a BGM of type 2 through the private setRecordBGM,
     * which returns 0 at once.
     */
    @Override
    public int addTrack(int pos, VETrackParams trackParams) {
        VELogUtil.w("TECameraVideoRecorder", "addTrack trimIn " + trackParams.getTrimIns().get(0) + " trimOut " + trackParams.getTrimOuts().get(0));
        if (isKaraoke() || mUseAudioGraph) {
            return mRecordPresenter.addTrack(pos, trackParams.getPaths().get(0), trackParams.getTrimIns().get(0), trackParams.getTrimOuts().get(0));
        }
        return setRecordBGM(trackParams.getPaths().get(0), trackParams.getTrimIns().get(0), trackParams.getTrimOuts().get(0),
                2, false);
    }

    /**
     * Synchronised preview start: initialises the native recorder if needed, configures the
     * presenter from the preview settings, starts rendering on the surface or at the view size,
     * moves to status 2 and then sets up audio and any pending restore.
     */
    private int startRecordPreview(Surface surface) {
        synchronized (this) {
            mPreviewInitStartTime = System.currentTimeMillis();

            // Sent before init, while the resource manager can still be swapped before init and
            // recording use it.
            notifyRecState(1020, 0, "You can replace the Res Manager here.");

            // A callback set earlier is registered with the presenter again, and this call clears
            // the stored field.
            if (mEffectAudioManagerCallback != null) {
                setEffectAudioManagerCallback(mEffectAudioManagerCallback);
                mEffectAudioManagerCallback = null;
            }
            int ret;
            // First start, or a start after a release: the recorder is created; init failure
            // returns -108 and leaves status 0.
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

            // Any status but 1 (for example 2, already previewing) only swaps in a different
            // surface and returns -105 without restarting.
            if (mCurRecordStatus != 1) {
                VELogUtil.e("TECameraVideoRecorder", "startRecordPreview statue error: " + mCurRecordStatus);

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

            // A valid output size that differs from the encode resolution wins and is written into
            // the encode resolution.
            if (mVideoOutputSize.isValid() && !videoRes.equals(mVideoOutputSize)) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
                videoRes.width = mVideoOutputSize.width;
                videoRes.height = mVideoOutputSize.height;
            }
            // Duet and reaction set up their second video source; other modes apply the BGM path,
            // looping for type 1, and its trims.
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
            mRecordPresenter.enableClearColorAfterRender(mUseMultiPreviewRadio);
            mRecordPresenter.setCaptureRenderWidth(mVEPreviewSettings.getCaptureRenderMaxWidth(), mVEPreviewSettings.getCaptureRenderFinalWidth());
            mRecordPresenter.setRecordContentType(mVEPreviewSettings.getRecordContentType() == VEPreviewSettings.VERecordContentType.RecordOriginContent.ordinal());
            mRecordPresenter.enableAutoTestLog(mVEPreviewSettings.isEnableTitanAutoTestLog());
            if (mVEPreviewSettings.isSwitchEffectInGLTask()) {
                mRecordPresenter.setSwitchEffectInGLTask(true);
            }

            // Display settings are applied only outside multi-ratio mode: the cached ones, or the
            // preview settings' when none are cached.
            if (!mUseMultiPreviewRadio) {
                setDisplaySettings(mVeDisplaySettings == null ? mVEPreviewSettings.getDisplaySettings() : mVeDisplaySettings);//设置相机预览比例
            }
            // A null surface, as from preSurfaceCreated, starts rendering at the view size, or -1
            // x -1 with no view.
            if (surface != null) {
                ret = mRecordPresenter.startPlay(surface, Build.DEVICE);
            } else {
                int x = mRenderView != null ? mRenderView.getWidth() : -1;
                int y = mRenderView != null ? mRenderView.getHeight() : -1;
                ret = mRecordPresenter.startPlay(x, y);
            }

            // The status becomes 2 whatever startPlay returned; the result is logged, reported to
            // the monitor and analytics, and passed to the preview listener.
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
            updateRecordStatus(2);
            // Karaoke recording uses the refactored audio path and skips initRecord; other modes
            // init recording with the non-pre-play audio type.
            if (isKaraokeRecording()) {
                mRecordPresenter.setAudioRefactor(true);
            } else {
                mRecordPresenter.setAudioRefactor(mEnableRefactor);
                mRecordPresenter.initRecord(mContext, getAudioType(false), this);
            }
            synchronized (mRestoreLock) {
                // Segments loaded by tryRestore before the preview started are restored now; on
                // success their real durations rebuild the total.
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
            // Only YUV420P and NV12 buffers become frames, with rotation 0; other formats are
            // dropped without calling the listener.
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
            // RGBA textures and YUV420P buffers become frames; any other format reaches the
            // listener as null.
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
        // Volume and voice detection need the audio format, so both wait until the sample rate is
        // known.
        if (mSampleRate != -1) {
            if (mAudioEncodeSettings != null && mVolumeDetect && mVeAudioRecordVolumeCallback != null) {
                double volume = TEVideoUtils.getAudioVolume(data, mSampleRate, mChannels, len);
                mVeAudioRecordVolumeCallback.onVolumeGet(volume);
            }
            if (mAudioEncodeSettings != null && mVeVoiceActivityDetectionCallback != null) {
                String modePath = mVeVoiceActivityDetectionCallback.modePath();
                // An empty model path is reported as -3 instead of a detection value.
                if (TextUtils.isEmpty(modePath)) {
                    VELogUtil.e("TECameraVideoRecorder", "modePath is empty");
                    mVeVoiceActivityDetectionCallback.onVoiceActivity(-3);
                } else {
                    // The model is loaded once and kept in voiceHandler; a failed load (-1) is
                    // retried on the next buffer.
                    if (voiceHandler == -1) {
                        VELogUtil.i("TECameraVideoRecorder", "load model");
                        voiceHandler = TEVideoUtils.loadModel(mSampleRate, modePath);
                    }
                    if (voiceHandler != -1) {
                        double vad = TEVideoUtils.voiceActivityDetection(data, voiceHandler, mChannels, len);
                        mVeVoiceActivityDetectionCallback.onVoiceActivity(vad);
                    }
                    // A stop since the last buffer frees the model after this detection, so the
                    // next buffer loads it again.
                    if (resetModel) {
                        resetModel = false;
                        resetModel();
                    }
                }
            }
        }
        if (mAudioRecorderStateListener != null) {
            // The listener gets a copy trimmed to len, so reuse of data by the caller cannot
            // change it.
            mAudioRecorderStateListener.onPCMDataAvailable(Arrays.copyOf(data, len), len);
        }
        return 0;
    }

    @Override
    public void addSticker(Bitmap bitmap, int width, int height) {
        mRecordPresenter.setSticker(bitmap, width, height);
    }

    @Override
    public boolean addPipRenderTarget(Surface surface, int x, int y, Bitmap inputBmp, boolean bInputRGBA) {
        return mRecordPresenter.addPipRenderTarget(surface, x, y, inputBmp, bInputRGBA);
    }

    /**
     * Synchronised preview stop, accepted only when bit 2 is set in the status (2 or 3, not 1 or
     * 4). It ends a recording if the settings ask, stops rendering, releases locally driven audio,
     * detaches native hooks and focus state, and keeps the native recorder (status 1) or, in
     * multi-ratio mode, releases it (status 0).
     */
    private synchronized void stopRecordPreview() {
        VELogUtil.i("TECameraVideoRecorder", "stopRecordPreview enter");
        long mDestroyStartTime = System.currentTimeMillis();
        //必须是在预览中才可以调止预览
        if ((mCurRecordStatus & 2) == 0) {
            VELogUtil.e("TECameraVideoRecorder", "stopRecordPreview status error: " + mCurRecordStatus);
            return;
        }

        // With checkStatusWhenStopPreview, an active recording is stopped first and its result is
        // sent as state 1022.
        if ((mCurRecordStatus == 3) && mVEPreviewSettings.checkStatusWhenStopPreview()) {
            mRecordPresenter.stopAudioRecorder();
            mRecordPresenter.enableAudioRecorder(false);
            notifyRecState(1022, stopRecord(), "stopRecord in stopPreview!!");
        }
        // State 1060 brackets the mic release: ext 1 before, ext 2 after.
        notifyRecState(1060, 1, "calling mic release func");
        mRecordPresenter.stopPlay(false);
        updateRecordStatus(1);
        // Only the locally driven capture is released; external audio is left alone.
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
        // Multi-ratio mode releases the native recorder, so the next startRecordPreview creates it
        // again; otherwise status stays 1 and the next start skips init.
        if(mUseMultiPreviewRadio) {
            releaseInteralRecorder();
        } else {
            updateRecordStatus(1);
        }
        long mSDKDestroyDuration = System.currentTimeMillis() - mDestroyStartTime;
        TEMonitor.perfLong(0, "te_record_preview_destroy_time", mSDKDestroyDuration);
        TEMonitor.reportWithType(0);
        // The flag makes a pending addPCMData free the model too, and resetModel frees it at once.
        resetModel = true;
        resetModel();
        VELogUtil.i("TECameraVideoRecorder", "stopRecordPreview exit");
    }

    /**
     * Single place the status changes, with each transition logged.
     */
    private void updateRecordStatus(int newStatus) {
        VELogUtil.i("TECameraVideoRecorder", "update cur record status from [" + mCurRecordStatus + "] to [" + newStatus + "]");
        mCurRecordStatus = newStatus;
    }

    /**
     * Computed once and cached in preferences: 3 when the high-quality camcorder profile's video
     * codec is 3, else 2; then reported to the monitor.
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

    @Override
    public int appendComposerNodes(String[] nodes, int number) {
        return mRecordPresenter.appendComposerNodes(nodes, number);
    }

    @Override
    public int animateImagesToPreview(final List<String> images,
            final List<VEFrame> veFrames,
            final boolean isCircular) {
        // No images is an error (-100). Frames are optional, but each given frame must be a
        // non-null byte-buffer frame, else -100.
        if (images == null || images.isEmpty()) {
            return -100;
        }
        final String[] params = new String[images.size()];
        images.toArray(params);
        int size = veFrames == null ? 0 : veFrames.size();
        ByteBuffer[] buffers = new ByteBuffer[size];
        int[] heights = new int[size];
        int[] widthes = new int[size];
        for (int i = 0; i < size; i++) {
            VEFrame veFrame = veFrames.get(i);
            if (veFrame == null) {
                VELogUtil.e("TECameraVideoRecorder", "frame nullptr");
                return -100;
            }
            if (!(veFrame.getFrame() instanceof VEFrame.ByteBufferFrame)) {
                VELogUtil.e("TECameraVideoRecorder", "Only support ByteBufferFrame");
                return -100;
            }
            ByteBuffer buffer = ((VEFrame.ByteBufferFrame) veFrame.getFrame()).getByteBuffer();
            buffers[i] = buffer;
            widthes[i] = veFrame.getWidth();
            heights[i] = veFrame.getHeight();
        }
        return mRecordPresenter.animateImagesToPreview(params, buffers, widthes, heights);
    }

    @Override
    public void attachCameraCapture(ICameraCapture cameraCapture) {
        // Adopts the capture's preview size, which onOpenGLCreate uses for new pipelines.
        mCameraCapture = cameraCapture;
        if (mCameraCapture != null) {
            mPreviewSize = mCameraCapture.getPreviewSize();
        }
    }

    /**
     * Takes a picture at w x h, lights the front camera for it when possible, renders it through
     * the presenter and reports pending, success or error, restarting the preview as asked or on
     * failure.
     */
    @Override
    public void capture(int w, int h, final int rotate, final boolean startAfterCatrue, final boolean preventTextureRender, VERecorder.ILightSoftCallback lightSoftCallback, VERecorder.IBitmapCaptureCallback callback) {
        if (mCameraCapture != null) {
            //capture picture
            Bundle bundle = new Bundle();
            // Defaults set before the query, so a capture that fills nothing reads facing 0 and no
            // light-soft support.
            bundle.putInt("facing", 0);
            bundle.putBoolean("support_light_soft", false);
            mCameraCapture.queryFeatures(bundle);

            final int facing = bundle.getInt("facing");
            // The front camera with light-soft support uses the torch during the shot, turned off
            // when the picture arrives; without support the caller's lightSoftCallback brightens
            // instead.
            if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
                switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH);
            } else if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && null != lightSoftCallback) {
                lightSoftCallback.increaseLight();
            }
            mCameraCapture.takePicture(w, h, new TECameraSettings.PictureCallback() {
                @Override
                public void onPictureTaken(final TECameraFrame cameraFrame, TECameraBase ttCamera) {
                    if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
                        switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                    }
                    // No frame is error (0, -1000); the preview restarts only if requested.
                    if (cameraFrame == null) {
                        if (null != callback) {
                            callback.onImageError(0, -1000);
                        }
                        if (startAfterCatrue) {
                            mCameraCapture.startPreview();
                        }
                        return;
                    }
                    if (null != callback) {
                        callback.onImageRenderPending(w, h);
                    }
                    final ImageFrame imageFrame = TEFrameUtils.TEImageFrame2ImageFrame(cameraFrame);
                    final VEFrame finalRawFrame = TEFrameUtils.TEImageFrame2VEFrame(cameraFrame);
                    condDumpImg4Debug(cameraFrame, "TECam_capture_0_ori");
                    mRecordPresenter.renderPicture(imageFrame, w, h, rotate, new MediaRecordPresenter.OnPictureCallbackV2() {
                        boolean failed = false;

                        @Override
                        public void onImage(Bitmap bitmap) {
                            if (null != callback) {
                                if (bitmap == null) {
                                    callback.onImageError(1, -2000);
                                } else {
                                    condDumpBmp4Debug(bitmap, "TECam_capture_0_final");
                                    callback.onImageRenderSuccess(bitmap, finalRawFrame);
                                }
                            }
                        }

                        @Override
                        public void onResult(int errorCode, int errorStatus) {
                            // A negative status is a render failure, reported as -2000 with the
                            // error code as the first value.
                            if (errorStatus < 0) {
                                if (callback != null) {
                                    VELogUtil.e("TECameraVideoRecorder", "capture failed, state = " + errorCode + ", err code = " + errorStatus);
                                    callback.onImageError(errorCode, -2000);
                                }
                                failed = true;
                                // 失败时即使startAfterCatrue为false，也重新开启预览
                                mCameraCapture.startPreview();
                                return;
                            }
                            // The prevent flag is applied before the preview restarts, so the
                            // first frames after capture can be kept off the screen.
                            if (startAfterCatrue) {
                                mPreventTextureRender = preventTextureRender;
                                mCameraCapture.startPreview();
                            }
                        }
                    });
                }

                @Override
                public void onTakenFail(Exception e) {
                    if (callback != null) {
                        String msg = e.getMessage();
                        int errorCode = -1000;
                        if (msg != null) {
                            // The code is the text after the last "errorCode=": "open failed
                            // errorCode=-405" gives -405. Without the marker the whole message is
                            // parsed, which fails, and -1000 stays.
                            String[] errorCodeStr = msg.split("errorCode=");
                            if (errorCodeStr != null) {
                                try {
                                    if (errorCodeStr.length > 0) {
                                        errorCode = Integer.parseInt(errorCodeStr[errorCodeStr.length - 1]);
                                    }
                                } catch (NumberFormatException e2) {
                                    //ignore
                                }
                            }
                        }
                        callback.onImageError(0, errorCode);
                    }
                    if (startAfterCatrue) {
                        mCameraCapture.startPreview();
                    }
                }
            });
        } else {
            a_2.r("No Camera capture to capture");
        }
    }

    /**
     * Captures a burst at the given exposure values, fuses the frames once all have arrived, then
     * renders the result to a bitmap at the capture render size.
     */
    @Override
    public void captureNightEnhance(final VECaptureRequest.NightEnhanceConfig config, final VERecorder.IBitmapCaptureCallback callback) {
        final BurstRequest request = new BurstRequest();
        request.burstType = config.burstType;
        request.aeExposureValues = config.aeExposureValues;
        request.imageWidth = config.sourceWidth;
        request.imageHeight = config.sourceHeight;
        request.frameInterval = config.frameInterval;
        request.canStopRepeating = config.canStopRepeating;

        // One frame per exposure value; fusion runs when this many frames have arrived.
        final int frameTotal = config.aeExposureValues.size();
        final long startTime = System.currentTimeMillis();

        mCameraCapture.captureBurst(new TECameraSettings.CaptureBufferFrameCallback() {
            private final byte[][] mInput = new byte[frameTotal][];
            private int mBufferArrivedCount = 0;
            @Override
            public void onBufferFrameArrived(int w, int h, int orientation, byte[] frameData) {
                // Frames are stored in arrival order; the count after the increment is also the
                // dump index, so the first frame is dumped as _1.jpg.
                mInput[mBufferArrivedCount] = frameData;
                mBufferArrivedCount++;
                boolean isEnd = (mBufferArrivedCount == frameTotal);
                VELogUtil.i("TECameraVideoRecorder", "onBufferFrameArrived, w: " + w + ", h: " + h + ", isEnd: " + isEnd);
                byte[] afterEnhance = null;
                if (isEnd) {
                    afterEnhance = TEVideoUtils.applyLensNightEnhance(w, h,
                            6,
                            frameTotal,
                            config.vrsrModelPath,
                            config.skinSegModelPath,
                            mInput);
                    // A failed fusion falls back to the first frame of the burst.
                    if (afterEnhance == null) {
                        afterEnhance = mInput[0];
                        VELogUtil.w("TECameraVideoRecorder", "captureNightEnhance failed, use first buffer");
                    }
                    // Render size from the burst frame size; its height and width are swapped for
                    // both the pending and the render call.
                    VESize renderSize = calculateCaptureRenderSize(w, h);

                    if (null != callback) {
                        // NOTE: Reverse w and h
                        callback.onImageRenderPending(renderSize.height, renderSize.width);
                    }
                    ImageFrame imageFrame;
                    // Direct render passes the NV21 bytes with format -3; otherwise they are
                    // converted to JPEG, format 1.
                    if (config.directRender) {
                        imageFrame = new ImageFrame(afterEnhance, -3, w, h);
                    } else {
                        byte[] jpegData = VEImageUtils.convertNv21ToJpeg(afterEnhance, w, h);
                        imageFrame = new ImageFrame(jpegData, 1, w, h);
                    }
                    mRecordPresenter.renderPictureToBitmap(mVEPreviewSettings.isSyncCapture(), imageFrame, renderSize.height, renderSize.width,
                            0, new MediaRecordPresenter.OnPictureCallbackV2() {
                                @Override
                                public void onImage(Bitmap bitmap) {
                                    if (null != callback) {
                                        if (bitmap == null) {
                                            callback.onImageError(1, -2000);
                                        } else {
                                            callback.onImageRenderSuccess(bitmap, null);
                                        }
                                    }
                                }

                                @Override
                                public void onResult(int errorCode, int errorStatus) {
                                    if (errorStatus < 0 && callback != null) {
                                        VELogUtil.e("TECameraVideoRecorder", "capture failed, state = " + errorCode + ", err code = " + errorStatus);
                                        callback.onImageError(errorCode, -2000);
                                    }
                                }
                            });
                }
                if (config.enableDump) {
                    String dumpPath = config.dumpPathDir + "/night_tmp_" + startTime + "_";
                    dumpPath += mBufferArrivedCount + ".jpg"; // NOTE YUV_NV21
                    VEImageUtils.dumpNV21(frameData, w, h, dumpPath);
                    if (afterEnhance != null) {
                        String dumpEnhanceResultPath = config.dumpPathDir + "/night_" + startTime + "_final.jpg";
                        VEImageUtils.dumpNV21(afterEnhance, w, h, dumpEnhanceResultPath);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (null != callback) {
                    // An unsupported burst is (0, -3000); any other failure is (1, -1001).
                    if (e instanceof UnsupportedOperationException) {
                        callback.onImageError(0, -3000);
                    } else {
                        callback.onImageError(1, -1001);
                    }
                }
            }
        }, request);
    }

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID id) {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera(id);
        } else {
            VELogUtil.w("TECameraVideoRecorder", "No Camera capture to changeCamera(" + id + ")");
        }
    }

    @Override
    public void changeDuetVideo(String videoPath, String audioPath) {
        mRecordPresenter.changeDuetVideo(videoPath, audioPath);
    }

    @Override
    public boolean changePreviewSize(final VESize previewSize) {
        if (mCameraCapture == null) {
            VELogUtil.e("TECameraVideoRecorder", "change preview size failed...");
            return false;
        }
        if (previewSize == null) {
            VELogUtil.e("TECameraVideoRecorder", "change preview size failed...size is invalid");
            return false;
        }
        // 外部传入的previewSize认为是横向的, so我们要进行w,h的调换
        int w = previewSize.width;
        int h = previewSize.height;
        // The caller's size is landscape and stored swapped, so 1280x720 becomes mPreviewSize
        // 720x1280; an equal size returns true without touching the camera.
        if (mPreviewSize.width == h && mPreviewSize.height == w) {
            VELogUtil.w("TECameraVideoRecorder", "change preview size...same size: " + previewSize);
            return true;
        }
        mPreviewSize.width = h;
        mPreviewSize.height = w;
        boolean r = false;
        // The size changes live only while previewing and not switching cameras; otherwise
        // setPreviewSize is used instead.
        int camState = mCameraCapture.getCameraState();
        boolean isCameraSwitchState = mCameraCapture.isCameraSwitchState();
        // state 3: previewing
        if (camState != 3 || isCameraSwitchState) {
            VELogUtil.e("TECameraVideoRecorder", "change preview failed, cameraState: " + camState + ", isCameraSwitchState: " + isCameraSwitchState);
            r = mCameraCapture.setPreviewSize(previewSize);
        } else {
            r = mCameraCapture.changePreviewSize(previewSize);
        }
        VELogUtil.i("TECameraVideoRecorder", "change preview size: " + previewSize + ", result: " + r);
        return r;
    }

    /**
     * Mode switch: no-op for the same mode, refused for karaoke targets, and otherwise applied in
     * one of three ways depending on the mode being left.
     */
    @Override
    public void changeRecordMode(VERecordMode recordMode) {
        if (mVERecordMode == recordMode) {
            return;
        }
        boolean isKaraoke = (recordMode == VERecordMode.KARAOKE
                || recordMode == VERecordMode.KARAOKE_PURE_AUDIO);
        // Because karaoke targets return here, the first branch below runs only when leaving a
        // karaoke mode, with kf and html5RemoteKaraoke both false.
        if (isKaraoke) {
            VELogUtil.e("TECameraVideoRecorder", "Not support karaoke, should open DISABLE_KARAOKE Config");
            return;
        }
        final boolean kf = isKaraoke;
        final boolean html5RemoteKaraoke = (recordMode == VERecordMode.KARAOKE_PURE_AUDIO);

        if (mVERecordMode == VERecordMode.KARAOKE ||
                mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO ||
                recordMode == VERecordMode.KARAOKE ||
                recordMode == VERecordMode.KARAOKE_PURE_AUDIO) {
            // The requested mode is set now; the presenter's karaoke switch, the applied mode,
            // capture settings, the audio refactor flag and a reset of recorded segments run on
            // the executor.
            setRecordMode(recordMode);
            final VERecordMode dstMode = recordMode;
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    mRecordPresenter.setKaraoke(kf, html5RemoteKaraoke);
                    mRecordingMode = dstMode;
                    createAudioCaptureSettings(isKaraoke());
                    mRecordPresenter.setAudioRefactor(kf | mEnableRefactor);

                    mTotalRecordingTime = 0;
                    mDurings.clear();
                }
            });
        } else if (mVERecordMode == VERecordMode.AUDIO) { // 由语音切出去
            // Leaving AUDIO also drops recorded segments, on the executor.
            setRecordMode(recordMode);
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    mTotalRecordingTime = 0;
                    mDurings.clear();
                }
            });
        } else {
            // All other switches run on the executor; the presenter runs the inner runnable, which
            // rebuilds the sources, output size and audio for the new mode. Recorded segments are
            // kept.
            final VERecordMode dstMode = recordMode;
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    setRecordMode(dstMode);
                    mRecordPresenter.changeRecordMode(new Runnable() {
                        @Override
                        public void run() {
                            int oWidth = mVideoEncodeSettings.getVideoRes().width;
                            int oHeight = mVideoEncodeSettings.getVideoRes().height;
                            if (mVERecordMode == VERecordMode.DUET) {
                                mRecordPresenter.initDuet(
                                        mVEDuetSettings.getDuetVideoPath(),
                                        mVEDuetSettings.getDuetAudioPath(),
                                        mVEDuetSettings.getXInPercent(),
                                        mVEDuetSettings.getYInPercent(),
                                        mVEDuetSettings.getAlpha(),
                                        mVEDuetSettings.getIsFitMode(),
                                        mVEDuetSettings.getEnableV2(),
                                        mVEDuetSettings.getPlayMode().ordinal()
                                );
                                // Duet halves the output height, so 720x1280 becomes 720x640, and
                                // never loops the audio.
                                oHeight /= 2;
                                mRecordPresenter.setAudioLoop(false);
                            } else if (mVERecordMode == VERecordMode.REACTION) {
                                mRecordPresenter.initReaction(
                                        VERuntime.getInstance().getContext(),
                                        mVEReactSettings.getReactVideoPath(),
                                        mVEReactSettings.getReactAudioPath());
                            } else {
                                mRecordPresenter.setMusicPath(mBgmPath)
                                        .setAudioLoop(mBgmType == 1)
                                        .setMusicTime(mTrimIn, mTrimOut, 0);
                            }
                            mRecordPresenter.changeOutputVideoSize(oWidth, oHeight);

                            checkChangeAudioRecord(getAudioType(false));
                            mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);

                            mRecordPresenter.changeRecordMode(mVERecordMode.ordinal());

                        }
                    });

                }
            });
        }
    }

    /**
     * Only while idle or ready (0 or 1): recorded segments are dropped and, if ready, the native
     * recorder is rebuilt so it uses the new segment dir (-108 on failure).
     */
    @Override
    public int changeResManager(VERecorderResManager resManager) {
        if (mCurRecordStatus != 0 && mCurRecordStatus != 1) {
            VELogUtil.e("TECameraVideoRecorder", "Invoking the wrong timing!");
            return -105;
        }
        super.changeResManager(resManager);

        mDurings.clear();
        mTotalRecordingTime = 0;
        mRecordDirPath = resManager.getSegmentDirPath() + File.separator;
        if (mCurRecordStatus == 1) {
            releaseInteralRecorder();
            int errCode = initInternalRecorder();
            if (errCode != 0) {
                LogUtils.logErrorWithPrefix(errCode, "nativeInitBeautyPlay error: ", "TECameraVideoRecorder");
                return -108;
            }
        }
        return 0;
    }

    @Override
    public int changeSurface(Surface surface) {
        // Return err code of changeSurface() but ignore setModeChangeState() err code.
        int err = mRecordPresenter.changeSurface(surface);
        mRecordPresenter.setModeChangeState(2);
        return err;
    }

    /**
     * Drives the platform media recorder of two-surface mode: 0 starts it with the current
     * rotation read under mLock, 1 stops, 2 pauses, 3 resumes, other values do nothing.
     * mMediaRecorder must already exist.
     */
    @Override
    public void changeRecorderState(final int state) {
        switch (state) {
            case 0:
                int mCurrentRotation;
                synchronized (mLock) {
                    mCurrentRotation = mRotation;
                }
                mMediaRecorder.startRecord(mCurrentRotation);
                break;
            case 1:
                mMediaRecorder.stopRecord();
                break;
            case 2:
                mMediaRecorder.pause();
                break;
            case 3:
                mMediaRecorder.resume();
                break;
            default:
                break;
        }
    }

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
     * Runs a task on EXECUTOR in async mode, else inline on the caller's thread; after destroy it
     * drops the task. A shut-down executor or a rejected submit runs the task inline, so it still
     * executes, though not in order with queued tasks.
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
        if (mCameraCapture != null) {
            return mCameraCapture.getCameraFacing();
        }
        a_2.r("No Camera capture to getCameraFacing");
        return null;
    }

    @Override
    public ICameraCapture detachCameraCapture() {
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
        mRecordPresenter.enableAudioPlayerFromVE(audioPlayer ? 1 : 0);
    }

    @Override
    public void enableFaceExtInfo(int enable) {
        mRecordPresenter.enableFaceExtInfo(enable);
    }

    /**
     * Unless recording: pops the last segment, rebuilds the total from the rest, calls the
     * presenter's deleteLastFrag and reports 0; while recording the callback gets -105.
     */
    @Override
    public void deleteLastFrag(final VEListener.VECallListener callback) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    if (mCurRecordStatus != 3) {
                        int duringSize = mDurings.size();
                        if (duringSize > 0) {
                            mDurings.remove(duringSize - 1);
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

    /**
     * Audio side of a segment is closed; if video has already stopped, 1021 is sent so listeners
     * can update the segment time.
     */
    @Override
    public int closeWavFile(boolean isValid) {
        VELogUtil.d("TECameraVideoRecorder", "closeWavFile...");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStopRecord(isValid);
        }
        isAudioRecordClosed = true;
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
        // Only a fully set duet, with both paths, returns its audio path.
        if (isDuetMode()) {
            return mVEDuetSettings.getDuetAudioPath();
        }
        return null;
    }

    @Override
    public float getMaxZoom() {
        throw new UnsupportedOperationException("Not supported now.");
    }

    @Override
    public String getReactAudioPath() {
        if (isReactMode()) {
            return mVEReactSettings.getReactAudioPath();
        }
        return null;
    }

    @Override
    public void clearDisplayColor(int r, int g, int b, int alpha) {
        // Scales 0-255 channels to 0-1 floats, e.g. 128 becomes 0.502.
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

    /**
     * The refactored path acts at once on the caller's thread; the non-refactored karaoke path
     * acts on the executor with low-latency settings. Either way the presenter is toggled on the
     * executor afterwards.
     */
    @Override
    public void enableAudioRecorder(final boolean enable, final Cert privacyCert) {
        if (mEnableRefactor && !mAttachAudioFromOther) {
            if (enable) {
                createAudioCaptureSettings(isKaraoke());
                initAudioCaptureIfNeed("enableAudioRecorder");
            } else {
                VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture release: enableAudioRecorder");
                mVEAudioCapture.release(privacyCert);
                mInitedAudioCapture = 0;
            }
        }
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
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

                // Object scan (type 12) adds its scan type, detect interval and track and object
                // limits; param must then be a VEBachObjectScanParam.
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
                // Refused with -105 while recording or idle; otherwise the listener gets the
                // presenter's result.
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
        // A running video recording (status 3) is stopped first; an idle recorder then returns
        // -105.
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
        // Drops all segments and has the presenter clear its environment, unless recording.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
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
        // The base class stores the size; the presenter is told only when it is valid.
        if (mVideoOutputSize.isValid()) {
            mRecordPresenter.changeOutputVideoSize(videoOutWidth, videoOutHeight);
        }
    }

    @Override
    public void enablePictureTestMode(final boolean enable, final boolean needRotate) {
        mRecordPresenter.enablePictureTestMode(enable, needRotate);
        // The front camera is flipped horizontally; test mode uses rotation 180 for front and 0
        // otherwise, and leaving it restores the current rotation.
        boolean horizontalFlip = (mFacing == 1);
        if (enable) {
            mRecordPresenter.updateRotation(horizontalFlip ? 180 : 0, horizontalFlip);
        } else {
            mRecordPresenter.updateRotation(mRotation, horizontalFlip);
        }
    }

    @Override
    public int getMicState() {
        // Mic state comes from the local capture on the refactored path, otherwise from the
        // presenter.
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
        // Only type 1 is supported; the image's format is used as an index into the VEFrame pixel
        // formats, and the timestamp is 0.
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
        // Real elapsed time: the current segment divided by speed plus the finished segments, e.g.
        // 3000 ms at speed 2 over a total of 5000 ms gives 1500 + 5000 = 6500.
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
        // Lag data is filled only when the last recording reported a positive fps; stage costs are
        // always read.
        float fps = mRecordPresenter.getLastRecordFps();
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
        // NO_FRAME_MODE calls the presenter with a 0x0 size, no conversion and no callback; other
        // types pass size, interval, cache dir and an adapter around the settings.
        boolean isNeedConvert = (getPreviewFrameSettings.getGetFrameType() != VEGetFrameSettings.VEGetFrameType.NO_FRAME_MODE);
        if (isNeedConvert) {
            return mRecordPresenter.getSequencePreviewFrame(getPreviewFrameSettings.getTargetResolution().width, getPreviewFrameSettings.getTargetResolution().height,
                    isNeedConvert, getPreviewFrameSettings.getFrameInterval(), getPreviewFrameSettings.getFileCacheDir(),
                    new TaskAdapter(getPreviewFrameSettings, 15));

        } else {
            return mRecordPresenter.getSequencePreviewFrame(0, 0, false, 0, "", null);
        }
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        int[] posInfo = mRecordPresenter.getReactionCameraPosInViewPixel();
        VELogUtil.i("TECameraVideoRecorder", "getReactRegionInViewPixel " + Arrays.toString(posInfo));
        return posInfo;
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        int[] posInfo = mRecordPresenter.getReactionPosMarginInViewPixel();
        VELogUtil.i("TECameraVideoRecorder", "getReactionPosMarginInViewPixel " + Arrays.toString(posInfo));
        return posInfo;
    }

    @Override
    public float getReactionWindowRotation() {
        float rotation = mRecordPresenter.getReactionCamRotation();
        VELogUtil.i("TECameraVideoRecorder", "getReactionWindowRotation " + rotation);
        return rotation;
    }

    @Override
    public int getRecordStatus() {
        return mCurRecordStatus;
    }

    @Override
    public String[] getRecordedVideoPaths() {
        return mRecordPresenter.getRecordedVideoPaths();
    }

    @Override
    public String getResourceMultiViewTag(String key) {
        return mRecordPresenter.getResourceMultiViewTag(key);
    }

    @Override
    public long getSegmentAudioPlayBackTimestamp() {
        return mRecordPresenter.getSegmentAudioPlayBackTimestamp();
    }

    @Override
    public long getSegmentAudioUS() {
        return mRecordPresenter.getLastAudioLength();
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mRecordPresenter.getEndFrameTime();
    }

    @Override
    public int getSlamFaceCount() {
        return mRecordPresenter.getSlamFaceCount();
    }

    @Override
    public boolean getSmallWindowSnapshot(int width, int height, VERecorder.VESmallWindowSnapshotListener listener) {
        // With no listener nothing happens and true is returned.
        if (listener == null) {
            return true;
        }

        // Small-window camera rendering goes through shotScreen; otherwise a new ARGB bitmap of
        // the given size is filled by the presenter, and on a negative code it is recycled and
        // null is passed on.
        if (mRecordPresenter.isSmallWinCameraRender()) {
            int[] widthHeight = new int[]{ width, height };

            mRecordPresenter.shotScreen(widthHeight, true, new MediaRecordPresenter.OnPictureCallback() {
                @Override
                public void onResult(Bitmap bitmap, int i) {
                    if (i < 0) {
                        listener.onResult(null, i);
                        bitmap.recycle();
                    } else {
                        listener.onResult(bitmap, i);
                    }
                }
            }, false);
            return true;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return mRecordPresenter.getSmallWindowSnapshot(width, height, bitmap, new SmallWindowSnapshotListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode < 0) {
                    listener.onResult(null, errCode);
                    bitmap.recycle();
                } else {
                    listener.onResult(bitmap, errCode);
                }
            }
        });
    }

    @Override
    public Object getStyleAudioProxy() {
        return mRecordPresenter.getStyleAudioProxy();
    }

    @Override
    public Object getStyleProxy() {
        return mRecordPresenter.getStyleProxy();
    }

    @Override
    public ITEVideoController getVideoController() {
        return mRecordPresenter.getVideoController();
    }

    @Override
    public void handleEffectAudio(boolean audioMixEnable, long bgmPosition) {
        mRecordPresenter.handleEffectAudio(audioMixEnable, bgmPosition);
    }

    @Override
    public void handleEffectAudioPlay(boolean isPlay) {
        // Binds the effect audio processor with the context when playing and unbinds it otherwise.
        if (isPlay) {
            mRecordPresenter.bindEffectAudioProcessor(mContext);
        } else {
            mRecordPresenter.unBindEffectAudioProcessor();
        }
    }

    @Override
    public int init(ICameraCapture cameraCapture, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, String recordDirPath, String detectModelsDirPath, boolean isSupportARCore) {
        VETraceUtils.beginSection("TECameraVideoRecorder-init");
        attachCameraCapture(cameraCapture);
        mIsARCoreSupported = isSupportARCore;
        VELogUtil.d("TECameraVideoRecorder", "mIsARCoreSupported = " + mIsARCoreSupported);
        mCameraSettings = cameraCapture == null ? null : cameraCapture.getCameraSettings();
        // Frame-based output on non-TYPE1 cameras is also rewritten to SURFACE later, in
        // onOpenGLCreate.
        if (mCameraSettings != null &&
                mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME
                && mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
            // SURFACE_FRAME 模式仅允许 type1 相机接口使用，切换
            mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
        }
        // Guarantees the trailing separator that segment paths rely on.
        mRecordDirPath = StringUtils.builderOf(recordDirPath).append(File.separator).toString();
        mVideoEncodeSettings = videoEncodeSettings;
        mAudioEncodeSettings = audioEncodeSettings;
        mVEPreviewSettings = previewSettings;
        mDetectModelsDir = detectModelsDirPath;
        mEnableRefactor = getAudioRefactor();
        mAudioLengthOpt = getAudioLengthOpt();
        // With external audio, the shared holder gets the encode settings and the presenter as its
        // buffer consumer.
        if (mAttachAudioFromOther) {
            VEAudioCaptureHolder.INSTANCE.setAudioEncodeSettings(mAudioEncodeSettings);
            VEAudioCaptureHolder.INSTANCE.setAudioBufferConsumer(mRecordPresenter, null);
        }
        mVEAudioCapture = new VEAudioCapture();

        int ret;

        ret = initInternalRecorder();
        VETraceUtils.endSection();
        // No voice model is loaded yet.
        this.voiceHandler = -1L;

        TEMonitor.perfLong(0, "te_titan_engine", 0L);

        return ret;
    }

    @Override
    public int initAudioConfig(int sampleRate, int channelCount, int sampleFmt, int codecId, int cacheFrameCount) {
        return 0;
    }

    @Override
    public void initDuet(VEDuetSettings duetSettings) {
        mVEDuetSettings = duetSettings;
        // Before native init only the mode is stored and startRecordPreview sets duet up; later
        // calls go through changeRecordMode.
        if (mCurRecordStatus == 0) {
            mVERecordMode = VERecordMode.DUET;
        } else {
            changeRecordMode(VERecordMode.DUET);
        }
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {
        mRecordPresenter.initFaceBeautifyDetectExtParam(param.algoDebug, param.alogDespeckle, param.algoDespeckleReserve);
    }

    @Override
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {
        mRecordPresenter.initFaceBeautyDetectExtParam(param.isUseV3Model());
    }

    @Override
    public void initFaceDetectExtParam(VEFaceDetectExtParam param) {
        mRecordPresenter.initFaceDetectExtParam(param.getDectectIntervalTime(), param.isImageMode(), param.isUseFastModel());
    }

    @Override
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {
        mRecordPresenter.initHDRNetDetectExtParam(param.isUseExternalModel(), param.getModelPath());
    }

    @Override
    public void initHandDetectExtParam(VEHandDetectExtParam param) {
        mRecordPresenter.initHandDetectExtParam(param.getHandLowPowerMode(), param.getMode().getValue(), param.getHandDetectMaxNum());
    }

    @Override
    public int initWavFile(int sampleRate, int channelCount, double fileDuration) {
        VELogUtil.d("TECameraVideoRecorder", "initWavFile...");
        // Stores the PCM format so addPCMData can run volume and voice detection, then tells the
        // listener.
        mSampleRate = sampleRate;
        mChannels = channelCount;
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStartRecord(2, mSampleRate, mChannels);
        }
        return 0;
    }

    public boolean isDuetMode() {
        // Duet counts only with settings and both paths; isReactMode applies the same rule to
        // reaction.
        return mVERecordMode == VERecordMode.DUET && mVEDuetSettings != null && mVEDuetSettings.getDuetVideoPath() != null && mVEDuetSettings.getDuetAudioPath() != null;
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gestureEvent) {
        return mRecordPresenter.isGestureRegistered(gestureEvent);
    }

    public boolean isReactMode() {
        return mVERecordMode == VERecordMode.REACTION && mVEReactSettings != null && mVEReactSettings.getReactAudioPath() != null && mVEReactSettings.getReactVideoPath() != null;
    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        return false;
    }

    @Override
    public void lackPermission() {
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    @Override
    public void onAccurateInfo(int type, double value) {
        // Types 1072 to 1075 store preview fps start and end and effect and frame render times;
        // clip and playback timestamps, disk full and track end go to the info listener with the
        // value as a float.
        switch (type) {
            case 1072:
                recordPreviewFpsStart = value;
                break;
            case 1073:
                recordPreviewFpsEnd = value;
                break;
            case 1074:
                renderEffectTime = value;
                break;
            case 1075:
                renderFrameTime = value;
                break;
            default:
                break;
        }
        if (type == VEInfo.TE_RECORD_INFO_RECORDING_CLIP_TIMESTAMP
                || type == VEInfo.TE_RECORD_INFO_RECORDING_AUDIO_PLAY_BACK_TIMESTAMP
                || type == VEInfo.TE_RECORD_INFO_NO_SPACE_LEFT_ON_DEVICE || type == VEInfo.TE_INFO_TRACK_PLAY_EOF) {
            onAccurateInfoExt(type, 0, (float) value, "");
        }
    }

    /**
     * Idempotent teardown: stops the preview while the surface still exists, releases camera and
     * presenter hooks, queues the native release, shuts the executor, then marks destroyed and
     * drops callbacks.
     */
    @Override
    public void onDestroy() {
        if (mDestroyed) {
            return;
        }
        if (mVEAudioCapture != null) {
            mVEAudioCapture.clean();
        }
        VETraceUtils.beginSection("onDestroy");
        if (!mSurfaceDestroyed) {
            stopPreviewAsync(null);
        }

        if (mRenderView != null) {
            mRenderView.removeSurfaceCallback(this);
        }
        if (mCameraCapture != null) {
            mCameraCapture.destroy();
        }
        mRecordPresenter.setAudioInitCallback(null);
        mRecordPresenter.setFaceDetectListener(null);
        mRecordPresenter.onDestroy();
        if (mFaceListeners != null) {
            mFaceListeners.clear();
        }
        // Queued before shutdown and before mDestroyed is set, so executeSafeSubmit still accepts
        // it; shutdown lets the queued release finish.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                releaseInteralRecorder();
                if (mAudioDataInterface != null) {
                    mAudioDataInterface.release();
                }
            }
        });
        if (!EXECUTOR.isShutdown()) {
            EXECUTOR.shutdown();
        }
        super.onDestroy();

        TEMonitor.reportWithType(0);
        mDestroyed = true;
        mAttachAudioFromOther = false;
        mFaceResultCallback = null;
        mVEPreviewRadioListener = null;
        mEffectAudioManagerCallback = null;
        mScanListener = null;
        scanCallback = null;
        resultCallback = null;
        TEBundle.cleanAll();
        VETraceUtils.endSection();
    }

    @Override
    public void onError(int errorCode) {
        LogUtils.logErrorWithPrefix(errorCode, "running error: ", "TECameraVideoRecorder");
        // Only -601 and -602 are passed on; any other running error is reported as 0
        int errCode;
        switch (errorCode) {
            case -602: {
                errCode = -602;
                break;
            }
            case -601: {
                errCode = -601;
                break;
            }
            default: {
                errCode = 0;
            }
        }
        notifyRecState(-1, errCode, "");
    }

    /**
     * Stores preview and record metrics by type, opens the render-exit condition on 1070, then
     * forwards every type to the ext listeners.
     */
    @Override
    public void onInfo(int type, int extraValue) {
        switch (type) {
            case 1044:
                previewLagCount = extraValue;
                break;
            case 1045:
                previewLagMaxDuration = extraValue;
                break;
            case 1046:
                previewLagTotalDuration = extraValue;
                break;
            case 1047:
                // A frame interval in milliseconds becomes fps: 33 gives 1000/33 = 30.3; a zero
                // keeps the previous value.
                if (extraValue != 0) {
                    previewRenderFps = 1000.0f / extraValue;
                }
                break;
            case 1040:
                recordLagCount = extraValue;
                break;
            case 1041:
                recordLagMaxDuration = extraValue;
                break;
            case 1043:
                recordLagTotalDuration = extraValue;
                break;
            case 1042:
                if (extraValue != 0) {
                    recordRenderFps = 1000.0f / extraValue;
                }
                VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "; TET_RECORD_RENDER_FPS:" + recordRenderFps);
                break;
            case 1048:
                recordCount = extraValue;
                break;
            case 1049:
                // Reported in thousandths of a frame, so 29970 becomes 29.97.
                recordWriteFps = extraValue / 1000.0f;
                break;
            case 1051:
                previewDropFps = extraValue;
                VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "; INFO_PREVIEW_DROP_FPS:" + previewDropFps);
                break;
            case 1052:
                recordRenderDropFps = extraValue;
                VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "; INFO_RECORD_RENDER_DROP_FPS:" + recordRenderDropFps);
                break;
            case 1070:
                // Rendering has left the screen, which releases a stopPreviewAsync waiting on the
                // condition.
                mConditionRenderExit.open();
                VELogUtil.i("TECameraVideoRecorder", "turn to off-screen render");
                break;
            default:
                break;
        }
        VELogUtil.d("TECameraVideoRecorder", "onInfo: " + type + "ext:" + extraValue);
        String ext = "";
        // 1030 and 1050 get a message; 1050 carries the current time in milliseconds.
        if (type == 1030) {
            ext = "shotScreen...";
        } else if (type == 1050) {
            ext = String.valueOf(System.currentTimeMillis());
        }
        notifyRecState(type, extraValue, ext);
    }

    /**
     * Called when the native environment is ready: sets up reaction margins, reapplies cached
     * beauty, filter, reshape, makeup and effect state, registers the frame listener, and reports
     * the init result and time.
     */
    @Override
    public void onNativeInitCallBack(int errCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("te_record_preview_init_time", System.currentTimeMillis() - mPreviewInitStartTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isReactMode()) {
            int normalWidth = mVideoEncodeSettings.getVideoRes().width;
            int fullHeight = mVideoEncodeSettings.getVideoRes().height;
            float[] posMargin = mVEReactSettings.getReactionPosMargin();
            // Margins are fractions: entries 0 and 1 of the full height and 2 and 3 of the width,
            // so 0.1 each at 720x1280 gives 128, 128, 72, 72.
            mRecordPresenter.setReactionPosMargin((int) (posMargin[0] * fullHeight),
                    (int) (posMargin[1] * fullHeight), (int) (posMargin[2] * normalWidth), (int) (posMargin[3] * normalWidth));
            mRecordPresenter.setReactionBorderParam(2, 0);
            float[] regionMargin = mVEReactSettings.getReactionInitalRegion();
            mRecordPresenter.updateReactionCameraPos(0, 0, (int) (regionMargin[2] * normalWidth), (int) (regionMargin[3] * fullHeight));
        }
        // Values set before the native side was ready are held in the cached beauty, filter,
        // reshape, makeup and effect objects and applied here, unless the preview settings disable
        // it.
        if (errCode == 0) {
            if (!mVEPreviewSettings.isEffectInternalSettingDisabled()) {
                setBeautyFace(mCurBeauty.getType(), mCurBeauty.getResPath());
                setBeautyFaceIntensity(mCurBeauty.getSmoothIntensity(), mCurBeauty.getBrightenIntensity());
                // V3 filters use setFilterNew and legacy filters setFilter, with a separate
                // intensity unless the filter's own is used. Two paths mean a split filter, one
                // path a single filter.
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
                        if (!mCurFilter.useFilterResIntensity()) {
                            mRecordPresenter.setFilterIntensity(mCurFilter.getIntensity());
                        }
                    }
                }

                setFaceReshape(mCurReShape.getResPath(), mCurReShape.getEyeIntensity(), mCurReShape.getCheekIntensity());
                setReshapeParam(mCurReShape.getResPath(), mCurReShape.getIntensityDict());

                setFaceMakeUp(mCurMakeup.getResPath(), mCurMakeup.getLipStickIntensity(), mCurMakeup.getBlusherIntensity());
                if (!TextUtils.isEmpty(mCurMakeup.getResPath())) {
                    setBeautyIntensity(19, mCurMakeup.getNasolabialIntensity());
                    setBeautyIntensity(20, mCurMakeup.getPouchIntensity());
                }
                switchEffect(mCurEffectRequest);
            }

            // The frame listener is set on the new native instance, with its format when one is
            // configured.
            if (mOnFrameAvailableListenerExt == null) {
                mRecordPresenter.setOnFrameAvailableListener(null);
            } else {
                VERecorder.OnFrameAvailableListenerExt.Config config = mOnFrameAvailableListenerExt.config();
                mRecordPresenter.setOnFrameAvailableListener(this, config.format.ordinal());
            }
        } else {
            VELogUtil.e("TECameraVideoRecorder", "Create native GL env failed");
        }
        // Legacy listeners get engine start and ext listeners get 1002, both with the same code.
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
        // 1 for success and -1 for failure go to both listener kinds; the monitor gets it only
        // when hardware encoding is supported.
        boolean success = result == 0;
        notifyOldRecState(1003, success ? 1 : -1, "Init HardEncode");
        notifyRecState(1003, success ? 1 : -1, "Init HardEncode");
        if (mVideoEncodeSettings.isSupportHwEnc()) {
            TEMonitor.perfLong(0, "te_record_hard_encode_init_ret", success ? 0L : -1L);
        }
    }

    @Override
    public void onPause() {
        if (mRecordPresenter != null) {
            mRecordPresenter.onPause();
        }
    }

    @Override
    public int onProcessData(byte[] data, int length, long timestamp) {
        return 0;
    }

    @Override
    public void onSlam(boolean detected) {
        // Iterates an immutable snapshot so listeners can change during dispatch; null entries are
        // skipped.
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
        // Returns 0 at once; the pause runs on the executor.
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
        LogUtils.logInfoFlag("posInReactionRegion ", "TECameraVideoRecorder", result);
        return result;
    }

    @Override
    public void preSurfaceCreated() {
        // Only with a measured view: switches to async and queues a preview start with no surface,
        // sized from the view. The camera opens in either case.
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
        openCamera();
    }

    @Override
    public void preventTextureRender(boolean prevent) {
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
        // No capture reports a shader step of 0.
        if (mCameraCapture != null) {
            return mCameraCapture.queryShaderZoomAbility();
        } else {
            return 0;
        }
    }

    @Override
    public int queryZoomAbility() {
        // No capture reports -1.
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
                // label[i] is paired with value[i], so value must be at least as long as label.
                SparseArray<Long> sparseArray = new SparseArray<>();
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

        // Each registration registers the one presenter callback again; it converts each result
        // once per listener.
        if (mFaceListeners == null) {
            mFaceListeners = new CopyOnWriteArrayList<>();
        }
        mFaceListeners.add(callback);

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
            // Removes every entry equal to the callback; once none remain, the presenter callback
            // is unregistered.
            for (VERecorder.VEFaceInfoCallback cb : mFaceListeners) {
                if (cb.equals(callback)) {
                    mFaceListeners.remove(cb);
                }
            }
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
        // Outside karaoke and graph mode the last BGM is applied again from the backup values
        // instead of a track being removed.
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
        // Captured frames are sized from the bitmap with height and width passed swapped, and the
        // result is swapped back.
        if (capturedFrame) {
            VESize result = calculateCaptureRenderSize(bitmap.getHeight(), bitmap.getWidth());
            //转置结果
            targetWidth = result.height;
            targetHeight = result.width;
        }

        MediaRecordPresenter.OnPictureCallbackV2 listener = null;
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
        // The listener stays null when no callback is given.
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
                // Null tasks are ignored.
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
        // Beauty, filter, reshape and makeup setters cache their values so onNativeInitCallBack
        // can reapply them.
        mCurBeauty.setType(nodeType);
        mCurBeauty.setResPath(nodePath);
        mRecordPresenter.setBeautyFace(nodeType, nodePath);
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float brightenIntensity) {
        mCurBeauty.setSmoothIntensity(smoothIntensity);
        mCurBeauty.setbrightenIntensity(brightenIntensity);
        mRecordPresenter.setBeautyFace(smoothIntensity, brightenIntensity);
        return 0;
    }



    @Override
    public void setCommonCallback(VECommonCallback callback) {
    }

    /**
     * Clears multi-ratio mode, fills missing settings from the preview render size, caches
     * settings that have a ratio mode (skipping duplicates unless a retry is pending), stores the
     * swapped render size, and passes everything to the presenter.
     */
    @Override
    public int setDisplaySettings(VEDisplaySettings settings) {
        mUseMultiPreviewRadio = false;
        // The presenter is told whether the caller passed settings, while mUseMultiPreviewRadio
        // itself is always cleared.
        boolean useMultiPreviewRadio = settings != null;
        if (settings == null) {
            settings = new VEDisplaySettings.Builder().setRenderSize(
                    mVEPreviewSettings.getRenderSize()).build();
        }
        VESize renderSize = settings.getRenderSize();
        VESize layoutSize = settings.getLayoutSize();
        VESize camOutSize = settings.getCamOutSize();
        VEPreviewRadio vePreviewRadio = settings.getDisplayRatioMode();
        // No ratio mode keeps the original canvas ratio: nothing is cached and the presenter gets
        // -1 as the ratio mode.
        if (vePreviewRadio == null) {
            // 使用原画布比例
        } else {
            if (!mCanRetrySetDisplaySettings && mVeDisplaySettings != null
                    && mVeDisplaySettings.equals(settings)) {
                VELogUtil.w("TECameraVideoRecorder", "set same display settings...");
                return 0;
            }
            // 这里只有成功后再置标识
            mCanRetrySetDisplaySettings = false;
            mVeDisplaySettings = settings;
            mPreviewRadioMode = vePreviewRadio.ordinal();

            // An invalid render size leaves mRenderSize alone; a valid 720x1280 is stored as width
            // 1280, height 720.
            if (renderSize.isValid()) {
                //创建surface时的尺寸不一定是有效画布大小
                int height = renderSize.height;
                int width = renderSize.width;
                mRenderSize.width = height;
                mRenderSize.height = width;
            }

        }

        int result = mRecordPresenter.setDisplaySettings(settings.getFitMode().ordinal(), settings.getBackgroundColor()
                , settings.getDisplayRatio(), settings.getRotation(),
                renderSize == null ? 0 : renderSize.width,
                renderSize == null ? 0 : renderSize.height,
                settings.getDisplayEffect().ordinal(), settings.getEffectIntensity(),
                settings.getTranslateX(),
                settings.getTranslateY(), layoutSize.width,
                layoutSize.height,
                camOutSize.width,
                camOutSize.height,
                useMultiPreviewRadio, vePreviewRadio == null ? -1 : mPreviewRadioMode);


        // A failed call keeps the new settings cached but lets the same settings be applied again.
        if (result != 0) {
            mCanRetrySetDisplaySettings = true;
        }

        return result;
    }

    @Override
    public void setCameraZoomListener(VERecorder.VECameraZoomListener mCameraZoomListener) {
        super.setCameraZoomListener(mCameraZoomListener);
        // The listener is stored in the base class and also pushed to a capture already attached;
        // the state, SAT and shader listeners follow the same pattern.
        if (mCameraCapture != null) {
            mCameraCapture.setZoomListener(mCameraZoomListener);
        }
    }



    @Override
    public void setCameraStateListener(VEListener.VECameraStateExtListener cameraStateListener) {
        super.setCameraStateListener(cameraStateListener);
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(cameraStateListener);
        }
    }

    @Override
    public void setExposureCompensation(int val) {
        if (mCameraCapture != null) {
            mCameraCapture.setExposureCompensation(val);
        }
    }

    @Override
    public void setDeviceRotation(int rotation) {
        super.setDeviceRotation(rotation);
        if (mCameraCapture != null) {
            mCameraCapture.setDeviceRotation(rotation);
        }
    }


    @Override
    public void setEffectBgmEnable(boolean enable) {
        mRecordPresenter.enableEffectBGM(enable);
    }

    @Override
    public void setEffectSlamEnable(boolean enable) {
        mRecordPresenter.enableSlam(enable);
    }

    @Override
    public void setLargeMattingModelEnable(boolean enable) {
        mRecordPresenter.useLargeMattingModel(enable);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mRecordPresenter.setEffectMessageListener(listener);
    }

    @Override
    public int setEffectMaxMemoryCache(int cacheMaxCount) {
        return mRecordPresenter.setEffectMaxMemoryCache(cacheMaxCount);
    }

    @Override
    public void setDetectInterval(int detectInterval) {
        mRecordPresenter.setDetectInterval(detectInterval);
    }

    @Override
    public void setDetectionMode(boolean mode) {
        mRecordPresenter.setDetectionMode(mode);
    }

    @Override
    public void setDropFrame(int frame) {
        mRecordPresenter.setDropFrames(frame);
    }

    @Override
    public int setFilter(String resPath, float intensity, boolean useFilterResIntensity) {
        mCurFilter.setLeftResPath(resPath);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(useFilterResIntensity);
        // An empty path clears the filter; intensity is applied only in [0, 1] and only when the
        // filter's own intensity is not used.
        if (TextUtils.isEmpty(resPath)) {
            mRecordPresenter.setFilter("");
        } else {
            mRecordPresenter.setFilter(resPath);
            if ((intensity >= 0 && intensity <= 1) && !useFilterResIntensity) {
                mRecordPresenter.setFilterIntensity(intensity);
            }
        }
        return 0;
    }

    @Override
    public void setFilterNew(String filterPath1, String filterPath2, float percent
            , float intensity1, float intensity2) {
        // Caches both sides, the split position and both intensities, and marks the filter as V3
        // so reapply uses setFilterNew.
        mCurFilter.setLeftResPath(filterPath1);
        mCurFilter.setRightResPath(filterPath2);
        mCurFilter.setPosition(percent);
        mCurFilter.setIntensity(intensity1);
        mCurFilter.setRightIntensity(intensity2);
        mCurFilter.setUseFilterResIntensity(true);
        mCurFilter.setmUseEffectV3(true);
        mRecordPresenter.setFilterNew(VETextUtils.emptyIfNull(filterPath1),
                VETextUtils.emptyIfNull(filterPath2), percent, intensity1, intensity2);
    }

    @Override
    public int setBeautyIntensity(int beautyItem, float intensity) {
        // Items 1, 2, 4, 5 and 17 to 20 are cached for reapply; other items only go to the
        // presenter.
        switch (beautyItem) {
            case 1:
                mCurBeauty.setbrightenIntensity(intensity);
                break;
            case 2:
                mCurBeauty.setSmoothIntensity(intensity);
                break;
            case 4:
                mCurReShape.setEyeIntensity(intensity);
                break;
            case 5:
                mCurReShape.setCheekIntensity(intensity);
                break;
            case 17:
                mCurMakeup.setLipStickIntensity(intensity);
                break;
            case 18:
                mCurMakeup.setBlusherIntensity(intensity);
                break;
            case 19:
                mCurMakeup.setNasolabialIntensity(intensity);
                break;
            case 20:
                mCurMakeup.setPouchIntensity(intensity);
                break;
            default:
                break;
        }
        mRecordPresenter.setBeautyIntensity(beautyItem, intensity);
        return 0;
    }

    @Override
    public void setOnPreviewDataCallbackListener(VERecorder.OnPreviewDataCallbackListener previewDataCallbackListener) {
        super.setOnPreviewDataCallbackListener(previewDataCallbackListener);
        // A listener routes preview data through OnPreviewDataCallback; null detaches it.
        if (previewDataCallbackListener != null) {
            mRecordPresenter.setOnPreviewDataCallbackListener(this);
        } else {
            mRecordPresenter.setOnPreviewDataCallbackListener(null);
        }
    }

    @Override
    public void setOnFrameAvailableListenerExt(VERecorder.OnFrameAvailableListenerExt mListener) {
        super.setOnFrameAvailableListenerExt(mListener);
        // With a config its format is passed to the presenter; null detaches the listener.
        if (mListener != null) {
            if (mListener.config() != null) {
                mRecordPresenter.setOnFrameAvailableListener(this, mListener.config().format.ordinal());
            } else {
                mRecordPresenter.setOnFrameAvailableListener(this);
            }
        } else {
            mRecordPresenter.setOnFrameAvailableListener(null);
        }
    }

    @Override
    public void setMusicNodes(String path) {
        mRecordPresenter.setMusicNodes(path);
    }

    @Override
    public int setComposerNodes(String[] nodes, int tag) {
        return mRecordPresenter.setComposerNodes(nodes, tag);
    }

    @Override
    public int setComposerMode(int mode, int tag) {
        return mRecordPresenter.setComposerMode(mode, tag);
    }

    @Override
    public int setComposerResourcePath(String filePath) {
        return mRecordPresenter.setComposerResourcePath(filePath);
    }

    @Override
    public int setFaceMakeUp(String resPath, float nodeIntensity, float extIntensity) {
        mCurMakeup.setResPath(resPath);
        mCurMakeup.setLipStickIntensity(nodeIntensity);
        mCurMakeup.setBlusherIntensity(extIntensity);
        mRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(resPath),
                nodeIntensity, extIntensity);
        return 0;
    }

    @Override
    public int setFaceReshape(String resPath, float overallIntensity, float partIntensity) {
        mCurReShape.setResPath(resPath);
        mCurReShape.setEyeIntensity(overallIntensity);
        mCurReShape.setCheekIntensity(partIntensity);
        mRecordPresenter.setReshape(VETextUtils.emptyIfNull(resPath),
                overallIntensity, partIntensity);
        return 0;
    }

    @Override
    public void setExternalFaceMakeupOpacity(String key, float lipstickOpacity, float blusherOpacity) {
        mRecordPresenter.setExternalFaceMakeupOpacity(key, lipstickOpacity, blusherOpacity);
    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable callback) {
        mRecordPresenter.setDuetVideoCompleteCallback(callback);
    }

    @Override
    public void setCameraClose(boolean close) {
        mRecordPresenter.setCameraClose(close);
    }

    @Override
    public void setFocus(float x, float y, int screenWidth, int screenHeight) {
        // Uses the display density from resources.
        setFocus(new VEFocusSettings.Builder((int) x, (int) y, screenWidth, screenHeight,
                mContext.getResources().getDisplayMetrics().density).build());
    }

    /**
     * One-shot face focus: skips 3 face results, then focuses on the first face's centre mapped to
     * view coordinates, or on the view centre with no face. The callback is registered once, and
     * later calls re-arm it.
     */
    @Override
    public void setFocusWithFaceDetect(final VEFocusSettings focusSetting) {
        mUseFaceDetectFocus = true;
        mFocusFaceDetectCount = 3;
        mVEFocusSetting = focusSetting;
        if (mFocusFaceInfoCallback == null) {
            mFocusFaceInfoCallback = new VERecorder.VEFaceInfoCallback() {
                @Override
                public void onResult(VEFaceAttributeInfo faceAttributeInfo, VEFaceDetectInfo faceDetectInfo) {
                    if (!mUseFaceDetectFocus) {
                        return;
                    }

                    if (mFocusFaceDetectCount != 0) {
                        mFocusFaceDetectCount--;
                        return;
                    }

                    if (faceDetectInfo != null && faceDetectInfo.getInfo() != null) {
                        int centerX = faceDetectInfo.getInfo()[0].getRect().centerX();
                        int centerY = faceDetectInfo.getInfo()[0].getRect().centerY();
                        // Render coordinates to view: x / height * view width, since mRenderSize
                        // is stored swapped; x 360 with height 720 on a 1080-wide view gives 540.
                        float x =(float) (centerX * 1.0 / mRenderSize.height) * getRenderView().getWidth();
                        float y =(float) (centerY * 1.0 / mRenderSize.width) * getRenderView().getHeight();
                        mVEFocusSetting.setX((int) x);
                        mVEFocusSetting.setY((int) y);
                        mVEFocusSetting.setFromUser(false);
                        setFocus(mVEFocusSetting);
                        if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                            mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(x, y);
                        }
                    } else {
                        float x = getRenderView().getWidth() / 2.0f;
                        float y = getRenderView().getHeight() / 2.0f;
                        mVEFocusSetting.setX((int) x);
                        mVEFocusSetting.setY((int) y);
                        mVEFocusSetting.setFromUser(false);
                        setFocus(mVEFocusSetting);
                        if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                            mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(x, y);
                        }
                    }
                    // 单次有效
                    mUseFaceDetectFocus = false;
                }
            };
            regFaceInfoCallback(mFocusFaceInfoCallback);
        }
    }

    @Override
    public void setCaptureResize(boolean enable, int[] camera, int[] detection) {
        mRecordPresenter.setCaptureResize(enable, camera, detection);
    }

    @Override
    public void setCaptureMirror(boolean mirrorFlagParam) {
        mRecordPresenter.setCaptureMirror(mirrorFlagParam);
    }

    @Override
    public void setBgmMute(boolean mute) {
        mRecordPresenter.setBgmMute(mute);
    }

    @Override
    public void setCustomVideoBg(final String key,
                                 final String videoPath, final String audioPath) {
        VELogUtil.i("TECameraVideoRecorder", "setCustomVideoBg: videoPath = " + videoPath
                + ", audioPath = " + audioPath + ", mVERecordMode = " + mVERecordMode);
        // An empty path outside custom background mode is a no-op.
        if (mVERecordMode != VERecordMode.CUSTOM_VIDEO_BG
                && TextUtils.isEmpty(videoPath)) {
            // ignore it case: no effect from empty video path in default mode
            return;
        }

        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i("TECameraVideoRecorder", "setCustomVideoBg: doing... ");
                    // Refused while recording; a path selects CUSTOM_VIDEO_BG, no path DEFAULT.
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e("TECameraVideoRecorder", "setCustomVideoBg could not be executed in recording mode: "
                                + mCurRecordStatus);
                        return;
                    }

                    VERecordMode recordMode;
                    if (!TextUtils.isEmpty(videoPath)) {
                        recordMode = VERecordMode.CUSTOM_VIDEO_BG;
                    } else {
                        recordMode = VERecordMode.DEFAULT;
                    }
                    setRecordMode(recordMode);
                    mRecordPresenter.setCustomVideoBg(mContext, key, videoPath, audioPath);
                }
            }
        });
    }



    @Override
    public void setOnInfoListener(VECommonCallback infoMsgListener) {
        mInfoMsgListener = infoMsgListener;
        // Timestamp callbacks are on only while a listener exists.
        enableTimestampCallback(mInfoMsgListener != null);
    }

    @Override
    public boolean setEffectAudioManagerCallback(VERecorder.AudioManagerCallback callback) {
        // Kept so startRecordPreview registers it again on the next preview start.
        mEffectAudioManagerCallback = callback;
        return mRecordPresenter.setEffectAudioManagerCallback(mContext, new AudioManagerCallback() {
            @Override
            public String onResult(String audioSource, String deviceSink) {
                if (callback != null) {
                    return callback.onResult(audioSource, deviceSink);
                }
                return null;
            }

            @Override
            public boolean onIntercept() {
                if (callback != null) {
                    return callback.onIntercept();
                }
                return false;
            }
        });
    }

    @Override
    public int setEnableEarBack(boolean enable) {

        // On the refactored path the flag is set now, so capture settings built by
        // enableAudioRecorder see it; otherwise it is set on the executor.
        if (mEnableRefactor) {
            mEnableEarBack = enable;
        }

        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (!mEnableRefactor) {
                    mEnableEarBack = enable;
                }
                mRecordPresenter.setEnableEarBack(enable);
            }
        });
        return 0;
    }

    @Override
    public int setEnableAEC(boolean enable, String modelPath) {
        // Cached so initInternalRecorder reapplies it after a re-init; loudness below works the
        // same way.
        mEnableAEC = enable;
        mAECModelPath = modelPath;
        return mRecordPresenter.setEnableAEC(enable, modelPath);
    }

    @Override
    public int setEnableLoudness(boolean enable, int targetDB) {
        mEnableLoudness = enable;
        mTargetLoudness = targetDB;
        return mRecordPresenter.setLoudness(enable, targetDB);
    }

    @Override
    public void setEnableDuetV2(boolean enable) {
        mRecordPresenter.setEnableDuetV2(enable);
    }

    @Override
    public int setMaleMakeupState(boolean isMale) {
        return mRecordPresenter.setMaleMakeupState(isMale);
    }

    @Override
    public void setCustomProcessor(VEFrameCustomProcessor processor) {
        mCustomProcessor = processor;
        mRecordPresenter.setCustomProcessor(processor);
    }

    @Override
    public void setImageExposure(float exposureValue) {
        mRecordPresenter.setImageExposure(exposureValue);
    }

    @Override
    public void setClientState(int mState) {
        mRecordPresenter.setClientState(mState);
    }

    @Override
    public void setMockPreviewSettings(Bitmap bitmap, int orientation, int format) {
        mRecordPresenter.setMockPreviewSettings(bitmap, orientation, format);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean open) {
        mRecordPresenter.setCameraFirstFrameOptimize(open);
    }

    @Override
    public void setDLEEnable(boolean enable) {
        mRecordPresenter.setDLEEnable(enable);
    }

    @Override
    public void setForceAlgorithmExecuteCount(int count) {
        mRecordPresenter.setForceAlgorithmExecuteCount(count);
    }

    @Override
    public void setForceAlgorithmEnableCount(int count) {
        mRecordPresenter.setForceAlgorithmEnableCount(count);
    }

    @Override
    public void setHandDetectLowpowerEnable(boolean enable) {
        mRecordPresenter.setHandDetectLowpower(enable);
    }

    @Override
    public void setDebugSettings(VEDebugSettings debugSettings) {
        mVEDebugSettings = debugSettings;
        mRecordPresenter.setDebugSettings(debugSettings);
    }

    @Override
    public void setLensParams(VEBaseRecorderLensParams lensParams, VERecorder.VERecorderLensCallback callback) {
        // A null callback only unregisters the flag; otherwise the forwarder is installed and the
        // params applied.
        if (callback == null) {
            callbackMap.remove(Integer.valueOf(lensParams.algorithmFlag));
        } else {
            callbackMap.put(lensParams.algorithmFlag, callback);
            mRecordPresenter.setLensCallback(resultCallback);
            updateLensParams(lensParams);
        }
    }

    @Override
    public void setDetectListener(VERecorder.DetectListener listener, int flag) {
        super.setDetectListener(listener, flag);
        mRecordPresenter.setFaceDetectListener(new FaceDetectListener() {
            @Override
            public void onResult(int faceCount, int resultFlag) {
                if (listener != null) {
                    listener.onResult(faceCount, resultFlag);
                }
            }
        });
    }

    @Override
    public void setPaddingBottomInRatio34(float paddingBottomInRatio34) {
        super.setPaddingBottomInRatio34(paddingBottomInRatio34);
        mRecordPresenter.setPaddingBottomInRatio34(paddingBottomInRatio34);
    }

    @Override
    public void setPerfTimingByKey(String performanceKey, long timing) {
        mRecordPresenter.setPerfTimingByKey(performanceKey, timing);
    }

    @Override
    public void setPreSavePcmSize(int preSavePcmSize) {
        mRecordPresenter.setPreSaveSize(preSavePcmSize);
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean pause) {
        mRecordPresenter.setPreviewDuetVideoPaused(pause);
    }

    @Override
    public void setPreviewRadioListener(final VERecorder.VEPreviewRadioListener listener) {
        super.setPreviewRadioListener(listener);
        RecordInvoker.OnPreviewRadioListener onPreviewRadioListener = new RecordInvoker.OnPreviewRadioListener() {
            @Override
            public void onInfo(int type, int value) {
                listener.onInfo(VEPreviewRadio.values()[type], value);
            }
        };
        mRecordPresenter.setPreviewRadioListener(onPreviewRadioListener);
    }

    /**
     * Multi-ratio preview: stores the ratio mode and the swapped back-camera render size, then
     * switches the ratio in place when size <= 0, or otherwise clears the pipelines and asks the
     * camera for a new preview size.
     */
    @Override
    public void setPreviewRatio(int radioMode, float size, VESize frontCameraRenderSize, VESize backCameraRenderSize) {
        mPreviewRadioMode = radioMode;
        mUseMultiPreviewRadio = true;

        // the render size is stored with width and height swapped
        if (backCameraRenderSize.isValid()) {
            mRenderSize.width = backCameraRenderSize.height;
            mRenderSize.height = backCameraRenderSize.width;
        }


        // Without camera settings only the stored values change.
        if (mCameraSettings == null) {
            return;
        }
        if (size <= 0) {
            mRecordPresenter.changePreviewRadioMode(radioMode);
            if (mVideoOutputSize.isValid()) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
            } else {
                VELogUtil.e("TECameraVideoRecorder", "mVideoOutputSize is not valid: " + mVideoOutputSize.toString());
            }
            return;
        }

        // The current pipelines are dropped before the camera changes its preview size.
        mCapturePipelines.clear();

        // The attached capture must be a VECameraCapture; a null result keeps the old size.
        VESize previewSize = ((VECameraCapture) mCameraCapture).setPreviewRatio(size, frontCameraRenderSize);
        if (previewSize != null) {
            mPreviewSize = previewSize;
        }

    }

    @Override
    public void setPreviewRotation(int previewRotation) {
        mRecordPresenter.setPreviewRotation(previewRotation);
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int x, int y, int w, int h) {
        mRecordPresenter.setReactionPosMargin(x, y, w, h);
    }

    @Override
    public void setReactionBorderParam(int width, int color) {
        mRecordPresenter.setReactionBorderParam(width, color);
    }

    @Override
    public boolean setReactionMaskImagePath(String resPath, boolean shouldMask) {
        boolean result = mRecordPresenter.setReactionMaskImage(resPath, shouldMask);
        LogUtils.logInfoFlag("setReactionMaskImagePath ", "TECameraVideoRecorder", result);
        return result;
    }

    /**
     * Returns 0 at once. On the executor it refuses while recording or pre-playing, stores the
     * values, applies them as the music path or as a graph track, and keeps a backup for
     * removeTrack.
     */
    @Override
    public int setRecordBGM(final String musicPath, final long trimIn, final long trimOut, final int loopMode) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    // status 3: recording is in progress
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e("TECameraVideoRecorder", "setRecordBGM could not be executed in state: " + mCurRecordStatus);
                        return;
                    }
                    if (!mCanSetBgm) {
                        VELogUtil.e("TECameraVideoRecorder", "setRecordBGM could not be executed, after startPrePlay");
                        return;
                    }
                    TECameraVideoRecorder.super.setRecordBGM(musicPath, trimIn, trimOut, loopMode);
                    // Without the graph, the path, looping for type 1, trims and the total
                    // recorded time go to the presenter, then audio capture is matched to the new
                    // audio type.
                    if (!mUseAudioGraph) {
                        mRecordPresenter.setMusicPath(musicPath)
                                .setAudioLoop(mBgmType == 1)
                                .setMusicTime(mTrimIn, mTrimOut, mTotalRecordingTime);
                        checkChangeAudioRecord(getAudioType(false));
                        mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);
                    } else {
                        // In graph mode a non-empty path replaces any earlier BGM track with one
                        // spanning 0 to Integer.MAX_VALUE; an empty path removes it.
                        if (!musicPath.equals("")) {
                            if (mAudioGraphTrackIndex != -1) {
                                removeTrack(1, mAudioGraphTrackIndex);
                                mAudioGraphTrackIndex = -1;
                            }
                            VETrackParams trackParams = new VETrackParams.Builder()
                                    .addPath(musicPath)
                                    .addTrimIn(0)
                                    .addTrimOut(Integer.MAX_VALUE)
                                    .addSpeed(1.0)
                                    .build();
                            VELogUtil.d("TECameraVideoRecorder", "setRecordBGM add Track");
                            mAudioGraphTrackIndex = addTrack(1, trackParams);
                        } else {
                            removeTrack(1, mAudioGraphTrackIndex);
                            VELogUtil.d("TECameraVideoRecorder", "setRecordBGM remove Track");
                            mAudioGraphTrackIndex = -1;
                        }
                    }

                    mBackupBgmPath = musicPath;
                    mBackupTrimIn = trimIn;
                    mBackupTrimOut = trimOut;
                    mBackupBgmType = loopMode;
                }
            }
        });

        return 0;
    }


    @Override
    public void setRecordMaxDuration(long maxDuration) {
        mRecordPresenter.setRecordMaxDuration(maxDuration);
    }

    @Override
    public int setRecordPrepareTime(long timestamp) {
        return mRecordPresenter.setRecordPrepareTime(timestamp);
    }

    @Override
    public void setRecordScanSettings(VERecordScanSettings scanSettings, boolean enable) {
        TEBundle bundle = TEBundle.obtain();
        // Async flag and scan size are sent only when given; the start flag always is.
        if (scanSettings != null) {
            bundle.setBool("ScanAsync", scanSettings.isScanAsync());
            VESize scanSize = scanSettings.getScanSize();
            if (scanSize != null) {
                bundle.setInt("ScanWidth", scanSize.width);
                bundle.setInt("ScanHeight", scanSize.height);
            }
        }
        bundle.setBool("ScanStart", enable);
        setAndRecycleBundle(bundle);
    }

    @Override
    public void setRenderCacheString(String key, String value) {
        mRecordPresenter.setRenderCacheString(key, value);
    }

    @Override
    public void setRenderCacheTexture(String key, String textureFileName) {
        mRecordPresenter.setRenderCacheTexture(key, textureFileName);
    }

    @Override
    public int setReshapeIntensity(int key, float intensity) {
        mCurReShape.setReshapeIntensity(key, intensity);
        mRecordPresenter.setIntensityByType(key, intensity);
        return 0;
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> map) {
        mCurReShape.setIntensityDict(map);
        mRecordPresenter.setReshapeIntensityDict(map);
        return 0;
    }

    @Override
    public int setReshapeParam(String reshapePath, Map<Integer, Float> intensityDict) {
        mCurReShape.setResPath(reshapePath);
        mCurReShape.setIntensityDict(intensityDict);
        mRecordPresenter.setReshapeParam(reshapePath, intensityDict);
        return 0;
    }

    @Override
    public int setReshapeResource(String resPath) {
        mCurReShape.setResPath(resPath);
        mRecordPresenter.setReshapeResource(resPath);
        return 0;
    }

    @Override
    public void setSATZoomListener(VERecorder.VESATZoomListener satZoomListener) {
        super.setSATZoomListener(satZoomListener);
        if (mCameraCapture != null) {
            mCameraCapture.setSATZoomListener(satZoomListener);
        }

    }

    @Override
    public int setSafeArea(int supportFlag, VESafeAreaParams[] safeAreaParams) {
        mRecordPresenter.setSafeArea(supportFlag, safeAreaParams);
        return 0;
    }

    @Override
    public void setScanArea(float xOffset, float yOffset, float width, float height) {
        mRecordPresenter.setScanArea(xOffset, yOffset, width, height);
    }

    @Override
    public void setScanListener(VEScanListener listener, IByteBufferAllocator allocator) {
        // Installs the shared scanCallback, which reads the listener and allocator on each result.
        mScanListener = listener;
        mRecordPresenter.setScanCallback(scanCallback);
        mBufferAllocator = allocator;
    }

    @Override
    public void setShaderZoomListener(VERecorder.VEShaderZoomListener shaderZoomListener) {
        super.setShaderZoomListener(shaderZoomListener);
        if (mCameraCapture != null) {
            mCameraCapture.setShaderZoomListener(shaderZoomListener);
        }

    }

    @Override
    public boolean setSharedTextureStatus(boolean enable) {
        return mRecordPresenter.setSharedTextureStatus(enable);
    }

    @Override
    public int setSkinTone(String skinTone) {
        int ret = mRecordPresenter.setSkinTone(VETextUtils.emptyIfNull(skinTone));
        return ret;
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        int ret = mRecordPresenter.setSkinToneIntensity(intensity);
        return ret;
    }

    @Override
    public int setSlamFace(Bitmap bitmap) {
        int ret = mRecordPresenter.setSlamFace(bitmap);
        return ret;
    }

    @Override
    public int setStickerPath(String effectPath) {
        return mRecordPresenter.setStickerPath(effectPath);
    }

    @Override
    public void setStickerRequestCallback(IStickerRequestCallback stickerRequestCallback) {
        mStickerRequestCallback = stickerRequestCallback;
    }

    @Override
    public void setSwapDuetRegion(boolean isSwap) {
        mRecordPresenter.setSwapDuetRegion(isSwap);
    }

    @Override
    public void setSwapReactionRegion(boolean isSwap) {
        mRecordPresenter.setSwapReactionRegion(isSwap);
    }

    @Override
    public void setUseMultiPreviewRatio(boolean useMultiRadio) {
        this.mUseMultiPreviewRadio = useMultiRadio;

        mRecordPresenter.setUseMultiPreviewRatio(useMultiRadio);
    }

    @Override
    public int setVEEffectParams(VEEffectParams effectParams) {
        return mRecordPresenter.setVEEffectParams(effectParams);
    }

    @Override
    public void setVideoBgSpeed(final double speed) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e("TECameraVideoRecorder", "setVideoBgSpeed could not be executed in state: " + mCurRecordStatus);
                        return;
                    }
                    mRecordPresenter.setVideoBgSpeed(speed);
                }
            }
        });
    }

    @Override
    public void setVideoEncodeRotation(int rotation) {
        mRecordPresenter.setVideoEncodeRotation(rotation);
    }

    @Override
    public void setVolume(VEVolumeParam volumeParam) {
        // -1 or lower leaves the BGM volume unchanged; system volume enhancement is always
        // applied.
        if (volumeParam.bgmPlayVolume > -1) {
            mRecordPresenter.setMusicVolume(volumeParam.bgmPlayVolume, volumeParam.trackIndex);
        }
        mRecordPresenter.enhanceSysVolume(volumeParam.enhanceSysPlayVolume);
    }

    @Override
    public void setWaterMark(VEWatermarkParam watermarkParam) {
        super.setWaterMark(watermarkParam);
        Bitmap bitmap = watermarkParam.waterMarkBitmap;
        if (bitmap == null) {
            mRecordPresenter.setWaterMark(watermarkParam.images,
                    watermarkParam.width, watermarkParam.height,
                    watermarkParam.xOffset, watermarkParam.yOffset,
                    watermarkParam.position.ordinal(), watermarkParam.interval,
                    watermarkParam.rotation);
        } else {
            mRecordPresenter.setWaterMark(bitmap, watermarkParam.width,
                    watermarkParam.height, watermarkParam.xOffset,
                    watermarkParam.yOffset, watermarkParam.position.ordinal(),
                    watermarkParam.interval, watermarkParam.rotation);
        }
    }

    /**
     * Shoots the preview: refuses before the first frame (-100002) or without a size (-100), then
     * produces a bitmap, a file or nothing depending on which callbacks are set.
     */
    @Override
    public int shotScreen(final VEShotScreenSettings settings) {
        int ret;
        if (!mHasFirstFrameCaptured) {
            VELogUtil.w("TECameraVideoRecorder", "mHasFirstFrameCaptured is false");
            if (settings.getScreenCallback() != null) {
                settings.getScreenCallback().onShotScreen(-100002);
            }
            return -100002;
        }
        final VESize targetResolution = settings.getTargetResolution();
        if (targetResolution == null) {
            VELogUtil.w("TECameraVideoRecorder", "size is null, can not shotscreen");
            return -100;
        }
        if (settings.getBitmapCallback() != null) {
            final long shotScreenStartTime = System.currentTimeMillis();
            final MediaRecordPresenter.OnPictureCallback onPictureCallback = new MediaRecordPresenter.OnPictureCallback() {
                @Override
                public void onResult(Bitmap bitmap, int ret) {
                    TEMonitor.perfLong(0, "te_record_shot_screen_time", System.currentTimeMillis() - shotScreenStartTime);
                    // The preview restarts on failure or when asked.
                    if (ret != 0 || settings.isNeedPreviewAfterShotScreen()) {
                        if (mCameraCapture != null) {
                            mCameraCapture.startPreview();
                        }
                    }
                    condDumpBmp4Debug(bitmap, "TECam_shotScreen_2");
                    VELogUtil.d("TECameraVideoRecorder", "getBitmapCallback has effect");
                    settings.getBitmapCallback().onShotScreen(bitmap, ret);

                }

            };
            MediaRecordPresenter.OnVEFrameCallback onVEFrameCallback = null;
            if (settings.getFrameCallback() != null) {
                // Frame output is produced only when both the effect and the original picture are
                // wanted.
                onVEFrameCallback = settings.isNeedEffect() && settings.isNeedOriginPic() ? new MediaRecordPresenter.OnVEFrameCallback() {
                    @Override
                    public void onResult(int[] buffer, int w, int h, int format) {
                        VELogUtil.d("TECameraVideoRecorder", "getBitmapCallback no effect");
                        VEFrame veFrame = VEFrame.createIntArrayFrame(buffer, w, h, 0, 0L, VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                        settings.getFrameCallback().onShotScreen(veFrame, 0);
                    }
                } : null;
                boolean isNeedEffect = settings.isNeedEffect() && settings.isNeedOriginPic();
                // Two-frame shots use shotScreen with delay; otherwise the HD path with sync
                // capture and upscale options.
                if (settings.isNeedTwoFrame()) {
                    ret = mRecordPresenter.shotScreen(new int[]{targetResolution.width, targetResolution.height}, settings.isNeedEffect(), onPictureCallback, onVEFrameCallback, settings.isNeedDelay());
                } else {
                    ret = mRecordPresenter.shotHDScreen(mVEPreviewSettings.isSyncCapture(), new int[]{targetResolution.width, targetResolution.height}, settings.isNeedEffect(), onPictureCallback, isNeedEffect, onVEFrameCallback, settings.isEnableUpscaleShot());
                }
            } else {
                ret = mRecordPresenter.shotScreen(new int[]{targetResolution.width, targetResolution.height}, settings.isNeedEffect(), onPictureCallback, settings.isNeedDelay());
            }


        } else if (settings.getFileName() != null) {
            Common.IShotScreenCallback shotScreenCallback = new Common.IShotScreenCallback() {
                @Override
                public void onShotScreen(int ret) {
                    if (settings.getScreenCallback() != null) {
                        settings.getScreenCallback().onShotScreen(ret);
                    }
                }
            };
            ret = mRecordPresenter.shotScreen(settings.getFileName(), new int[]{targetResolution.width, targetResolution.height}, settings.isNeedEffect(), settings.getFormat(), shotScreenCallback, settings.isNeedDelay());
        } else {
            // With no bitmap callback and no file name nothing happens and 0 is returned.
            ret = 0;
        }
        return ret;
    }

    @Override
    public boolean shouldFrameRendered() {

        // All three must hold: listener, config and its shouldFrameRendered flag.
        return mOnFrameAvailableListenerExt != null
                && mOnFrameAvailableListenerExt.config() != null
                && mOnFrameAvailableListenerExt.config().shouldFrameRendered;
    }

    @Override
    public int slamDeviceConfig(boolean mirror, boolean rotate90, boolean flipX, boolean flipY) {
        return mRecordPresenter.slamDeviceConfig(mirror, rotate90, flipX, flipY);
    }

    @Override
    public int slamGetTextBitmap(final VERecorder.OnARTextBitmapCallback onARTextBitmapCallback) {
        mRecordPresenter.slamGetTextBitmap(new RecordInvoker.OnARTextBitmapCallback() {
            @Override
            public BefTextLayoutResult onResult(String s, BefTextLayout befTextLayout) {
                if (onARTextBitmapCallback != null) {
                    BefTextLayoutResult befTextLayoutResult = onARTextBitmapCallback.onBefTextLayoutResult(s, befTextLayout);
                    return befTextLayoutResult;
                }
                return null;
            }
        });
        // Returns 0 regardless; the result arrives through the callback.
        return 0;
    }

    @Override
    public int slamGetTextLimitCount(final VERecorder.OnARTextCallback onARTextCallback) {
        int ret =
                mRecordPresenter.slamGetTextLimitCount(new RecordInvoker.OnARTextCountCallback() {
                    @Override
                    public void onResult(int textCount) {
                        if (onARTextCallback != null) {
                            onARTextCallback.onLimitCountResult(textCount);
                        }
                    }
                });

        return ret;
    }

    @Override
    public int slamGetTextParagraphContent(final VERecorder.OnARTextCallback onARTextCallback) {
        int ret = mRecordPresenter.slamGetTextParagraphContent(new RecordInvoker.OnARTextContentCallback() {
            @Override
            public void onResult(String[] strings) {
                if (onARTextCallback != null) {
                    onARTextCallback.onContentResult(strings);
                }
            }
        });
        return ret;
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean hide) {
        return mRecordPresenter.slamNotifyHideKeyBoard(hide);
    }

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        return mRecordPresenter.slamProcessDoubleClickEvent(x, y);
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestAcc(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestGra(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestGyr(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestOri(double[] orientation, double timestamp) {
        return mRecordPresenter.slamProcessIngestOri(orientation, timestamp);
    }

    @Override
    public int slamProcessPanEvent(float x, float y, float dx, float dy, float factor) {
        return mRecordPresenter.slamProcessPanEvent(x, y, dx, dy, factor);
    }

    @Override
    public int slamProcessRotationEvent(float angle, float factor) {
        return mRecordPresenter.slamProcessRotationEvent(angle, factor);
    }

    @Override
    public int slamProcessScaleEvent(float scale, float factor) {
        return mRecordPresenter.slamProcessScaleEvent(scale, factor);
    }

    @Override
    public int slamProcessTouchEventByType(int type, float x, float y, int flags) {
        return mRecordPresenter.slamProcessTouchEventByType(type, x, y, flags);
    }

    @Override
    public int slamSetInputText(String text, int type, int index, String extra) {
        return mRecordPresenter.slamSetInputText(text, type, index, extra);
    }

    @Override
    public int slamSetLanguage(String language) {
        return mRecordPresenter.slamSetLanguage(language);
    }

    /**
     * Refactored path: returns early with external audio or when the presenter needs no audio,
     * otherwise inits and starts capture now and caches the cert. Old path: on the executor,
     * karaoke also starts capture, and the presenter always starts its recorder.
     */
    @Override
    public void startAudioRecorder(Cert privacyCert) {
        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture startAudioRecorder");
        if (mEnableRefactor) {
            if (mAttachAudioFromOther) {
                return;
            }
            if (!mRecordPresenter.audioNeedStart()) {
                VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture audioNeedStart: false");
                return;
            }
            initAudioCaptureIfNeed("startAudioRecorder");
            VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture start: startAudioRecorder");
            cachedPrivacyCert = privacyCert;
            mVEAudioCapture.start(privacyCert);
        } else {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    if (isKaraokeRecording()) {
                        initAudioCaptureIfNeed("startAudioRecorder not refactor");
                        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture start: startAudioRecorder");
                        cachedPrivacyCert = privacyCert;
                        mVEAudioCapture.start(privacyCert);
                    }
                    mRecordPresenter.startAudioRecorder();
                }
            });
        }
    }

    @Override
    public void startCameraPreview(final ICameraPreview cameraPreview) {
        if (null != cameraPreview){
            VESize previewSize = cameraPreview.getPreviewSize();
            TECapturePipeline camera = null;
            // The first preview pipeline takes the preview's size before the preview starts with
            // all pipelines.
            for (TECapturePipeline iter : mCapturePipelines.getImmutableList()) {
                if (iter.isPreview()) {
                    camera = iter;
                    break;
                }
            }
            if (previewSize != null && camera != null && camera.getSize() != null) {
                camera.getSize().width = previewSize.width;
                camera.getSize().height = previewSize.height;
            }
            cameraPreview.start(mCapturePipelines);
        }
    }

    @Override
    public void startMediaRecord(String challengeName, ICameraCapture cameraCapture) {
        VECameraSettings cameraSettings = cameraCapture.getCameraSettings();

        mMediaRecorder.setFileName(challengeName);
        // Non-camera-kit cameras start the platform recorder now; camera-kit cameras start it
        // through the state callback, which maps start, stop, pause and resume to 0, 1, 2 and 3.
        if (cameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            changeRecorderState(0);
        } else {
            if (mCameraKitStateCallback == null) {
                mCameraKitStateCallback = new TECameraBase.CameraKitStateCallback() {

                    @Override
                    public void onPause() {
                        changeRecorderState(2);
                    }

                    @Override
                    public void onResume() {
                        changeRecorderState(3);
                    }

                    @Override
                    public void onStart() {
                        changeRecorderState(0);
                    }

                    @Override
                    public void onStop() {
                        changeRecorderState(1);
                    }
                };
            }
            cameraCapture.changeRecorderState(0, mCameraKitStateCallback);
        }
    }

    /**
     * Mic failure: reported to the monitor and as state 1061, and to the audio listener.
     */
    public void startMicError() {
        TEMonitor.perfLong(0, "te_record_audio_mic_start_ret", 1061L);
        // Notify when Mic has an error.
        notifyRecState(1061, 0, "start audio record error.");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.audioRecorderOpenFailed(1061, "start audio record error.");
        }
    }

    @Override
    public int startPlayTrack(int playType, int startPointMs, boolean isLoop) {
        // Returns 0 at once. The outcome of startPlayTrackInternal on the executor is not reported.
        executeSafeSubmit(() -> startPlayTrackInternal(playType, startPointMs, isLoop));
        return 0;
    }

    @Override
    public int startPrePlay(final VEPrePlayParams params) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Only while previewing: switches audio to the pre-play type and blocks BGM
                // changes until stopped.
                if (mCurRecordStatus != 2) {
                    VELogUtil.e("TECameraVideoRecorder", "startPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                checkChangeAudioRecord(getAudioType(true));
                mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), TECameraVideoRecorder.this);
                mCanSetBgm = false;
                mRecordPresenter.startPrePlay(params.isLoop, params.duration, false);
            }
        });
        return 0;
    }


    @Override
    public void startPreview(Surface surface) {
        VETraceUtils.beginSection("startPreview");
        // Synchronous mode; clearing the first-frame flag makes shotScreen wait for frames of this
        // preview.
        mRecordInAsyncMode = false;
        mHasFirstFrameCaptured = false;

        // The camera opens first, then the preview starts on this thread.
        openCamera();
        startRecordPreview(surface);
        VETraceUtils.endSection();
    }

    @Override
    public void startPreviewAsync(final Surface surface, final VEListener.VECallListener listener) {
        VETraceUtils.beginSection("startPreviewAsync");
        // Async mode; the preview start is queued, then the camera opens on the caller's thread.
        mRecordInAsyncMode = true;
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecordPreview(surface);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });

        openCamera();
        VETraceUtils.endSection();
    }

    /**
     * Starts a segment: checks state, moves to 3 or 4, sets up audio, quality, profile, watermark
     * and capture, starts the presenter's recording and resets the segment timer.
     */
    @Override
    public int startRecord(float speed) {
        synchronized (TECameraVideoRecorder.this) {
            setPerfTimingByKey("startRecordTiming1", System.currentTimeMillis());
            int ret;
            if (mVideoEncodeSettings == null) {
                return -108;
            }
            // From previewing it moves to 3; from ready, pure-audio karaoke or AUDIO mode moves to
            // 4; an active recording gives -115 and any other state -105.
            if (mCurRecordStatus != 2) {
                if ((mRecordingMode == VERecordMode.KARAOKE_PURE_AUDIO || mVERecordMode == VERecordMode.AUDIO) && mCurRecordStatus == 1) {
                    updateRecordStatus(4);
                } else {
                    VELogUtil.e("TECameraVideoRecorder", "nativeStartRecord called in a invalid state: " + mCurRecordStatus + "should be : 2");
                    if (mCurRecordStatus == 3 || mCurRecordStatus == 4) {
                        return -115;
                    }
                    return -105;
                }
            } else {
                updateRecordStatus(3);
            }

            VETraceUtils.beginSection("startRecord");
            if (mAttachAudioFromOther && mAudioLengthOpt) {
                VEAudioCaptureHolder.INSTANCE.startFeedPCM();
            }

            checkChangeAudioRecord(getAudioType(true));
            mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), this);
            mSpeed = speed;
            mRecordPresenter.setMusicTime(mTrimIn, mTotalRecordingTime);

            VEVideoEncodeSettings.ENCODE_BITRATE_MODE btrMode = mVideoEncodeSettings.getBitrateMode();
            if (btrMode == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
                int crf = mVideoEncodeSettings.getSwCRF();
                // CRF is at least 12, so 8 becomes 12; the other mode passes QP unchanged.
                crf = (crf >= 12) ? crf : 12;
                mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF.ordinal(), crf);
            } else {
                int qp = mVideoEncodeSettings.getSwQP();
                mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP.ordinal(), qp);
            }

            // bitrate in units of 4 Mi bps
            float bpsRatio = mVideoEncodeSettings.getBps() * 1.0f / 4194304.0f;

            // encoder profile: 2 for main, 8 for high, 1 otherwise
            int profile = mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN.ordinal() ?
                    2 :
                    mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH.ordinal() ?
                            8
                            : 1;


                // The watermark is reapplied on every start from the cached state.
                mRecordPresenter.enableWaterMark(mEnableWaterMark);
                if (mVEWatermarkParam != null) {
                    if (mVEWatermarkParam.waterMarkBitmap == null) {
                        mRecordPresenter.setWaterMark(mVEWatermarkParam.images, mVEWatermarkParam.width, mVEWatermarkParam.height,
                                mVEWatermarkParam.xOffset, mVEWatermarkParam.yOffset, mVEWatermarkParam.position.ordinal(), mVEWatermarkParam.interval, mVEWatermarkParam.rotation);
                    } else {
                        mRecordPresenter.setWaterMark(mVEWatermarkParam.waterMarkBitmap, mVEWatermarkParam.width, mVEWatermarkParam.height,
                                mVEWatermarkParam.xOffset, mVEWatermarkParam.yOffset, mVEWatermarkParam.position.ordinal(), mVEWatermarkParam.interval, mVEWatermarkParam.rotation);
                    }
                }

            setAudioRecordStateCallack(mVEAudioRecordStateCallback);
            // Local capture starts only when the presenter says recording uses mic audio, with the
            // cert from startAudioRecorder.
            if (isRefactorAudioCapture() && !mAttachAudioFromOther) {
                if (mRecordPresenter.checkIfUseRecordAudio()) {
                    initAudioCaptureIfNeed("startRecord");
                    VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture start: startRecord");
                    mVEAudioCapture.start(cachedPrivacyCert);
                }
            }

            mRecordPresenter.setVideoFrameRate(mVideoEncodeSettings.getFrameRate());
            mRecordPresenter.setVideoIFrameInterval(mVideoEncodeSettings.getIFrameInterval());

            // Software encoding is chosen when hardware encoding is unsupported.
            ret = mRecordPresenter.startRecord(speed, !mVideoEncodeSettings.isSupportHwEnc(), bpsRatio, 1, profile, false,
                    mVideoEncodeSettings.getDescription(), mVideoEncodeSettings.getComment());
            if (ret != 0)
                VELogUtil.e("TECameraVideoRecorder", "nativeStartRecord error: " + ret);

            TEMonitor.perfLong(0, "te_titan_engine", 0L);
            TEMonitor.perfLong(0, "te_record_start_record_ret", ret);

    
            int deviceType = TESystemUtils.getOutputAudioDeviceType();
            TEMonitor.perfLong(0, "te_record_audio_device", (long) deviceType);
            VELogUtil.i("TECameraVideoRecorder", "output audio device: " + deviceType);
            TEEditorInfo.addInfo("te_record_audio_device", (long) deviceType);
            synchronized (mLock) {
                // 0 starts the segment timer read by getSegmentFrameTime.
                mRecordingSegmentTime = 0;
            }
            VETraceUtils.endSection();

            setPerfTimingByKey("startRecordTiming4", System.currentTimeMillis());
            return ret;
        }
    }

    @Override
    public void startRecordAsync(final float speed, final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecord(speed);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    /**
     * @brief 开始渲染
     */
    @Override
    public int startRender() {
        return mRecordPresenter.startRender();
    }

    @Override
    public void startRenderAsync(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRender();

                LogUtils.logInfoWithPrefix(ret, "startRender ret=", "TECameraVideoRecorder");
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public void startShaderZoom(float zoomRatio) {
        mRecordPresenter.setScale(zoomRatio);
    }

    @Override
    public void startZoom(float zoomRatio) {
        if (mCameraCapture != null) {
            mCameraCapture.startZoom(zoomRatio);
        }
    }

    /**
     * Refactored path stops capture at once and clears the cert, except with external audio;
     * otherwise, on the executor, karaoke stops capture and any other mode stops the presenter's
     * recorder.
     */
    @Override
    public void stopAudioRecorder(Cert privacyCert) {
        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture stopAudioRecorder");
        if (mEnableRefactor) {
            if (mAttachAudioFromOther) {
                return;
            }
            VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture stop: stopAudioRecorder");
            mVEAudioCapture.stop(privacyCert);
            cachedPrivacyCert = null;
        } else {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    if (isKaraokeRecording()) {
                        VELogUtil.d("TECameraVideoRecorder", "mVEAudioCapture stop: stopAudioRecorder not refactor");
                        mVEAudioCapture.stop(privacyCert);
                        cachedPrivacyCert = null;
                        return;
                    }
                    mRecordPresenter.stopAudioRecorder();
                }
            });
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.stopPreview();
        } else {
            VELogUtil.w("TECameraVideoRecorder", "No Camera capture to stopCameraPreview");
        }
    }

    @Override
    public void stopMediaRecord(ICameraCapture cameraCapture) {

        if (cameraCapture.getCameraSettings().getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            changeRecorderState(1);
        } else {
            cameraCapture.changeRecorderState(1, mCameraKitStateCallback);
        }
    }

    @Override
    public int stopPrePlay(final VEListener.VECallListener listener, VEPrePlayStopParams paramsToStoppingPrePlay) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (mCurRecordStatus != 2) {
                    VELogUtil.e("TECameraVideoRecorder", "stopPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                // With the graph and a placeholder track, checkMockAudioTrack is called with
                // (true, false).
                if (mUseAudioGraph && mAudioGraphMockBgmTrackIndex != -1) {
                    checkMockAudioTrack(true, false);
                }

                // The listener receives the presenter's result; the method itself returns 0 at
                // once.
                int ret = mRecordPresenter.stopPrePlay();
                mCanSetBgm = true;
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });

        return 0;
    }


    @Override
    public void stopPreview() {
        // Closes the camera without a black frame, then stops the preview on this thread.
        closeCamera(false);
        stopRecordPreview();
    }


    /**
     * stop preview with async
     * return may be ahead of full frame
     *
     * @param isSynchronized passed on to closeCamera
     */
    @Override
    public void stopPreviewAsync(final VEListener.VECallListener listener, final boolean isSynchronized) {
        // Clears the custom background and closes the camera, then queues stopRecordPreview; with
        // blocking enabled it waits up to 2000 ms for rendering to leave the screen.
        VELogUtil.i("TECameraVideoRecorder", "stopPreviewAsync: listener" + listener);
        double startTime = System.currentTimeMillis();
        setCustomVideoBg(null, null, null);
        closeCamera(isSynchronized);

        final boolean isBlock = mVEPreviewSettings != null && mVEPreviewSettings.isBlockRenderExit();
        if (isBlock) {
            mConditionRenderExit.close();
        }
        final boolean stopPreviewOpt = mEnableStopPreviewAsyncOpt;
        LogUtils.logInfoFlag("stop preview async opt = ", "TECameraVideoRecorder", stopPreviewOpt);
        // Optimised stop: rendering goes off-screen now and info 1070 opens the condition; if the
        // switch fails it opens at once.
        if (stopPreviewOpt && isBlock) {
            if (mRecordPresenter.turnToOffScreenRender() != 0) {
                mConditionRenderExit.open();
            }
        }

        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                stopRecordPreview();
                if (listener != null) {
                    listener.onDone(0);
                }
                // Without the optimisation the condition opens after the stop finishes. In sync
                // mode the task has already run inline, so the block returns at once.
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

    /**
     * Ends a segment: stops recording (with a CPU boost if enabled), waits for audio, stores its
     * duration and speed, updates the total, returns to status 2 or 1, reports frame intervals,
     * and returns the segment's real length.
     */
    @Override
    public synchronized int stopRecord() {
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

        // Both flags start false, so 1021 needs both closes of this segment.
        isVideoRecordClosed = false;
        isAudioRecordClosed = false;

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
        // End frame time in microseconds to milliseconds: 3,000,000 becomes 3000; at speed 2 the
        // total grows by 1500 and 1500 is returned.
        long currentDuration = (long) (mRecordPresenter.getEndFrameTime() / 1e3f);
        mDurings.add(new TimeSpeedModel(currentDuration, mSpeed));

        synchronized (mLock) {
            mRecordingSegmentTime = -1;
            mTotalRecordingTime += 1f * currentDuration / mSpeed;
        }
        // Video recording returns to previewing, audio-only recording to ready.
        if (mCurRecordStatus == 3) {
            updateRecordStatus(2);
        } else {
            updateRecordStatus(1);
        }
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
        // Only when the view reports a real change, or once after preSurfaceCreated, is the
        // surface swapped on the executor.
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
        // After preSurfaceCreated the preview is already queued, so only the surface is stored.
        if (!mUsePreSurfaceCreated) {
            startPreviewAsync(surface, null);
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // Stopped before the flag is set, so onDestroy does not stop a second time.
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
        if (effectRequest == null) {
            return -100;
        }

        // Cached for reapply after native init; long ids use the V2 call.
        mCurEffectRequest = effectRequest;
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
        synchronized (mRestoreLock) {
            // The BGM is queued first; segments are replaced and the total recomputed under the
            // restore lock before the presenter restores that many segments.
            setRecordBGM(musicPath, cutIn, mTrimOut, mode);

            mDurings.clear();
            mDurings.addAll(models);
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
        // Forces async mode; the restore is queued before the BGM, so it runs first on the
        // executor.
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
        if (mFaceListeners != null) {
            mFaceListeners.clear();
        }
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
        // Shaking (34) and definition (33) params become bundles on the caller's thread and are
        // applied on the executor; other flags go straight to the presenter.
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
                // Turning the graph off stops the audio recorder; turning it on hands the
                // presenter the data interface's handle, or 0 without one. The placeholder track
                // then follows useGraph and useBgm.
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
        // Stored now; the presenter is updated on the executor.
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
        return changeSurface(mSurface);
    }

    /**
     * Same as the non-graph path of the public setRecordBGM, without graph handling or backup
     * values.
     */
    private int setRecordBGM(final String musicPath, final long trimIn, final long trimOut, final int bgmType, boolean lockMode) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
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
                    mRecordPresenter.setMusicPath(musicPath).setAudioLoop((mBgmType == 1))
                            .setMusicTime(mTrimIn, mTrimOut, mTotalRecordingTime);

                    checkChangeAudioRecord(getAudioType(false));
                    mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);
                }
            }
        });
        return 0;
    }
    /**
     * Face results skipped before setFocusWithFaceDetect() acts.
     */
    private static final int RESET_FACE_INFO_CALLBACK_AFTER_FRAMES = 3;

    /**
     * One-shot face focus with a new callback per call: skips 3 results, focuses on the first
     * face's centre or on the view centre, then removes itself.
     */
    @Override
    public void setFocusWithFaceDetect() {
        // An array so the anonymous callback can count it down.
        final int[] remainFrames = {RESET_FACE_INFO_CALLBACK_AFTER_FRAMES};
        VERecorder.VEFaceInfoCallback callback = new VERecorder.VEFaceInfoCallback() {
            @Override
            public void onResult(VEFaceAttributeInfo attributeInfo, VEFaceDetectInfo faceInfo) {
                if (remainFrames[0] != 0) {
                    //skip this callback
                    remainFrames[0]--;
                    return;
                }
                if (faceInfo != null && faceInfo.getInfo() != null) {
                    // has face
                    int centerX = faceInfo.getInfo()[0].getRect().centerX();
                    int centerY = faceInfo.getInfo()[0].getRect().centerY();

                    float width = (float) (1.0 * centerX / mRenderSize.height) * getRenderView()
                            .getWidth();
                    float height = (float) (1.0 * centerY / mRenderSize.width) * getRenderView()
                            .getHeight();

                    int displayWidth = mRenderView != null ? mRenderView.getWidth() : 0;
                    int displayHeight = mRenderView != null ? mRenderView.getHeight() : 0;
                    VEFocusSettings focusSettings =
                            new VEFocusSettings.Builder((int) width, (int) height, displayWidth,
                                    displayHeight, mContext.getResources().getDisplayMetrics().density)
                                    .build();
                    focusSettings.setFromUser(false);
                    setFocus(focusSettings);
                } else {
                    // no face
                    setFocus(getRenderView().getWidth() / 2.0f, getRenderView().getHeight() / 2.0f);
                }
                removeFaceInfoCallback(this);
            }
        };
        regFaceInfoCallback(callback);
    }

    @Override
    public int setFaceMakeUp(String path) {
        mCurMakeup.setResPath(path);
        mRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(path));
        return 0;
    }

    @Override
    public void setFocus(float x, float y) {
        // A missing view sends 0 x 0.
        int width = mRenderView != null ? mRenderView.getWidth() : 0;
        int height = mRenderView != null ? mRenderView.getHeight() : 0;
        setFocus(x, y, width, height);
    }

    @Override
    public void setFocus(VEFocusSettings focusSettings) {
        // Without a capture the request is logged and dropped.
        if (mCameraCapture != null) {
            mCameraCapture.focusAtPoint(focusSettings);
        } else {
            VELogUtil.w(TAG, "no Camera capture to setFocus");
        }
    }

    @Override
    public void changeCamera() {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera();
        } else {
            VELogUtil.w(TAG, "No Camera capture to changeCamera");
        }
    }

    @Override
    public int concat(String path1, String path2, int mode, String config,
                      String transDir) {
        return concat(path1, path2, mode, config, transDir, -1);
    }

    @Override
    public void stopAudioRecorder() {
        stopAudioRecorder(null);
    }

    @Override
    public void setCustomVideoBg(final String configPath, final String gifPath) {
        VELogUtil.i(TAG, "setCustomVideoBg, key = " + configPath + ", Gif path = " + gifPath);
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i(TAG, "setCustomVideoBg-gif: doing...");
                    // 3: recording
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setCustomVideoBg could not be executed in recording mode: " +
                                mCurRecordStatus);
                        return;
                    }
                    setRecordMode(TextUtils.isEmpty(gifPath) ? VERecordMode.DEFAULT : VERecordMode.CUSTOM_VIDEO_BG_GIF);
                    mRecordPresenter.setCustomVideoBg(configPath, gifPath);
                }
            }
        });
    }

    @Override
    public void enableAudioRecorder(boolean enable) {
        enableAudioRecorder(enable, null);
    }

    @Override
    public void renderFrame(String picPath) {
        // Decodes the file, renders it at its own size, and recycles both the decoded and the
        // rendered bitmap once the image is delivered.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap =
                BitmapFactory.decodeFile(picPath, options);
        final Bitmap copyBitmap = bitmap;
        ImageFrame frame = new ImageFrame(bitmap, 2);
        frame.setHeight(options.outHeight);
        frame.setWidth(options.outWidth);
        mRecordPresenter.renderPicture(frame, frame.getWidth(), frame.getHeight(), 0,
                new MediaRecordPresenter.OnPictureCallbackV2() {
                    @Override
                    public void onResult(int errorType, int errorCode) {
                    }

                    @Override
                    public void onImage(Bitmap bitmap) {
                        copyBitmap.recycle();
                        bitmap.recycle();
                    }
                });
    }

    @Override
    public int setFilterNew(String path, float intensity) {
        // Same path on both sides at position 1 with the caller's intensity; a null or empty path
        // becomes "".
        mCurFilter.setLeftResPath(path);
        mCurFilter.setRightResPath(path);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(false);
        mCurFilter.setPosition(1f);

        if (TextUtils.isEmpty(path)) {
            path = "";
        }

        mRecordPresenter.setFilterNew(path, intensity);
        return 0;
    }

    @Override
    public void renderFrame(VEFrame frame, int width, int height, final VERecorder.VEFrameRenderCallback callback) {
        // Converts the frame, renders it at the given size with rotation 0, and dumps the result
        // when debug dumping is on.
        ImageFrame imageFrame = TEFrameUtils.VEFrame2ImageFrame(frame);
        mRecordPresenter.renderPicture(imageFrame, width, height, 0, new MediaRecordPresenter.OnPictureCallbackV2() {
            @Override
            public void onImage(Bitmap bitmap) {
                condDumpBmp4Debug(bitmap, "TECam_renderFrame_0");

                if (callback != null) {
                    callback.onResult(bitmap);
                }
            }

            @Override
            public void onResult(int type, int state) {
                if (callback != null) {
                    callback.onState(state);
                }
            }
        });
    }

    @Override
    public void setFilter(String left, String right, float pos) {
        // Two-sided legacy filter that uses the filter's own intensity.
        mCurFilter.setLeftResPath(left);
        mCurFilter.setRightResPath(right);
        mCurFilter.setPosition(pos);
        mCurFilter.setUseFilterResIntensity(true);

        mRecordPresenter.setFilter(VETextUtils.emptyIfNull(left), VETextUtils.emptyIfNull(right), pos);
    }

    @Override
    public void startAudioRecorder() {
        startAudioRecorder(null);
    }

    @Override
    public void startCameraPreview() {
        if (mCameraCapture != null) {
            // Starts with the current pipeline list.
            mCameraCapture.start(mCapturePipelines);
        } else {
            VELogUtil.w(TAG, "No Camera capture to startCameraPreview");
        }
    }

    @Override
    public void startCameraPreview(ICameraPreview cameraCapture, boolean requestPreview) {
        startCameraPreview(cameraCapture);
    }

    /**
     * Takes a picture, renders it to a bitmap at the capture render size, fills the raw frame's
     * metadata, and reports pending, success or error; onShutter fires right after the request,
     * from the picture size.
     */
    @Override
    public void capture(final int rotation, final boolean needPreviewAfterCapture, final boolean preventRenderAfterRender, VERecorder.ILightSoftCallback lightSoftCallback, final VERecorder.IBitmapCaptureCallback callback) {
        if (mCameraCapture != null) {
            final long startCaptureTime = System.currentTimeMillis();
            mCameraCapture.takePicture(new TECameraSettings.PictureCallback() {
                @Override
                public void onPictureTaken(final TECameraFrame previewFrame, TECameraBase camera) {
                    if (previewFrame == null) {
                        if (callback != null) {
                            callback.onImageError(0, -1000);
                        }
                        if (needPreviewAfterCapture) {
                            mCameraCapture.startPreview();
                        }
                        return;
                    }


                    int previewWidth = previewFrame.getSize().width;
                    int previewHeight = previewFrame.getSize().height;
                    // Render size from the frame; height and width are swapped for the callback
                    // and the render.
                    VESize previewSize = calculateCaptureRenderSize(previewWidth, previewHeight);
                    if (callback != null) {
                        callback.onImageRenderPending(previewSize.height, previewSize.width);
                    }
                    final ImageFrame imageFrame = TEFrameUtils.TEImageFrame2ImageFrame(previewFrame);
                    //默认取预览设置，代理监听返回了帧时不做同步拍照
                    boolean needSyncCapture = mVEPreviewSettings.isSyncCapture();

                    ImageFrame proxyFrame = null;
                    // A proxy frame from mPictureTakenProxyListener replaces the camera frame and
                    // turns sync capture off.
                    if (mPictureTakenProxyListener != null) {
                        proxyFrame = mPictureTakenProxyListener.proxy(previewHeight, previewWidth);
                    }
                    if (proxyFrame != null) {
                        needSyncCapture = false;
                    }

                    final ImageFrame checkedProxyFrame = proxyFrame != null ? proxyFrame : imageFrame;

                    condDumpImg4Debug(previewFrame, "TECam_capture_1_ori");

                    final VEFrame finalRawFrame = TEFrameUtils.TEImageFrame2VEFrame(previewFrame);

                    LogUtils.logVeInfoValue(checkedProxyFrame.format, TAG,
                            new StringBuilder().append("start renderPicture to bitmap, getPixelFormat: ")
                                    .append(previewFrame.getPixelFormat()).append(", imageFrame: "));

                    mRecordPresenter.renderPictureToBitmap(
                        needSyncCapture,
                        checkedProxyFrame,
                        previewSize.height,
                        previewSize.width,
                        rotation,
                        new MediaRecordPresenter.OnPictureCallbackV2() {
                            boolean failed = false;
                            @Override
                            public void onImage(Bitmap bitmap) {
                                long now = System.currentTimeMillis();
                                if (callback != null) {
                                    if (bitmap == null) {
                                        callback.onImageError(1, -2000);
                                    } else {
                                        condDumpBmp4Debug(bitmap, "TECam_capture_1_final");
                                        callback.onImageRenderSuccess(bitmap, finalRawFrame);
                                    }
                                }
                                TEMonitor.perfLong(0, "te_record_hd_capture_time", now - startCaptureTime);
                            }

                            @Override
                            public void onResult(int errType, int errCode) {
                                // A negative code reports -2000 and restarts the preview;
                                // otherwise the prevent flag is set before a requested restart.
                                if (errCode < 0) {
                                    if (callback != null) {
                                        VELogUtil.e(TAG, "capture failed, state = " + errType + ", err code = " + errCode);
                                        callback.onImageError(errType, -2000);
                                    }
                                    failed = true;
                                    mCameraCapture.startPreview();
                                    return;
                                }
                                if (needPreviewAfterCapture) {
                                    mPreventTextureRender = preventRenderAfterRender;
                                    mCameraCapture.startPreview();
                                }
                            }
                        });

                    // The metadata gets the swapped render size after the render is queued;
                    // failures are only printed.
                    TECameraFrame.Metadata metadata = previewFrame.getMetadata();
                    if (metadata != null) {
                        metadata.width = previewSize.height;
                        metadata.height = previewSize.width;
                        try {
                            finalRawFrame.setMetaData(metadata.flatten());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onTakenFail(Exception e) {
                    if (callback != null) {
                        String msg = e.getMessage();
                        int code = -1000;
                        if (msg != null) {
                            String[] errorCodeArray = msg.split("errorCode=");
                            if (errorCodeArray != null) {
                                try {
                                    if (errorCodeArray.length > 0) {
                                        code = Integer.parseInt(errorCodeArray[errorCodeArray.length - 1]);
                                    }
                                } catch (NumberFormatException parse) {

                                }
                            }
                        }
                        callback.onImageError(0, code);
                    }

                    if (needPreviewAfterCapture) {
                        mCameraCapture.startPreview();
                    }
                }
            });

            // Shutter size comes from the picture size, with height and width swapped.
            final VESize pictureSize = mCameraCapture.getPictureSize();
            if (pictureSize != null) {
                VESize previewSize = calculateCaptureRenderSize(pictureSize.width, pictureSize.height);
                if (callback != null) {
                    callback.onShutter(previewSize.height, previewSize.width);
                }
            }

        } else {
            a_2.r("No Camera capture to capture");
        }
    }

    @Override
    public void stopPreviewAsync(VEListener.VECallListener callback) {
        stopPreviewAsync(callback, false);
    }

    /**
     * Creates and inits a camera capture from the settings, returning its error, then runs the
     * main init with ARCore support from the capture's probe.
     */
    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings VEVideoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, String mvPath, String presetAreas) {
        VECameraCapture cameraCapture = new VECameraCapture();
        cameraCapture.setCameraStateListener(mCameraStateListener);
        cameraCapture.setZoomListener(mCameraZoomListener);
        int ret = cameraCapture.init(mContext, cameraSettings);
        if (ret != 0) {
            VELogUtil.e(TAG, "VECameraCapture init failed");
            return ret;
        }
        mCameraSettings = cameraSettings;

        return init(cameraCapture, VEVideoEncodeSettings, audioEncodeSettings, previewSettings, mvPath, presetAreas,
                cameraCapture.isARCoreSupported(mContext, cameraSettings));
    }

    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings VEVideoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, String mvPath, String presetAreas) {
        // Preview settings are built from the camera's preview size.
        return init(cameraSettings, VEVideoEncodeSettings, audioEncodeSettings,
                new VEPreviewSettings.Builder().setRenderSize(cameraSettings.getPreviewSize()).build(), mvPath, presetAreas);
    }

    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings VEVideoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, String mvPath, String presetAreas, boolean enableArcore) {
        VECameraCapture cameraCapture = new VECameraCapture();
        cameraCapture.setCameraStateListener(mCameraStateListener);
        cameraCapture.setZoomListener(mCameraZoomListener);
        int ret = cameraCapture.init(mContext, cameraSettings);
        if (ret != 0) {
            VELogUtil.e(TAG, "VECameraCapture init failed");
            return ret;
        }
        mCameraSettings = cameraSettings;

        // ARCore is used only when both requested and supported.
        return init(cameraCapture, VEVideoEncodeSettings, audioEncodeSettings, previewSettings, mvPath, presetAreas,
                (enableArcore && cameraCapture.isARCoreSupported(mContext, cameraSettings)));
    }

    @Override
    public int shotScreen(String path, int width, int height,
                          boolean withSticker, boolean needOrientation,
                          Bitmap.CompressFormat format, VERecorder.IShotScreenCallback callback,
                          boolean uiInSameTextureView) {
        return shotScreen(path, width, height, withSticker,
                needOrientation, format, callback);
    }

    @Override
    public int shotScreen(String path, int width, int height,
                          boolean needPreviewAfterShotScreen, boolean withSticker,
                          Bitmap.CompressFormat format, final VERecorder.IShotScreenCallback callback) {
        // callback is called directly, so it must not be null.
        if (!mHasFirstFrameCaptured) {
            VELogUtil.w(TAG, "mHasFirstFrameCaptured is false");
            callback.onShotScreen(-100002);
            return -100002;
        }
        Common.IShotScreenCallback proxyCallback =
                new Common.IShotScreenCallback() {
                    @Override
                    public void onShotScreen(int errorCode) {
                        callback.onShotScreen(errorCode);
                    }
                };

        int[] size = {width, height};
        return mRecordPresenter.shotScreen(path, size,
                withSticker, format, proxyCallback, false);
    }

    @Override
    public int shotScreen(int width, int height, final boolean needPreviewAfterShotScreen, boolean withSticker,
                          final VERecorder.IBitmapShotScreenCallback callback) {
        final long startShotScreenTime = System.currentTimeMillis();
        MediaRecordPresenter.OnPictureCallback proxyCallback =
                new MediaRecordPresenter.OnPictureCallback() {

                    @Override
                    public void onResult(Bitmap bitmap, int errorCode) {
                        long now = System.currentTimeMillis();
                        TEMonitor.perfLong(0, "te_record_shot_screen_time", now - startShotScreenTime);
                        // The preview restarts on error or when asked.
                        if (errorCode != 0 || needPreviewAfterShotScreen) {
                            if (mCameraCapture != null) {
                                mCameraCapture.startPreview();
                            }
                        }

                        condDumpBmp4Debug(bitmap, "TECam_shotScreen_0");

                        if (callback != null) {
                            callback.onShotScreen(bitmap, errorCode);
                        }
                    }
                };
        return mRecordPresenter.shotScreen(new int[]{width, height},
                withSticker, proxyCallback, false);
    }

    @Override
    public int shotScreen(int width, int height,
                          boolean withSticker, VERecorder.IBitmapShotScreenCallback callback, boolean withOrigin,
                          VERecorder.IVEFrameShotScreenCallback veframeCallback,
                          boolean uiInSameTextureView) {
        // Without a capture nothing is shot and 0 is returned; the frame callback is built only
        // with sticker, origin and a callback.
        if (mCameraCapture != null) {
            final long startShotHDScreenTime = System.currentTimeMillis();
            final VERecorder.IBitmapShotScreenCallback copyCallback = callback;
            MediaRecordPresenter.OnPictureCallback hdCallback =
                    new MediaRecordPresenter.OnPictureCallback() {
                        @Override
                        public void onResult(Bitmap bitmap, int errorCode) {
                            long now = System.currentTimeMillis();
                            TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", now - startShotHDScreenTime);

                            condDumpBmp4Debug(bitmap, "TECam_shotScreen_1");

                            if (copyCallback != null) {
                                copyCallback.onShotScreen(bitmap, errorCode);
                            }
                        }

                    };
            final VERecorder.IVEFrameShotScreenCallback finalCallback = veframeCallback;
            MediaRecordPresenter.OnVEFrameCallback callback1 =
                    withSticker && withOrigin && veframeCallback != null
                            ? new MediaRecordPresenter.OnVEFrameCallback() {
                        @Override
                        public void onResult(int[] data, int w, int h, int errorCode) {
                            VEFrame frame = VEFrame.createIntArrayFrame(data, w, h, 0, 0L,
                                    VEFrame.ETEPixelFormat.TEPixFmt_ARGB8);
                            finalCallback.onShotScreen(frame, 0);
                        }
                    }
                            : null;
            return mRecordPresenter.shotHDScreen(mVEPreviewSettings.isSyncCapture(),
                    new int[]{width, height}, withSticker, hdCallback, withSticker && withOrigin,
                    callback1, uiInSameTextureView);
        } else {
            a_2.r("No Camera capture to capture");
        }
        return 0;
    }

    @Override
    public int shotScreen(int width, int height, boolean needOrientation, boolean needOrigin,
                          VERecorder.IVEFrameShotScreenCallback callback, boolean uiInSameTextureView) {
        return 0;
    }

    @Override
    public int stopRecord(boolean enableReport) {
        // The PCM callback stops before the segment ends.
        mRecordPresenter.stopPCMCallback(enableReport);
        return stopRecord();
    }

    @Override
    public int startRecord(String path1, String path2, float speed) {
        return startRecord(speed);
    }
}
