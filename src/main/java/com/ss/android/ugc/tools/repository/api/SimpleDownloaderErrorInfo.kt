/*
 * Holds an optional error code and exception, passed to both success and failure download
 * callbacks.
 */
package com.ss.android.ugc.tools.repository.api

data class SimpleDownloaderErrorInfo(
    val errorCode: Int? = null,
    val errorException: Exception?
)
