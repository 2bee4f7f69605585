// Stands in for the VE SDK's luma detection lens parameters (algorithm 15).
package com.ss.android.vesdk.lens;

public class VELumaDetectParams extends VEBaseRecorderLensParams {
  public float ecStep;

  public VELumaDetectParams() {
    algorithmFlag = 15;
  }
}
