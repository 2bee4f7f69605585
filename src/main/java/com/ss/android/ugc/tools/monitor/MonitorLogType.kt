package com.ss.android.ugc.tools.monitor

/**
 * The kind of a common monitor log.
 */
enum class MonitorLogType
