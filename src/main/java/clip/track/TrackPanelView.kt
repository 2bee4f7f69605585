package clip.track

import android.view.View

/** A host that is the item on screen: its slot's view, shown selected with the slot. */
interface TrackPanelView : TrackPanelHost {
    val slotView: View

    fun setSelected(selected: Boolean)
}
