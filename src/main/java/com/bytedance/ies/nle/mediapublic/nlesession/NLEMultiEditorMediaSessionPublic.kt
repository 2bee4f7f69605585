/*
 * Maps each position of a data source adapter to a media session built for that position's
 * NLEEditor, and hands all playback control to one shared DefaultNLEMultiEditorPlayer.
 * setNLEMediaSessionDataSourceAdapter must run first: it registers a change observer, sizes the
 * slot array to the adapter's item count and gives the player a multi-editor adapter.
 * getMediaSessionRuntime then builds sessions on demand, and onDataSourceChanged rebinds, moves or
 * drops them when the adapter's data changes. mediaSessionArray is shared by these paths, and its
 * slot writes go through mediaSessionArrayLock.
 */
package com.bytedance.ies.nle.mediapublic.nlesession

import android.view.SurfaceView

import com.bytedance.ies.nle.editor_jni.INLEMediaSession
import com.bytedance.ies.nle.editor_jni.INLEMediaSessionDataSourceAdapter
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorDataSourceAdapterObserver
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorInfoListener
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorMediaSession
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorPlayer
import com.bytedance.ies.nle.editor_jni.INLEPurePlayer
import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEEditorListener
import com.bytedance.ies.nle.editor_jni.NLELoggerListener
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.mediapublic.DefaultNLEMultiEditorPlayer
import com.bytedance.ies.nle.mediapublic.NLEMediaPublic
import com.bytedance.ies.nle.mediapublic.util.NLEMediaSessionArrayDiffUtil
import com.bytedance.ies.nleeditor.NLE
import com.bytedance.ies.nlemedia.INLEExecutor

/**
 * Sessions are not built in advance: a slot stays null until a caller asks for that position.
 */
class NLEMultiEditorMediaSessionPublic : INLEMultiEditorMediaSession() {
    companion object {
        /**
         * Added to the error logs when a call needs the adapter before one has been set.
         */
        private const val NOT_SET_ADAPTER_ERRPR_MSG: String =
            "should set media session datasource adapter first"
    }

    init {
        // Runs once per instance, before any adapter is set or any session is built.
        NLEMediaPublic.loadLibrary()
    }

    /**
     * Stays null until setNLEMediaSessionDataSourceAdapter runs; while null,
     * getMediaSessionRuntime returns null and onDataSourceChanged only logs.
     */
    private var adapter: INLEMediaSessionDataSourceAdapter? = null

    /**
     * key type: NLEEditor
     * value type: NLEMediaSessionImplPublic
     */
    private var mediaSessionArray: Array<Pair<NLEEditor, NLEMediaSessionImplPublic>?> = arrayOf()
    /**
     * Monitor for creating, swapping and replacing the array slots.
     */
    private val mediaSessionArrayLock = Any()

    /**
     * Built on first access, so destroy or the asyncVECallback setter will create it even if it
     * has not been used before.
     */
    private val defaultNLEMultiEditorPlayer: DefaultNLEMultiEditorPlayer by lazy {
        DefaultNLEMultiEditorPlayer()
    }

    var asyncVECallback: Boolean = false
        set(value) {
            // The value goes to the player first and is also kept here, so the getter returns the
            // last value set.
            defaultNLEMultiEditorPlayer.asyncVECallBack = value
            field = value
        }

    override fun destroy() {
        // Unregistering first stops data-change callbacks before the editor listeners are taken
        // off and the player is destroyed.
        adapter?.unRegisterDataSourceObserver()
        removeEditorConsumers()
        defaultNLEMultiEditorPlayer.destroy()
    }

    private fun removeEditorConsumers() {
        // The pairs stay in the array; only their editor listeners are detached.
        synchronized(mediaSessionArrayLock) {
            for (pair in mediaSessionArray) {
                // Skips slots that were never built and sessions whose listener is already null.
                val consumer = pair?.second?.getEditorConsumerListener() ?: continue
                pair.first.removeConsumer(consumer)
                // Clearing the stored listener means a later rebind or delete finds nothing to
                // remove from that editor.
                pair.second.setEditorConsumerListener(null)
            }
        }
    }

    override fun endLoop(stopEngine: Boolean) {
        return defaultNLEMultiEditorPlayer.endLoop(stopEngine)
    }

