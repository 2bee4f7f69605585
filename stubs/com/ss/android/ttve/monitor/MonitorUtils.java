// Stand-in for the VE SDK's statistics monitor (the monitor service is not rebuilt): a statistic goes to the AppLog
// stand-in with its status and key-value pairs.
package com.ss.android.ttve.monitor;

import com.ss.android.vesdk.keyvaluepair.VEKeyValue;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorUtils {
  public static void monitorStatistics(String key, int status, VEKeyValue pairs) {
    JSONObject params = new JSONObject();
    try {
      params.put("status", status);
      params.put("values", pairs != null ? pairs.toString() : "");
    } catch (JSONException ignored) {
    }
    ApplogUtils.onEvent(key, params, "monitor");
  }
}
