/*
 * A cache base whose direct getters read straight from getAllActual and getActual. They are final,
 * so subclasses cannot reroute them.
 */
package com.bytedance.jedi.model.direct

import com.bytedance.jedi.model.cache.AbstractCache

abstract class AbstractDirectCache<K, V> : AbstractCache<K, V>(), IDirectCache<K, V> {
  override final fun getAllDirect() = getAllActual()
  override final fun getDirect(k: K): V? = getActual(k)
}
