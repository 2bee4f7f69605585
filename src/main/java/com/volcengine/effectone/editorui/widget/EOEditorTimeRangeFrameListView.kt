/*
 * Frame strip variant whose seek bar is a RangeSeekBar for picking a start and an end. It supplies
 * its own layout and seek bar through the superclass hooks, which run inside the superclass
 * constructor. It measures the strip width from the list's margins instead of the fixed slide
 * padding. Range changes go to onRangeChange, and touch and progress events take the same path as
 * in the superclass.
 */
package com.volcengine.effectone.editorui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.volcengine.effectone.editorui.R

class EOEditorTimeRangeFrameListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EOEditorFrameListView(context, attrs) {
    // Getter without backing field: read from the superclass constructor
    override val layoutResource: Int
        get() = R.layout.eo_editor_layout_time_range_frame_list

    override fun getFrameListRealWidth(widthMeasureSpec: Int): Int {
        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredWidth -= paddingStart
        measuredWidth -= paddingEnd
        // The cast needs frameList's layout params to be FrameLayout.LayoutParams; any other type
        // throws ClassCastException.
        val frameListMarginStart = (frameList.layoutParams as LayoutParams).marginStart
        val frameListMarginEnd = (frameList.layoutParams as LayoutParams).marginEnd
        measuredWidth -= frameListMarginStart + frameListMarginEnd
        // Example: 1080 wide with no padding and margins of 30 on each side gives 1020.
        return measuredWidth
    }

    fun initRange(
        start: Int,
        end: Int,
        minDuration: Long,
        totalDuration: Long,
        getHintStr: ((slider: RangeSeekBar) -> Pair<String, String>)? = null
    ) {
        (seekBar as? RangeSeekBar)?.let {
            it.init(
                start,
                end,
                minDuration,
                totalDuration,
                getHintStr
            )
        } ?: return
    }

    // Getter without backing field: read from the superclass constructor via initSeekBar
    val mMaxProgress: Int
        get() = 1000

    override fun initSeekBar(): ISeekBarWrapper<*> {
        val seekBar = findViewById<View>(R.id.one_editor_duration_panel_seekbar)

        (seekBar as RangeSeekBar).let {
            it.progress = 0
            it.maxProgress = mMaxProgress
            it.setOnSeekBarChangeListener(object :
                OnSeekBarWrapperChangeListener<View> {
                override fun onProgressChanged(
                    wrapper: ISeekBarWrapper<View>,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        onProgressChanged?.invoke(progress, false)
                    }
                }

                override fun onStartTrackingTouch(wrapper: ISeekBarWrapper<View>) {
                    isTracking = true
                    onStartTrackingTouch?.invoke()
                }

                override fun onStopTrackingTouch(wrapper: ISeekBarWrapper<View>) {
                    isTracking = false
                    onProgressChanged?.invoke(
                        wrapper.progress,
                        true
                    )
                    onStopTrackingTouch?.invoke()
                }
            })
            it.setOnRangeChangeListener(object : OnRangeChangeListener {
                override fun onRangeChange(start: Int, end: Int, max: Int, fromUser: Boolean) {
                    // The property is read when the callback fires, so a handler set after
                    // construction still gets range changes.
                    onRangeChange?.invoke(start, end, max, fromUser)
                }
            })

        }
        return seekBar
    }

    var onRangeChange: ((start: Int, end: Int, max: Int, fromUser: Boolean) -> Unit)? = null
}
