package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import clip.track.TrackInfo
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLETrack
import trackstate.DropState
import trackstate.TimeRange
import trackstate.TrackSelectionEvent
import trackstate.TrackUiState
import trackstate.VideoTracksState

/**
 * The editor's state that the track panel shows: the editor publishes here and the panel's
 * presenter observes. Times are microseconds. The sub tracks are published as lanes
 * ([TrackInfo]): the editor fills the lane lists below from each model and hands them on.
 */
class EditorViewModel : ViewModel() {
    /** The model last published, and the stage of it that the next publication is compared with. */
    var nleModel: NLEModel? = null
    var lastStageModel: NLEModel? = null
    val nleModelData = MutableLiveData<NLEModel>()
    val mainTrack = MutableLiveData<NLETrack>()
    val mainTrackNode get() = mainTrack
    val subTrackList = MutableLiveData<List<NLETrack>>()
    val subVideoTrackState = MutableLiveData<VideoTracksState>()
    val audioTrackList = MutableLiveData<List<TrackInfo>>()
    val stickerTrackList = MutableLiveData<List<TrackInfo>>()
    val textTrackList = MutableLiveData<List<TrackInfo>>()
    val trackGroups = MutableLiveData<List<List<TrackInfo>>>()
    val timeRangeState = MutableLiveData<TimeRange>()
    val timelineDuration get() = timeRangeState
    val dropState = MutableLiveData<DropState>()
    val muteState = MutableLiveData<Boolean>()
    val mainTrackMuted get() = muteState
    val muteEnableState = MutableLiveData<Boolean>()
    val dataChanged = MutableLiveData<Boolean>()

    /** How far down the playhead is drawn, in pixels; 0 draws it over the whole panel. */
    val playHeadState = MutableLiveData<Int>()
    val trackState = MutableLiveData<TrackUiState>()
    val trackSelectionEvent = MutableLiveData<TrackSelectionEvent>()

    /** The path of the main video's cover picture. */
    val videoCover = MutableLiveData<String>()

    val logTag = "TrackPanelViewModel"

    /** The lanes of each kind, rebuilt by the editor on each model that changes them. */
    val subVideoTracks = ArrayList<TrackInfo>()
    val stickerTracks = ArrayList<TrackInfo>()
    val textTracks = ArrayList<TrackInfo>()
    val audioTracks = ArrayList<TrackInfo>()
    val effectTracks = ArrayList<TrackInfo>()
    val filterTracks = ArrayList<TrackInfo>()
    val adjustTracks = ArrayList<TrackInfo>()

    /** Set when a sub video track's slots changed, so its lanes are published again. */
    var videoTrackChanged = false

    /** Set when the selected slot's track went away; the selection is refreshed on the next model. */
    var pendingRefresh = false

    fun select(event: TrackSelectionEvent) {
        trackSelectionEvent.value = event
    }

    /** Selects from within an observer: the event is delivered after the current one. */
    fun postSelection(event: TrackSelectionEvent) {
        trackSelectionEvent.postValue(event)
    }

    /** The lanes of every kind, in the order the panel stacks them. */
    fun buildTrackGroups(): List<List<TrackInfo>> = listOf(
        ArrayList(subVideoTracks), ArrayList(stickerTracks), ArrayList(textTracks), ArrayList(audioTracks),
        ArrayList(effectTracks), ArrayList(filterTracks), ArrayList(adjustTracks)
    )

    /** The track list changed: a selection on a track that is gone is refreshed once the new model is in. */
    fun handleTrackListChange(oldTracks: List<NLETrack>, newTracks: List<NLETrack>) {
        val track = trackSelectionEvent.value?.track ?: return
        if (oldTracks.any { it.uuid == track.uuid } && newTracks.none { it.uuid == track.uuid }) {
            pendingRefresh = true
        }
    }

    /** Selects the selected slot again in the current model, or clears the selection when it is gone. */
    fun refreshSelection() {
        val event = trackSelectionEvent.value ?: return
        val slotId = event.slot?.uuid ?: return
        val track = nleModel?.tracks?.firstOrNull { track -> track.slots.any { it.uuid == slotId } }
        val slot = track?.slots?.firstOrNull { it.uuid == slotId }
        if (track == null || slot == null) {
            select(TrackSelectionEvent(mainTrackSelection = true, track = null))
        } else {
            select(event.copy(track = track, slot = slot))
        }
    }

    companion object {
        /** True when the slots of a video track moved, were trimmed, added or removed. */
        @JvmStatic
        fun isVideoTrackChanged(oldTrack: NLETrack, newTrack: NLETrack): Boolean {
            val oldSlots = oldTrack.sortedSlots
            val newSlots = newTrack.sortedSlots
            if (oldSlots.size != newSlots.size) return true
            return oldSlots.indices.any { i ->
                oldSlots[i].uuid != newSlots[i].uuid || oldSlots[i].startTime != newSlots[i].startTime ||
                    oldSlots[i].endTime != newSlots[i].endTime
            }
        }

        /** Numbers the lanes from 0 in their order; each keeps its engine layer. */
        @JvmStatic
        fun reindexLayers(lanes: ArrayList<TrackInfo>) {
            for (i in lanes.indices) {
                lanes[i] = lanes[i].copy(layer = i)
            }
        }
    }
}
