/*
 * Finds screen rectangles for a view that a subclass gets from an arbitrary image object through
 * captureView; the remaining hooks return fixed defaults.
 */
package com.bytedance.creativex.mediaimport.widget.gesture

import android.graphics.Rect
import android.view.View

abstract class ViewRectCallback {
    companion object {
        /**
         * Returns null for a missing or detached view; otherwise uses the on-screen top-left plus
         * the size times its scale, e.g. left 20, width 100 and scaleX 1.5 give right 170.
         */
        private fun getRectFromImageView(view: View?): Rect? {
            view ?: return null
            if (!view.isAttachedToWindow) {
                return null
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = (left + view.width * view.scaleX).toInt()
            val bottom = (top + view.height * view.scaleY).toInt()
            val globalRect = Rect(left, top, right, bottom)
            return globalRect
        }
    }

    fun getImageViewRect(image: Any?): Rect? {
        return getRectFromImageView(captureView(image))
    }

    /**
     * Unlike getImageViewRect, this returns the on-screen part left after clipping by ancestors,
     * in global coordinates.
     */
    fun getImageViewVisibleRect(image: Any?): Rect? {
        val view = captureView(image) ?: return null
        if (!view.isAttachedToWindow) {
            return null
        }
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }

    fun getMaskInsetPixel(image: Any?): IntArray? = null

    fun getViewOverlayInsetPixel(image: Any?): Int = 0

    fun isCircleView(image: Any?): Boolean = false

    fun getRoundRectRadius(image: Any?): Float = 0f

    abstract fun captureView(image: Any?): View?
}
