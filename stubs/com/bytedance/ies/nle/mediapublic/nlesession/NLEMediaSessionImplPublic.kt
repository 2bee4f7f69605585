// Stand-in for the NLE media SDK's session over one editor of a multi-editor session (missing from the bundled
// SDK sources): the runtime APIs of a session wrapper, and the editor listener that feeds it the editor's model.
package com.bytedance.ies.nle.mediapublic.nlesession

import android.view.SurfaceView
import com.bytedance.ies.nle.editor_jni.INLEBrushRuntime
import com.bytedance.ies.nle.editor_jni.INLEEffectRuntime
import com.bytedance.ies.nle.editor_jni.INLEExporter
import com.bytedance.ies.nle.editor_jni.INLEFilterRuntime
import com.bytedance.ies.nle.editor_jni.INLEMVInfo
import com.bytedance.ies.nle.editor_jni.INLEMattingRuntime
import com.bytedance.ies.nle.editor_jni.INLEMediaRuntime
import com.bytedance.ies.nle.editor_jni.INLEMediaSession
import com.bytedance.ies.nle.editor_jni.INLEMediaSettings
import com.bytedance.ies.nle.editor_jni.INLEMetricsRuntime
import com.bytedance.ies.nle.editor_jni.INLEPlayer
import com.bytedance.ies.nle.editor_jni.INLERhythmPointRuntime
import com.bytedance.ies.nle.editor_jni.INLEStickerRuntime
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEEditorListener
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEModel

class NLEMediaSessionImplPublic(
    private val session: NLEMediaSessionPublicWrapper,
    private var editorConsumer: NLEEditorListener?
) : INLEMediaSession {
    private var deleted = false

    fun getEditorConsumerListener(): NLEEditorListener? = editorConsumer

    fun setEditorConsumerListener(listener: NLEEditorListener?) {
        editorConsumer = listener
    }

    override fun delete() {
        session.publicSession.destroyNativeSession()
        deleted = true
    }

    override fun getBrushApi(): INLEBrushRuntime = session.brushImpl

    override fun getDataSource(): NLEModel? = session.publicSession.getDataSource()

    override fun getEffectApi(): INLEEffectRuntime = session.effectImpl

    override fun getExporterApi(): INLEExporter = session.exporterImpl

    override fun getFilterApi(): INLEFilterRuntime = session.filterImpl

    override fun getMattingApi(): INLEMattingRuntime = session.mattingImpl

    override fun getMediaConfig(): NLEMediaConfig = session.mediaConfig

    override fun getMediaRuntimeApi(): INLEMediaRuntime = session.mediaRuntimeImpl

    override fun getMediaSettingApi(): INLEMediaSettings = session.mediaSettingsImpl

    override fun getMetricsApi(): INLEMetricsRuntime = session.metricsImpl

    override fun getMvApi(): INLEMVInfo = session.mvImpl

    override fun getPlayerApi(): INLEPlayer = session.player

    override fun getStickerApi(): INLEStickerRuntime = session.stickerImpl

    override fun hasDelete(): Boolean = deleted

    override fun getAlgorithmApi(): INLERhythmPointRuntime = session.algorithmImpl

    override fun setDataSource(value: NLEModel?) {
        session.setNLEModel(value)
    }

    override fun updateMediaConfig(config: NLEMediaConfig) {
        session.publicSession.updateMediaConfig(config)
    }

    override fun updateNLEEditor(editor: NLEEditor?) {
        session.updateNLEEditor(editor)
    }

    override fun setReuseFirstAVFileInfo(reuse: Boolean) {
        session.mediaConfig.reUseFirstAVInfo = reuse
    }

    override fun updateSurfaceView(surfaceView: SurfaceView?) {
        session.player.unbindSurfaceView()
        session.player.bindSurfaceView(surfaceView)
    }
}

/** The player data source of a multi-editor session: the session's player at each of the app adapter's positions. */
class NLEMediaSessionMultiEditorAdapter(
    private val adapter: com.bytedance.ies.nle.editor_jni.INLEMediaSessionDataSourceAdapter,
    private val session: NLEMultiEditorMediaSessionPublic
) : com.bytedance.ies.nle.editor_jni.INLEMultiEditorDataSourceAdapter() {
    override fun getNLEPlayer(pos: Int) = session.getMediaSessionRuntime(pos)?.getPlayerApi() ?: error("invalid pos: $pos")

    override fun itemCount(): Int = adapter.itemCount()
}
