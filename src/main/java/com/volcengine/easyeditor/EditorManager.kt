/*
 * Builds one editing session that joins an NLEEditor, which holds the model and its commit
 * history, to a media session that renders it for preview and export. initEditor must run first:
 * it loads the native library, creates both objects and registers a listener. On every model
 * change, that listener swaps the session's data source and then forwards the model to registered
 * IEditorListener callbacks on the UI thread. Feature APIs are created lazily and bound to the
 * same editor, session and manager. Undo, redo, goTo and resetHead resync the player, and
 * releaseEditor frees the native objects.
 */
package com.volcengine.easyeditor

import android.graphics.Bitmap
import android.view.SurfaceView
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEEditorListener
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.mediapublic.NLEMediaPublic
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.easyeditor.api.IAudioApi
import com.volcengine.easyeditor.api.IBasicApi
import com.volcengine.easyeditor.api.ICanvasApi
import com.volcengine.easyeditor.api.IDraftApi
import com.volcengine.easyeditor.api.IEditorApi
import com.volcengine.easyeditor.api.IEffectApi
import com.volcengine.easyeditor.api.IExportApi
import com.volcengine.easyeditor.api.IFaceEffectApi
import com.volcengine.easyeditor.api.IFilterApi
import com.volcengine.easyeditor.api.IImportApi
import com.volcengine.easyeditor.api.IMediaRuntimeApi
import com.volcengine.easyeditor.api.IMediaSettingApi
import com.volcengine.easyeditor.api.IPlayerApi
import com.volcengine.easyeditor.api.ISpeedApi
import com.volcengine.easyeditor.api.IStickerApi
import com.volcengine.easyeditor.api.ITransitionApi
import com.volcengine.easyeditor.data.InitConfig
import com.volcengine.easyeditor.impl.AudioImpl
import com.volcengine.easyeditor.impl.CanvasImpl
import com.volcengine.easyeditor.impl.DraftImpl
import com.volcengine.easyeditor.impl.EditorImpl
import com.volcengine.easyeditor.impl.EffectImpl
import com.volcengine.easyeditor.impl.ExportImpl
import com.volcengine.easyeditor.impl.FaceEffectImpl
import com.volcengine.easyeditor.impl.FilterImpl
import com.volcengine.easyeditor.impl.ImportImpl
import com.volcengine.easyeditor.impl.MediaRuntimeImpl
import com.volcengine.easyeditor.impl.MediaSettingImpl
import com.volcengine.easyeditor.impl.PlayerImpl
import com.volcengine.easyeditor.impl.SpeedImpl
import com.volcengine.easyeditor.impl.StickerImpl
import com.volcengine.easyeditor.impl.TransitionImpl
import com.volcengine.easyeditor.listener.IEditorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getCanvasAspectRatioByName
import com.volcengine.effectone.utils.runOnUiThread
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The constructor is private, so instances come only from initEditor, which fills the lateinit
 * fields before returning.
 */
class EditorManager private constructor() {

    private lateinit var nleEditor: NLEEditor
    /**
     * Kept as a field so releaseEditor can unregister the same listener object that initEditor
     * added.
     */
    private lateinit var nleEditorListener: NLEEditorListener

    internal lateinit var nleMediaSession: NLEMediaSessionPublic
    /**
     * A copy-on-write list lets the UI-thread loop in onChanged iterate while callers add or
     * remove listeners, without a ConcurrentModificationException.
     */
    internal val editorListenerList = CopyOnWriteArrayList<IEditorListener>()

    /**
     * Builds the API through reflection, so T needs a public no-arg constructor. It passes the
     * shared editor, session and this manager to init. It reads nleEditor and nleMediaSession, so
     * using any API before initEditor throws UninitializedPropertyAccessException.
     */
    private inline fun <reified T : BasicImpl> createAndInitApiInstance(): T {
        return (T::class.java.newInstance() as T).also {
            (it as? BasicImpl)?.init(nleEditor, nleMediaSession, this)
        }
    }

    /**
     * Each API is created once, on first access, and cached by lazy. The nullable types never hold
     * null here, because newInstance either returns an object or throws.
     */
    val importApi: IImportApi? by lazy { createAndInitApiInstance<ImportImpl>() }

    val canvasApi: ICanvasApi? by lazy { createAndInitApiInstance<CanvasImpl>() }

    val audioApi: IAudioApi? by lazy { createAndInitApiInstance<AudioImpl>() }

    val editorApi: IEditorApi? by lazy { createAndInitApiInstance<EditorImpl>() }

