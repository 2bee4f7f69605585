/*
 * Converts colours between Android's packed ARGB ints and strings that carry alpha in the last
 * byte, and parses colour strings, falling back to a default on failure.
 */
package com.bytedance.ies.talnenor.util

import android.graphics.Color

object ColorUtils {
    /**
     * Moves alpha from the top byte to the bottom: 0x80FF0000 becomes "#FF000080".
     */
    fun argbIntToRgbaStr(colorInt: Int): String {
        val rgb = colorInt shl 8
        val alpha = (colorInt ushr 24) and 0xff
        val argb = rgb or alpha
        return String.format("#%08X", argb)
    }

    fun rgbaStrToArgbInt(colorStr: String?, defaultColor: Int = -1): Int {
        if (colorStr.isNullOrBlank()) {
            return defaultColor
        }
        val rgb = if (colorStr.startsWith("#")) {
            try {
                Color.parseColor(colorStr)
            } catch (e: Throwable) {
                return defaultColor
            }
        } else {
            try {
                Integer.parseInt(colorStr)
            } catch (e: Throwable) {
                return defaultColor
            }
        }

        // Only a "#RRGGBB" string is taken as is; "#RRGGBBAA" or a decimal number is read as RGBA,
        // and its low byte is moved to the top as alpha.
        return if (colorStr.length == 7 && colorStr.startsWith("#")) {
            rgb
        } else {
            val alpha = ((rgb) shl 24)
            val result = alpha or (rgb ushr 8)
            result
        }
    }

    /**
     * Unlike rgbaStrToArgbInt, the parsed value is returned without moving any byte.
     */
    fun parseColor(colorStr: String?, defaultColor: Int = 0): Int {
        if(colorStr == null) return  defaultColor
        val argbInt = try {
            if (colorStr.startsWith("#")) {
                Color.parseColor(colorStr)
            } else {
                Integer.parseInt(colorStr)
            }
        } catch (e: Throwable) {
            return defaultColor
        }
        return argbInt
    }
}
