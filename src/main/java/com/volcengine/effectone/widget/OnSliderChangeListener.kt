/*
 * Base callback for a slider. onChange and onFreeze must be implemented, while the other hooks
 * default to doing nothing, allowing the change, or returning no text.
 */
package com.volcengine.effectone.widget

abstract class OnSliderChangeListener {

    open fun onBegin(value: Int) {
    }

    open fun onPreChange(): Boolean {
        return true
    }

    abstract fun onChange(value: Int)

    abstract fun onFreeze(value: Int)

    open fun onHandlePositionChange(event: Int, handlePosition: Float, value: Int) {
    }

    open fun getShowText(value: Int): String? {
        return null
    }
}