    val stickerApi: IStickerApi? by lazy { createAndInitApiInstance<StickerImpl>() }

    val filterApi: IFilterApi? by lazy { createAndInitApiInstance<FilterImpl>() }

    val effectApi: IEffectApi? by lazy { createAndInitApiInstance<EffectImpl>() }

    val draftApi: IDraftApi? by lazy { createAndInitApiInstance<DraftImpl>() }

    val exportApi: IExportApi? by lazy { createAndInitApiInstance<ExportImpl>() }

    val playerApi: IPlayerApi? by lazy { createAndInitApiInstance<PlayerImpl>() }

    val mediaRuntimeApi: IMediaRuntimeApi? by lazy { createAndInitApiInstance<MediaRuntimeImpl>() }

    val mediaSettingApi: IMediaSettingApi? by lazy { createAndInitApiInstance<MediaSettingImpl>() }

    val speedApi: ISpeedApi? by lazy { createAndInitApiInstance<SpeedImpl>() }

    val transitionApi: ITransitionApi? by lazy { createAndInitApiInstance<TransitionImpl>() }

    val faceEffectApi: IFaceEffectApi? by lazy { createAndInitApiInstance<FaceEffectImpl>() }


    /**
     * This is read from the editor on every access, so it reflects the model after undo, redo or
     * goTo.
     */
    internal val nleModel: NLEModel? get() = nleEditor.getModel()

    /**
     * A new listener gets the current model at once on the caller's thread, instead of waiting for
     * the next change.
     */
    fun addEditorListener(callback: IEditorListener) {
        editorListenerList.add(callback)
        nleModel?.let { callback.onDataChanged(it) }
    }

    fun canRedo(): Boolean {
        return nleEditor.canRedo()
    }

    fun canUndo(): Boolean {
        return nleEditor.canUndo()
    }

    fun commit(commitLevel: CommitLevel) {
        nleEditor.commit(commitLevel)
    }

    /**
     * Reading this creates mediaRuntimeApi if nothing has used it yet.
     */
    fun getCurrDisplayImage(): Bitmap? = mediaRuntimeApi?.currDisplayImage

    /**
     * 获取当前的提交id
     */
    fun getCurrentCommitId(): String {
        // This returns an empty string when the editor has no branch or the branch has no head.
        return this.nleEditor.branch?.head?.uuid ?: ""
    }

    //-------------------画布相关----------------------------------------------------------------------------------------------------------------------

    /**
     * 获取画布比例，原始比例时返回 RATIO_ORIGINAL
     */
    fun getExtraCanvasAspectRatio(): CanvasAspectRatio {
        val model = nleModel ?: return CanvasAspectRatio.RATIO_ORIGINAL
        // The flag is stored as a string. toBooleanStrictOrNull accepts only "true" or "false", so
        // a missing value or "TRUE" gives null, which counts as original.
        val isOriginal = model.getExtra("extra_canvas_aspect_ratio_is_original").toBooleanStrictOrNull() ?: true
        if (isOriginal) {
            return CanvasAspectRatio.RATIO_ORIGINAL
        }
        // This is reached only when the flag is exactly "false". The saved ratio name is then
        // mapped back to a CanvasAspectRatio.
        val ratio = getCanvasAspectRatioByName(model.getExtra("extra_canvas_aspect_ratio"))
        return ratio
    }

    /**
     * 回退/前进 到指定提交
     */
    fun gotoCommit(commitId: String) {
        // After the jump, only the player is told the duration changed, and it uses
        // CommitLevel.NONE. onMainTrackDurationChanged instead notifies six APIs.
        nleEditor.goTo(commitId)
        (playerApi as? IBasicApi)?.onMainTrackDurationChanged(CommitLevel.NONE)
    }

    /**
     * This fans the change out to six APIs. Any of them not yet used is created here by its lazy
     * delegate.
     */
    fun onMainTrackDurationChanged(commitLevel: CommitLevel) {
        (filterApi as? IBasicApi)?.onMainTrackDurationChanged(commitLevel)
        (audioApi as? IBasicApi)?.onMainTrackDurationChanged(commitLevel)
        (stickerApi as? IBasicApi)?.onMainTrackDurationChanged(commitLevel)
        (playerApi as? IBasicApi)?.onMainTrackDurationChanged(commitLevel)
        (faceEffectApi as? IBasicApi)?.onMainTrackDurationChanged(commitLevel)
        (effectApi as? IBasicApi)?.onMainTrackDurationChanged(commitLevel)
    }

