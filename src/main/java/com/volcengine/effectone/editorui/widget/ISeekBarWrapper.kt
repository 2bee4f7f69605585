/*
 * Uniform access to a seek bar view of type S: progress, maximum, listener and enabled state.
 */
package com.volcengine.effectone.editorui.widget

interface ISeekBarWrapper<S> {
    var progress: Int
    val maxProgress: Int

    val seekBar: S

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnSeekBarWrapperChangeListener<S>)
    fun setEnable(enable: Boolean)
}
