/*
 * Coroutine scope on the main dispatcher with a supervisor job. One child's failure leaves its
 * siblings running, and `close` cancels them all.
 */
package com.volcengine.ck.highlight.ila

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class MomentScope : CoroutineScope, Closeable {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun close() {
        job.cancel()
    }

}
