/*
 * A seek bar that fills the track from a centre point out to the thumb, so values on either side
 * of that point are drawn as a bar growing left or right. onDraw paints the whole track in the
 * background colour, then paints the span between the centre and the current progress in the
 * progress colour. After that it hands off to the parent class to draw the rest. The paints are
 * created lazily and can be recoloured or given a shader at any time; changes take effect on the
 * next draw.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import com.volcengine.effectone.baseui.R

open class EOTwoWayIndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EOIndicatorSeekBar(context, attrs, defStyleAttr) {

    private val progressPaint: Paint by lazy {
        Paint().apply {
            color = context.getColor(R.color.Primary)
            style = Paint.Style.FILL
        }
    }
    private val backgroundPaint: Paint by lazy {
        Paint().apply {
            color = context.getColor(R.color.BGInput3)
            style = Paint.Style.FILL
        }
    }

    /**
     * Custom drawing happens only when progressDrawable is a LayerDrawable that has a progress
     * layer; without that layer the method returns before super.onDraw runs.
     */
    override fun onDraw(canvas: Canvas) {
        val layerDrawable = progressDrawable as? LayerDrawable
        if (layerDrawable != null) {
            val layers = layerDrawable.findDrawableByLayerId(android.R.id.progress) ?: return

            val bounds: Rect = layers.getBounds()

            // The centre is where intensity 0 falls on the track. For example, if
            // intensity2Progress(0f) gives 50, getRange() gives 100 and the bounds are 200 px
            // wide, then center is 100 px; a progress of 30 gives pro = 60.
            val center: Float =
                (intensity2Progress(0.0f).toFloat() / getRange()) * bounds.width()
            val pro: Float = (this.progress.toFloat() / getRange()) * bounds.width()

            // Ordering the edges keeps left below right on both sides of the centre. With center
            // 100 and pro 60, the bar runs from 60 to 100, each shifted by paddingStart.
            val left: Float = if (pro > center) {
                center + paddingStart
            } else {
                pro + paddingStart
            }
            val right: Float = if (pro > center) {
                pro + paddingStart
            } else {
                center + paddingStart
            }
            // The background spans the full bounds width and is offset by the padding, since the
            // bounds are measured inside the view's padding.
            canvas.drawRect(
                0f + paddingStart,
                bounds.top.toFloat() + paddingTop,
                bounds.width().toFloat() + paddingStart,
                bounds.bottom.toFloat() + paddingTop,
                backgroundPaint
            )

            canvas.drawRect(
                left,
                bounds.top.toFloat() + paddingTop,
                right,
                bounds.bottom.toFloat() + paddingTop,
                progressPaint
            )
        }
        // The parent draws after the rectangles, so its thumb and other content sit on top of the
        // custom track.
        super.onDraw(canvas)
    }

    fun updateBackgroundPaintColor(@ColorRes textColor: Int) {
        backgroundPaint.color = context.getColor(textColor)
    }

    fun updateProgressPaintColor(@ColorRes textColor: Int) {
        progressPaint.color = context.getColor(textColor)
    }

    /**
     * A shader set here takes over the fill from the colour, for example for a gradient bar.
     */
    fun updateProgressPaintShader(shader: Shader) {
        progressPaint.shader = shader
    }
}
