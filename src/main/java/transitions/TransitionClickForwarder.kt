package transitions

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.TrackPanel
import trackitem.TransitionClickListener

/** Hands a transition tap on the main track to the [panel]'s action listener. */
class TransitionClickForwarder(@JvmField val panel: TrackPanel) : TransitionClickListener {
    override fun onTransitionClick(segment: NLETrackSlot, nextSegment: NLETrackSlot) {
        panel.actionListener?.onTransitionClick(segment, nextSegment)
    }
}
