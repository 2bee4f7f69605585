/*
 * Shows a SizeSlider vertically by rotating it 270 degrees, and lays it out with width and height
 * swapped, centred in the padded area. Under the default centre pivot, the rotated bounds then
 * fill that area. Only the first SizeSlider child added is adopted.
 */
package com.volcengine.effectone.editorui.sticker.text.slider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.roundToInt

class VerticalTextSizeSliderWrapper : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _slider: SizeSlider? = null
    /**
     * Throws if read before a SizeSlider child is added. onLayout reads it, so laying out without
     * such a child fails.
     */
    val slider: SizeSlider
        get() = _slider
            ?: error("VerticalTextSizeSliderWrapper must include a TextSizeSlider as its child.")

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (_slider == null && child is SizeSlider) {
            child.rotation = 270f
            _slider = child
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (slider.visibility != GONE) {
            val sliderContainerWidth = right - left - paddingLeft - paddingRight
            val sliderContainerHeight = bottom - top - paddingTop - paddingBottom
            // Example with a 100 by 400 content area: the slider is laid out 400 by 100 at left
            // -150 and top 150 (plus padding). Both centres are at (50, 200), so rotating about
            // the centre covers the content area exactly.
            val sliderLeft = ((sliderContainerWidth - sliderContainerHeight) * 0.5f).roundToInt() + paddingLeft
            val sliderTop = ((sliderContainerHeight - sliderContainerWidth) * 0.5f).roundToInt() + paddingTop
            slider.layout(sliderLeft, sliderTop, sliderLeft + sliderContainerHeight, sliderTop + sliderContainerWidth)
        }
    }
}
