/*
 * Holds beauty settings read from an item's params: nodes, key, intensity and an integer range.
 */
package com.volcengine.effectone.data

data class EOResourceBeautyParams(
    val nodes: String? = null,
    val key: String? = null,
    val intensity: Int = 0,
    val range: List<Int> = emptyList()
)
