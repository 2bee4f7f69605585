package com.ss.android.ugc.tools.view.widget

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet whose pages are in a view pager: the sheet follows the list of the page shown,
 * and callbacks also hear when the sheet is about to hide.
 */
class ViewPagerBottomSheetBehavior<V : View>(context: Context) : BottomSheetBehavior<V>(context, null) {

    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        open fun onPreHiding(bottomSheet: View) {}
    }

    private var sheet: View? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    fun setupViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A new layout makes the behavior look up the scrolling list of the shown page.
                sheet?.requestLayout()
            }
        })
    }

    fun setBottomSheetCallback(callback: BottomSheetCallback) {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            private var lastOffset = 0f

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                sheet = bottomSheet
                if (newState == STATE_SETTLING && lastOffset < 0f) callback.onPreHiding(bottomSheet)
                callback.onStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                sheet = bottomSheet
                lastOffset = slideOffset
                callback.onSlide(bottomSheet, slideOffset)
            }
        })
    }
}
