/*
 * Stacks two FilterIndicator rows vertically, with the second drawn at half scale, and updates
 * both from a previous and a current value before showing the whole view. Each of the three
 * constructors repeats the same setup, so a layout change must be made in all of them.
 */
package com.bytedance.creativex.filter.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CompositeFilterIndicator: LinearLayout {
    private val masterIndicator = FilterIndicator(context )
    private val secondaryIndicator = FilterIndicator(context )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        addView(masterIndicator)
        addView(secondaryIndicator)
        // Scaling changes drawing only; in the vertical layout the row still takes its full
        // measured space.
        secondaryIndicator.scaleX = 0.5F
        secondaryIndicator.scaleY = 0.5F
    }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        addView(masterIndicator)
        addView(secondaryIndicator)
        secondaryIndicator.scaleX = 0.5F
        secondaryIndicator.scaleY = 0.5F
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        addView(masterIndicator)
        addView(secondaryIndicator)
        secondaryIndicator.scaleX = 0.5F
        secondaryIndicator.scaleY = 0.5F
    }

    fun setCurIndicator(pre: FilterNameWithCategory, cur: FilterNameWithCategory, animRtl: Boolean) {
        masterIndicator.setCurIndicator(pre.filterName, cur.filterName, animRtl)
        // The category is nullable and is passed through unchanged.
        secondaryIndicator.setCurIndicator(pre.category, cur.category, animRtl)
        visibility = VISIBLE
    }

    /**
     * With plain text, both rows receive the same values.
     */
    fun setCurIndicator(pre: CharSequence, cur: CharSequence, animRtl: Boolean) {
        masterIndicator.setCurIndicator(pre, cur, animRtl)
        secondaryIndicator.setCurIndicator(pre, cur, animRtl)
        visibility = VISIBLE
    }
}
