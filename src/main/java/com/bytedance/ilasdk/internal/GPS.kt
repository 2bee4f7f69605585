/*
 * Holds a latitude, longitude and integer timestamp, which Gson maps to capitalized JSON keys.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class GPS(
    @SerializedName("Latitude")
    val Latitude: Double,
    @SerializedName("Longitude")
    val Longitude: Double,
    @SerializedName("Timestamp")
    val Timestamp: Int,
)
