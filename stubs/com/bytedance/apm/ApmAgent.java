// Stand-in for the APM SDK's agent (a monitoring service, not served): each status report goes to Android's log.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public final class ApmAgent {
  private ApmAgent() {
  }

  public static void monitorStatusAndEvent(String serviceName, int status, JSONObject category, JSONObject metric,
      JSONObject extraLog) {
    Log.d("ApmAgent", serviceName + " status=" + status + " category=" + category + " metric=" + metric
        + " extra=" + extraLog);
  }
}
