// Stand-in for the camera SDK's settings holder (the camera is not rebuilt): the settings a camera opens with, the
// exposure compensation range a camera reports and the callbacks a picture, a burst capture or a zoom answers through.
package com.ss.android.ttvecamera;

public class TECameraSettings implements Cloneable {
  public int mCameraType;
  public int mFacing;
  public int mMode;
  public float mDefaultZoomRatio = 1.0f;
  public boolean mbDualCameraExpansionScheme;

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

  public interface ZoomCallback {
  }

  public interface ShaderZoomCallback {
  }

  public static class Operation {
  }

  public enum TECameraPrivacyCertType {
  }

  @Override
  public TECameraSettings clone() {
    try {
      return (TECameraSettings) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
