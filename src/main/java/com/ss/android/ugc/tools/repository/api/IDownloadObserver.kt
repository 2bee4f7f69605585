package com.ss.android.ugc.tools.repository.api

/**
 * Told when a download starts, succeeds or fails.
 */
interface IDownloadObserver<KEY, INFO> {
    fun onDownloadFailed(key: KEY, duration: Long?, exception: Exception?, extra: INFO?)

    fun onDownloadStart(downloadingCount: Int, corePoolSize: Int, key: KEY)

    fun onDownloadSuccess(key: KEY, duration: Long?, extra: INFO?)
}
