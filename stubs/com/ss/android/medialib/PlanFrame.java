// Stand-in for the media library's plane reader: the buffers of an image frame's three planes and, for each, its row
// stride, pixel stride and size in bytes.
package com.ss.android.medialib;

import android.media.Image;
import com.ss.android.medialib.camera.ImageFrame;
import java.nio.ByteBuffer;

public class PlanFrame {
  private final ImageFrame frame;

  public PlanFrame(ImageFrame frame) {
    this.frame = frame;
  }

  public void convert(int[][] strides, ByteBuffer[] buffers) {
    Image.Plane[] planes = frame.getPlanes();
    if (planes == null) return;
    for (int i = 0; i < Math.min(planes.length, buffers.length); i++) {
      buffers[i] = planes[i].getBuffer();
      strides[i][0] = planes[i].getRowStride();
      strides[i][1] = planes[i].getPixelStride();
      strides[i][2] = buffers[i].remaining();
    }
  }
}
