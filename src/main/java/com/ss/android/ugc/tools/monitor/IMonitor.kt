/*
 * Each call names its MonitorServiceName and passes extras as JSON. The host gives the
 * implementation through IAppLaunchHandler.monitor.
 */
package com.ss.android.ugc.tools.monitor

import org.json.JSONObject

/**
 * Reports the tools' service logs, rates, durations and timers.
 */
interface IMonitor {
    fun monitorCommonLog(logType: MonitorLogType, serviceName: MonitorServiceName, logExtra: JSONObject?)

    fun monitorStatusRate(serviceName: MonitorServiceName, status: Int, logExtra: JSONObject?)

    fun monitorDuration(serviceName: MonitorServiceName, duration: JSONObject, logExtra: JSONObject?)

    fun monitorEvent(serviceName: MonitorServiceName, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?)

    fun monitorStatusAndDuration(serviceName: MonitorServiceName, status: Int, duration: JSONObject?, logExtra: JSONObject?)

    /**
     * Like the first monitorCommonLog, but without a service name.
     */
    fun monitorCommonLog(logType: MonitorLogType, logExtra: JSONObject?)

    /**
     * Takes plain strings and a float instead of JSON.
     */
    fun monitorOnTimer(type: String?, key: String?, value: Float)
}
