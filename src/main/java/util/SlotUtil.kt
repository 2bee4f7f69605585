package util

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** Comparisons of main-track slots between two states of the model. */
object SlotUtil {
    /** A different slot at the same place (not the same slot edited) needs its item rebuilt. */
    @JvmStatic
    fun requiresReload(oldSlot: NLETrackSlot, newSlot: NLETrackSlot): Boolean = oldSlot.uuid != newSlot.uuid
}
