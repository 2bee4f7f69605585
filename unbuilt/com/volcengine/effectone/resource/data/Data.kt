package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import nf.b_2

/**
 * Kept through code shrinking so its class and field names survive.
 */
@Keep
data class Data(
    @b_2("tabs")
    val tabs: List<ResResourceItem>
)
