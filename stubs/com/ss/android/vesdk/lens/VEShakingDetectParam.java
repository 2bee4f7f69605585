// Stands in for the VE SDK's shaking detection lens parameters (algorithm 34).
package com.ss.android.vesdk.lens;

public class VEShakingDetectParam extends VEBaseRecorderLensParams {
  public VEShakingDetectParam() {
    algorithmFlag = 34;
  }
}
