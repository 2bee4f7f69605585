// Stand-in for the camera SDK's Camera2 camera (a device, not rebuilt): it opens, starts and stops its preview and
// closes, reporting each step to its events; it delivers no frames and, while open, takes a blank picture at the
// picture size set.
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;
import com.bytedance.bpea.basics.Cert;

/**
 * Events carry fixed zero codes, and pictures are zero-byte JPEG frames sized by the request or by
 * setPictureSize, which starts at 0 by 0. The constructor's size callback is ignored, and close or
 * stopCapture before open sends no event.
 */
public class TECamera2 extends TECameraBase {
  private final int cameraType;
  private final Context context;
  private final CameraEvents events;
  private final Handler handler;
  private TECameraSettings settings = new TECameraSettings();
  private boolean opened;
  private int pictureWidth;
  private int pictureHeight;

  public TECamera2(int cameraType, Context context, CameraEvents events, Handler handler, PictureSizeCallBack cb) {
    this.cameraType = cameraType;
    this.context = context;
    this.events = events;
    this.handler = handler;
  }

  @Override
  public int open(TECameraSettings cameraSettings, Cert privacyCert) {
    settings = cameraSettings;
    opened = true;
    events.onCameraOpened(0, 0, this, this);
    return 0;
  }

  @Override
  public int close(Cert privacyCert) {
    if (!opened) return 0;
    opened = false;
    events.onCameraClosed(0, this, this);
    return 0;
  }

  @Override
  public void startCapture() {
    if (opened) events.onPreviewSuccess(cameraType, 0, 0, "preview started", this);
    else events.onPreviewError(cameraType, -1, "camera is not open", this);
  }

  @Override
  public void stopCapture() {
    if (opened) events.onPreviewStopped(cameraType, 0, 0, "preview stopped", this);
  }

  @Override
  public void takePicture(int width, int height, TECameraSettings.PictureCallback cb) {
    if (!opened) {
      cb.onTakenFail(new IllegalStateException("camera is not open"));
      return;
    }
    TECameraFrame frame = new TECameraFrame(width, height, TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG, System.nanoTime());
    frame.initByteFrame(new byte[0], settings.mFacing, 0);
    cb.onPictureTaken(frame, this);
  }

  @Override
  public void takePicture(TECameraSettings.PictureCallback pictureCallback) {
    takePicture(pictureWidth, pictureHeight, pictureCallback);
  }

  @Override
  public void setPictureSize(int width, int height) {
    pictureWidth = width;
    pictureHeight = height;
  }

  @Override
  public int[] getPictureSize() { return new int[] {pictureWidth, pictureHeight}; }

  @Override
  public TECameraSettings getCameraSettings() { return settings; }
  @Override
  public int getFacing() { return settings.mFacing; }
  @Override
  public CameraEvents getCameraEvents() { return events; }
  @Override
  public int getCameraType() { return cameraType; }
  @Override
  public Handler getHandler() { return handler; }
  @Override
  public Context getContext() { return context; }
}
