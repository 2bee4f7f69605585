// Stand-in for the NLE SDK's multi-editor player interfaces: several editors' models played one after another
// (a data source of players, the loop modes, the play events per position and the session over them).
package com.bytedance.ies.nle.editor_jni

import android.view.SurfaceView
import com.bytedance.ies.nlemedia.INLEExecutor

interface INLEMultiEditorPlayer {
    enum class LoopMode {
        LOOP_NONE,
        LOOP_SINGLE,
        LOOP_ALL,
        LOOP_NONE_AND_PLAY_ONE
    }

    fun startLoop(surfaceView: SurfaceView?)

    fun stop()

    fun endLoop(stopEngine: Boolean)

    fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, onDone: (() -> Unit)?)

    fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, isAyncRender: Boolean?, onDone: (() -> Unit)?)

    fun destroy()

    fun preloadPos(pos: Int)

    fun releasePos(pos: Int)

    fun setEditorInfoListener(listener: INLEMultiEditorInfoListener)

    fun getCurrentPlayPos(): Int

    fun setAdapter(adapter: INLEMultiEditorDataSourceAdapter)

    fun setBackgroundExecutor(executor: INLEExecutor)

    fun setLoopMode(loopMode: LoopMode)
}

interface INLEMultiEditorInfoListener {
    fun onPlayerPrePrepared(pos: Int, player: INLEPurePlayer?) {}

    fun onPlayerPrepared(pos: Int, player: INLEPurePlayer?) {}

    fun onPlayerStart(pos: Int, player: INLEPurePlayer?) {}

    fun onPlayerPause(currentPos: Int, player: INLEPurePlayer?) {}

    fun onPlayerEnd(pos: Int, player: INLEPurePlayer?, hasReachedEnd: Boolean) {}

    fun onPlayerReleased(pos: Int, player: INLEPurePlayer?) {}
}

abstract class INLEMultiEditorDataSourceAdapter {
    private val observers = mutableListOf<INLEMultiEditorDataSourceAdapterObserver.AdapterDataSourceObserver>()

    abstract fun getNLEPlayer(pos: Int): INLEPurePlayer

    abstract fun itemCount(): Int

    fun registerDataSourceObserver(observer: INLEMultiEditorDataSourceAdapterObserver.AdapterDataSourceObserver) {
        observers.add(observer)
    }

    fun notifyDataSetChanged() {
        observers.toList().forEach { it.onDataSourceChanged() }
    }
}

interface INLEMultiEditorDataSourceAdapterObserver {
    interface AdapterDataSourceObserver {
        fun notifySingleDataChanged(pos: Int, needRender: Boolean)

        fun onDataSourceChanged()
    }
}

/** The app's side of a multi-editor session: the editors and their media configs, position by position. */
abstract class INLEMediaSessionDataSourceAdapter {
    private var observer: INLEMultiEditorDataSourceAdapterObserver.AdapterDataSourceObserver? = null

    abstract fun itemCount(): Int

    abstract fun getNLEEditor(pos: Int): NLEEditor

    abstract fun getMediaSessionConfig(pos: Int): NLEMediaConfig

    fun registerDataSourceObserver(observer: INLEMultiEditorDataSourceAdapterObserver.AdapterDataSourceObserver) {
        this.observer = observer
    }

    fun unRegisterDataSourceObserver() {
        observer = null
    }

    fun notifyDataSetChanged() {
        observer?.onDataSourceChanged()
    }
}

abstract class INLEMultiEditorMediaSession {
    abstract fun destroy()

    abstract fun endLoop(stopEngine: Boolean)

    abstract fun getCurrentPlayPos(): Int

    /** The session at pos; -1 is the position playing now. */
    abstract fun getMediaSessionRuntime(pos: Int = -1): INLEMediaSession?

    abstract fun preloadPos(pos: Int)

    abstract fun releasePos(pos: Int)

    abstract fun setBackgroundExecutor(executor: INLEExecutor)

    abstract fun setEditorInfoListener(listener: INLEMultiEditorInfoListener)

    abstract fun setLoopMode(loopMode: INLEMultiEditorPlayer.LoopMode)

    abstract fun setNLEMediaSessionDataSourceAdapter(adapter: INLEMediaSessionDataSourceAdapter)

    abstract fun startLoop(surfaceView: SurfaceView?)

    abstract fun stop()

    abstract fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, onDone: (() -> Unit)?)

    abstract fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, isAyncRender: Boolean?, onDone: (() -> Unit)?)
}
