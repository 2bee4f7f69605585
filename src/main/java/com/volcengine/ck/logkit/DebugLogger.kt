/*
 * Passes each level straight to the matching android.util.Log call, tag and message unchanged;
 * only e also passes the throwable.
 */
package com.volcengine.ck.logkit

import android.util.Log

/**
 * Writes every line to logcat.
 */
class DebugLogger : AbsLogger() {
    override fun v(tag: String, msg: String) { Log.v(tag, msg) }
    override fun d(tag: String, msg: String) { Log.d(tag, msg) }
    override fun i(tag: String, msg: String) { Log.i(tag, msg) }
    override fun w(tag: String, msg: String) { Log.w(tag, msg) }
    override fun e(tag: String, msg: String, tr: Throwable?) { Log.e(tag, msg, tr) }
}
