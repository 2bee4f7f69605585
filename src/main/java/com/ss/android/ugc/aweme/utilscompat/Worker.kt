/*
 * Shared entry points that post work either to the main thread or to the AsyncTask thread pool,
 * each with lambda and Runnable overloads.
 */
package com.ss.android.ugc.aweme.utilscompat

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService

object Worker {
    val EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR as ExecutorService

    @JvmStatic
    fun postMain(action: () -> Unit) {
        postMain(Runnable { action() })
    }

    @JvmStatic
    fun postMain(action: Runnable) {
        // A new main-looper Handler is made on each call, and the action is always queued, even
        // when the caller is already on the main thread.
        Handler(Looper.getMainLooper()).post(action)
    }

    @JvmStatic
    fun postWorker(action: () -> Unit) {
        EXECUTOR.execute { action() }
    }

    @JvmStatic
    fun postWorker(action: Runnable) {
        EXECUTOR.execute(action)
    }
}
