package com.ss.android.ugc.tools.view.style

import android.graphics.Typeface
import com.ss.android.ugc.tools.launcher.IStyleLaunchHandler

/**
 * Hands out the fonts of the style launch: the font source's, else the default font.
 */
object StyleCentre {

    private var styleLaunchHandler: IStyleLaunchHandler? = null

    internal fun setStyleLaunchHandler(handler: IStyleLaunchHandler, delay: Boolean) {
        styleLaunchHandler = handler
        if (!delay) {
            handler.fontSource
        }
    }

    @JvmStatic
    fun getFont(fontName: String): Typeface? {
        val handler = styleLaunchHandler ?: return null
        return handler.fontSource?.getFont(fontName) ?: handler.defaultFont?.invoke()
    }
}
