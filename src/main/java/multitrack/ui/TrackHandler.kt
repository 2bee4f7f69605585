package multitrack.ui

import android.view.ScaleGestureDetector
import timeline.TimelineUtils

/** The presenter's pinch handler: zooms the timeline and lays the tracks out at the new scale. */
class TrackHandler(val presenter: TrackPanelPresenter) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        TimelineUtils.zoom = (TimelineUtils.zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val panel = presenter.trackPanel
        panel.multiTrack.updateSlots(ArrayList(panel.multiTrack.d))
        panel.subTrackGroup.requestLayout()
        panel.refreshUI()
        return true
    }

    private companion object {
        const val MIN_ZOOM = 0.1f
        const val MAX_ZOOM = 10f
    }
}
