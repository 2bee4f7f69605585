package slot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.effectone.utils.SizeUtil

/**
 * The view of one slot on a sub track. A subclass draws its label and takes its look from the
 * slot given to [setSegment]; the base draws the divider at the slot's end.
 */
abstract class SlotView(context: Context) : View(context) {
    var nleTrackSlot: NLETrackSlot? = null
    abstract var timelineScale: Float
    abstract var clipLength: Float
    abstract var bgColor: Int
    abstract var bgRadius: Int
    abstract var drawDivider: Boolean
    abstract var itemSelected: Boolean
    private val dividerPaint = Paint().apply {
        color = Color.BLACK
        strokeWidth = SizeUtil.dp2pxF(1f)
    }

    abstract fun setSegment(effect: NLETrackSlot)

    open fun drawLabel(canvas: Canvas) {
        if (drawDivider) {
            val x = width - dividerPaint.strokeWidth / 2
            canvas.drawLine(x, 0f, x, height.toFloat(), dividerPaint)
        }
    }
}
