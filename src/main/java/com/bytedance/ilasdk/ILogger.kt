package com.bytedance.ilasdk

/** Receives the SDK's log lines; log_level is a LogSeverity swig value. */
interface ILogger {
    fun print(log_level: Int, tag: String, msg: String)
}
