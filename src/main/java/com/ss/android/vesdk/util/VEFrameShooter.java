/*
 * Takes a still picture from a camera capture, runs it through a recorder's render pipeline and
 * returns the result as a Bitmap or VEFrame through callbacks. The first shotScreen overload
 * checks its inputs, marks a shot as in progress and asks the camera for a picture. The picture
 * callback then restarts preview, converts the frame and hands it to whichever recorder is set,
 * together with render settings. The rendered result comes back through the get-frame callback,
 * which clears the in-progress flag. The second overload wraps the bitmap callback so that an
 * app-log event is sent before the caller's callback runs.
 */
package com.ss.android.vesdk.util;

import android.graphics.Bitmap;

import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.TERecorder;
import com.ss.android.vesdk.VEGetFrameSettings;
import com.ss.android.vesdk.VELogUtil;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.utils.TEFrameUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ranges.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 截帧工具类
 */
public class VEFrameShooter {
    private final static String TAG = "TERecorder";

    private ICameraCapture capture;
    private VERecorder recorder;
    private TERecorder innerRecorder;
    /**
     * Busy flag shared by the calling thread and the callbacks. It is cleared only in the two
     * render result callbacks or on a failed picture, so an error thrown inside rendering leaves
     * it set.
     */
    private AtomicBoolean mIsDuringScreenshot = new AtomicBoolean(false);

    /**
     * Only recorder is set here and innerRecorder stays null; withInnerRecorder does the reverse.
     */
    public static VEFrameShooter with(ICameraCapture capture, VERecorder recorder) {
        return new Builder(capture, recorder).build();
    }

    public static VEFrameShooter withInnerRecorder(ICameraCapture capture, TERecorder recorder) {
        return new Builder(capture, recorder).build();
    }

    /**
     * Returns 0 without invoking any callback when capture or both recorders are missing. Returns
     * -1 while an earlier shot is still pending. Otherwise it returns takePicture's result, and
     * the image arrives later through callbacks.
     */
    public int shotScreen(final int width, final int height, final boolean useFilter,
                          final VERecorder.IBitmapShotScreenCallback screenCallback,
                          final boolean fetchOriginImage, final VERecorder.IVEFrameShotScreenCallback vframeCallback) {
        int ret = 0;
        if (capture == null) {
            a_2.r("No Camera capture to capture");
            return ret;
        }

        if (recorder == null && innerRecorder == null) {
            a_2.r("No recorder to render.");
            return ret;
        }

        if (mIsDuringScreenshot.get()) {
            VELogUtil.w(TAG, "Last screenshot not complete");
            // A second request during a pending shot is rejected through the bitmap callback; the
            // pending shot is left untouched.
            screenCallback.onShotScreen(null, -1);
            return -1;
        }

        mIsDuringScreenshot.set(true);


        // With useFilter and fetchOriginImage both true, vframeCallback first receives the
        // unrendered camera frame with result 0, then receives the rendered result.
        final boolean needOriginPic = useFilter && fetchOriginImage;
        final long shotHDScreenStartTime = System.currentTimeMillis();

        VEGetFrameSettings.IGetFrameCallback getFrameCallback = new VEGetFrameSettings.IGetFrameCallback() {
            @Override
            public void onResult(int[] texture, int width, int height) {
                TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);
                mIsDuringScreenshot.set(false);
                // A null pixel array means rendering produced nothing, so the caller gets a null
                // bitmap and -1.
                if (texture == null) {
                    screenCallback.onShotScreen(null, -1);
                    return;
                }

                // The int array is read as packed ARGB colours, width*height of them, in row
                // order.
                Bitmap bitmap = Bitmap.createBitmap(texture, width,	height, Bitmap.Config.ARGB_8888);
                screenCallback.onShotScreen(bitmap, 0);
            }

            @Override
            public void onResult(VEFrame texture, int result) {
                TEMonitor.perfLong(0, "te_record_shot_hd_screen_time", System.currentTimeMillis() - shotHDScreenStartTime);
                mIsDuringScreenshot.set(false);
                vframeCallback.onShotScreen(texture, result);
            }
        };


