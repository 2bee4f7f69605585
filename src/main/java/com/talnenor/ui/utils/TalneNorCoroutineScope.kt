/*
 * Gives a coroutine scope whose coroutines run on the main dispatcher under one shared Job. close
 * cancels that Job and, with it, every coroutine started in the scope.
 */
package com.talnenor.ui.utils

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class TalneNorCoroutineScope : CoroutineScope, Closeable {

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun close() {
        job.cancel()
    }
}
