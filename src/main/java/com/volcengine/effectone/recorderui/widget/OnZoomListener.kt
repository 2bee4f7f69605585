/*
 * Callback for zoom values and focus points, given with the view's size and display density.
 */
package com.volcengine.effectone.recorderui.widget

interface OnZoomListener {

    fun zoom(value: Float)

    fun setFocusValue(
        x: Float,
        y: Float,
        viewWidth: Int,
        viewHeight: Int,
        displayDensity: Float
    )
}
