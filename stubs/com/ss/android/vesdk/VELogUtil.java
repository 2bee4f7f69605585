// Stand-in for the VE SDK's logger (its native log sink is not rebuilt): writes to Android's log.
package com.ss.android.vesdk;

import android.util.Log;

public class VELogUtil {
  private VELogUtil() {
  }

  public static void v(String tag, String msg) {
    Log.v(tag, msg);
  }

  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void w(String tag, String msg) {
    Log.w(tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
