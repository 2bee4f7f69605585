// Stand-in for the camera SDK's holder of the callbacks one camera answers through.
package com.ss.android.ttvecamera;

public class TECameraCallbackHolder {
  public final TECameraBase.CameraEvents cameraEvents;
  public final TECameraBase.PictureSizeCallBack pictureSizeCallBack;
  public final TECameraBase.PreviewSizeCallBack previewSizeCallBack;

  public TECameraCallbackHolder(TECameraBase.CameraEvents cameraEvents, TECameraBase.PictureSizeCallBack pictureSizeCallBack,
      TECameraBase.PreviewSizeCallBack previewSizeCallBack) {
    this.cameraEvents = cameraEvents;
    this.pictureSizeCallBack = pictureSizeCallBack;
    this.previewSizeCallBack = previewSizeCallBack;
  }
}
