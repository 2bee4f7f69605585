// Stands in for the VE SDK's pre-play parameters: how long and whether to loop, and how a stop treats the video.
package com.ss.android.vesdk.model;

public class VEPrePlayParams {
  public int duration;
  public boolean isLoop;
  public int stopStrategy;
}
