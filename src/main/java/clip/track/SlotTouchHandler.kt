package clip.track

import android.view.MotionEvent
import android.view.View
import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup
import slot.SlotView

/**
 * Click handler for a track slot: a click on a transition seeks to it, any
 * other click goes on to the group unless its interceptor consumes the event.
 */
class SlotTouchHandler(
    val view: View,
    val host: TrackPanelHost,
    val trackGroup: TrackGroup,
) : (Any, Any?) -> Unit {
    override fun invoke(p1: Any, p2: Any?) {
        // p1 is read as a float position and p2 as a nullable MotionEvent.
        val marker = (p1 as Number).toFloat()
        val event = p2 as MotionEvent?
        if (view is SlotView) {
            if (view.hasTransition()) {
                val transition = view.transitionSlot
                if (transition != null) {
                    val delta = view.transitionController.timeAt(transition, marker)
                    // The seek consumes the click only when timeAt gives a time; otherwise normal
                    // click handling follows.
                    if (delta != null) {
                        view.seekTo(delta.toLong())
                        return
                    }
                }
            }
        }
        // host must be a TrackPanelView, or this throws ClassCastException.
        val slotHost = host as TrackPanelView
        val selectedView: View? = slotHost.slotView
        val targetSlot = (selectedView as SlotView?)?.nleTrackSlot
        val interceptor = trackGroup.onShouldInterceptSlotClickEvent
        val slotLayers = trackGroup.slotLayers
        interceptor?.let {
            // When an interceptor is present, a null event skips the group's handling; without an
            // interceptor the group always handles the click.
            if (event != null && !it.invoke(targetSlot, slotHost.slotView, event)) {
                trackGroup.clipHandler?.dispatchSlotClick(host, slotLayers)
            }
        } ?: trackGroup.clipHandler?.dispatchSlotClick(host, slotLayers)
    }
}
