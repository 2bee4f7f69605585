package com.bytedance.creativex.mediaimport.widget.gesture.scale

/**
 * Follows the gestures on a preview page: a tap, pinch zoom, and dragging it away, during which
 * the background fades by alphaPercent (1 is opaque).
 */
interface ScaleGestureLayoutListener {
    fun onAlphaPercent(alphaPercent: Float)

    fun onClick()

    fun onExit()

    fun onScaleBegin()

    fun onScaleEnd(scaleFactor: Float)
}
