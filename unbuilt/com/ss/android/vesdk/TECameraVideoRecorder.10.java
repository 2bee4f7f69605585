package com.ss.android.vesdk;

import android.graphics.Bitmap;
import playback.RecorderCallback;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.entities.VERecordScanSettings;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.listener.VEScanListener;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.utils.VETextUtils;
import java.util.Map;

public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, MediaRecordPresenter.OnPreviewDataCallbackListener, RecorderCallback {

    private MediaRecordPresenter mRecordPresenter;
    private int mCurRecordStatus;
    private long mTotalRecordingTime;
    private VESize mRenderSize;
    private boolean mUseMultiPreviewRadio;
    private VESize mPreviewSize;
    private ConcurrentList<TECapturePipeline> mCapturePipelines;
    private ICameraCapture mCameraCapture;
    boolean mHasFirstFrameCaptured;
    VEScanListener mScanListener;
    IByteBufferAllocator mBufferAllocator;
    private VEPreviewSettings mVEPreviewSettings;
    private volatile boolean mCanSetBgm;
    private String mBackupBgmPath;
    private long mBackupTrimIn;
    private long mBackupTrimOut;
    private int mBackupBgmType;
    private int mAudioGraphTrackIndex;
    private boolean mUseAudioGraph;
    private RecordInvoker.ScanCallback scanCallback;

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
                // The native type is mapped to VEPreviewRadio by ordinal, so the two orderings
                // must stay aligned.
                listener.onInfo(VEPreviewRadio.values()[type], value);
            }
        };
        mRecordPresenter.setPreviewRadioListener(onPreviewRadioListener);
    }

    @Override
    public void setPreviewRatio(int radioMode, float size, VESize frontCameraRenderSize, VESize backCameraRenderSize) {
        // Mode and the multi-ratio flag are recorded before any early return, so they are kept
        // even when mCameraSettings is null.
        mPreviewRadioMode = radioMode;
        mUseMultiPreviewRadio = true;

        // the render size is stored with width and height swapped
        if (backCameraRenderSize.isValid()) {
            // For example, a back camera size of 1080x1920 gives mRenderSize width 1920 and height
            // 1080. An invalid back size leaves mRenderSize unchanged.
            mRenderSize.width = backCameraRenderSize.height;
            mRenderSize.height = backCameraRenderSize.width;
        }


        if (mCameraSettings == null) {
            return;
        }
        // A size of zero or less leaves the capture side alone. It only switches the presenter's
        // mode and reapplies mVideoOutputSize when that size is valid.
        if (size <= 0) {
            mRecordPresenter.changePreviewRadioMode(radioMode);
            if (mVideoOutputSize.isValid()) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
            } else {
                VELogUtil.e("TECameraVideoRecorder", "mVideoOutputSize is not valid: " + mVideoOutputSize.toString());
            }
            return;
        }

        // Pipelines are dropped before the camera recomputes its preview size. mCameraCapture must
        // be a VECameraCapture here, or the cast throws ClassCastException.
        mCapturePipelines.clear();

        VESize previewSize = ((VECameraCapture) mCameraCapture).setPreviewRatio(size, frontCameraRenderSize);
        // A null result keeps the previous mPreviewSize.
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
        LogUtils.p("setReactionMaskImagePath ", "TECameraVideoRecorder", result);
        return result;
    }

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
                    // Also rejected whenever mCanSetBgm is false. The flag is volatile because it
                    // may be written on another thread than the one running this task.
                    if (!mCanSetBgm) {
                        VELogUtil.e("TECameraVideoRecorder", "setRecordBGM could not be executed, after startPrePlay");
                        return;
                    }
                    // The presenter branch below reads the inherited mBgmType, mTrimIn and
                    // mTrimOut instead of the arguments, so it depends on the state this call
                    // leaves behind.
                    TECameraVideoRecorder.super.setRecordBGM(musicPath, trimIn, trimOut, loopMode);
                    if (!mUseAudioGraph) {
                        mRecordPresenter.setMusicPath(musicPath)
                                .setAudioLoop(mBgmType == 1)
                                .setMusicTime(mTrimIn, mTrimOut, mTotalRecordingTime);
                        // The audio type is checked first and then applied. Both calls use
                        // getAudioType(false), so they see the same type.
                        checkChangeAudioRecord(getAudioType(false));
                        mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);
                    } else {
                        if (!musicPath.equals("")) {
                            // Only one track index is kept, with -1 meaning no track. The old
                            // track is removed before a new one is added so no track is left
                            // without an index.
                            if (mAudioGraphTrackIndex != -1) {
                                removeTrack(1, mAudioGraphTrackIndex);
                                mAudioGraphTrackIndex = -1;
                            }
                            // In the audio graph path the track always spans 0 to
                            // Integer.MAX_VALUE at speed 1.0. The trimIn and trimOut arguments are
                            // only stored in the backup fields below.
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

                    // These are reached only when neither guard returned, so they hold the last
                    // accepted request.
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
        // ScanStart is always sent, even with null settings. Width and height are sent only when a
        // scan size is present.
        if (scanSettings != null) {
            bundle.setBool("ScanAsync", scanSettings.isScanAsync());
            VESize scanSize = scanSettings.getScanSize();
            if (scanSize != null) {
                bundle.setInt("ScanWidth", scanSize.width);
                bundle.setInt("ScanHeight", scanSize.height);
            }
        }
        bundle.setBool("ScanStart", enable);
        // The bundle is handed off and recycled here, so it must not be used afterwards.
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
        // The local reshape state is updated before the presenter so later reads of mCurReShape
        // match what was sent. The presenter's result is ignored and 0 is always returned.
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
        // Path and intensities are both cached before the presenter receives them together.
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
        // The listener is stored in the base class even when no camera capture exists yet. It is
        // forwarded to the capture only when one is present.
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
        // The presenter is given the scanCallback field, not the listener. The listener and
        // allocator are only stored here.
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
        // The flag is kept locally as well as in the presenter because setPreviewRatio also sets
        // it.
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
                    // Like setRecordBGM, this is asynchronous, rejected while recording, and
                    // serialized on this instance.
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
        // A bgmPlayVolume of -1 or less leaves the music volume untouched. The system volume
        // enhancement is always applied.
        if (volumeParam.bgmPlayVolume > -1) {
            mRecordPresenter.setMusicVolume(volumeParam.bgmPlayVolume, volumeParam.trackIndex);
        }
        mRecordPresenter.enhanceSysVolume(volumeParam.enhanceSysPlayVolume);
    }

    @Override
    public void setWaterMark(VEWatermarkParam watermarkParam) {
        super.setWaterMark(watermarkParam);
        Bitmap bitmap = watermarkParam.waterMarkBitmap;
        // A bitmap overrides the image list. The position is sent as its enum ordinal.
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
     * Returns -100002, and also reports it to the screen callback, until a first frame has been
     * captured. Returns -100 with no callback when the target resolution is null. A bitmap
     * callback takes precedence over a file name. With neither set, nothing is captured and 0 is
     * returned.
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
                    // The time is measured from the shotScreen call to delivery of the result.
                    TEMonitor.perfLong(0, "te_record_shot_screen_time", System.currentTimeMillis() - shotScreenStartTime);
                    // Preview is restarted after any failure, and after success only when the
                    // settings ask for it.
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
                // The raw frame callback is wired only when both isNeedEffect and isNeedOriginPic
                // hold. Otherwise null is passed even though a frame callback is set.
                onVEFrameCallback = settings.isNeedEffect() && settings.isNeedOriginPic() ? new MediaRecordPresenter.OnVEFrameCallback() {
                    @Override
                    public void onResult(int[] buffer, int w, int h, int format) {
                        VELogUtil.d("TECameraVideoRecorder", "getBitmapCallback no effect");
                        VEFrame veFrame = VEFrame.createIntArrayFrame(buffer, w, h, 0, 0L, VEFrame.ETEPixelFormat.TEPixFmt_RGBA8);
                        settings.getFrameCallback().onShotScreen(veFrame, 0);
                    }
                } : null;
                boolean isNeedEffect = settings.isNeedEffect() && settings.isNeedOriginPic();
                // isNeedTwoFrame selects the plain shot. Otherwise the HD path is used, which also
                // takes the sync-capture flag and the upscale option.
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
            ret = 0;
        }
        return ret;
    }

    @Override
    public boolean shouldFrameRendered() {

        // False when no extended listener or no config is set.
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
                // Returns null to the native side when no callback was given. The method itself
                // always returns 0.
                if (onARTextBitmapCallback != null) {
                    BefTextLayoutResult befTextLayoutResult = onARTextBitmapCallback.onBefTextLayoutResult(s, befTextLayout);
                    return befTextLayoutResult;
                }
                return null;
            }
        });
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

}
