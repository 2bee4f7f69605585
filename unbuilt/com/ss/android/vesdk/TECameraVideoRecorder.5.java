package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.utils.TEFrameUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.ranges.a_2;
import pl.RecorderCallback;

/**
 * Camera-backed recorder that routes preview, capture and mode changes through the record
 * presenter and receives its frame, error and init callbacks.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener,
        RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener,
        MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {

    /**
     * Static, so one lock is shared by every instance; it guards reads of mRotation when recording
     * starts.
     */
    private static final Object mLock = new Object();
    /**
     * Segment durations, cleared together with mTotalRecordingTime whenever the mode or resource
     * manager changes.
     */
    final List<TimeSpeedModel> mDurings;
    private VESize mPreviewSize;
    private VEPreviewSettings mVEPreviewSettings;
    private int mRotation;
    private long mTotalRecordingTime;
    private int mCurRecordStatus;
    private String mRecordDirPath;
    private ICameraCapture mCameraCapture;

    private TEMediaRecorder mMediaRecorder;

    private boolean mPreventTextureRender;

    private MediaRecordPresenter mRecordPresenter;
    private VERecordMode mRecordingMode;
    private boolean mEnableRefactor;

    @Override
    public int appendComposerNodes(String[] nodes, int number) {
        return mRecordPresenter.appendComposerNodes(nodes, number);
    }

    @Override
    public int animateImagesToPreview(final List<String> images,
            final List<VEFrame> veFrames,
            final boolean isCircular) {
        // A null or empty image list fails with -100 before any frame is checked.
        if (images == null || images.isEmpty()) {
            return -100;
        }
        final String[] params = new String[images.size()];
        images.toArray(params);
        // A null frame list gives zero-length arrays, so the images go on with no buffers;
        // otherwise the buffers, widths and heights are parallel arrays indexed like the frames.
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
            // Any null or non-ByteBuffer frame fails the whole call with -100, and nothing is sent
            // to the presenter.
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
        mCameraCapture = cameraCapture;
        // The preview size is cached only at attach time; attaching null leaves the previous size
        // in place.
        if (mCameraCapture != null) {
            mPreviewSize = mCameraCapture.getPreviewSize();
        }
    }

    @Override
    public void capture(int w, int h, final int rotate, final boolean startAfterCatrue, final boolean preventTextureRender, VERecorder.ILightSoftCallback lightSoftCallback, VERecorder.IBitmapCaptureCallback callback) {
        if (mCameraCapture != null) {
            //capture picture
            Bundle bundle = new Bundle();
            // Defaults are written first so that if queryFeatures fills nothing in, facing reads
            // as 0 and the light-soft flag reads as false.
            bundle.putInt("facing", 0);
            bundle.putBoolean("support_light_soft", false);
            mCameraCapture.queryFeatures(bundle);

            final int facing = bundle.getInt("facing");
            // A front camera with light-soft support gets the torch for the shot; without support,
            // the caller's callback is asked to raise the light instead.
            if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
                switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH);
            } else if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && null != lightSoftCallback) {
                lightSoftCallback.increaseLight();
            }
            mCameraCapture.takePicture(w, h, new TECameraSettings.PictureCallback() {
                @Override
                public void onPictureTaken(final TECameraFrame cameraFrame, TECameraBase ttCamera) {
                    // Turns the torch back off on every path once the picture arrives, including
                    // the null-frame path below.
                    if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
                        switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                    }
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
                        // Set only on the failure path.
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
                            // The texture-render flag is applied only when preview restarts after
                            // a successful render.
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
                            // Takes the text after the last "errorCode=" marker: "open failed
                            // errorCode=-405" gives -405. Without the marker, or with trailing
                            // text after the number, parsing fails and -1000 is kept.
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

    @Override
    public void captureNightEnhance(final VECaptureRequest.NightEnhanceConfig config, final VERecorder.IBitmapCaptureCallback callback) {
        final BurstRequest request = new BurstRequest();
        request.burstType = config.burstType;
        request.aeExposureValues = config.aeExposureValues;
        request.imageWidth = config.sourceWidth;
        request.imageHeight = config.sourceHeight;
        request.frameInterval = config.frameInterval;
        request.canStopRepeating = config.canStopRepeating;

        // One frame is expected per exposure value; enhancement runs only when the arrived count
        // reaches this total.
        final int frameTotal = config.aeExposureValues.size();
        final long startTime = System.currentTimeMillis();

        mCameraCapture.captureBurst(new TECameraSettings.CaptureBufferFrameCallback() {
            private final byte[][] mInput = new byte[frameTotal][];
            private int mBufferArrivedCount = 0;
            @Override
            public void onBufferFrameArrived(int w, int h, int orientation, byte[] frameData) {
                // Frames are stored in arrival order, so mInput[0] is the first frame delivered.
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
                    // If enhancement returns null, the first unenhanced frame is rendered instead,
                    // so the caller still gets an image.
                    if (afterEnhance == null) {
                        afterEnhance = mInput[0];
                        VELogUtil.w("TECameraVideoRecorder", "captureNightEnhance failed, use first buffer");
                    }
                    VESize renderSize = calculateCaptureRenderSize(w, h);

                    if (null != callback) {
                        // NOTE: Reverse w and h
                        callback.onImageRenderPending(renderSize.height, renderSize.width);
                    }
                    ImageFrame imageFrame;
                    // directRender passes the NV21 bytes straight through; otherwise they are
                    // converted to JPEG first. Both keep the source width and height.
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
                // Each frame is dumped with its 1-based arrival index, e.g.
                // night_tmp_<start>_1.jpg. The enhanced result is dumped only after the last
                // frame, because afterEnhance stays null before that.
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
                    // An unsupported burst reports (0, -3000); any other error reports (1, -1001).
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
        // Compares against the swapped pair. An input of 1280x720 matches a stored width of 720
        // and height of 1280, and returns true without touching the camera.
        if (mPreviewSize.width == h && mPreviewSize.height == w) {
            VELogUtil.w("TECameraVideoRecorder", "change preview size...same size: " + previewSize);
            return true;
        }
        // The cached size is updated before the camera call, so it keeps the new value even if
        // that call fails.
        mPreviewSize.width = h;
        mPreviewSize.height = w;
        boolean r = false;
        int camState = mCameraCapture.getCameraState();
        boolean isCameraSwitchState = mCameraCapture.isCameraSwitchState();
        // state 3: previewing
        if (camState != 3 || isCameraSwitchState) {
            VELogUtil.e("TECameraVideoRecorder", "change preview failed, cameraState: " + camState + ", isCameraSwitchState: " + isCameraSwitchState);
            // When not previewing, or while switching, only the size setting is stored instead of
            // changing the live preview.
            r = mCameraCapture.setPreviewSize(previewSize);
        } else {
            r = mCameraCapture.changePreviewSize(previewSize);
        }
        VELogUtil.i("TECameraVideoRecorder", "change preview size: " + previewSize + ", result: " + r);
        return r;
    }

    @Override
    public void changeRecordMode(VERecordMode recordMode) {
        // Asking for the current mode does nothing.
        if (mVERecordMode == recordMode) {
            return;
        }
        boolean isKaraoke = (recordMode == VERecordMode.KARAOKE
                || recordMode == VERecordMode.KARAOKE_PURE_AUDIO);
        // Karaoke targets are rejected here, so kf and html5RemoteKaraoke are always false below,
        // and the next branch is reached only when leaving a karaoke mode.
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
            // The mode is set right away in this branch and in the AUDIO branch, but only inside
            // the queued task in the last branch.
            setRecordMode(recordMode);
            final VERecordMode dstMode = recordMode;
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    mRecordPresenter.setKaraoke(kf, html5RemoteKaraoke);
                    mRecordingMode = dstMode;
                    createAudioCaptureSettings(isKaraoke());
                    // Ends with the refactor flag alone, since kf is false here.
                    mRecordPresenter.setAudioRefactor(kf | mEnableRefactor);

                    mTotalRecordingTime = 0;
                    mDurings.clear();
                }
            });
        } else if (mVERecordMode == VERecordMode.AUDIO) { // 由语音切出去
            setRecordMode(recordMode);
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    mTotalRecordingTime = 0;
                    mDurings.clear();
                }
            });
        } else {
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
                                // Duet halves the output height, e.g. 720x1280 becomes 720x640.
                                oHeight /= 2;
                                mRecordPresenter.setAudioLoop(false);
                            } else if (mVERecordMode == VERecordMode.REACTION) {
                                mRecordPresenter.initReaction(
                                        VERuntime.getInstance().getContext(),
                                        mVEReactSettings.getReactVideoPath(),
                                        mVEReactSettings.getReactAudioPath());
                            } else {
                                // Non-duet, non-reaction modes load the background music; it loops
                                // only when mBgmType is 1.
                                mRecordPresenter.setMusicPath(mBgmPath)
                                        .setAudioLoop(mBgmType == 1)
                                        .setMusicTime(mTrimIn, mTrimOut, 0);
                            }
                            // Applied after the mode-specific setup so that the duet height
                            // halving is included.
                            mRecordPresenter.changeOutputVideoSize(oWidth, oHeight);

                            // The audio recorder is switched before the presenter is told the new
                            // mode ordinal.
                            checkChangeAudioRecord(getAudioType(false));
                            mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);

                            mRecordPresenter.changeRecordMode(mVERecordMode.ordinal());

                        }
                    });

                }
            });
        }
    }

    @Override
    public int changeResManager(VERecorderResManager resManager) {
        // Allowed only in status 0 or 1; any other status returns -105 without changing anything.
        if (mCurRecordStatus != 0 && mCurRecordStatus != 1) {
            VELogUtil.e("TECameraVideoRecorder", "Invoking the wrong timing!");
            return -105;
        }
        super.changeResManager(resManager);

        mDurings.clear();
        mTotalRecordingTime = 0;
        // A separator is appended so segment file names can be added directly to this path.
        mRecordDirPath = resManager.getSegmentDirPath() + File.separator;
        // In status 1 an internal recorder already exists, so it is rebuilt to pick up the new
        // resources; a failed rebuild returns -108 after the durations and path have already been
        // reset.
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

    @Override
    public void changeRecorderState(final int state) {
        switch (state) {
            case 0:
                // Rotation is copied under the lock, so recording starts with one consistent
                // value.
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
            // Unknown states are ignored.
            default:
                break;
        }
    }

}
