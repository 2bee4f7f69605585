/*
 * Maps names to classes: set accepts only classes the isTypeSupported predicate allows, else it
 * throws IllegalStateException, and get throws for unregistered names.
 */
package com.bytedance.creativex.model.mapping

open class DefaultModelExtraMapping(
    private val isTypeSupported: (clazz: Class<*>) -> Boolean = { true }
) : IModelExtraMapping {

    private val mapping = mutableMapOf<String, Class<*>>()

    override fun get(name: String): Class<*> {
        return mapping[name] ?: error("unregistered key:$name")
    }

    override fun set(name: String, clazz: Class<*>) {
        check(isTypeSupported(clazz))
        mapping[name] = clazz
    }
}
