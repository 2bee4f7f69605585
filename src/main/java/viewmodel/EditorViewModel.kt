package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLETrack
import trackstate.DropState
import trackstate.TimeRange
import trackstate.TrackSelectionEvent
import trackstate.TrackUiState

/**
 * The editor's state that the track panel shows: the editor publishes here and the panel's
 * presenter observes. Times are microseconds.
 */
class EditorViewModel : ViewModel() {
    val nleModel = MutableLiveData<NLEModel>()
    val mainTrack = MutableLiveData<NLETrack>()
    val subTrackList = MutableLiveData<List<NLETrack>>()
    val audioTrackList = MutableLiveData<List<NLETrack>>()
    val stickerTrackList = MutableLiveData<List<NLETrack>>()
    val textTrackList = MutableLiveData<List<NLETrack>>()
    val timeRangeState = MutableLiveData<TimeRange>()
    val dropState = MutableLiveData<DropState>()
    val muteState = MutableLiveData<Boolean>()
    val muteEnableState = MutableLiveData<Boolean>()

    /** How far down the playhead is drawn, in pixels; 0 draws it over the whole panel. */
    val playHeadState = MutableLiveData<Int>()
    val trackState = MutableLiveData<TrackUiState>()
    val trackSelectionEvent = MutableLiveData<TrackSelectionEvent>()

    /** The path of the main video's cover picture. */
    val videoCover = MutableLiveData<String>()

    fun select(event: TrackSelectionEvent) {
        trackSelectionEvent.value = event
    }

    /** Selects from within an observer: the event is delivered after the current one. */
    fun postSelection(event: TrackSelectionEvent) {
        trackSelectionEvent.postValue(event)
    }
}
