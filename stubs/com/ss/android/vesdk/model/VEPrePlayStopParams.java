// Stands in for the VE SDK's pre-play stop parameters: whether the stop waits for the engine.
package com.ss.android.vesdk.model;

public class VEPrePlayStopParams {
  private boolean sync;

  public boolean isSync() {
    return sync;
  }

  public static class Builder {
    private final VEPrePlayStopParams params = new VEPrePlayStopParams();

    public Builder setSync(boolean sync) {
      params.sync = sync;
      return this;
    }

    public VEPrePlayStopParams build() {
      return params;
    }
  }
}
