package touch

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.volcengine.effectone.utils.SizeUtil

/**
 * Draws the trim bounds of an effect slot's view: a thin outline of the part of it that shows.
 */
class EffectItemTouchListener(private val view: View) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        alpha = 0x66
        strokeWidth = SizeUtil.dp2pxF(1f)
    }

    fun draw(canvas: Canvas, bounds: Rect) {
        if (view.width == 0) return
        val inset = paint.strokeWidth / 2
        canvas.drawRect(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, paint)
    }
}
