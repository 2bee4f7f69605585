/*
 * Pairs each read-only style property (font source, default font provider, view configuration)
 * with a setter that supplies it.
 */
package com.ss.android.ugc.tools.launcher

import android.graphics.Typeface

import com.ss.android.ugc.tools.AVViewConfig
import com.ss.android.ugc.tools.view.style.IFontSource

interface IStyleLaunchHandler {

    val fontSource: IFontSource?

    val defaultFont: (() -> Typeface)?

    val viewConfig: ((AVViewConfig) -> Unit)?

    fun fontSource(source: IFontSource)

    fun defaultFont(provider: () -> Typeface)

    /**
     * In Kotlin, AVViewConfig.() -> Unit and (AVViewConfig) -> Unit are the same function type, so
     * this block matches the viewConfig property.
     */
    fun viewConfig(configure: AVViewConfig.() -> Unit)
}
