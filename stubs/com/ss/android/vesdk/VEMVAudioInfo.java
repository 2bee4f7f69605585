// Stand-in for the VE SDK's MV audio description (the engine is not rebuilt): a file and its trims in milliseconds.
package com.ss.android.vesdk;

public class VEMVAudioInfo {
  public String path;
  public long trimIn;
  public long trimOut;
}
