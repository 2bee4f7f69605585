package trackitem

import com.ss.ugc.android.editor.track.widget.MultiTrackLayout

/** A main-track item's callback into the [layout] that holds it. */
class LayoutTrackItemCallback(@JvmField val layout: MultiTrackLayout) : TrackItemCallback
