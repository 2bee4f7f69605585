/*
 * Generic sealed events for a selection list; both variants carry the same payload of the item,
 * its position and its selected state.
 */
package com.bytedance.creativex.mediaimport.view.internal

sealed class SelectionListEvent<DATA> {
    data class MaterialClick<DATA>(
        val data: DATA,
        val position: Int,
        val state: MaterialSelectedState
    ) : SelectionListEvent<DATA>()

    data class MaterialCanceled<DATA>(
        val data: DATA,
        val position: Int,
        val state: MaterialSelectedState
    ) : SelectionListEvent<DATA>()
}
