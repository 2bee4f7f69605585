package com.bytedance.creativex.mediaimport.repository.api

import androidx.collection.ArraySet

/**
 * 封装一个工具方法，用于代替原本的 setOf 方法
 */
internal fun <T> arraySetOf(vararg element: T): ArraySet<T> {
    return ArraySet(element.toList())
}

/**
 * 向 set 中添加一个元素并返回该 set
 */
internal fun <T> ArraySet<T>.plus(element: T): ArraySet<T> {
    // Changes the set in place and returns the same instance instead of building a new set.
    add(element)
    return this
}
