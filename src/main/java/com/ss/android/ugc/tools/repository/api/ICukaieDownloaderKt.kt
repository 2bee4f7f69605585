/*
 * Adds checkIsDownloading, which is true only when checkDownloadState reports PENDING or START. A
 * null pair or any other state gives false, and the Boolean half of the pair is ignored.
 */
@file:JvmName("ICukaieDownloaderKt")

package com.ss.android.ugc.tools.repository.api

fun <KEY, RESULT, INFO> ICukaieDownloader<KEY, RESULT, INFO>.checkIsDownloading(key: KEY): Boolean {
    return checkDownloadState(key)?.let {
        val (state, _) = it
        (state in arrayOf(
            DownloadState.PENDING,
            DownloadState.START
        ))
    } ?: false
}
