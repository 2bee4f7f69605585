/*
 * Draws a dashed, rounded outline around the rectangle that callers keep in mHelpBoxRect, and
 * falls back to the canvas bounds when that rectangle is too large. The paint, radius and padding
 * are built lazily on first use from app resources, so AppSingleton must be ready before any of
 * them is read.
 */
package com.volcengine.effectone.editorui.sticker

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.SizeUtil

class HelpBoxDrawHandler {
    /**
     * Never reassigned; callers set its coordinates in place before each draw.
     */
    val mHelpBoxRect: RectF by lazy {
        RectF()
    }
    private val helpBoxRadius: Float by lazy {
        SizeUtil.dp2pxF(6f)
    }
    val mHelpBoxPadding: Float by lazy  {
        AppSingleton.getInstance().resources.getDimension(
            R.dimen.eo_editor_sticker_help_box_padding)
    }
    private val helpBoxPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = AppSingleton.getInstance().getColor(R.color.eo_editor_sticker_help_box_color_val)
            strokeWidth = SizeUtil.dp2pxF(1f)
            style = Paint.Style.STROKE
            val dashWidth = SizeUtil.dp2pxF(5f)
            // Equal on and off intervals of 5dp give a dash followed by a gap of the same length.
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)
        }
    }


    fun drawHelpBox(canvas: Canvas) {
        canvas.save()
        // Fall back to the whole canvas when the help box does not fit into it
        val rect = if (mHelpBoxRect.width() > canvas.width || mHelpBoxRect.height() > canvas.height) RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()) else mHelpBoxRect
        canvas.drawRoundRect(rect, helpBoxRadius, helpBoxRadius, helpBoxPaint)
        canvas.restore()
    }
}
