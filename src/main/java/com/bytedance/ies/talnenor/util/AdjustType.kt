/*
 * Lists the string keys of picture adjustment types and tells whether a key is one of them.
 */
package com.bytedance.ies.talnenor.util

object AdjustType {
    const val TYPE_BRIGHTNESS = "brightness"
    const val TYPE_CONTRAST = "contrast"
    const val TYPE_SATURATION = "saturation"
    const val TYPE_SHADOW = "shadow"
    const val TYPE_HIGHLIGHT = "highlight"
    const val TYPE_FADE = "fade"
    /**
     * The hue key's value is "tone".
     */
    const val TYPE_HUE = "tone"
    const val TYPE_COLOR_TEMPERATURE = "temperature"
    const val TYPE_SHARPENING = "sharpen"

    const val LIGHT_SENSATION = "light_sensation"
    const val VIGNETTING = "vignetting"
    const val PARTICLE = "particle"

    /**
     * isAdjustType looks only in this list, so a new key counts as an adjust type only once it is
     * added here.
     */
    val allTypes = listOf(
        TYPE_BRIGHTNESS, TYPE_CONTRAST, TYPE_SATURATION, TYPE_SHARPENING,
        TYPE_HIGHLIGHT, TYPE_SHADOW, TYPE_COLOR_TEMPERATURE, TYPE_HUE,
        TYPE_FADE, LIGHT_SENSATION, VIGNETTING, PARTICLE
    )

    fun isAdjustType(type: String) = allTypes.contains(type)
}
