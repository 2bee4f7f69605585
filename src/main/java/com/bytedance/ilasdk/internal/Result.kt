package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName as b_2

/**
 * IsDisputed is always present, while Location may be null.
 */
data class Result(
    @b_2("IsDisputed")
    val IsDisputed: Boolean,
    @b_2("Location")
    val location: Location?
)
