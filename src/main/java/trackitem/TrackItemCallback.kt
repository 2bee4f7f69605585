package trackitem

/** What a main-track item (TrackItemView) reports to: its track layout ([LayoutTrackItemCallback]). */
interface TrackItemCallback
