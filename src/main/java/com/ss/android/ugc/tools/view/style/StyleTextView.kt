/*
 * A text view that, at construction, applies a font read from its attributes, an optional styled
 * background and a text color, and that catches exceptions thrown by several framework callbacks.
 * Both constructors lead to init, which is open so subclasses can extend it. onMonitorCrash is an
 * empty hook that subclasses override to learn when a long click fails.
 */
package com.ss.android.ugc.tools.view.style

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.bytedance.cukaie.runtime.R
import androidx.appcompat.widget.AppCompatTextView

/**
 * 提供可选字体，可选样式的TextView
 */
open class StyleTextView : AppCompatTextView {
    /**
     * Starts as the medium font from StyleCentre; setTextBold looks it up again if this is still
     * null.
     */
    private var typeFont: Typeface? = StyleCentre.getFont(FontType.MEDIUM.FONT_NAME)

    open fun onMonitorCrash(content: CharSequence?) {}

    override fun toString(): String {
        return super.toString() + ", text: " + text
    }

    /**
     * If the framework's long-click handling throws, the current text goes to onMonitorCrash and
     * the click is reported as not handled.
     */
    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (e: Exception) {
            onMonitorCrash(text)
            false
        }
    }

    /**
     * JvmOverloads gives Java callers both the one- and two-argument forms, and each constructor
     * runs init once the superclass is built.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    open fun init(context: Context, attrs: AttributeSet?) {
        this.initFontByAttributeSet(attrs)

        // A returned drawable replaces the background; null keeps the existing one.
        parseStyleBackgroundAttr(context, attrs, false)?.let { background = it }

        applyTextColor(context, attrs)
    }

    private fun applyTextColor(context: Context, attrs: AttributeSet?) {
// 是否启用文字颜色
        var defEnable: Boolean = true

        // textColor
        var textColor: ColorStateList? = null

        // Without attrs the defaults hold: color enabled and no color given, so the resource color
        // below is used.
        attrs?.let { attrs ->
            val array = context.obtainStyledAttributes(attrs, R.styleable.ToolsStyleView)
            defEnable = array.getBoolean(R.styleable.ToolsStyleView_ts_enable_text_color, true)
            textColor = array.getColorStateList(R.styleable.ToolsStyleView_ts_text_color)
            array.recycle()
        }
        // When ts_enable_text_color is false, the color set by the superclass or XML is left
        // alone; otherwise ts_text_color wins and tools_styleview_text_selected is the fallback.
        if(defEnable){
            textColor?.let {
                setTextColor(it)
            }?:run {
                setTextColor(
                        context.resources.getColor(
                                R.color.tools_styleview_text_selected
                        )
                )
            }
        }
    }

    /**
     * Prefers the medium typeface and falls back to synthetic bold on the current typeface only
     * when no font can be obtained.
     */
    fun setTextBold() {
        if (typeFont == null) {
            typeFont = StyleCentre.getFont(FontType.MEDIUM.FONT_NAME)
        }
        typeFont?.let {
            typeface = it
        } ?: run {
            setTypeface(getTypeface(), android.graphics.Typeface.BOLD)
        }
    }

    /**
     * A NullPointerException from the superclass is printed and dropped, so the visibility change
     * does not crash the app.
     */
    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        try {
            super.onVisibilityChanged(changedView, visibility)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * On any exception the trace is printed and no node info is returned.
     */
    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo? {
        return try {
            super.createAccessibilityNodeInfo()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
