/*
 * Wraps the session's player for the editor, exposing play state, position and total duration as
 * LiveData and passing progress on to IPlayerListener objects. Playback commands forward to
 * nleMediaSession.playerApi and then update isPlaying and its LiveData. The video output callback
 * posts positions while playing and ends range playback, while an info listener detects completion
 * and, when enabled, feeds frame timing into a FrameRator. init has to run first because it
 * registers these listeners, and destroy removes them and releases the player.
 */
package com.volcengine.easyeditor.impl

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.INLEListenerCommon
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IPlayerApi
import com.volcengine.easyeditor.listener.IPlayerListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.FrameRator
import com.volcengine.effectone.EffectOneSdk
import kotlin.math.abs

class PlayerImpl : BasicImpl(), IPlayerApi {

    companion object {
        /** The video output listener: on each rendered frame (type 0) while playing, publishes the position and ends a range play near its end. */
        @JvmStatic
        fun onVideoOutput(owner: PlayerImpl, type: Int, currentTimeStamp: Long): Unit = with(owner) {
            if (0 == type) {
                // 如果正在播放，将播放位置同步到_currentPosition
                if (isPlaying) {
                    // postValue delivers the position to observers on the main thread whichever
                    // thread calls this; because this depends on isPlaying, frames after seekTo or
                    // pause are not reported.
                    _currentPosition.postValue(currentTimeStamp)

                    playerListenerList.forEach {
                        it.onPlayerProgressUpdated(currentTimeStamp)
                    }
                }

                // 如果是区间播放，判断是否播放到区间结束位置
                if (isRangePlay && currentTimeStamp + TIME_DIFF >= rangeEndTime) {
                    // With TIME_DIFF 33000 and rangeEndTime 1000000, this fires once a frame stamp
                    // reaches 967000; pause() clears isPlaying, so later frames stop publishing
                    // progress.
                    pause()
                    isRangePlay = false
                }
            }
        }

        const val PLAYER_STATE_PLAYING = 0

        const val PLAYER_STATE_SEEK = 1

        /**
         * Delay in milliseconds, passed to postDelayed, before playRange starts its seek.
         */
        const val PLAY_RANGE_DEFAULT_TIME = 50L
        /**
         * Tolerance shared by play(), which restarts from 0 when this close to the end, and by the
         * range-play end check.
         */
        const val TIME_DIFF = 33000L
    }

    /**
     * Kept so that destroy can unregister every info listener from the player.
     */
    private val infoListenerList: ArrayList<INLEListenerCommon> = arrayListOf()
    private val playerListenerList: ArrayList<IPlayerListener> = arrayListOf()

    //是否播放中 (setting it changes the flag only; neither the player nor isPlayingLiveData is touched)
    override var isPlaying = false

    /**
     * Main-thread handler, used only for the delayed seek in playRange; destroy drops its pending
     * work.
     */
    private val playHandler = Handler(Looper.getMainLooper())

    private val _currentPosition = MutableLiveData<Long>()

    /**
     * Updated only from onMainTrackDurationChanged; until it holds a positive value, seekTo does
     * not post positions.
     */
    private val _totalDuration = MutableLiveData<Long>()

    private val _isPlayingLiveData = MutableLiveData<Boolean>()

    override val isPlayingLiveData: LiveData<Boolean>
        get() = _isPlayingLiveData

    override val currentPositionLiveData: LiveData<Long>
        get() = _currentPosition

    override val totalDurationLiveData: LiveData<Long>
        get() = _totalDuration

    private var isRangePlay = false

    private var rangeEndTime = 0L

    /**
     * Created in init only when EffectOneSdk.openEditorRealTimeFrameRate is on; null otherwise and
     * after destroy.
     */
    private var frameRator: FrameRator? = null

    /**
     * Wall-clock millis of the last measured frame; play() resets it so the first interval starts
     * at play time.
     */
    private var previousTime = 0L

    private var currentTime = 0L

    override val fps: Int
        get() {
            // -1 signals that frame-rate measurement is off.
            return frameRator?.getFrameRate() ?: -1
        }

    override val frameRenderTime: Long
        get() {
            return frameRator?.getFrameRenderCostTime() ?: 0
        }

    override fun init(
        nleEditor: NLEEditor,
        nleMediaSession: NLEMediaSessionPublic,
        editorManager: EditorManager
    ) {
        super.init(nleEditor, nleMediaSession, editorManager)
        LogKit.i(TAG, "init, setVideoOutputListener")

        if (EffectOneSdk.openEditorRealTimeFrameRate) {
            frameRator = FrameRator()
        }

        // Must be set before playback so that positions and range ends are detected; destroy
        // clears it.
        nleMediaSession.playerApi.setVideoOutputListener { type, currentTimeStamp -> onVideoOutput(this, type, currentTimeStamp) }
        addOnInfoListener(INLEListenerCommon { eventType, ext1, ext2, msg ->
            if (4098 == eventType) {
                // 如果是播放完成
                if (playerState == NLEPlayerState.COMPLETED) {
                    // Only event 4098 together with a COMPLETED player state clears the play
                    // flags.
                    isPlaying = false
                    _isPlayingLiveData.postValue(false)
                    return@INLEListenerCommon
                }
            }

            if (4133 == eventType) {
                if (isPlaying) {
                    // 记录帧渲染耗时
                    frameRator?.let {
                        // Render cost is the wall-clock gap since the previous 4133 event. For
                        // example, previousTime 1000 and now 1040 gives 40.
                        currentTime = System.currentTimeMillis()
                        it.setFrameRenderCostTime(currentTime - previousTime)
                        it.addFrameStamp()
                        previousTime = currentTime
                    }
                }
            }
        })
    }

