package com.volcengine.easyeditor.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * This a reference class, which hold by the outer class, even the outer class has gone, it is still
 * alive.
 *
 * 使用范例:
 *
 * ```kotlin
 * private val mHandler: Handler = WeakHandler(Looper.getMainLooper(), object :
 *     WeakHandler.IHandler {
 *     override fun handleMsg(msg: Message) {
 *     }
 * })
 *
 * override fun onDestroy() {
 *     mHandler.removeCallbacksAndMessages(null)
 *     super.onDestroy()
 * }
 * ```
 *
 */
open class WeakHandler : Handler {
    /**
     * Nullable, so the owner can set this to null to stop message delivery.
     */
    var mHandler: IHandler?

    constructor(looper: Looper, handler: IHandler) : super(looper) {
        mHandler = handler
    }

    override fun handleMessage(msg: Message) {
        // Once mHandler is null, messages are consumed silently and never dispatched.
        val handler = mHandler ?: return
        handler.handleMsg(msg)
    }

    interface IHandler {
        fun handleMsg(msg: Message)
    }
}
