package com.volcengine.effectone.bubble

import android.content.Context
import com.volcengine.effectone.widget.popover.DuxPopoverLayout

/**
 * The frame of a BubblePopupWindow: a DuxPopoverLayout sized to the view it wraps, drawn in the
 * popup's colours, with its arrow on the side and at the offset the popup sets.
 */
class FixBubbleLayout(context: Context) : DuxPopoverLayout(context) {
    private var needPressFade = false

    init {
        useDefaultView = false
    }

    fun setBgColor(color: Int) {
        mBgColor = color
        invalidate()
    }

    fun setNeedPath(needPath: Boolean) {
        mNeedArrow = needPath
        invalidate()
    }

    fun setNeedPressFade(needPressFade: Boolean) {
        this.needPressFade = needPressFade
    }

    fun setBubbleParams(bubbleOrientation: Int, bubbleOffset: Int) {
        setBubbleParams(bubbleOrientation, bubbleOffset.toFloat())
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        if (needPressFade) {
            alpha = if (pressed) 0.5f else 1f
        }
    }
}
