/*
 * Gson-mapped response holding an optional base response and result list.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class LocationResp(
    @SerializedName("BaseResp")
    val BaseResp: BaseResp?,
    @SerializedName("results")
    val results: List<Result>?
)
