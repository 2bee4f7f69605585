/*
 * Wraps a delegate adapter and appends one footer row after its items, marked by the view type
 * Int.MIN_VALUE. Counts, view types, span sizes, creation and binding send the footer position,
 * which equals delegate.itemCount, to the abstract footer hooks, and all other positions to the
 * delegate unchanged. The showFooter flag is read by every routing method and changed through
 * showHideFooter. With footerOnlyWhenNonEmpty an empty delegate has no footer, and the observer
 * set up in init reports the footer row appearing and disappearing as the delegate fills or
 * empties.
 */
package com.ss.android.ugc.tools.view.widget.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A [RecyclerView.Adapter] that adds a footer view to another [RecyclerView.Adapter]
 */
abstract class FooterRecyclerViewAdapter(private val delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>, private val footerOnlyWhenNonEmpty: Boolean = true) : GridAwareAdapter() {
    /**
     * Whether the footer row is counted; changed only through showHideFooter, which also sends the
     * matching insert or remove notification.
     */
    private var showFooter = true
    override fun getItemCount(): Int {
        val n = delegate.itemCount
        // With footerOnlyWhenNonEmpty and an empty delegate the count is 0 whatever showFooter
        // says; otherwise a shown footer adds one row, so 5 delegate items give 6 rows with the
        // footer at position 5, and an empty delegate without the flag gives 1 row with the footer
        // at 0.
        return if (footerOnlyWhenNonEmpty && n == 0) {
            n
        } else if (showFooter) {
            n + 1
        } else {
            n
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer comes right after the delegate's items, so its position equals
        // delegate.itemCount; a delegate view type equal to Int.MIN_VALUE would be routed as the
        // footer too.
        return if (position == delegate.itemCount && showFooter) {
            Int.MIN_VALUE
        } else {
            delegate.getItemViewType(position)
        }
    }

    override fun getSpanSizeForGridLayoutManager(
        position: Int,
        gridLayoutManager: GridLayoutManager
    ): Int {
        // The footer fills every span of its row; other rows keep the delegate's span size at the
        // same position, or 1 span.
        if (getItemViewType(position) == Int.MIN_VALUE) {
            return gridLayoutManager.spanCount
        }
        return if (delegate is GridAwareAdapter) {
            delegate.getSpanSizeForGridLayoutManager(
                position,
                gridLayoutManager
            )
        } else 1
    }

    override fun isFullSpanForStaggeredGridLayoutManager(position: Int): Boolean {
        if (getItemViewType(position) == Int.MIN_VALUE) {
            return true
        }
        return if (delegate is GridAwareAdapter) {
            delegate.isFullSpanForStaggeredGridLayoutManager(position)
        } else false

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The footer ignores payloads and is bound in full through the two-argument overload.
        if (getItemViewType(position) == Int.MIN_VALUE) {
            onBindViewHolder(holder, position)
        } else {
            delegate.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Int.MIN_VALUE) {
            onBindFooterViewHolder(holder)
        } else {
            delegate.onBindViewHolder(holder, position)
        }
    }

    abstract fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder)
    abstract fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (Int.MIN_VALUE == viewType) {
            onCreateFooterViewHolder(parent)
        } else {
            delegate.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // The super call marks the header and full span items; the footer is marked as well.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams && layoutParams !=null) {
            // The OR keeps a full span already set by the super call for header or full-span
            // items.
            layoutParams.isFullSpan = layoutParams.isFullSpan ||
                getItemViewType(holder.layoutPosition) == Int.MIN_VALUE
        }
    }

    fun getDelegate(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return delegate
    }

    /**
     * Shows or hides the footer. When [footerOnlyWhenNonEmpty] is true and the delegate is
     * empty, this call does nothing
     */
    @Suppress("unused")
    fun showHideFooter(showHide: Boolean) {
        if (showFooter == showHide) return
        if (footerOnlyWhenNonEmpty && delegate.itemCount == 0) return
        showFooter = showHide
        if (showHide) {
            // The footer's position is delegate.itemCount, so that is the slot inserted or
            // removed.
            notifyItemInserted(delegate.itemCount)
        } else {
            notifyItemRemoved(delegate.itemCount)
        }
    }

    init {
        delegate.registerAdapterDataObserverCompletelyDelegate(this)
        // A footer shown only when non-empty comes with the first items inserted and goes with the
        // last removed. Every item is then new or gone, so position 0 reports it.
        delegate.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (footerOnlyWhenNonEmpty && showFooter && itemCount > 0 && delegate.itemCount == itemCount) notifyItemInserted(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (footerOnlyWhenNonEmpty && showFooter && itemCount > 0 && delegate.itemCount == 0) notifyItemRemoved(0)
            }
        })
        showFooter = true
    }
}
