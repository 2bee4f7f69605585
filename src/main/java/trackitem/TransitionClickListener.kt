package trackitem

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** Told of a tap on the main track's transition between [segment] and [nextSegment]. */
fun interface TransitionClickListener {
    fun onTransitionClick(segment: NLETrackSlot, nextSegment: NLETrackSlot)
}
