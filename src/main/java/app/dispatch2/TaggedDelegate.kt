package app.dispatch2

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import multitrack.ui.TrackPanelPresenter
import timeline.InternalTrackItemsView

/**
 * The main track's item listener for a track panel presenter ([target]; kind 13): a tap on an
 * item selects its slot as a main-track click.
 */
class TaggedDelegate(@JvmField val target: Any?, @JvmField val kind: Int) : InternalTrackItemsView {
    override fun onItemClick(index: Int, slot: NLETrackSlot) {
        (target as TrackPanelPresenter).onSlotClicked(true, slot, index)
    }
}
