/*
 * A horizontal linear layout manager whose smooth scrolls end with the target item centred in the
 * list rather than aligned to an edge. Each smoothScrollToPosition call starts a fresh
 * CenterSmoothScroller.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    init {
        orientation = HORIZONTAL
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller((recyclerView.context))
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }


    internal inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Scrolls so that the view's center meets the box's center
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Box centre minus view centre. Example: box 0..1000 has centre 500 and view
            // 1200..1400 has centre 1300, so dt = -800 and the view moves 800 px left. The
            // division is integer division, and snapPreference is ignored.
            return (boxEnd.minus(boxStart).div(2).plus(boxStart)).minus(viewStart.plus(viewEnd.minus(viewStart).div(2)))
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The result is milliseconds per pixel. At 400 dpi that is 0.5 ms, so a 1000 px scroll
            // runs for about half a second.
            return 200f / displayMetrics.densityDpi
        }
    }
}
