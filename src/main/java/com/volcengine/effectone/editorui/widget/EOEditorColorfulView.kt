/*
 * Draws a horizontal bar of colored blocks, each a time range scaled onto the view's width against
 * a total duration, plus a live preview block while a press is in progress. Callers set the
 * duration with setTotalDuration, replace the blocks with updateColorBlocks, and drive the preview
 * with pressStart followed by repeated pressing calls, each of which redraws. Block colors cycle
 * through colorList, and the preview takes the color the next block would get.
 */
package com.volcengine.effectone.editorui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.volcengine.effectone.editorui.R

/**
 * 多彩条的UI View
 */
class EOEditorColorfulView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * 高亮显示的色块颜色
     */
    var colorList = listOf<Int>()
        get() {
            // An empty list falls back to the resource palette, so assigning an empty list
            // restores the defaults.
            return if (field.isEmpty()) defaultColorList else field
        }

    /**
     * 色块区域圆角半径
     */
    var colorRadius: Float? = null

    /**
     * 高亮色块颜色
     */
    private val defaultColorList by lazy {
        val colorList = mutableListOf<Int>()
        // Reads every entry of the color array in order, using 0 for an entry that holds no color.
        val ta = context.resources.obtainTypedArray(R.array.effect_panel_frame_color_list)
        val len = ta.length()
        if (len > 0) {
            for (i in 0 until len) {
                colorList.add(ta.getColor(i, 0))
            }
        }
        ta.recycle()
        colorList
    }

    private val blockPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    /**
     * 色块数据
     */
    private val colorBlocks: MutableList<Pair<Long, Long>> = ArrayList()

    /**
     * 总时长
     */
    private var totalDuration: Long = -1
    private var pressStartTime: Long = -1
    private var pressingTime: Long = -1

    val paint = Paint().also {
        it.color = Color.RED
    }

    private fun getTimeWidth(time: Long): Float {
        // Returns time as a fraction of the total duration, truncated to three decimals; for
        // example 1234 of 10000 gives 0.123.
        return (1.0f * time / totalDuration * 1000).toInt() / 1000f
    }

    fun isColorBlock(time: Long): Boolean {
        // Iterates over a copy, and both ends are inclusive, so with a block of 1000 to 2000 a
        // time of 2000 counts.
        colorBlocks.toList().forEach { block ->
            block.let {
                val startTime = it.first
                val endTime = it.second
                if (startTime <= time && time <= endTime) {
                    return true
                }
            }
        }
        return false
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Block i gets color i modulo the palette size, so with 3 colors the fourth block reuses
        // the first color.
        colorBlocks.forEachIndexed { index, pair ->
            val color = colorList[index % colorList.size]
            blockPaint.color = color
            // This assumes setTotalDuration was given a positive duration; for example, 2500 of
            // 10000 on a 400px-wide view starts at x=100.
            val start = 1f * pair.first / totalDuration * measuredWidth
            val end = 1f * pair.second / totalDuration * measuredWidth
            if (colorRadius != null) {
                canvas.drawRoundRect(
                    start, 0.0F, end, measuredHeight.toFloat(), colorRadius!!, colorRadius!!, blockPaint
                )
            } else {
                canvas.drawRect(
                    start, 0.0F, end, measuredHeight.toFloat(), blockPaint
                )
            }
        }
        // The preview appears only after both pressStart and pressing have been called since the
        // last updateColorBlocks.
        if (pressingTime != -1L && pressStartTime != -1L) {
            val color = colorList[colorBlocks.size % colorList.size]
            blockPaint.color = color
            val start = measuredWidth * getTimeWidth(pressStartTime)
            val end = measuredWidth * getTimeWidth(pressingTime)
            if (colorRadius != null) {
                canvas.drawRoundRect(
                    start, 0.0F, end, measuredHeight.toFloat(), colorRadius!!, colorRadius!!, blockPaint
                )
            } else {
                canvas.drawRect(
                    start, 0.0F, end, measuredHeight.toFloat(), blockPaint
                )
            }
        }
    }

    fun pressStart(startTime: Long) {
        pressStartTime = startTime
    }

    fun pressing(time: Long) {
        pressingTime = time
        invalidate()
    }

    fun setTotalDuration(duration: Long) {
        totalDuration = duration
    }

    fun updateColorBlocks(data: List<Pair<Long, Long>>) {
        pressStartTime = -1
        pressingTime = -1
        colorBlocks.clear()
        colorBlocks.addAll(data)
        invalidate()
    }
}
