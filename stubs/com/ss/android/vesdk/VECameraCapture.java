// Stand-in for the VE SDK's camera capture (a device, not rebuilt): it opens and closes, reopens on a switch,
// keeps its settings, exposure, torch and zoom state, hands the preview its capture pipelines, and takes a blank
// picture at the preview size. It reports no zoom support. It stays beside VERecorder, whose listener types it
// takes, until VERecorder builds.
package com.ss.android.vesdk;

import android.content.Context;
import android.os.Bundle;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.frame.TECapturePipeline;
import java.util.Collections;
import java.util.List;

public class VECameraCapture implements ICameraCapture {
  private VECameraSettings settings = new VECameraSettings.Builder().build();
  private VECameraSettings.CAMERA_FACING_ID facing = settings.getCameraFacing();
  private VESize previewSize = settings.getPreviewSize();
  private VEListener.VECameraStateExtListener stateListener;
  private final TECameraSettings.ExposureCompensationInfo ecInfo = new TECameraSettings.ExposureCompensationInfo(-4, 4, 0, 0.5f);
  private boolean opened;
  private boolean previewing;
  private boolean torchOn;
  private int deviceRotation;
  private ConcurrentList<TECapturePipeline> pipelines = new ConcurrentList<>();

  public int init(Context context, VECameraSettings settings) {
    this.settings = settings;
    facing = settings.getCameraFacing();
    previewSize = settings.getPreviewSize();
    return 0;
  }

  @Override
  public VECameraSettings getCameraSettings() {
    return settings;
  }

  @Override
  public VESize getPreviewSize() {
    return previewSize;
  }

  @Override
  public VESize getPictureSize() {
    return previewSize;
  }

  @Override
  public boolean isMockCapture() {
    return false;
  }

  @Override
  public void setParamFromRecorder(Bundle params) {
  }

  /** The stand-in camera measures nothing, so it reports none of the keys. */
  @Override
  public void setListenerFromRecorder(List<String> keys, VEListener.VERecorderCameraListener listener) {
  }

