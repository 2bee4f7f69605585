// Stands in for the VE SDK's size helpers.
package com.ss.android.vesdk.util;

public class TEUtils {
  /** value rounded to a multiple of n, up or down. */
  public static int getNAlign(int value, int n, boolean up) {
    return up ? (value + n - 1) / n * n : value / n * n;
  }
}
