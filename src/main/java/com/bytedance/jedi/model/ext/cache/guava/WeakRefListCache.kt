/*
 * List variant of the weak-value cache: each key maps to a List that is held only weakly, and
 * every call is forwarded to ListCacheImpl.
 */
package com.bytedance.jedi.model.ext.cache.guava

import com.bytedance.jedi.model.cache.AbstractListCache
import com.google.common.cache.CacheBuilder

open class WeakRefListCache<K, V> : AbstractListCache<K, V>() {

    /**
     * The weak reference points at the List object itself, so an entry drops once the stored list
     * is unreferenced, whatever its elements are.
     */
    private val delegate = ListCacheImpl(
            CacheBuilder.newBuilder()
                    .weakValues()
                    .build<K, List<V>>()
    )

    override fun clearActual() {
        delegate.clearActual()
    }

    override fun getActual(k: K) = delegate.getActual(k)

    override fun getAllActual(): List<Pair<K, List<V>>> {
        return delegate.getAllActual()
    }

    override fun putActual(k: K, v: List<V>?) {
        delegate.putActual(k, v)
    }
}
