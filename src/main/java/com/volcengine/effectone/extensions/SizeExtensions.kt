/*
 * Converts dp to pixels with the system display metrics, rounded to Int or kept as Float, and
 * reads screen width and height in pixels from a context's resources, falling back to 0.
 */
package com.volcengine.effectone.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

val <T : Number> T.dp: Int
    get() {
        // For example, 10.dp on a density 2.0 display gives 20.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this.toFloat(),
                Resources.getSystem().displayMetrics
        ).roundToInt()
    }

val <T : Number> T.dpFloat: Float
    get() {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this.toFloat(),
                Resources.getSystem().displayMetrics
        )
    }

fun Context.getScreenWidth(): Int {
    val displayMetrics = this.resources.displayMetrics
    return displayMetrics?.widthPixels ?: 0

}

fun Context.getScreenHeight(): Int {
    val displayMetrics = this.resources.displayMetrics
    return displayMetrics?.heightPixels ?: 0
}
