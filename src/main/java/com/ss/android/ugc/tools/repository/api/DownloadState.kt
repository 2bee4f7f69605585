package com.ss.android.ugc.tools.repository.api

/**
 * Where a download stands; PENDING and START count as downloading.
 */
enum class DownloadState {
    PENDING,
    START
}
