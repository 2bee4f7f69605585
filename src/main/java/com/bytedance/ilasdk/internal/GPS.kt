package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName as b_2

/**
 * As a data class, equality compares all three fields.
 */
data class GPS(
    @b_2("Latitude")
    val Latitude: Double,
    @b_2("Longitude")
    val Longitude: Double,
    @b_2("Timestamp")
    val Timestamp: Int,
)
