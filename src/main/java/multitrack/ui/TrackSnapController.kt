/*
 * Snaps slot drags through the shared SnapPoints.points list: updateSnapPoints rebuilds it from
 * other slots' edges and the scroll position, and findSnapTime matches times against it, so the
 * rebuild must come first.
 */
package multitrack.ui

import clip.track.TrackSlotCallback
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer
import snap.SnapPoints
import timeline.TimelineUtils
import app.core.SegmentDurationUtil
import kotlin.math.abs
import kotlin.math.ceil

class TrackSnapController(
    val controller: TrackPanelPresenter,
    container: HorizontalScrollContainer
) : TrackSlotCallback(container) {

    public override fun findSnapTime(absTime: Long, scopedTime: Long): Long? {
        SnapPoints.points.forEach {
            // Points are sorted ascending, so the first one within 100 wins even if a later one is
            // closer; the match is returned relative to scopedTime.
            if (abs(it - absTime) < 100 / 1.0) {
                return it - scopedTime
            }
        }
        return null
    }

    public override fun updateSnapPoints(slot: NLETrackSlot) {
        // Left scroll edge in timeline units, rounded up, later added as a snap point.
        val startOffset =
            ceil(controller.trackPanel.subTrackGroup.scrollX / TimelineUtils.pxPerMs()).toLong()
        val nleModel = controller.editorViewModel.nleModel ?: return
        val range = ArrayList<Long>()
        val belongTrack = nleModel.getTrackBySlot(slot)
        if (belongTrack != null) {
            val percentTrackType = SegmentDurationUtil.getCachedTrackType(belongTrack)
            // Edges come from video tracks and from tracks of the dragged slot's cached type,
            // always skipping the dragged slot.
            nleModel.tracks?.forEach {
                if (SegmentDurationUtil.getCachedTrackType(it) === NLETrackType.VIDEO) {
                    it.slots.filter { dragSlot -> dragSlot != slot }
                        .forEach { curSlot ->
                            range.add(curSlot.startTime / 1000)
                            range.add(curSlot.measuredEndTime / 1000)
                        }
                } else if (SegmentDurationUtil.getCachedTrackType(it) === percentTrackType) {
                    it.slots.filter { dragSlot -> dragSlot != slot }
                        .forEach { curSlot ->
                            range.add(curSlot.startTime / 1000)
                            range.add(curSlot.measuredEndTime / 1000)
                        }
                }
            }
            range.add(startOffset)
            // drop a point that equals the one right after it
            var i = range.size - 1
            var key = -1L
            // Runs before sorting, so only neighbours collapse, e.g. [0, 5, 5, 9] becomes [0, 5,
            // 9].
            while (i >= 0) {
                val cur = range[i]
                if (cur == key) {
                    range.removeAt(i)
                }
                key = cur
                i--
            }
        }
        // With no owning track the empty list clears every snap point.
        range.sort()
        SnapPoints.points = range
    }
}
