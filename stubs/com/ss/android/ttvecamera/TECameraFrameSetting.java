// Stand-in for the camera SDK's frame description handed to the native renderer (not rebuilt): the pixels of one
// frame (packed bytes or three planes with their strides), its size, rotation and format, and an optional bitmap.
package com.ss.android.ttvecamera;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

public class TECameraFrameSetting {
  public final byte[] data;
  public final int dataLength;
  public final ByteBuffer[] planes;
  public final int[][] strides;
  public final int width;
  public final int height;
  public final int rotation;
  public final int format;
  private Bitmap directBitmap;

  public TECameraFrameSetting(byte[] data, int dataLength, int width, int height, int rotation, int format) {
    this.data = data;
    this.dataLength = dataLength;
    this.planes = null;
    this.strides = null;
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.format = format;
  }

  public TECameraFrameSetting(ByteBuffer y, int[] yStrides, ByteBuffer u, int[] uStrides, ByteBuffer v, int[] vStrides,
      int width, int height, int rotation, int format) {
    this.data = null;
    this.dataLength = 0;
    this.planes = new ByteBuffer[] {y, u, v};
    this.strides = new int[][] {yStrides, uStrides, vStrides};
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.format = format;
  }

  public void setDirectBitmap(Bitmap bitmap) { this.directBitmap = bitmap; }
  public Bitmap getDirectBitmap() { return directBitmap; }
}
