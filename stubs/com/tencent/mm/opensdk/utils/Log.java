// Stand-in for the WeChat open SDK's logger (the SDK is not served here): writes to Android's log.
package com.tencent.mm.opensdk.utils;

public final class Log {
  private Log() {
  }

  public static void e(String tag, String msg) {
    android.util.Log.e(tag, msg);
  }
}
