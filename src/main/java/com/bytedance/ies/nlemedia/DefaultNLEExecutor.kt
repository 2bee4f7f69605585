/*
 * Runs tasks on a scheduled thread pool of activeThreadCount threads, either at once or after a
 * delay in milliseconds. After shutdown, both post methods drop new tasks without error.
 */
package com.bytedance.ies.nlemedia

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class DefaultNLEExecutor(private val activeThreadCount: Int) : INLEExecutor {

    private val executorService: ScheduledExecutorService by lazy {
        hasInitialed = true
        Executors.newScheduledThreadPool(activeThreadCount)
    }

    private var hasInitialed = false

    override fun post(runnable: () -> Unit) {
        if (executorService.isShutdown) return
        executorService.execute { runnable() }
    }

    override fun postDelayed(runnable: () -> Unit, delayMillis: Long) {
        if (executorService.isShutdown) return
        executorService.schedule({ runnable() }, delayMillis, TimeUnit.MILLISECONDS)
    }

    override fun shutDown() {
        // Skips shutdown when neither post method has run, so closing never builds a pool just to
        // shut it down.
        if (hasInitialed) {
            executorService.shutdown()
        }
    }
}
