// Stands in for the VE SDK's rhythmic motion lens parameters (algorithm 29).
package com.ss.android.vesdk.lens;

public class VERhythmicMotionParam extends VEBaseRecorderLensParams {
  public VERhythmicMotionParam() {
    algorithmFlag = 29;
  }
}
