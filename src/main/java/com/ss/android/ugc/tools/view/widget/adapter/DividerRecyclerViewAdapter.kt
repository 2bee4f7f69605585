/*
 * Shows a delegate adapter's items with divider rows inserted after chosen delegate items, each
 * divider carrying a DATA value that the subclass binds. setDividers turns delegate indexes into
 * adapter positions. positionFromDelegate and positionToDelegate convert between the two
 * numberings for each count, type, span, bind and notify call. Delegate changes become range
 * updates where positions can be mapped, and a full refresh otherwise.
 */
package com.ss.android.ugc.tools.view.widget.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider rows use this view type, so no delegate view type may equal it.
 */
private const val VIEW_TYPE_DIVIDER = Int.MIN_VALUE + 1

abstract class DividerRecyclerViewAdapter<DATA>(val delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>) : GridAwareAdapter() {
    /**
     * Dividers as given to setDividers: each is a delegate index paired with its data, sorted by
     * index.
     */
    private val dividerIndexList: MutableList<Pair<Int, DATA>> = mutableListOf()
    /**
     * The same dividers keyed by adapter position instead of delegate index.
     */
    private val dividerPositions: MutableMap<Int, DATA> = mutableMapOf()

    val dividers: Map<Int, DATA>
        get() = dividerPositions

    init {
        delegate.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Inserts, removals and moves shift items against the fixed divider indexes, so
                // they trigger a full refresh.
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                val start = positionFromDelegate(positionStart)
                // The mapped range also covers dividers between the changed items. With dividers
                // after items 0 and 2, items 1 to 2 map to positions 2 to 4, which includes the
                // divider at 4.
                val end = positionFromDelegate(positionStart + itemCount)
                notifyItemRangeChanged(start, end - start)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                val start = positionFromDelegate(positionStart)
                val end = positionFromDelegate(positionStart + itemCount)
                notifyItemRangeChanged(start, end - start, payload)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyDataSetChanged()
            }
        })
    }

    override fun getItemCount(): Int {
        // Only dividers after items before the last one are counted, so a divider after the last
        // item or past the end is not shown. An empty delegate gives 0.
        return positionFromDelegate(delegate.itemCount - 1) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position in dividerPositions.keys) VIEW_TYPE_DIVIDER else delegate.getItemViewType(positionToDelegate(position))
    }

    override fun getSpanSizeForGridLayoutManager(
        position: Int,
        gridLayoutManager: GridLayoutManager
    ): Int {
        // Dividers span the whole row. Other items use the delegate's span size when it is a
        // GridAwareAdapter, and 1 otherwise.
        return if (getItemViewType(position) == VIEW_TYPE_DIVIDER) gridLayoutManager.spanCount else (delegate as? GridAwareAdapter)?.getSpanSizeForGridLayoutManager(positionToDelegate(position), gridLayoutManager) ?: 1
    }

    override fun isFullSpanForStaggeredGridLayoutManager(position: Int): Boolean {
        return if (getItemViewType(position) == VIEW_TYPE_DIVIDER) true else (delegate as? GridAwareAdapter)?.isFullSpanForStaggeredGridLayoutManager(positionToDelegate(position)) ?: false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_DIVIDER) {
            val item = dividerPositions[position]!!
            onBindDividerViewHolder(holder, item)
        } else {
            delegate.onBindViewHolder(holder, positionToDelegate(position))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (getItemViewType(position) == VIEW_TYPE_DIVIDER) {
            // A divider is always fully rebound, since its binding takes no payloads.
            onBindViewHolder(holder, position)
        } else {
            delegate.onBindViewHolder(holder, positionToDelegate(position), payloads)
        }
    }

    abstract fun onBindDividerViewHolder(holder: RecyclerView.ViewHolder, data: DATA)

    abstract fun onCreateDividerViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (VIEW_TYPE_DIVIDER == viewType) {
            onCreateDividerViewHolder(parent)
        } else {
            delegate.onCreateViewHolder(parent, viewType)
        }
    }

    fun positionFromDelegate(position: Int): Int {
        // Adds one for each divider placed after an earlier delegate item. With dividers after
        // items 0 and 2, item 3 maps to position 5.
        return position + dividerIndexList.filter { it.first < position }.size
    }

    /**
     * 返回 [给定的位置] - [给定的位置之前的所有分割线个数]，即该item在delegate中的位置
     *
     * @param position
     * @return positionToDelegate <= position
     */
    fun positionToDelegate(position: Int): Int {
        // Subtracts the divider rows before the position. With dividers at positions 1 and 4,
        // position 5 maps back to item 3. Called on a divider position, it gives the index of the
        // item that follows.
        return position - dividerPositions.filter { it.key < position }.size
    }

    fun setDividers(dividers: List<Pair<Int, DATA>>) {
        dividerIndexList.clear()
        dividerIndexList.addAll(
            dividers.filter { it.first >= 0 }.distinctBy { it.first }
        )
        if (dividerIndexList.size > 1) {
            dividerIndexList.sortBy { it.first }
        }
        dividerPositions.clear()
        for (d in dividerIndexList) {
            // Each earlier divider pushes later ones down one row, so indexes 0 and 2 become
            // positions 1 and 4.
            dividerPositions[d.first + dividerPositions.size + 1] = d.second
        }
        notifyDataSetChanged()
    }
}
