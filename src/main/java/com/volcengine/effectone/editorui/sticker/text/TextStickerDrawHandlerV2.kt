package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.TypedValue
import com.volcengine.effectone.editorui.sticker.HelpBoxDrawHandler
import com.volcengine.effectone.editorui.sticker.text.data.TextDrawConfig
import com.volcengine.effectone.utils.SizeUtil

/**
 * Draws a text sticker from its TextDrawConfig, centred in the canvas, laid out as the input
 * panel measures it (getLineRects, getBoxRectByText): fontSize in dp times scale, lines aligned by
 * alignMode. Text mode 1 (TextStickerEditText's MODE_TEXT_COLOR) fills the text in textColor; 2
 * (MODE_TEXT_BG_COLOR) fills the joined line boxes in textColor and the text in the colour that
 * reads on it; 4 (MODE_TEXT_STROKE_COLOR) outlines the text in textColor. mHelpBoxRect is the box around the text; its dashed frame is drawn while
 * the help box is shown.
 */
class TextStickerDrawHandlerV2(private val context: Context) {

    private val helpBox = HelpBoxDrawHandler()
    private var showHelpBox = false
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bgPath = Path()

    val mHelpBoxRect: RectF
        get() = helpBox.mHelpBoxRect

    fun isHelpBoxShowing(): Boolean = showHelpBox

    fun setIsShowHelpBox(show: Boolean) {
        showHelpBox = show
    }

    fun drawContentCenter(canvas: Canvas, width: Int, height: Int, config: TextDrawConfig) {
        val centerX = width / 2f
        val centerY = height / 2f + config.yOffset
        textPaint.typeface = config.typeface
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, config.fontSize, context.resources.displayMetrics
        ) * config.scale
        // The same paddings getBoxRectByText measures with, which are set for font size 28.
        val sizeScale = config.fontSize / 28f * 1f.coerceAtMost(config.scale)
        val tbPadding = SizeUtil.dp2pxF(6f) * sizeScale + SizeUtil.dp2pxF(config.extraLineSpacing.toFloat()) / 2
        val lrPadding = SizeUtil.dp2pxF(8f) * sizeScale
        val lines = config.textList.ifEmpty { listOf("") }
        val (lineRects, _) = getLineRects(lines, tbPadding * 2, centerX, centerY, config.isLeftAxis, config.alignMode, textPaint)
        val alpha = (config.alpha.coerceIn(0f, 1f) * 255).toInt()

        var fillColor = config.textColor
        when (config.textMode) {
            MODE_TEXT_BG_COLOR -> {
                val boxes = Array(lineRects.size) { i ->
                    RectF(lineRects[i]).apply { if (width() > 0) inset(-lrPadding, -tbPadding) }
                }
                bgPath.reset()
                bgPath.addFillContours(boxes, true)
                bgPaint.color = config.textColor
                bgPaint.alpha = alpha
                canvas.drawPath(bgPath, bgPaint)
                fillColor = getTextColorForStickerBgColor(config.textColor)
            }
            MODE_TEXT_STROKE_COLOR -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = config.strokeWidth * config.scale
                textPaint.color = config.textColor
                textPaint.alpha = alpha
                drawLines(canvas, lines, lineRects)
                fillColor = getTextColorForStickerBgColor(config.textColor)
            }
            else -> {}
        }
        textPaint.style = Paint.Style.FILL
        textPaint.color = if (config.applyShadow) Color.WHITE else fillColor
        textPaint.alpha = alpha
        drawLines(canvas, lines, lineRects)

        getBoxRectByText(context, centerX, centerY, config)?.let { mHelpBoxRect.set(it) }
        if (showHelpBox) {
            helpBox.drawHelpBox(canvas)
        }
    }

    private companion object {
        const val MODE_TEXT_BG_COLOR = 2
        const val MODE_TEXT_STROKE_COLOR = 4
    }

    private fun drawLines(canvas: Canvas, lines: List<String>, lineRects: Array<RectF>) {
        val ascent = textPaint.fontMetrics.ascent
        lines.forEachIndexed { i, line ->
            canvas.drawText(line.trimEnd('\n'), lineRects[i].left, lineRects[i].top - ascent, textPaint)
        }
    }
}
