/*
 * Follows one track slot while it is dragged in a TrackGroup and keeps its overlays in step with
 * it. updateTranslation clamps the horizontal drag offset and moves the slot and decoration views.
 * updateDragLayout reads that clamped translationX, plus translationY and rowIndex, to find free
 * gaps on the target row and snap the placeholder into one. layoutPlugInLine instead places a thin
 * line between rows. Both layout methods set layoutBlocked. applyState starts or cancels an
 * endlessly repeating animator, and release resets the state and hides both overlays.
 */
package clip.track

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import cache.SlotCache
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.talnenor.ui.cut.preview.customview.AnimatorUpdateDispatcher
import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup
import com.volcengine.effectone.utils.SizeUtil
import kotlin.math.abs
import timeline.ClipState
import timeline.DragAnimatorListener
import timeline.TimelineUtils
import timeline.TrackClip

/**
 * Drag helper for a track slot: keeps the drag translation, lays out the
 * placeholder and plug-in line overlays and drives the state animator.
 */
class SlotDragHelper(
    val trackGroup: TrackGroup,
    val host: TrackPanelHost,
    val viewProvider: TrackGroupValueProvider,
) : TrackClip.DragHelper {
    /** Live drag offset along X, in px, read by [updateTranslation]. */
    var dragDistance = 0f

    /**
     * A null from the provider gives null, but a non-null value of another type throws
     * ClassCastException.
     */
    fun trackGroupHost(): TrackSlotCallback? = viewProvider() as TrackSlotCallback?

    val slotView: View = (host as TrackPanelView).slotView
    val placeHolderView: View = trackGroup.placeHolderView
    val plugInLineView: View = trackGroup.plugInLine
    val dragMaskView: View = trackGroup.trackGroupDragMask
    val decorateView: View = trackGroup.segmentDragDecorateView
    val cachedBounds = IntArray(2)
    val density = trackGroup.resources.displayMetrics.density
    /**
     * translationX holds the clamped offset from updateTranslation. translationY is never set in
     * this class, but both layout methods read it for the draft's vertical position and for which
     * side of the row gets the plug-in line.
     */
    var translationX = 0f
    var maxTranslationX = 0f
    var translationY = 0f
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    var lastUpdateTime = 0L
    var dragState: ClipState = ClipState.NULL
    /**
     * applyState compares against this value, so asking for the current state again does nothing.
     */
    var currentState: ClipState = ClipState.NULL

    /** Set when the slot finds no free place on its row. */
    var layoutBlocked = false
    var stretchHighlightColor = Color.parseColor("#03B1BE")
    var width = LayoutConstants.screenWidth / 10

    /** Auto-scroll while the slot is held at an edge: the step's growth per frame, and the scroll made (px). */
    val stepWidth = SizeUtil.dp2px(1f)
    var scrollX = 0f
    var totalScroll = 0f

    var highlightColor = 0
    var position = 0
    /**
     * This is the target row that both updateDragLayout and layoutPlugInLine lay out against.
     */
    var rowIndex = 0

    // region Drag translation
    var selectedSlot: NLETrackSlot? = null

    /**
     * For example, with mainX 100, left 150 and dragDistance -80, the projected left is 70, so the
     * target becomes -50 and the left edge stops at mainX. With mainVideoLength 500 the right
     * bound is 600, so right 550 and dragDistance 80 clamp to 50. A null bound means the right
     * side is not clamped.
     */
    fun updateTranslation() {
        val mainX = TrackGroup.i1
        val view = slotView
        val projectedLeft = view.left + dragDistance
        val target = if (projectedLeft < mainX) {
            (mainX - view.left).toFloat()
        } else {
            val bound = when {
                !trackGroup.canMoveOutOfMainVideo -> trackGroup.mainVideoLength + mainX.toFloat()
                trackGroup.canMoveOutOfVideos -> null
                else -> trackGroup.videosLength + mainX.toFloat()
            }
            if (bound == null || !(view.right + dragDistance > bound)) dragDistance else bound - view.right
        }
        translationX = target
        view.translationX = target
        decorateView.translationX = translationX
    }
    // endregion

    fun computeRowScroll(row: Int, scrollY: Int): Int {
        val itemHeight = trackGroup.itemHeight
        val rowTop = (itemHeight + trackGroup.itemMargin) * row - scrollY
        if (rowTop < 0) return rowTop
        val top = trackGroup.paddingTop + (trackGroup.itemHeight * (row + 1) + trackGroup.itemMargin * (row + 1)) - scrollY - trackGroup.getMeasuredHeight()
        if (top > 0) return top
        return 0
    }

    // region Freeform layout
    /**
     * Collects the free gaps on [rowIndex], snaps the placeholder into the
     * nearest fitting one and sets [layoutBlocked] when none is usable.
     */
    fun updateDragLayout(mainX: Float, layers: LinkedHashMap<NLETrackSlot, SlotLayerInfo>) {
        val view = slotView
        // The draft rect is the slot's layout bounds shifted by the current translation. Its left
        // edge is rounded up, while the other edges are truncated toward zero.
        val draftLeft = view.left + Math.ceil(translationX.toDouble()).toFloat().toInt()
        val draftRight = view.right + translationX.toInt()
        val draftTop = view.top + translationY.toInt()
        val draftBottom = view.bottom + translationY.toInt()
        val draftRect = Rect(draftLeft, draftTop, draftRight, draftBottom)
        val rowSlots = ArrayList<NLETrackSlot>()
        // The walk below visits the row's slots in the map's insertion order.
        for (entry in layers) {
            if (entry.value.layer == rowIndex) rowSlots.add(entry.key)
        }
        val freeRects = ArrayList<Rect>()
        // Widest end across row slots determines how far the free area extends.
        val trackEndMs = when {
            !trackGroup.canMoveOutOfVideos -> (trackGroup.videosLength / trackGroup.timelineScale * 1000).toLong()
            !trackGroup.canMoveOutOfMainVideo -> (trackGroup.mainVideoDuration * 1000).toLong()
            rowSlots.isNotEmpty() -> {
                val maxOnRow = rowSlots.map { s -> s.endTime }.max()
                maxOf(maxOnRow, (trackGroup.mainVideoDuration * 1000).toLong())
            }
            else -> (1000 * trackGroup.mainVideoDuration).toLong()
        }
        var rightBoundMs = 0L
        var leftBoundMs = 0L
        var rowIter = 0
        // leftBoundMs is the end of the last occupied span and rightBoundMs the start of the next
        // slot, and each slot beginning past leftBoundMs yields the gap between them. For example,
        // slots 0..200000 and 500000..700000 with an end of 1000000 yield the gaps 200000..500000
        // and 700000..1000000.
        while (rightBoundMs < trackEndMs) {
            val segmentEndMs: Long
            val nextLeftMs: Long
            if (rowIter >= 0 && rowIter < rowSlots.size) {
                val slot = rowSlots[rowIter]
                // The dragged slot is skipped, so the space it occupies counts as free.
                if (slot == selectedSlot) {
                    rowIter++
                    continue
                }
                if (slot.startTime > leftBoundMs) {
                    segmentEndMs = slot.endTime
                    nextLeftMs = slot.endTime
                    rightBoundMs = slot.startTime
                    rowIter++
                } else {
                    // When endTime equals -2, the main video's end is used instead.
                    segmentEndMs = if (slot.endTime.toInt() == -2) (trackGroup.mainVideoDuration * 1000).toLong() else slot.endTime
                    nextLeftMs = if (slot.endTime.toInt() == -2) (1000 * trackGroup.mainVideoDuration).toLong() else slot.endTime
                    rowIter++
                }
            } else {
                // Once the slots run out, the rest of the span up to trackEndMs is the last
                // candidate, and the loop then ends.
                rightBoundMs = trackEndMs
                segmentEndMs = rightBoundMs
                nextLeftMs = leftBoundMs
            }
            // Gaps under 100000 are dropped. Values are divided by 1000, scaled by pxPerMs,
            // rounded and offset by TrackGroup.i1; for example, 300000 at 0.1 pxPerMs becomes 30
            // px.
            if (rightBoundMs != leftBoundMs && rightBoundMs - leftBoundMs >= 100000L) {
                val rectLeft = TrackGroup.i1 + Math.rint((TimelineUtils.pxPerMs() * (leftBoundMs / 1000).toFloat()).toDouble()).toFloat().toInt()
                val rectRight = Math.rint((TimelineUtils.pxPerMs() * (rightBoundMs / 1000).toFloat()).toDouble()).toFloat().toInt() + TrackGroup.i1
                val rectTop = trackGroup.paddingTop + (trackGroup.itemHeight + trackGroup.itemMargin) * rowIndex
                val rectBottom = trackGroup.itemHeight + rectTop
                freeRects.add(Rect(rectLeft, rectTop, rectRight, rectBottom))
            }
            rightBoundMs = segmentEndMs
            leftBoundMs = nextLeftMs
        }
        // Gap whose right edge lies within 20 ms of the track end.
        val endSlot = freeRects.firstOrNull { r ->
            abs((r.right - TrackGroup.i1) / TimelineUtils.pxPerMs() - (trackEndMs / 1000).toFloat()) < 20f
        }
        val allowOutside = trackGroup.canMoveOutOfMainVideo && trackGroup.canMoveOutOfVideos
        // This keeps gaps at least as wide as the draft, plus the end gap when both move-out flags
        // allow leaving the videos.
        freeRects.removeAll { r ->
            !(r.width() >= draftRect.width() || allowOutside && r == endSlot)
        }
        // With no gap at the track end, a slot-wide rect is appended just past it, so the slot can
        // still be dropped beyond the end.
        if (allowOutside && endSlot == null) {
            val slot = selectedSlot
            if (slot != null) {
                val slotWidth = Math.rint((TimelineUtils.pxPerMs() * (slot.duration / 1000).toFloat()).toDouble()).toFloat().toInt()
                val rectLeft = TrackGroup.i1 + Math.rint((TimelineUtils.pxPerMs() * (trackEndMs / 1000).toFloat()).toDouble()).toFloat().toInt()
                val rectTop = trackGroup.paddingTop + (trackGroup.itemHeight + trackGroup.itemMargin) * rowIndex
                val rectBottom = trackGroup.itemHeight + rectTop
                freeRects.add(Rect(rectLeft, rectTop, slotWidth + rectLeft, rectBottom))
            }
        }
        if (freeRects.isEmpty()) {
            layoutBlocked = true
            return
        }
        layoutBlocked = false
        val magnetRect = Rect()
        // Gaps the draft overlaps are preferred. With restrictSnap on and no overlap, snapping is
        // only allowed when the draft starts past the track end and leaving the videos is
        // permitted.
        val hits = freeRects.filter { Rect.intersects(draftRect, it) }
        if (hits.isNotEmpty()) {
            findNearestRect(ArrayList(hits), mainX, magnetRect)
        } else {
            if (TimelineUtils.restrictSnap) {
                val cursorMs = (draftLeft - TrackGroup.i1) / TimelineUtils.pxPerMs()
                if (allowOutside && cursorMs > trackEndMs / 1000) {
                    findNearestRect(freeRects, mainX, magnetRect)
                } else {
                    layoutBlocked = true
                    return
                }
            } else {
                findNearestRect(freeRects, mainX, magnetRect)
            }
        }
        val holder = placeHolderView
        holder.visibility = View.VISIBLE
        holder.z = 0f
        // Without a selected slot, the placeholder is shown but keeps its previous bounds.
        val slot = selectedSlot ?: return
        val gapWidth = ((magnetRect.right - magnetRect.left) / TimelineUtils.pxPerMs()).toInt()
        val newWidth = Math.rint((TimelineUtils.pxPerMs() * (slot.duration / 1000).toFloat()).toDouble()).toFloat().toInt()
        val allowOut = trackGroup.canMoveOutOfMainVideo && trackGroup.canMoveOutOfVideos
        val gapStartMs = ((magnetRect.left - TrackGroup.i1) / TimelineUtils.pxPerMs()).toLong()
        val gapEndMs = ((magnetRect.right - TrackGroup.i1) / TimelineUtils.pxPerMs()).toLong()
        val trackEnd = trackEndMs / 1000
        // The gap counts as the track end when one of its edges is within 20 ms of it.
        val probablyEnd = !(abs(trackEnd - gapStartMs) >= 20L && abs(trackEnd - gapEndMs) >= 20L)
        // A gap longer than the slot keeps the slot's width and follows the draft, pushed inside
        // the gap. For example, with a gap of 100..400, newWidth 120 and draftLeft 330, the
        // placeholder lands at 280..400.
        if (gapWidth > slot.duration / 1000) {
            val right = magnetRect.right
            if (right - draftLeft < newWidth) {
                if (allowOut && probablyEnd) {
                    holder.layout(draftLeft, magnetRect.top, newWidth + draftLeft, magnetRect.bottom)
                    return
                }
                holder.layout(right - newWidth, magnetRect.top, right, magnetRect.bottom)
                return
            }
            val left = magnetRect.left
            if (draftRight - left < newWidth) {
                holder.layout(left, magnetRect.top, newWidth + left, magnetRect.bottom)
                return
            }
            holder.layout(draftLeft, magnetRect.top, newWidth + draftLeft, magnetRect.bottom)
            return
        }
        // A gap no longer than the slot is filled exactly, unless it touches the track end with
        // leaving allowed. In that case the placeholder starts at draftLeft, or at the gap's left
        // when the draft begins before it.
        if (allowOut && probablyEnd) {
            val left = magnetRect.left
            if (draftLeft < left) {
                holder.layout(left, magnetRect.top, newWidth + left, magnetRect.bottom)
                return
            }
            holder.layout(draftLeft, magnetRect.top, draftRight, magnetRect.bottom)
            return
        }
        holder.layout(magnetRect.left, magnetRect.top, magnetRect.right, magnetRect.bottom)
    }
    // endregion

    fun layoutPlugInLine(layers: LinkedHashMap<NLETrackSlot, SlotLayerInfo>) {
        val tracked = selectedSlot
        // The main segment is passed to the static dynamicCast, looked up by reflection. A null
        // slot or a null cast result leaves the type null.
        val mediaType: NLEResType? = when {
            tracked != null -> NLESegmentVideo::class.java
                .getMethod("dynamicCast", NLENode::class.java)
                .invoke(null, tracked.getMainSegment()) as NLESegmentVideo?
            else -> null
        }?.type
        val isVideoOrImage = mediaType == NLEResType.IMAGE || mediaType == NLEResType.VIDEO
        if (isVideoOrImage) {
            // maxOf throws NoSuchElementException on an empty map. For image or video slots, a top
            // layer of 3 blocks the plug-in.
            val maxRow = layers.maxOf { it.value.layer }
            if (maxRow + 1 == 4) {
                layoutBlocked = true
                return
            }
        }
        layoutBlocked = false
        val rawWidth = (TimelineUtils.pxPerMs() * trackGroup.mainVideoDuration.toFloat()).toDouble()
        val lineW = Math.rint(rawWidth).toFloat().toInt()
        // For example, with itemHeight 40, margin 10, paddingTop 8 and rowIndex 1, dragging down
        // puts the line at 103, mid-margin below the row. Dragging up puts it at 53, mid-margin
        // above the row; on row 0 it sits at half the top padding.
        val topCap = if (translationY >= 0f) {
            trackGroup.itemHeight * (rowIndex + 1) + trackGroup.itemMargin * rowIndex + trackGroup.itemMargin * 0.5f + trackGroup.paddingTop
        } else if (rowIndex == 0) {
            trackGroup.paddingTop / 2.0f
        } else {
            trackGroup.itemHeight * rowIndex + trackGroup.itemMargin * (rowIndex - 1) + trackGroup.itemMargin * 0.5f + trackGroup.paddingTop
        }
        plugInLineView.apply {
            visibility = View.VISIBLE
            // The line starts at TrackGroup.i1, is 2 dp tall, and is as wide as the main video's
            // duration scaled by pxPerMs.
            layout(TrackGroup.i1, topCap.toInt(), TrackGroup.i1 + lineW, topCap.toInt() + SizeUtil.dp2px(2.0f))
        }
    }

    /**
     * Because the animator repeats forever, the NULL branch is the only place here that stops it.
     * Any other state starts it and, when a host exists, clears SlotCache.items.
     */
    fun applyState(next: ClipState) {
        if (currentState == next) return
        currentState = next
        if (next == ClipState.NULL) {
            animator.cancel()
            selectedSlot?.let { slot ->
                trackGroupHost()?.let {
                    it.onSlotReleased(slot)
                }
            }
        } else {
            animator.start()
            trackGroupHost()?.let { SlotCache.items.clear() }
        }
    }

    /** Ends a drag that is still running: the auto-scroll stops and the overlays hide. */
    override fun release() {
        // This state change happens first, so the release callback runs only if a drag state was
        // active.
        applyState(ClipState.NULL)
        placeHolderView.visibility = View.GONE
        plugInLineView.visibility = View.GONE
    }

    companion object {
        /**
         * Writes into [destination] the rect of [rects] closest to [mainX];
         * a rect that contains [mainX] has distance 0.
         */
        @JvmStatic
        fun findNearestRect(rects: ArrayList<Rect>, mainX: Float, destination: Rect) {
            var bestScore = 0f
            for ((index, rect) in rects.iterator().withIndex()) {
                val left = rect.left.toFloat()
                val distance = if (mainX > rect.right || left > mainX) minOf(abs(mainX - left), abs(mainX - rect.right)) else 0f
                // The first rect always seeds the result, and the <= lets later rects win ties.
                // For example, with mainX 250, rects 0..100 and 300..400 give distances 150 and
                // 50, so the second is chosen. An empty list leaves destination untouched.
                if (distance <= bestScore || index == 0) {
                    destination.set(rect)
                    bestScore = distance
                }
            }
        }
    }

    init {
        // A repeatCount of -1 is ValueAnimator.INFINITE.
        animator.repeatCount = -1
        animator.addUpdateListener(AnimatorUpdateDispatcher(this, 7))
        animator.addListener(DragAnimatorListener(this, 0))
    }
}
