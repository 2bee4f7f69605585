/*
 * Gson model pairing a disputed flag with an optional location.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("IsDisputed")
    val IsDisputed: Boolean,
    @SerializedName("Location")
    val location: Location?
)
