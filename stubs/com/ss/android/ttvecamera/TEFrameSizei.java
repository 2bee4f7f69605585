// Stand-in for the camera SDK's integer frame size (the camera is not rebuilt).
package com.ss.android.ttvecamera;

public class TEFrameSizei {
  public int width;
  public int height;

  public TEFrameSizei(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
