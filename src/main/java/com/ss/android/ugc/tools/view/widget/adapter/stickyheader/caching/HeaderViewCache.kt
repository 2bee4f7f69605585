/*
 * Builds each sticky header view once per header id, then returns the cached view for every later
 * position with the same id. On a miss, getHeader creates and binds a holder through the adapter
 * and measures it against the RecyclerView. Vertical lists fix the width and leave the height
 * free, and other orientations do the reverse. A cached view is never bound again, so invalidate
 * must clear the cache when header content changes; the next getHeader then rebuilds from the
 * adapter.
 */
package com.ss.android.ugc.tools.view.widget.adapter.stickyheader.caching

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ss.android.ugc.tools.view.widget.adapter.stickyheader.StickyRecyclerHeadersAdapter
import com.ss.android.ugc.tools.view.widget.adapter.stickyheader.util.OrientationProvider

import androidx.collection.LongSparseArray

class HeaderViewCache(
    private val adapter: StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>,
    private val orientationProvider: OrientationProvider
) : HeaderProvider {
    // Measured header views, keyed by header id
    private val headerViews = LongSparseArray<View>()

    override fun getHeader(recyclerView: RecyclerView, position: Int): View {
        val headerId = adapter.getHeaderId(position)
        // A hit keeps the content from the first position bound for this id, even if the current
        // position differs.
        val cachedHeader: View? = headerViews.get(headerId)
        return if (cachedHeader != null) {
            cachedHeader
        } else {
            val headerHolder = adapter.onCreateHeaderViewHolder(recyclerView)
            adapter.onBindHeaderViewHolder(headerHolder, position)
            val header = headerHolder.itemView
            if (header.layoutParams == null) {
                // -2 is WRAP_CONTENT, so getChildMeasureSpec below always has a width and height
                // to read.
                header.layoutParams = ViewGroup.LayoutParams(-2, -2)
            }

            val widthSpec: Int
            val heightSpec: Int

            if (orientationProvider.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.UNSPECIFIED)
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.EXACTLY)
            }

            // Padding is subtracted first. For example, a 1080px list with 16px padding on each
            // side gives a MATCH_PARENT header exactly 1048px, while a WRAP_CONTENT header gets at
            // most 1048px.
            val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.paddingLeft + recyclerView.paddingRight, header.layoutParams.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.paddingTop + recyclerView.paddingBottom, header.layoutParams.height)

            header.measure(childWidthSpec, childHeightSpec)
            // The view is not added to any parent here, so it gets its measured bounds at the
            // origin directly.
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            headerViews.put(headerId, header)

            header
        }
    }

    override fun invalidate() {
        headerViews.clear()
    }
}
