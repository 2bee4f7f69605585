/*
 * Callback that registers name-to-class entries into a given mapping.
 */
package com.bytedance.creativex.model.mapping

fun interface MappingInitializer {

    fun initialize(mapping: IModelExtraMapping)
}