    override fun delete() {
        nleMediaSession.playerApi.delete()
    }

    override fun pauseAndSeekTo(position: Long, seekFlag: NLESeekFlag) {
        // The player is paused only when it is playing; seekTo itself clears isPlaying but never
        // calls the player's pause.
        if (isPlaying) {
            pause()
        }
        seekTo(position, seekFlag)
    }


    override fun play() {
        LogKit.d(TAG, "method play() has been called")
        // For example, total 5000000 and position 4980000 differ by 20000, which is below 33000,
        // so playback restarts from 0 instead of starting at the end.
        if (abs(totalDuration - currentPosition) < TIME_DIFF) {
            // 接近结尾时先刷新当前帧并回到起点
            refreshCurrentFrame()
            seekTo(0L, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        }
        nleMediaSession.playerApi.play()
        // Set after the player call, because the seekTo above clears it.
        isPlaying = true
        _isPlayingLiveData.postValue(true)
        previousTime = System.currentTimeMillis()
        frameRator?.start()
    }

    override fun pause() {
        LogKit.d(TAG, "method pause() has been called")
        nleMediaSession.playerApi.pause()
        isPlaying = false
        _isPlayingLiveData.postValue(false)
        frameRator?.stop()
    }

    override fun stop() {
        LogKit.d(TAG, "method stop() has been called")
        nleMediaSession.playerApi.stop()
        isPlaying = false
        _isPlayingLiveData.postValue(false)
        frameRator?.stop()
    }

    override fun destroy() {
        LogKit.d(TAG, "method destroy() has been called")
        // Drops a pending playRange seek so that it cannot run against the destroyed player.
        playHandler.removeCallbacksAndMessages(null)
        infoListenerList.forEach {
            nleMediaSession.playerApi.removeOnInfoListener(it)
        }
        nleMediaSession.playerApi.setVideoOutputListener(null)
        infoListenerList.clear()
        playerListenerList.clear()
        // Listeners are detached before the player's resources are released and the player is
        // destroyed.
        nleMediaSession.playerApi.releaseResource()
        nleMediaSession.playerApi.destroy()
        frameRator = null
    }

    override fun addOnInfoListener(listener: INLEListenerCommon) {
        infoListenerList.add(listener)
        // Both recorded and registered, so destroy can remove it later.
        nleMediaSession.playerApi.addOnInfoListener(listener)
    }

    override fun addPlayerListener(listener: IPlayerListener) {
        // Only stored here; onVideoOutput calls these with each frame position while playing.
        playerListenerList.add(listener)
    }

    override fun seekTo(position: Long, seekFlag: NLESeekFlag) {
        // Marks the player as not playing without pausing it; position publishing in onVideoOutput
        // stops until play() runs.
        this.isPlaying = false
        _isPlayingLiveData.postValue(false)

        nleMediaSession.playerApi.seekTime(position, seekFlag)
        // value can lag a recent postValue, and a null or zero duration skips publishing the
        // position.
        val total = _totalDuration.value
        if (total != null && total > 0) {
            _currentPosition.postValue(position)
        }
    }

    override fun seekTo(position: Long, seekFlag: NLESeekFlag, callback: ((Int?) -> Unit)?) {
        this.isPlaying = false
        _isPlayingLiveData.postValue(false)
        // The callback receives the seek result code; the position below is posted right away,
        // without waiting for the callback.
        nleMediaSession.playerApi.seekTime(position, seekFlag) {
            callback?.invoke(it)
        }
        val total = _totalDuration.value
        if (total != null && total > 0) {
            _currentPosition.postValue(position)
        }
    }

    override fun prepare() {
        LogKit.d(TAG, "method prepare() has been called")
        nleMediaSession.playerApi.prepare()
    }

    override fun playRange(startTime: Long, endTime: Long) {
        if (isPlaying) {
            pause()
        }
        // Runs on the main looper after 50 ms. The range flags are set only in the seek callback,
        // so onVideoOutput checks the end only after the seek to startTime has reported back.
        playHandler.postDelayed({
            seekTo(startTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek) {
                // 在seekTo之后，播放之前赋值
                this.isRangePlay = true
                this.rangeEndTime = endTime
                play()
            }
        }, PLAY_RANGE_DEFAULT_TIME)
    }

    override fun cancelPlayRange() {
        // Only forgets the range; if the player is running, it keeps playing.
        isRangePlay = false
        rangeEndTime = 0L
    }

    override val totalDuration: Long get() {
        // Returns 0 when the model has no main track; it is read live from the model, unlike
        // totalDurationLiveData.
        return nleEditor.model.mainTrack?.maxEnd ?: 0
    }

    override val currentPosition: Long get() {
        return nleMediaSession.playerApi.currentPosition
    }

    override val playerState: NLEPlayerState?
        get() = nleMediaSession.playerApi.state()

    override fun refreshCurrentFrame(mode: Int?) {
        // Null selects the player's refresh without a mode.
        if (mode == null) {
            nleMediaSession.playerApi.refreshCurrentFrame()
        } else {
            nleMediaSession.playerApi.refreshCurrentFrame(mode)
        }
    }

    override fun onMainTrackDurationChanged(commitLevel: CommitLevel) {
        super.onMainTrackDurationChanged(commitLevel)
        // Republishes the duration, which also lets seekTo post positions from then on.
        _totalDuration.postValue(totalDuration)
    }
}
