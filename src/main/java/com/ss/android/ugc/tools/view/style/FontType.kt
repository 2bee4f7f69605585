package com.ss.android.ugc.tools.view.style

/**
 * The fonts the styled views ask StyleCentre for.
 */
enum class FontType(val FONT_NAME: String) {
    MEDIUM("medium")
}
