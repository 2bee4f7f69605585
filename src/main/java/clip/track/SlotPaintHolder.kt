package clip.track

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.view.View
import com.volcengine.effectone.utils.SizeUtil
import metrics.TrackMetrics

/**
 * Draws a slot's tag at its start: the text on a darker patch of the slot's colour. The space the
 * tag takes is [paddingStart], so the slot's own label starts after it.
 */
class SlotPaintHolder(private val view: View) {
    var paddingStart = 0f
        private set
    private val patchPaint = Paint().apply { isAntiAlias = true }
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }
    private val patch = RectF()

    fun drawText(canvas: Canvas, text: String, bgColor: Int) {
        textPaint.textSize = TrackMetrics.labelTextSize
        val padding = SizeUtil.dp2pxF(4f)
        paddingStart = textPaint.measureText(text) + padding * 2
        patch.set(0f, 0f, paddingStart, view.height.toFloat())
        patchPaint.color = Color.rgb(Color.red(bgColor) * 3 / 4, Color.green(bgColor) * 3 / 4, Color.blue(bgColor) * 3 / 4)
        canvas.drawRect(patch, patchPaint)
        val baseLine = view.height / 2f - (textPaint.ascent() + textPaint.descent()) / 2
        canvas.drawText(text, padding, baseLine, textPaint)
    }
}
