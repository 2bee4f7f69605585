package trackstate

import clip.track.TrackInfo

/** The sub video tracks' lanes as last published, with how many there are. */
data class VideoTracksState(val tracks: List<TrackInfo>, val trackCount: Int)
