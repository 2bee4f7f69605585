/*
 * An LRU cache that also gives direct reads of its actual storage. maxSize defaults to -1 and is
 * passed to LruCache unchanged.
 */
package com.bytedance.jedi.model.direct

import com.bytedance.jedi.model.ext.cache.guava.LruCache

open class DirectLruCache<K, V>(maxSize: Long = -1) : LruCache<K, V>(maxSize), IDirectCache<K, V> {
  override fun getAllDirect() = getAllActual()
  override fun getDirect(k: K) = getActual(k)
}
