// Stand-in for the media library's image frame handed to the native renderer (not rebuilt): packed bytes, a bitmap or
// the planes of a camera image, with the pixel format, size and rotation.
package com.ss.android.medialib.camera;

import android.graphics.Bitmap;
import android.media.Image;
import java.nio.ByteBuffer;

public class ImageFrame {
  public byte[] buf;
  public ByteBuffer byteBuffer;
  public Bitmap bitmap;
  public Image.Plane[] planes;
  public int format;
  public int width;
  public int height;
  public int rotate;

  public ImageFrame(byte[] buf, int format, int width, int height) {
    this.buf = buf;
    this.format = format;
    this.width = width;
    this.height = height;
  }

  public ImageFrame(Image.Plane[] planes, int format, int width, int height) {
    this.planes = planes;
    this.format = format;
    this.width = width;
    this.height = height;
  }

  public ImageFrame(Bitmap bitmap, int format) {
    this.bitmap = bitmap;
    this.format = format;
    if (bitmap != null) {
      this.width = bitmap.getWidth();
      this.height = bitmap.getHeight();
    }
  }

  public byte[] getBuf() { return buf; }
  public Bitmap getBitmap() { return bitmap; }
  public Image.Plane[] getPlanes() { return planes; }
  public int getFormat() { return format; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public void setWidth(int width) { this.width = width; }
  public void setHeight(int height) { this.height = height; }
}
