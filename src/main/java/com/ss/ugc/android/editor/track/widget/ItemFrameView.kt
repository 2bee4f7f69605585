package com.ss.ugc.android.editor.track.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * The frames of a main-track item. No frame is decoded: the slot shows as its colour, dimmed while
 * [j] is set (another item is being dragged).
 */
class ItemFrameView(context: Context) : View(context) {
    @JvmField
    var j = false
    private val paint = Paint().apply { color = SLOT_COLOR }

    override fun onDraw(canvas: Canvas) {
        paint.alpha = if (j) 128 else 255
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    private companion object {
        val SLOT_COLOR = Color.parseColor("#3A6EA5")
    }
}
