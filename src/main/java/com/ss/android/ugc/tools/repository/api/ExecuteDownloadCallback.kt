package com.ss.android.ugc.tools.repository.api

/**
 * The outcome of one executed download: cached, progress, success or failure.
 */
interface ExecuteDownloadCallback<KEY, RESULT, INFO> {
    fun onCached(key: KEY, result: RESULT)

    fun onFailed(key: KEY, exception: Exception?, info: INFO, duration: Long)

    fun onProgress(key: KEY, progress: Int)

    fun onSuccess(key: KEY, result: RESULT, info: INFO, duration: Long)
}
