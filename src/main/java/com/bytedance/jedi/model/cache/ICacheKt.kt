/*
 * Creates a cache-backed data source and registers it via record, and recovers the cache from a
 * data source by casting inheritance().
 */
@file:JvmName("ICacheKt")

package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.record

fun <K, V> ICache<K, V>.createDataSource(): IDataSource<K, V> {
    val impl = ICache.Companion.DataSourceImpl<K, V>(this)
    this record impl
    return impl
}

@Suppress("UNCHECKED_CAST")
internal fun <K, V> IDataSource<K, V>.toInheritance(): ICache<K, V> {
    // The cast is unchecked and holds only for sources built over an ICache.
    return inheritance() as ICache<K, V>
}
