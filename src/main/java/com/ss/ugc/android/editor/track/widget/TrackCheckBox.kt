package com.ss.ugc.android.editor.track.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.volcengine.effectone.utils.SizeUtil
import timeline.DragTarget

/**
 * The selection frame over a main-track item: a rounded outline ([n] wide, corners of radius [m])
 * around the item's content, inset [inset] px from the item's ends; selected for its clip, it
 * also shows a handle at each end unless the handles are gone.
 */
class TrackCheckBox(context: Context, private val inset: Int) : View(context) {
    @JvmField
    var n = SizeUtil.dp2pxF(2f)

    @JvmField
    var m = SizeUtil.dp2pxF(4f)
    private var target = DragTarget.NONE
    private var handlerGone = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun select(target: DragTarget) {
        this.target = target
        invalidate()
    }

    fun setHandlerGone(gone: Boolean) {
        handlerGone = gone
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (target == DragTarget.NONE) return
        val clip = target == DragTarget.CLIP
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = n
        paint.color = if (clip) Color.WHITE else Color.YELLOW
        rect.set(inset + n / 2, n / 2, width - inset - n / 2, height - n / 2)
        canvas.drawRoundRect(rect, m, m, paint)
        if (clip && !handlerGone) {
            paint.style = Paint.Style.FILL
            canvas.drawRect(0f, 0f, inset.toFloat(), height.toFloat(), paint)
            canvas.drawRect((width - inset).toFloat(), 0f, width.toFloat(), height.toFloat(), paint)
        }
    }
}
