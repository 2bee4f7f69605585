/*
 * Gson response wrapper that reads the JSON "data" key into the data field.
 */
package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseData(@field:SerializedName("data") val data: Data)
