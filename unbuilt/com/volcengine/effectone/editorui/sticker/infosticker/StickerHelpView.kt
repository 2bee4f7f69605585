package com.volcengine.effectone.editorui.sticker.infosticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.SizeF
import android.view.ViewGroup
import android.widget.FrameLayout
import com.volcengine.effectone.editorui.sticker.HelpBoxDrawHandler
import com.volcengine.effectone.editorui.sticker.StickerView

@SuppressLint("ViewConstructor")
class StickerHelpView(context: Context, initialSize: SizeF) : StickerView(context, null) {

    private val mHelpBoxDrawHandler by lazy { HelpBoxDrawHandler() }
    private var isShowHelpBox = false
    override val isHelpBoxShowing: Boolean get() = isShowHelpBox

    init {
        layoutParams = FrameLayout.LayoutParams(
            initialSize.width.toInt(),
            initialSize.height.toInt()
        )
    }

    private fun getHelpBoxPadding(): Float {
        return mHelpBoxDrawHandler.mHelpBoxPadding
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isShowHelpBox) {
            return
        }

        val w: Float = width.toFloat()
        val h: Float = height.toFloat()

        // Calls set(0, 0, w, h) on the box, which covers the whole view, padding included.
        mHelpBoxDrawHandler.mHelpBoxRect[0f, 0f, w] = h
        mHelpBoxDrawHandler.drawHelpBox(canvas)
    }

    /**
     * Only onDraw reads this flag, so it takes effect on the next draw.
     */
    override fun setIsShowHelpBox(showHelpBox: Boolean) {
        isShowHelpBox = showHelpBox
    }

    // Grow the requested size so the help box padding fits on every side.
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        params ?: return

        // Runs on every call, including the one from init. For example, 100x50 with padding 10
        // becomes 120x70. Passing params that are already enlarged grows them again.
        val w = params.width + 2.0f * getHelpBoxPadding()
        val h = params.height + 2.0f * getHelpBoxPadding()
        params.width = w.toInt()
        params.height = h.toInt()
        super.setLayoutParams(params)
    }
}
