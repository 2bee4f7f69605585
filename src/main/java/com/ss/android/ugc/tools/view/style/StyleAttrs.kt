package com.ss.android.ugc.tools.view.style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.TextView
import com.bytedance.cukaie.runtime.R

private const val PRESSED_ALPHA = 0x80

/**
 * The background the style attributes describe: a rounded rectangle of ts_bg_color with an optional ts_bg_stroke, which
 * fades while pressed when [pressable]. Null when neither a background nor a stroke color is set.
 */
fun parseStyleBackgroundAttr(context: Context, attrs: AttributeSet?, pressable: Boolean = true): Drawable? {
    attrs ?: return null
    val array = context.obtainStyledAttributes(attrs, R.styleable.ToolsStyleView)
    try {
        if (!array.hasValue(R.styleable.ToolsStyleView_ts_bg_color) &&
            !array.hasValue(R.styleable.ToolsStyleView_ts_bg_stroke_color)
        ) {
            return null
        }
        fun shape(alpha: Int) = GradientDrawable().apply {
            setColor(array.getColor(R.styleable.ToolsStyleView_ts_bg_color, Color.TRANSPARENT))
            cornerRadius = array.getDimension(R.styleable.ToolsStyleView_ts_bg_corner_radius, 0f)
            setStroke(
                array.getDimensionPixelSize(R.styleable.ToolsStyleView_ts_bg_stroke_width, 0),
                array.getColor(R.styleable.ToolsStyleView_ts_bg_stroke_color, Color.TRANSPARENT)
            )
            this.alpha = alpha
        }
        if (!pressable) {
            return shape(0xFF)
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), shape(PRESSED_ALPHA))
            addState(intArrayOf(), shape(0xFF))
        }
    } finally {
        array.recycle()
    }
}

/**
 * Sets the typeface of the font that ts_font_type names, when the style centre has it; otherwise the typeface stays.
 */
fun TextView.initFontByAttributeSet(attrs: AttributeSet?) {
    attrs ?: return
    val array = context.obtainStyledAttributes(attrs, R.styleable.ToolsStyleView)
    val fontName = array.getString(R.styleable.ToolsStyleView_ts_font_type)
    array.recycle()
    fontName?.let { StyleCentre.getFont(it) }?.let { typeface = it }
}
