package trackstate

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** The main track's slots after a change, with how much of it changed. */
data class SlotsUpdate(val slots: List<NLETrackSlot>, val diffType: SlotDiff)
