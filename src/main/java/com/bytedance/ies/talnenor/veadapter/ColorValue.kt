/*
 * Turns a hex color string plus alpha into four 0..1 floats in red, green, blue, alpha order,
 * falling back to all zeros for unparseable input.
 */
package com.bytedance.ies.talnenor.veadapter

import android.graphics.Color

class ColorValue(val value: MutableList<Float>) {
    @Transient
    private val rgbRegex = "^#[0-9A-Fa-f]{6}$".toRegex()
    @Transient
    private val rgbaRegex = "^#[0-9A-Fa-f]{8}$".toRegex()

    constructor(color: String, alpha: Double = 1.0) : this(mutableListOf<Float>()) {
        // Property initializers run in the primary constructor first, so the regex fields are
        // ready here.
        value.clear()
        value.addAll(toRGBAList(color, alpha.toFloat()))
    }

    private fun toRGBAList(color: String, alpha: Float? = null): List<Float> {
        val defaultValue = listOf<Float>(0f, 0f, 0f, 0f)
        try {
            val colorString = when {
                // Six-digit colors get an opaque FF alpha prefix.
                color.matches(rgbRegex) -> "#FF" + color.substring(1)
                // Moves trailing alpha to the front for parseColor, e.g. "#11223344" becomes
                // "#44112233".
                color.matches(rgbaRegex) -> "#" + color.substring(7, 9) + color.substring(1, 7)
                else -> return defaultValue
            }
            val colorValue = Color.parseColor(colorString)
            // A parsed value of zero, transparent black, is treated like invalid input.
            if (colorValue == 0) {
                return defaultValue
            }
            // A non-null alpha argument replaces the parsed alpha channel.
            return listOf(
                Color.red(colorValue) / 255f,
                Color.green(colorValue) / 255f,
                Color.blue(colorValue) / 255f,
                alpha ?: (Color.alpha(colorValue) / 255f)
            )
        } catch (e: Exception) {
        }
        return defaultValue
    }
}
