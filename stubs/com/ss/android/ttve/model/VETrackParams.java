// Stand-in for the VE SDK's track parameters (the native track graph is not rebuilt): the clips' paths, trims and
// speeds, the track's layer and priority, as the builder sets them.
package com.ss.android.ttve.model;

import java.util.ArrayList;
import java.util.List;

public class VETrackParams {
  public enum TrackPriority { External }

  private final List<String> paths = new ArrayList<>();
  private final List<Integer> trimIns = new ArrayList<>();
  private final List<Integer> trimOuts = new ArrayList<>();
  private final List<Double> speeds = new ArrayList<>();
  private int layer;
  private TrackPriority trackPriority;

  public List<String> getPaths() { return paths; }
  public List<Integer> getTrimIns() { return trimIns; }
  public List<Integer> getTrimOuts() { return trimOuts; }
  public List<Double> getSpeeds() { return speeds; }
  public int getLayer() { return layer; }
  public TrackPriority getTrackPriority() { return trackPriority; }

  public static class Builder {
    private final VETrackParams params = new VETrackParams();

    public Builder addPath(String path) { params.paths.add(path); return this; }
    public Builder addTrimIn(int trimIn) { params.trimIns.add(trimIn); return this; }
    public Builder addTrimOut(int trimOut) { params.trimOuts.add(trimOut); return this; }
    public Builder addSpeed(double speed) { params.speeds.add(speed); return this; }
    public Builder setLayer(int layer) { params.layer = layer; return this; }
    public Builder setTrackPriority(TrackPriority priority) { params.trackPriority = priority; return this; }
    public VETrackParams build() { return params; }
  }
}
