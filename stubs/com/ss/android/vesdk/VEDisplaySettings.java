// Stand-in for the VE SDK's display settings (the renderer is not rebuilt): flip, size, fit mode and effect as set.
package com.ss.android.vesdk;

public class VEDisplaySettings {
  public enum VEDisplayFitMode { SCALE_MODE_CENTER_CROP, SCALE_MODE_CENTER_INSIDE }

  public enum VEDisPlayEffect { NONE, GAUSSIAN_BLUR }

  private boolean flipX;
  private boolean flipY;
  private VESize renderSize;
  private VEDisplayFitMode fitMode = VEDisplayFitMode.SCALE_MODE_CENTER_CROP;

  public boolean getFlipX() { return flipX; }
  public boolean getFlipY() { return flipY; }
  public VESize getRenderSize() { return renderSize; }
  public VEDisplayFitMode getFitMode() { return fitMode; }

  public static class Builder {
    private final VEDisplaySettings settings = new VEDisplaySettings();

    public Builder setFlipX(boolean flip) { settings.flipX = flip; return this; }
    public Builder setFlipY(boolean flip) { settings.flipY = flip; return this; }
    public Builder setRenderSize(VESize size) { settings.renderSize = size; return this; }
    public Builder setFitMode(VEDisplayFitMode mode) { settings.fitMode = mode; return this; }
    public VEDisplaySettings build() { return settings; }
  }
}
