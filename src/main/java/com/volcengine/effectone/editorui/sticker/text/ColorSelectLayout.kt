package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.volcengine.effectone.utils.SizeUtil

/**
 * The text sticker's colour row: one ColorCircleView per colour. Tapping one selects it and tells
 * the listener; setSelectColorView marks the circle of a colour set from outside.
 */
class ColorSelectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    interface ClickChangeColorListener {
        fun changeColor(color: Int)
    }

    private val row = LinearLayout(context)
    private var listener: ClickChangeColorListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
        val size = SizeUtil.dp2px(36f)
        for (color in COLORS) {
            val circle = ColorCircleView(context).setColor(color)
            circle.setOnClickListener {
                setSelectColorView(color)
                listener?.changeColor(color)
            }
            row.addView(circle, LinearLayout.LayoutParams(size, size))
        }
    }

    fun setColorChangeListener(listener: ClickChangeColorListener?) {
        this.listener = listener
    }

    fun setSelectColorView(color: Int) {
        for (i in 0 until row.childCount) {
            val circle = row.getChildAt(i) as ColorCircleView
            circle.isSelect = circle.color == color
            circle.alpha = if (circle.isSelect) 1f else 0.6f
            circle.show()
        }
    }

    companion object {
        private val COLORS = intArrayOf(
            Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 136, 0), Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.rgb(136, 0, 255), Color.MAGENTA
        )
    }
}
