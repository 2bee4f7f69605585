/*
 * Does the same job as CacheImpl, except that the Guava Cache maps each key to a whole List of
 * values.
 */
package com.bytedance.jedi.model.ext.cache.guava

import com.google.common.cache.Cache

internal class ListCacheImpl<K, V>(private val mRealCache: Cache<K, List<V>>) {

    fun clearActual() {
        mRealCache.invalidateAll()
    }

    fun getActual(k: K): List<V>? {
        return mRealCache.getIfPresent(k)
    }

    /**
     * Copies the current map into a new list, so later changes to the cache do not change the
     * returned snapshot.
     */
    fun getAllActual(): List<Pair<K, List<V>>> {
        return mutableListOf<Pair<K, List<V>>>().apply {
            mRealCache.asMap().forEach {
                add(it.toPair())
            }
        }
    }

    fun putActual(k: K, v: List<V>?) {
        v?.apply {
            mRealCache.put(k, this)
        }
                ?: mRealCache.invalidate(k)
    }
}
