/*
 * Gson-mapped root object holding the list of resource tabs.
 */
package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("tabs")
    val tabs: List<ResResourceItem>
)
