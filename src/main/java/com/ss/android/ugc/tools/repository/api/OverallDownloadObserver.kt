/*
 * Fans download events out to a list of registered observers while itself acting as one
 * IDownloadObserver. Start, success and failure calls are each forwarded to every observer in the
 * order they were added. Adding an observer that is already present by equals is ignored, so each
 * one is notified once per event.
 */
package com.ss.android.ugc.tools.repository.api

class OverallDownloadObserver<KEY, INFO> : IDownloadObserver<KEY, INFO> {

    private val observers = mutableListOf<IDownloadObserver<KEY, INFO>>()

    fun addObserver(observer: IDownloadObserver<KEY, INFO>) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    override fun onDownloadFailed(key: KEY, duration: Long?, exception: Exception?, extra: INFO?) {
        observers.forEach { it.onDownloadFailed(key, duration, exception, extra) }
    }

    override fun onDownloadStart(downloadingCount: Int, corePoolSize: Int, key: KEY) {
        observers.forEach { it.onDownloadStart(downloadingCount, corePoolSize, key) }
    }

    override fun onDownloadSuccess(key: KEY, duration: Long?, extra: INFO?) {
        observers.forEach { it.onDownloadSuccess(key, duration, extra) }
    }

    fun removeObserver(observer: IDownloadObserver<KEY, INFO>) {
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
    }

}
