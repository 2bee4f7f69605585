/*
 * Converts between pixel coordinates and a normalized canvas space, converts between px, dp, sp
 * and pt, and reads screen and status bar sizes. Normalized space puts the origin at the canvas
 * center, with x to the right and y up, so -1..1 spans each edge. Point and rect conversions shift
 * by half the size, while delta conversions only scale and flip y. Unit conversions read
 * system-wide display metrics from Resources.getSystem(), not the passed context.
 */
package com.volcengine.effectone.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.DisplayMetrics
import android.util.SizeF
import android.view.Display
import android.view.WindowManager

object SizeUtil {

    /**
     * Added before truncating to Int, so positive values round to the nearest whole number.
     */
    private const val ERROR_SHRINK = 0.5f

    private fun getDefaultDisplay(context: Context): Display {
        // An Activity's own WindowManager is used when available; other contexts go through the
        // system service.
        val wm: WindowManager = if (context is Activity) {
            context.windowManager
        } else {
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return wm.defaultDisplay
    }

    private fun getScaleDensity(): Float {
        return Resources.getSystem().displayMetrics.scaledDensity
    }

    private fun getDensity(): Float {
        return Resources.getSystem().displayMetrics.density
    }

    private fun getDensityDpi(): Int {
        return Resources.getSystem().displayMetrics.densityDpi
    }

    fun unNormalize(point: PointF, canvasSize: SizeF?): PointF {
        if (canvasSize == null) {
            return PointF()
        }
        val width = canvasSize.width
        val height = canvasSize.height
        // Example on a 1080x1920 canvas: (0.5, 0.5) gives (540 + 270, 960 - 480) = (810, 480).
        return PointF(width / 2f + point.x * width / 2f, height / 2f - point.y * height / 2f)
    }

    fun unNormalize(rect: RectF, canvasSize: SizeF?): RectF {
        if (canvasSize == null) {
            return RectF()
        }
        val result = RectF()
        result.left = canvasSize.width / 2f + canvasSize.width / 2f * rect.left
        result.right = canvasSize.width / 2f + canvasSize.width / 2f * rect.right
        // Top comes from rect.bottom and bottom from rect.top, so a normalized rect with top <
        // bottom stays top < bottom on screen: left -1, top -0.5, right 1, bottom 0.5 on 1080x1920
        // gives (0, 480, 1080, 1440).
        result.top = canvasSize.height / 2f - canvasSize.height / 2f * rect.bottom
        result.bottom = canvasSize.height / 2f - canvasSize.height / 2f * rect.top
        return result
    }

    fun unNormalize(length: Float, canvasLength: Float): Float {
        // A normalized length of 1 is half the canvas length.
        return canvasLength / 2f * length
    }

    fun unNormalizeDelta(x: Float, y: Float, canvasSize: SizeF?): PointF {
        if (canvasSize == null) {
            return PointF()
        }
        val width = canvasSize.width
        val height = canvasSize.height
        // Deltas are scaled without the center offset, and y is negated because screen y grows
        // downward; on 1080x1920, (0.1, 0.1) gives (54, -96).
        return PointF(canvasSize.width / 2f * x, canvasSize.height / 2f * y.unaryMinus())
    }

    fun normalize(point: PointF, canvasSize: SizeF?): PointF {
        if (canvasSize == null) {
            return PointF()
        }
        val width = canvasSize.width
        val height = canvasSize.height
        return PointF((point.x - width / 2f) / (width / 2f), (height / 2f - point.y) / (height / 2f))
    }

    fun normalize(rect: RectF, canvasSize: SizeF?): RectF {
        if (canvasSize == null) {
            return RectF()
        }
        val result = RectF()
        // Each edge is converted on its own, so a screen rect with top < bottom comes out with
        // normalized top > bottom.
        result.left = (rect.left - canvasSize.width / 2f) / (canvasSize.width / 2f)
        result.right = (rect.right - canvasSize.width / 2f) / (canvasSize.width / 2f)
        result.top = (canvasSize.height / 2f - rect.top) / (canvasSize.height / 2f)
        result.bottom = (canvasSize.height / 2f - rect.bottom) / (canvasSize.height / 2f)
        return result
    }

    fun normalizeDelta(x: Float, y: Float, canvasSize: SizeF?): PointF {
        if (canvasSize == null) {
            return PointF()
        }
        val width = canvasSize.width
        val height = canvasSize.height
        return PointF(x / (canvasSize.width / 2f), y.unaryMinus() / (canvasSize.height / 2f))
    }

    fun px2dp(px: Int): Float {
        // With density 2.75, 100 px gives 36.36 + 0.5, truncated to 36.
        return (px / getDensity() + ERROR_SHRINK).toInt().toFloat()
    }

    fun px2pt(px: Float): Float {
        // Dividing by dpi gives inches; e.g. 440 px at 440 dpi is 72 pt.
        return px / getDensityDpi() * 72 // 1英寸 = 72pt
    }

    fun dp2px(dipValue: Float): Int {
        return (dipValue * getDensity() + ERROR_SHRINK).toInt()
    }

    fun dp2pxF(dipValue: Float): Float {
        return (dipValue * getDensity() + ERROR_SHRINK).toInt().toFloat()
    }

    fun sp2px(spValue: Float): Int {
        // Uses scaledDensity, which includes the user's font scale.
        return (spValue * getScaleDensity() + 0.5f).toInt()
    }

    fun getScreenSize(context: Context): Point {
        val point = Point()
        val systemService = context.getSystemService(Context.WINDOW_SERVICE)
        (systemService as WindowManager).defaultDisplay.getRealSize(point)
        return point
    }

    fun getScreenWidth(context: Context): Int {
        return getScreenSize(context).x
    }

    fun getScreenHeight(context: Context): Int {
        return getScreenSize(context).y
    }

    fun getFullScreenHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        return getFullScreenHeight(getDefaultDisplay(context))
    }

    fun getFullScreenHeight(display: Display?): Int {
        if (display == null) {
            return 0
        }
        val dm = DisplayMetrics()
        display.getRealMetrics(dm)
        return dm.heightPixels
    }

    fun getScreenHeight(display: Display?): Int {
        if (display == null) {
            return 0
        }
        val point = Point()
        // getSize may leave out system decoration areas, so this can be smaller than
        // getFullScreenHeight.
        display.getSize(point)
        return point.y
    }

    fun getStatusBarHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        var result = 0
        // Looks up the framework dimen by name; 0 is returned if it is missing or the context is
        // null.
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
