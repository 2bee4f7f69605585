/*
 * A horizontal layout manager whose smooth scroll brings the target item to the centre of the
 * RecyclerView instead of just making it visible. It builds a LinearSmoothScroller that returns a
 * centre-to-centre offset and a custom scrolling speed.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class HorizontalCenterLinearLayoutManager(
    private val context: Context, orientation: Int = HORIZONTAL
) : LinearLayoutManager(context, orientation, false) {

    companion object {
        private const val SPEED_PER_PIXEL = 100F
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(context) {

            // Returns the distance between the centres, ignoring snapPreference. For example, with
            // box 0 to 1000 and view 100 to 200, the result is 500 − 150 = 350.
            override fun calculateDtToFit(
                viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
            ): Int {

                /**
                 * 将目标位置的中心与 RecyclerView 的中心对齐
                 */
                val boxCenter = boxStart + (boxEnd - boxStart) / 2
                val viewCenter = viewStart + (viewEnd - viewStart) / 2
                return boxCenter - viewCenter

            }

            // The result is milliseconds per pixel, scaled by screen density: at 440 dpi it is
            // 100/440, about 0.23 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return SPEED_PER_PIXEL / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position  // the position to scroll to
        startSmoothScroll(smoothScroller)
    }

}
