// Stand-in for the VE SDK's duet (side-by-side) recording settings (the engine is not rebuilt): the partner video and
// audio, where it sits and how opaque it is.
package com.ss.android.vesdk;

public class VEDuetSettings {
  /** How the partner video plays; the engine takes its ordinal. */
  public enum PlayMode { DEFAULT }

  private final String duetVideoPath;
  private final String duetAudioPath;
  private final float xInPercent;
  private final float yInPercent;
  private final float alpha;
  private final boolean isFitMode;
  private boolean enableV2;
  private PlayMode playMode = PlayMode.DEFAULT;
  private VEDuetLayout duetLayout;

  public VEDuetSettings(String duetVideoPath, String duetAudioPath, float xInPercent, float yInPercent, float alpha,
      boolean isFitMode) {
    this.duetVideoPath = duetVideoPath;
    this.duetAudioPath = duetAudioPath;
    this.xInPercent = xInPercent;
    this.yInPercent = yInPercent;
    this.alpha = alpha;
    this.isFitMode = isFitMode;
  }

  public String getDuetVideoPath() { return duetVideoPath; }
  public String getDuetAudioPath() { return duetAudioPath; }
  public float getXInPercent() { return xInPercent; }
  public float getYInPercent() { return yInPercent; }
  public float getAlpha() { return alpha; }
  public boolean getIsFitMode() { return isFitMode; }
  public boolean getEnableV2() { return enableV2; }
  public void setEnableV2(boolean enableV2) { this.enableV2 = enableV2; }
  public PlayMode getPlayMode() { return playMode; }
  public void setDuetLayout(VEDuetLayout layout) { duetLayout = layout; }

  /** The settings as a JSON object, the body of the recorder's duet init event. */
  @Override
  public String toString() {
    try {
      return new org.json.JSONObject().put("duetVideoPath", duetVideoPath).put("duetAudioPath", duetAudioPath)
          .put("xInPercent", xInPercent).put("yInPercent", yInPercent).put("alpha", alpha).put("isFitMode", isFitMode)
          .put("enableV2", enableV2).put("playMode", playMode.ordinal()).toString();
    } catch (org.json.JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
