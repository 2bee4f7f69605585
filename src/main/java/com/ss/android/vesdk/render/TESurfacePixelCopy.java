/*
 * Grabs a preview frame with Android PixelCopy and hands the bitmap to the callbacks in the
 * get-frame settings. The copy comes either from the effect surface or from a Surface built around
 * the camera's first capture pipeline SurfaceTexture. make checks the config strategy, API level,
 * inputs and pipeline, derives the origin rect from the texture's transform matrix, and marks the
 * copier Rotation_90 when that rect keeps the pipeline size. isSupport screens settings
 * separately. getPreviewFrame refuses rotated copiers; otherwise _getPreviewFrame picks the
 * surface (NO_EFFECT means origin), crops the rect to the target aspect, gets a bitmap and
 * requests an asynchronous copy whose listener reports through retCallback, the settings callbacks
 * and VEGetFrameCallback. The origin Surface is released once a copy path is done with it.
 */
package com.ss.android.vesdk.render;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.Surface;

import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.ConcurrentList;
import com.ss.android.vesdk.VEConfigCenter;
import com.ss.android.vesdk.VEGetFrameSettings;
import com.ss.android.vesdk.VELogUtil;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.constants.VERotation;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.listener.VEGetFrameCallback;
import com.ss.android.vesdk.listener.VERetCallback;

public class TESurfacePixelCopy {
    private static final String TAG = "TESurfacePixelCopy";

    /**
     * Enable TEGetFrame PixelCopy strategy.
     * 0: disable(default)
     * 1: enable in result type is BITMAP
     * 2: enable in result type is BITMAP and effect type is no effect
     */
    private static final int STRATEGY = VEConfigCenter.getInstance().getValue("ve_enable_rec_pixel_copy_strategy", 0);

    /**
     * Rotation_90 is set by make, and the effect path resets it to Rotation_0; it decides the
     * bitmap's width/height swap and the rotation given to VEFrame.
     */
    protected VERotation resultBmpRotation = VERotation.Rotation_0;

    /**
     * The two surfaces a copy can read from, each with the region to copy; _fitTargetSize crops
     * these Rect objects in place on every request.
     */
    private final Surface effectSurface;
    private final Rect effectRect;
    private final Surface originSurface;
    private final Rect originRect;

    public TESurfacePixelCopy(Surface effectSurface, Rect effectRect,
                              Surface originSurface, Rect originRect) {
        this.effectSurface = effectSurface;
        this.effectRect = effectRect;
        this.originSurface = originSurface;
        this.originRect = originRect;
    }

    /**
     * Reuses the settings' direct bitmap only when it is non-null, not recycled and exactly the
     * needed size; otherwise it allocates a new ARGB_8888 bitmap of that size.
     */
    private Bitmap _createBitmap(VEGetFrameSettings settings) {
        boolean isGetOriginal = settings.getEffectType() == VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT;
        int width = settings.getTargetResolution().width;
        int height = settings.getTargetResolution().height;
        // For an original frame with a 90 or 270 rotation, the bitmap size is the target
        // resolution with width and height swapped.
        if (isGetOriginal && _hasRotation()) {
            width = settings.getTargetResolution().height;
            height = settings.getTargetResolution().width;
        }
        if (settings.getDirectBitmap() != null && !settings.getDirectBitmap().isRecycled()
                && settings.getDirectBitmap().getWidth() == width
                && settings.getDirectBitmap().getHeight() == height) {
            return settings.getDirectBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new VEGetFrameSettings.Builder(settings).setDirectBitmap(bitmap).build();
            return bitmap;
        }
    }

