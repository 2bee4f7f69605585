// Stands in for the VE SDK's HDR net detection options.
package com.ss.android.vesdk.algorithm;

public class VEHDRNetDetectExtParam {
  private boolean useExternalModel;
  private String modelPath;

  public boolean isUseExternalModel() {
    return useExternalModel;
  }

  public String getModelPath() {
    return modelPath;
  }
}
