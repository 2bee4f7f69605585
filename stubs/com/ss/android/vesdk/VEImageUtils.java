// Stand-in for the VE SDK's image helpers (the native codec is not rebuilt): JPEG and NV21 through Android's Bitmap
// and YuvImage.
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import com.ss.android.ttve.model.VEFrame;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class VEImageUtils {
  private VEImageUtils() {
  }

  /** Writes bitmap as a JPEG of that quality to path; 0 on success, -1 on failure. */
  public static int compressToJPEG(Bitmap bitmap, int quality, String path) {
    try (FileOutputStream out = new FileOutputStream(path)) {
      return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? 0 : -1;
    } catch (IOException e) {
      return -1;
    }
  }

  /** An NV21 image as JPEG bytes, or null when it can't be encoded. */
  public static byte[] convertNv21ToJpeg(byte[] nv21, int width, int height) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
    return image.compressToJpeg(new Rect(0, 0, width, height), 100, out) ? out.toByteArray() : null;
  }

  /** Writes the NV21 bytes to path, with the size in its name. */
  public static void dumpNV21(byte[] nv21, int width, int height, String path) {
    try (FileOutputStream out = new FileOutputStream(path + "_" + width + "x" + height + ".nv21")) {
      out.write(nv21);
    } catch (IOException ignored) {
    }
  }

  /** The bitmap's pixels as an RGBA frame. */
  public static VEFrame decompressJPEG(Bitmap bitmap) {
    ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(pixels);
    return new VEFrame(bitmap.getWidth(), bitmap.getHeight(), 0, pixels.array());
  }
}
