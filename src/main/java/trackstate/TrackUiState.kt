package trackstate

import com.ss.ugc.android.editor.track.TrackState

/** The sub tracks' display state. */
data class TrackUiState(val state: TrackState)
