// Stand-in for the VE SDK's camera capture (a device, not rebuilt): it opens and closes, reopens on a switch,
// keeps its exposure, and takes a blank picture at the preview size. It reports no zoom. It stays beside VERecorder,
// whose zoom listener type it takes, until VERecorder builds.
package com.ss.android.vesdk;

import android.content.Context;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.camera.ICameraCapture;
import java.util.Collections;

public class VECameraCapture implements ICameraCapture {
  private VECameraSettings settings = new VECameraSettings.Builder().build();
  private VEListener.VECameraStateExtListener stateListener;
  private final TECameraSettings.ExposureCompensationInfo ecInfo = new TECameraSettings.ExposureCompensationInfo(-4, 4, 0, 0.5f);
  private boolean opened;

  public void init(Context context, VECameraSettings settings) {
    this.settings = settings;
  }

  public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
    stateListener = listener;
  }

  public void open() {
    opened = true;
    if (stateListener != null) stateListener.cameraOpenSuccess();
  }

  public void close() {
    opened = false;
  }

  public void stopPreview() {
  }

  /** A new preview texture before a reopen; the stand-in camera renders none. */
  public void newSurfaceTexture() {
  }

  public void destroy() {
    close();
    stateListener = null;
  }

  public TECameraSettings.ExposureCompensationInfo getCameraECInfo() {
    return opened ? ecInfo : null;
  }

  public void setExposureCompensation(int value) {
    ecInfo.exposure = Math.max(ecInfo.min, Math.min(ecInfo.max, value));
  }

  public void switchCamera() {
    if (opened) open();
  }

  public void switchCamera(VECameraSettings settings) {
    init(null, settings);
    if (opened) open();
  }

  public void switchTorch(boolean on) {
  }

  public void takePicture(VECameraSettings.PictureCallback callback) {
    if (!opened) {
      callback.onTakenFail(new IllegalStateException("camera is not open"));
      return;
    }
    VESize size = settings.getPreviewSize();
    callback.onPictureTaken(new VEFrame(size.width, size.height, 0, new byte[size.width * size.height * 4]));
  }

  public void focusAtPoint(VEFocusSettings focusSettings) {
  }

  private VERecorder.VECameraZoomListener zoomListener;

  public void setZoomListener(VERecorder.VECameraZoomListener listener) {
    zoomListener = listener;
  }

  public void queryZoomAbility(boolean sync) {
    if (zoomListener != null) zoomListener.onZoomSupport(settings.getCameraType().ordinal(), false, false, 0f, Collections.emptyList());
  }

  public void zoomV2(float zoom) {
  }
}
