package trackui

import android.graphics.Canvas
import android.graphics.Paint
import com.volcengine.effectone.utils.SizeUtil

/**
 * Paints the track panel's playhead: a 2 dp line in one colour.
 */
class ColorTimeLinePainter(color: Int) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        strokeWidth = SizeUtil.dp2pxF(2f)
    }

    fun draw(canvas: Canvas, x: Float, top: Float, bottom: Float) {
        canvas.drawLine(x, top, x, bottom, paint)
    }
}
