// Stands in for the VE SDK's clip timeline parameters: a clip's trim and speed on its track.
package com.ss.android.vesdk.clipparam;

public class VEClipTimelineParam {
  public int trimIn;
  public int trimOut;
  public double speed = 1.0;
}
