// Stand-in for the NLE SDK's global settings: the logger the SDK writes to and its level. The logger is read as
// NLE.logger and as NLE.getLogger() by the code.
package com.bytedance.ies.nleeditor

import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLELoggerListener

object NLE {
    private var current: NLELoggerListener? = null
    private var level = LogLevel.LEVEL_INFO

    val logger: NLELoggerListener?
        @JvmName("logger") get() = current

    @JvmStatic
    fun getLogger(): NLELoggerListener? = current

    @JvmStatic
    fun setLogger(listener: NLELoggerListener?) {
        current = listener
    }

    @JvmStatic
    fun getLogLevel(): LogLevel = level

    @JvmStatic
    fun setLogLevel(logLevel: LogLevel) {
        level = logLevel
    }
}
