package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.utils.TEFrameUtils;
import com.ss.android.vesdk.utils.VETextUtils;
import pl.RecorderCallback;

import kotlin.ranges.a_2;

/**
 * Camera-backed recorder. Camera operations go to mCameraCapture and are only logged when it is
 * absent; rendering, effects and screenshots go through mRecordPresenter.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener, MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {
    private static final String TAG = "TECameraVideoRecorder";
    /**
     * Number of face-info callbacks skipped before focus is taken from a detected face.
     */
    private static final int RESET_FACE_INFO_CALLBACK_AFTER_FRAMES = 3;

    private ICameraCapture mCameraCapture;
    private MediaRecordPresenter mRecordPresenter;
    private boolean mPreventTextureRender;

    private VEPreviewSettings mVEPreviewSettings;

    /**
     * Gate for the file screenshot: it fails with -100002 until this is true.
     */
    boolean mHasFirstFrameCaptured = false;
    private ConcurrentList<TECapturePipeline> mCapturePipelines;

    private VESize mRenderSize;

    private int mCurRecordStatus;

    @Override
    public void setFocusWithFaceDetect() {
        // A one-element array lets the anonymous callback count down a captured local. It skips
        // three face callbacks, acts on the fourth, then unregisters itself, so focus is set once
        // per call.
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

                    // The face rectangle's x is scaled against mRenderSize.height and y against
                    // mRenderSize.width, so its axes are taken as swapped relative to mRenderSize.
                    // For example, centerX 360 with a render height of 720 on a 1080-wide view
                    // gives x 540.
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
                // Runs on both the face and no-face paths, so the callback never fires again after
                // the first handled result.
                removeFaceInfoCallback(this);
            }
        };
        regFaceInfoCallback(callback);
    }

    @Override
    public int setFaceMakeUp(String path) {
        // mCurMakeup keeps the path as given, while the presenter gets "" for null.
        mCurMakeup.setResPath(path);
        mRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(path));
        return 0;
    }

    @Override
    public void setFocus(float x, float y) {
        // Without a render view, the focus area is computed against a 0x0 display.
        int width = mRenderView != null ? mRenderView.getWidth() : 0;
        int height = mRenderView != null ? mRenderView.getHeight() : 0;
        setFocus(x, y, width, height);
    }

    @Override
    public void setFocus(VEFocusSettings focusSettings) {
        if (mCameraCapture != null) {
            // Without a capture, only a warning is logged; no error reaches the caller.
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
                // Runs on the executor, locked on the recorder, so it cannot interleave with other
                // work locked on this instance.
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i(TAG, "setCustomVideoBg-gif: doing...");
                    // 3: recording
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setCustomVideoBg could not be executed in recording mode: " +
                                mCurRecordStatus);
                        return;
                    }
                    // An empty or null gif path falls back to the default record mode.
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
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap =
                BitmapFactory.decodeFile(picPath, options);
        // A final copy so the callback can recycle the source bitmap once rendering is done.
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
                        // Both the decoded source and the rendered result are recycled, so the
                        // rendered bitmap is never handed out.
                        copyBitmap.recycle();
                        bitmap.recycle();
                    }
                });
    }

    @Override
    public int setFilterNew(String path, float intensity) {
        // The same path and intensity go to both sides with position 1, so the whole frame uses
        // this one filter. Resource intensity is turned off so the given intensity applies.
        mCurFilter.setLeftResPath(path);
        mCurFilter.setRightResPath(path);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(false);
        mCurFilter.setPosition(1f);

        // TextUtils.isEmpty also treats null as empty, so the presenter never receives null.
        // mCurFilter keeps the path as given.
        if (TextUtils.isEmpty(path)) {
            path = "";
        }

        mRecordPresenter.setFilterNew(path, intensity);
        return 0;
    }

    @Override
    public void renderFrame(VEFrame frame, int width, int height, final VERecorder.VEFrameRenderCallback callback) {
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
        mCurFilter.setLeftResPath(left);
        mCurFilter.setRightResPath(right);
        mCurFilter.setPosition(pos);
        // Unlike setFilterNew, the split filter uses the intensity stored in the resources.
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
            // The capture pipelines are handed over when the camera starts, so pipelines must be
            // set before this call.
            mCameraCapture.start(mCapturePipelines);
        } else {
            VELogUtil.w(TAG, "No Camera capture to startCameraPreview");
        }
    }

    @Override
    public void startCameraPreview(ICameraPreview cameraCapture, boolean requestPreview) {
        startCameraPreview(cameraCapture);
    }

    @Override
    public void capture(final int rotation, final boolean needPreviewAfterCapture, final boolean preventRenderAfterRender, VERecorder.ILightSoftCallback lightSoftCallback, final VERecorder.IBitmapCaptureCallback callback) {
        if (mCameraCapture != null) {
            final long startCaptureTime = System.currentTimeMillis();
            mCameraCapture.takePicture(new TECameraSettings.PictureCallback() {
                @Override
                public void onPictureTaken(final TECameraFrame previewFrame, TECameraBase camera) {
                    // A missing frame reports -1000 with error type 0, and the preview is
                    // restarted only if requested.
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
                    // The size is computed from width and height, but it is passed on as height
                    // then width. The pending callback, the render call and the metadata below all
                    // use this same swapped order.
                    VESize previewSize = calculateCaptureRenderSize(previewWidth, previewHeight);
                    if (callback != null) {
                        callback.onImageRenderPending(previewSize.height, previewSize.width);
                    }
                    final ImageFrame imageFrame = TEFrameUtils.TEImageFrame2ImageFrame(previewFrame);
                    //默认取预览设置，代理监听返回了帧时不做同步拍照
                    boolean needSyncCapture = mVEPreviewSettings.isSyncCapture();

                    ImageFrame proxyFrame = null;
                    if (mPictureTakenProxyListener != null) {
                        proxyFrame = mPictureTakenProxyListener.proxy(previewHeight, previewWidth);
                    }
                    if (proxyFrame != null) {
                        // A proxy frame disables sync capture even when the preview settings ask
                        // for it.
                        needSyncCapture = false;
                    }

                    // A proxy frame, when returned, replaces the camera frame as the render input.
                    final ImageFrame checkedProxyFrame = proxyFrame != null ? proxyFrame : imageFrame;

                    condDumpImg4Debug(previewFrame, "TECam_capture_1_ori");

                    // Built from the camera frame, not the proxy frame, so the success callback
                    // always receives the raw camera image.
                    final VEFrame finalRawFrame = TEFrameUtils.TEImageFrame2VEFrame(previewFrame);

                    LogUtils.logInfoAppend(checkedProxyFrame.format, TAG,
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
                                // Any negative code reports -2000 and restarts the preview, even
                                // when needPreviewAfterCapture is false.
                                if (errCode < 0) {
                                    if (callback != null) {
                                        VELogUtil.e(TAG, "capture failed, state = " + errType + ", err code = " + errCode);
                                        callback.onImageError(errType, -2000);
                                    }
                                    failed = true;
                                    mCameraCapture.startPreview();
                                    return;
                                }
                                // mPreventTextureRender is set before the preview restarts, so the
                                // first frames after restart already see it.
                                if (needPreviewAfterCapture) {
                                    mPreventTextureRender = preventRenderAfterRender;
                                    mCameraCapture.startPreview();
                                }
                            }
                        });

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
                            // Takes the text after the last "errorCode=". For example,
                            // "...errorCode=-5" gives -5. When the marker is missing or the tail
                            // is not an integer, the parse fails and -1000 is kept.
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

                    // Preview is restarted only on request here, unlike the render-error path
                    // above.
                    if (needPreviewAfterCapture) {
                        mCameraCapture.startPreview();
                    }
                }
            });

            // Read right after takePicture is issued, so onShutter can fire before onPictureTaken.
            // It uses the same height/width swap as the capture path.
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
        // Settings are stored only after the camera init succeeds. On failure the returned code is
        // the capture's own.
        mCameraSettings = cameraSettings;

        // This variant enables ARCore whenever the device supports it; the enableArcore variant
        // also requires the flag.
        return init(cameraCapture, VEVideoEncodeSettings, audioEncodeSettings, previewSettings, mvPath, presetAreas,
                cameraCapture.isARCoreSupported(mContext, cameraSettings));
    }

    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings VEVideoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, String mvPath, String presetAreas) {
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
        if (!mHasFirstFrameCaptured) {
            VELogUtil.w(TAG, "mHasFirstFrameCaptured is false");
            // The callback is invoked here with no null check, so callers must pass one. The same
            // code is also returned.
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
                        // Timing is recorded before the callback, so time spent in the callback is
                        // excluded.
                        TEMonitor.perfLong(0, "te_record_shot_screen_time", now - startShotScreenTime);
                        // Preview is restarted on any error, or on success when requested.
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
            // The origin-frame callback exists only when both sticker and origin are requested and
            // a receiver is given. Its frame is wrapped as ARGB8 and always reported with code 0.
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
            // Sync capture follows the preview settings here; no proxy override applies.
            return mRecordPresenter.shotHDScreen(mVEPreviewSettings.isSyncCapture(),
                    new int[]{width, height}, withSticker, hdCallback, withSticker && withOrigin,
                    callback1, uiInSameTextureView);
        } else {
            a_2.r("No Camera capture to capture");
        }
        // Returned both after the HD request path and when there is no camera capture.
        return 0;
    }

    @Override
    public int shotScreen(int width, int height, boolean needOrientation, boolean needOrigin,
                          VERecorder.IVEFrameShotScreenCallback callback, boolean uiInSameTextureView) {
        return 0;
    }

    @Override
    public int stopRecord(boolean enableReport) {
        // PCM callbacks are stopped before recording stops.
        mRecordPresenter.stopPCMCallback(enableReport);
        return stopRecord();
    }

    @Override
    public int startRecord(String path1, String path2, float speed) {
        return startRecord(speed);
    }
}
