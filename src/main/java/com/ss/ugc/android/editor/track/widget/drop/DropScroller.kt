/*
 * A ScrollerBase subclass that pads its left and right sides by half the screen width minus half
 * the DropPreviewView head thumb width, so content can sit centred at either end. It turns off
 * clipping so that content stays visible inside the padding, and it resets the padding on every
 * size change.
 */
package com.ss.ugc.android.editor.track.widget.drop

import android.content.Context
import android.util.AttributeSet
import android.view.View

import xh.ScrollerBase

import yh.DropPreviewView

class DropScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ScrollerBase(context, attrs, defStyleAttr) {

    init {
        // For example, with screenWidth 1080 and a thumb width of 40, the padding is 540 - 20 =
        // 520 on each side.
        val padding = screenWidth / 2 - DropPreviewView.HEAD_THUMB_WIDTH / 2
        setPadding(padding, paddingTop, padding, paddingBottom)
        clipToPadding = false
        clipChildren = false
    }

    override fun onChildAdded(view: View) {
        // 不处理添加的子 View
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val padding = screenWidth / 2 - DropPreviewView.HEAD_THUMB_WIDTH / 2
        setPadding(padding, paddingTop, padding, paddingBottom)
    }
}
