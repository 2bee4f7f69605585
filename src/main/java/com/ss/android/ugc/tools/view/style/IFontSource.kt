package com.ss.android.ugc.tools.view.style

import android.graphics.Typeface

/**
 * Gives the typeface of a named font, or null when it has none.
 */
interface IFontSource {
    fun getFont(fontName: String): Typeface?
}
