/*
 * Runs blocks on the main thread through one lazily created main-looper Handler.
 */
package com.volcengine.effectone.utils

import android.os.Handler
import android.os.Looper

private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

fun isUiThread() = Looper.getMainLooper() == Looper.myLooper()

fun runOnUiThread(delay: Long = 0, block: () -> Unit) {
    if (delay > 0) {
        uiHandler.postDelayed({
            block()
        }, delay)
        return
    }
    // With no delay, this runs inline when already on the main thread; postOnUiThread always
    // queues, so its block runs after the current message.
    if (isUiThread()) {
        block()
    } else {
        uiHandler.post(block)
    }
}

fun postOnUiThread(delay: Long = 0, block: () -> Unit) {
    if (delay > 0) {
        uiHandler.postDelayed({
            block()
        }, delay)
    } else {
        uiHandler.post {
            block()
        }
    }
}
