/*
 * Tracks one ticket's hold on a slot; both methods lock on the instance.
 */
package app.playback

import app.meeting.RecordingState
import recording.Ticket

class PlaybackSlot(
    var owner: Any? = null,
    var sequence: Long = 0L,
    var deadline: Long = 0L,
    var active: Boolean = false,
    var tail: Boolean = false,
    var writeFailed: Boolean = false,
) {
    @Synchronized
    fun tryRelease(v: Ticket, i: Int, z: Boolean): RecordingState {
        // Only the owning ticket with a matching id can release the slot. owner is cleared before
        // the result is chosen, so even a DISCARD result frees the slot.
        if (sequence != v.id || owner as Ticket? != v) return RecordingState.DISCARD
        owner = null
        return when {
            i <= 0 -> RecordingState.DISCARD
            !active -> RecordingState.ACTIVE
            !tail || !z -> RecordingState.DISCARD
            else -> RecordingState.STOP_TAIL
        }
    }

    @Synchronized
    fun matches(l: Long, z: Boolean): Boolean = sequence == l && active && tail && z
}
