// Stands in for the VE SDK's face detection options.
package com.ss.android.vesdk.algorithm;

public class VEFaceDetectExtParam {
  private int detectIntervalTime;
  private boolean imageMode;
  private boolean useFastModel;

  public int getDectectIntervalTime() {
    return detectIntervalTime;
  }

  public boolean isImageMode() {
    return imageMode;
  }

  public boolean isUseFastModel() {
    return useFastModel;
  }
}
