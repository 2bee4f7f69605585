package clip.track

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup
import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer

/**
 * The sub tracks' callback while a slot is trimmed or dragged: it scrolls the timeline
 * ([container]) with the slot and snaps the slot's edges to the points a subclass collects.
 * Times are milliseconds.
 */
abstract class TrackSlotCallback(val container: HorizontalScrollContainer) {

    /** The snapped offset for an edge at [absTime], relative to [scopedTime], or null when none is near. */
    protected abstract fun findSnapTime(absTime: Long, scopedTime: Long): Long?

    /** Collects the points that the edges of [slot] snap to. */
    protected abstract fun updateSnapPoints(slot: NLETrackSlot)

    fun snapTime(absTime: Long, scopedTime: Long): Long? = findSnapTime(absTime, scopedTime)

    fun selectSlot(slot: NLETrackSlot) {
        updateSnapPoints(slot)
    }

    fun onSlotReleased(slot: NLETrackSlot) {
        updateSnapPoints(slot)
    }

    /**
     * Scrolls the timeline [dx] pixels with a dragged edge (and [group]'s rows [dy]); when
     * [fromUser], the new position is reported as the user's, so the player follows.
     */
    fun dragSlot(group: TrackGroup, dx: Int, dy: Int, fromUser: Boolean) {
        container.scrollBy(dx, fromUser)
        if (dy != 0) group.scrollBy(0, dy)
    }

    /** The timeline scrolls by itself while a slot is held at a screen edge. */
    fun onAutoScroll(group: TrackGroup, dx: Int, dy: Int, fromUser: Boolean) {
        dragSlot(group, dx, dy, fromUser)
    }
}
