/*
 * Keeps entries in a Guava Cache with weak values, so an entry can vanish once nothing else
 * references its value. Every call goes to CacheImpl.
 */
package com.bytedance.jedi.model.ext.cache.guava

import com.bytedance.jedi.model.cache.AbstractCache
import com.google.common.cache.CacheBuilder

open class WeakRefCache<K, V> : AbstractCache<K, V>() {

    private val delegate = CacheImpl(
            CacheBuilder.newBuilder()
                    .weakValues()
                    .build<K, V>()
    )

    override fun clearActual() {
        delegate.clearActual()
    }

    /**
     * Can return null for a key that was put, if its value has already been collected.
     */
    override fun getActual(k: K) = delegate.getActual(k)

    override fun getAllActual(): List<Pair<K, V>> {
        return delegate.getAllActual()
    }

    override fun putActual(k: K, v: V?) {
        delegate.putActual(k, v)
    }
}
