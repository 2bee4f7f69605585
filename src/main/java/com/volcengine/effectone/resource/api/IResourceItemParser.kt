/*
 * Strategy for expanding one resource item into the nodes to store.
 */
package com.volcengine.effectone.resource.api

import com.volcengine.effectone.resource.data.EOResourceItem
import com.volcengine.effectone.resource.data.ResourceNode

interface IResourceItemParser {
    fun parseResourceItem(resourceItem: EOResourceItem): List<ResourceNode>
}
