// Stands in for the VE SDK's file helpers.
package com.ss.android.vesdk;

import java.io.File;

public class VEFileUtils {
  public static boolean exists(String path) {
    return path != null && new File(path).exists();
  }

  public static boolean deleteFile(String path) {
    return path != null && new File(path).delete();
  }

  public static boolean renameFile(String from, String to) {
    return from != null && to != null && new File(from).renameTo(new File(to));
  }

  public static String getFilePathWithoutExtension(String path) {
    int dot = path.lastIndexOf('.');
    return dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path;
  }
}
