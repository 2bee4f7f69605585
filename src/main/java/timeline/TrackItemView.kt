package timeline

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.widget.ItemFrameView
import com.ss.ugc.android.editor.track.widget.TrackCheckBox
import overlay.VideoOverlayView
import theme.ThemeStyle
import trackitem.TrackItemCallback

/**
 * One item of the main track (the slot [node] at [getIndex]): its frames and labels, standing in
 * from its ends by its [themeStyle]'s margins, under its selection frame ([checkBox]). A long
 * press hands the item to [dragListener], which then follows the finger until it is let go.
 */
@SuppressLint("ViewConstructor")
class TrackItemView(context: Context, private val index: Int, @JvmField val node: NLETrackSlot, val themeStyle: ThemeStyle) :
    FrameLayout(context) {
    val frameView = ItemFrameView(context)
    val overlay = VideoOverlayView(context, node.duration, node.speed)
    val checkBox = TrackCheckBox(context, themeStyle.baseMargin)

    /** The item's content (its frames), which a drag shifts sideways. */
    val viewHolder = Holder(frameView)

    /** What the track layout selected this item for (its line or clip handles). */
    var style = DragTarget.NONE
        set(value) {
            field = value
            checkBox.select(currentStyle)
        }

    /** What the item shows as selected now. */
    val currentStyle: DragTarget get() = if (isSelected) style else DragTarget.NONE

    val isDetached: Boolean get() = !isAttachedToWindow
    val trackView: View get() = this

    /** Redraws the selection frame. */
    val decorator = Decorator(checkBox)

    /** A view over the frames (such as a cover), hidden while items are dragged. */
    var coverView: View? = null

    /** An item that holds no slot, such as one past the last. */
    var isPlaceholder = false

    /** The layout the item reports to. */
    @JvmField
    var callback: TrackItemCallback? = null

    /** The button of the transition from the slot before this one, or null for the first item. */
    var transition: View? = null
    var dragListener: DragListener? = null
    private var dragEnabled = true
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var lastRawX = 0f

    /** The margins of the content (frames and labels) in the item. */
    val marginParams: ViewGroup.MarginLayoutParams
        get() = viewHolder.layoutParams

    init {
        val margin = themeStyle.baseMargin + themeStyle.extraMargin
        val content = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            marginStart = margin
            marginEnd = margin
        }
        addView(frameView, content)
        addView(overlay, LayoutParams(content))
        addView(checkBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnLongClickListener {
            dragging = dragEnabled && dragListener?.bind(downX, downY) == true
            if (dragging) parent?.requestDisallowInterceptTouchEvent(true)
            dragging
        }
    }

    fun getIndex() = index

    /** How far (px) the next item starts before this one ends: the overlap of its end transition. */
    fun getTransitionWidth(): Int {
        val transition = node.endTransition ?: return 0
        return if (transition.overlap) Math.round(transition.transitionDuration / 1000f * TimelineUtils.pxPerMs()) else 0
    }

    /** An item out of drag mode starts no drag. */
    fun setEnableDragMode(enable: Boolean) {
        dragEnabled = enable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = dragListener
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastRawX = event.rawX
                listener?.onReady()
            }
            MotionEvent.ACTION_MOVE -> if (dragging && listener != null) {
                val edge = TimelineUtils.EDGE_THRESHOLD
                val screenWidth = resources.displayMetrics.widthPixels
                val atStart = event.rawX < edge
                listener.move(event.rawX - lastRawX, event.y, atStart, event.rawX > screenWidth - edge)
                lastRawX = event.rawX
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                listener?.cleanup()
            }
        }
        return super.onTouchEvent(event)
    }

    class Holder(@JvmField val contentView: View) {
        val layoutParams: ViewGroup.MarginLayoutParams get() = contentView.layoutParams as ViewGroup.MarginLayoutParams
    }

    class Decorator(private val view: View) {
        fun refresh() = view.invalidate()
    }
}
