package com.volcengine.effectone.editorui.widget

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** The plain platform seek bar as an ISeekBarWrapper: progress and max are the bar's own. */
class DefaultSeek(override val seekBar: AppCompatSeekBar) : ISeekBarWrapper<AppCompatSeekBar> {

    override var progress: Int
        get() = seekBar.progress
        set(value) {
            seekBar.progress = value
        }

    override var maxProgress: Int
        get() = seekBar.max
        set(value) {
            seekBar.max = value
        }

    override fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnSeekBarWrapperChangeListener<AppCompatSeekBar>) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) =
                onSeekBarChangeListener.onProgressChanged(this@DefaultSeek, progress, fromUser)

            override fun onStartTrackingTouch(bar: SeekBar) = onSeekBarChangeListener.onStartTrackingTouch(this@DefaultSeek)

            override fun onStopTrackingTouch(bar: SeekBar) = onSeekBarChangeListener.onStopTrackingTouch(this@DefaultSeek)
        })
    }

    override fun setEnable(enable: Boolean) {
        seekBar.isEnabled = enable
    }
}
