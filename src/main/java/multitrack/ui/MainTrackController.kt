package multitrack.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout
import timeline.TimelineUtils
import trackstate.SlotsUpdate

/**
 * The main track's controller: its [layout] shows the slots that [mainTrackState] publishes, for
 * as long as [owner] lives.
 */
class MainTrackController(owner: LifecycleOwner, val layout: MultiTrackLayout) {
    val mainTrackState = MainTrackState()

    init {
        mainTrackState.slotsState.observe(owner) { updateSlots(it.slots) }
        mainTrackState.refreshSignal.observe(owner) { layout.requestLayout() }
    }

    fun updateSlots(slots: List<NLETrackSlot>) {
        layout.updateSlots(slots)
    }

    /** The main track's length in microseconds. */
    fun setTimelineLength(length: Long) {
        layout.minimumWidth = Math.round(length / 1000f * TimelineUtils.pxPerMs())
        layout.requestLayout()
    }

    /** The main track as last shown: its slots, their animations, and signals to redraw. */
    class MainTrackState {
        val logTag = "MainTrackController"

        /** The main track's stage (the state its slots were last compared against), and the track itself. */
        var currentTrack: NLETrack? = null
        var pendingTrack: NLETrack? = null
        val slotsState = MutableLiveData<SlotsUpdate>()
        val refreshSignal = MutableLiveData<Unit>()

        /** A slot (by index) whose video animation changed, with the new one or null. */
        val videoAnimationState = MutableLiveData<Pair<Int, NLEVideoAnimation?>>()
    }
}
