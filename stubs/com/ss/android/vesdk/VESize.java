// Stand-in for the VE SDK's size value (the engine is not rebuilt): a width and a height.
package com.ss.android.vesdk;

public class VESize {
  public int width;
  public int height;

  public VESize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public boolean isValid() {
    return width > 0 && height > 0;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof VESize && ((VESize) o).width == width && ((VESize) o).height == height;
  }

  @Override
  public int hashCode() {
    return width * 31 + height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
