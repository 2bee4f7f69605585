package com.bytedance.creativex.mediaimport.preview.internal

import android.net.Uri
import android.view.Surface

/**
 * Plays the video of a preview page onto a surface.
 */
interface IVideoPlayer {
    var dataSource: Uri?
    var isLooping: Boolean
    var videoListener: VideoPlayerListener?

    fun setSurface(surface: Surface)

    fun play()

    fun pause()

    fun stop()

    fun seekTo(position: Int)

    fun release()

    fun isPlaying(): Boolean

    fun isPrepared(): Boolean

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    /**
     * How long the video has played, in milliseconds.
     */
    fun getPlayedDuration(): Long
}
