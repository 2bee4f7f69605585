/*
 * Holds a single list under Unit, the only key, so each put replaces the stored list and a null
 * put empties it.
 */
package com.bytedance.jedi.model.ext.cache.guava

import com.bytedance.jedi.model.cache.AbstractListCache

open class UnitListCache<V> : AbstractListCache<Unit, V>() {

    private var value: List<V>? = null

    override fun clearActual() {
        value = null
    }

    /**
     * Returns an empty list when nothing is stored, and otherwise exactly one pair (Unit, list).
     */
    override fun getAllActual(): List<Pair<Unit, List<V>>> {
        return value?.run {
            listOf(Unit to this)
        } ?: listOf()
    }

    override fun putActual(k: Unit, v: List<V>?) {
        value = v
    }

    override fun getActual(k: Unit): List<V>? = value
}
