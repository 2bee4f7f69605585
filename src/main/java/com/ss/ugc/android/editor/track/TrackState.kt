package com.ss.ugc.android.editor.track

/** The track panel's mode: NORMAL shows every track. */
enum class TrackState {
    NORMAL
}
