package com.ss.android.ugc.tools.view.widget.adapter.stickyheader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose items fall under headers: positions with the same header id share one header.
 */
interface StickyRecyclerHeadersAdapter<VH : RecyclerView.ViewHolder> {
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): VH

    fun onBindHeaderViewHolder(holder: VH, position: Int)
}
