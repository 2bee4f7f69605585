/*
 * Gson model of a city record whose string fields may be absent and are therefore nullable.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class CityEntity(
    @SerializedName("ASCIName")
    val ASCIName: String?,
    @SerializedName("GeoNameID")
    val geoNameID: Long,
    @SerializedName("LocalID")
    val LocalID: String?,
    @SerializedName("Name")
    val name: String?
)
