package trackstate

import com.bytedance.ies.nle.editor_jni.NLETrack

/** Media dragged over the timeline: the [tracks] it may be dropped on, or null for no drop. */
data class DropState(val tracks: List<NLETrack>?)
