/*
 * Keeps the title's color and weight in step with the selected state. Every setter that touches
 * them, and setSelected, calls updateStyle, which reads the current fields. The dot sits after the
 * title and draws nothing until setDotColor gives it an oval background.
 */
package com.ss.android.ugc.tools.view.style

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A tab's view: its title in the selected or unselected color, and a dot that marks news.
 */
class StyleTabItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val textView = TextView(context).apply { gravity = Gravity.CENTER }
    private val dotView = View(context)
    /**
     * True makes only the selected tab bold; false makes every tab bold.
     */
    private var onlyBoldOnSelection = true
    /**
     * Stays 0, a fully transparent color, until setUnSelectColor is called.
     */
    private var unSelectColor = 0

    var selectColor: Int = 0
        set(value) {
            field = value
            updateStyle()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(textView)
        // 6dp in pixels; half of it, 3dp, is the dot's start margin.
        val size = (6 * resources.displayMetrics.density).toInt()
        addView(dotView, LayoutParams(size, size).apply { marginStart = size / 2 })
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun showOrHideDotView(show: Boolean) {
        dotView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnlyBoldOnSelection(onlyBold: Boolean) {
        onlyBoldOnSelection = onlyBold
        updateStyle()
    }

    fun setUnSelectColor(color: Int) {
        unSelectColor = color
        updateStyle()
    }

    fun setDotColor(color: Int) {
        dotView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    override fun setSelected(selected: Boolean) {
        // Calls super first so that updateStyle reads the new isSelected.
        super.setSelected(selected)
        updateStyle()
    }

    private fun updateStyle() {
        textView.setTextColor(if (isSelected) selectColor else unSelectColor)
        textView.typeface = if (isSelected || !onlyBoldOnSelection) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
