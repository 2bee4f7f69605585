/*
 * Wraps one Android MediaPlayer for a preview page and tracks whether it is prepared and how long
 * it has played. Setting dataSource hands the Uri to the player and runs the prepare step. Start,
 * seek, the size getters and isPlaying all check the prepared flag, which only the prepared
 * callback sets. Played time collects in playedDuration whenever a run ends, and playStartTime
 * marks when the current run began.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.view.Surface
import com.bytedance.creativex.mediaimport.preview.internal.IVideoPlayer
import com.bytedance.creativex.mediaimport.preview.internal.VideoPlayerListener

/**
 * The preview pages' player, on Android's MediaPlayer: setting the data source prepares it, and the
 * listener follows preparation, rendering, completion and errors.
 */
class VideoPlayer(
    private val context: Context,
    videoPlayerConfigureBuilder: ((Configure) -> Unit)? = null
) : IVideoPlayer {

    /**
     * Settings a page may apply to its player before use.
     */
    open class Configure

    private val player = MediaPlayer()
    /**
     * Set only by the prepared callback and cleared by stop, release and reset; while it is false,
     * most calls do nothing or answer 0 or false.
     */
    private var prepared = false
    /**
     * The elapsedRealtime of the latest start. playedDuration holds only finished runs, and
     * getPlayedDuration adds the current run live.
     */
    private var playStartTime = 0L
    private var playedDuration = 0L

    init {
        videoPlayerConfigureBuilder?.invoke(Configure())
        player.setOnPreparedListener {
            // Set before the listener is told, so a listener that starts playback at once gets
            // past doStart's prepared check.
            prepared = true
            videoListener?.onPrepared(this)
        }
        player.setOnVideoSizeChangedListener { _, width, height -> onSizeChanged(this, width, height) }
        player.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) videoListener?.onRenderStart()
            false
        }
        player.setOnCompletionListener {
            countPlayed()
            videoListener?.onCompletion()
        }
        player.setOnErrorListener { _, _, _ ->
            videoListener?.onError()
            // True marks the error as handled, so MediaPlayer does not also call the completion
            // listener, and countPlayed does not run for the error.
            true
        }
    }

    override var dataSource: Uri? = null
        set(value) {
            field = value
            // A null source is stored but leaves the player untouched.
            if (value == null) return
            // A failing setDataSource or prepare step is reported only through onError, and the
            // field still holds the new Uri.
            try {
                player.setDataSource(context, value)
                VideoPlayerRunnable(this, 0).run()
            } catch (e: Exception) {
                videoListener?.onError()
            }
        }

    override var isLooping: Boolean
        get() = player.isLooping
        set(value) {
            player.isLooping = value
        }

    override var videoListener: VideoPlayerListener? = null

    override fun setSurface(surface: Surface) {
        player.setSurface(surface)
    }

    override fun play() = VideoPlayerRunnable(this, 1).run()

    override fun pause() = VideoPlayerRunnable(this, 2).run()

    override fun stop() = VideoPlayerRunnable(this, 4).run()

    override fun seekTo(position: Int) {
        // Seeks made before preparation are dropped, not queued.
        if (prepared) player.seekTo(position)
    }

    override fun release() = VideoPlayerRunnable(this, 5).run()

    override fun isPlaying(): Boolean = prepared && player.isPlaying

    override fun isPrepared(): Boolean = prepared

    override fun getVideoWidth(): Int = if (prepared) player.videoWidth else 0

    override fun getVideoHeight(): Int = if (prepared) player.videoHeight else 0

    /**
     * Example: 3000 ms already counted, playback restarted at elapsedRealtime 10000 and asked at
     * 11500 while playing, gives 3000 + 1500 = 4500.
     */
    override fun getPlayedDuration(): Long =
        playedDuration + if (isPlaying()) SystemClock.elapsedRealtime() - playStartTime else 0

    private fun countPlayed() {
        playedDuration += SystemClock.elapsedRealtime() - playStartTime
    }

    /**
     * The player's steps, run through VideoPlayerRunnable under the kinds the first commit numbers them by (prepare,
     * start, pause, resume, stop, release, reset).
     */
    companion object {
        /** The video's size, told to the listener (DispatchRunnable's kind 0). */
        @JvmStatic
        fun onSizeChanged(videoPlayer: VideoPlayer, width: Int, height: Int) {
            videoPlayer.videoListener?.onVideoSizeChanged(videoPlayer, width, height)
        }

        @JvmStatic
        fun doPrepare(videoPlayer: VideoPlayer) {
            videoPlayer.player.prepareAsync()
        }

        @JvmStatic
        fun doStart(videoPlayer: VideoPlayer) {
            with(videoPlayer) {
                if (!prepared) return
                player.start()
                // Each start opens a new run; doResume is this same step, so time after a resume
                // counts from the resume.
                playStartTime = SystemClock.elapsedRealtime()
                videoListener?.onStart()
            }
        }

        @JvmStatic
        fun doPause(videoPlayer: VideoPlayer) {
            with(videoPlayer) {
                // Only a playing player is paused and counted, so a second pause cannot add the
                // same run twice.
                if (!prepared || !player.isPlaying) return
                player.pause()
                countPlayed()
            }
        }

        @JvmStatic
        fun doResume(videoPlayer: VideoPlayer) = doStart(videoPlayer)

        @JvmStatic
        fun doStop(videoPlayer: VideoPlayer) {
            with(videoPlayer) {
                if (!prepared) return
                // Counts the run before stopping. A stopped player must be prepared again, so the
                // flag is cleared.
                if (player.isPlaying) countPlayed()
                player.stop()
                prepared = false
                videoListener?.onStop()
            }
        }

        @JvmStatic
        fun doRelease(videoPlayer: VideoPlayer) {
            with(videoPlayer) {
                // Cleared first, so isPlaying and the size getters stop short of the released
                // player.
                prepared = false
                player.release()
            }
        }

        @JvmStatic
        fun doReset(videoPlayer: VideoPlayer) {
            with(videoPlayer) {
                prepared = false
                player.reset()
            }
        }
    }
}
