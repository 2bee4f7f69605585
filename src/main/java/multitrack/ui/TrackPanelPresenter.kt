/*
 * Connects a track panel view to the editor view model for the life of a FragmentActivity. The
 * constructor registers the presenter as a lifecycle observer. On ON_CREATE it attaches handlers
 * and listeners to the panel's sub-views and subscribes observers to the view model's LiveData
 * streams. On ON_DESTROY it saves the slot cache, releases the scene store and cancels both
 * coroutine scopes. Slot selection always goes through editorViewModel.select with a
 * TrackSelectionEvent, and mainTrackController exists only after ON_CREATE.
 */
package multitrack.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.TrackPanel
import com.ss.ugc.android.editor.track.TrackPanelActionListener
import com.ss.ugc.android.editor.track.TrackState
import com.volcengine.effectone.editorui.VideoCoverObserver

import app.dispatch2.TaggedDelegate
import app.dispatch2.TaggedHolder
import app.media2.DelegatingHolder

import trackpanel.TrackPanelListener
import trackstate.SelectType
import trackstate.TrackSelectionEvent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import viewmodel.EditorViewModel
import viewmodel.SceneViewModel

import gesture.ScaleGestureHandler
import timeline.DragTarget

import app.core.SegmentDurationUtil

import cache.SlotCache

