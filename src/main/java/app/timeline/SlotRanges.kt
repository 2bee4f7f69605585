package app.timeline

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** Time ranges of a track's slots, read into a caller's buffer so a scan allocates nothing. */
object SlotRanges {
    /** Puts the start and the measured end (microseconds) of the slot at [index] into out[0] and out[1]. */
    @JvmStatic
    fun read(out: LongArray, index: Int, slots: List<NLETrackSlot>) {
        val slot = slots[index]
        out[0] = slot.startTime
        out[1] = slot.measuredEndTime
    }
}
