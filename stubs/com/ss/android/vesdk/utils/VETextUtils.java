// Stands in for the VE SDK's text helpers.
package com.ss.android.vesdk.utils;

public class VETextUtils {
  public static String emptyIfNull(String text) {
    return text == null ? "" : text;
  }
}
