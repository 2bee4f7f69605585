package com.ss.ugc.android.editor.track.fuctiontrack

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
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

    fun setTracks(list: List<NLETrack>) {
        tracks.clear()
        tracks.addAll(list)
        removeAllViews()
        items.clear()
        list.forEach { track ->
            track.sortedSlots.forEach { slot ->
                val item = if (NLESegmentEffect.dynamicCast(slot.mainSegment) != null) {
                    TrackLabelView(context).apply { setSegment(slot) }
                } else {
                    View(context)
                }
                item.setOnClickListener {
                    selectSlot(slot)
                    onSlotClick?.invoke(track, slot)
                }
                items[slot] = item
                addView(item)
            }
        }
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

    companion object {
        /** The x of time 0: half the panel's width, set by the panel when it is laid out. */
        @JvmField
        var i1 = 0

        private val SLOT_COLOR = Color.parseColor("#7A4FA3")
    }
}
