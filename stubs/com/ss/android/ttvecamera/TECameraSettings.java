// Stand-in for the camera SDK's settings holder (the camera is not rebuilt): the exposure compensation range a camera
// reports and the callbacks a picture or a burst capture answers through.
package com.ss.android.ttvecamera;

public class TECameraSettings {
  public static class ExposureCompensationInfo {
    public int min;
    public int max;
    public int exposure;
    public float step;

    public ExposureCompensationInfo(int min, int max, int exposure, float step) {
      this.min = min;
      this.max = max;
      this.exposure = exposure;
      this.step = step;
    }
  }

  public interface PictureCallback {
    void onPictureTaken(TECameraFrame frame, TECameraBase camera);

    void onTakenFail(Exception e);
  }

  public interface CaptureBufferFrameCallback {
    void onBufferFrameArrived(int width, int height, int rotation, byte[] data);

    void onError(Exception e);
  }
}
