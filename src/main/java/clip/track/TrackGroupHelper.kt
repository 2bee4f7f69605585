package clip.track

import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup

/** A helper bound to one sub-track [group], handed out by its value provider (kind 2). */
class TrackGroupHelper(val group: TrackGroup)
