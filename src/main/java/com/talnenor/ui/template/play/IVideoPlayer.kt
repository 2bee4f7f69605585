package com.talnenor.ui.template.play

import android.view.Surface

/**
 * The template screens' video player: plays one local file or URL onto a surface and reports to a
 * [VideoPlayerListener]. Times are in milliseconds.
 */
interface IVideoPlayer {
    var isPrepared: Boolean
    val isPlaying: Boolean
    val isLooping: Boolean
    val videoWidth: Int
    val videoHeight: Int

    fun setSurface(surface: Surface)

    fun getDuration(): Int

    fun getCurrentPosition(): Int

    fun setVideoListener(listener: VideoPlayerListener)

    fun setDataSource(path: String)

    fun seekTo(time: Int)

    fun setLooping(value: Boolean)

    fun play()

    fun play(start: Int)

    fun pause()

    fun stop()

    fun release()

    /** How long the current source has played. */
    fun getPlayedDuration(): Int
}
