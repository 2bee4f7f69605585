/*
 * A SeekBar that draws its current value as text, horizontally centred on the thumb position, at a
 * fixed baseline. The value maps progress 0..max linearly onto rangeStart..rangEnd. Helper methods
 * convert between progress and a 0-to-1 intensity. The text is recomputed from progress on every
 * onDraw. The range and paint setters do not request a redraw themselves, so their changes appear
 * on the next draw.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatSeekBar
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.utils.SizeUtil
import kotlin.math.min
import kotlin.math.roundToInt

open class EOIndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Created on first use; the 14 dp default size is converted to pixels once.
     */
    private val textPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = context.getColor(R.color.TextPrimary)
            textSize = SizeUtil.dp2pxF(14f)
        }
    }

    private var rangeStart = 0
    private var rangEnd = 100

    /**
     * Starts as the top padding at construction time, in pixels. updatePaintTextBaseLineY replaces
     * it with a dp value converted to pixels.
     */
    private var textBaseLineY: Float = paddingTop.toFloat()
    private var drawerIndicatorEnable: Boolean = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawerIndicatorEnable) {
            drawIndicatorProgress(canvas)
        }
    }

    private fun drawIndicatorProgress(canvas: Canvas) {
        // x is the progress fraction times the track width, minus half the text width, plus
        // paddingStart. Example: a 600 px track at progress 50 of 100 puts the text's centre 300
        // px into the track.
        canvas.drawText(
            getCurrentValue().toString(),
            progress * progressDrawable.bounds.width() * 1f / max - textPaint.measureText(getCurrentValue().toString()) / 2 + paddingStart,
            textBaseLineY,
            textPaint
        )
    }

    fun updatePaintTextBaseLineY(textBaseLineDp: Float) {
        textBaseLineY = SizeUtil.dp2pxF(textBaseLineDp)
    }

    fun updatePaintTextSize(textSizeDp: Float) {
        textPaint.textSize = SizeUtil.dp2pxF(textSizeDp)
    }

    fun updatePaintTextColor(@ColorRes colorRes: Int) {
        textPaint.color = context.getColor(colorRes)
    }

    fun drawIndicatorProgress(enable: Boolean) {
        drawerIndicatorEnable = enable
    }

    //progress -> effect value
    private fun getCurrentValue(): Int {
        // Example: range -50..50 with progress 25 of 100 gives -50 + 0.25 * 100 = -25. The result
        // is clamped to the range.
        return (rangeStart + (1f * progress / max) * (rangEnd - rangeStart)).roundToInt()
            .let { if (it < rangeStart) rangeStart else it }
            .let { if (it > rangEnd) rangEnd else it }
    }

    //progress -> intensity: 0 ~ 1
    fun progress2Intensity(progress: Int): Float {
        // Ignores the range entirely and is simply progress over max.
        return progress * 1f / max
    }

    //intensity -> progress
    fun intensity2Progress(intensity: Float): Int {
        // Example: range 0..100, max 100 and intensity 0.3 give (30 - 0) / 100 * 100 = 30. Results
        // are capped at max but not floored at 0.
        return min(((intensity * getRange() - rangeStart) / getRange() * max).roundToInt(), max)
    }

    /**
     * No ordering check or redraw happens here; the drawn value changes on the next onDraw.
     */
    fun setRange(start: Int, end: Int) {
        rangeStart = start
        rangEnd = end
    }

    fun getRange() = rangEnd - rangeStart

    fun getIntensity(): Float {
        // Example: range 0..100 with progress 42 of 100 gives (0 + 42) / 100 = 0.42.
        return (rangeStart + 1f * progress / max * getRange()) / getRange()
    }

    fun setIntensity(intensity: Float) {
        // The inverse of progress2Intensity: scales by max, so with max 100 intensity 0.42 gives progress 42.
        progress = (intensity * max).roundToInt()
    }

}
