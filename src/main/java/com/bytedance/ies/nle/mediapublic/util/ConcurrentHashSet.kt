/*
 * Provides a thread-safe set by storing each element as a key in a ConcurrentHashMap, with one
 * constant value for every entry.
 */
package com.bytedance.ies.nle.mediapublic.util

import java.util.AbstractSet
import java.util.concurrent.ConcurrentHashMap

/** A ConcurrentHashSet implementation that is backed by a ConcurrentHashMap.*/
class ConcurrentHashSet<E> : AbstractSet<E>() {
  private val map: ConcurrentHashMap<E, Boolean> = ConcurrentHashMap()

  override fun add(element: E): Boolean {
    // putIfAbsent returns null only for a new key, so a duplicate add changes nothing and returns
    // false.
    return map.putIfAbsent(element, PRESENT) == null
  }

  override fun contains(element: E): Boolean = map.containsKey(element)
  override fun iterator(): MutableIterator<E> = map.keys.iterator()

  override fun remove(element: E): Boolean {
    return map.remove(element) != null
  }

  override val size: Int
    get() = map.size

  companion object {
    private val PRESENT = true
  }
}
