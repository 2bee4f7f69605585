package com.volcengine.easyeditor.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.INLEListenerCommon
import com.bytedance.ies.nle.editor_jni.INLEPlayer
import com.bytedance.ies.nle.editor_jni.INLEPurePlayer
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IPlayerApi
import com.volcengine.easyeditor.listener.IPlayerListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The easy editor's player on the media session's player. Times are in microseconds. Playback progress
 * feeds the position LiveData and the player listeners; a play range pauses once progress reaches its end.
 */
internal class PlayerImpl : BasicImpl(), IPlayerApi {

    private val playing = MutableLiveData(false)
    private val currentPosition = MutableLiveData(0L)
    private val totalDuration = MutableLiveData(0L)
    private val playerListeners = CopyOnWriteArrayList<IPlayerListener>()
    private var rangeEnd = -1L
    private var listening = false

    private val infoListener = object : INLEPurePlayer.INLEPurePlayerInfoListener {
        override fun onPlayTime(source: Int, timeStamp: Long) {
            currentPosition.postValue(timeStamp)
            playerListeners.forEach { it.onPlayerProgressUpdated(timeStamp) }
            if (rangeEnd in 0..timeStamp) {
                cancelPlayRange()
                pause()
            }
        }

        override fun onPlayEnd() = setPlaying(false)

        override fun onPlayerPause() = setPlaying(false)

        override fun onPrepared() {
            totalDuration.postValue(player.duration)
        }
    }

    private val player: INLEPlayer
        get() = nleMediaSession.playerApi.also {
            if (!listening) {
                listening = true
                it.addPlayerInfoListener(infoListener)
            }
        }

    override fun prepare() {
        player.prepare()
        totalDuration.postValue(player.duration)
    }

    override fun destroy() = player.destroy()

    override fun refreshCurrentFrame(mode: Int?) {
        if (mode == null) player.refreshCurrentFrame() else player.refreshCurrentFrame(mode)
    }

    override fun getFps(): Int = previewFps

    override fun cancelPlayRange() {
        rangeEnd = -1L
    }

    override fun stop() {
        player.stop()
        setPlaying(false)
    }

    override fun addOnInfoListener(listener: INLEListenerCommon) = player.addOnInfoListener(listener)

    override fun delete() = player.delete()

    override fun play() {
        player.play()
        setPlaying(true)
    }

    override fun isPlaying(): Boolean = player.isPlaying

    override fun isPlayingLiveData(): LiveData<Boolean> = playing

    override fun pause() {
        player.pause()
        setPlaying(false)
    }

    override fun seekTo(position: Long, seekFlag: NLESeekFlag) {
        seekTo(position, seekFlag, null)
    }

    override fun seekTo(position: Long, seekFlag: NLESeekFlag, callback: ((Int?) -> Unit)?) {
        player.seekTime(position, seekFlag) { ret -> callback?.invoke(ret) }
        currentPosition.postValue(position)
    }

    override fun pauseAndSeekTo(position: Long, seekFlag: NLESeekFlag) {
        pause()
        seekTo(position, seekFlag)
    }

    override fun playRange(startTime: Long, endTime: Long) {
        seekTo(startTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        rangeEnd = endTime
        play()
    }

    override fun addPlayerListener(listener: IPlayerListener) {
        playerListeners.add(listener)
    }

    /** How long one preview frame shows, in microseconds. */
    override fun getFrameRenderTime(): Long = 1_000_000L / previewFps.coerceAtLeast(1)

    override fun getCurrentPositionLiveData(): LiveData<Long> = currentPosition

    override fun getTotalDurationLiveData(): LiveData<Long> = totalDuration

    override fun setPlaying(playing: Boolean) {
        this.playing.postValue(playing)
    }

    override fun getPlayerState(): NLEPlayerState? = player.state()

    override fun getCurrentPosition(): Long = player.currentPosition

    override fun getTotalDuration(): Long = player.duration
}
