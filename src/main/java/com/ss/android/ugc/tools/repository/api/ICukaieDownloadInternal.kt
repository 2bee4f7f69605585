package com.ss.android.ugc.tools.repository.api

/**
 * Runs the download of one key and reports to the callback.
 */
interface ICukaieDownloadInternal<KEY, RESULT, INFO> {
    fun executeDownload(key: KEY, callback: ExecuteDownloadCallback<KEY, RESULT, INFO>)
}
