/*
 * Puts equal horizontal spacing around each RecyclerView item.
 */
package com.volcengine.effectone.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.utils.SizeUtil

class HorizontalItemDecoration(private val horizontalItemSpacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        SizeUtil.run {
            // Each side gets half the spacing, so neighbours are a full gap apart. For example, 8
            // gives 4 on each side and 8 between items, but only 4 at the outer edges.
            outRect.left = dp2px(horizontalItemSpacing / 2)
            outRect.right = dp2px(horizontalItemSpacing / 2)
        }
    }
}
