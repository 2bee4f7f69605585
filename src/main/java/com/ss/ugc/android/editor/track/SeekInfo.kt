package com.ss.ugc.android.editor.track

/**
 * A play position the track panel reports when its timeline scrolls, in microseconds;
 * [isFromUser] is true only when the user scrolled it.
 */
data class SeekInfo(val position: Long, val isFromUser: Boolean)
