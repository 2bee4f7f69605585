/*
 * Wraps a delegate adapter and puts one header row at position 0, marked by the view type
 * Int.MIN_VALUE + 2, so it can nest with the footer adapter's Int.MIN_VALUE without a clash. Every
 * position is shifted by offSet, which is 0 or 1, before it reaches the delegate, and every
 * delegate event is shifted back by the same amount. The offset is computed from showHeader and
 * the delegate's live count. With headerOnlyWhenNonEmpty the header exists only while the delegate
 * has items.
 */
package com.ss.android.ugc.tools.view.widget.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.Adapter] that adds a header view to another [RecyclerView.Adapter]
 */
abstract class HeaderRecyclerViewAdapter(val delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>, private val headerOnlyWhenNonEmpty: Boolean = true) : GridAwareAdapter() {
    private var showHeader = true
    /**
     * Read fresh from the delegate's count on each call: 0 for an empty delegate with
     * headerOnlyWhenNonEmpty, otherwise 1 while showHeader is set and 0 when it is not.
     */
    private val offSet: Int
        private get() {
            val n = delegate.itemCount
            return if (headerOnlyWhenNonEmpty && n == 0) {
                return 0
            } else if (showHeader) {
                1
            } else 0

        }

    override fun getItemCount(): Int {
        return delegate.itemCount + offSet
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header while showHeader is set; other positions are mapped down, so
        // with the header shown position 3 reads delegate item 2.
        return if (showHeader && position == 0) {
            Int.MIN_VALUE + 2
        } else delegate.getItemViewType(positionToDelegate(position))
    }

    override fun getSpanSizeForGridLayoutManager(
        position: Int,
        gridLayoutManager: GridLayoutManager
    ): Int {
        // The header takes the full span count; other rows defer to the delegate at the mapped
        // position, or take 1 span.
        if (getItemViewType(position) == Int.MIN_VALUE + 2) {
            return gridLayoutManager.spanCount
        }
        return if (delegate is GridAwareAdapter) {
            delegate.getSpanSizeForGridLayoutManager(
                positionToDelegate(position),
                gridLayoutManager
            )
        } else {
            1
        }
    }

    override fun isFullSpanForStaggeredGridLayoutManager(position: Int): Boolean {
        if (getItemViewType(position) == Int.MIN_VALUE + 2) {
            return true
        }
        return if (delegate is GridAwareAdapter) {
            delegate.isFullSpanForStaggeredGridLayoutManager(positionToDelegate(position))
        } else false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The header ignores payloads.
        if (getItemViewType(position) == Int.MIN_VALUE + 2) {
            onBindViewHolder(holder, position)
        } else {
            delegate.onBindViewHolder(holder, positionToDelegate(position), payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Int.MIN_VALUE + 2) {
            onBindHeaderViewHolder(holder)
        } else {
            delegate.onBindViewHolder(holder, positionToDelegate(position))
        }
    }

    abstract fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder)
    abstract fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (Int.MIN_VALUE + 2 == viewType) {
            onCreateHeaderViewHolder(parent)
        } else {
            delegate.onCreateViewHolder(parent, viewType)
        }
    }

    fun positionToDelegate(position: Int): Int {
        // Subtracts the current offset, so the header position itself maps to -1 while the header
        // is shown.
        return position - offSet
    }

    fun positionFromDelegate(delegateAdapterPosition: Int): Int {
        // The offset is read at call time, so inside observer callbacks it already reflects the
        // delegate's count after the change.
        return delegateAdapterPosition + offSet

    }

    /**
     * Shows or hides the header. When [headerOnlyWhenNonEmpty] is true and the delegate is
     * empty, this call does nothing
     */
    fun showHideHeader(showHide: Boolean) {
        if (showHeader == showHide) return
        if (headerOnlyWhenNonEmpty && delegate.itemCount == 0) return
        showHeader = showHide
        if (showHide) {
            // The header is at position 0, so toggling it inserts or removes that row.
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }

    init {
        // Delegate change events are forwarded with their positions shifted by the current offset.
        // Item counts are passed through unchanged, except that a header shown only when non-empty
        // is counted with the first items inserted and the last removed.
        delegate.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(
                    positionFromDelegate(positionStart),
                    itemCount
                )
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Example: an empty delegate gains 4 items; offSet now reads 1, but the header was
                // not in the list before, so 5 rows are inserted from 0 rather than 4 from 1.
                if (headerOnlyWhenNonEmpty && showHeader && itemCount > 0 && delegate.itemCount == itemCount) {
                    notifyItemRangeInserted(0, itemCount + 1)
                    return
                }
                notifyItemRangeInserted(
                    positionFromDelegate(positionStart),
                    itemCount
                )
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(
                    positionFromDelegate(fromPosition),
                    positionFromDelegate(toPosition)
                )
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // Example: removing the last 4 items makes offSet read 0, so the plain path would
                // report 4 rows from 0 and leave the header counted; instead 5 rows are removed
                // from 0.
                if (headerOnlyWhenNonEmpty && showHeader && itemCount > 0 && delegate.itemCount == 0) {
                    notifyItemRangeRemoved(0, itemCount + 1)
                    return
                }
                notifyItemRangeRemoved(
                    positionFromDelegate(positionStart),
                    itemCount
                )
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                notifyItemRangeChanged(
                    positionFromDelegate(positionStart),
                    itemCount,
                    payload
                )
            }
        })
        showHeader = true
    }
}
