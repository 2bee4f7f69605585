// Stand-in for the VE SDK's frame-grab request (the renderer is not rebuilt): the kind of frame, its effects, fit,
// size and rotation, and the callback that receives its ARGB pixels.
package com.ss.android.vesdk;

public class VEGetFrameSettings {
  public enum VEGetFrameType {
    NO_FRAME_MODE, NORMAL_GET_FRAME_MODE, HD_GET_FRAME_MODE, RENDER_PICTURE_MODE, FOLLOW_SHOT_FRAME_MODE
  }

  public enum VEGetFrameEffectType { NO_EFFECT, SOME_EFFECT, FULL_EFFECT }

  public enum VEGetFrameFitMode { CENTER_CROP, CENTER_INSIDE }

  public interface IGetFrameCallback {
    void onResult(int[] data, int width, int height);
  }

  private VEGetFrameType getFrameType = VEGetFrameType.NORMAL_GET_FRAME_MODE;
  private VEGetFrameEffectType effectType = VEGetFrameEffectType.FULL_EFFECT;
  private VEGetFrameFitMode fitMode = VEGetFrameFitMode.CENTER_CROP;
  private VESize targetResolution;
  private int rotation;
  private IGetFrameCallback getFrameCallback;

  public VEGetFrameType getGetFrameType() { return getFrameType; }
  public VEGetFrameEffectType getEffectType() { return effectType; }
  public VEGetFrameFitMode getFitMode() { return fitMode; }
  public VESize getTargetResolution() { return targetResolution; }
  public int getRotation() { return rotation; }
  public IGetFrameCallback getGetFrameCallback() { return getFrameCallback; }

  public static class Builder {
    private final VEGetFrameSettings settings = new VEGetFrameSettings();

    public Builder setGetFrameType(VEGetFrameType type) { settings.getFrameType = type; return this; }
    public Builder setEffectType(VEGetFrameEffectType type) { settings.effectType = type; return this; }
    public Builder setFitMode(VEGetFrameFitMode mode) { settings.fitMode = mode; return this; }
    public Builder setTargetResolution(VESize size) { settings.targetResolution = size; return this; }
    public Builder setRotation(int rotation) { settings.rotation = rotation; return this; }
    public Builder setGetFrameCallback(IGetFrameCallback callback) { settings.getFrameCallback = callback; return this; }
    public VEGetFrameSettings build() { return settings; }
  }
}
