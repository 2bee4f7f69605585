// Stand-in for the VE SDK's tap-to-focus request (the camera is not rebuilt): the point, the view it was tapped in
// and the display density.
package com.ss.android.vesdk;

public class VEFocusSettings {
  private int x;
  private int y;
  private int width;
  private int height;
  private float displayDensity;

  public int getX() { return x; }
  public int getY() { return y; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public float getDisplayDensity() { return displayDensity; }

  public static class Builder {
    private final VEFocusSettings settings = new VEFocusSettings();

    public Builder(int x, int y, int width, int height, float displayDensity) {
      settings.x = x;
      settings.y = y;
      settings.width = width;
      settings.height = height;
      settings.displayDensity = displayDensity;
    }

    public VEFocusSettings build() { return settings; }
  }
}
