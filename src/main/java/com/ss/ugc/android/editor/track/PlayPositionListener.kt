package com.ss.ugc.android.editor.track

/** Told each play position the track panel moves to (milliseconds), e.g. to select the slot under it. */
interface PlayPositionListener {
    fun seekToTime(positionMs: Long)
}
