/*
 * Runs work on the main thread through one shared main-looper Handler, with an optional delay, and
 * removes queued Runnables from it.
 */
package com.ss.android.ugc.aweme.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
private val uiHandler = Handler(Looper.getMainLooper())

@JvmOverloads
fun runOnUIThread(delayMs: Long = 0, action: () -> Unit) {
    if (delayMs > 0) {
        uiHandler.postDelayed({ action() }, delayMs)
    } else {
        // Already on the main thread: run right away
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            return
        }
        uiHandler.post { action() }
    }
}

/**
 * Unlike the lambda overload, this one posts even when already on the main thread. It queues the
 * Runnable itself, so removeOnUiThread can cancel it, while lambda posts are wrapped in a new
 * object and cannot be removed.
 */
fun runOnUIThread(delayMs: Long = 0, run: Runnable) {
    if (delayMs > 0) {
        uiHandler.postDelayed(run, delayMs)
    } else {
        uiHandler.post(run)
    }
}

fun removeOnUiThread(run: Runnable) {
    uiHandler.removeCallbacks(run)
}
