package overlay

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.volcengine.effectone.utils.SizeUtil

/**
 * The labels over a main-track item's frames, in a row at its top left: [startLabel] (the slot's
 * length) and [endLabel] (its speed, when it is not 1x); either may be absent. The row is
 * [defaultWidth] wide unless its labels widen it.
 */
class VideoOverlayView(context: Context, durationUs: Long, speed: Float) : RelativeLayout(context) {
    val labelContainer: ViewGroup = LinearLayout(context)
    val defaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    val labelParams = LayoutParams(defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    var startLabel: TextView? = label(String.format("%.1fs", durationUs / 1_000_000f))
        private set
    var endLabel: TextView? = if (speed != 1f) label(String.format("%.1fx", speed)) else null
        private set

    init {
        addView(labelContainer, labelParams)
        startLabel?.let { labelContainer.addView(it) }
        endLabel?.let { labelContainer.addView(it) }
    }

    /** Applies [labelParams] again and forgets labels taken out of the row. */
    fun updateLayout() {
        if (startLabel?.parent == null) startLabel = null
        if (endLabel?.parent == null) endLabel = null
        labelContainer.layoutParams = labelParams
    }

    /** Puts the label row back at the item's start. */
    fun reset() {
        labelContainer.translationX = 0f
    }

    private fun label(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setPadding(SizeUtil.dp2px(4f), SizeUtil.dp2px(2f), SizeUtil.dp2px(4f), 0)
    }
}
