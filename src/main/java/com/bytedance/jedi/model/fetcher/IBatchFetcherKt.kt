/*
 * Links a batch fetcher to its data source: one function builds and records a DataSourceImpl that
 * wraps the fetcher, and the other casts the source's inheritance back to the fetcher.
 */
@file:JvmName("IBatchFetcherKt")

package com.bytedance.jedi.model.fetcher

import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.record

internal fun <K, V, RESP> IBatchFetcher<K, V, RESP>.createDataSource(): IDataSource<K, V?> {
    val impl = IBatchFetcher.Companion.DataSourceImpl<K, V, RESP>(this)
    this record impl
    return impl
}

@Suppress("UNCHECKED_CAST")
internal fun <K, V, RESP> IDataSource<K, V?>.toInheritance(): IBatchFetcher<K, V, RESP> {
    return inheritance() as IBatchFetcher<K, V, RESP>
}
