/*
 * Horizontal scroller that smooth-scrolls so that a given child ends up centred, or so that a
 * first child sits near the left edge.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import com.volcengine.effectone.utils.EOUtils

class DmtAutoCenterScrollView(context: Context?, attrs: AttributeSet?) : HorizontalScrollView(
    context, attrs
) {
    init {
        // Turns off the overscroll edge effect at both ends.
        setOverScrollMode(OVER_SCROLL_NEVER)
    }

    fun onClicked(tv: View) {
        // Width is still 0 before layout, so centring is retried 100 ms later.
        if (width == 0) {
            postDelayed(
                {
                    smoothScrollTo((tv.left + tv.right) / 2 - width / 2, 0)
                }
                , 100
            )
        } else {
            // Example: child at 200 to 280 in a 400 px view gives a scroll to 240-200=40.
            smoothScrollTo((tv.left + tv.right) / 2 - width / 2, 0)
        }
    }

    fun smoothScrollToFirst(view: View) {
        postDelayed({
            // Always delayed by 100 ms. The target is half the view width plus 16 dp to the left
            // of the child's left edge.
            smoothScrollTo(
                view.left - width / 2 - EOUtils.sizeUtil.dp2px(
                    First_Width.toFloat()
                ), 0
            )
        }, 100)
    }

    companion object {
        private const val First_Width = 16
    }
}
