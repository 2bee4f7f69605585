package com.ss.android.ugc.tools.view.widget.adapter.stickyheader.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the scroll orientation of a RecyclerView's layout (LinearLayoutManager.VERTICAL or HORIZONTAL).
 */
interface OrientationProvider {
    fun getOrientation(recyclerView: RecyclerView): Int
}
