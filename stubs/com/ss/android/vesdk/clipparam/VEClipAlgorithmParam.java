// Stand-in for the VE SDK's per-clip algorithm parameters (the engine is not rebuilt).
package com.ss.android.vesdk.clipparam;

public class VEClipAlgorithmParam {
  public int index;
  public int bingoEffect;
  public int range;
  public int rotate;
  public int trimIn;
  public int trimOut;
}
