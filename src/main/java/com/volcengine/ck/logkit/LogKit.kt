package com.volcengine.ck.logkit

/**
 * The SDKs' log front: hands each line to the injected logger; logs nothing until one is injected.
 */
object LogKit {
    private var logger: AbsLogger? = null

    fun inject(logger: AbsLogger) {
        this.logger = logger
    }

    fun v(tag: String, msg: String?) { logger?.v(tag, msg.toString()) }
    fun d(tag: String, msg: String?) { logger?.d(tag, msg.toString()) }
    fun i(tag: String, msg: String?) { logger?.i(tag, msg.toString()) }
    fun w(tag: String, msg: String?) { logger?.w(tag, msg.toString()) }
    fun e(tag: String, msg: String?, tr: Throwable? = null) { logger?.e(tag, msg.toString(), tr) }
}
