/*
 * Holds an immutable logging configuration made by a fluent builder: whether output goes to logcat
 * and to a local file, whether thread info is shown, the local path, and a minimum level for each
 * target. Builder properties have private setters, so they change only through the chaining
 * methods; build validates the path and the init block then copies every field once.
 */
package com.ss.android.ugc.cut_log

import android.text.TextUtils

class LogConfig(builder: Builder) {
    val toLogcat: Boolean
    val toLocal: Boolean
    val showThreadInfo: Boolean
    val localPath: String
    val logcatLevel: LogIF.LOG_LEVER
    val localLevel: LogIF.LOG_LEVER

    /**
     * Defaults are both outputs off, thread info on, both levels DEBUG and an empty path.
     */
    class Builder {
        var localPath = ""
            private set
        var toLogcat = false
            private set
        var toLocal = false
            private set
        var showThreadInfo = true
            private set
        var localLevel = LogIF.LOG_LEVER.DEBUG
            private set
        var logcatLevel = LogIF.LOG_LEVER.DEBUG
            private set

        fun toLogcat(toLogcat: Boolean): Builder {
            this.toLogcat = toLogcat
            return this
        }

        fun toLocal(toLocal: Boolean): Builder {
            this.toLocal = toLocal
            return this
        }

        fun showThreadInfo(showThreadInfo: Boolean): Builder {
            this.showThreadInfo = showThreadInfo
            return this
        }

        fun localPath(localPath: String): Builder {
            this.localPath = localPath
            return this
        }

        fun logcatLevel(logcatLevel: LogIF.LOG_LEVER): Builder {
            this.logcatLevel = logcatLevel
            return this
        }

        fun localLevel(localLevel: LogIF.LOG_LEVER): Builder {
            this.localLevel = localLevel
            return this
        }

        fun build(): LogConfig {
            // An empty localPath throws here even when toLocal is false, so every config built
            // this way carries a path.
            if (TextUtils.isEmpty(localPath)) {
                throw IllegalArgumentException("localPath is required")
            }
            return LogConfig(this)
        }
    }

    init {
        toLogcat = builder.toLogcat
        toLocal = builder.toLocal
        showThreadInfo = builder.showThreadInfo
        localPath = builder.localPath
        logcatLevel = builder.logcatLevel
        localLevel = builder.localLevel
    }
}
