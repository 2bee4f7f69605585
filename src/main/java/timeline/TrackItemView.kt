package timeline

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** One main-track slot's item on the track panel: its content row, what it is selected for, and its redraw. */
class TrackItemView(context: Context, @JvmField val node: NLETrackSlot?) : FrameLayout(context) {
    /** The item's content (its frames), which a drag shifts sideways. */
    val viewHolder = Holder(View(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })

    /** What the track layout selected this item for (its line or clip handles). */
    var style = DragTarget.NONE

    /** What the item shows as selected now. */
    val currentStyle: DragTarget get() = if (isSelected) style else DragTarget.NONE

    val isDetached: Boolean get() = !isAttachedToWindow
    val trackView: View get() = this

    /** Redraws the selection outline. */
    val decorator = Decorator(this)

    class Holder(@JvmField val contentView: View) {
        val layoutParams: ViewGroup.MarginLayoutParams get() = contentView.layoutParams as ViewGroup.MarginLayoutParams
    }

    class Decorator(private val item: View) {
        fun refresh() = item.invalidate()
    }
}
