package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TECameraFrameSetting;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEColorFilterParam;
import com.ss.android.vesdk.render.VESurfaceCallback;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TERecorder extends TERecorderBase
        implements TECamera.OnCameraInfoListener, VESurfaceCallback {

    TERecorderInterface mRecorder;

    private VEDisplaySettings mDisplaySettings;
    private TECameraFrameSetting mFrameSetting;

    protected VEPreviewSettings mVEPreviewSettings;
    protected int mCamTrack = 0;

    /**
     * Maps an effect type to the parameter object last sent and its track index. Reusing the
     * stored object lets later calls update that track in place instead of adding another one.
     */
    protected Map<Integer, Pair<VEBaseFilterParam, Integer>> mFilterMap = new HashMap<>();
    VEEffect mEffect;

    private String mPathOfTexture;
    private boolean mNeedDelay = false;
    private boolean mGetFrameWithTexture = false;
    private boolean mNeedTwoFrame = false;
    private boolean mShotScreenOpt = false;
    private int mMirrorMode = VERecorder.VEMirrorMode.NO_MIRROR.ordinal();
    /**
     * Set just before a frame request goes out and cleared by whichever result callback fires.
     * While it is set, every shotScreen overload refuses a new request: the callback gets a
     * failure and the method returns -1. The check and the set are two separate steps.
     */
    private AtomicBoolean mIsDuringScreenshot = new AtomicBoolean(false);
    private boolean mStopRecordWhenStopPreviewing = false;
    VEListener.VECallListener mStopRecordCallback;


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
        // Key 7 is shared with setFilterNew. Whichever call runs first adds the track, and later
        // calls of either method update that same parameter object. Fields not assigned here, such
        // as intensity and useFilterV3, keep whatever was stored last.
        int EFFECT_TYPE_FILTER = 7;
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(EFFECT_TYPE_FILTER);
        VEColorFilterParam resParam = pair != null ? (VEColorFilterParam) pair.first
                : new VEColorFilterParam();
        // -1 means no track has been added yet. addTrackFilter's result is stored unchanged, so a
        // negative index makes the next call add a track again.
        int trackIndex = pair != null ? ((Number) pair.second).intValue() : -1;
        // A null left path becomes an empty string. The right path is passed on exactly as given,
        // even if null.
        resParam.leftFilterPath = leftFilterPath == null ? "" : leftFilterPath;
        resParam.rightFilterPath = rightFilterPath;
        resParam.position = rightFilterPosition;
        if (trackIndex >= 0) {
            mEffect.updateTrackFilterParam(trackIndex, resParam);
        } else {
            trackIndex = mEffect.addTrackFilter(0, mCamTrack, resParam, -1, -1);
            pair = new Pair<VEBaseFilterParam, Integer>(resParam, trackIndex);
        }
        // Stored again on both paths. On update it is the same pair, whose parameter object was
        // changed in place.
        mFilterMap.put(EFFECT_TYPE_FILTER, pair);
    }

    @Override
    public int setFaceMakeUp(String path) {
        // -1 is passed for both float arguments.
        return setFaceMakeUp(path, -1f, -1f);
    }

    @Override
    public int setFilterNew(String path, float filterIntensity) {
        int EFFECT_TYPE_FILTER = 7;
        Pair<VEBaseFilterParam, Integer> pair = mFilterMap.get(EFFECT_TYPE_FILTER);
        VEColorFilterParam filterParam = pair != null ? (VEColorFilterParam) pair.first
                : new VEColorFilterParam();
        int trackIndex = pair != null ? ((Number) pair.second).intValue() : -1;
        // Clears the split filter: empty right path, position 0 and right intensity 0, so only the
        // left filter applies.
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
        // Always returns 0, whether the track was added or updated.
        return 0;
    }

    @Override
    public int stopRecord(boolean cacheRecordedVideo) {
        return 0;
    }

    @Override
    public int stopRecord(VEListener.VECallListener listener)
    {
        // Stored before stopRecord() runs, so it is already in place during that call.
        mStopRecordCallback = listener;
        int result = stopRecord();
        // The listener is told at once only when stopRecord returns nonzero and
        // mStopRecordWhenStopPreviewing is false. A zero result does not reach it here.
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
        // -1 is passed as the extra final argument.
        return concat(toConcatFile, audioFile, startTimeMs, outputFilePath, harmonyRawFile, -1);
    }

    @Override
    public int startRecord(String workSpace, float startTime) {
        // A null or empty path returns -100 and nothing is started.
        if (TextUtils.isEmpty(workSpace)) {
            VELogUtil.w("TERecorder", "Mp4 file path is null or empty.");
            return -100;
        } else {
            String filePathWithoutExtension = VEFileUtils.getFilePathWithoutExtension(workSpace);
            // Passes a .mp4 path, an empty audio name and true. The three-argument overload passes
            // false instead.
            return startRecord(filePathWithoutExtension + ".mp4", "", startTime, true);
        }
    }

    @Override
    public int startRecord(String workSpace, String audioFileName, float startTime) {
        return startRecord(workSpace, audioFileName, startTime, false);
    }

    @Override
    public int startRecord(float startTime) {
        // Both the workspace and the audio name are passed on empty.
        return startRecord("", "", startTime);
    }

    @Override
    public int init(VECameraSettings vCameraSettings,
                    VEVideoEncodeSettings vVideoEncodeSettings,
                    VEAudioEncodeSettings vAudioEncodeSettings,
                    VEPreviewSettings vPreviewSettings,
                    String predefineVertex, String predefineFrag) {
        // Camera capture must initialize first. A nonzero code is logged and returned, and
        // recorder init is skipped.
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
        // This overload always throws.
        throw new UnsupportedOperationException("Not supported yet in TERecorder");
    }

    @Override
    public void renderFrame(Bitmap bitmap, int width, int height, boolean need_release,
                            VERecorder.VEFrameRenderCallback renderCallBack) {
        // The frame supplies the width, height and rotation for the frame setting. width and
        // height only set the target resolution.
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
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decode fills options.outWidth and outHeight, so the render target matches the
        // image's own size. A failed decode logs and returns without rendering.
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
        // A busy recorder answers with a null bitmap and -1.
        if (mIsDuringScreenshot.get()) {
            VELogUtil.w("TERecorder", "Last screenshot not complete");
            callback.onShotScreen(null, -1);
            return -1;
        }

        // The opt path is used when sync capture is on or the config key is nonzero. It
        // preallocates an ARGB_8888 bitmap at the requested size for native to fill.
        boolean isEnableShotScreenOpt = mVEPreviewSettings.isSyncCapture() || (VEConfigCenter
                .getInstance().getValue("ve_titan_shot_screen_opt", 0) != 0);
        Bitmap directBitmap = isEnableShotScreenOpt ? Bitmap
                .createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888) : null;
        final VEGetFrameSettings getFrameSettings = new VEGetFrameSettings.Builder().build();
        // Copied into a final local so the anonymous callback can read it.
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
                // With a direct bitmap, native reports success as null argb plus a positive size.
                // In that case the preallocated bitmap is handed over as is.
                if (isSyncCapture && getFrameSettings.getDirectBitmap() != null
                        && argb == null && width > 0 && height > 0) {
                    callback.onShotScreen(getFrameSettings.getDirectBitmap(), 0x0);
                    return;
                }
                // Without a direct bitmap, null argb is a failure. Otherwise the array is wrapped
                // in a new width x height bitmap.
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

                    // Status is -1 when the texture is null or toBitmap threw, otherwise 0.
                    callback.onShotScreen(resultBitmap, resultBitmap == null ? -1 : 0);
                    return;
                }

            }
        };

        // mMirrorMode 1 maps to X_MIRROR and 2 to Y_MIRROR. Every other value, including the
        // initial NO_MIRROR ordinal, means no mirroring.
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
        if (mIsDuringScreenshot.get()) {
            VELogUtil.w("TERecorder", "Last screenshot not complete");
            callback.onShotScreen(-1);
            return -1;
        }

        // Here the flag is set before the direct bitmap is allocated.
        mIsDuringScreenshot.set(true);

        // A direct bitmap is allocated only when mShotScreenOpt is set.
        Bitmap directBitmap = mShotScreenOpt?
                Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888) : null;
        final VEGetFrameSettings getFrameSettings = new VEGetFrameSettings.Builder().build();
        VEGetFrameSettings.IGetFrameCallback frameCallback = new VEGetFrameSettings.IGetFrameCallback() {
            private final AtomicBoolean callbackDone = new AtomicBoolean(false);

            @Override
            public void onResult(int[] argb, int width, int height) {
                callbackDone.set(true);
                mIsDuringScreenshot.set(false);
                // In opt mode the shot fails without a live direct bitmap and a positive size.
                // Otherwise it fails only when there is neither argb data nor a direct bitmap.
                if (mShotScreenOpt) {
                    if (getFrameSettings.getDirectBitmap() == null
                            || width <=0 || height <=0 || getFrameSettings.getDirectBitmap().isRecycled()) {
                        callback.onShotScreen(-1);
                        return;
                    }
                } else if(argb == null && getFrameSettings.getDirectBitmap() == null) {
                    callback.onShotScreen(-1);
                    return;
                }

                Bitmap bitmap = getFrameSettings.getDirectBitmap() != null?
                        getFrameSettings.getDirectBitmap() :
                        Bitmap.createBitmap(argb, width, height,
                                Bitmap.Config.ARGB_8888);
                // A ".rgba" name gets raw pixel bytes with no header. For example, 720x1280
                // ARGB_8888 gives 720*1280*4 = 3,686,400 bytes. Any other name is encoded by
                // ImageUtils in the given format.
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
                    }
                } else {
                    ImageUtils.saveBitmapWithPath(bitmap, filePathName, format);
                }
                // The bitmap is recycled after saving, and so is the direct bitmap, so the caller
                // gets only a status code and never the pixels.
                bitmap.recycle();
                callback.onShotScreen(0x0);

            }

            @Override
            public void onResult(VEFrame texture, int textureFormat) {
                mIsDuringScreenshot.set(false);
                if (VEConfigCenter.getInstance()
                        .getValue("ve_enable_rec_pixel_copy_strategy", 0x0) == 0)
                    return;

                if (!callbackDone.get()) {
                    callbackDone.set(true);

                    if (mShotScreenOpt) {
                        if (getFrameSettings.getDirectBitmap() == null
                                || imgWidth <=0 || imgHeight <=0 || getFrameSettings.getDirectBitmap().isRecycled()) {
                            callback.onShotScreen(-1);
                            return;
                        }
                    } else if(texture == null && getFrameSettings.getDirectBitmap() == null) {
                        callback.onShotScreen(-1);
                        return;
                    }

                    // If the direct bitmap was already recycled, this falls back to converting the
                    // texture.
                    Bitmap bitmap = getFrameSettings.getDirectBitmap() != null?
                            (getFrameSettings.getDirectBitmap().isRecycled()?
                                    texture.toBitmap() : getFrameSettings.getDirectBitmap()) :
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
        // This overload rejects mNeedTwoFrame and a request with both drawEffect and drawFilter
        // set. Sync capture is only logged, not rejected.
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
        // In binding-view mode the requested size is reshaped toward the display render size. It
        // falls back to the requested size when the display size or the result is not positive.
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

        // Only the texture path is expected here. The argb path clears the busy flag and reports
        // failure.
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
        // A texture result needs mGetFrameWithTexture and a non-empty path. Otherwise the stored
        // path is reset to empty, so RGBA_ARRAY requests carry an empty path.
        if (mGetFrameWithTexture && !mPathOfTexture.isEmpty()) {
            veResultType = VEGetFrameSettings.VEResultType.TEXTURE;
        } else {
            mPathOfTexture = "";
        }

        // Unlike the other overloads, this one always draws to screen, uses no direct bitmap and
        // skips camera-frame processing. drawFilter is used only in the check above.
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
}
