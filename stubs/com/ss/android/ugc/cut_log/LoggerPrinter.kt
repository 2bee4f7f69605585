// Stand-in for the logging library the cut-same SDK bundles under its own package (missing from its sources): a
// printer that hands each line to its adapters, a logcat adapter and a disk adapter that appends CSV lines to a file
// in the configured folder, each filtered by its strategy's level and switch.
package com.ss.android.ugc.cut_log

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface LogAdapter {
    fun log(priority: Int, tag: String, message: String)
}

class LoggerPrinter {
    private val adapters = mutableListOf<LogAdapter>()
    private var enabled = true
    private var tag = ""

    fun setLogEnable(enable: Boolean) {
        enabled = enable
    }

    fun t(tag: String): LoggerPrinter = apply { this.tag = tag }

    fun v(msg: String) = print(Log.VERBOSE, msg)

    fun d(msg: String) = print(Log.DEBUG, msg)

    fun i(msg: String) = print(Log.INFO, msg)

    fun w(msg: String) = print(Log.WARN, msg)

    fun e(msg: String) = print(Log.ERROR, msg)

    private fun print(priority: Int, msg: String) {
        if (enabled) synchronized(adapters) { adapters.forEach { it.log(priority, tag, msg) } }
    }

    fun clearLogAdapters() = synchronized(adapters) { adapters.clear() }

    fun addAdapter(adapter: LogAdapter) = synchronized(adapters) { adapters.add(adapter) }
}

private fun line(msg: String, threadInfo: Boolean) = if (threadInfo) "[${Thread.currentThread().name}] $msg" else msg

class SimpleFormatStrategy private constructor(val tag: String, val showThreadInfo: Boolean, val level: Int, val enable: Boolean) {
    class Builder {
        private var tag = ""
        private var showThreadInfo = true
        private var level = Log.VERBOSE
        private var enable = true
        fun tag(tag: String) = apply { this.tag = tag }
        fun showThreadInfo(show: Boolean) = apply { showThreadInfo = show }
        fun printLevel(level: Int) = apply { this.level = level }
        fun enable(enable: Boolean) = apply { this.enable = enable }
        fun build() = SimpleFormatStrategy(tag, showThreadInfo, level, enable)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class CsvFormatStrategy private constructor(
    private val file: File?, val tag: String, val enable: Boolean, val showThreadInfo: Boolean, val level: Int
) {
    private val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private var writer: FileWriter? = null

    @Synchronized
    fun write(priority: Int, tag: String, message: String) {
        val f = file ?: return
        val w = writer ?: run {
            f.parentFile?.mkdirs()
            FileWriter(f, true).also { writer = it }
        }
        w.append("${date.format(Date())},$priority,${this.tag}-$tag,\"${line(message, showThreadInfo).replace("\"", "\"\"")}\"\n")
        w.flush()
    }

    @Synchronized
    fun release() {
        writer?.close()
        writer = null
    }

    class Builder {
        private var diskPath = ""
        private var folder = ""
        private var tag = ""
        private var enable = true
        private var showThreadInfo = true
        private var level = Log.VERBOSE
        fun diskPath(path: String) = apply { diskPath = path }
        fun folder(folder: String) = apply { this.folder = folder }
        fun tag(tag: String) = apply { this.tag = tag }
        fun enable(enable: Boolean) = apply { this.enable = enable }
        fun showThreadInfo(show: Boolean) = apply { showThreadInfo = show }
        fun outputLevel(level: Int) = apply { this.level = level }
        fun build() = CsvFormatStrategy(
            if (diskPath.isEmpty()) null else File(File(diskPath, folder), "log.csv"), tag, enable, showThreadInfo, level
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class DiskLogAdapter(private val strategy: CsvFormatStrategy?) : LogAdapter {
    override fun log(priority: Int, tag: String, message: String) {
        val s = strategy ?: return
        if (s.enable && priority >= s.level) s.write(priority, tag, message)
    }
}

class AndroidLogAdapter(private val strategy: SimpleFormatStrategy?) : LogAdapter {
    override fun log(priority: Int, tag: String, message: String) {
        val s = strategy ?: return
        if (s.enable && priority >= s.level) Log.println(priority, "${s.tag}-$tag", line(message, s.showThreadInfo))
    }
}
