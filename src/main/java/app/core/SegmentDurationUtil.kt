package app.core

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType

/** Lookups on the NLE model that the track panel makes while slots are selected and trimmed. */
object SegmentDurationUtil {
    /** The track holding the slot of [slotId], or null. */
    @JvmStatic
    fun findTrackBySlotId(model: NLEModel, slotId: String): NLETrack? =
        model.tracks.firstOrNull { track -> track.slots.any { it.uuid == slotId } }

    /** True when two lists of effect slots differ in count, order, layer or time range. */
    @JvmStatic
    fun effectsChanged(oldEffects: List<NLETrackSlot>, newEffects: List<NLETrackSlot>): Boolean =
        oldEffects.size != newEffects.size || oldEffects.indices.any { i ->
            val old = oldEffects[i]
            val new = newEffects[i]
            old.uuid != new.uuid || old.layer != new.layer || old.startTime != new.startTime || old.endTime != new.endTime
        }

    @JvmStatic
    fun getCachedTrackType(track: NLETrack): NLETrackType = track.trackType

    /** The rate the source plays at in the slot: the slot lasts source length / speed. */
    @JvmStatic
    fun getSpeed(video: NLESegmentVideo): Float = video.absSpeed
}
