/*
 * Decides per item whether a wrapped grid decoration applies. A full-span header at position 0 or
 * a full-span footer at the last position is skipped. Every other item, including headers or
 * footers that are not full-span, gets the delegate's offsets. The four flags are lambdas, so they
 * are checked fresh on each call.
 */
package com.bytedance.creativex.mediaimport.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.view.internal.IItemDecoration
import com.bytedance.creativex.mediaimport.view.internal.IPositionMappedItemDecoration

class HeaderSpacingItemDecoration(
    private val delegate: IPositionMappedItemDecoration,
    private val enableHeader: () -> Boolean = { false },
    private val headerFullSpan: () -> Boolean = { false },
    private val enableFooter: () -> Boolean = { false },
    private val footerFullSpan: () -> Boolean = { false }
) : RecyclerView.ItemDecoration(), IItemDecoration {
	override fun asRawItemDecoration(): RecyclerView.ItemDecoration = this

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		// Without an adapter, no offsets are set at all, not even the delegate's.
		val itemCount = parent.adapter?.itemCount ?: return
		if ((position == 0 && enableHeader() && headerFullSpan())
			|| (position == itemCount - 1 && enableFooter() && footerFullSpan())) {
			// full-span header or footer gets no spacing
			return
		}
		// The delegate writes into the same outRect, so it alone decides the offsets of ordinary
		// items.
		delegate.asRawItemDecoration().getItemOffsets(outRect, view, parent, state)
	}
}
