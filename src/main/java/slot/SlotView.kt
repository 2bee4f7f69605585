package slot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import clip.track.TrackPanelView
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.effectone.utils.SizeUtil

/**
 * The view of one slot on a sub track. A subclass draws its label and takes its look from the
 * slot given to [setSegment]; the base draws the divider at the slot's end.
 */
abstract class SlotView(context: Context) : View(context), TrackPanelView {
    var nleTrackSlot: NLETrackSlot? = null
    override val slotView: View
        get() = this

    /** The slot whose end transition this item shows at its right end, or null. */
    var transitionSlot: NLETrackSlot? = null
    val transitionController = TransitionArea()

    /** Takes the play position (microseconds) that a tap on the transition asks for. */
    var onSeek: ((Long) -> Unit)? = null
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

    fun hasTransition() = transitionSlot?.endTransition != null

    fun seekTo(time: Long) {
        onSeek?.invoke(time)
    }

    /** The end transition's area: the last transition-length of the item. */
    inner class TransitionArea {
        /** The time where the transition of [slot] starts when [x] (in the item) is on it, else null. */
        fun timeAt(slot: NLETrackSlot, x: Float): Long? {
            val duration = slot.endTransition?.transitionDuration ?: return null
            val areaWidth = duration / 1000f * timelineScale
            return if (x >= width - areaWidth) slot.endTime - duration else null
        }
    }

    open fun drawLabel(canvas: Canvas) {
        if (drawDivider) {
            val x = width - dividerPaint.strokeWidth / 2
            canvas.drawLine(x, 0f, x, height.toFloat(), dividerPaint)
        }
    }
}
