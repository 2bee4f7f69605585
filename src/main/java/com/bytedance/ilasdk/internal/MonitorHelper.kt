/*
 * Forwards monitoring events from the native delegate to a reporter. Monitor turns its three value
 * vectors into JSON and passes them, with status 0, to monitorStatusAndEvent. That method sends
 * them to the injected IMonitorDepend or, when there is none, to ApmAgent, and then logs them at
 * debug level.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.apm.ApmAgent
import com.bytedance.ilasdk.IMonitorDepend
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.MonitorDelegate
import com.bytedance.ilasdk.jni.ValudeWrapperVector
import org.json.JSONObject

class MonitorHelper(private val teaImpl: IMonitorDepend? = null) : MonitorDelegate(),IMonitorDepend {
    companion object {
        const val TAG = "MonitorHelper"
    }

    /**
     * Builds a JSONObject keyed by each entry's key_name_, where a repeated key keeps the last
     * value; a null vector gives null.
     */
    private fun parse(metric: ValudeWrapperVector?): JSONObject? {
        if (metric == null) return null
        return JSONObject().apply {
            metric.forEach {
                put(it.key_name_, it.getValue())
            }
        }
    }

    override fun Monitor(
        service_name: String,
        metric: ValudeWrapperVector?,
        category: ValudeWrapperVector?,
        extra: ValudeWrapperVector?
    ) {
        // A throwable from converting or reporting is caught here and only logged at error
        // severity, so it does not reach the native caller.
        runCatching {
            val metricJson = metric.parseJSONObject()
            val categoryJson = category.parseJSONObject()
            val extraJson = extra.parseJSONObject()
            // Status is fixed at 0 for every event that arrives through this path.
            monitorStatusAndEvent(service_name, 0, categoryJson, metricJson, extraJson)
        }.onFailure {
            ILASDKImpl.logger?.print(LogSeverity.kLogError.swigValue(), TAG, "message: ${it.message}")
        }
    }

    override fun monitorStatusAndEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        // teaImpl takes precedence, and ApmAgent is used only when no IMonitorDepend was passed to
        // the constructor.
        if (teaImpl != null) {
            teaImpl.monitorStatusAndEvent(serviceName, status, category, metric, extraLog)
        } else {
            ApmAgent.monitorStatusAndEvent(serviceName, status, category, metric, extraLog)
        }
        ILASDKImpl.logger?.print(
            LogSeverity.kLogDebug.swigValue(),
            TAG,
            "serviceName: $serviceName, status: $status，category: $category, metric: $metric, extra: $extraLog"
        )
    }
}
