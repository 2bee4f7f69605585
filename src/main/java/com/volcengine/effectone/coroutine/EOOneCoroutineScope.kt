/*
 * Coroutine scope on the main dispatcher whose single Job is cancelled by close(), so one close
 * call cancels every coroutine launched from it.
 */
package com.volcengine.effectone.coroutine

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class EOOneCoroutineScope : CoroutineScope, Closeable {
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() {
            return Dispatchers.Main + job
        }

    override fun close() {
        job.cancel()
    }
}