class TrackPanelPresenter(
    private val owner: FragmentActivity,
    val trackPanel: TrackPanel,
    val editorViewModel: EditorViewModel
) : CoroutineScope, LifecycleObserver {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings; onDestroy
     * cancels the whole context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    val innerHandler = TrackHandler(this)
    private val innerListener = TaggedHolder(this, 14)

    /**
     * This is a separate handler instance from innerHandler, and onCreate passes it only to the
     * scale gesture detector.
     */
    private val scaleHandler = TrackHandler(this)
    private val multiTrackListener = TaggedDelegate(this, 13)

    private val trackGroupListener = DelegatingHolder(this, 12)
    /**
     * The lazy wrapper postpones building the snap controller until onCreate reads value.
     */
    private val subTrackCallback = lazy { TrackSnapController(this, trackPanel.scrollContainer) }

    lateinit var mainTrackController: MainTrackController

    /** The selection follows the play position (to the slot under it) rather than being cleared. */
    @JvmField
    val enabled = true

    /** While looping, a sub-track selection stays as the play position leaves it. */
    @JvmField
    var loopEnabled = false

    /** A tap on the timeline outside any slot is reported to the action listener. */
    var blankAreaClickEnabled = true

    var actionListener: TrackPanelActionListener? = null
    var trackPanelListener: TrackPanelListener? = null
    /**
     * The view model is scoped to the owner activity, so it outlives configuration changes and is
     * shared by everything that asks the same activity for it.
     */
    val sceneViewModel = ViewModelProvider(owner).get(SceneViewModel::class.java)

    var slotCache: SlotCache? = null
    var autoScroll = true

    init {
        // A lifecycle that is already past CREATED replays the missed events to a newly added
        // observer, so onCreate still runs.
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        trackPanel.setInnerListener(innerListener)
        trackPanel.scrollContainer.setScaleGestureDetector(ScaleGestureHandler(scaleHandler))
        trackPanel.multiTrack.setMultiTrackListener(multiTrackListener)
        trackPanel.subTrackGroup.setTrackGroupActionListener(trackGroupListener)
        trackPanel.subTrackGroup.setCallback(subTrackCallback.value)
        // Reading mainTrackController before ON_CREATE throws UninitializedPropertyAccessException.
        mainTrackController = MainTrackController(owner, trackPanel.multiTrack)
        trackPanel.scrollContainer.setOnBlankClickListener(TrackClickHandler(this, 0))
        trackPanel.ivMute.setOnClickListener(TrackClickHandler(this, 1))

        // Each observer is bound to owner, so LiveData removes it when the activity is destroyed.
        editorViewModel.apply {
            mainTrack.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 5))
            timeRangeState.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 8))
            subTrackList.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 9))
            dropState.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 10))
            textTrackList.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 11))
            audioTrackList.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 0))
            stickerTrackList.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 1))
            muteState.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 2))
            muteEnableState.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 3))
            playHeadState.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 4))
            trackState.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 6))
            trackSelectionEvent.observe(owner, TrackStateObserver(this@TrackPanelPresenter, 7))
            videoCover.observe(owner, VideoCoverObserver(this@TrackPanelPresenter))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The cache is saved only when one was set; a null slotCache skips the save.
        slotCache?.let {
            it.entries.clear()
            val store = sceneViewModel.store
            store.launch(Dispatchers.Default) {
                store.saveSlotCache(it)
            }
        }
        val store = sceneViewModel.store
        // Main.immediate runs release at once when onDestroy is already on the main thread, so it
        // starts before the store's context is cancelled below.
        store.launch(Dispatchers.Main.immediate) {
            store.release()
        }
        store.coroutineContext.cancel()
        // This stops every coroutine launched through this presenter's scope.
        coroutineContext.cancel()
    }

    /**
     * Returns true only while trackState is NORMAL and the audio list is either empty or holds
     * exactly one track with no slots. A null list falls through to false, and so do two or more
     * tracks.
     */
    fun isEmptyTrackState(): Boolean {
        if (editorViewModel.trackState.value?.state == TrackState.NORMAL) {
            return editorViewModel.audioTrackList.value.let {
                when {
                    it?.size == 0 -> true
                    it?.size == 1 -> it?.get(0)?.slotList?.size == 0
                    else -> false
                }
            }
        }
        return false
    }

    fun onSlotClicked(isTrack: Boolean, slot: NLETrackSlot, index: Int?) {
        val selectedSlot = editorViewModel.trackSelectionEvent.value
        // Slots are matched by name, not uuid. The first tap on a slot targets CLIP, a second tap
        // on that selected slot switches to LINE, and a third tap returns to CLIP, because a LINE
        // selection falls to the else branch.
        val target =
            if (selectedSlot != null && slot.name == selectedSlot.slot?.name && selectedSlot.target == DragTarget.CLIP) {
                DragTarget.LINE
            } else {
                DragTarget.CLIP
            }
        // Main-track clicks pass the current main track and the given index. For other tracks, the
        // owning track is looked up by slot uuid; it is null when nleModel is null, and no index
        // is sent.
        if (isTrack) {
            editorViewModel.select(
                TrackSelectionEvent(
                    mainTrackSelection = true,
                    track = editorViewModel.mainTrack.value,
                    slot = slot,
                    index = index,
                    target = target,
                    selectType = SelectType.USER_CLICK
                )
            )
        } else {
            val track = editorViewModel.nleModel?.let { SegmentDurationUtil.findTrackBySlotId(it, slot.uuid) }
            editorViewModel.select(
                TrackSelectionEvent(
                    mainTrackSelection = false,
                    track = track,
                    slot = slot,
                    target = target,
                    selectType = SelectType.USER_CLICK
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun clearSelection(presenter: TrackPanelPresenter) {
            // A null track with mainTrackSelection true stands for "nothing selected".
            presenter.editorViewModel.select(TrackSelectionEvent(mainTrackSelection = true, track = null))
        }

        @JvmStatic
        @JvmOverloads
        fun selectAtCurrentTime(presenter: TrackPanelPresenter, target: DragTarget = DragTarget.LINE) {
            val timeStamp = presenter.trackPanel.curTimeStamp
            val track = presenter.editorViewModel.mainTrack.value ?: return
            // Selects every slot whose time range (in ms) contains the current play position
            track.sortedSlots.forEachIndexed { index, slot ->
                if (timeStamp <= slot.measuredEndTime / 1000L &&
                    slot.startTime / 1000L <= timeStamp
                ) {
                    // select runs once per matching slot, with index taken from sortedSlots. Both
                    // bounds are inclusive: with curTimeStamp 5000, a slot spanning 2_000_000 to
                    // 5_000_000 matches, and so does a following slot that starts at 5_000_000, so
                    // both are selected in order.
                    presenter.editorViewModel.select(
                        TrackSelectionEvent(
                            mainTrackSelection = true,
                            track = track,
                            slot = slot,
                            index = index,
                            target = target
                        )
                    )
                }
            }
        }
    }
}
