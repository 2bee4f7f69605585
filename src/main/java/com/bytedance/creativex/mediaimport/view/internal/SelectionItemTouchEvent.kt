/*
 * Sealed set of touch events on selection list items; each variant is a data class carrying
 * integer list positions.
 */
package com.bytedance.creativex.mediaimport.view.internal

sealed class SelectionItemTouchEvent {

    data class ItemMoved(
        val from: Int,
        val to: Int
    ) : SelectionItemTouchEvent()

    data class ItemDrag(val position: Int) : SelectionItemTouchEvent()
    data class ItemReleased(val from: Int, val to: Int) : SelectionItemTouchEvent()
}
