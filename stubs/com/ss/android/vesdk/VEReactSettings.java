// Stands in for the VE SDK's reaction settings: the video reacted to, its audio, and where it sits on the screen.
package com.ss.android.vesdk;

public class VEReactSettings {
  private String reactVideoPath;
  private String reactAudioPath;
  private float[] reactionPosMargin = new float[4];
  private float[] reactionInitalRegion = new float[4];

  public String getReactVideoPath() {
    return reactVideoPath;
  }

  public String getReactAudioPath() {
    return reactAudioPath;
  }

  public float[] getReactionPosMargin() {
    return reactionPosMargin;
  }

  public float[] getReactionInitalRegion() {
    return reactionInitalRegion;
  }
}
