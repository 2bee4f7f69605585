package clip.track

import com.torvirio.app.R
import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup

/**
 * Supplies a value from [group] chosen by [kind]: 1 gives the minimum width of
 * an empty audio track, 2 a new [TrackGroupHelper], anything else the group's callback.
 */
class TrackGroupValueProvider(
    val group: TrackGroup,
    val kind: Int,
) : () -> Any? {
    /**
     * Every call reads the dimension again (kind 1) or builds a new TrackGroupHelper (kind 2).
     */
    override fun invoke(): Any? = when (kind) {
        1 -> group.resources.getDimensionPixelSize(R.dimen.ck_null_audio_track_min_width)
        2 -> TrackGroupHelper(group)
        else -> group.callback
    }
}
