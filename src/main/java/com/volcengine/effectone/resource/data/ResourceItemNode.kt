/*
 * Holds one resource item, its load listener and its ResourceNode list, with two counts starting
 * at 0.
 */
package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import com.volcengine.effectone.data.EOResourceLoadListener

/**
 * Both counts are nullable, so callers must handle null as well as 0.
 */
@Keep
data class ResourceItemNode(
    var resourceItem: EOResourceItem? = null,
    var listener: EOResourceLoadListener? = null,
    var resourceIdList: MutableList<ResourceNode> = mutableListOf(),
    var allResourceIdsCnt: Int? = 0,
    var dlResourceIdsCnt: Int? = 0,
)
