package com.bytedance.creativex.mediaimport.repository.api

/**
 * Sorts each material under one or more keys; the comparator, when given, orders the keys.
 */
interface IGroupByStrategy<KEY> {
    val comparator: Comparator<KEY>?

    fun getKeys(item: IMaterialItem): List<KEY>
}
