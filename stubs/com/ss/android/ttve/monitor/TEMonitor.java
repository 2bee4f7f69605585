// Stand-in for the VE SDK's performance monitor (the monitor service is not rebuilt): it keeps the values recorded
// under each monitor type and reports a type's values as one analytics event, then clears them.
package com.ss.android.ttve.monitor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class TEMonitor {
  public static boolean sIsAppLogOpt = false;

  private static final Map<Integer, Map<String, Long>> stats = new HashMap<>();

  public static synchronized void initStats(int type) {
    stats.put(type, new LinkedHashMap<>());
  }

  public static synchronized void clearWithType(int type) {
    stats.remove(type);
  }

  public static void perfLong(String key, long value) {
    perfLong(0, key, value);
  }

  public static synchronized void perfLong(int type, String key, long value) {
    Map<String, Long> values = stats.get(type);
    if (values == null) stats.put(type, values = new LinkedHashMap<>());
    values.put(key, value);
  }

  public static void reportWithType(int type) {
    Map<String, Long> values;
    synchronized (TEMonitor.class) {
      values = stats.remove(type);
    }
    if (values == null || values.isEmpty()) return;
    JSONObject params = new JSONObject();
    try {
      for (Map.Entry<String, Long> e : values.entrySet()) params.put(e.getKey(), e.getValue());
    } catch (JSONException ignored) {
    }
    ApplogUtils.onEvent("vesdk_event_monitor_" + type, params, "performance");
  }
}
