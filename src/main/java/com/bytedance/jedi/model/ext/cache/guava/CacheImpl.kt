/*
 * Wraps a Guava Cache so that cache classes can hand it their clear, lookup, snapshot and put
 * calls.
 */
package com.bytedance.jedi.model.ext.cache.guava

import com.google.common.cache.Cache

internal class CacheImpl<K, V>(private val mRealCache: Cache<K, V>) {

    fun clearActual() {
        mRealCache.invalidateAll()
    }

    fun getActual(k: K): V? {
        return mRealCache.getIfPresent(k)
    }

    fun getAllActual(): List<Pair<K, V>> {
        return mutableListOf<Pair<K, V>>().apply {
            mRealCache.asMap().forEach {
                add(it.toPair())
            }
        }
    }

    /**
     * Guava caches cannot store null, so a null value invalidates the key instead of being put.
     */
    fun putActual(k: K, v: V?) {
        v?.apply {
            mRealCache.put(k, this)
        }
                ?: mRealCache.invalidate(k)
    }
}
