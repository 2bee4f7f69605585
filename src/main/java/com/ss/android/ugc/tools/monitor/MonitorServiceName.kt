package com.ss.android.ugc.tools.monitor

/**
 * The service a monitor record belongs to.
 */
enum class MonitorServiceName
