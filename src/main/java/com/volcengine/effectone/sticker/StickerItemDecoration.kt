/*
 * Gives every grid item half of the configured spacing on each side, converted from dp to pixels,
 * so two neighbours are separated by the full spacing; for example, 8 dp horizontal gives 4 dp per
 * side.
 */
package com.volcengine.effectone.sticker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.utils.SizeUtil

class StickerItemDecoration(
    private val horizontalItemSpacing: Float,
    private val verticalItemSpacing: Float
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The outer edges also get half, leaving a half-spacing border around the grid.
        outRect.left = SizeUtil.dp2px(horizontalItemSpacing / 2)
        outRect.right = SizeUtil.dp2px(horizontalItemSpacing / 2)
        outRect.top = SizeUtil.dp2px(verticalItemSpacing / 2)
        outRect.bottom = SizeUtil.dp2px(verticalItemSpacing / 2)
    }
}
