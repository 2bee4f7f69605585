/*
 * A cache contract with getters that return values synchronously rather than through an
 * Observable.
 */
package com.bytedance.jedi.model.direct

import com.bytedance.jedi.model.cache.ICache

/**
 * 提供真正的直接访问
 */
interface IDirectCache<K, V> : ICache<K, V> {
  fun getAllDirect(): List<Pair<K, V?>>
  fun getDirect(k: K): V?
}
