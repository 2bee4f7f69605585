/*
 * These extensions expose the dataSource property of caches and fetchers as IDataSource by casting
 * the interface receiver to its abstract base class. A receiver that implements the interface
 * without extending that base fails the cast with a ClassCastException. For the batch fetcher, the
 * dataSource is additionally cast to IDataSource<K, V> without a type check.
 */
package com.bytedance.jedi.model.datasource

import com.bytedance.jedi.model.cache.AbstractCache
import com.bytedance.jedi.model.cache.AbstractListCache
import com.bytedance.jedi.model.cache.ICache
import com.bytedance.jedi.model.cache.IListCache
import com.bytedance.jedi.model.fetcher.AbstractBatchFetcher
import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.bytedance.jedi.model.fetcher.IBatchFetcher
import com.bytedance.jedi.model.fetcher.IFetcher

fun <K, V> ICache<K, V>.asDataSource(): IDataSource<K, V> =
  (this as AbstractCache<K, V>).dataSource

fun <K, V> IListCache<K, V>.asDataSource(): IDataSource<K, List<V>> =
  (this as AbstractListCache<K, V>).dataSource

fun <K, V, REQ, RESP> IFetcher<K, V, REQ, RESP>.asDataSource(): IDataSource<K, V> =
  (this as AbstractFetcher<K, V, REQ, RESP>).dataSource

fun <K, V, RESP> IBatchFetcher<K, V, RESP>.asDataSource(): IDataSource<K, V> =
  @Suppress("UNCHECKED_CAST")
  ((this as AbstractBatchFetcher<K, V, RESP>).dataSource as IDataSource<K, V>)
