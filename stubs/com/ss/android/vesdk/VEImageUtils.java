// Stand-in for the VE SDK's image helpers (the native codec is not rebuilt): JPEG writing through Android's Bitmap.
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import java.io.IOException;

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
}
