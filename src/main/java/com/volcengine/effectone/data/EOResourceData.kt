/*
 * Holds a resource value, its tab items and an optional item, and turns an item's untyped params
 * map into typed parameter objects, key by key.
 */
package com.volcengine.effectone.data

data class EOResourceData(
    val resValue: Int = 0,
    val tabs: List<IEOResourceItem> = emptyList(),
    val resourceItem: IEOResourceItem? = null
)


fun IEOResourceItem.getCommonParams() : EOResourceCommonParams {
    return EOResourceCommonParams(
        this.params?.get("path") as? String,
    )
}

/**
 * Intensity is parsed from its string form, so 80 and "80" both give 80 but 80.5 gives 0. Missing
 * keys fall back to 0, empty nodes and an empty range.
 */
fun IEOResourceItem.getFilterParams() : EOResourceFilterParams {
    return EOResourceFilterParams(
        this.params?.get("intensity")?.toString()?.toIntOrNull() ?: 0,
        this.params?.get("nodes") as? String ?: "",
        (this.params?.get("range") as? List<*>)?.map { (it as Number).toInt() } ?: emptyList()
    )
}

fun IEOResourceItem.getBeautyParams() : EOResourceBeautyParams {
    return EOResourceBeautyParams(
        this.params?.get("path") as? String,
        this.params?.get("key") as? String,
        (this.params?.get("intensity") as? Number)?.toInt() ?: 0,
        (this.params?.get("range") as? List<*>)?.map { (it as Number).toInt() } ?: emptyList()
    )
}
/**
 * A missing overlap gives 0, and a numeric 1.9 truncates to 1.
 */
fun IEOResourceItem.getTransitionParams() : EOResourceTransitionParams {
    return EOResourceTransitionParams(
        this.params?.get("path") as String?,
        (this.params?.get("overlap") as? Number)?.toInt() ?: 0
    )
}
