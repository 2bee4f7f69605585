/*
 * Defers filling the mapping until the first get: the initializer given to setInitializer runs
 * once under the object lock, with double-checked locking on a volatile field, then is cleared so
 * later lookups skip the lock.
 */
package com.bytedance.creativex.model.mapping

import kotlin.jvm.Volatile

class InitialModelExtraMapping(
    isTypeSupported: (clazz: Class<*>) -> Boolean = { true }
) : DefaultModelExtraMapping(isTypeSupported) {

    @Volatile
    private var initializer: MappingInitializer? = null

    override fun get(name: String): Class<*> {
        if (initializer != null) {
            synchronized(this) {
                if (initializer != null) {
                    initializer!!.initialize(this)
                }
                initializer = null
            }
        }
        return super.get(name)
    }

    fun setInitializer(initializer: MappingInitializer) {
        synchronized(this) {
            this.initializer = initializer
        }
    }
}
