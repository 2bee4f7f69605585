// Stands in for the VE SDK's image plane helpers.
package com.ss.android.vesdk.utils;

import android.media.Image;

import java.nio.ByteBuffer;

public class TEPlanUtils {
  /** The planes' bytes, one plane after the other. */
  public static byte[] convert(Image.Plane[] planes) {
    if (planes == null) {
      return new byte[0];
    }
    int size = 0;
    for (Image.Plane plane : planes) {
      size += plane.getBuffer().remaining();
    }
    byte[] bytes = new byte[size];
    int offset = 0;
    for (Image.Plane plane : planes) {
      ByteBuffer buffer = plane.getBuffer().duplicate();
      int length = buffer.remaining();
      buffer.get(bytes, offset, length);
      offset += length;
    }
    return bytes;
  }
}
