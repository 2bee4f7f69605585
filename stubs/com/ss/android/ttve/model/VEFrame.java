// Stand-in for the VE SDK's camera/picture frame (the camera is not rebuilt): its size, rotation and pixel bytes.
package com.ss.android.ttve.model;

public class VEFrame {
  private final int width;
  private final int height;
  private final int rotation;
  private final byte[] data;

  public VEFrame(int width, int height, int rotation, byte[] data) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.data = data;
  }

  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public int getRotation() { return rotation; }
  public byte[] getData() { return data; }
}
