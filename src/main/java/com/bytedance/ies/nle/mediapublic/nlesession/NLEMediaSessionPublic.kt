/*
 * Exposes a media editing session through the INLEMediaSession interface, forwarding most calls to
 * one lazily built NLEMediaSessionPublicWrapper that holds the native session and its runtime
 * objects. The create functions load the native library before constructing, which callers who use
 * the constructors directly skip. A SurfaceView or TextureView given at construction is bound to
 * the wrapper's player at once. The current model and a deleted flag are kept here and change only
 * through this class's methods.
 */
package com.bytedance.ies.nle.mediapublic.nlesession

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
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
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.mediapublic.NLEMediaPublic

class NLEMediaSessionPublic(
    private val mediaConfig: NLEMediaConfig,
    private var surfaceView: SurfaceView? = null,
    private val nleEditor: NLEEditor? = null
) : INLEMediaSession {

    companion object {
        private fun innerInit() {
            // Called before each construction below, so the library is loaded before any session
            // object exists.
            NLEMediaPublic.loadLibrary()
        }

        @JvmStatic
        fun create(
            mediaConfig: NLEMediaConfig,
            surfaceView: SurfaceView?,
            nleEditor: NLEEditor? = null
        ): NLEMediaSessionPublic {
            innerInit()
            return NLEMediaSessionPublic(mediaConfig, surfaceView, nleEditor)
        }

        @JvmStatic
        fun create(
            mediaConfig: NLEMediaConfig,
            textureView: TextureView,
            nleEditor: NLEEditor? = null
        ): NLEMediaSessionPublic {
            innerInit()
            return NLEMediaSessionPublic(mediaConfig, textureView, nleEditor)
        }

        @Deprecated("do not use this method.")
        @JvmStatic
        fun create(
            workSpace: String,
            surfaceView: SurfaceView?,
            nleEditor: NLEEditor? = null
        ): NLEMediaSessionPublic = create(NLEMediaConfig().apply { this.workSpace = workSpace }, surfaceView, nleEditor)

    }

    /**
     * The primary constructor gets a null SurfaceView, so its init block binds nothing. This body
     * then stores the TextureView and binds it, which builds the wrapper and player if they do not
     * exist yet.
     */
    constructor(mediaConfig: NLEMediaConfig, textureView: TextureView, nleEditor: NLEEditor?) : this(mediaConfig, null as SurfaceView?, nleEditor) {
        this.textureView = textureView
        mediaSession.player.bindTextureView(textureView)
    }

    private var modelSource: NLEModel? = null

    private var textureView: TextureView? = null

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks top to
     * bottom, so moving init above this line would read mediaSession before its delegate is set.
     */
    private val mediaSession by lazy { NLEMediaSessionPublicWrapper(mediaConfig, nleEditor) }

    init {
        surfaceView?.let {
            // The surface goes to the player API only when the holder already has one; the view is
            // bound to the player either way.
            it.holder?.surface?.let { surface ->
                mediaSession.publicSession.getPlayerApi()?.setAndroidSurface(surface)
            }
            mediaSession.player.bindSurfaceView(it)
        }
    }

    override fun delete() {
        mediaSession.mediaConfig.delete()
        modelSource?.delete()
        mediaSession.publicSession.getDataSource()?.delete()
        mediaSession.publicSession.destroyNativeSession()
        // Set after every release call has returned, so hasDelete turns true only once the native
        // session is destroyed.
        mHasDelete = true
    }

    private var mHasDelete = false

    override fun getBrushApi(): INLEBrushRuntime = mediaSession.brushImpl

    /**
     * Returns the model last given to setDataSource, not a value read back from the native
     * session.
     */
    override fun getDataSource(): NLEModel? = modelSource

    override fun getEffectApi(): INLEEffectRuntime = mediaSession.effectImpl

    override fun getExporterApi(): INLEExporter = mediaSession.exporterImpl

    override fun getFilterApi(): INLEFilterRuntime = mediaSession.filterImpl

    override fun getMattingApi(): INLEMattingRuntime = mediaSession.mattingImpl

    override fun getMediaConfig(): NLEMediaConfig = mediaSession.mediaConfig

    override fun getMediaRuntimeApi(): INLEMediaRuntime = mediaSession.mediaRuntimeImpl

    override fun getMediaSettingApi(): INLEMediaSettings = mediaSession.mediaSettingsImpl

    override fun getMetricsApi(): INLEMetricsRuntime = mediaSession.metricsImpl

    override fun getMvApi(): INLEMVInfo = mediaSession.mvImpl

    override fun getPlayerApi(): INLEPlayer = mediaSession.player

    override fun getStickerApi(): INLEStickerRuntime = mediaSession.stickerImpl

    override fun hasDelete(): Boolean = mHasDelete

    override fun getAlgorithmApi(): INLERhythmPointRuntime = mediaSession.algorithmImpl

    override fun setDataSource(value: NLEModel?) {
        modelSource = value
        mediaSession.setNLEModel(value)
    }

    override fun updateMediaConfig(nleMediaConfig: NLEMediaConfig) {
        // Only the native session gets the new config; mediaConfig and getMediaConfig still hold
        // the object given at construction.
        mediaSession.publicSession.updateMediaConfig(nleMediaConfig)
    }

    override fun updateNLEEditor(editor: NLEEditor?) {
        mediaSession.updateNLEEditor(editor)
    }

    override fun setReuseFirstAVFileInfo(reuseFirstAVFileInfo: Boolean) {
        // Writes to the constructor config, the same object the wrapper and its runtimes hold, so
        // they see the change without a separate update.
        mediaConfig.reUseFirstAVInfo = reuseFirstAVFileInfo
    }

    override fun updateSurfaceView(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
        // Unbinds before binding, and a null view is passed on to bindSurfaceView as is.
        mediaSession.player.unbindSurfaceView()
        mediaSession.player.bindSurfaceView(surfaceView)
    }

    fun initVeBufferAuth(context: Context, packageName: String, jarray: ByteArray) {
        mediaSession.publicSession.initVeBufferAuth(context, packageName, jarray)
    }
}
