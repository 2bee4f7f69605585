package com.volcengine.effectone.editorui.root

import android.net.Uri
import android.view.SurfaceView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.mediapublic.util.MediaUtils
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.data.EditorPreviewSize
import com.volcengine.easyeditor.data.InitConfig
import com.volcengine.easyeditor.utils.FileAdapterUtil
import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.data.EditorSurfacePlaceHolder
import com.volcengine.effectone.editorui.EditorSDKInit
import com.volcengine.effectone.editorui.config.BaseEditorConfig
import com.volcengine.effectone.editorui.config.EditorInitConfig
import com.volcengine.effectone.editorui.draft.controller.impl.DefaultDraftController
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import com.volcengine.effectone.editorui.external.data.EOExportModel
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory
import editorstate.EditorStateViewModel
import editorstate.EditorViewModel
import com.volcengine.effectone.editorui.editorpro.AlbumPickerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Owns the editor, the draft controller and player lifecycle for one activity. editorInitConfig
 * must be assigned before initEditorManager runs.
 */
class EditorRootViewModel(activity: FragmentActivity) : BaseViewModel(activity) {
    companion object {
        const val TAG = "RootViewModel"
        fun get(activity: FragmentActivity): EditorRootViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, EditorRootViewModel::class.java)
        }

    }

    lateinit var editorManager: EditorManager

    lateinit var editorInitConfig: EditorInitConfig

    private lateinit var draftController: DefaultDraftController

    /**
     * 编辑器模块自己的生命周期代码，包括底层sdk的初始化
     */
    fun initEditorManager(surfaceView: SurfaceView) {
        val initConfig = InitConfig().apply {
            previewSurfaceImage = EditorSurfacePlaceHolder.placeHolder
        }
        val baseConfig = InnerEffectOneConfigList.configMap[BaseEditorConfig::class.java] as? BaseEditorConfig
        if (baseConfig != null) {
            // Falls back to 720P when there is no base config or it has no default preview size.
            initConfig.previewSize = baseConfig.defaultPreviewSize ?: EditorPreviewSize.SIZE_720P
        } else {
            initConfig.previewSize = EditorPreviewSize.SIZE_720P
        }
        editorManager = EditorManager.initEditor(surfaceView, initConfig)

        val dreamController =
            DefaultDraftController(AppSingleton.instance, editorManager).apply {
                // Reads editorInitConfig, so calling this before that property is set throws.
                updatePhotoEditorMode(editorInitConfig.photoEditingMode)
                updateDuetEditorMode(editorInitConfig.isDuetEditingMode)
            }


        draftController = dreamController
        // 初始化草稿数据
        val needStartDraft =
            editorInitConfig.draftId.isNullOrBlank()
        // A null or blank draft id gets a fresh UUID, so later draft calls have an id to save
        // under.
        if (needStartDraft) {
            editorInitConfig.draftId = dreamController.generateUUID()
        }
    }

    fun getDraftItem(draftID: String): EditorDraftItem {
        return draftController.onGetDraftById(draftID)
    }

    var initCommitId: String? = null

    var isDuetEditingMode: Boolean = false
    var hasDuetBGM = false

    var isDraftDataChanged: Boolean = false

    fun exportHasBeenEdited(): Boolean {
        // Unedited only when the commit id still equals initCommitId and no draft data change was
        // reported.
        return !(editorManager.getCurrentCommitId() == initCommitId && !isDraftDataChanged)
    }

    fun hasBeenEdited(): Boolean {
        val isEditorNew = editorInitConfig.editorScene.let { scene ->
            EditorSDKInit.isRecordScenes(scene) ||// 拍摄页面
                    EditorSDKInit.isAlbumScenes(scene)|| // 导入页面
                    isDraftDataChanged}
        // Record and album scenes always count as edited, even when the commit id is unchanged.
        return !(editorManager.getCurrentCommitId() == initCommitId && !isEditorNew)
    }
    /**
     * 用于记录是否可以移除数据变化监听器
     */
    @Volatile
    var isNeedRemoveOnDataChangeLisenter = false

    /**
     * 保存草稿
     */
    fun saveDraftDebounce(
        timeMillis: Long = 500,
        resultCallback: ((String?) -> Unit)? = null
    ) {
        draftController.saveDraftDebounce(
            draftId = editorInitConfig.draftId, timeMillis = timeMillis,
            resultCallback = { _code: String?, bNeedSave: Boolean ->
                if (!_code.isNullOrBlank()) editorInitConfig.draftId = _code
                isDraftDataChanged = bNeedSave
                resultCallback?.invoke(_code)
            }
        )
    }

    fun restoreDraft(scope: CoroutineScope, resultCallback: ((Boolean) -> Unit)? = null) {
        // A null or empty id reports false at once, without launching a coroutine.
        if (editorInitConfig.draftId.isNullOrEmpty()) {
            resultCallback?.invoke(false)
            return
        }

        scope.launch(Dispatchers.Main) {
            try {
                // The draft id is read again when the coroutine runs. Any exception from the
                // restore is reported as false and is not rethrown.
                val initError = draftController.restoreDraftSafe(editorInitConfig.draftId!!)
                resultCallback?.invoke(initError == NLEError.SUCCESS)
            } catch (e: Exception) {
                resultCallback?.invoke(false)
                e.printStackTrace()
            }
        }
    }

    /**
     * 删除草稿
     */
    fun discardDraft(timeMillis: Long = 500, resultCallback: ((String?, Boolean) -> Unit)? = null) {
        draftController.deleteDraft(
            draftId = editorInitConfig.draftId, timeMillis = timeMillis,
            resultCallback = resultCallback ?: { _code, _ ->
                editorInitConfig.draftId = _code
            }
        )
    }

    fun updateDraftData(item: EOExportModel) {
        isDraftDataChanged = draftController.updateDraftData(item)
    }

    val playerApi get() = editorManager.playerApi

    /**
     * 当前播放位置
     */
    fun currentPosition(): Long = playerApi?.currentPositionLiveData?.value ?: 0

    /**
     * 总时长
     */
    val totalDuration: Long? get() = playerApi?.totalDuration

    /**
     * 播放状态
     */
    fun playingLiveData() = playerApi?.isPlayingLiveData

    val playerState
        get() = playerApi?.playerState

    /**
     * 是否在播放
     */
    fun isPlaying(): Boolean = playerApi?.isPlaying ?: true

    /**
     * 播放
     */
    fun play() = playerApi?.play()

    var resumePlay = true

    /**
     * 暂停
     */
    fun pause() = playerApi?.pause()

    /**
     * 准备播放器
     */
    fun prepare() = playerApi?.prepare()

    /**
     * 播放器停止
     */
    fun stop() = playerApi?.stop()

    /**
     * 跳转指定位置
     */
    fun seekTo(position: Long, seekFlag: NLESeekFlag) = playerApi?.seekTo(position, seekFlag)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A false resumePlay skips auto-play for one resume only. It is reset to true so later
        // resumes play again.
        if (resumePlay) {
            when (playerState) {
                NLEPlayerState.PAUSED -> {
                    play()
                }
                // A stopped player must be prepared before play(). Any other state, such as
                // already playing, is left alone.
                NLEPlayerState.STOPPED -> {
                    prepare()
                    play()
                }
                else -> {}
            }
        } else {
            resumePlay = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Record the playing state before pausing, because pause() changes what isPlaying()
        // returns. With no player, isPlaying() yields true, so the next resume still tries to
        // play.
        resumePlay = isPlaying()
        pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        LogKit.i(TAG, "onDestroy")
        // Native models are deleted before the editor is released, and the draft controller is
        // cancelled last. A throw at any step skips the remaining steps and is only logged. This
        // includes an uninitialized editorManager.
        try {
            activity?.let { act ->
                val viewModel = ViewModelProvider(act).get(EditorStateViewModel::class.java)
                (viewModel as EditorViewModel?).apply {
                    this?.nleModel?.delete()
                    this?.backupNleModel?.delete()
                }
            }
            editorManager.releaseEditor()
            draftController.cancel()
        } catch (t: Throwable) {
            LogKit.e(TAG, "onDestroy", t)
        }
    }

    override fun getReportParam(): Map<String, String> {
        // Picture mode reports only the scene, filter and text stickers. No media metadata is
        // collected.
        return if (editorInitConfig.photoEditingMode == PhotoEditingMode.MODE_PICTURE) {
            mutableMapOf<String, String>().apply {
                put("action", editorInitConfig.editorScene.name)
                put("filter", editorManager.filterApi?.getCurrentFilter()?.path ?: "")
                // With no current filter this stores the string "null".
                put("filterValue", editorManager.filterApi?.getCurrentFilter()?.intensity.toString())
                val text = editorManager.stickerApi?.getTextStickers()?.joinToString(", ") { it.path } ?: ""
                put("textStickers", text)
            }
        } else {
            var curOriginalVideoCntFps = ""
            var curOriginalVideoCntBitrate = ""
            var curOriginalVideoCntDuration = ""
            var curOriginalVideoCntResolution = ""
            var curOriginalVideoCntCodecInfo = ""
            editorManager.importApi?.currentAddedMediasPath?.forEach { path ->
                val videoMetaDataInfo = MediaUtils.getRealVideoMetaDataInfo(path)
                val mediaMime = FileUtil.getFileMimeType(path)
                val isImage = videoMetaDataInfo.codecInfo == "image" || mediaMime?.contains("image") == true
                var height = videoMetaDataInfo.height
                var width = videoMetaDataInfo.width
                // Only an image under a media URI path with both dimensions non-positive is
                // measured again from the URI. If that lookup fails, both dimensions become 0.
                if (height <= 0 && width <= 0 && isImage && FileAdapterUtil.isMediaUriPath(path)) {
                    val imageInfo = FileAdapterUtil.getImageInfoFromUri(Uri.parse(path))
                    height = imageInfo?.height ?: 0
                    width = imageInfo?.width ?: 0
                }
                // Takes the text after the last "/": "/sdcard/a.mp4" gives "a.mp4". A path without
                // a slash is kept whole.
                val fileName = path.substring(path.lastIndexOf("/") + 1)
                // Every entry ends with ", ", including the last, e.g. "a.mp4: 30, b.mp4: 25, ".
                curOriginalVideoCntFps += "$fileName: ${videoMetaDataInfo.fps}, "
                curOriginalVideoCntBitrate += "$fileName: ${videoMetaDataInfo.bitrate}, "
                curOriginalVideoCntDuration += "$fileName: ${videoMetaDataInfo.duration}, "
                curOriginalVideoCntResolution += "$fileName: ${width}x$height, "
                curOriginalVideoCntCodecInfo += "$fileName: ${videoMetaDataInfo.codecInfo}, "
            }
            mutableMapOf<String, String>().apply {
                put("action", editorInitConfig.editorScene.name)
                put("curOriginalVideoCntFps", curOriginalVideoCntFps)
                put("curOriginalVideoCntBitrate", curOriginalVideoCntBitrate)
                put("curOriginalVideoCntDuration", curOriginalVideoCntDuration)
                put("curOriginalVideoCntResolution", curOriginalVideoCntResolution)
                put("curOriginalVideoCntCodecInfo", curOriginalVideoCntCodecInfo)
                val stickers = editorManager.stickerApi?.getStickers()?.joinToString(", ") { it.path } ?: ""
                put("stickers", stickers)
                val effects = editorManager.effectApi?.getVideoEffectList()?.joinToString(", ") { it.effectItem.path } ?: ""
                put("effect", effects)
                put("filter", editorManager.filterApi?.getCurrentFilter()?.path ?: "")
                put("filterValue", editorManager.filterApi?.getCurrentFilter()?.intensity.toString())
                val textStickers = editorManager.stickerApi?.getTextStickers()?.joinToString(", ") { it.path } ?: ""
                put("textStickers", textStickers)
                put("voiceFilter", editorManager.audioApi?.audioOriginalApi?.currentAudioFilter?.path ?: "")
            }
        }
    }

    /** Told when the album opened by the track panel's add button is left; the album's result itself goes to the panel. */
    var resourceAlbumCallback: AlbumPickerCallback? = null
}