  @Override
  public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
    stateListener = listener;
  }

  @Override
  public void open() {
    opened = true;
    if (stateListener != null) stateListener.cameraOpenSuccess();
  }

  @Override
  public void close() {
    opened = false;
    previewing = false;
  }

  @Override
  public void close(boolean sendBlackFrame) {
    close();
  }

  @Override
  public void start(ConcurrentList<TECapturePipeline> pipelines) {
    this.pipelines = pipelines;
    startPreview();
  }

  public void addCapturePipelines(ConcurrentList<TECapturePipeline> pipelines) {
    this.pipelines = pipelines;
  }

  @Override
  public void startPreview() {
    previewing = opened;
  }

  @Override
  public void stopPreview() {
    previewing = false;
  }

  /** A new preview texture before a reopen; the stand-in camera renders none. */
  public void newSurfaceTexture() {
  }

  @Override
  public void destroy() {
    close();
    pipelines.clear();
    stateListener = null;
  }

  /** 0 closed, 1 opened, 2 previewing. */
  @Override
  public int getCameraState() {
    return previewing ? 2 : opened ? 1 : 0;
  }

  @Override
  public boolean isCameraSwitchState() {
    return false;
  }

  @Override
  public boolean setPreviewSize(VESize size) {
    return changePreviewSize(size);
  }

  @Override
  public boolean changePreviewSize(VESize size) {
    if (size == null || !size.isValid()) return false;
    previewSize = size;
    return true;
  }

  public VESize setPreviewRatio(float ratio, VESize renderSize) {
    return getPreviewSize();
  }

  @Override
  public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
    return facing;
  }

  @Override
  public TECameraSettings.ExposureCompensationInfo getCameraECInfo() {
    return opened ? ecInfo : null;
  }

  @Override
  public boolean isSupportedExposureCompensation() {
    return true;
  }

  @Override
  public void setExposureCompensation(int value) {
    ecInfo.exposure = Math.max(ecInfo.min, Math.min(ecInfo.max, value));
  }

  @Override
  public void upExposureCompensation() {
    setExposureCompensation(ecInfo.exposure + 1);
  }

  @Override
  public void downExposureCompensation() {
    setExposureCompensation(ecInfo.exposure - 1);
  }

  @Override
  public void switchCamera() {
    facing = facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT
        ? VECameraSettings.CAMERA_FACING_ID.FACING_BACK : VECameraSettings.CAMERA_FACING_ID.FACING_FRONT;
    if (opened) open();
  }

  @Override
  public void switchCamera(VECameraSettings.CAMERA_FACING_ID facing) {
    this.facing = facing;
    if (opened) open();
  }

  public void switchCamera(VECameraSettings settings) {
    init(null, settings);
    if (opened) open();
  }

  @Override
  public int switchCameraMode(int mode) {
    return opened ? 0 : -1;
  }

  @Override
  public void switchTorch(boolean on) {
    torchOn = on;
  }

  @Override
  public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
    torchOn = mode == VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH;
  }

  @Override
  public void process(VECameraSettings.Operation operation) {
  }

  /** The media recorder state goes straight back: 0 start, 1 stop, 2 pause, 3 resume. */
  @Override
  public void changeRecorderState(int state, TECameraBase.CameraKitStateCallback callback) {
    if (state == 0) {
      callback.onStart();
    } else if (state == 1) {
      callback.onStop();
    } else if (state == 2) {
      callback.onPause();
    } else if (state == 3) {
      callback.onResume();
    }
  }

  @Override
  public VECameraSettings.CAMERA_FLASH_MODE getFlashMode() {
    return torchOn ? VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH : VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF;
  }

  @Override
  public void setDeviceRotation(int rotation) {
    deviceRotation = rotation;
  }

  /** Facing as its ordinal; the stand-in camera has no soft light. */
  @Override
  public void queryFeatures(Bundle features) {
    features.putInt("facing", facing.ordinal());
    features.putBoolean("support_light_soft", false);
  }

  @Override
  public void focusAtPoint(VEFocusSettings focusSettings) {
  }

  private VERecorder.VECameraZoomListener zoomListener;

  @Override
  public void setZoomListener(VERecorder.VECameraZoomListener listener) {
    zoomListener = listener;
  }

  @Override
  public void setSATZoomListener(VERecorder.VESATZoomListener listener) {
  }

  @Override
  public void setShaderZoomListener(VERecorder.VEShaderZoomListener listener) {
  }

  public void queryZoomAbility(boolean sync) {
    queryZoomAbility();
  }

  @Override
  public int queryZoomAbility() {
    if (zoomListener != null) zoomListener.onZoomSupport(settings.getCameraType().ordinal(), false, false, 0f, Collections.emptyList());
    return 0;
  }

  @Override
  public float queryShaderZoomAbility() {
    return 0f;
  }

  @Override
  public void startZoom(float zoom) {
  }

  public void zoomV2(float zoom) {
  }

  @Override
  public void stopZoom() {
  }

  public boolean isARCoreSupported(Context context, VECameraSettings settings) {
    return false;
  }

  public void collectCameraCapabilities(Runnable onCollected) {
    onCollected.run();
  }

  public void getCameraCapabilitiesForBytebench() {
  }

  @Override
  public void takePicture(VECameraSettings.PictureCallback callback) {
    if (!opened) {
      callback.onTakenFail(new IllegalStateException("camera is not open"));
      return;
    }
    // The stub hands back zeroed bytes, four per pixel of the preview size (720x1280 gives
    // 3,686,400), instead of a captured image.
    callback.onPictureTaken(new VEFrame(previewSize.width, previewSize.height, 0, new byte[previewSize.width * previewSize.height * 4]));
  }

  /** One blank NV21 frame of the asked size for each exposure value of the burst. */
  @Override
  public void captureBurst(TECameraSettings.CaptureBufferFrameCallback callback, BurstRequest request) {
    if (!opened) {
      callback.onError(new IllegalStateException("camera is not open"));
      return;
    }
    int count = request.aeExposureValues == null ? 1 : request.aeExposureValues.size();
    for (int i = 0; i < count; i++) {
      // Each buffer is width*height*3/2 zero bytes (1080x1920 gives 3,110,400), the NV21 size, but
      // it holds no captured pixels as a real burst would.
      callback.onBufferFrameArrived(request.imageWidth, request.imageHeight, deviceRotation,
          new byte[request.imageWidth * request.imageHeight * 3 / 2]);
    }
  }

  @Override
  public int takePicture(TECameraSettings.PictureCallback callback) {
    return takePicture(previewSize.width, previewSize.height, callback);
  }

  @Override
  public int takePicture(int width, int height, TECameraSettings.PictureCallback callback) {
    if (!opened) {
      callback.onTakenFail(new IllegalStateException("camera is not open"));
      return -1;
    }
    TECameraFrame frame = new TECameraFrame(width, height, TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG, System.nanoTime());
    // The JPEG frame carries an empty byte array, where a real capture would carry encoded image
    // data of the requested width and height.
    frame.initByteFrame(new byte[0], getCameraFacing().ordinal(), deviceRotation);
    callback.onPictureTaken(frame, null);
    return 0;
  }
}
