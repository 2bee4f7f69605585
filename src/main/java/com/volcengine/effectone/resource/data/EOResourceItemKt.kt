@file:JvmName("EOResourceItemKt")

package com.volcengine.effectone.resource.data

import com.volcengine.effectone.data.IEOResourceItem

/**
 * Operations of [IEOResourceItem]
 */

/**
 * Gets absolute path, or null if the item is not an [EOResourceItem]
 */
val IEOResourceItem.absPath: String?
    get() = (this as? EOResourceItem)?.absPath
