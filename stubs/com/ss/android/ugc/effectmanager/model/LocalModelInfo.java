// Stand-in for the effect manager's local model record (the effect platform is not served): a model file's name,
// location and MD5.
package com.ss.android.ugc.effectmanager.model;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class LocalModelInfo {
  private final String name;
  private final Uri uri;
  private final String md5;

  private LocalModelInfo(String name, Uri uri, String md5) {
    this.name = name;
    this.uri = uri;
    this.md5 = md5;
  }

  /** The record of the file at path; an unreadable file has no MD5. */
  public static LocalModelInfo fromFile(String path) {
    File file = new File(path);
    return new LocalModelInfo(file.getName(), Uri.fromFile(file), md5(file));
  }

  public String getName() {
    return name;
  }

  public Uri getUri() {
    return uri;
  }

  public String getMd5() {
    return md5;
  }

  private static String md5(File file) {
    try (InputStream in = new FileInputStream(file)) {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) digest.update(buffer, 0, n);
      StringBuilder hex = new StringBuilder();
      for (byte b : digest.digest()) hex.append(String.format("%02x", b));
      return hex.toString();
    } catch (Exception e) {
      return null;
    }
  }
}
