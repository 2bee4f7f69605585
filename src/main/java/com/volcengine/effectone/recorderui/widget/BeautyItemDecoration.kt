/*
 * Sets horizontal insets for each item of a RecyclerView, with wider outer edges at both ends, and
 * draws a faint divider right of item 0 while it is the first child.
 */
package com.volcengine.effectone.recorderui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.volcengine.effectone.utils.SizeUtil

import kotlin.math.roundToInt

class BeautyItemDecoration: RecyclerView.ItemDecoration() {

    /**
     * 255 × 0.12 = 30.6, rounded to an alpha of 31.
     */
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            alpha = (255 * 0.12).roundToInt()
        }
    }

    /**
     * Reused on every draw to receive the child's decorated bounds.
     */
    private val mBounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // Branches match in order, so with one item, position 0 gets the first-item insets, and
        // with two items, position 1 gets the second-item insets.
        when (position) {
            0 -> {
                outRect.left = SizeUtil.dp2px(14f)
                outRect.right = SizeUtil.dp2px(8f)
            }
            1 -> {
                outRect.left = SizeUtil.dp2px(12f)
                outRect.right = SizeUtil.dp2px(4f)
            }
            itemCount -1 -> {
                outRect.left = SizeUtil.dp2px(4f)
                outRect.right = SizeUtil.dp2px(14f)
            }
            else -> {
                outRect.left = SizeUtil.dp2px(6f)
                outRect.right = SizeUtil.dp2px(6f)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Once item 0 scrolls out, the first child has another position and no line is drawn.
        val child = parent.getChildAt(0) ?: return
        val pos = parent.getChildAdapterPosition(child)
        // 只绘制第一项右侧的竖线
        if (pos != 0) return
        val layoutManager = parent.layoutManager?: return
        c.save()
        val top = SizeUtil.dp2px(8f)
        val bottom = top + SizeUtil.dp2px(46f)
        layoutManager.getDecoratedBoundsWithMargins(child, mBounds)
        // The bounds include item 0's 8dp right inset, so the line sits at the far edge of that
        // gap. Adding translationX keeps the line with the child during animations.
        val x = mBounds.right + child.translationX
        // The line is one pixel wide and runs from 8dp to 54dp.
        c.drawRect(x - 1,(top + 0f),x,(bottom + 0f), paint)
        c.restore()
    }
}