    fun redo() {
        nleEditor.redo()
        (playerApi as? IBasicApi)?.onMainTrackDurationChanged(CommitLevel.NONE)
    }

    /**
     * Teardown runs roughly from dependents to owners. The data source is deleted and the consumer
     * removed, which stops onChanged from installing a new one. The player, the session's runtime
     * and setting APIs, the session, the model and then the editor are freed after that. The
     * manager cannot be used again afterwards.
     */
    fun releaseEditor() {
        nleMediaSession.getDataSource()?.delete()
        nleEditor.removeConsumer(nleEditorListener)
        editorListenerList.clear()
        // If playerApi was never used, this first creates it and then destroys it.
        playerApi?.destroy()
        playerApi?.delete()
        nleMediaSession.mediaRuntimeApi.destory()
        nleMediaSession.mediaRuntimeApi.delete()
        nleMediaSession.mediaSettingApi.delete()
        nleMediaSession.delete()
        nleModel?.delete()
        nleEditor.delete()
    }

    //------------------------数据变更状态通知给上层使用--------------------------------------------------------------------------------------------
    fun removeEditorListener(callback: IEditorListener) {
        editorListenerList.remove(callback)
    }

    /**
     * This resyncs the player, as undo and redo do.
     */
    fun resetHead() {
        nleEditor.resetHead()
        (playerApi as? IBasicApi)?.onMainTrackDurationChanged(CommitLevel.NONE)
    }

    fun setExportMetadata(metadata: Map<String, String>) {
        // Each entry is passed on to the runtime on its own.
        for ((key, value) in metadata) {
            nleMediaSession.mediaRuntimeApi.addMetadata(key, value)
        }
    }

    fun undo() {
        nleEditor.undo()
        (playerApi as? IBasicApi)?.onMainTrackDurationChanged(CommitLevel.NONE)
    }

    companion object {
        /**
         * Both parameters have defaults, so initEditor() with no arguments builds a session with
         * no preview surface and a default InitConfig.
         */
        fun initEditor(
            surfaceView: SurfaceView? = null,
            initConfig: InitConfig = InitConfig()
        ): EditorManager {
            val editorManager = EditorManager()
            // The native library has to load before NLEEditor is constructed.
            NLEMediaPublic.loadLibrary()
            editorManager.nleEditor = NLEEditor()
            // 初始化媒体播放器配置
            val nleMediaConfig = NLEMediaConfig().also {
                it.setEnableCoexistGlobalEffect(true)
                it.nleMediaAbConfig.setForCanvasMode(true)
            }
            // 初始化媒体播放器
            editorManager.nleMediaSession = NLEMediaSessionPublic.create(nleMediaConfig, surfaceView)
            // In onChanged, the old data source is deleted before the current model is set, so the
            // session holds one source at a time. Listeners read the model when the posted block
            // runs, not when the change happened.
            editorManager.nleEditorListener = object : NLEEditorListener() {
                override fun onChanged() {
                    editorManager.nleMediaSession.getDataSource()?.delete()
                    editorManager.nleMediaSession.setDataSource(editorManager.nleModel)
                    runOnUiThread {
                        editorManager.nleModel?.let { nleModel ->
                            editorManager.editorListenerList.forEach {
                                it.onDataChanged(nleModel)
                            }
                        }
                    }

                }
            }
            // From here on, every model change reaches the media session and the listeners.
            editorManager.nleEditor.addConsumer(editorManager.nleEditorListener)

            // New sessions start at a 9:16 canvas, with the extra "Canvas_Width" stored as the
            // string "1280".
            editorManager.nleModel?.setCanvasRatio(CanvasAspectRatio.RATIO_9_16.ratio)
            editorManager.nleModel?.setExtra("Canvas_Width", "1280")

            LogKit.i("EditorManager", "defaultCanvasAspectRatio: ${editorManager.nleModel?.getCanvasRatio().toString()}")

            // The preview image is applied only when the config supplies one.
            initConfig.previewSurfaceImage?.let {
                editorManager.nleMediaSession.mediaRuntimeApi.setPreviewSurfaceImage(it, true)
            }
            // Looping playback is turned on and the preview surface is sized from
            // initConfig.previewSize.
            editorManager.nleMediaSession.mediaSettingApi.setLoopPlay(true)
            editorManager.nleMediaSession.playerApi.setPreviewSurfaceSize(initConfig.previewSize.width, initConfig.previewSize.height)
            return editorManager
        }
    }
}
