/*
 * Safe-casts any object to AVListenableActivityRegistry, returning null for other types.
 */
package com.ss.android.ugc.tools.view.activity

open class SimpleActivityRegistryConverter : ActivityRegistryConverter {
    override fun convert(any: Any): AVListenableActivityRegistry? {
        return any as? AVListenableActivityRegistry
    }
}
