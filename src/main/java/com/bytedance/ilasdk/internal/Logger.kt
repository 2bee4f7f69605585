/*
 * Receives log calls through the LoggerDelegate base and forwards them either to an injected
 * ILogger or, when none is given, to Android's Log by severity.
 */
package com.bytedance.ilasdk.internal

import android.util.Log
import com.bytedance.ilasdk.ILogger
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.LoggerDelegate

class Logger(private val impl: ILogger? = null) : LoggerDelegate(), ILogger {
    /**
     * Any Throwable from printing is caught and the injected logger is tried again, so with no
     * impl the message is silently dropped.
     */
    override fun Log(log_level: Int, tag: String?, msg: String?) {
        try {
            if (impl != null) {
                this.impl.print(log_level, tag.getOrDefault(), msg.getOrDefault())
            } else {
                this.print(log_level, tag.getOrDefault(), msg.getOrDefault())
            }
        } catch (e: Throwable) {
            // Retry once through the external logger if printing failed
            impl?.print(log_level, tag.getOrDefault(), msg.getOrDefault())
        }
    }

    override fun print(log_level: Int, tag: String, msg: String) {
        when (log_level) {
            LogSeverity.kLogWarn.swigValue() -> Log.w(tag, msg)
            LogSeverity.kLogDebug.swigValue() -> Log.d(tag, msg)
            LogSeverity.kLogError.swigValue() -> Log.e(tag, msg)
            // Fatal shares Log.e with error; any level not matched here falls through to Log.v.
            LogSeverity.kLogFata.swigValue() -> Log.e(tag, msg)
            LogSeverity.kLogInfo.swigValue() -> Log.i(tag, msg)
            else -> Log.v(tag, msg)
        }
    }
}
