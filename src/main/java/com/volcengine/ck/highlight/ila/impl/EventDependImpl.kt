/*
 * Routes SDK analytics events to LogKit info logs, tagged by event name.
 */
package com.volcengine.ck.highlight.ila.impl

import com.bytedance.ilasdk.ITeaDepend
import com.volcengine.ck.logkit.LogKit
import org.json.JSONObject

class EventDependImpl: ITeaDepend {
    override fun onEventV3(event: String, param: JSONObject?) {
        // A null parameter object is logged as an empty message.
        LogKit.i(event, param?.toString() ?: "")
    }
}
