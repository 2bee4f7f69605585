// Stand-in for the VE SDK's tap-to-focus request (the camera is not rebuilt): the point, the view it was tapped in
// and the display density.
package com.ss.android.vesdk;

public class VEFocusSettings {
  /** Told the point a face focus lands on. */
  public interface CameraFaceFocusPoint {
    void focusPoint(float x, float y);
  }

  private int x;
  private int y;
  private int width;
  private int height;
  private float displayDensity;
  private boolean fromUser = true;
  private CameraFaceFocusPoint cameraFaceFocusPoint;

  public int getX() { return x; }
  public int getY() { return y; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public float getDisplayDensity() { return displayDensity; }
  public void setX(int x) { this.x = x; }
  public void setY(int y) { this.y = y; }
  public void setFromUser(boolean fromUser) { this.fromUser = fromUser; }
  public CameraFaceFocusPoint getCameraFaceFocusPoint() { return cameraFaceFocusPoint; }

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
