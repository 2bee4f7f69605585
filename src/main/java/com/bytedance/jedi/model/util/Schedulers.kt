package com.bytedance.jedi.model.util

import io.reactivex.Scheduler

/**
 * The scheduler syncs run on: one thread, so merges into a target happen in order.
 */
object Schedulers {
    private val sync: Scheduler by lazy { io.reactivex.schedulers.Schedulers.single() }

    @JvmStatic
    fun sync(): Scheduler = sync
}
