/*
 * Gson model of a response status code and optional message.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class BaseResp(
    @SerializedName("StatusCode")
    val StatusCode: Int,
    @SerializedName("StatusMessage")
    val StatusMessage: String?,
)
