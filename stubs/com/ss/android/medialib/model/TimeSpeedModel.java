// Stand-in for the media library's recorded-segment model: a segment's duration (ms) and the speed it was recorded at.
package com.ss.android.medialib.model;

import java.util.List;

public class TimeSpeedModel {
  private final long duration;
  private final double speed;

  public TimeSpeedModel(long duration, double speed) {
    this.duration = duration;
    this.speed = speed;
  }

  /** The recording time of the segments: each duration divided by the speed it was recorded at, added up. */
  public static long calculateRealTime(List<TimeSpeedModel> models) {
    double total = 0;
    for (TimeSpeedModel m : models) total += m.duration / m.speed;
    return (long) total;
  }
}
