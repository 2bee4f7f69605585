package com.ss.ugc.android.editor.track.fuctiontrack

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import clip.track.SlotClickHandler
import clip.track.SlotLayerInfo
import clip.track.TrackPanelView
import clip.track.TrackSlotCallback
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.effectone.utils.SizeUtil
import slot.SlotView
import timeline.TimelineUtils
import trackpanel2.TrackLabelView

/**
 * The sub tracks under the main track (audio, stickers, text, effects, filters): one row per
 * track, one item per slot placed at its start and as wide as its duration (an effect's item shows
 * its name and what it applies to). The group scrolls
 * with the timeline; [i1] is the x of time 0 in it, so that time 0 sits under the playhead at
 * scroll 0. A tap on an item selects its slot.
 */
class TrackGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    val itemHeight = SizeUtil.dp2px(40f)
    val itemMargin = SizeUtil.dp2px(8f)
    val timelineScale: Float
        get() = TimelineUtils.pxPerMs()
    val tracks = ArrayList<NLETrack>()
    var selectedSlot: NLETrackSlot? = null
        private set
    var onSlotClick: ((track: NLETrack, slot: NLETrackSlot) -> Unit)? = null
    private val items = LinkedHashMap<NLETrackSlot, View>()

    /** The row each slot's item stands on, in the order the items were made. */
    val slotLayers = LinkedHashMap<NLETrackSlot, SlotLayerInfo>()

    /** Overlays while a slot is dragged: where it will land, the line of a new row, a dim mask, its frame. */
    val placeHolderView = overlay()
    val plugInLine = overlay()
    val trackGroupDragMask = overlay()
    val segmentDragDecorateView = overlay()

    /** Whether a slot may be moved or trimmed past the main video's end, and past the end of all videos. */
    var canMoveOutOfMainVideo = false
    var canMoveOutOfVideos = false

    /** The main video's length and the length of all videos, in milliseconds (set with the time state). */
    var mainVideoDuration = 0L
    var videosDuration = 0L
    val mainVideoLength: Float
        get() = mainVideoDuration * timelineScale
    val videosLength: Float
        get() = videosDuration * timelineScale

    /** The shortest a slot may be trimmed to, in milliseconds. */
    val clipMinDuration = 100L

    /** Asked first on a tap on a slot's item (slot, item, event); true takes the tap. */
    var onShouldInterceptSlotClickEvent: ((NLETrackSlot?, View, MotionEvent) -> Boolean)? = null
    var clipHandler: SlotClickHandler? = null
    private var slotCallback: TrackSlotCallback? = null
    private var actionListener: Any? = null

    /** Scrolls the timeline and snaps slot edges while a slot is trimmed or dragged. */
    val callback: TrackSlotCallback?
        get() = slotCallback

    /** The panel's handler of taps on slots (the presenter's role holder). */
    val trackGroupActionListener: Any?
        get() = actionListener

    fun setCallback(callback: TrackSlotCallback?) {
        slotCallback = callback
    }

    fun setTrackGroupActionListener(listener: Any?) {
        actionListener = listener
    }

    /** The slot with the row it stands on, or null when it has no item. */
    fun layerOf(slot: NLETrackSlot): Pair<NLETrackSlot, SlotLayerInfo>? = slotLayers[slot]?.let { slot to it }

    private fun overlay() = View(context).apply { visibility = View.GONE }

    fun setTracks(list: List<NLETrack>) {
        tracks.clear()
        tracks.addAll(list)
        removeAllViews()
        items.clear()
        slotLayers.clear()
        list.forEachIndexed { row, track ->
            track.sortedSlots.forEach { slot ->
                val item = if (NLESegmentEffect.dynamicCast(slot.mainSegment) != null) {
                    TrackLabelView(context).apply { setSegment(slot) }
                } else {
                    SlotItem(context)
                }
                slotLayers[slot] = SlotLayerInfo(item as TrackPanelView, row)
                var touchEvent: MotionEvent? = null
                item.setOnTouchListener { _, event ->
                    touchEvent?.recycle()
                    touchEvent = MotionEvent.obtain(event)
                    false
                }
                item.setOnClickListener { view ->
                    val event = touchEvent
                    if (event != null && onShouldInterceptSlotClickEvent?.invoke(slot, view, event) == true) {
                        return@setOnClickListener
                    }
                    selectSlot(slot)
                    onSlotClick?.invoke(track, slot)
                }
                items[slot] = item
                addView(item)
            }
        }
        listOf(placeHolderView, plugInLine, trackGroupDragMask, segmentDragDecorateView).forEach { addView(it) }
        if (selectedSlot != null && selectedSlot !in items) {
            selectedSlot = null
        }
        selectSlot(selectedSlot)
        requestLayout()
    }

    fun selectSlot(slot: NLETrackSlot?) {
        selectedSlot = slot
        items.forEach { (itemSlot, item) ->
            item.isSelected = itemSlot == slot
            (item as? SlotView)?.itemSelected = item.isSelected
            item.background = GradientDrawable().apply {
                setColor(SLOT_COLOR)
                if (item.isSelected) setStroke(SizeUtil.dp2px(2f), Color.WHITE)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rows = tracks.size
        val height = paddingTop + paddingBottom + rows * itemHeight + maxOf(rows - 1, 0) * itemMargin
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        tracks.forEachIndexed { row, track ->
            val top = paddingTop + (itemHeight + itemMargin) * row
            track.sortedSlots.forEach { slot ->
                val item = items[slot] ?: return@forEach
                // Slot times are microseconds; the scale is pixels per millisecond.
                val left = i1 + Math.round(slot.startTime / 1000f * timelineScale)
                val right = i1 + Math.round(slot.endTime / 1000f * timelineScale)
                item.measure(
                    MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
                )
                item.layout(left, top, right, top + itemHeight)
            }
        }
    }

    /** The item of a slot that shows no label. */
    private class SlotItem(context: Context) : View(context), TrackPanelView {
        override val slotView: View
            get() = this
    }

    companion object {
        /** The x of time 0: half the panel's width, set by the panel when it is laid out. */
        @JvmField
        var i1 = 0

        private val SLOT_COLOR = Color.parseColor("#7A4FA3")
    }
}
