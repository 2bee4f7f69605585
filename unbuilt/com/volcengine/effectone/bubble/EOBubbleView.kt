package com.volcengine.effectone.bubble

import android.graphics.RectF
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.utils.NoDoubleClickUtils

abstract class EOBubbleView(contentView: View, val tag: String, bubbleCallback: IBubbleCallback?) : BaseBubbleView(contentView, bubbleCallback) {

    abstract fun getItems(): List<IBubbleItem>
    abstract fun setItems(items: List<IBubbleItem>)


    override fun getLayout(): View {
        val containLayout = createParentLayout()
        // Dividers go only between rows, so n items give n-1 dividers.
        getItems().forEachIndexed { index, item ->
            val itemLayout = createLineItem(item.getIconResId(), item.getTextResId())
            itemLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Repeated taps are dropped. The bubble hides before the callback, so it is
                    // already closed when the callback runs.
                    if (!NoDoubleClickUtils.isDoubleClick(v)) {
                        hide()
                        bubbleCallback?.onBubbleItemClick(item.getItemType())
                    }
                }
            })
            containLayout.addView(itemLayout)

            if (index < getItems().size - 1) {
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
        // With no items the bubble would be empty, so it is not shown.
        if (getItems().isEmpty()) {
            return
        }
        super.show(activity, helpBoxRect, upX, upY, angle, topMargin)
    }

}
