// Stands in for the VE SDK's adaptive sharpen lens parameters (algorithm 24).
package com.ss.android.vesdk.lens;

public class VEAdaptiveSharpenParams extends VEBaseRecorderLensParams {
  public float amount;
  public float overRatio;
  public int powerLevelPara;
  public int initDelayFrameCnt;
  public int processDelayFrameCnt;

  public VEAdaptiveSharpenParams() {
    algorithmFlag = 24;
  }
}
