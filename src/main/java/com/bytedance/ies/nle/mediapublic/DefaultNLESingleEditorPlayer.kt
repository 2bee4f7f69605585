/*
 * Plays a list of editing models through one shared NLEEditor and the single player at index 0 of
 * an adapter. It swaps the editor's model on each position change and does not keep one player per
 * item. setAdapter has to be called first, because it installs the player listener whose onPlayEnd
 * applies the loop mode; for LOOP_ALL that means advancing currentPlayPos and rendering the next
 * item. startLoop, switchToPos and looping all pass through the private renderNLEModel, which
 * commits the item's model into innerEditor and, on a switch, restarts the player at time 0.
 * Callbacks to the editor info listener run either inline or on a lazily built background
 * executor, and destroy shuts that executor down.
 */
package com.bytedance.ies.nle.mediapublic

import android.annotation.SuppressLint
import android.util.Log
import android.view.SurfaceView

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorDataSourceAdapter
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorInfoListener
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorPlayer
import com.bytedance.ies.nle.editor_jni.INLEPurePlayer
import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.mediapublic.nlesession.ExecutorType
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionSingleEditorAdapter
import com.bytedance.ies.nleeditor.NLE
import com.bytedance.ies.nlemedia.DefaultNLEExecutor
import com.bytedance.ies.nlemedia.INLEExecutor
import com.bytedance.ies.nlemedia.SingleTaskFIFOExecutor

import java.util.concurrent.atomic.AtomicInteger

/**
 * Every player lookup in this class uses index 0, and innerEditor receives each item's model in
 * turn, so only one item is ever loaded at a time.
 */
