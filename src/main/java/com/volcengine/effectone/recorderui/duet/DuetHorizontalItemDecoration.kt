/*
 * Adds horizontal spacing around each item in a RecyclerView row. The first item gets a full
 * spacing on its left, and every item gets half a spacing on its left and right otherwise, so
 * neighbours end up one full spacing apart.
 */
package com.volcengine.effectone.recorderui.duet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.utils.SizeUtil

class DuetHorizontalItemDecoration(
    private val horizontalItemSpacing: Float
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemSpacingInPx = SizeUtil.dp2px(horizontalItemSpacing)
        val startSpace = SizeUtil.dp2px(horizontalItemSpacing / 2)
        val endSpace = SizeUtil.dp2px(horizontalItemSpacing / 2)
        // For a spacing of 8dp, the first item's left inset is about 8dp, and each later item's is
        // about 4dp. With the 4dp right inset of the item before it, that adds up to an 8dp gap.
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) {
            itemSpacingInPx
        } else {
            startSpace
        }
        // 设置 item 之间的间距
        outRect.right = endSpace
    }

}
