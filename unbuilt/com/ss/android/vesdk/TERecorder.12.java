package com.ss.android.vesdk;
import android.graphics.Bitmap;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.gesture.VEGesture;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.proxy.TEFuncProxy;
import com.ss.android.vesdk.proxy.TEVideoBGProxy;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.util.TEBundleFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener,
        VESurfaceCallback {

    private ICameraPreview mCameraPreview = null;
    protected VEPreviewSettings mVEPreviewSettings;

    /**
     * Set while a screenshot is in progress and cleared by its result callbacks.
     */
    private AtomicBoolean mIsDuringScreenshot = new AtomicBoolean(false);
    // 双帧截图时特效帧和原始帧是否已回调的标志位
    boolean mIsEffectCallback = false;
    boolean mIsOriginCallback = false;

    private TEFuncProxy mFuncProxy = null;

    private boolean mNeedDelay = false;

    private VEDisplaySettings mDisplaySettings;

    private boolean mNeedTwoFrame = false;

    private int mMirrorMode = VERecorder.VEMirrorMode.NO_MIRROR.ordinal();

    /**
     * Volatile because it is cleared when pre-play starts and may be read from another thread.
     */
    private volatile boolean mCanSetBgm = true;

    private Cert cachedPrivacyCert = null;

    protected TERecorderContext mRecorderContext;

    TERecorderInterface mRecorder;
    VEEffect mEffect;
    TECallbackClient mCallbackClient;

    @Override
    public int shotScreen(final int screenWidth, final int screenHeight,
                          boolean effect, final VERecorder.IBitmapShotScreenCallback screenCallback,
                          boolean needOriginFrame, final VERecorder.IVEFrameShotScreenCallback frameCallback, boolean isPrune) {
        // Only one screenshot may run at a time. An overlapping call fails at once with -1 through
        // screenCallback, so screenCallback must not be null here.
        if (mIsDuringScreenshot.get()) {
            VELogUtil.w("TERecorder", "Last screenshot not complete");
            screenCallback.onShotScreen(null, -1);
            return -1;
        }
        // Cleared only by the result callbacks. Any path that never reaches one leaves later shots
        // rejected.
        mIsDuringScreenshot.set(true);
        // 只有需要特效才有必要分别回调原始图和特效图
        final boolean needOriginPic = effect && needOriginFrame;
        final long shotHDScreenStartTime = System.currentTimeMillis();

        // 计算截图目标尺寸
        VESize screenSize = new VESize(screenWidth, screenHeight);
        // Only in binding-view mode with a positive render size is the target reshaped to that
        // size. A non-positive result keeps the requested size and logs an error.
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
        // The bitmap is sized to the final target. For example, 1080x1920 at ARGB_8888 (4 bytes
        // per pixel) is 8,294,400 bytes allocated before capture starts.
        if (isSyncCapture) {
            directBitmap = Bitmap.createBitmap(screenSize.width, screenSize.height, Bitmap.Config.ARGB_8888);
        }
        VEGetFrameSettings.VEMirrorMode modePic = VEGetFrameSettings.VEMirrorMode.NO_MIRROR;
        // mMirrorMode holds a VEMirrorMode ordinal. 0, 1 and 2 map here; any other value keeps
        // NO_MIRROR.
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
            // Shared by both onResult overloads, so a VEFrame result that arrives after an int[]
            // result is dropped and only one result is delivered.
            private final AtomicBoolean finished = new AtomicBoolean(false);

            @Override
            public void onResult(int[] data, int width, int height) {
                finished.set(true);
                TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);
                mIsDuringScreenshot.set(false);

                // In sync mode, a null pixel array with a positive size is a success: the
                // preallocated direct bitmap is delivered. In every other case a null array is a
                // failure and reports -1.
                if (!isSyncCapture || finalDirectBitmap == null || data != null || width <= 0 || height <= 0) {
                    if (data == null) {
                        screenCallback.onShotScreen(null, -1);
                        return;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                    screenCallback.onShotScreen(bitmap, 0);

                    if (needOriginPic) {
                        // In two-frame mode the origin frame comes from its own callback, so it is
                        // not emitted a second time here.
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
                // The in-progress flag is already cleared before this config check, so it is
                // released even when the VEFrame path is disabled.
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
        // Sync capture returns here, so the two-frame and render-picture paths below are skipped.
        // Two-frame mode uses normal capture; otherwise HD capture is used.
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
            // Reset for each shot. The in-progress flag is released only after both the origin and
            // the effect callback of this shot have arrived.
            mIsEffectCallback = false;
            mIsOriginCallback = false;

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
            // The listener must be registered before either request is issued. It routes each
            // native result by isEffect to the origin or effect handler.
            mCallbackClient.setGetFrameListener(getFrameCallback);
            // The frame without the effect is requested first. If that request fails, the
            // full-effect request is never issued and its error code is returned.
            int ret = _getPreviewFrame(effectSettings);
            if (ret != 0) {
                return ret;
            }
            // The second request applies the full effect. Its bitmap callback clears the
            // in-progress flag and delivers the effect bitmap.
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

        // Render-picture settings used by renderFrame below to apply the effect to an already
        // captured frame. This frame is not processed as a camera frame, and its result goes to
        // screenShotCallback.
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

        // Two-step capture. This first request grabs the frame with no effect and passes it out as
        // the origin frame when one is wanted. renderFrame then re-renders it with
        // getFrameSettings, whose screenShotCallback delivers the final bitmap. On the int[] path
        // the in-progress flag stays set until that second callback clears it.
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
                // On this path the flag is cleared at once, even when the frame is then
                // re-rendered.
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
        // A double click is sent as a DB_CLICK event of the TAP gesture type.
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
        VEGesture.EventType eventType1;
        // Only event types 0 to 3 are accepted. Any other value returns -100 without reaching the
        // effect.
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
        // gestureType is used as an index into the GestureType values, so it must be a valid
        // ordinal or the array access throws.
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
        // The cert is kept before audio is enabled and capture is started.
        cachedPrivacyCert = cert;
        enableAudio(true);
        startAudioCaptureIfNeed();
        // The Java context flag and the native recorder flag are set together so both sides agree.
        mRecorderContext.audioCapturingForSomeScenes = true;
        mRecorder.setBool("AudioCapturingForSomeScenes", true);
    }

    @Override
    public void startCameraPreview(ICameraPreview cameraPreview, boolean isGLReady) {
        LogUtils.logInfoBoolean("CAMERA_COST TERecorder startCameraPreview, isGLReady = ", "TERecorder", isGLReady);
        mCameraPreview = cameraPreview;
        // cameraPreview must not be null, since it is read at once.
        mRecorder.setMockCapture(mCameraPreview.isMockCapture());
        // Without GL ready the preview starts directly. Otherwise the start is posted to the
        // render thread as message 1051.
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
        // A track is started with fixed extra arguments 0, -1 and false.
        return mRecorder.setPlayTrackStatus(trackIndex, status, 0, -1, false);
    }

    @Override
    public int startPrePlay(VEPrePlayParams params) {
        // Only for a background-video proxy with the config on: the clip's duration is read from
        // the file and overwrites params.duration. A null result leaves the caller's duration
        // unchanged.
        if (mFuncProxy != null && mFuncProxy instanceof TEVideoBGProxy && LogUtils.getConfigValue("ve_enable_titan_video_decode_opt", false)) {
            int[] info = new int[12];
            Object result = TEVideoUtils.getVideoFileInfo(((TEVideoBGProxy) mFuncProxy).getVideoPath(), info);
            if (result != null) {
                params.duration = info[3];
            }
        }
        // Cleared before pre-play starts and never set back here, even if startPrePlay fails.
        mCanSetBgm = false;
        // The params, including any duration override above, are copied into a bundle before
        // pre-play is started.
        TEBundle bundle = TEBundleFactory.from(params);
        mRecorder.setBundle("PrePlayParams", bundle);
        return mRecorder.startPrePlay();
    }
}
