package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle any address part being absent.
 */
data class Place(
    @b_2("AddressLines")
    val AddressLines: List<String>?,
    @b_2("AdminArea")
    val AdminArea: String?,
    @b_2("Locality")
    val Locality: String?,
    @b_2("PostalCode")
    val PostalCode: String?,
    @b_2("SubLocality")
    val SubLocality: String?,
    @b_2("TimeZone")
    val TimeZone: String?
)
