package com.volcengine.effectone.data

/**
 * The defaults give resValue zero, no tabs and a null resourceItem.
 */
data class EOResourceData(
    val resValue: Int = 0,
    val tabs: List<IEOResourceItem> = emptyList(),
    val resourceItem: IEOResourceItem? = null
)
