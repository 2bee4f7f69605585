// Stand-in for the VE SDK's size value (the engine is not rebuilt): a width and a height.
package com.ss.android.vesdk;

public class VESize {
  public int width;
  public int height;

  public VESize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
