// Stand-in for the VE SDK's logger (its native log sink is not rebuilt): writes to Android's log and hands each line
// to the logger registered with VESDK.registerLogger.
package com.ss.android.vesdk;

import android.util.Log;

public class VELogUtil {
  private VELogUtil() {
  }

  public static void v(String tag, String msg) {
    Log.v(tag, msg);
    forward(0, tag, msg);
  }

  public static void d(String tag, String msg) {
    Log.d(tag, msg);
    forward(1, tag, msg);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
    forward(2, tag, msg);
  }

  public static void w(String tag, String msg) {
    Log.w(tag, msg);
    forward(3, tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
    forward(4, tag, msg);
  }

  private static void forward(int level, String tag, String msg) {
    VESDK.LogListener logger = VESDK.logger;
    if (logger != null) {
      logger.onLog(level, "[" + tag + "] " + msg);
    }
  }
}
