// Stands in for the VE SDK's taint scene detection lens parameters (algorithm 21): the detection model's file.
package com.ss.android.vesdk.lens;

public class VETaintSceneDetectParams extends VEBaseRecorderLensParams {
  public String modelPath;

  public VETaintSceneDetectParams() {
    algorithmFlag = 21;
  }
}
