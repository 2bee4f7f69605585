// Stand-in for the template SDK's player (its native VE renderer is not rebuilt): it keeps the data source, the
// state and a play clock, and reports them to the listeners the way the player does, but draws nothing.
package com.bytedance.ies.talnenor.cut_android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.SurfaceView
import com.bytedance.ies.cutsameconsumer.templatemodel.VeConfig
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoPreviewConfig
import com.bytedance.ies.talnenor.veadapter.TemplatePlayerFirstFrameListener
import com.bytedance.ies.talnenor.veadapter.VideoData
import com.ss.android.ugc.cut_ui.core.ITemplatePlayer
import com.ss.android.ugc.cut_ui.core.ITemplatePlayerErrorListener
import com.ss.android.ugc.cut_ui.core.ITemplatePlayerStateListener
import com.ss.android.ugc.cut_ui.core.ITemplateSource

class TemplatePlayer : ITemplatePlayer.Stub() {
    enum class State { UNKNOWN, IDLE, PREPARED, PLAYING, PAUSED, ERROR, DESTROYED }

    private val handler = Handler(Looper.getMainLooper())
    private var state = State.UNKNOWN
    private var videoData: VideoData? = null
    private var stateListener: ITemplatePlayerStateListener? = null
    private var errorListener: ITemplatePlayerErrorListener? = null
    private var firstFrameListener: TemplatePlayerFirstFrameListener? = null
    private var autoPrepare = true
    private var positionMs = 0L
    private var playStartedAt = 0L
    private var clock = 0L

    fun init(context: Context, config: VeConfig) {
        autoPrepare = config.getAutoPrepare()
        setState(State.IDLE, ITemplatePlayer.PLAYER_STATE_IDLE)
    }

    fun setBackgroundColor(color: Int) {}

    fun setVideoPreviewConfig(config: VideoPreviewConfig) {}

    fun setFirstFrameListener(listener: TemplatePlayerFirstFrameListener?) {
        firstFrameListener = listener
    }

    fun setDataSource(data: VideoData) {
        videoData = data
        if (autoPrepare) prepareVE()
    }

    override fun setDataSource(source: ITemplateSource) {
        errorListener?.onError(this, ERROR_UNSUPPORTED_SOURCE, 0)
    }

    /** Ready once a data source is set; the first frame follows. */
    fun prepareVE() {
        if (videoData == null) {
            setState(State.ERROR, ITemplatePlayer.PLAYER_STATE_ERROR)
            errorListener?.onError(this, ERROR_NO_SOURCE, 0)
            return
        }
        positionMs = 0L
        setState(State.PREPARED, ITemplatePlayer.PLAYER_STATE_VE_PREPARED)
        firstFrameListener?.onRendered()
    }

    override fun prepareAsync() = prepareVE()

    /** Total of the trimmed segments, in ms. */
    fun getDuration(): Long {
        val data = videoData ?: return 0L
        val trimIn = data.vTrimIn ?: return 0L
        val trimOut = data.vTrimOut ?: return 0L
        return trimIn.indices.sumOf { (trimOut[it] - trimIn[it]).toLong() }
    }

    fun getState(): State = state

    fun getCurrentPosition(): Long =
        if (state == State.PLAYING) minOf(getDuration(), positionMs + SystemClock.uptimeMillis() - playStartedAt) else positionMs

    override fun start() {
        if (state != State.PREPARED && state != State.PAUSED) return
        if (positionMs >= getDuration()) positionMs = 0L
        playStartedAt = SystemClock.uptimeMillis()
        setState(State.PLAYING, ITemplatePlayer.PLAYER_STATE_PLAYING)
        tick()
    }

    override fun pause() {
        if (state != State.PLAYING) return
        positionMs = getCurrentPosition()
        setState(State.PAUSED, ITemplatePlayer.PLAYER_STATE_PAUSED)
    }

    override fun stop() = pause()

    fun seeking(position: Int) {
        pause()
        positionMs = position.coerceIn(0, getDuration().toInt()).toLong()
    }

    fun seekDone(position: Int, isAutoPlay: Boolean) {
        seeking(position)
        if (isAutoPlay) start()
    }

    override fun seekToDone(position: Int, isAutoPlay: Boolean) = seekDone(position, isAutoPlay)

    fun refreshCurrentFrame() {}

    fun updateVideoTransform(
        segmentId: String, alpha: Float, scale: Float, rotation: Float,
        transX: Float, transY: Float, mirror: Boolean, blendModePath: String
    ) {}

    fun destroyPlayer() {
        clock++
        setState(State.DESTROYED, ITemplatePlayer.PLAYER_STATE_DESTROYED)
    }

    fun releaseObject() {
        stateListener = null
        errorListener = null
        firstFrameListener = null
    }

    override fun release() {
        destroyPlayer()
        releaseObject()
    }

    override fun setSurface(surface: SurfaceView) {}

    override fun setOnStateChangedListener(listener: ITemplatePlayerStateListener?) {
        stateListener = listener
    }

    override fun setOnErrorListener(listener: ITemplatePlayerErrorListener?) {
        errorListener = listener
    }

    private fun setState(newState: State, code: Int) {
        state = newState
        stateListener?.onChanged(this, code)
    }

    private fun tick() {
        val token = ++clock
        handler.postDelayed({ c(this, token) }, PROGRESS_INTERVAL_MS)
    }

    companion object {
        const val ERROR_NO_SOURCE = -1
        const val ERROR_UNSUPPORTED_SOURCE = -2
        private const val PROGRESS_INTERVAL_MS = 100L

        /** A progress tick of the play clock (token): reports the position, and the end of the media once reached. */
        @JvmStatic
        fun c(player: TemplatePlayer, token: Long) {
            if (token != player.clock || player.state != State.PLAYING) return
            val position = player.getCurrentPosition()
            player.stateListener?.onPlayProgress(player, position)
            if (position >= player.getDuration()) {
                player.positionMs = position
                player.setState(State.PAUSED, ITemplatePlayer.PLAYER_STATE_PAUSED)
                player.stateListener?.onPlayEOF()
            } else {
                player.tick()
            }
        }
    }
}
