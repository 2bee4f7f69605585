/*
 * Draws the seek bar track for CountdownPanel: a rounded background and a row of small rounded
 * bars across it. Up to the panel's minimum progress, it draws the same rounded shape again in a
 * darker paint to mark the time already recorded. minSettingProgress is read from the panel on
 * every draw, so each redraw uses the current value. The bars and the shaded strip are placed
 * using the SeekBar's height and padding, not only the drawable bounds.
 */
package com.volcengine.effectone.recorderui.countdown

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.widget.SeekBar

import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.singleton.AppSingleton

internal class RectangleDrawable(private val bar: SeekBar, private val panel: CountdownPanel) : Drawable() {

    /**
     * Used for all eight entries of radiusList, which addRoundRect reads as an x and y radius for
     * each of the four corners.
     */
    val backgroundCornerRadius = 40f

    // 背景画笔
    private val backgroundPaint = Paint().apply {
        color = AppSingleton.instance.getColor(R.color.ConstBGContainer8)
        style = Paint.Style.FILL
    }

    // 背景画圆角数组
    val radiusList = floatArrayOf(
        backgroundCornerRadius,
        backgroundCornerRadius,
        backgroundCornerRadius,
        backgroundCornerRadius,
        backgroundCornerRadius,
        backgroundCornerRadius,
        backgroundCornerRadius,
        backgroundCornerRadius
    )

    // 已拍摄区域 画笔
    private val recordedPaint = Paint().apply {
        color = AppSingleton.instance.getColor(R.color.ConstBGContainer_Dark)
        style = Paint.Style.FILL
    }

    // 圆角矩形画笔
    private val roundRectPaint = Paint().apply {
        color = AppSingleton.instance.getColor(R.color.TextTertiary)
        style = Paint.Style.FILL
    }

    // 小矩形 高度
    val roundRectHeight = 30f

    // 小矩形 宽度
    val roundRectWidth = 10f

    // 小矩形之间间距
    val roundRectSpace = 15f

    override fun draw(canvas: Canvas) {
        //填充背景
        val path = Path().apply {
            addRoundRect(
                RectF(bounds),
                radiusList,
                Path.Direction.CW
            )
        }
        canvas.drawPath(path, backgroundPaint)

        var location = 0f
        // Bars start at x 0 and step by 10 + 15 = 25. A bar is drawn only if it ends before the
        // bounds width, so a width of 300 gives bars at 0 through 275, twelve in all. Each bar is
        // 30 high, centered on the bar height shifted down by paddingTop, with a corner radius of
        // half its width.
        while (location + roundRectWidth < bounds.width()) {
            canvas.drawRoundRect(
                (location),
                bar.paddingTop + (bar.height - roundRectHeight) / 2, // 小矩形上边界
                (location + roundRectWidth),
                bar.paddingTop + (bar.height + roundRectHeight) / 2,
                roundRectWidth / 2,
                roundRectWidth / 2,
                roundRectPaint
            )
            location += roundRectSpace + roundRectWidth
        }

        //绘制已拍摄区域矩形
        val accurateTop = (bar.paddingTop + (bar.height - bounds.height()) / 2).toFloat() // 圆角矩形的上边界
        // The bounds width times the minimum percent; for example, 300 px at 16 percent gives 48.
        val recordedWidth = bounds.width() * panel.minSettingProgress / 100
        val accurateBottom =
            ((bar.height + bounds.height()) / 2 - bar.paddingBottom).toFloat() // 圆角矩形的下边界
        // Clipping to this strip and redrawing the background path paints only its left part in
        // the recorded colour, which keeps the rounded left corners.
        canvas.clipRect(0f, accurateTop, recordedWidth, accurateBottom)
        canvas.drawPath(path, recordedPaint) // 绘制第二个形状
    }

    override fun setAlpha(alpha: Int) {
        // 设置透明度
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // 设置颜色过滤器
    }

    override fun getOpacity(): Int {
        // 返回透明度
        return 0
    }
}
