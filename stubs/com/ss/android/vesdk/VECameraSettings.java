// Stand-in for the VE SDK's camera settings (the camera is not rebuilt): what the builder sets, read back by the
// capture and the recorder.
package com.ss.android.vesdk;

import android.os.Bundle;

import com.ss.android.ttve.model.VEFrame;

public class VECameraSettings {
  public enum CAMERA_FACING_ID { FACING_BACK, FACING_FRONT, FACING_REAR_MAIN_FRONT_MAIN }

  public enum CAMERA_TYPE { TYPE1, TYPE2, TYPE_CamKit }

  public enum CAMERA_OUTPUT_MODE { SURFACE, FRAME, SURFACE_FRAME, TWO_SURFACES }

  public enum CAMERA_FLASH_MODE { CAMERA_FLASH_OFF, CAMERA_FLASH_TORCH }

  /** A request the camera carries out, by its type. */
  public static class Operation {
    public Operation(int type) {
    }
  }

  public enum CAMERA_MODE_TYPE { IMAGE_MODE, VIDEO_MODE }

  public interface PictureCallback {
    void onPictureTaken(VEFrame frame);

    void onTakenFail(Exception e);
  }

  private CAMERA_TYPE cameraType = CAMERA_TYPE.TYPE1;
  private CAMERA_FACING_ID cameraFacing = CAMERA_FACING_ID.FACING_FRONT;
  private String cameraId;
  private boolean preferOpenCameraByCameraId;
  private CAMERA_MODE_TYPE cameraModeType = CAMERA_MODE_TYPE.VIDEO_MODE;
  private boolean useMaxWidthTakePicture;
  private VESize previewSize = new VESize(720, 1280);
  private CAMERA_OUTPUT_MODE outputMode = CAMERA_OUTPUT_MODE.SURFACE;
  private final Bundle extParameters = new Bundle();

  public CAMERA_TYPE getCameraType() { return cameraType; }
  public CAMERA_FACING_ID getCameraFacing() { return cameraFacing; }
  public String getCameraId() { return cameraId; }
  public boolean isPreferOpenCameraByCameraId() { return preferOpenCameraByCameraId; }
  public CAMERA_MODE_TYPE getCameraModeType() { return cameraModeType; }
  public boolean isUseMaxWidthTakePicture() { return useMaxWidthTakePicture; }
  public VESize getPreviewSize() { return previewSize; }
  public CAMERA_OUTPUT_MODE getOutputMode() { return outputMode; }
  public void setOutPutMode(CAMERA_OUTPUT_MODE mode) { outputMode = mode; }
  public Bundle getExtParameters() { return extParameters; }

  public static class Builder {
    private final VECameraSettings settings = new VECameraSettings();

    public Builder setCameraType(CAMERA_TYPE type) { settings.cameraType = type; return this; }
    public Builder setCameraFacing(CAMERA_FACING_ID facing) { settings.cameraFacing = facing; return this; }

    public Builder setCameraFacing(CAMERA_FACING_ID facing, String cameraId) {
      settings.cameraFacing = facing;
      settings.cameraId = cameraId;
      return this;
    }

    public Builder setPreferOpenCameraByCameraId(boolean prefer) { settings.preferOpenCameraByCameraId = prefer; return this; }
    public Builder setCameraModeType(CAMERA_MODE_TYPE type) { settings.cameraModeType = type; return this; }
    public Builder setUseMaxWidthTakePicture(boolean use) { settings.useMaxWidthTakePicture = use; return this; }
    public Builder setPreviewSize(int width, int height) { settings.previewSize = new VESize(width, height); return this; }
    public VECameraSettings build() { return settings; }
  }
}
