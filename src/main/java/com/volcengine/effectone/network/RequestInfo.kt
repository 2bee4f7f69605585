package com.volcengine.effectone.network

/** One request: the URL is domain + path. */
data class RequestInfo(
    val domain: String,
    val path: String,
    val requestType: RequestType = RequestType.GET,
    val headerMap: Map<String, String>? = null
)
