package com.ss.ugc.android.editor.track.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.editor.track.TrackDragHandler
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.effectone.utils.SizeUtil
import timeline.DragTarget
import timeline.InternalTrackItemsView
import timeline.TimelineUtils
import timeline.TrackClip
import timeline.TrackItemView
import trackitem.LayoutTrackItemCallback
import trackitem.TransitionClickListener
import theme.ThemeStyle

/**
 * The main track: one item (TrackItemView) per slot of the main video track, its content placed
 * at the slot's start and as wide as its duration, and between two items a transition button. One
 * item at a time is selected, for its line or its clip handles; one transition at a time is
 * selected.
 */
class MultiTrackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The main track's slots in time order. */
    val d = ArrayList<NLETrackSlot>()

    /** The listener of its items. */
    @JvmField
    var e: InternalTrackItemsView? = null

    /** Told of a tap on a transition, with the slots before and after it. */
    @JvmField
    var transitionClickListener: TransitionClickListener? = null

    /** Whether a transition may be selected. */
    @JvmField
    var transitionEnabled = true

    /** What of the selected item is selected: its line or its clip handles. */
    var l = DragTarget.NONE
        private set

    /** The item whose transition from the slot before it is selected, or -1. */
    @JvmField
    var selectedTransitionIndex = -1

    /** The slot whose transition to the next one is selected, or -1. */
    val transitionIndex get() = if (selectedTransitionIndex > 0) selectedTransitionIndex - 1 else -1
    private var selectIndex = -1
    /** The items, one per slot. */
    val b = ArrayList<View>()

    /** The timeline's scroll position (px) the items were last moved to. */
    var p = 0
    private val transitions = ArrayList<View>()

    /** While an item is dragged the others shrink and line up around it: this runs that. */
    val s: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DRAG_ANIMATION_MS)

    /** An item's frame inset (x) and half the gap between two items (y), in pixels. */
    val x = SizeUtil.dp2px(1f)
    val y = SizeUtil.dp2px(1f)

    /** A drag may run (m), and a long press may start one (A). */
    var m = true
    var A = true

    /** How near (pixels) a dragged item must come to the first or last one to push the others. */
    val g = SizeUtil.dp2px(40f)

    /** A view of the container that leaves it while an item is dragged, or null. */
    var h: View? = null

    /** The container the main track scrolls in: pinned to its width while an item is dragged. */
    val c: ViewGroup
        get() = parent as ViewGroup

    /** The items that carry clip handles. */
    val clipControllers = ArrayList<TrackClip>()

    fun setMultiTrackListener(listener: InternalTrackItemsView?) {
        this.e = listener
    }

    fun getSelectIndex() = selectIndex

    /** Slot times are microseconds; the items are laid out in pixels of the timeline scale. */
    fun updateSlots(list: List<NLETrackSlot>) {
        d.clear()
        d.addAll(list)
        removeAllViews()
        b.clear()
        transitions.clear()
        val style = ThemeStyle(y, x)
        val inset = style.baseMargin + style.extraMargin
        list.forEachIndexed { index, slot ->
            val item = TrackItemView(context, index, slot, style)
            item.callback = LayoutTrackItemCallback(this)
            item.dragListener = TrackDragHandler(this, item)
            item.setOnClickListener { e?.onItemClick(index, slot) }
            b.add(item)
            addView(item, LayoutParams(toPx(slot.duration) + 2 * inset, LayoutParams.MATCH_PARENT).apply {
                leftMargin = toPx(slot.startTime) - inset
            })
        }
        val size = SizeUtil.dp2px(20f)
        for (index in 0 until list.size - 1) {
            val button = View(context).apply { id = com.volcengine.effectone.editorui.R.id.editor_pro_track_transition }
            button.setOnClickListener {
                selectedTransitionIndex = index + 1
                refreshStates()
                transitionClickListener?.onTransitionClick(list[index], list[index + 1])
            }
            (b[index + 1] as TrackItemView).transition = button
            transitions.add(button)
            addView(button, LayoutParams(size, size, android.view.Gravity.CENTER_VERTICAL).apply {
                leftMargin = toPx(list[index].endTime) - size / 2
            })
        }
        if (selectIndex >= list.size) {
            selectIndex = -1
            l = DragTarget.NONE
        }
        if (selectedTransitionIndex >= list.size) {
            selectedTransitionIndex = -1
        }
        refreshStates()
    }

    /** Selects the item at [index] for [target]. */
    fun e(index: Int, target: DragTarget) {
        selectIndex = index
        l = target
        refreshStates()
    }

    /** Whether [index] names a slot. */
    fun d(index: Int) = index in d.indices

    fun setLongClickEnable(enable: Boolean) {
        b.forEach { it.isLongClickable = enable }
    }

    fun clearSelect() {
        e(-1, DragTarget.NONE)
    }

    fun unSelectTransition() {
        selectedTransitionIndex = -1
        refreshStates()
    }

    private fun toPx(timeUs: Long) = Math.round(timeUs / 1000f * TimelineUtils.pxPerMs())

    private fun refreshStates() {
        b.forEachIndexed { index, item ->
            item.isSelected = index == selectIndex
            (item as TrackItemView).style = l
        }
        transitions.forEachIndexed { index, button ->
            button.isSelected = index == transitionIndex
            button.background = GradientDrawable().apply {
                setColor(if (button.isSelected) Color.YELLOW else Color.WHITE)
            }
        }
    }

    private companion object {
        const val DRAG_ANIMATION_MS = 200L
    }
}
