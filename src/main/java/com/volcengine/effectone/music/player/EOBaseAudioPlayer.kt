package com.volcengine.effectone.music.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.volcengine.ck.logkit.LogKit

/**
 * One MediaPlayer for previewing audio files: playing another key stops the current one; the same key
 * resumes unless reUrl asks for the file to be opened again. Progress is reported in milliseconds.
 */
object EOBaseAudioPlayer {
    private const val TAG = "EOBaseAudioPlayer"
    private const val PROGRESS_INTERVAL = 200L
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var playingKey: String? = null
    private var progress: ((Int, Int) -> Unit)? = null
    private val progressTask = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.isPlaying) {
                progress?.invoke(p.currentPosition, p.duration)
                handler.postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    fun play(
        key: String,
        path: String,
        reUrl: Boolean,
        start: (Boolean) -> Unit,
        progress: ((Int, Int) -> Unit)?,
        onComplete: () -> Unit
    ) {
        this.progress = progress
        val current = player
        if (!reUrl && current != null && key == playingKey) {
            resume()
            start(true)
            return
        }
        clear()
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener {
                handler.removeCallbacks(progressTask)
                playingKey = null
                onComplete()
            }
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            LogKit.e(TAG, "play $path failed", e)
            mediaPlayer.release()
            start(false)
            return
        }
        player = mediaPlayer
        playingKey = key
        start(true)
        handler.post(progressTask)
    }

    fun isPlaying(key: String): Boolean = key == playingKey && player?.isPlaying == true

    fun pause() {
        handler.removeCallbacks(progressTask)
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.let {
            it.start()
            handler.post(progressTask)
        }
    }

    fun clear() {
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
        playingKey = null
    }
}
