package com.talnenor.ui.template.play

import android.os.SystemClock

/**
 * How long a player has played its current source: the time between each start and the following
 * stop, added up, in milliseconds.
 */
class PlayedDuration {
    private var playedMs = 0L
    private var startedAt = -1L

    fun start() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0) return
        playedMs += SystemClock.elapsedRealtime() - startedAt
        startedAt = -1L
    }

    /** Starts counting again, for a new source. */
    fun reset() {
        playedMs = 0L
        startedAt = -1L
    }

    fun clear() = reset()

    fun getPlayedDuration(): Int =
        (playedMs + if (startedAt < 0) 0L else SystemClock.elapsedRealtime() - startedAt).toInt()
}
