package clip.track

/** Where a sub-track slot stands: the [host] of its item and the row ([layer]) it is drawn on. */
class SlotLayerInfo(val host: TrackPanelHost, var layer: Int)
