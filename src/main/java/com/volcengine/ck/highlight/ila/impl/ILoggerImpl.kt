/*
 * Maps the SDK's numeric log levels onto Android Log calls.
 */
package com.volcengine.ck.highlight.ila.impl

import android.util.Log
import com.bytedance.ilasdk.ILogger
import com.bytedance.ilasdk.jni.LogSeverity

class ILoggerImpl: ILogger {
    override fun print(log_level: Int, tag: String, msg: String) {
        // Levels are compared with the swig values of LogSeverity; kLogFata and kLogError both go
        // to Log.e, and any unlisted level falls back to verbose.
        when (log_level) {
            LogSeverity.kLogWarn.swigValue() -> Log.w(tag, msg)
            LogSeverity.kLogDebug.swigValue() -> Log.d(tag, msg)
            LogSeverity.kLogError.swigValue() -> Log.e(tag, msg)
            LogSeverity.kLogFata.swigValue() -> Log.e(tag, msg)
            LogSeverity.kLogInfo.swigValue() -> Log.i(tag, msg)
            else -> Log.v(tag, msg)
        }
    }

}
