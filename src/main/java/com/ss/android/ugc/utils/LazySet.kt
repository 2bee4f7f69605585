package com.ss.android.ugc.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property whose value comes from the initializer on first read, unless it was set before.
 */
class LazySet<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    private var initialized = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!initialized) {
            value = initializer()
            initialized = true
        }
        return value as T
    }

    @Synchronized
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        initialized = true
    }
}
