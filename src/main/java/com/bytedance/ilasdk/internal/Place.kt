/*
 * Gson model of a place's address parts; each field is nullable, so a key absent from the JSON
 * leaves that property null.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class Place(
    @SerializedName("AddressLines")
    val AddressLines: List<String>?,
    @SerializedName("AdminArea")
    val AdminArea: String?,
    @SerializedName("Locality")
    val Locality: String?,
    @SerializedName("PostalCode")
    val PostalCode: String?,
    @SerializedName("SubLocality")
    val SubLocality: String?,
    @SerializedName("TimeZone")
    val TimeZone: String?
)
