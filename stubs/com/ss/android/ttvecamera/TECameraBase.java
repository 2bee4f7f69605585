// Stand-in for the camera SDK's camera base (the camera is not rebuilt): the exposure range a camera reports and the
// camera-kit lifecycle callback.
package com.ss.android.ttvecamera;

public abstract class TECameraBase {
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
}
