/*
 * Every value comes from the context's resources, so it follows that context's display metrics and
 * configuration.
 */
package com.ss.android.ugc.tools.utils

import android.content.Context
import android.view.View

/**
 * Screen sizes and unit conversion.
 */
object UIUtils {
    /**
     * The added 0.5 makes a later cast to Int round to the nearest: 3dp at density 1.5 is 4.5,
     * returned as 5.0.
     */
    @JvmStatic
    fun dip2Px(context: Context, dpValue: Float): Float = dpValue * context.resources.displayMetrics.density + 0.5f

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun isRTL(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform status_bar_height dimen by name; 0 when it is not found.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
