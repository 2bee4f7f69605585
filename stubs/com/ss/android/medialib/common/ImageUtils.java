// Stand-in for the media library's image helper (not served): a bitmap written to a file in the given format.
package com.ss.android.medialib.common;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
  public static boolean saveBitmapWithPath(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
    if (bitmap == null || path == null) return false;
    try (FileOutputStream out = new FileOutputStream(path)) {
      return bitmap.compress(format, 100, out);
    } catch (IOException e) {
      return false;
    }
  }
}
