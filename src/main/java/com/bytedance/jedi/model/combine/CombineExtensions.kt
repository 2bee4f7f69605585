/*
 * Adds withCache overloads on IFetcher that turn a cache into a data source and pass it to
 * Combine.build.
 */
package com.bytedance.jedi.model.combine

import com.bytedance.jedi.model.cache.ICache
import com.bytedance.jedi.model.cache.IListCache
import com.bytedance.jedi.model.datasource.asDataSource
import com.bytedance.jedi.model.fetcher.IFetcher

fun <K, V, REQ, RESP, K1, V1> IFetcher<K, V, REQ, RESP>.withCache(
    cache: ICache<K1, V1>,
    block: Combine.Mapper<K, RESP, K1, V1>.() -> Unit = {}
): Combine<K, V, REQ, RESP, K1, V1> = Combine.build(this, cache.asDataSource(), block)

/**
 * For list caches the mapper receives the whole List<V1>, so map must turn a list into RESP.
 */
fun <K, V, REQ, RESP, K1, V1> IFetcher<K, V, REQ, RESP>.withCache(
        cache: IListCache<K1, V1>,
        block: Combine.Mapper<K, RESP, K1, List<V1>>.() -> Unit = {}
): Combine<K, V, REQ, RESP, K1, List<V1>> = Combine.build(this, cache.asDataSource(), block)
