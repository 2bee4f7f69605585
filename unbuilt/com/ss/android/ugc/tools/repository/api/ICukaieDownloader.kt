package com.ss.android.ugc.tools.repository.api

import io.reactivex.c_2

import kotlin.Pair

interface ICukaieDownloader<KEY, RESULT, INFO> {
    fun observeDownloadEvent(): c_2<DownloadEvent<KEY, RESULT?>>
    /**
     * A null result is treated as not downloading by checkIsDownloading.
     */
    fun checkDownloadState(key: KEY): Pair<DownloadState, Boolean>?
    fun download(key: KEY, visible: Boolean = true): c_2<DownloadEvent<KEY, RESULT>>
    fun cancelAllDownload(invisibleOnly: Boolean = false)

    fun addDownloadObserver(observer: IDownloadObserver<KEY, INFO>)
}
