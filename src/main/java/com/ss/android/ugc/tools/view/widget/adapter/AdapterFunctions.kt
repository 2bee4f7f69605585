/*
 * Mirrors the change notifications of one RecyclerView adapter onto another, so a wrapping adapter
 * updates whenever its source changes. Positions pass through unchanged, so this fits only when
 * both adapters show the same items at the same positions.
 */
package com.ss.android.ugc.tools.view.widget.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Registers a new anonymous observer on every call, and no reference to it is kept for
 * unregistering. Calling it twice for the same pair doubles each notification.
 */
fun RecyclerView.Adapter<*>.registerAdapterDataObserverCompletelyDelegate(target: RecyclerView.Adapter<*>) {
    this@registerAdapterDataObserverCompletelyDelegate.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            target.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            target.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            target.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            target.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            target.notifyItemRangeRemoved(positionStart, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            target.notifyItemRangeChanged(positionStart, itemCount, payload)
        }
    })
}
