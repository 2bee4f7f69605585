package com.ss.android.ugc.tools.view.widget.adapter.stickyheader.caching

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the header view of an adapter position; invalidate drops the views it holds.
 */
interface HeaderProvider {
    fun getHeader(recyclerView: RecyclerView, position: Int): View

    fun invalidate()
}
