package com.bytedance.ilasdk

import org.json.JSONObject

/** Receives the SDK's performance and status reports. */
interface IMonitorDepend {
    fun monitorStatusAndEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?)
}
