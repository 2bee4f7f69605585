// Stand-in for the NLE media SDK's public player: it drives the session's native player and turns the engine's
// messages into the player listeners' calls (play time, end, pause, first frame, prepared, info).
package com.bytedance.ies.nle.mediapublic

import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import com.bytedance.ies.nle.editor_jni.INLEListenerCommon
import com.bytedance.ies.nle.editor_jni.INLEListenerFirstFrame
import com.bytedance.ies.nle.editor_jni.INLEListenerVideoOutput
import com.bytedance.ies.nle.editor_jni.INLEPlayer
import com.bytedance.ies.nle.editor_jni.INLEPurePlayer
import com.bytedance.ies.nle.editor_jni.KeyframeType
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEPlayer
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import java.util.concurrent.CopyOnWriteArrayList

class NLEPlayerPublic(
    private val session: NLEMediaSessionWrapper,
    private val mediaConfig: NLEMediaConfig,
    private var editor: NLEEditor?
) : INLEPlayer {
    private val infoListeners = CopyOnWriteArrayList<INLEListenerCommon>()
    private val playerInfoListeners = CopyOnWriteArrayList<INLEPurePlayer.INLEPurePlayerInfoListener>()
    private var videoOutputListener: INLEListenerVideoOutput? = null
    private var firstFrameListener: INLEListenerFirstFrame? = null
    private var errorListener: INLEListenerCommon? = null
    private var surfaceView: SurfaceView? = null
    private var textureView: TextureView? = null
    private var registered = false

    private val messages = object : NLEVEMessageListener {
        override fun onInfoCallback(code: Int, type: Long, value: Float, data: String?) {
            when (code) {
                NLEPlayer.MSG_PLAY_TIME -> {
                    videoOutputListener?.onRefresh(0, type)
                    playerInfoListeners.forEach { it.onPlayTime(0, type) }
                }
                NLEPlayer.MSG_PLAY_END -> playerInfoListeners.forEach { it.onPlayEnd() }
                NLEPlayer.MSG_PAUSED -> playerInfoListeners.forEach { it.onPlayerPause() }
                NLEPlayer.MSG_PREPARED -> playerInfoListeners.forEach { it.onPrepared() }
                NLEPlayer.MSG_FIRST_FRAME -> {
                    firstFrameListener?.onRendered()
                    playerInfoListeners.forEach { it.onFirstFrameRender() }
                }
            }
            infoListeners.forEach { it.onCallback(code, type.toInt(), value, data) }
        }

        override fun onErrorCallback(code: Int, type: Int, value: Float, data: String) {
            errorListener?.onCallback(code, type, value, data)
        }

        override fun onKeyFrameProcess(uuid: String?, actionInMs: Long, data: String?, type: KeyframeType?) {
        }
    }

    private val engine: NLEPlayer?
        get() = session.getPlayerApi()?.also {
            if (!registered) {
                registered = true
                it.addMessageListener(messages)
            }
        }

    fun updateNLEEditor(editor: NLEEditor?) {
        this.editor = editor
    }

    override fun prepare(): Int = engine?.prepare() ?: -1

    override fun preload(): Int = prepare()

    override fun play(): Int = engine?.play() ?: -1

    override fun pause(): Int = engine?.pause() ?: -1

    override fun stop(): Int = engine?.stop() ?: -1

    override fun seekTime(time: Long): Int = seekTime(time, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)

    override fun seekTime(time: Long, flag: NLESeekFlag?): Int =
        engine?.seek(time, (flag ?: NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek).swigValue()) ?: -1

    override fun seekTime(time: Long, flag: NLESeekFlag?, callback: ((Int) -> Unit)?): Int =
        seekTime(time, flag).also { callback?.invoke(it) }

    override fun refreshCurrentFrame(): Int = refreshCurrentFrame(0)

    override fun refreshCurrentFrame(mode: Int): Int = engine?.refreshCurrentFrame(mode) ?: -1

    override fun state(): NLEPlayerState? = engine?.state

    override fun getCurrentPosition(): Long = engine?.currentPosition ?: 0L

    override fun getDuration(): Long = engine?.duration ?: 0L

    override fun isPlaying(): Boolean = state() == NLEPlayerState.STARTED

    override fun bindSurfaceView(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
        surfaceView?.holder?.surface?.let { engine?.setAndroidSurface(it) }
    }

    override fun unbindSurfaceView() {
        surfaceView = null
    }

    override fun bindTextureView(textureView: TextureView?) {
        this.textureView = textureView
    }

    override fun setAndroidSurface(surface: Surface?) {
        engine?.setAndroidSurface(surface)
    }

    override fun setPreviewSurfaceSize(width: Int, height: Int) {
        engine?.setPreviewSurfaceSize(width, height)
    }

    override fun setVideoOutputListener(listener: INLEListenerVideoOutput?) {
        videoOutputListener = listener
        engine
    }

    override fun setFirstFrameListener(listener: INLEListenerFirstFrame?) {
        firstFrameListener = listener
        engine
    }

    override fun setOnErrorListener(listener: INLEListenerCommon?) {
        errorListener = listener
        engine
    }

    override fun addOnInfoListener(listener: INLEListenerCommon?) {
        listener?.let { infoListeners.add(it) }
        engine
    }

    override fun removeOnInfoListener(listener: INLEListenerCommon?) {
        infoListeners.remove(listener)
    }

    override fun addPlayerInfoListener(listener: INLEPurePlayer.INLEPurePlayerInfoListener?) {
        listener?.let { playerInfoListeners.add(it) }
        engine
    }

    override fun removePlayerInfoListener(listener: INLEPurePlayer.INLEPurePlayerInfoListener?) {
        playerInfoListeners.remove(listener)
    }

    override fun clearPlayerInfoListener() {
        playerInfoListeners.clear()
    }

    override fun recycleEngine() {
        engine?.stop()
    }

    override fun releaseResource() {
        engine?.stop()
    }

    override fun destroy() {
        engine?.stop()
        infoListeners.clear()
        playerInfoListeners.clear()
    }

    override fun delete() {
        engine?.removeMessageListener(messages)
    }

    /** The sequence the engine plays: with no VE layer here, the editor's model as JSON. */
    fun dumpVESequence(): String = editor?.model?.toJsonString() ?: ""

    fun dumpVEModel(): String = dumpVESequence()
}
