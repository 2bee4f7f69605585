/*
 * Two small float helpers: clamping to [0, 1] and tangent.
 */
package com.pridalia.stabilizer.math

object MathUtil {
    fun clamp01(v: Float): Float = v.coerceIn(0f, 1f)
    fun tan(rad: Float): Float = kotlin.math.tan(rad)
}
