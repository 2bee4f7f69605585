/*
 * A FrameLayout that, while its helper is enabled, derives one side from the other through the
 * helper's calculateDimension before normal measuring. The helper's isWidthFixed flag decides
 * which side leads, and setAspectRatio changes the ratio used by later measure passes.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class AspectFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val aspectRatioViewHelper = FixedAspectRatioViewHelper(this, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatioViewHelper.isEnabled) {
            val isWidthFixed = aspectRatioViewHelper.isWidthFixed
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)

            // Width leads only when it is exact and marked fixed; element 1 of the helper's result
            // becomes an exact height, and children are measured against it.
            if (widthMode == MeasureSpec.EXACTLY && isWidthFixed) {
                val finalWidthSize = aspectRatioViewHelper.calculateDimension(widthSize, 0)
                val finalHeightSize =
                    MeasureSpec.makeMeasureSpec(finalWidthSize[1], MeasureSpec.EXACTLY)
                super.onMeasure(widthMeasureSpec, finalHeightSize)
                return
            } else if (heightMode == MeasureSpec.EXACTLY && !isWidthFixed) {
                val size = MeasureSpec.getSize(heightMeasureSpec)
                val finalHeightSize = aspectRatioViewHelper.calculateDimension(0, size)
                val finalWidthSize =
                    MeasureSpec.makeMeasureSpec(finalHeightSize[0], MeasureSpec.EXACTLY)
                super.onMeasure(finalWidthSize, heightMeasureSpec)
                return
            }
        }

        // Reached when the helper is disabled or the leading side is not EXACTLY, for example
        // wrap_content, so no ratio is applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setAspectRatio(aspectWidth: Float, aspectHeight: Float, isWidthFixed: Boolean) {
        aspectRatioViewHelper.setAspectRatio(aspectWidth, aspectHeight, isWidthFixed)
    }
}
