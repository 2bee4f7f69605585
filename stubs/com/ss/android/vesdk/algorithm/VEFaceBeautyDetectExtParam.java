// Stands in for the VE SDK's face beauty detection options.
package com.ss.android.vesdk.algorithm;

public class VEFaceBeautyDetectExtParam {
  private boolean useV3Model;

  public boolean isUseV3Model() {
    return useV3Model;
  }
}
