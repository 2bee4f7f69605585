/*
 * Gson model that reads the JSON key version into status and data into data.
 */
package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocalData(
    @SerializedName("version")
    val status: String,

    @SerializedName("data")
    val data: Data
)
