/*
 * Describes one page of a paged query and orders pages by the position where they end, ranking
 * ranges for which isRequestingAll() is true above all others.
 */
package com.bytedance.creativex.mediaimport.repository.api

/**
 * 分页查询的时候需要指定下标或者数量的对象
 * @param startPosition 从哪个下标开始
 * @param totalCount  查询多少个
 */
data class MaterialRange(
    val startPosition: Int,
    val totalCount: Int
) {
    val targetPosition: Int get() = startPosition + totalCount

    /**
     * 请求全部的范围视为最大，其余按目标下标比较
     */
    operator fun compareTo(other: MaterialRange): Int {
        // e.g. (0, 20) against (10, 5) compares end positions 20 and 15 and returns 5.
        return when {
            this.isRequestingAll() && other.isRequestingAll() -> 0
            this.isRequestingAll() -> 1
            other.isRequestingAll() -> -1
            else -> this.targetPosition - other.targetPosition
        }
    }
}
