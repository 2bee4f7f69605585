// Stand-in for the AppLog analytics SDK (an analytics service, not served): each event goes to Android's log.
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public final class AppLogNewUtils {
  private AppLogNewUtils() {
  }

  public static void onEventV3(String event, JSONObject params) {
    Log.d("AppLog", event + " " + params);
  }
}
