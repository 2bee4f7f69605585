/*
 * Builds a bubble menu view with one clickable row per item and a divider between rows, and
 * refuses to show when there are no items.
 */
package com.volcengine.effectone.bubble

import android.graphics.RectF
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.utils.NoDoubleClickUtils

abstract class EOBubbleView(contentView: View, val tag: String, bubbleCallback: IBubbleCallback?) : BaseBubbleView(contentView, bubbleCallback) {

    abstract var items: List<IBubbleItem>


    /**
     * Builds a new layout on each read, from the current items.
     */
    override val layout: View get() {
        val containLayout = createParentLayout()
        items.forEachIndexed { index, item ->
            val itemLayout = createLineItem(item.iconResId, item.textResId)
            itemLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A repeat tap is ignored. Otherwise the bubble hides before the callback
                    // receives the item's type.
                    if (!NoDoubleClickUtils.isDoubleClick(v)) {
                        hide()
                        bubbleCallback?.onBubbleItemClick(item.itemType)
                    }
                }
            })
            containLayout.addView(itemLayout)

            if (index < items.size - 1) {
                containLayout.addView(createLineView())
            }
        }
        return containLayout
    }


    override fun show(
        activity: FragmentActivity,
        helpBoxRect: RectF,
        upX: Int,
        upY: Int,
        angle: Float,
        topMargin: Float
    ) {
        // No items means no bubble at all.
        if (items.isEmpty()) {
            return
        }
        super.show(activity, helpBoxRect, upX, upY, angle, topMargin)
    }

}
