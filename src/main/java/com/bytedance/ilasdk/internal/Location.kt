/*
 * Gson reads a location JSON object into this class, one field per capitalized key named in
 * SerializedName.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and a key missing from the JSON leaves its field null.
 */
data class Location(
    @SerializedName("City") val city: CityEntity?,
    @SerializedName("Continent") val continent: CityEntity?,
    @SerializedName("Country") val country: CityEntity?,
    @SerializedName("District") val district: CityEntity?,
    @SerializedName("GPS") val GPS: GPS?,
    @SerializedName("Place") val Place: Place?,
    @SerializedName("Subdivisions") val subdivisions: List<CityEntity>?,
    @SerializedName("Town") val town: CityEntity?,
    @SerializedName("Version") val Version: String?
)
