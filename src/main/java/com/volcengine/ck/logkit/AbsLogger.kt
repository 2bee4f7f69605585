package com.volcengine.ck.logkit

/**
 * Where LogKit's lines go; the app injects one through LogKit.inject.
 */
abstract class AbsLogger {
    abstract fun v(tag: String, msg: String)
    abstract fun d(tag: String, msg: String)
    abstract fun i(tag: String, msg: String)
    abstract fun w(tag: String, msg: String)
    abstract fun e(tag: String, msg: String, tr: Throwable?)
}
