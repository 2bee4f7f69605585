// Stand-in for the camera SDK's logger (not served): it writes to Android's log.
package com.ss.android.ttvecamera;

import android.util.Log;

public class TELogUtils {
  public static void d(String tag, String msg) { Log.d(tag, msg); }
  public static void i(String tag, String msg) { Log.i(tag, msg); }
  public static void w(String tag, String msg) { Log.w(tag, msg); }
  public static void e(String tag, String msg) { Log.e(tag, msg); }
  public static void logMonitorInfo(String key, long value) { Log.i("TEMonitor", key + " = " + value); }
}
