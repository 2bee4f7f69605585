package com.volcengine.easyeditor.api

import androidx.lifecycle.LiveData
import com.bytedance.ies.nle.editor_jni.INLEListenerCommon
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.easyeditor.listener.IPlayerListener

/**
 * Playing state, position and duration are exposed both as direct getters and as LiveData (Kotlin
 * properties: their JVM getters and setter are the interface's isPlaying/setPlaying, getFps, ...).
 */
interface IPlayerApi {
    fun prepare()

    fun destroy()

    fun refreshCurrentFrame(mode: Int? = null)

    val fps: Int

    fun cancelPlayRange()

    fun stop()

    fun addOnInfoListener(listener: INLEListenerCommon)

    fun delete()

    fun play()

    var isPlaying: Boolean

    val isPlayingLiveData: LiveData<Boolean>

    fun pause()

    fun seekTo(position: Long, seekFlag: NLESeekFlag)
    /**
     * A two-argument call resolves to the overload above, because Kotlin prefers the candidate
     * that needs no default; pass a callback to reach this one.
     */
    fun seekTo(position: Long, seekFlag: NLESeekFlag, callback: ((Int?) -> Unit)? = null)

    fun pauseAndSeekTo(position: Long, seekFlag: NLESeekFlag)

    fun playRange(startTime: Long, endTime: Long)
    fun addPlayerListener(listener: IPlayerListener)
    val frameRenderTime: Long

    val currentPositionLiveData: LiveData<Long>

    val totalDurationLiveData: LiveData<Long>
    val playerState: NLEPlayerState?
    val currentPosition: Long
    val totalDuration: Long

}
