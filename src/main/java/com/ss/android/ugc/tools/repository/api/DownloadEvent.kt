/*
 * A single download update for a key: its state, an optional result or exception, and optional
 * progress.
 */
package com.ss.android.ugc.tools.repository.api

data class DownloadEvent<KEY, RESULT>(val state: DownloadState, val key: KEY, val result: RESULT?, val exception: Exception?, val progress: Int? = null)
