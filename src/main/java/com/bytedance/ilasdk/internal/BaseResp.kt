package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Status codes can be read without a message, since StatusMessage may be null.
 */
data class BaseResp(
    @JsonKey("StatusCode")
    val StatusCode: Int,
    @JsonKey("StatusMessage")
    val StatusMessage: String?,
)
