// Stands in for the VE SDK's frame-interval counter: intervals between frame times, their mean, variance, range.
package com.ss.android.vesdk;

import java.util.ArrayList;
import java.util.List;

public class FrameIntervalCount {
  private final List<Double> intervals = new ArrayList<>();
  private double last = -1;

  public synchronized void addTimeStamp(double timeStamp) {
    if (last >= 0) {
      intervals.add(timeStamp - last);
    }
    last = timeStamp;
  }

  public synchronized void clearTimeStamps() {
    intervals.clear();
    last = -1;
  }

  public synchronized boolean valid() {
    return !intervals.isEmpty();
  }

  public synchronized double getMean() {
    double sum = 0;
    for (double v : intervals) {
      sum += v;
    }
    return intervals.isEmpty() ? 0 : sum / intervals.size();
  }

  public synchronized double getVariance() {
    double mean = getMean();
    double sum = 0;
    for (double v : intervals) {
      sum += (v - mean) * (v - mean);
    }
    return intervals.isEmpty() ? 0 : sum / intervals.size();
  }

  public synchronized double getRange() {
    if (intervals.isEmpty()) {
      return 0;
    }
    double min = intervals.get(0);
    double max = min;
    for (double v : intervals) {
      min = Math.min(min, v);
      max = Math.max(max, v);
    }
    return max - min;
  }
}
