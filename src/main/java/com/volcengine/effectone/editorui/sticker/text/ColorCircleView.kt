/*
 * Draws a white ring with a filled circle inside it in a chosen colour. setColor changes only the
 * fill paint, and show() triggers the redraw.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class ColorCircleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val mStrokeWidth = 6

    private val mStrokePaint = Paint()
    private val mFillPaint = Paint()
    var isSelect = false

    var color = Color.WHITE
        private set

    init {
        init()
    }

    private fun init() {
        mStrokePaint.color = Color.WHITE
        mStrokePaint.isAntiAlias = true
        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.strokeWidth = mStrokeWidth.toFloat()

        mFillPaint.color = color
        mFillPaint.isAntiAlias = true
        mFillPaint.style = Paint.Style.FILL
        mFillPaint.strokeWidth = mStrokeWidth.toFloat()
    }

    /**
     * Both centre coordinates come from width, so the circles sit centred only when the view is as
     * tall as it is wide.
     */
    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2
        val centerY = width / 2
        // For width 60, the ring is drawn at radius 30-6-4=20, and its 6 px stroke spans radii 17
        // to 23. The fill radius on the next circle is 30-12=18.
        val cirDrawRadius = centerX - mStrokeWidth - 4
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            cirDrawRadius.toFloat(),
            mStrokePaint
        )
        val radius = centerX - mStrokeWidth * 2
        // The fill is drawn after the ring, so it covers the ring's inner edge between radius 17
        // and 18.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), mFillPaint)
    }

    // 实现完成，单个单位使用wrap_content或者两个都是wrap_content,获取直接给的宽高
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST and falls back to the
        // suggested minimum only for UNSPECIFIED.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    /**
     * Returns this for chaining; nothing is redrawn until show() or another invalidation.
     */
    fun setColor(@ColorInt color: Int): ColorCircleView {
        this.color = color
        mFillPaint.color = this.color
        return this
    }

    fun show() {
        invalidate()
    }
}
