package com.ss.android.ugc.aweme.transition

/**
 * The steps of a show or hide animation: before it, each frame (percent done, moving from one
 * position to another) and its end.
 */
interface ITransition {
    fun onShowPre()

    fun onShowing(percent: Float, from: Int, to: Int)

    fun onShowEnd()

    fun onHidePre()

    fun onHiding(percent: Float, from: Int, to: Int)

    fun onHideEnd()
}
