/*
 * Rounds a float to three decimals, e.g. 1.23456 gives 1.235.
 */
package com.volcengine.ck.highlight.ila.utils

import kotlin.math.roundToInt

object NumUtils {
    fun formatFloat(num: Float): Float {
        return ((num * 1000).roundToInt()) / 1000F
    }
}
