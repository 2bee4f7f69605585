// Stands in for the VE SDK's camera-capture type (staged beside VERecorder, whose listener types it takes).
package com.ss.android.vesdk.camera;

import android.os.Bundle;

import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEFocusSettings;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.VESize;

public interface ICameraCapture extends ICameraPreview {
  void open();

  void close();

  void close(boolean sendBlackFrame);

  void destroy();

  void startPreview();

  void stopPreview();

  boolean setPreviewSize(VESize size);

  boolean changePreviewSize(VESize size);

  VESize getPictureSize();

  int getCameraState();

  boolean isCameraSwitchState();

  VECameraSettings.CAMERA_FACING_ID getCameraFacing();

  void switchCamera();

  void switchCamera(VECameraSettings.CAMERA_FACING_ID facing);

  int switchCameraMode(int mode);

  void switchTorch(boolean on);

  VECameraSettings.CAMERA_FLASH_MODE getFlashMode();

  void setCameraStateListener(VEListener.VECameraStateExtListener listener);

  void setDeviceRotation(int rotation);

  void queryFeatures(Bundle features);

  void focusAtPoint(VEFocusSettings focusSettings);

  boolean isSupportedExposureCompensation();

  TECameraSettings.ExposureCompensationInfo getCameraECInfo();

  void setExposureCompensation(int value);

  void upExposureCompensation();

  void downExposureCompensation();

  void setZoomListener(VERecorder.VECameraZoomListener listener);

  void setSATZoomListener(VERecorder.VESATZoomListener listener);

  void setShaderZoomListener(VERecorder.VEShaderZoomListener listener);

  int queryZoomAbility();

  float queryShaderZoomAbility();

  void startZoom(float zoom);

  void stopZoom();

  int takePicture(TECameraSettings.PictureCallback callback);

  int takePicture(int width, int height, TECameraSettings.PictureCallback callback);

  void takePicture(VECameraSettings.PictureCallback callback);

  void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode);

  void process(VECameraSettings.Operation operation);

  void changeRecorderState(int state, TECameraBase.CameraKitStateCallback callback);

  void captureBurst(TECameraSettings.CaptureBufferFrameCallback callback, BurstRequest request);
}
