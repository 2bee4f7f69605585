/*
 * A SizeSlider whose progress drives an attached TextView's size through TextSizeHelper, and which
 * reports the outcome of each handled touch. On a handled down it records the view's current size.
 * On a handled up or cancel it sends a sticker_adjust_slider_result event to the callback with the
 * scale, the recorded size, the slider-implied size and the text length. The event is sent only
 * when a callback is set and both sizes are non-null.
 */
package com.volcengine.effectone.editorui.sticker.text.slider

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import kotlin.math.roundToInt

class TextSizeSlider : SizeSlider {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var textView: TextView? = null
    /**
     * The helper installs its own change listener on this slider, so setting another
     * OnSeekBarChangeListener later would replace it.
     */
    private val textSizeHelper = TextSizeHelper(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event).also { handled ->
            if (handled) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Null when no text view is attached, which suppresses the report on the
                        // matching up event.
                        touchDownSize = textSizeHelper.textSize
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mobCallback?.let {
                            val initialSize = touchDownSize
                            // Rounded to a whole size before formatting, for example 35.6 becomes
                            // 36.0.
                            val textSize = textSizeHelper.progressTextSize?.roundToInt()?.toFloat()
                            if (initialSize != null && textSize != null) {
                                val map = mutableMapOf<String, String>()
                                map["scale_factor"] = getRounded2String(textSizeHelper.textScale)
                                map["pre_text_size"] =
                                    getRounded2String(initialSize)
                                map["text_size"] = getRounded2String(textSize)
                                val stringNum = textView?.text?.length ?: 0
                                map["string_num"] = stringNum.toString()
                                it.invoke(
                                    "sticker_adjust_slider_result",
                                    map
                                )
                            }
                        }
                    }
                    else -> return@also
                }
            }
        }
    }

    /**
     * By default, the slider position is restored from the view's current size.
     */
    fun setTextView(textView: TextView?, restoreProgress: Boolean = true) {
        textSizeHelper.setTextView(textView, restoreProgress)
        this.textView = textView
    }

    private fun getRounded2String(value: Float): String {
        // Keeps two decimals: 1.23456 becomes 123 and then "1.23". 1.5 prints as "1.5", because
        // Float.toString drops trailing zeros.
        return ((value * 100).roundToInt() / 100f).toString()
    }

    private var mobCallback: ((String, MutableMap<String, String>) -> Unit)? = null
    private var touchDownSize: Float? = null
    fun setMobCallback(callback: ((String, MutableMap<String, String>) -> Unit)?) {
        mobCallback = callback
    }
}
