package com.volcengine.effectone.widget

import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

/**
 * Keeps a view at an aspect ratio: the size of its fixed side gives the other. It is off until a
 * ratio is set.
 */
class FixedAspectRatioViewHelper(private val view: View, attrs: AttributeSet?) {
    var isEnabled = false
        private set
    var isWidthFixed = true
        private set
    private var aspectWidth = 1f
    private var aspectHeight = 1f

    fun setAspectRatio(aspectWidth: Float, aspectHeight: Float, isWidthFixed: Boolean) {
        this.aspectWidth = aspectWidth
        this.aspectHeight = aspectHeight
        this.isWidthFixed = isWidthFixed
        isEnabled = aspectWidth > 0 && aspectHeight > 0
        view.requestLayout()
    }

    /** [width, height]: the fixed side as given, the other from the ratio. */
    fun calculateDimension(width: Int, height: Int): IntArray = if (isWidthFixed) {
        intArrayOf(width, (width * aspectHeight / aspectWidth).roundToInt())
    } else {
        intArrayOf((height * aspectWidth / aspectHeight).roundToInt(), height)
    }
}
