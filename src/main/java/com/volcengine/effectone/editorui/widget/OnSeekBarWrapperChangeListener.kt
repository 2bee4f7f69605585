/*
 * Seek bar wrapper events: progress changes with their source, and touch start and stop.
 */
package com.volcengine.effectone.editorui.widget

interface OnSeekBarWrapperChangeListener<S> {
    fun onProgressChanged(wrapper: ISeekBarWrapper<S>, progress: Int, fromUser: Boolean)
    fun onStartTrackingTouch(wrapper: ISeekBarWrapper<S>)
    fun onStopTrackingTouch(wrapper: ISeekBarWrapper<S>)
}
