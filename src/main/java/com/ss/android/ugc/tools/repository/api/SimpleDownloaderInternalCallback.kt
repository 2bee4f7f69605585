/*
 * Adapts the key-based ExecuteDownloadCallback to two URL-based hooks. Success and failure reduce
 * the key to its url and pass the duration on, while cached and progress events are ignored.
 */
package com.ss.android.ugc.tools.repository.api

abstract class SimpleDownloaderInternalCallback :
    ExecuteDownloadCallback<SimpleDownloaderKey, Unit, SimpleDownloaderErrorInfo> {
    abstract fun onDownloadSuccess(downloadUrl: String, duration: Long)
    abstract fun onDownloadFailed(
        downloadUrl: String,
        duration: Long,
        e: Exception?,
        errorCode: Int? = 0
    )


    override fun onCached(key: SimpleDownloaderKey, result: Unit) {
    }

    override fun onFailed(
        key: SimpleDownloaderKey,
        exception: Exception?,
        info: SimpleDownloaderErrorInfo,
        duration: Long
    ) {
        // The exception and code come from info, not from the separate exception parameter.
        onDownloadFailed(key.url, duration, info.errorException, info.errorCode)
    }

    override fun onProgress(key: SimpleDownloaderKey, progress: Int) {}
    override fun onSuccess(
        key: SimpleDownloaderKey,
        result: Unit,
        info: SimpleDownloaderErrorInfo,
        duration: Long
    ) {
        onDownloadSuccess(key.url, duration)
    }

}
