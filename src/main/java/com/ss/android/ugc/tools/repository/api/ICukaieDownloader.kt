/*
 * Keyed downloader contract. download returns the event stream for one key, observeDownloadEvent
 * gives an event stream whose results may be null, and observers receive INFO-typed reports.
 */
package com.ss.android.ugc.tools.repository.api

import io.reactivex.Observable

import kotlin.Pair

interface ICukaieDownloader<KEY, RESULT, INFO> {
    fun observeDownloadEvent(): Observable<DownloadEvent<KEY, RESULT?>>
    fun checkDownloadState(key: KEY): Pair<DownloadState, Boolean>?
    fun download(key: KEY, visible: Boolean = true): Observable<DownloadEvent<KEY, RESULT>>
    fun cancelAllDownload(invisibleOnly: Boolean = false)

    fun addDownloadObserver(observer: IDownloadObserver<KEY, INFO>)
}
