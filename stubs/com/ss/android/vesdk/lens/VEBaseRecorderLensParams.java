// Stands in for the VE SDK's lens algorithm parameters base: which lens algorithm they are for.
package com.ss.android.vesdk.lens;

public class VEBaseRecorderLensParams {
  public int algorithmFlag;
}
