// Stands in for the VE SDK's landmark frame: the rotation sensor reading handed to the renderer with a frame.
package com.ss.android.vesdk;

public class LandMarkFrame {
  private double timeStamp;
  private float[] quaternion;
  private float fov;

  public void setInfo(double timeStamp, float[] quaternion, float fov) {
    this.timeStamp = timeStamp;
    this.quaternion = quaternion;
    this.fov = fov;
  }
}
