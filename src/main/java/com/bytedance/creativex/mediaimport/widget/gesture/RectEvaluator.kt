/*
 * Linearly interpolates rectangles for an animator, reusing the given Rect when one is supplied
 * and otherwise allocating a new one on each call.
 */
package com.bytedance.creativex.mediaimport.widget.gesture

import android.animation.TypeEvaluator
import android.graphics.Rect

class RectEvaluator(private var mRect: Rect?) :
    TypeEvaluator<Rect> {

    override fun evaluate(fraction: Float, startValue: Rect, endValue: Rect): Rect? {
        // Each edge offset is truncated toward zero: start left 0, end left 10 and fraction 0.55
        // give 5.5, so left 5.
        val left: Int = startValue.left + ((endValue.left - startValue.left) * fraction).toInt()
        val top: Int = startValue.top + ((endValue.top - startValue.top) * fraction).toInt()
        val right: Int =
            startValue.right + ((endValue.right - startValue.right) * fraction).toInt()
        val bottom: Int =
            startValue.bottom + ((endValue.bottom - startValue.bottom) * fraction).toInt()
        val currentRect = mRect
        return if (currentRect != null) {
            // The indexed assignment sets all four edges of the reused rectangle in one call.
            currentRect[left, top, right] = bottom
            mRect
        } else {
            Rect(left, top, right, bottom)
        }
    }
}
