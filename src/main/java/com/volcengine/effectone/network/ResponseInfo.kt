package com.volcengine.effectone.network

/** The outcome of an INetWorker request. */
data class ResponseInfo(
    val isSuccess: Boolean,
    val errorMessage: String?,
    val contentLength: Long = 0L,
    val code: Int = -1,
    val body: ResponseBody? = null,
    val headerMap: Map<String, String>? = null
)
