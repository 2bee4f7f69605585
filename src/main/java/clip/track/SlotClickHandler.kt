package clip.track

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** What a sub-track group hands its slot taps to: the clip handles of the selected slot. */
interface SlotClickHandler {
    /** A tap on the item of [host]: selects the slot that [slots] place there. */
    fun dispatchSlotClick(host: TrackPanelHost, slots: LinkedHashMap<NLETrackSlot, SlotLayerInfo>)
}
