/*
 * Wraps another adapter and hands it item creation, view types, the item count and binding, so a
 * sticky-header adapter can sit on top of an existing list. Changes in the delegate are forwarded
 * one to one to this adapter. Grid span rules come from the delegate when it is a
 * GridAwareAdapter.
 */
package com.ss.android.ugc.tools.view.widget.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ss.android.ugc.tools.view.widget.adapter.stickyheader.StickyRecyclerHeadersAdapter

abstract class DelegateStickyHeaderAdapter(private val delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    GridAwareAdapter(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    init {
        // Runs once per instance. The one-to-one forwarding holds because this adapter's positions
        // and count match the delegate's exactly.
        delegate.registerAdapterDataObserverCompletelyDelegate(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegate.onCreateViewHolder(parent, viewType)
    override fun getItemViewType(position: Int) = delegate.getItemViewType(position)

    override fun getSpanSizeForGridLayoutManager(position: Int, gridLayoutManager: GridLayoutManager): Int {
        // A delegate that is not a GridAwareAdapter gets this class's inherited default span rules
        // instead.
        return if (delegate is GridAwareAdapter) {
            delegate.getSpanSizeForGridLayoutManager(position, gridLayoutManager)
        } else {
            super.getSpanSizeForGridLayoutManager(position, gridLayoutManager)
        }
    }

    override fun isFullSpanForStaggeredGridLayoutManager(position: Int): Boolean {
        return if (delegate is GridAwareAdapter) {
            delegate.isFullSpanForStaggeredGridLayoutManager(position)
        } else {
            super.isFullSpanForStaggeredGridLayoutManager(position)
        }
    }

    override fun getItemCount() = delegate.itemCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegate.onBindViewHolder(holder, position)
}
