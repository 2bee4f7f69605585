/*
 * Adapts a single-editor media-session data source to the multi-editor adapter base. The item
 * count is forwarded to the wrapped data-source adapter, and players are resolved through the
 * session's per-position runtime. Subclasses must supply the editor and the model for each
 * position.
 */
package com.bytedance.ies.nle.mediapublic.nlesession

import com.bytedance.ies.nle.editor_jni.INLEMediaSessionDataSourceAdapter
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorDataSourceAdapter
import com.bytedance.ies.nle.editor_jni.INLEMultiEditorMediaSession
import com.bytedance.ies.nle.editor_jni.INLEPurePlayer
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel

/**
 * 把单编辑器的数据源适配为多编辑器数据源
 */
abstract class NLEMediaSessionSingleEditorAdapter(private val mediaSessionAdapter: INLEMediaSessionDataSourceAdapter, private val session: INLEMultiEditorMediaSession) : INLEMultiEditorDataSourceAdapter() {

    /**
     * 按序号获取播放器，对应的 runtime 为空时抛出异常
     */
    override fun getNLEPlayer(pos: Int): INLEPurePlayer {
        val sessionApi = session.getMediaSessionRuntime(pos)
        // A missing runtime for pos makes error() throw IllegalStateException, so callers never
        // receive a null player.
        if (sessionApi == null) {
            error("invalid pos: $pos, session runtime" + "api is null!")
        }

        return sessionApi.getPlayerApi()
    }

    fun getNLESession() : INLEMultiEditorMediaSession {
        return session
    }

    override fun itemCount(): Int {
        return mediaSessionAdapter.itemCount()
    }

    abstract fun getNLEEditor(pos: Int): NLEEditor

    abstract fun getNLEModel(pos: Int): NLEModel
}
