package com.bytedance.creativex.model.mapping

/**
 * class mapping for model extra.
 */
interface IModelExtraMapping {

    /**
     * Returns the class registered under name.
     */
    operator fun get(name: String): Class<*>

    operator fun set(name: String, clazz: Class<*>)
}
