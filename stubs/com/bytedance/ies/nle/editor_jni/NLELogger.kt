// Stand-in for the NLE SDK's native logger (the engine is not rebuilt): it keeps the delegate its log lines would go
// to and their level.
package com.bytedance.ies.nle.editor_jni

class NLELogger private constructor() {
    private var delegate: NLELoggerListener? = null
    private var logLevel = LogLevel.LEVEL_INFO

    fun setDelegate(listener: NLELoggerListener?) {
        delegate = listener
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    companion object {
        private val instance = NLELogger()

        @JvmStatic
        fun obtain(): NLELogger = instance
    }
}
