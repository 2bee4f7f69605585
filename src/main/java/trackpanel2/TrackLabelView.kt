/*
 * Draws one effect slot on a timeline track: `setSegment` copies the effect segment's name, target
 * type and background color into view state, and `drawLabel` reads that state to paint. Call
 * `setSegment` before drawing, since until then the view has an empty name, the main-track target
 * and the default color. `onDraw` paints only while the slot is not selected. `drawLabel` fills
 * the clip area with the background, draws the target-type label through `labelRenderer`, then the
 * effect name, then the trim decoration, and calls the superclass last.
 */
package trackpanel2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint

import clip.track.SlotPaintHolder

import com.torvirio.app.R
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.effectone.utils.SizeUtil

import cover.CoverUpdateHelper

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import metrics.TrackMetrics

import slot.SlotView

import timeline.TimelineUtils

import touch.EffectItemTouchListener

internal class TrackLabelView(context: Context) : SlotView(context), CoroutineScope {

    /**
     * Invalidates only when the string actually changes, so a repeated `setSegment` with the same
     * name does not request a redraw.
     */
    var text: String = ""
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    override var timelineScale = TimelineUtils.getDefaultScale()

    override var clipLength = 0f
    /**
     * Set by `setSegment` from the segment's target type and read by `drawLabel` to choose which
     * label string to draw.
     */
    private var applyType = ApplyType.APPLY_TYPE_MAIN

    override var bgColor = DEFAULT_COLOR
    override var bgRadius = 0
    override var drawDivider = true
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private val bgPaint = Paint().apply { isAntiAlias = true }
    private val decorator = EffectItemTouchListener(this)
    private val labelRenderer = SlotPaintHolder(this)
    private val textPaint = TextPaint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textSize = TEXT_SIZE
        strokeWidth = SizeUtil.dp2px(1f).toFloat()
        style = Paint.Style.FILL
    }


    private val clipPath = Path()
    private val clipPadding = SizeUtil.dp2px(2f)
    /**
     * Reused on each draw and refilled from the canvas clip, so drawing allocates no new `Rect`.
     */
    private val clipBounds = Rect()
    private val textBounds = Rect()

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override var itemSelected = false


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        textPaint.textSize = SizeUtil.dp2px(10f).toFloat()
        // Gives 8dp horizontal padding on each side and none vertically.
        val dp2px = SizeUtil.dp2px(8f)
        setPadding(dp2px,0,dp2px,0)

    }

    override fun drawLabel(canvas: Canvas) {
        canvas.getClipBounds(clipBounds)
        bgPaint.color = bgColor
        // Fills the whole clip area, not just the padded content, with the current background
        // color.
        canvas.drawRect(clipBounds, bgPaint)

        when (applyType) {
            ApplyType.APPLY_TYPE_MAIN -> {
                val mainText = resources.getString(R.string.ck_main_track)
                labelRenderer.drawText(canvas, mainText, bgColor)
            }

            ApplyType.APPLY_TYPE_SUB -> {
                val subText = resources.getString(R.string.ck_pip_2)
                labelRenderer.drawText(canvas, subText, bgColor)
            }

            ApplyType.APPLY_TYPE_ALL -> {
                val allText = resources.getString(R.string.ck_global)
                labelRenderer.drawText(canvas, allText, bgColor)
            }
        }

        textPaint.textSize = TrackMetrics.labelTextSize
        textPaint.color = Color.WHITE
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // The x position comes only from the metric margins plus the renderer's start padding, so
        // it ignores the padding set in `onSizeChanged`.
        canvas.drawText(
            text,
            TrackMetrics.labelMarginStart + TrackMetrics.labelMarginEnd + labelRenderer.paddingStart,
            baseLine,
            textPaint
        )

        //draw the trim-bound
        decorator.draw(canvas,clipBounds)
        super.drawLabel(canvas)
    }



    private val baseLine: Float
        get() {
            val offsetY = measuredHeight / 2
            // Centers text vertically. Example: height 41 gives offsetY 20 (integer division).
            // With ascent -10 and descent 3, the offset is (10-3)/2 = 3.5. Adding 1dp, say 3px,
            // gives 26.5.
            return offsetY + (abs(textPaint.ascent()) - textPaint.descent()) / 2 + SizeUtil.dp2px(1f)
        }

    override fun setSegment(effect: NLETrackSlot) {
        nleTrackSlot = effect
        // The color is reset first. When the cast below yields null, the let block is skipped, so
        // text and applyType keep their earlier values.
        bgColor = DEFAULT_COLOR
        val segmentEffect = NLESegmentEffect.dynamicCast(effect.mainSegment)
        segmentEffect?.let {
            text = it.effectName
            // Target type 0 maps to main, 1 to sub and 2 to all. Any other value falls back to
            // main.
            applyType = when (segmentEffect.applyTargetType) {
                2 -> ApplyType.APPLY_TYPE_ALL
                0 -> ApplyType.APPLY_TYPE_MAIN
                1 -> ApplyType.APPLY_TYPE_SUB
                else -> ApplyType.APPLY_TYPE_MAIN
            }

            // Main and sub share one color constant, while the all-target type gets its own.
            when (applyType) {
                ApplyType.APPLY_TYPE_MAIN -> {
                    CoverUpdateHelper.getInstance()
                        .run { bgColor = MAIN_COLOR }
                }

                ApplyType.APPLY_TYPE_SUB -> {
                    CoverUpdateHelper.getInstance()
                        .run { bgColor = MAIN_COLOR }
                }

                ApplyType.APPLY_TYPE_ALL -> {
                    CoverUpdateHelper.getInstance()
                        .run { bgColor = ALL_COLOR }
                }

                else -> {}
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        // A selected slot draws nothing here.
        if (!itemSelected) drawLabel(canvas)
        nleTrackSlot
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {

        @JvmField
        val MAIN_COLOR: Int = Color.parseColor("#EBAED8")
        @JvmField
        val DEFAULT_COLOR: Int = Color.parseColor("#9f76c6")
        @JvmField
        val ALL_COLOR: Int = Color.parseColor("#6b7cca")
        val TEXT_SIZE: Float = SizeUtil.dp2pxF(10f)
    }
}
