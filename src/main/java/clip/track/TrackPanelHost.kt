package clip.track

/** What holds one slot's item on a sub track: the host a slot's layer info names. */
interface TrackPanelHost
