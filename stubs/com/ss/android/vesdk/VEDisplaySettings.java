// Stand-in for the VE SDK's display settings (the renderer is not rebuilt): flip, sizes, ratio, rotations,
// translation, fit mode and effect as set.
package com.ss.android.vesdk;

public class VEDisplaySettings {
  public enum VEDisplayFitMode { SCALE_MODE_CENTER_CROP, SCALE_MODE_CENTER_INSIDE }

  public enum VEDisPlayEffect { NONE, GAUSSIAN_BLUR }

  private boolean flipX;
  private boolean flipY;
  private VESize renderSize;
  private VESize canvasSize;
  private VESize layoutSize = new VESize(0, 0);
  private VESize camOutSize = new VESize(0, 0);
  private VEDisplayFitMode fitMode = VEDisplayFitMode.SCALE_MODE_CENTER_CROP;
  private VEDisPlayEffect displayEffect = VEDisPlayEffect.NONE;
  private float effectIntensity;
  private VEPreviewRadio displayRatioMode;
  private float displayRatio;
  private int backgroundColor;
  private int rotation;
  private int effectRotation;
  private int displayRotation;
  private int translateX;
  private int translateY;
  private boolean forceAdaptSurfaceSize;

  public boolean getFlipX() { return flipX; }
  public boolean getFlipY() { return flipY; }
  public VESize getRenderSize() { return renderSize; }
  public VESize getCanvasSize() { return canvasSize; }
  public VESize getLayoutSize() { return layoutSize; }
  public VESize getCamOutSize() { return camOutSize; }
  public VEDisplayFitMode getFitMode() { return fitMode; }
  public VEDisPlayEffect getDisplayEffect() { return displayEffect; }
  public float getEffectIntensity() { return effectIntensity; }
  public VEPreviewRadio getDisplayRatioMode() { return displayRatioMode; }
  public float getDisplayRatio() { return displayRatio; }
  public int getBackgroundColor() { return backgroundColor; }
  public int getRotation() { return rotation; }
  public int getEffectRotation() { return effectRotation; }
  public int getDisplayRotation() { return displayRotation; }
  public int getTranslateX() { return translateX; }
  public int getTranslateY() { return translateY; }
  public boolean isForceAdaptSurfaceSize() { return forceAdaptSurfaceSize; }

  public static class Builder {
    private final VEDisplaySettings settings = new VEDisplaySettings();

    public Builder() {
    }

    /** A builder starting from a copy of the given settings. */
    public Builder(VEDisplaySettings from) {
      settings.flipX = from.flipX;
      settings.flipY = from.flipY;
      settings.renderSize = from.renderSize;
      settings.canvasSize = from.canvasSize;
      settings.layoutSize = from.layoutSize;
      settings.camOutSize = from.camOutSize;
      settings.fitMode = from.fitMode;
      settings.displayEffect = from.displayEffect;
      settings.effectIntensity = from.effectIntensity;
      settings.displayRatioMode = from.displayRatioMode;
      settings.displayRatio = from.displayRatio;
      settings.backgroundColor = from.backgroundColor;
      settings.rotation = from.rotation;
      settings.effectRotation = from.effectRotation;
      settings.displayRotation = from.displayRotation;
      settings.translateX = from.translateX;
      settings.translateY = from.translateY;
      settings.forceAdaptSurfaceSize = from.forceAdaptSurfaceSize;
    }

    public Builder setFlipX(boolean flip) { settings.flipX = flip; return this; }
    public Builder setFlipY(boolean flip) { settings.flipY = flip; return this; }
    public Builder setRenderSize(VESize size) { settings.renderSize = size; return this; }
    public Builder setCanvasSize(VESize size) { settings.canvasSize = size; return this; }
    public Builder setFitMode(VEDisplayFitMode mode) { settings.fitMode = mode; return this; }
    public Builder setEffectRotation(int rotation) { settings.effectRotation = rotation; return this; }
    public Builder setTranslateX(int x) { settings.translateX = x; return this; }
    public Builder setTranslateY(int y) { settings.translateY = y; return this; }
    public VEDisplaySettings build() { return settings; }
  }
}
