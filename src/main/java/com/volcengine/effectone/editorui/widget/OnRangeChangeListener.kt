/*
 * Callback for a start–end range; fromUser defaults to true for callers.
 */
package com.volcengine.effectone.editorui.widget

interface OnRangeChangeListener {
    fun onRangeChange(start: Int, end: Int, max: Int, fromUser: Boolean = true)
}
