/*
 * Adapts the generic key-and-callback executeDownload to a url-and-path form. The key is split
 * into url and destFilePath, so subclasses implement only the three-argument overload.
 */
package com.ss.android.ugc.tools.repository.api

abstract class ISimpleDownloaderInternal :
    ICukaieDownloadInternal<SimpleDownloaderKey, Unit, SimpleDownloaderErrorInfo> {
    abstract fun executeDownload(
        url: String,
        destFilePath: String,
        callback: SimpleDownloaderInternalCallback?
    )

    override fun executeDownload(
        key: SimpleDownloaderKey,
        callback: ExecuteDownloadCallback<SimpleDownloaderKey, Unit, SimpleDownloaderErrorInfo>
    ) {
        // If the callback is not a SimpleDownloaderInternalCallback, the method returns without
        // downloading or notifying anyone.
        val internalCallback =
            callback as? SimpleDownloaderInternalCallback ?: return
        executeDownload(key.url, key.destFilePath, internalCallback)
    }
}
