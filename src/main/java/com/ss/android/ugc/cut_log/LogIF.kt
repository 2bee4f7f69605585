/*
 * Logging contract plus a level enum whose values carry the matching android.util.Log priority
 * constants, ordered VERBOSE lowest to ERROR highest.
 */
package com.ss.android.ugc.cut_log

import android.util.Log

interface LogIF {
    fun setLogEnable(open: Boolean)
    fun v(tag: String, msg: String)
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun e(tag: String, msg: String)

    enum class LOG_LEVER(val lever: Int) {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR)
    }
}
