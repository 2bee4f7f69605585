package multitrack.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout
import com.volcengine.effectone.utils.SizeUtil
import timeline.TimelineUtils
import trackstate.SlotsUpdate
import viewmodel.SceneViewModel

/**
 * The main track's controller: its [layout] shows the slots that [mainTrackState] publishes, for
 * as long as [owner] lives.
 */
class MainTrackController(owner: LifecycleOwner, val layout: MultiTrackLayout) {
    val mainTrackState = MainTrackState()
    val trackLayout: MultiTrackLayout get() = layout

    /** The scene's view model (the presenter's), whose timeline store redraws the frames. */
    val sceneViewModel = ViewModelProvider(owner as ViewModelStoreOwner).get(SceneViewModel::class.java)

    /** The scroll position the timeline was last refreshed at, or -1 before the first refresh. */
    var lastPosition = -1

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

    companion object {
        /** The smallest scroll (px) that refreshes the timeline when small moves are bounded. */
        @JvmField
        val minScrollDelta = SizeUtil.dp2px(8f)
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
