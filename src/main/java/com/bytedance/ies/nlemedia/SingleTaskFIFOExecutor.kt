/*
 * Runs tasks one at a time on a single worker with a one-slot queue. When the slot is full, the
 * waiting task is discarded in favour of the new one, so only the latest posted task waits behind
 * the running one.
 */
package com.bytedance.ies.nlemedia

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 单线程任务，仅仅保留最后一次任务
 *
 */
internal class SingleTaskFIFOExecutor : INLEExecutor {

    private val executorService: ThreadPoolExecutor by lazy {
        hasInitialed = true
        ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.SECONDS,
            LinkedBlockingDeque(1),
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    private var hasInitialed = false

    override fun post(runnable: () -> Unit) {
        if (executorService.isShutdown) return
        executorService.execute { runnable() }
    }

    override fun postDelayed(runnable: () -> Unit, delayMillis: Long) {
        if (executorService.isShutdown) return
        // Each call sleeps on its own new thread, so a task whose delay ends after shutDown is
        // discarded by the pool's policy.
        Thread {
            Thread.sleep(delayMillis)
            executorService.execute(runnable)
        }.start()
    }

    override fun shutDown() {
        if (hasInitialed) {
            executorService.shutdown()
        }
    }
}
