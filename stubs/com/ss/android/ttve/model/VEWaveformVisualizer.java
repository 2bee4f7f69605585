// Stand-in for the VE SDK's waveform settings (native decoder, not rebuilt): the flags a caller ORs together to pick
// how channels and samples fold into one wave point.
package com.ss.android.ttve.model;

public final class VEWaveformVisualizer {
  /** Channels are averaged into one. */
  public static final int MultiChannelMean = 1;
  /** A point takes the largest sample of its span. */
  public static final int SampleMax = 1 << 4;

  private VEWaveformVisualizer() {
  }
}
