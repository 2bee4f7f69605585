/*
 * The position always stays within min and max. The conversions xOf and valueAt map between values
 * and x across the width minus a handle radius at each end, so the handle never leaves the view. A
 * touch sets the position from its x before the listener hears about it.
 */
package com.talnenor.ui.cut.preview.customview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The preview's playback slider: a track, the played part and a handle over a range of positions (ms); a
 * drag moves the position and tells the listener.
 */
class PlaySliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x4DFFFFFF; strokeWidth = 2 * density }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 2 * density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 10 * density }
    private val handleRadius = 6 * density
    private var min = 0
    private var max = 0
    private var position = 0
    private var drawProgressText = true
    private var listener: OnSliderChangeListener? = null

    fun setDrawProgressText(draw: Boolean) {
        drawProgressText = draw
        invalidate()
    }

    fun setOnSliderChangeListener(listener: OnSliderChangeListener) {
        this.listener = listener
    }

    fun setRange(min: Int, max: Int) {
        this.min = min
        // max is raised to min if needed, so the range is never inverted.
        this.max = maxOf(min, max)
        // The current position is clamped again when the range shrinks.
        position = position.coerceIn(this.min, this.max)
        invalidate()
    }

    fun setCurrPosition(position: Int) {
        this.position = position.coerceIn(min, max)
        invalidate()
    }

    private fun xOf(value: Int): Float {
        val span = (width - 2 * handleRadius).coerceAtLeast(0f)
        // With width 212 px, radius 6, range 0 to 1000 and value 250, span is 200 and x is 6 + 50
        // = 56; an empty range puts the handle at the left end.
        return handleRadius + if (max > min) span * (value - min) / (max - min) else 0f
    }

    private fun valueAt(x: Float): Int {
        // The span is at least 1 so the division cannot be by zero; x outside the track clamps to
        // min or max.
        val span = (width - 2 * handleRadius).coerceAtLeast(1f)
        return (min + (max - min) * ((x - handleRadius) / span).coerceIn(0f, 1f)).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        canvas.drawLine(handleRadius, cy, width - handleRadius, cy, linePaint)
        val x = xOf(position)
        canvas.drawLine(handleRadius, cy, x, cy, progressPaint)
        canvas.drawCircle(x, cy, handleRadius, progressPaint)
        if (drawProgressText) canvas.drawText(position.toString(), x, cy - 2 * handleRadius, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Set for every event kind, so each callback gets the value under the finger.
        position = valueAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This stops a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onBegin(position)
            }
            MotionEvent.ACTION_MOVE -> listener?.onChange(position)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onFreeze(position)
        }
        invalidate()
        // While enabled, every event is consumed, so the view keeps getting the rest of the
        // gesture.
        return true
    }

    /**
     * The animated value is read as a Number, so an Int or a Float animator works, and
     * setCurrPosition clamps it to the range.
     */
    companion object {
        /** One frame of an animated move of the position. */
        fun onSliderAnimatorUpdate(view: PlaySliderView, animator: ValueAnimator) = view.setCurrPosition((animator.animatedValue as Number).toInt())
    }
}
