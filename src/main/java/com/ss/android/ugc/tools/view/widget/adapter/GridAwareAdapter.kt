package com.ss.android.ugc.tools.view.widget.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A [RecyclerView.Adapter] that gives the right span size to [GridLayoutManager.SpanSizeLookup]
 * Designed for adapters that contain another [RecyclerView.Adapter] (as a delegated adapter)
 */
abstract class GridAwareAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The span lookup is installed only if a GridLayoutManager is already set when the adapter is
     * attached. It replaces any lookup set earlier, and other layout managers are left alone.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The captured layoutManager is asked for its span count on each lookup,
                        // so later span count changes are picked up.
                        return getSpanSizeForGridLayoutManager(position, layoutManager)
                    }
                }
        }
    }

    /**
     * Get span size for grid layout
     *
     * @param position Adapter position
     * @param gridLayoutManager [GridLayoutManager] instance
     */
    open fun getSpanSizeForGridLayoutManager(
        position: Int,
        gridLayoutManager: GridLayoutManager
    ): Int {
        // By default each item takes one span.
        return 1
    }

    /**
     * [StaggeredGridLayoutManager] span size only support full span, this method determines
     * whether we want a full span item
     *
     * @param position Adapter position
     */
    open fun isFullSpanForStaggeredGridLayoutManager(position: Int): Boolean {
        return false
    }

    /**
     * Marks the header item and full span items as full span in a staggered grid after its view is
     * attached to window
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // Int.MIN_VALUE + 2 is the header view type from HeaderRecyclerViewAdapter.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams && layoutParams !=null) {
            layoutParams.isFullSpan =
                isFullSpanForStaggeredGridLayoutManager(holder.layoutPosition) ||
                    getItemViewType(holder.layoutPosition) == Int.MIN_VALUE + 2
        }
    }
}
