package com.bytedance.ilasdk

import org.json.JSONObject

/** Receives the SDK's analytics events. */
interface ITeaDepend {
    fun onEventV3(event: String, param: JSONObject?)
}