    override fun getCurrentPlayPos(): Int {
        return defaultNLEMultiEditorPlayer.getCurrentPlayPos()
    }

    override fun getMediaSessionRuntime(pos: Int): INLEMediaSession? {
        // A call without an adapter logs and returns null instead of failing.
        val adapter = this.adapter ?: run {
            NLE.logger?.onLog(
                LogLevel.LEVEL_ERROR,
                "getPlayerApi error. ${NOT_SET_ADAPTER_ERRPR_MSG}"
            )
            return null
        }

        // -1 means the player's current position: if the player is at 3, this resolves to
        // getMediaSessionRuntime(3).
        if (pos == -1) {
            NLE.logger?.onLog(LogLevel.LEVEL_DEBUG, "pos is -1, get default")
            return getMediaSessionRuntime(defaultNLEMultiEditorPlayer.getCurrentPlayPos())
        }

        return checkAndCreateSession(adapter, pos)
    }

    override fun preloadPos(pos: Int) {
        return defaultNLEMultiEditorPlayer.preloadPos(pos)
    }

    override fun releasePos(pos: Int) {
        return defaultNLEMultiEditorPlayer.releasePos(pos)
    }

    override fun setBackgroundExecutor(executor: INLEExecutor) {
        defaultNLEMultiEditorPlayer.setBackgroundExecutor(executor)
    }

    override fun setEditorInfoListener(listener: INLEMultiEditorInfoListener) {
        defaultNLEMultiEditorPlayer.setEditorInfoListener(listener)
    }

    override fun setLoopMode(loopMode: INLEMultiEditorPlayer.LoopMode) {
        defaultNLEMultiEditorPlayer.setLoopMode(loopMode)
    }

    override fun setNLEMediaSessionDataSourceAdapter(adapter: INLEMediaSessionDataSourceAdapter) {
        // Setting the same adapter again keeps the existing sessions and their listeners.
        if (this.adapter == adapter) {
            return
        }

        // The old adapter's observer and the editor listeners are detached before the swap, so the
        // old data no longer drives these sessions.
        this.adapter?.unRegisterDataSourceObserver()
        removeEditorConsumers()

        this.adapter = adapter
        /**
         * 通过 adapter 数据的变化来驱动切换
         */
        adapter.registerDataSourceObserver(NLEEditorAdapterDataSourceObserver())

        /**
         * 遍历所有的 NLEEditor，外面决定好数量
         */
        mediaSessionArray = arrayOfNulls(adapter.itemCount())
        /**
         * 当播放者切换的时候，设置对应的 adapter
         */
        val multiEditorAdapter = NLEMediaSessionMultiEditorAdapter(adapter, this)
        // From here the player reads positions through this wrapper, which holds both the new
        // adapter and this session.
        defaultNLEMultiEditorPlayer.setAdapter(multiEditorAdapter)
    }

    override fun startLoop(surfaceView: SurfaceView?) {
        defaultNLEMultiEditorPlayer.startLoop(surfaceView)
    }

    override fun stop() {
        defaultNLEMultiEditorPlayer.stop()
    }

