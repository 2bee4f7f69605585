package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only GeoNameID is non-null; the string fields may be null.
 */
data class CityEntity(
    @JsonKey("ASCIName")
    val ASCIName: String?,
    @JsonKey("GeoNameID")
    val geoNameID: Long,
    @JsonKey("LocalID")
    val LocalID: String?,
    @JsonKey("Name")
    val name: String?
)
