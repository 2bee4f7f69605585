// Stands in for the VE SDK's echo cancellation filter parameters (the audio engine is not rebuilt): its model file.
package com.ss.android.vesdk.filterparam;

public class VEAudioAECFilterParam extends VEBaseFilterParam {
  public String modelPath;

  public VEAudioAECFilterParam(String modelPath) {
    this.modelPath = modelPath;
  }
}
