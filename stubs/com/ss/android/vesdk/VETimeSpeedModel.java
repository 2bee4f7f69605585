// Stands in for the VE SDK's recorded segment timing: a segment's duration and speed.
package com.ss.android.vesdk;

import com.ss.android.medialib.model.TimeSpeedModel;

public class VETimeSpeedModel extends TimeSpeedModel {
  private final long duration;
  private final double speed;

  public VETimeSpeedModel(long duration, double speed) {
    super(duration, speed);
    this.duration = duration;
    this.speed = speed;
  }

  public long getDuration() {
    return duration;
  }

  public double getSpeed() {
    return speed;
  }
}
