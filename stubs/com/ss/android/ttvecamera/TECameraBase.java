// Stand-in for the camera SDK's camera base (the camera is not rebuilt): the exposure range a camera reports, the
// camera-kit lifecycle callback, and the events and callbacks a camera answers through.
package com.ss.android.ttvecamera;

public abstract class TECameraBase implements ICameraInstance {
  public static class ExposureCompensationInfo {
    public int min;
    public int max;
    public int exposure;
    public float step;
  }

  public interface CameraKitStateCallback {
    void onStart();
    void onStop();
    void onPause();
    void onResume();
  }

  public interface CameraEvents {
    void onCameraOpened(int displayOrientation, int ret, ICameraInstance camera, Object cookie);
    void onCameraClosed(int ret, ICameraInstance camera, Object cookie);
    void onCameraError(int cameraId, int errorCode, String error, Object cookie);
    void onPreviewSuccess(int cameraType, int ret, int extra, String msg, Object cookie);
    void onPreviewStopped(int cameraType, int ret, int extra, String msg, Object cookie);
    void onPreviewError(int cameraType, int errorCode, String error, Object cookie);
    void onTorchSuccess(int result, int width, int height, String outPath, Object cookie);
    void onTorchError(int what, int httpCode, int errorCode, String error, Object cookie);
    void onCameraInfo(int what, int version, String msg, Object cookie);
  }

  public interface PictureSizeCallBack {
  }

  public interface PreviewSizeCallBack {
  }

  public interface CameraFpsConfigCallback {
  }

  public interface SATZoomCallback {
  }
}
