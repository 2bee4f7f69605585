package com.bytedance.jedi.model.util

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * A store that holds its values weakly, so a stored value does not outlive its other users.
 */
class WeakRefStore<T> : IStore<T> {
    private val map = ConcurrentHashMap<String, WeakReference<T>>()

    override fun put(key: String, value: T) {
        map.values.removeAll { it.get() == null }
        map[key] = WeakReference(value)
    }

    override fun get(key: String): T? = map[key]?.get()
}
