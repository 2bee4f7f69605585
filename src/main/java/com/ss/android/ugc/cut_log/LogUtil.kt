/*
 * Process-wide front for one LogIF: each call forwards to the installed logger and is silently
 * dropped while none is set, and setLogIF replaces any earlier one.
 */
package com.ss.android.ugc.cut_log

import kotlin.jvm.JvmStatic

object LogUtil {
    private var log: LogIF? = null

    fun getLogIF(): LogIF? {
        return log
    }

    fun setLogIF(logIF: LogIF) {
        log = logIF
    }

    /**
     * JvmStatic lets Java call these as LogUtil.d(...) without going through INSTANCE.
     */
    @JvmStatic
    fun v(tag: String, msg: String) {
        log?.v(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        log?.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        log?.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        log?.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        log?.e(tag, msg)
    }

    fun setLogEnable(open: Boolean) {
        log?.setLogEnable(open)
    }
}
