/*
 * Implements LogIF on top of a LoggerPrinter: each level call sets the tag through printer.t and
 * then logs the message. init builds a CSV disk strategy from the local settings and a simple
 * logcat strategy from the logcat settings, both under a fixed tag, and installs them as the
 * printer's adapters. release frees the disk strategy.
 */
package com.ss.android.ugc.cut_log

class LogWrapper : LogIF {
    private val printer: LoggerPrinter = LoggerPrinter()
    private var hasInitialized = false
    private var diskFormatStrategy: CsvFormatStrategy? = null
    private var simpleFormatStrategy: SimpleFormatStrategy? = null
    override fun setLogEnable(open: Boolean) {
        printer.setLogEnable(open)
    }

    override fun v(tag: String, msg: String) {
        printer.t(tag).v(msg)
    }

    override fun d(tag: String, msg: String) {
        printer.t(tag).d(msg)
    }

    override fun i(tag: String, msg: String) {
        printer.t(tag).i(msg)
    }

    override fun w(tag: String, msg: String) {
        printer.t(tag).w(msg)
    }

    override fun e(tag: String, msg: String) {
        printer.t(tag).e(msg)
    }

    fun init(logConfig: LogConfig) {
        // Only the first init takes effect; later calls, even with a different config, are
        // ignored.
        if (!hasInitialized) {
            diskFormatStrategy = CsvFormatStrategy.newBuilder()
                .diskPath(logConfig.localPath)
                .tag("TalneNor")
                .enable(logConfig.toLocal)
                .showThreadInfo(logConfig.showThreadInfo)
                .outputLevel(logConfig.localLevel.lever)
                .folder("TalneNor")
                .build()

            simpleFormatStrategy = SimpleFormatStrategy.newBuilder()
                .tag("TalneNor")
                .showThreadInfo(logConfig.showThreadInfo)
                .printLevel(logConfig.logcatLevel.lever)
                .enable(logConfig.toLogcat)
                .build()

            // Clearing first leaves exactly the disk and logcat adapters, dropping any the printer
            // already had.
            printer.clearLogAdapters()
            printer.addAdapter(DiskLogAdapter(diskFormatStrategy))
            printer.addAdapter(AndroidLogAdapter(simpleFormatStrategy))
            hasInitialized = true
        }
    }

    fun release() {
        // hasInitialized stays true afterwards, so a later init will not rebuild the strategies.
        if (hasInitialized) {
            diskFormatStrategy?.release()
        }
    }
}