        // The rendered output is centre-cropped to the requested width and height. Effects are
        // applied only when useFilter is true.
        final VEGetFrameSettings settings = new VEGetFrameSettings.Builder()
                .setGetFrameType(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE)
                .setDrawToScreen(true)
                .setEffectType(useFilter ? VEGetFrameSettings.VEGetFrameEffectType.SOME_EFFECT : VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT)
                .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                .setTargetResolution(new VESize(width, height))
                .setGetFrameCallback(getFrameCallback)
                .build();


        TECameraSettings.PictureCallback pictureCallback = new TECameraSettings.PictureCallback() {
            @Override
            public void onPictureTaken(TECameraFrame teframe, TECameraBase camera) {
                // Preview is restarted on both the success and failure paths.
                capture.startPreview();
                VEFrame frame = TEFrameUtils.TEImageFrame2VEFrame(teframe);
                if (needOriginPic)
                    vframeCallback.onShotScreen(TEFrameUtils.TEImageFrame2VEFrame(teframe), 0);
                // recorder takes precedence; the Builder constructors set only one of the two
                // fields.
                if (recorder != null) {
                    recorder.renderFrame(frame, settings);
                } else if (innerRecorder != null) {
                    innerRecorder.renderFrame(frame, settings);
                }

            }

            @Override
            public void onTakenFail(Exception e) {
                capture.startPreview();
                mIsDuringScreenshot.set(false);
                screenCallback.onShotScreen(null, -1);
            }
        };

        ret = capture.takePicture(pictureCallback);

        return ret;
    }

    /**
     * Shoots the screen and reports the result as an app-log event before passing it on.
     */
    public void shotScreen(final int width, final int height,
                           final boolean useFilter,
                           final VERecorder.IBitmapShotScreenCallback screenCallback
            , final boolean fetchOriginImage, final VERecorder.IVEFrameShotScreenCallback vframeCallback, final boolean isTakePicture) {

        // The start time is taken before delegating, so the logged duration covers the picture,
        // the rendering and the bitmap creation.
        final long shotScreenStartTime = System.currentTimeMillis();
        shotScreen(width, height, useFilter, new VERecorder.IBitmapShotScreenCallback() {
            @Override
            public void onShotScreen(Bitmap bitmap, int result) {
               try {
                   JSONObject jsonObject = new JSONObject();
                   jsonObject.put("width", width);
                   jsonObject.put("height", height);
                   jsonObject.put("resultCode", result);
                   // The same payload is logged under one of two event names, chosen by
                   // isTakePicture.
                   final String eventName = isTakePicture ? "vesdk_event_recorder_take_picture" : "vesdk_event_recorder_shot_screen";
                   jsonObject.put("is_effect", useFilter);
                   jsonObject.put("duration", (System.currentTimeMillis() - shotScreenStartTime));
                   ApplogUtils.onEvent(eventName, jsonObject, "business");
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               // Called even when building the JSON payload fails, so the caller always gets the
               // result.
               screenCallback.onShotScreen(bitmap, result);
            }
        }, fetchOriginImage, vframeCallback);
    }

    /**
     * Each constructor creates the shooter immediately; build() just returns that same instance.
     */
    public static class Builder {
        private VEFrameShooter shooter;

        public Builder(ICameraCapture capture, VERecorder recorder) {
            shooter = new VEFrameShooter();
            shooter.capture = capture;
            shooter.recorder = recorder;
        }

        public Builder(ICameraCapture capture, TERecorder recorder) {
            shooter = new VEFrameShooter();
            shooter.capture = capture;
            shooter.innerRecorder = recorder;
        }

        public VEFrameShooter build() {
            return shooter;
        }
    }
}
