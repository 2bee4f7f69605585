package com.bytedance.jedi.model.ext.cache.guava

import com.bytedance.jedi.model.cache.AbstractCache
import com.google.common.cache.CacheBuilder

/**
 * A cache that drops the least recently used values beyond maxSize (no bound when negative).
 */
open class LruCache<K, V>(maxSize: Long = -1) : AbstractCache<K, V>() {

    private val delegate = CacheImpl(
        CacheBuilder.newBuilder()
            .apply { if (maxSize >= 0) maximumSize(maxSize) }
            .build<K, V>()
    )

    override fun clearActual() {
        delegate.clearActual()
    }

    override fun getActual(k: K) = delegate.getActual(k)

    override fun getAllActual(): List<Pair<K, V>> = delegate.getAllActual()

    override fun putActual(k: K, v: V?) {
        delegate.putActual(k, v)
    }
}
