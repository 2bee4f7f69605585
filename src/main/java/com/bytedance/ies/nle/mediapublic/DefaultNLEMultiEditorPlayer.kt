/*
 * Plays a list of players supplied by an adapter, one index at a time. It shows the current index
 * on a surface and moves between indices according to the loop mode. Start work is posted to a
 * background executor, where realStartPlayer attaches a per-index info listener, prepares the
 * player, rewinds it and schedules delayed recycling of the previous index. That listener's end
 * callback decides whether to stop, replay or advance, and in LOOP_ALL it preloads the next index
 * near the end. currentPlayPos holds the current index and also serves as the lock for start, end
 * and switch sequences, while each player object is the lock for its own recycle, preload and
 * release. setAdapter must come before the public controls, which otherwise log an error and
 * return.
 */
package com.bytedance.ies.nle.mediapublic

import android.view.SurfaceView

import com.bytedance.ies.nle.editor_jni.INLEMultiEditorDataSourceAdapter
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorInfoListener
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorPlayer
import com.bytedance.ies.nle.editor_jni.INLEPurePlayer
import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.mediapublic.util.ConcurrentHashSet
import com.bytedance.ies.nleeditor.NLE
import com.bytedance.ies.nlemedia.DefaultNLEExecutor
import com.bytedance.ies.nlemedia.INLEExecutor

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class DefaultNLEMultiEditorPlayer : INLEMultiEditorPlayer {

    /**
     * Set through setAdapter; every public control returns early with an error log while this is
     * null.
     */
    private var dataSourceAdapter: INLEMultiEditorDataSourceAdapter? = null
    /**
     * Index of the player being shown. The AtomicInteger object itself is also the monitor that
     * serialises realStartPlayer, onPlayEnd and switchToPos.
     */
    internal var currentPlayPos: AtomicInteger = AtomicInteger(0)
    /**
     * Indices that have been started or preloaded. destroy destroys the player of each index in
     * this set, and stop only acts when the current index is in it.
     */
    private val hasDisplayedPos = ConcurrentHashSet<Int>()
    /**
     * Indices preloaded and not yet recycled. preloadPlayer skips these, and recycling an index
     * removes it so it can be preloaded again.
     */
    private val hasPreloadedPos = ConcurrentHashSet<Int>()

    /**
     * Supplied through setBackgroundExecutor; while it is null, the lazily built default executor
     * is used instead.
     */
    private var outerBackGroundExecutor: INLEExecutor? = null
    /**
     * Set by realStartPlayer and cleared by stopPlayer and stop. switchToPos and releasePos read
     * it to decide whether the current player must be stopped first.
     */
    private val isPlaying = AtomicBoolean(false)

    /**
     * Resolved on every read, so an executor set later is used for all posts made after that
     * point.
     */
    internal val backgroundExecutor: INLEExecutor
        get() = outerBackGroundExecutor ?: defaultBackgroundExecutor

    /**
     * Built only on the first read of backgroundExecutor while no outer executor is set.
     */
    private val defaultBackgroundExecutor: DefaultNLEExecutor by lazy {
        DefaultNLEExecutor(5)
    }

    /**
     * Keeps one listener per index, so a restart of the same index can detach the earlier listener
     * instead of stacking a second one.
     */
    private val playerInfoListenerMap = ConcurrentHashMap<Int, INLEPurePlayer.INLEPurePlayerInfoListener>()

    internal var editorPlayInfoListener: INLEMultiEditorInfoListener? = null

    /**
     * Read when a callback fires, so setLoopMode also changes what happens at the next end of an
     * already running player.
     */
    private var loopMode: INLEMultiEditorPlayer.LoopMode = INLEMultiEditorPlayer.LoopMode.LOOP_ALL

    var asyncVECallBack: Boolean = false // VE回调是否放在子线程

    /**
     * Does the actual start on the calling thread. needStopPos is the index to recycle afterwards,
     * and -1 means there is none.
     */
    private fun realStartPlayer(dataSourceAdapter: INLEMultiEditorDataSourceAdapter, surfaceView: SurfaceView?,
                                pos: Int, autoPlay: Boolean, needStopPos: Int = -1) {
        NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: realStart player $pos autoPlay: $autoPlay, surface: ${surfaceView?.hashCode()}")

        val player = dataSourceAdapter.getNLEPlayer(pos)

        currentPlayPos.set(pos) // 先记录pos，避免竞态条件下，清扫时误删
        // The same monitor is taken by onPlayEnd and switchToPos, so an end callback waits until a
        // start in progress has finished.
        synchronized(currentPlayPos) {
            // Detaches a listener left from an earlier start of this index, so each callback fires
            // only once.
            playerInfoListenerMap.get(pos)?.let {
                player.removePlayerInfoListener(it)
                playerInfoListenerMap.remove(pos)
            }

            val playerInfoListener = object : INLEPurePlayer.INLEPurePlayerInfoListener {
                // Read from the player on the first onPlayTime tick and then cached for this
                // listener's lifetime.
                private val playerDuration: Long by lazy { player.getDuration() }

                // Posts the block to the background executor when asyncVECallBack is set;
                // otherwise it runs inline on the thread that delivered the callback.
                private fun runTask(function: () -> Unit) {
                    if (asyncVECallBack)  {
                        backgroundExecutor.post(function)
                    } else {
                        function.invoke()
                    }
                }
                override fun onFirstFrameRender() {
                    NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: $pos onFirstFrameRender")
                }

                override fun onPlayEnd() {
                    synchronized(currentPlayPos) {
                        NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: $pos play end, " +
                                "surface: ${surfaceView?.hashCode()}， loopMode: $loopMode ,asyncVECallBack: $asyncVECallBack")
                        when (loopMode) {
                            // The listener is detached before stopping, so the player stays
                            // unbound and paused with no further loop handling.
                            INLEMultiEditorPlayer.LoopMode.LOOP_NONE -> {
                                runTask {
                                    NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: loop none, stop player")
                                    player.removePlayerInfoListener(this)
                                    stopPlayer(dataSourceAdapter, pos, player, true)
                                }
                            }
                            // The same player is rewound and replayed. The end is reported with
                            // hasReachedEnd true and is followed by a fresh start notice.
                            INLEMultiEditorPlayer.LoopMode.LOOP_SINGLE -> {
                                NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: loop single, asyncVECallBack: $asyncVECallBack")
                                if (asyncVECallBack) {
                                    backgroundExecutor.post {
                                        editorPlayInfoListener?.onPlayerEnd(pos, player, true)
                                        NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: loop single, reset player")
                                        player.seekTime(0)
                                        player.play()
                                        editorPlayInfoListener?.onPlayerStart(pos, player)
                                    }
                                } else {
                                    editorPlayInfoListener?.onPlayerEnd(pos, player, true)
                                    NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: loop single, reset player")
                                    player.seekTime(0)
                                    player.play()
                                    editorPlayInfoListener?.onPlayerStart(pos, player)
                                }

                            }
                            INLEMultiEditorPlayer.LoopMode.LOOP_ALL -> {
                                runTask {
                                    NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: loop all, go next player")
                                    if (isOnlyOneItem()) { // 只有1个播放项，直接从头播放
                                        player.seekTime(0)
                                        player.play()
                                    } else {
                                        // The finished player is stopped, and a start of the next
                                        // index is posted with needStopPos = pos, so the old
                                        // engine is recycled after a delay. For example, with
                                        // itemCount 3 and pos 2, the next index is 0.
                                        player.removePlayerInfoListener(this)
                                        stopPlayer(dataSourceAdapter, pos, player, true)
                                        val nextPos = getNextPos(dataSourceAdapter, pos)
                                        NLE.logger?.onLog(LogLevel.LEVEL_INFO, "go next $nextPos")
                                        startPlayer(dataSourceAdapter, surfaceView, nextPos, autoPlay, pos)
                                    }
                                }
                            }
                            // Nothing is stopped: the player keeps its last frame and its listener
                            // stays attached.
                            INLEMultiEditorPlayer.LoopMode.LOOP_NONE_AND_PLAY_ONE -> {
                                runTask {
                                    NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: no loop, only play once, but not stop.")
                                }
                            }
                        }
                    }
                }

                // In LOOP_ALL, once no more than 1000000 of the duration remains, a preload of the
                // next index is posted on every tick. After the first preload, preloadPlayer
                // returns early because of hasPreloadedPos.
                override fun onPlayTime(source: Int, timeStamp: Long) {
                    val timeLeft = playerDuration - timeStamp
                    if (loopMode == INLEMultiEditorPlayer.LoopMode.LOOP_ALL && timeLeft <= 1000000) {
                        backgroundExecutor.post {
                            preloadPlayer(dataSourceAdapter, getNextPos(dataSourceAdapter, pos))
                        }
                    }
                }

                // Forwards the pause to the editor listener, inline or on the executor depending
                // on asyncVECallBack.
                override fun onPlayerPause() {
                    runTask {
                        editorPlayInfoListener?.onPlayerPause(pos, player)
                    }
                }

                override fun onPrepared() {
                    runTask {
                        editorPlayInfoListener?.onPlayerPrepared(pos, player)
                    }
                }
            }

            // The listener is recorded before it is attached, so stopPlayer and stop can look it
            // up by index and detach it.
            playerInfoListenerMap.put(pos, playerInfoListener)
            player.addPlayerInfoListener(playerInfoListener)

            player.bindSurfaceView(surfaceView)

            // The editor listener is told before prepare, and the player is then rewound so every
            // start begins from the beginning.
            editorPlayInfoListener?.onPlayerPrePrepared(pos, player)
            player.prepare()
            player.seekTime(0)
            if (autoPlay) {
                player.play()
                editorPlayInfoListener?.onPlayerStart(pos, player)
            } else {
                // Without autoPlay, the frame at the rewound position is drawn instead of starting
                // playback.
                player.refreshCurrentFrame()
            }

            isPlaying.set(true)
            // Recording the index lets destroy and releasePos reach this player later.
            hasDisplayedPos.add(pos)

            // 资源延迟释放时间，0.5s或播放时长的一半
            if (needStopPos != -1 && needStopPos != currentPlayPos.get() && !isOnlyOneItem()) {
                val duration = player.getDuration()
                // For example, a duration of 600000 gives 600000 / 2000 = 300, while any duration
                // of at least 1000000 gives 500.
                val delayTime: Long = if (duration >= 1000 * 1000) {
                    500
                } else {
                    duration / (1000 * 2)
                }
                // releasePlayer re-checks currentPlayPos, so an index that became current again
                // during the delay is not recycled.
                backgroundExecutor.postDelayed({ releasePlayer(dataSourceAdapter, needStopPos) }, delayTime)
            }
        }
    }

    /**
     * Recycles the engine of a non-current index. The index stays in hasDisplayedPos, so destroy
     * still reaches that player.
     */
    private fun releasePlayer(dataSourceAdapter: INLEMultiEditorDataSourceAdapter, pos: Int) {
        if (pos == currentPlayPos.get()) {
            return
        }

        val player = dataSourceAdapter.getNLEPlayer(pos)
        // The current index can change between the quick check above and this point, so it is
        // checked again under the player's lock.
        synchronized(player) {
            if (pos != currentPlayPos.get()) {
                NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: recycleEngine $pos")
                player.recycleEngine()
                editorPlayInfoListener?.onPlayerReleased(pos, player)
                hasPreloadedPos.remove(pos)
            }
        }

    }

    /**
     * Only posts the start, so the caller returns before the player is prepared.
     */
    internal fun startPlayer(dataSourceAdapter: INLEMultiEditorDataSourceAdapter, surfaceView: SurfaceView?,
                             pos: Int, autoPlay: Boolean, needStopPos: Int = -1) {
        NLE.logger?.onLog(LogLevel.LEVEL_DEBUG, "NLEVEPublic: start player $pos autoPlay: $autoPlay, surface: ${surfaceView?.hashCode()}")
        backgroundExecutor.post {
            realStartPlayer(dataSourceAdapter, surfaceView, pos, autoPlay, needStopPos)
        }
    }

    /**
     * Unbinds, pauses, detaches the listener and reports the end, but does not recycle the engine.
     * The map entry is kept, so a later restart of this index removes the same listener again.
     */
    internal fun stopPlayer(dataSourceAdapter: INLEMultiEditorDataSourceAdapter,
                            pos: Int, player: INLEPurePlayer? = null, hasReachedEnd: Boolean) {
        NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: stopPlayer $pos")

        val playerToStop = player ?: dataSourceAdapter.getNLEPlayer(pos)
        playerToStop.unbindSurfaceView()
        playerToStop.pause()
        playerInfoListenerMap.get(pos)?.let { playerToStop.removePlayerInfoListener(it) }
        editorPlayInfoListener?.onPlayerEnd(pos, playerToStop, hasReachedEnd)

        isPlaying.set(false)
    }

    /**
     * Wraps to the first item. For example, with itemCount 4, index 3 gives 0; with itemCount 0,
     * any index gives 0.
     */
    private fun getNextPos(dataSourceAdapter: INLEMultiEditorDataSourceAdapter, currentPos: Int): Int {
        var nextPos = currentPos
        nextPos += 1
        if (nextPos >= dataSourceAdapter.itemCount()) {
            nextPos = 0
        }
        return nextPos
    }

    /**
     * Wraps to the last item. For example, with itemCount 4, index 0 gives 3.
     */
    private fun getPreviousPos(dataSourceAdapter: INLEMultiEditorDataSourceAdapter, currentPos: Int): Int {
        var previousPos = currentPos
        previousPos -= 1
        if (previousPos < 0) {
            previousPos = dataSourceAdapter.itemCount() - 1
        }
        return previousPos
    }

    /**
     * Returns false when no adapter has been set.
     */
    internal fun isOnlyOneItem(): Boolean {
        val dataSourceAdapter = dataSourceAdapter

        return dataSourceAdapter != null && dataSourceAdapter.itemCount() == 1
    }

    /**
     * 预加载pos指定的视频
     */
    internal fun preloadPlayer(dataSourceAdapter: INLEMultiEditorDataSourceAdapter, pos: Int) {
        if (hasPreloadedPos.contains(pos)) {
            return
        }
        val player = dataSourceAdapter.getNLEPlayer(pos)
        synchronized(player) {
            if (hasPreloadedPos.contains(pos)) {
                return
            }
            NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: preloadPlayer $pos")
            player.addPlayerInfoListener(object : INLEPurePlayer.INLEPurePlayerInfoListener {
                override fun onPrepared() {
                    editorPlayInfoListener?.onPlayerPrepared(pos, player)
                    player.removePlayerInfoListener(this)
                }
            })
            editorPlayInfoListener?.onPlayerPrePrepared(pos, player)
            player.preload()
            hasPreloadedPos.add(pos)
            // Adding the index here means destroy also destroys players that were preloaded but
            // never started.
            hasDisplayedPos.add(pos)
        }
    }

    /**
     * Starts the current index with autoPlay and no previous index to recycle. Playback begins
     * later, on the executor.
     */
    override fun startLoop(surfaceView: SurfaceView?) {
        val dataSourceAdapter = dataSourceAdapter ?: run {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "should set adapater first")
            return
        }
        if (dataSourceAdapter.itemCount() > 0) {
            NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic2: startLoop surface: ${surfaceView?.hashCode()}")
            startPlayer(dataSourceAdapter, surfaceView, currentPlayPos.get(), true)
        } else {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "itemCount should larger than 0")
            return
        }
    }

    /**
     * Detaches the index's listener before stopping, so the stop does not trigger loop-mode
     * handling.
     */
    override fun stop() {
        val dataSourceAdapter = dataSourceAdapter ?: run {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "should set adapater first")
            return
        }
        val pos = currentPlayPos.get()

        if (hasDisplayedPos.contains(pos)) {
            val player = dataSourceAdapter.getNLEPlayer(pos)
            synchronized(player) {
                NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: stop $pos")

                playerInfoListenerMap[pos]?.let { player.removePlayerInfoListener(it) }
                player.stop()
                isPlaying.set(false)
            }
        }
    }

    /**
     * Pauses on the calling thread without taking the currentPlayPos lock. With stopEngine, the
     * engine is recycled under the player's lock, but the index stays in hasDisplayedPos.
     */
    override fun endLoop(stopEngine: Boolean) {
        val dataSourceAdapter = dataSourceAdapter ?: run {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "NLEVEPublic2: should set adapater first")
            return
        }
        val pos = currentPlayPos.get()
        val player = dataSourceAdapter.getNLEPlayer(pos)
        player.pause()
        editorPlayInfoListener?.onPlayerPause(pos, player)

        if (stopEngine) {
            synchronized(player) {
                NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: recycleEngine $pos by endLoop")
                player.recycleEngine()
                editorPlayInfoListener?.onPlayerReleased(pos, player)
                hasPreloadedPos.remove(pos)
            }
        }
    }

    /**
     * 切换至pos指定的视频，autoPlay为true时自动播放
     */
    override fun switchToPos(pos : Int, surfaceView: SurfaceView?, autoPlay : Boolean, onDone : (() -> Unit)?) {
        val dataSourceAdapter = dataSourceAdapter ?: run {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "NLEVEPublic2: should set adapater first")
            return
        }

        if (pos >= 0 && pos < dataSourceAdapter.itemCount()) {
            NLE.logger?.onLog(LogLevel.LEVEL_DEBUG, "NLEVEPublic2: switch to pos: $pos")
            backgroundExecutor.post {
                synchronized(currentPlayPos) {
                    val currentPos = currentPlayPos.get()
                    if (isPlaying.get()) {
                        stopPlayer(dataSourceAdapter, currentPos, null, false)
                    }
                    realStartPlayer(dataSourceAdapter, surfaceView, pos, autoPlay, currentPos)
                }
                // Runs on the executor thread after the lock has been released and the new player
                // has been started.
                onDone?.invoke()
            }
        } else {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "NLEVEPublic2: invalid pos: $pos")
        }
    }

    /**
     * Forwards to the four-argument overload without using isAyncRender.
     */
    override fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, isAyncRender: Boolean?, onDone: (() -> Unit)?) {
        switchToPos(pos, surfaceView, autoPlay, onDone)
    }

    override fun destroy() {
        val dataSourceAdapter = dataSourceAdapter ?: run {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "should set adapater first")
            return
        }

        // Each failure is logged and skipped, so one broken player does not prevent the others
        // from being destroyed.
        hasDisplayedPos.forEach {
            try {
                val player = dataSourceAdapter.getNLEPlayer(it)
                player.destroy()
            } catch (e: java.lang.Exception) {
                NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "destroy pos $it failed!")
            }
        }
        hasDisplayedPos.clear()
        // The executor is shut down only after every recorded player has been destroyed.
        backgroundExecutor.shutDown()
    }

    /**
     * Posts the preload to the background executor, so the caller returns at once.
     */
    override fun preloadPos(pos: Int) {
        val dataSourceAdapter = dataSourceAdapter ?: run {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "NLEVEPublic2: preloadPos: should set adapater first")
            return
        }
        backgroundExecutor.post {
            preloadPlayer(dataSourceAdapter, pos)
        }
    }

    override fun releasePos(pos: Int) {
        val dataSourceAdapter = dataSourceAdapter ?: run {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "NLEVEPublic2: should set adapater first")
            return
        }
        // Indices that were never preloaded or displayed need no release.
        if (!hasPreloadedPos.contains(pos) && !hasDisplayedPos.contains(pos)) {
            return
        }
        // A playing current index is stopped before its engine is recycled.
        if (pos == currentPlayPos.get() && isPlaying()) {
            stopPlayer(dataSourceAdapter, pos, null, false)
        }

        val player = dataSourceAdapter.getNLEPlayer(pos)
        synchronized(player) {
            // 判断pos是否已经被释放，若是则这种操作无效
            if (!hasPreloadedPos.contains(pos) && !hasDisplayedPos.contains(pos)) {
                return
            }
            NLE.logger?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic: releasePos $pos")
            player.recycleEngine()
            player.destroy()
            // The index is removed from both sets, so destroy will not destroy this player a
            // second time.
            hasPreloadedPos.remove(pos)
            hasDisplayedPos.remove(pos)
        }
    }

    override fun setEditorInfoListener(listener: INLEMultiEditorInfoListener) {
        editorPlayInfoListener = listener
    }

    override fun getCurrentPlayPos() = currentPlayPos.get()

    /**
     * Logs an error and returns null for a negative index or one whose listener was never
     * registered by realStartPlayer.
     */
    fun getPlayerInfoListener(pos: Int): INLEPurePlayer.INLEPurePlayerInfoListener? {
        return if (pos < 0 || !playerInfoListenerMap.containsKey(pos)) {
            NLE.logger?.onLog(LogLevel.LEVEL_ERROR,
                    "DefaultNLEMultiEditorPlayer#getPlayerInfoListener pos($pos) error")
            null
        } else {
            NLE.logger?.onLog(LogLevel.LEVEL_DEBUG,
                    "DefaultNLEMultiEditorPlayer#getPlayerInfoListener pos($pos) success")
            playerInfoListenerMap[pos]
        }
    }

    fun isPlaying() = isPlaying.get()

    override fun setAdapter(adapter: INLEMultiEditorDataSourceAdapter) {
        this.dataSourceAdapter = adapter
    }

    override fun setBackgroundExecutor(executor: INLEExecutor) {
        this.outerBackGroundExecutor = executor
    }

    override fun setLoopMode(loopMode: INLEMultiEditorPlayer.LoopMode) {
        this.loopMode = loopMode
    }
}
