// Stand-in for the VE SDK's app-log bridge (the analytics service is not served): events go to the AppLog stand-in,
// with their category.
package com.ss.android.ttve.monitor;

import com.ss.android.common.lib.AppLogNewUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplogUtils {
  public static void onEvent(String event, JSONObject params, String category) {
    onEvent(event, params, category, true, false);
  }

  public static void onEvent(String event, JSONObject params, String category, boolean withCommon, boolean immediately) {
    JSONObject sent = params != null ? params : new JSONObject();
    try {
      sent.put("category", category);
    } catch (JSONException ignored) {
    }
    AppLogNewUtils.onEventV3(event, sent);
  }
}