    override fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, onDone: (() -> Unit)?) {
        defaultNLEMultiEditorPlayer.switchToPos(pos, surfaceView, autoPlay, onDone)
    }

    override fun switchToPos(pos: Int, surfaceView: SurfaceView?, autoPlay: Boolean, isAyncRender: Boolean?, onDone: (() -> Unit)? ) {
        // isAyncRender is ignored; the call goes to the four-argument overload.
        switchToPos(pos, surfaceView, autoPlay, onDone)
    }

    private fun checkAndCreateSession(
        dataSourceAdapter: INLEMediaSessionDataSourceAdapter,
        pos: Int
    ): NLEMediaSessionImplPublic? {
        // A size of 0 means no adapter is set or the adapter reported no items; both cases log and
        // return null.
        val size = mediaSessionArray.size
        if (size <= 0) {
            NLE.logger?.onLog(
                LogLevel.LEVEL_ERROR,
                "adapter's item count invalid: ${size}"
            )
            return null
        }

        // The valid range is 0 to size - 1. With 5 slots, pos 5 or -2 logs and returns null.
        if (pos < 0 || pos >= size) {
            NLE.logger?.onLog(
                LogLevel.LEVEL_ERROR,
                "invalid pos. ${pos}"
            )
            return null
        }


        return synchronized(mediaSessionArrayLock) {
            // An empty slot is filled while the lock is held. The return inside the block leaves
            // checkAndCreateSession itself and hands back only the session half of the pair.
            val value = mediaSessionArray[pos] ?: createNewSession2(pos, dataSourceAdapter)
            return value.second
        }
    }

    /**
     * create a session for the editor at pos, default push to mediaSessionArray in pos
     */
    private fun createNewSession2(
        pos: Int,
        adapter: INLEMediaSessionDataSourceAdapter,
    ): Pair<NLEEditor, NLEMediaSessionImplPublic> {
        // Called only from checkAndCreateSession while it holds mediaSessionArrayLock. The new
        // pair is written straight into slot pos.
        NLE.logger?.onLog(
            LogLevel.LEVEL_INFO,
            "NLEVEPublic: create new session: $pos"
        )
        val nleMediaConfig = adapter.getMediaSessionConfig(pos)
        val newEditor = adapter.getNLEEditor(pos)

        val newSession = NLEMediaSessionPublicWrapper(nleMediaConfig, newEditor)
        // Reloads the editor's current model into the session each time the editor reports a
        // change.
        val nleEditorListener = object : NLEEditorListener() {
            override fun onChanged() {
                newSession.publicSession.setDataSource(newEditor.model)
            }
        }
        newEditor.addConsumer(nleEditorListener)
        // The first load is done here because the listener only fires on later changes.
        newSession.publicSession.setDataSource(newEditor.model)

        // The wrapper keeps the listener so it can later be removed from the editor on destroy,
        // adapter swap, delete or rebind.
        val sessionWrapper = NLEMediaSessionImplPublic(newSession, nleEditorListener)
        val mediaSessionPair = Pair(newEditor, sessionWrapper)
        mediaSessionArray[pos] = mediaSessionPair
        return mediaSessionPair
    }

    inner class NLEEditorAdapterDataSourceObserver : INLEMultiEditorDataSourceAdapterObserver.AdapterDataSourceObserver {
        /**
         * Single-item notifications are ignored; only onDataSourceChanged rebuilds the slots.
         */
        override fun notifySingleDataChanged(pos: Int, needRender: Boolean) {
        }

        override fun onDataSourceChanged() {
            val dataSourceAdapter = adapter ?: run {
                NLE.logger?.onLog(
                    LogLevel.LEVEL_ERROR,
                    "NLEVEPublic: conDataSourceChanged error. ${NOT_SET_ADAPTER_ERRPR_MSG}"
                )
                return
            }

            NLE.logger?.onLog(
                LogLevel.LEVEL_INFO,
                "NLEVEPublic: onDataSourceChanged. rebuild mediaSession map. stop editor first"
            )
            // Playback is stopped before any session is rebound or released.
            stop()

            val oldSize = mediaSessionArray.size
            val newSize = dataSourceAdapter.itemCount()
            // With an unchanged count, each slot that has a session is rebound to the editor the
            // adapter now reports at the same position. ignoreOld is false, so the rebind may swap
            // slots instead.
            if (oldSize == newSize) {
                for (pos in 0 until oldSize) {
                    val mediaSessionPair = mediaSessionArray[pos] ?: run {
                        NLE.logger?.onLog(
                            LogLevel.LEVEL_INFO,
                            "onDataSourceChanged. has not initialized pos ${pos}, skip"
                        )
                        // A slot that was never built has nothing to rebind; it will be built on
                        // demand from the new data.
                        continue
                    }

                    val newEditor = dataSourceAdapter.getNLEEditor(pos)
                    NLE.logger?.onLog(
                        LogLevel.LEVEL_INFO,
                        "NLEVEPublic: rebindMediaSession. pos: $pos"
                    )
                    // rebindMediaSession may have already swapped slots under the lock; this write
                    // puts the returned pair at pos.
                    val rebindedPair = rebindMediaSession(mediaSessionPair, newEditor, pos, false, dataSourceAdapter)
                    synchronized(mediaSessionArrayLock) {
                        mediaSessionArray[pos] = rebindedPair
                    }
                }
            } else {
                // Only CHANGE entries fill this array. Any slot left empty is null and is built
                // lazily later.
                val newMediaSessionArray = arrayOfNulls<Pair<NLEEditor, NLEMediaSessionImplPublic>?>(dataSourceAdapter.itemCount())
                val newData = ArrayList<NLEEditor?>().apply {
                    repeat(dataSourceAdapter.itemCount()) {
                        add(dataSourceAdapter.getNLEEditor(it))
                    }
                }
                // Slots that were never built go into the diff as null editors.
                val oldData = ArrayList<NLEEditor?>().apply {
                    repeat(mediaSessionArray.size) {
                        add(mediaSessionArray[it]?.first)
                    }
                }
                // The diff compares the old editor list with the new one and returns DELETE,
                // CHANGE and ADD entries with old and new positions.
                val changeInfo = NLEMediaSessionArrayDiffUtil.diffMediaSessionArrayWithDifferentSize(oldData, newData)
                for (changePos in changeInfo) {
                    if (changePos.changeType == NLEMediaSessionArrayDiffUtil.ChangeType.DELETE) {
                        /**
                         * 要做的事情：
                         * 1.移除回调
                         * 2.playerApi 的处理
                         */
                        val originMediaSessionPair = mediaSessionArray[changePos.oldPos] ?: run {
                            NLE.logger?.onLog(
                                LogLevel.LEVEL_INFO,
                                "NLEVEPublic: onDataSourceChanged. delete pos ${changePos.oldPos}. has not initialized pos ${changePos.oldPos}, skip"
                            )
                            continue
                        }
                        NLE.logger?.onLog(
                            LogLevel.LEVEL_INFO,
                            "NLEVEPublic: onDataSourceChanged. delete pos ${changePos.oldPos}."
                        )

                        val consumer = originMediaSessionPair.second.getEditorConsumerListener()
                        if (consumer != null) {
                            originMediaSessionPair.first.removeConsumer(consumer)
                        }
                        // The listener is detached and cleared, and the player then releases
                        // whatever it built for the old position.
                        originMediaSessionPair.second.setEditorConsumerListener(null)
                        /**
                         * 释放已经创建了playerApi对应的创建的资源
                         */
                        defaultNLEMultiEditorPlayer.releasePos(changePos.oldPos)
                    } else if (changePos.changeType == NLEMediaSessionArrayDiffUtil.ChangeType.CHANGE) {
                        /**
                         * 要做的事情：
                         * 1.更新playerApi position PlayerInfoListener()
                         * 2.移除回调
                         * 3.playerApi 的处理
                         */
                        NLE.logger?.onLog(
                            LogLevel.LEVEL_INFO,
                            "NLEVEPublic: onDataSourceChanged. change pos ${changePos.oldPos} to ${changePos.newPos}."
                        )
                        // A moved slot keeps its session object; only the editor it is bound to
                        // may change.
                        val originMediaSessionPair = mediaSessionArray[changePos.oldPos] ?: run {
                            NLE.logger?.onLog(
                                LogLevel.LEVEL_INFO,
                                "NLEVEPublic: onDataSourceChanged. has not initialized pos ${changePos.oldPos}, skip"
                            )
                            continue
                        }
                        val newEditor = dataSourceAdapter.getNLEEditor(changePos.newPos)
                        // ignoreOld is true because old-array indices no longer match new
                        // positions, so the search-and-swap path is skipped. The result goes into
                        // the new array at newPos.
                        val mediaSessionPairNeedChange = rebindMediaSession(originMediaSessionPair, newEditor, changePos.newPos, true, dataSourceAdapter)
                        newMediaSessionArray[changePos.newPos] = mediaSessionPairNeedChange
                    } else if (changePos.changeType == NLEMediaSessionArrayDiffUtil.ChangeType.ADD) {
                        // Added positions get no session now; checkAndCreateSession builds one on
                        // first request.
                        NLE.logger?.onLog(
                            LogLevel.LEVEL_INFO,
                            "NLEVEPublic: onDataSourceChanged. new pos ${changePos.newPos}, need not initialize now. skip"
                        )
                    }
                }
                synchronized(mediaSessionArrayLock) {
                    // The swap happens in one step, so readers see either the whole old array or
                    // the whole new one.
                    mediaSessionArray = newMediaSessionArray
                }
            }
        }

        /**
         * rebind equal task:
         * 1.change editorConsumer with onChanged newEditor
         * 2.playerApi unbindSurfaceView
         * 3.playerApi prepare to new editor
         */
        private fun rebindMediaSession(
            originMediaSessionPair: Pair<NLEEditor, NLEMediaSessionImplPublic>,
            newEditor: NLEEditor,
            newPos: Int,
            ignoreOld: Boolean,
            adapter: INLEMediaSessionDataSourceAdapter
        ): Pair<NLEEditor, NLEMediaSessionImplPublic> {
            // Returns the pair that should sit at newPos. If the editor has not changed, the
            // session reloads the model and keeps its pair. Otherwise the method either swaps in
            // an existing pair for newEditor or reuses the old session for the new editor.
            val originEditor = originMediaSessionPair.first
            val originMediaSession =  originMediaSessionPair.second
            if (originEditor == newEditor) {
                originMediaSession.setDataSource(newEditor.model)
                return originMediaSessionPair
            } else {
                NLE.logger?.onLog(
                    LogLevel.LEVEL_INFO,
                    "NLEVEPublic: real rebindMediaSession2, pos: $newPos"
                )
                // Runs only in the equal-size path, where array indices still match positions.
                if (!ignoreOld) {
                    /**
                     * 先找到对应的要关联的 session
                     */
                    for (index in 0 until mediaSessionArray.size) {
                        // Looks for a slot whose session is already bound to newEditor, so that
                        // session can be moved instead of rebuilt.
                        val targetMediaSessionPair = mediaSessionArray[index] ?: continue
                        if (targetMediaSessionPair.first == newEditor) {
                            NLE.logger?.onLog(
                                LogLevel.LEVEL_INFO,
                                "NLEVEPublic: real rebindMediaSession2, newEditor already exists in array, just swap: $newPos and $index"
                            )
                            synchronized(mediaSessionArrayLock) {
                                // Example: newPos 1, with newEditor found at index 3. Slot 3 gets
                                // the old pair from slot 1 and slot 1 gets the pair from slot 3.
                                // The equal-size loop later reaches 3 and rebinds that pair too.
                                val originMediaSessionPairNeedChange = mediaSessionArray[newPos]
                                mediaSessionArray[index] = originMediaSessionPairNeedChange
                                mediaSessionArray[newPos] = targetMediaSessionPair
                            }
                            return targetMediaSessionPair
                        }
                    }
                }
                NLE.logger?.onLog(
                    LogLevel.LEVEL_INFO,
                    "NLEVEPublic: real rebindMediaSession2, replace pos: $newPos dataSource"
                )
                // The old editor must lose its listener; if it kept it, its edits would keep
                // reloading a session that now shows newEditor.
                val oldEditorConsumer = originMediaSession.getEditorConsumerListener()
                if (oldEditorConsumer != null) {
                    originEditor.removeConsumer(oldEditorConsumer)
                }
                // The new listener reloads newEditor's model into the reused session.
                val nleEditorListener = object : NLEEditorListener() {
                    override fun onChanged() {
                        originMediaSession.setDataSource(newEditor.model)
                    }
                }
                // Info listeners bound for the old position are cleared before the session is
                // pointed at its new position.
                originMediaSession.getPlayerApi().clearPlayerInfoListener()
                originMediaSession.setEditorConsumerListener(nleEditorListener)
                newEditor.addConsumer(nleEditorListener)

                // The surface is unbound before the new model loads, and the session loads it
                // without one.
                originMediaSession.getPlayerApi().unbindSurfaceView()
                originMediaSession.setDataSource(newEditor.model)

                // The player's listener for newPos, if it has one, is told the session is prepared
                // after the new model is set.
                val playerInfoListener = defaultNLEMultiEditorPlayer.getPlayerInfoListener(newPos)
                playerInfoListener?.onPrepared()

                // A new pair is returned so the slot records newEditor, which lets later diffs and
                // rebinds compare against the right editor.
                return Pair(newEditor, originMediaSession)
            }
        }
    }
}
