/*
 * Gives album coroutines one shared parent Job, ended by a single close().
 */
package com.volcengine.ck.album.base

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 主线程调度协程，关闭时取消所有子协程
 */
class AlbumCoroutineScope : CoroutineScope, Closeable{
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun close() {
        // Once cancelled, the scope cannot be reused.
        job.cancel()
    }
}