class DefaultNLESingleEditorPlayer constructor(
    private val innerEditor: NLEEditor,
    executorType: ExecutorType
): INLEMultiEditorPlayer{
    /**
     * Decides whether the four-argument switchToPos posts its work to backgroundExecutor; the
     * five-argument overload also falls back to it when passed null.
     */
    var isAsynRender = false
    /**
     * When true, the end, start, pause and prepared callbacks to editorPlayInfoListener are posted
     * to backgroundExecutor instead of running on the thread that delivered the player event.
     */
    var asyncVECallBack = false
    /**
     * Index of the item being shown, starting at 0; onPlayEnd also uses this object as its lock.
     */
    private val currentPlayPos = AtomicInteger(0)
    /**
     * Read on every onPlayEnd, so a change made through setLoopMode applies from the next end of
     * playback.
     */
    private var loopMode = INLEMultiEditorPlayer.LoopMode.LOOP_ALL
    /**
     * Stays null when setAdapter receives an adapter of another type, because of the as? cast;
     * later calls then log and return.
     */
    private var dataSourceAdapter: NLEMediaSessionSingleEditorAdapter? = null
    private var editorPlayInfoListener: INLEMultiEditorInfoListener? = null
    /**
     * Set to the model most recently committed by the private renderNLEModel.
     */
    private var lastNLEModel: NLEModel? = null
    /**
     * The listener most recently attached by setPlayerInfoListenerToPlayer, kept so that
     * setAdapter, stop and destroy can detach it.
     */
    private var playerInfoListener: INLEPurePlayer.INLEPurePlayerInfoListener? = null
    /**
     * Built on first use, and the choice is logged at that point; destroy touches it to shut it
     * down, so it is created there if nothing was posted earlier.
     */
    private val backgroundExecutor: INLEExecutor by lazy {
        if (executorType == ExecutorType.SINGLE_TASK_FIFO) {
            NLE.getLogger()?.onLog(
                level = LogLevel.LEVEL_INFO,
                text = "use SINGLE_TASK_FIFO thread executor..."
            )
            SingleTaskFIFOExecutor()
        } else {
            NLE.getLogger()?.onLog(
                level = LogLevel.LEVEL_INFO,
                text = "use DEFAULT thread executor..."
            )
            DefaultNLEExecutor(1)
        }
    }

    /**
     * Logs msg as an error and returns false for a null adapter; callers return at once on false,
     * and because the check gives no smart cast they still use ?. or !! afterwards.
     */
    private fun checkAndLogAdapter(adapter: INLEMultiEditorDataSourceAdapter?, msg: String): Boolean {
        if (adapter == null) {
            NLE.getLogger()?.onLog(
                level = LogLevel.LEVEL_ERROR,
                text = msg
            )
            return false
        }
        return true
    }

    /**
     * Does nothing; this player has no per-position preload or release.
     */
    override fun preloadPos(pos: Int) {

    }

    override fun releasePos(pos: Int) {

    }

    /**
     * Wraps to the first item, e.g. with 3 items, 0 gives 1, 1 gives 2 and 2 gives 0; with 1 item
     * it always gives 0.
     */
    private fun getNextPos(adapter: INLEMultiEditorDataSourceAdapter, currentPos: Int): Int {
        return if (currentPos + 1 >= adapter.itemCount()) 0 else currentPos + 1
    }

    /**
     * surfaceView is not used here; the current item is rendered as a switch, then playback starts
     * through session runtime 0.
     */
    override fun startLoop(surfaceView: SurfaceView?) {
        NLE.getLogger()?.onLog(
            level = LogLevel.LEVEL_INFO,
            text = "start loop..."
        )
        val adapter = this.dataSourceAdapter ?: run {
            NLE.getLogger()?.onLog(
                level = LogLevel.LEVEL_ERROR,
                text = "should set adapater first"
            )
            return
        }
        // With no items there is nothing to render, so this returns before touching the player.
        if (adapter.itemCount() <= 0) {
            NLE.getLogger()?.onLog(
                level = LogLevel.LEVEL_ERROR,
                text = "itemCount should larger than 0"
            )
            return
        }
        // -1 is mapped to 0, and any other stored value is passed on as it is.
        val currentPos = currentPlayPos.get()
        renderNLEModel(
            adapter = adapter,
            pos = if (currentPos == -1) 0 else currentPos,
            isSwitchAction = true
        )
        // Play is started through the media session runtime's player API, not through
        // getNLEPlayer(0).
        adapter.getNLESession().getMediaSessionRuntime(0)?.getPlayerApi()?.play()
    }

    /**
     * Removes the player listener before stopping, so onPlayEnd-driven looping and the other
     * player callbacks stop until setAdapter attaches a new listener.
     */
    override fun stop() {
        val adapter = this.dataSourceAdapter
        if (!checkAndLogAdapter(adapter, "single ins NLEVEPublic2: should set adapter first")) {
            return
        }
        adapter?.getNLEPlayer(0)?.let {
            playerInfoListener?.let { listener ->
                it.removePlayerInfoListener(listener)
            }
            it.stop()
        }
    }

    /**
     * Pauses and reports the pause with the current position; with stopEngine it also recycles the
     * engine and reports it as released, while the listener stays attached.
     */
    override fun endLoop(stopEngine: Boolean) {
        val adapter = this.dataSourceAdapter
        if (!checkAndLogAdapter(adapter, "single ins NLEVEPublic2: should set adapter first")) {
            return
        }
        val currentPos = currentPlayPos.get()
        adapter?.getNLEPlayer(0)?.let {
            it.pause()
            editorPlayInfoListener?.onPlayerPause(currentPos, it)
            if (stopEngine) {
                it.recycleEngine()
                editorPlayInfoListener?.onPlayerReleased(currentPos, it)
            }
        }
    }

    override fun getCurrentPlayPos(): Int {
        return currentPlayPos.get()
    }

    /**
     * True when either model is null, the canvas ratios differ, or the "Canvas_Width" extras
     * differ; e.g. equal ratios with widths "720" and "1080" give true. Height is not compared.
     */
    private fun isCanvasChanged(lastNLEModel: NLEModel?, currNLEModel: NLEModel?): Boolean {
        if (lastNLEModel == null || currNLEModel == null) {
            return true
        }
        if (lastNLEModel.canvasRatio != currNLEModel.canvasRatio) {
            return true
        }
        val prevWidth = lastNLEModel.getExtra("Canvas_Width")
        val currentWidth = currNLEModel.getExtra("Canvas_Width")
        return prevWidth != currentWidth
    }

    /**
     * An explicit true or false from the caller wins; null falls back to isAsynRender.
     */
    private fun isNeedAsyncRender(isAsync: Boolean?): Boolean {
        return isAsync ?: isAsynRender
    }

    private fun isOnlyOneItem() = dataSourceAdapter != null && dataSourceAdapter!!.itemCount() == 1

    private fun setPlayerInfoListenerToPlayer(
        adapter: INLEMultiEditorDataSourceAdapter
    ) {
        // Bridges raw player events to editorPlayInfoListener, adding the current position and,
        // for play end, the loop-mode handling.
        val listener = object : INLEPurePlayer.INLEPurePlayerInfoListener{
            override fun onPlayTime(source: Int, timeStamp: Long) {
            }

            // Reads the position before taking the lock. The synchronized block serializes the
            // loop-mode decision between concurrent end events, but tasks posted to the executor
            // run after the lock has been released.
            override fun onPlayEnd() {
                val currentPlayPos = getCurrentPlayPos()
                dataSourceAdapter?.getNLEPlayer(0)?.also {
                    synchronized(this@DefaultNLESingleEditorPlayer.currentPlayPos) {
                        NLE.getLogger()?.onLog(
                            level = LogLevel.LEVEL_INFO,
                            text = "NLEVEPublic: single ins onPlayEnd, asyncVECallBack:" + asyncVECallBack
                        )
                        // Both lambdas capture the position read on entry, so they report the item
                        // that ended even if currentPlayPos moves before they run.
                        val dispatchPlayerEnd = { editorPlayInfoListener?.onPlayerEnd(currentPlayPos, it, true) }
                        val dispatchOnPlayerStart = { editorPlayInfoListener?.onPlayerStart(currentPlayPos, it) }
                        // Runs the task on the background executor when callbacks are async, otherwise inline
                        val runTask = { task: () -> Unit ->
                            if (asyncVECallBack) {
                                backgroundExecutor.post { task.invoke() }
                            } else {
                                task.invoke()
                            }
                        }
                        // LOOP_NONE only reports the end; the player is left where it stopped.
                        if (loopMode == INLEMultiEditorPlayer.LoopMode.LOOP_NONE) {
                            runTask {
                                NLE.getLogger()?.onLog(
                                    level = LogLevel.LEVEL_INFO,
                                    text = "NLEVEPublic: single ins loop none, callback onPlayerEnd."
                                )
                                dispatchPlayerEnd()
                            }
                        } else if (loopMode == INLEMultiEditorPlayer.LoopMode.LOOP_SINGLE) {
                            NLE.getLogger()?.onLog(
                                level = LogLevel.LEVEL_INFO,
                                text = "NLEVEPublic: loop single, asyncVECallBack: " + asyncVECallBack
                            )
                            // LOOP_SINGLE replays the same item: end is reported, the player seeks
                            // to 0 and plays, then start is reported with the same position.
                            val runnable = Runnable {
                                NLE.getLogger()?.onLog(
                                    level = LogLevel.LEVEL_INFO,
                                    text = "NLEVEPublic: single ins loop single."
                                )
                                dispatchPlayerEnd()
                                it.seekTime(0)
                                it.play()
                                dispatchOnPlayerStart()
                            }
                            // Same inline-or-posted choice as runTask, written out for a Runnable.
                            if (asyncVECallBack) {
                                backgroundExecutor.post { runnable.run() }
                            } else {
                                runnable.run()
                            }
                        } else if (loopMode == INLEMultiEditorPlayer.LoopMode.LOOP_ALL) {
                            runTask {
                                NLE.getLogger()?.onLog(
                                    level = LogLevel.LEVEL_INFO,
                                    text = "NLEVEPublic: single ins loop all, go next player"
                                )
                                // A single item is restarted in place without onPlayerEnd or
                                // onPlayerStart, unlike LOOP_SINGLE.
                                if (isOnlyOneItem()) {
                                    it.seekTime(0)
                                    it.play()
                                } else {
                                    editorPlayInfoListener?.onPlayerEnd(currentPlayPos, it, true)
                                    // With 3 items, ending at 2 gives nextPos 0. This uses the
                                    // adapter captured when the listener was installed, while the
                                    // render below uses the current dataSourceAdapter.
                                    val nextPos = getNextPos(adapter, currentPlayPos)
                                    NLE.getLogger()?.onLog(
                                        level = LogLevel.LEVEL_INFO,
                                        text = "single ins go next " + nextPos
                                    )
                                    // The position is stored before rendering, so the onPrepared
                                    // triggered by prepare reads the new index; no onPlayerStart
                                    // is sent for the next item.
                                    this@DefaultNLESingleEditorPlayer.currentPlayPos.set(nextPos)
                                    renderNLEModel(
                                        adapter = dataSourceAdapter,
                                        pos = nextPos,
                                        isSwitchAction = true
                                    )
                                    dataSourceAdapter?.getNLESession()?.getMediaSessionRuntime(0)?.getPlayerApi()?.play()
                                }
                            }
                        } else if (loopMode == INLEMultiEditorPlayer.LoopMode.LOOP_NONE_AND_PLAY_ONE) {
                            // Only logs; no callback is sent and the player is left as it is.
                            runTask {
                                NLE.getLogger()?.onLog(
                                    level = LogLevel.LEVEL_INFO,
                                    text = "NLEVEPublic: no loop, only play once, but not stop."
                                )
                            }
                        }
                    }
                }
            }

            // The position is read when the lambda runs, so a posted callback can report an index
            // that changed after the pause.
            override fun onPlayerPause() {
                dataSourceAdapter?.getNLEPlayer(0)?.let {player ->
                    val playerPause = {
                        editorPlayInfoListener?.onPlayerPause(
                            currentPos = currentPlayPos.get(),
                            player = player
                        )
                    }
                    if (asyncVECallBack) {
                        backgroundExecutor.post { playerPause.invoke() }
                    } else {
                        playerPause.invoke()
                    }
                }
            }

            // Only logs the position and sends nothing to editorPlayInfoListener.
            override fun onFirstFrameRender() {
                Log.i(INFINI_TAG,
                    "onFirstFrameRender-onFirstFrameRender: currentPlayPos: " + currentPlayPos.get()
                )
            }

            // Resets first-frame state on session runtime 0 right away, then forwards the prepared
            // event with the position read when the dispatch runs.
            override fun onPrepared() {
                Log.d(INFINI_TAG, "onPlayerPrepared...")
                val player = dataSourceAdapter?.getNLEPlayer(0)
                player?.also {
                    val session = dataSourceAdapter?.getNLESession()?.getMediaSessionRuntime(0)
                    Log.d(INFINI_TAG, "onPlayerPrepared-resetFirstFrame")
                    session?.getMediaRuntimeApi()?.resetFirstFrame()
                    val onPlayerPrepared = {
                        Log.d(INFINI_TAG, "onPlayerPrepared-onPlayerPrepared to biz.")
                        editorPlayInfoListener?.onPlayerPrepared(currentPlayPos.get(), it)
                    }
                    if (asyncVECallBack) {
                        backgroundExecutor.post {
                            onPlayerPrepared()
                        }
                    } else {
                        onPlayerPrepared()
                    }
                }
            }
        }
        // Stored before it is attached, so a later setAdapter, stop or destroy can find it.
        playerInfoListener = listener
        adapter.getNLEPlayer(0).addPlayerInfoListener(listener)
    }

    override fun setLoopMode(loopMode: INLEMultiEditorPlayer.LoopMode) {
        this.loopMode = loopMode
    }

    /**
     * Detaches the listener from the old adapter's player before the new adapter replaces it.
     */
    override fun setAdapter(adapter: INLEMultiEditorDataSourceAdapter) {
        playerInfoListener?.let { this.dataSourceAdapter?.getNLEPlayer(0)?.removePlayerInfoListener(it) }
        this.dataSourceAdapter = adapter as? NLEMediaSessionSingleEditorAdapter
        // Each call detaches the previous listener and attaches a fresh one. playerInfoListener
        // keeps only the latest one, and only that one is removed in stop and destroy.
        setPlayerInfoListenerToPlayer(adapter)
        // Called on the adapter that was passed in, even when the cast above left
        // dataSourceAdapter null.
        adapter.notifyDataSetChanged()
    }

    override fun setEditorInfoListener(listener: INLEMultiEditorInfoListener) {
        this.editorPlayInfoListener = listener
    }

    /**
     * The given executor is ignored; backgroundExecutor is always the lazily built one.
     */
    override fun setBackgroundExecutor(executor: INLEExecutor) {

    }

    /**
     * Exceptions from stopping or destroying the player are logged and swallowed, so the executor
     * is still shut down; a null adapter returns early and skips the shutdown.
     */
    override fun destroy() {
        val adapter = this.dataSourceAdapter
        if (!checkAndLogAdapter(adapter, "should set adapter first")) {
            return
        }
        try {
            adapter?.getNLEPlayer(0)?.let {
                stopPlayer(it, playerInfoListener)
                it.destroy()
            }
        } catch (e: Exception) {
            NLE.getLogger()?.onLog(
                level = LogLevel.LEVEL_ERROR,
                text = "destroy player failed!"
            )
        }
        backgroundExecutor.shutDown()
    }

    /**
     * Unbinds the surface, pauses, then detaches the listener; the playerInfoListener field itself
     * is not cleared.
     */
    private fun stopPlayer(
        player: INLEPurePlayer,
        playerInfoListener: INLEPurePlayer.INLEPurePlayerInfoListener?
    ) {
        player.unbindSurfaceView()
        player.pause()
        playerInfoListener?.also { player.removePlayerInfoListener(playerInfoListener) }
    }

    /**
     * Public entry point that records the position first and then renders, without starting
     * playback.
     */
    @SuppressLint("LogNotTimber")
    fun renderNLEModel(
        pos: Int,
        isSwitchAction: Boolean
    ) {
        currentPlayPos.set(pos)
        renderNLEModel(dataSourceAdapter, pos, isSwitchAction)
    }

    /**
     * Points the session runtime at the item's own editor, then commits the item's model into
     * innerEditor. Only a switch stops the player first and afterwards prepares it and seeks to 0;
     * otherwise the model is committed into the player as it stands.
     */
    @SuppressLint("LogNotTimber")
    private fun renderNLEModel(
        adapter: NLEMediaSessionSingleEditorAdapter?,
        pos: Int,
        isSwitchAction: Boolean
    ) {
        Log.d(INFINI_TAG, "renderNLEModel...pos:$pos, isSwitchAction:$isSwitchAction")
        adapter?.also {
            val session = it.getNLESession()
            val player = it.getNLEPlayer(0)
            val nextNLEModel: NLEModel = it.getNLEModel(pos)
            val nleEditor: NLEEditor = it.getNLEEditor(pos)
            val mediaSessionRuntime = session.getMediaSessionRuntime()
            mediaSessionRuntime?.updateNLEEditor(nleEditor)
            if (isSwitchAction) {
                Log.d(INFINI_TAG, "isSwitchAction: stop...")
                player.stop()
            }
            innerEditor.setModel(nextNLEModel)
            innerEditor.commit()
            lastNLEModel = nextNLEModel
            if (isSwitchAction) {
                player.prepare()
                player.seekTime(0)
            }
        }
    }

    /**
     * Reports the end of the previous item only when the position really changes, rebinds the
     * surface if one is given, renders the new item, then either plays and reports start or seeks
     * to 0 and refreshes to show the first frame while paused.
     */
    @SuppressLint("LogNotTimber")
    private fun switchToOtherModel(
        adapter: NLEMediaSessionSingleEditorAdapter,
        pos: Int,
        surfaceView: SurfaceView?,
        autoPlay: Boolean
    ) {
        Log.d(INFINI_TAG, "switchToOtherModel...pos:$pos, autoPlay:$autoPlay")
        val player = adapter.getNLEPlayer(0)
        val lastPos = getCurrentPlayPos()

        if (lastPos != pos) {
            val dispatchPlayerEnd = {
                Log.d(INFINI_TAG, "switchToOtherModel-onPlayerEnd to biz. lastPos:$lastPos, pos:$pos")
                editorPlayInfoListener?.onPlayerEnd(lastPos, player, false)
            }
            dispatchPlayerEnd()
        }
        player.also {
            if (surfaceView != null) {
                it.unbindSurfaceView()
                it.bindSurfaceView(surfaceView)
            }
            currentPlayPos.set(pos)
            renderNLEModel(adapter, pos, true)
            if (autoPlay) {
                it.play()
                Log.d(INFINI_TAG, "switchToOtherModel...onPlayerStart to biz.")
                editorPlayInfoListener?.onPlayerStart(pos, it)
            } else {
                it.seekTime(0)
                it.refreshCurrentFrame()
            }
        }
    }

    /**
     * Sets the position without rendering; the next startLoop renders from it.
     */
    fun setCurrentPos(pos: Int) {
        currentPlayPos.set(pos)
    }

    /**
     * Overload with a per-call async choice; null defers to isAsynRender. On the async path the
     * cost log measures only the time to post.
     */
    @SuppressLint("LogNotTimber")
    override fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, isAyncRender: Boolean?, onDone: (() -> Unit)?) {
        Log.d(INFINI_TAG, "switchToPos2...autoPlay:$autoPlay,isAyncRender:$isAyncRender ")
        val startTime = System.currentTimeMillis()
        val adapter = this.dataSourceAdapter
        if (!checkAndLogAdapter(adapter, "NLEVEPublic2: should set adapter first")) {
            return
        }
        // Accepts 0 to itemCount - 1, e.g. 0 to 3 for four items; anything else is logged and
        // ignored, and onDone is not called.
        if (pos < 0 || pos >= adapter!!.itemCount()) {
            NLE.getLogger()?.onLog(
                level = LogLevel.LEVEL_ERROR,
                text = "NLEVEPublic2: invalid pos: $pos"
            )
            return
        }
        if (isNeedAsyncRender(isAyncRender)) {
            backgroundExecutor.post {
                // The seek is done before switchToOtherModel, which then seeks again during the
                // switch.
                adapter.getNLEPlayer(0).seekTime(0)
                switchToOtherModel(adapter, pos, surfaceView, autoPlay)
                Log.d(INFINI_TAG, "switchToPos2-onDone to biz.")
                onDone?.invoke()
            }
        } else {
            adapter.getNLEPlayer(0).seekTime(0)
            switchToOtherModel(adapter, pos, surfaceView, autoPlay)
            onDone?.invoke()
        }
        Log.d("NLEVEPublic", "switch to pos cost:" + (System.currentTimeMillis() - startTime))
    }

    /**
     * Same flow as the other overload but reads isAsynRender directly, and logs an invalid
     * position through LogUtils.
     */
    @SuppressLint("LogNotTimber")
    override fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, onDone: (() -> Unit)?) {
        Log.d(INFINI_TAG, "switchToPos1: autoPlay:$autoPlay, isAsynRender:$isAsynRender")
        val startTime = System.currentTimeMillis()
        val adapter = this.dataSourceAdapter
        if (!checkAndLogAdapter(adapter, "NLEVEPublic2: should set adapter first")) {
            return
        }
        if (pos < 0 || pos >= adapter!!.itemCount()) {
            LogUtils.logErrorValue(pos, "switchToPos1: invalid pos: ", INFINI_TAG)
            return
        }
        if (isAsynRender) {
            backgroundExecutor.post {
                adapter.getNLEPlayer(0).seekTime(0)
                switchToOtherModel(adapter, pos, surfaceView, autoPlay)
                Log.d(INFINI_TAG, "switchToPos1: onDone to biz.")
                onDone?.invoke()
            }
        } else {
            adapter.getNLEPlayer(0).seekTime(0)
            switchToOtherModel(adapter, pos, surfaceView, autoPlay)
            onDone?.invoke()
        }
        Log.d(INFINI_TAG,"switch to pos cost:" + (System.currentTimeMillis() - startTime))
    }

    companion object {
        /**
         * Log tag shared by the android.util.Log calls in this class.
         */
        const val INFINI_TAG = "NLEVEPublic:infini"
    }
}
