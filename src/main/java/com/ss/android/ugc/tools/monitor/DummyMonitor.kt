/*
 * Implements IMonitor with bodies that do nothing. Every monitoring call is accepted and discarded
 * without reading its arguments. It can be passed wherever an IMonitor is required but nothing
 * should be reported.
 */
package com.ss.android.ugc.tools.monitor

import org.json.JSONObject

class DummyMonitor: IMonitor {
    override fun monitorCommonLog(
        logType: MonitorLogType,
        serviceName: MonitorServiceName,
        logExtra: JSONObject?
    ) {

    }

    override fun monitorStatusRate(
        serviceName: MonitorServiceName,
        status: Int,
        logExtra: JSONObject?
    ) {
    }

    override fun monitorDuration(
        serviceName: MonitorServiceName,
        duration: JSONObject,
        logExtra: JSONObject?
    ) {
    }

    override fun monitorEvent(
        serviceName: MonitorServiceName,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
    }

    override fun monitorStatusAndDuration(
        serviceName: MonitorServiceName,
        status: Int,
        duration: JSONObject?,
        logExtra: JSONObject?
    ) {
    }

    /**
     * This overload takes no service name and also ignores its input.
     */
    override fun monitorCommonLog(logType: MonitorLogType, logExtra: JSONObject?) {
    }

    override fun monitorOnTimer(type: String?, key: String?, value: Float) {
    }
}
