package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName as FieldName

data class Location(
    @FieldName("City") val city: CityEntity?,
    @FieldName("Continent") val continent: CityEntity?,
    @FieldName("Country") val country: CityEntity?,
    @FieldName("District") val district: CityEntity?,
    @FieldName("GPS") val GPS: GPS?,
    @FieldName("Place") val Place: Place?,
    @FieldName("Subdivisions") val subdivisions: List<CityEntity>?,
    @FieldName("Town") val town: CityEntity?,
    @FieldName("Version") val Version: String?
)
