package timeline

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/**
 * Listener of the main track's items (MultiTrackLayout): a tap on the item of [slot] at [index].
 */
interface InternalTrackItemsView {
    fun onItemClick(index: Int, slot: NLETrackSlot)
}
