// Stand-in for the camera SDK's burst-capture request (the camera is not rebuilt): what a burst asks of the camera.
package com.ss.android.ttvecamera.model;

import java.util.List;

public class BurstRequest {
  public int burstType;
  public List<Integer> aeExposureValues;
  public int imageWidth;
  public int imageHeight;
  public int frameInterval;
  public boolean canStopRepeating;
}
