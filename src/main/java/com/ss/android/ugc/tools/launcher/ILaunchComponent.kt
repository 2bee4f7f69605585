package com.ss.android.ugc.tools.launcher

/**
 * A part of Cukaie's launch; with delay its settings are read when first used.
 */
interface ILaunchComponent {
    fun launch(delay: Boolean)

    fun launch()
}