    /**
     * Center-crops srcRect in place to the target aspect ratio and returns the same object.
     * Example: source 1080x1920 (ratio 0.5625) with target 720x720 (ratio 1.0) takes the else
     * branch, so height = 1080, offset = (1920 - 1080) / 2 = 420, and the rect becomes top 420 to
     * bottom 1500.
     */
    private Rect _fitTargetSize(VEGetFrameSettings settings, Rect srcRect) {
        float srcRatio = srcRect.width() * 1f / srcRect.height();
        float targetRatio = settings.getTargetResolution().width * 1f / settings.getTargetResolution().height;

        // A source wider than the target keeps its full height and trims equal amounts from left
        // and right; otherwise it keeps its full width and trims top and bottom.
        if (srcRatio > targetRatio) {
            int width = (int) (srcRect.height() * targetRatio);
            int widthOffset = (srcRect.width() - width) / 2;
            srcRect.left += widthOffset;
            srcRect.right = srcRect.left + width;
        } else {
            int height = (int) (srcRect.width() / targetRatio);
            int heightOffset = (srcRect.height() - height) / 2;
            srcRect.top += heightOffset;
            srcRect.bottom = srcRect.top + height;
        }

        return srcRect;
    }

    /**
     * Returns 0 once the copy request is accepted and -1 when it is skipped or throws; the frame
     * itself arrives later through the listener.
     */
    private int _getPreviewFrame(VEGetFrameSettings finalSettings,
                                 VEGetFrameCallback callback,
                                 VERetCallback retCallback,
                                 Handler callbackHandler) {
        VELogUtil.i(TAG, "Get preview frame by pixel copy start. " + finalSettings.getTargetResolution().width + "x" +
                finalSettings.getTargetResolution().height + ", " + resultBmpRotation);
        boolean isGetOriginal = finalSettings.getEffectType() == VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT;
        Surface surface;
        Rect rect;
        final String fileName = finalSettings.getFileName();

        // NO_EFFECT reads the raw camera image through the origin Surface; every other effect type
        // reads the rendered effect surface.
        if (isGetOriginal) {
            surface = originSurface;
            rect = _fitTargetSize(finalSettings, originRect);
            VELogUtil.d(TAG, originSurface + " -> " + rect);

            if (surface == null) {
                VELogUtil.w(TAG, "Skip original pixel copy. Cause by surface is null.");
                return -1;
            }
        } else {
            // The effect surface is always treated as unrotated. The Surface that make put over the
            // camera texture is not used, so it is released now.
            resultBmpRotation = VERotation.Rotation_0;
            if (originSurface != null) {
                originSurface.release();
            }
            surface = effectSurface;
            rect = _fitTargetSize(finalSettings, effectRect);
            VELogUtil.d(TAG, effectRect + " -> " + rect);
        }

        if (rect == null || surface == null) {
            VELogUtil.w(TAG, "Skip pixel copy. Cause by surface/rect is null.");
            return -1;
        }

        // One bitmap is both the copy target and the result passed to every callback.
        final Bitmap bitmap = _createBitmap(finalSettings);

        PixelCopy.OnPixelCopyFinishedListener pixelCopyFinishedListener = new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
                VELogUtil.i(TAG, "Get preview frame by pixel copy finish. ret=" + copyResult + ", isGetOriginal=" + isGetOriginal);
                long startTime = System.currentTimeMillis();
                // retCallback always hears first, with 0 for PixelCopy.SUCCESS and -1 for any
                // other result.
                retCallback.onDone(copyResult == PixelCopy.SUCCESS ? 0 : -1);

                VEGetFrameSettings.IGetBitmapFrameCallback getBitmapFrameCallback = finalSettings.getGetBitmapFrameCallback();
                VEGetFrameSettings.IGetFrameCallback getFrameCallback = finalSettings.getGetFrameCallback();
                // The bitmap callback takes precedence, so the frame callback runs only when no
                // bitmap callback is set; a failed copy gives null with size 0x0 or a -1 code.
                if (getBitmapFrameCallback != null) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        getBitmapFrameCallback.onResult(bitmap, bitmap.getWidth(), bitmap.getHeight());
                    } else {
                        getBitmapFrameCallback.onResult(null, 0, 0);
                    }
                } else if (getFrameCallback != null) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        // Maps Rotation_90 to 90 and Rotation_270 to 270, and anything else to 0.
                        int ro = 0;
                        if (resultBmpRotation == VERotation.Rotation_90) {
                            ro = 90;
                        } else if (resultBmpRotation == VERotation.Rotation_270) {
                            ro = 270;
                        }
                        VEFrame frame = VEFrame.createBitmapFrame(bitmap, ro, 0);
                        int ret = frame != null ? 0 : -1;
                        getFrameCallback.onResult(frame, ret);
                    } else {
                        getFrameCallback.onResult(null, -1);
                    }
                }

                // Independent of the settings callbacks; on success the bitmap is first saved as
                // JPEG when a file name is set, then wrapped as a byte-buffer frame.
                if (callback != null) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        if (!TextUtils.isEmpty(fileName)) {
                            VELogUtil.i(TAG, "saveBitmapWithPath file=" + fileName);
                            ImageUtils.saveBitmapWithPath(bitmap, fileName, Bitmap.CompressFormat.JPEG);
                        }
                        VEFrame frame = VEFrame.createByteBufferFrame(bitmap, 0);
                        callback.onGetFrame(frame, 0);
                    } else {
                        callback.onGetFrame(null, -1);
                    }
                }
                // The origin Surface is released only after all callbacks have used the copy.
                if (isGetOriginal) {
                    surface.release();
                }

                VELogUtil.i("VESDKCOST", "TESurfacePixelCopy callback cost " + (System.currentTimeMillis() - startTime));
            }
        };

        try {
            // The listener runs on callbackHandler's thread; if request throws, no callback runs,
            // and the origin Surface is released here instead.
            PixelCopy.request(surface, rect, bitmap, pixelCopyFinishedListener, callbackHandler);
        } catch (Exception e) {
            VELogUtil.i(TAG, "Get preview frame fail. Cause by: " + e.toString());
            if (isGetOriginal) {
                surface.release();
            }
            return -1;
        }

        VELogUtil.i(TAG, "Get preview frame by pixel copy end.");
        return 0;
    }

    private boolean _hasRotation() {
        return this.resultBmpRotation == VERotation.Rotation_90 || this.resultBmpRotation == VERotation.Rotation_270;
    }

    /**
     * Returns 0 when settings can use pixel copy, and -1 below Android O, when a delay or
     * two-frame optimization is requested, when strategy 2 meets any effect type other than
     * NO_EFFECT, or when a TEXTURE result is wanted.
     */
    static public int isSupport(VEGetFrameSettings setting) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            VELogUtil.w(TAG, "Not support pixel copy. Cause by not support(SDK_INT=" + Build.VERSION.SDK_INT + ")");
            return -1;
        }

        if (setting.getNeedDelay()) {
            VELogUtil.w(TAG, "Not support pixel copy. Cause by need delay.");
            return -1;
        }

        if (setting.getUseTwoFrameOpt()) {
            VELogUtil.w(TAG, "Not support pixel copy. Cause by enable two frame.");
            return -1;
        }

        boolean isGetOriginal = setting.getEffectType() == VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT;
        if (STRATEGY == 2 && !isGetOriginal) {
            VELogUtil.w(TAG, "Not support pixel copy. Cause by strategy=" + STRATEGY);
            return -1;
        }

        if (setting.getResultType() == VEGetFrameSettings.VEResultType.TEXTURE) {
            VELogUtil.w(TAG, "Not support pixel copy. Cause by result type=" + setting.getResultType());
            return -1;
        }

        return 0;
    }

    /**
     * Returns null unless STRATEGY is positive, the API level is at least O, the effect surface is
     * valid, its rect is non-empty, and the camera has a first capture pipeline with a
     * SurfaceTexture.
     */
    static public TESurfacePixelCopy make(Surface effectSurface,
                                          Rect effectRect,
                                          TECamera camera) {
        if (STRATEGY <= 0) {
            VELogUtil.w(TAG, "Make copier fail. Cause by PixelCopy is not enable.");
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            VELogUtil.w(TAG, "Make copier fail. Cause by not support(SDK_INT=" + Build.VERSION.SDK_INT + ")");
            return null;
        }

        if (effectSurface == null || !effectSurface.isValid() || effectRect == null || effectRect.isEmpty() || camera == null) {
            VELogUtil.w(TAG, "Make copier fail. Cause by invalid params");
            return null;
        }

        ConcurrentList<TECapturePipeline> pipelineList = camera.getCapturePipelines();
        if (pipelineList == null || pipelineList.isEmpty()) {
            VELogUtil.w(TAG, "Make copier fail. Cause by pipeline is empty.");
            return null;
        }

        // Only the first pipeline of the list's immutable snapshot is used.
        TECapturePipeline pipeline = pipelineList.getImmutableList().get(0);
        if (pipeline == null) {
            VELogUtil.w(TAG, "Make copier fail. Cause by pipeline is empty.");
            return null;
        }

        SurfaceTexture surfaceTexture = pipeline.getSurfaceTexture();
        if (surfaceTexture == null) {
            VELogUtil.w(TAG, "Make copier fail. Cause by origin surfaceTexture is empty.");
            return null;
        }

        // Applies the texture transform to the pipeline size and keeps absolute values. Example: a
        // 1280x720 pipeline with matrix entries 0 = 0, 4 = 1, 1 = -1, 5 = 0 gives width |720| =
        // 720 and height |-1280| = 1280, so the sizes swap and the rotation stays Rotation_0.
        float[] transMatrix = new float[16];
        surfaceTexture.getTransformMatrix(transMatrix);
        int width = (int) Math.abs(transMatrix[0] * pipeline.getSize().width + transMatrix[4] * pipeline.getSize().height);
        int height = (int) Math.abs(transMatrix[1] * pipeline.getSize().width + transMatrix[5] * pipeline.getSize().height);
        Rect originRect = new Rect(0, 0, width, height);
        // A new Surface around the camera texture, owned by this copier and released by the copy
        // paths.
        Surface surface = new Surface(surfaceTexture);
        VELogUtil.i(TAG, String.format("Origin size %dx%d - > %dx%d", pipeline.getSize().width, pipeline.getSize().height, width, height));
        VELogUtil.i(TAG, String.format("TransMatrix: [%f, %f, %f, %f], [%f, %f, %f, %f], [%f, %f, %f, %f], [%f, %f, %f, %f]",
                transMatrix[0], transMatrix[1], transMatrix[2], transMatrix[3],
                transMatrix[4], transMatrix[5], transMatrix[6], transMatrix[7],
                transMatrix[8], transMatrix[9], transMatrix[10], transMatrix[11],
                transMatrix[12], transMatrix[13], transMatrix[14], transMatrix[15]));

        TESurfacePixelCopy copy = new TESurfacePixelCopy(effectSurface, effectRect, surface, originRect);
        // An unchanged size, for example entries 0 = 1 and 5 = -1 on 1280x720, marks the copier
        // Rotation_90.
        if (width == pipeline.getSize().width && height == pipeline.getSize().height) {
            copy.resultBmpRotation = VERotation.Rotation_90;
        }
        return copy;
    }

    /**
     * Returns -1 for a Rotation_90 or Rotation_270 copier or below Android O; otherwise it returns
     * the request result from _getPreviewFrame.
     */
    public int getPreviewFrame(VEGetFrameSettings finalSettings,
                               VEGetFrameCallback callback,
                               VERetCallback retCallback,
                               Handler callbackHandler) {

        // Rotated copiers are refused here, before any copy; the Surface make created is released.
        VERotation rotation = this.resultBmpRotation;
        if (rotation == VERotation.Rotation_90 || rotation == VERotation.Rotation_270) {
            VELogUtil.w(TAG, "Not support pixel copy. Cause by with rotation");
            if (originSurface != null) {
                originSurface.release();
            }
            return -1;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return _getPreviewFrame(finalSettings, callback, retCallback, callbackHandler);
        }

        return -1;
    }
}
