// Stands in for the VE SDK's audio playback glitch metrics, filled in by the recorder.
package com.ss.android.vesdk;

public class VEGlitchInfo {
  public int glitchCnt;
  public long duration;
  public int channelCount;
  public int sampleRate;
}
