package com.ss.ugc.android.editor.track

/**
 * The player's position handed to the track panel, in microseconds. [isSeek] marks a jump rather
 * than playback progress; [isFromUser] a position the user chose.
 */
data class PlayPositionState @JvmOverloads constructor(
    val playTime: Long,
    val isSeek: Boolean = false,
    val isFromUser: Boolean = false
)
