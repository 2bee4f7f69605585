package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName as FieldName

data class Location(
    @FieldName("City") val City: CityEntity?,
    @FieldName("Continent") val Continent: CityEntity?,
    @FieldName("Country") val Country: CityEntity?,
    @FieldName("District") val District: CityEntity?,
    @FieldName("GPS") val GPS: GPS?,
    @FieldName("Place") val Place: Place?,
    @FieldName("Subdivisions") val Subdivisions: List<CityEntity>?,
    @FieldName("Town") val Town: CityEntity?,
    @FieldName("Version") val Version: String?
)
