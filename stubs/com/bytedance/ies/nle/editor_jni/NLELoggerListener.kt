// Stand-in for the NLE SDK's logger director: the SDK's log lines go to onLog.
package com.bytedance.ies.nle.editor_jni

open class NLELoggerListener {
    open fun onLog(level: LogLevel?, text: String?) {
    }
}
