/*
 * Exports a restored editing draft as a video and captures cover frames from it. init reads an
 * EOExportConfig from the Bundle, builds an EditorManager on the given surface and restores the
 * draft on an IO coroutine. A one-shot editor listener then keeps the resulting NLEModel and
 * leaves the player paused at 0. Each export turns EOOutputVideoSettings into encode settings
 * (fps, size, bitrate, hardware flags, a two-part watermark) and checks the output path. It then
 * compiles on a separate NLE media session built from that model, or else on the editor's own
 * export API. Background work runs in ioScope, results are posted to the main thread, and
 * onDestroy cancels that scope before releasing the editor and the compile session.
 */
package com.volcengine.effectone.editorui.external.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import androidx.lifecycle.LiveData
import app.camera2.MiscCompat
import com.bytedance.ies.nle.editor_jni.INLEExporter
import com.bytedance.ies.nle.editor_jni.INLEListenerCommon
import com.bytedance.ies.nle.editor_jni.INLEMediaRuntime
import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLEWaterMarkPosition
import com.bytedance.ies.nle.editor_jni.NLEWatermarkEntity
import com.bytedance.ies.nle.editor_jni.NLEWatermarkParam
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.bytedance.ies.nle.editor_jni.VecNLEWatermarkEntity
import com.bytedance.ies.nle.editor_jni.VecString
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.volcengine.auth.ve.VEInit
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.api.IExportApi
import com.volcengine.easyeditor.api.IImportApi
import com.volcengine.easyeditor.api.IPlayerApi
import com.volcengine.easyeditor.data.DefaultVideoEncodeSettings
import com.volcengine.easyeditor.data.InitConfig
import com.volcengine.easyeditor.listener.IEditorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.easyeditor.utils.getAddEffectsInfo
import com.volcengine.effectone.editorui.draft.controller.impl.DefaultDraftController
import com.volcengine.effectone.editorui.external.EOExportInitConfig
import com.volcengine.effectone.editorui.external.api.IEOExportListener
import com.volcengine.effectone.editorui.external.api.IEOExportManagerApi
import com.volcengine.effectone.editorui.external.api.IEOExportPageFinish
import com.volcengine.effectone.editorui.external.data.EOExportConfig
import com.volcengine.effectone.editorui.external.data.EOExportModel
import com.volcengine.effectone.editorui.external.data.EOOutputVideoSettings
import com.volcengine.effectone.editorui.external.data.EOResolution
import com.volcengine.effectone.editorui.external.data.EOVideoSize
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.PathUtil
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("RestrictedApi")
class EOExportManagerImpl(private val bundle: Bundle) : IEOExportManagerApi {

    companion object {
        /** The encoder listener of an export that uploads while it compiles: hands each encoded piece to the export listener. */
        @JvmStatic
        fun onEncoderData(exportListener: IEOExportListener?, data: ByteArray?, timestamp: Long, size: Int, isEnd: Boolean) {
            // The encoder lambdas pass their arguments as (data, size, timestamp, isEnd); this
            // method takes timestamp before size, so callers must reorder them, as
            // checkEnableUploadingWhileCompile does.
            exportListener?.onEncoderDataAvailable(data, timestamp, size, isEnd)
        }


        const val TAG = "EOEditorManagerImpl"
        const val EXPORT_TEMP_DIR = "export_temp"
        const val EXPORT_COPY_DIR = "export_copy"

        /**
         * The watermark sizes and offsets below are given for a 720 px wide output and are scaled
         * in proportion to the real output width in genWatermarkParam.
         */
        private const val WATER_MARK_BASE_WIDTH = 720f

        private const val WATER_MARK_HEIGHT_ZH = 34f
        private const val WATER_MARK_HEIGHT_I18N = 34f

        private const val WATER_MARK_HEIGHT = WATER_MARK_HEIGHT_I18N

        // 正常浮水印的宽 默认 143 ，会根据输入的画布宽度调整
        private const val WATER_MARK_WIDTH = 143f

        /**
         * Margins from the anchoring corner, in the same 720 px reference width.
         */
        private const val WATER_MARK_OFFSET_X = 32f
        private const val WATER_MARK_OFFSET_Y = 24f
    }

    /**
     * Copied from the parsed config during init and reported through checkPhotoEditingMode.
     */
    internal var isPhotoEditingMode = false

    /**
     * Private copy of the config's export model, made in init so that cover updates do not touch
     * the config until finishAction writes it back; it is uninitialized until init passes
     * checkValidArgument.
     */
    private lateinit var eoExportModel: EOExportModel

    /**
     * Assigned in initEditorInternal; any use before init throws, which is why release and
     * cancelExport wrap their editor calls in runCatching.
     */
    internal lateinit var editorManager: EditorManager

    /**
     * Set only by the listener from registerListener, once the restored draft has a main track;
     * stays null until then, so the compile session gets no data source and getAddEffectsInfo
     * returns null.
     */
    private var nleModel: NLEModel? = null

    /**
     * Separate session used for compiling; created lazily by initCompileNleSession and set back to
     * null by releaseCompileNleSession.
     */
    private var compileNleMediaSession: NLEMediaSessionPublic? = null

    lateinit var draftId: String

    private var sdkInitSuccess = false

    /**
     * Kept from init; a non-null surface is also what turns on creation of the separate compile
     * session.
     */
    private var surfaceView: SurfaceView? = null

    private var shouldAddWaterMark: Boolean = true

    /**
     * Watermark size at the 720 px reference width; the default is 143 x 34 and can be replaced
     * with setWaterMarkSize.
     */
    private var waterMarkSize: EOVideoSize = EOVideoSize(WATER_MARK_WIDTH.toInt(), WATER_MARK_HEIGHT.toInt())

    internal var waterMarkPath: String? = null

    /**
     * 是否创建一个新的 nle 实例
     */
    private var createCompileNleInstance = false

    /**
     * Kept so that a compile session created later gets the same metadata; it is applied only when
     * that session is created.
     */
    private var customMetadata: Map<String, String> = mapOf()

    /**
     * When true, initCompileNleSession never creates a compile session, so exports go through the
     * editor's export API.
     */
    private var previewCompileFinishPage = false
    /**
     * 自行释放 createCompileNleInstance
     */
    private var autoReleaseCompileNleInstance: Boolean = false

    /**
     * Both getters are null while no compile session exists; the export, cancel and
     * encoder-listener paths use that null to fall back to the editor's APIs.
     */
    private val nleExportApi: INLEExporter?
        get() = compileNleMediaSession?.exporterApi

    private val nleRunTimeApi: INLEMediaRuntime?
        get() = compileNleMediaSession?.mediaRuntimeApi

    /**
     * SupervisorJob keeps a failed child from cancelling the other launched jobs; the scope is
     * cancelled only in onDestroy.
     */
    internal val ioScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /**
     * Parsed once at construction; the copy keeps later edits from reaching the instance returned
     * by the Bundle.
     */
    var eoExportConfig: EOExportConfig = parseIntent(bundle).copy()
        private set

    internal fun addWaterMarkBitmap(
        originalBitmap: Bitmap,
        overlayImagePath: String
    ): Bitmap? {
        // Returns null when the overlay file cannot be decoded; the original bitmap is never
        // modified, and the result is a new bitmap of the same size and config.
        val overlayBitmap = BitmapFactory.decodeFile(overlayImagePath)
            ?: return null
        // The overlay is scaled to a fixed 30 x 30 px and drawn 30 px from the top-left corner,
        // whatever the size of the original.
        val scaledOverlay = Bitmap.createScaledBitmap(overlayBitmap, 30, 30, true)

        val resultBitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            originalBitmap.config
        )
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)
        canvas.drawBitmap(scaledOverlay, 30f, 30f, null)
        overlayBitmap.recycle()
        return resultBitmap
    }

    private fun autoReleaseCompileNleSession() {
        // Runs only when init was given autoReleaseCompileDone; it is the finish action passed to
        // the compile adapter on the compile-session path.
        if (!autoReleaseCompileNleInstance){
            return
        }
        releaseCompileNleSession()
    }

    private fun checkEnableUploadingWhileCompile(
        nleVideoEncodeSettings: NLEVideoEncodeSettings,
        exportListener: IEOExportListener?,
    ) {
        // The compile session's runtime is preferred because exportVideoWithNleSetting compiles on
        // that session when it exists; the editor's runtime is used otherwise, and error -102 is
        // reported when neither exists.
        if (nleVideoEncodeSettings.getEnableUploadingWhileCompile()) {
            if (nleRunTimeApi != null) {
                nleRunTimeApi?.setEncoderListener { data, size, timestamp, isEnd -> onEncoderData(exportListener, data, timestamp, size, isEnd) }
            } else if (editorManager.mediaRuntimeApi != null) {
                editorManager.mediaRuntimeApi?.setEncoderListener { data, size, timestamp, isEnd -> onEncoderData(exportListener, data, timestamp, size, isEnd) }
            } else {
                LogKit.d(TAG, "setEncoderListener() may be you don't call init or init failed ")
                exportListener?.onError(
                    -102,
                    "setEncoderListener() may be you don't call init or init failed"
                )
            }
        }
    }

    private fun initEditorInternal(surfaceView: SurfaceView?, previewSurfaceImage: Bitmap?) {
        val config = InitConfig()
        config.previewSurfaceImage = previewSurfaceImage
        // Every later editor call goes through this manager, so this must run before restoreDraft.
        editorManager = EditorManager.initEditor(surfaceView, config)

        editorManager.mediaRuntimeApi?.setBackgroundColor(
            AppSingleton.getInstance()
                .getColor(com.volcengine.effectone.editorui.R.color.BGPrimary)
        )

        editorManager.canvasApi?.setCanvasColor(
            AppSingleton.getInstance()
                .getColor(com.volcengine.effectone.editorui.R.color.Black), CommitLevel.DONE
        )
    }

    private fun checkValidArgument(): Boolean {
        // Both draftData and draftId must be non-null and non-empty; init gives up with
        // callback(false) otherwise.
        return eoExportConfig.exportModel?.draftData.isNullOrEmpty().not() &&
            eoExportConfig.exportModel?.draftId.isNullOrEmpty().not()
    }

    private fun genWatermarkParam(
        waterMarkPath: String?,
        outputWidth: Int
    ): NLEWatermarkParam? {
        // Returns null, so no watermark is set, when watermarking is turned off or no image path
        // has been set.
        if (!shouldAddWaterMark || waterMarkPath.isNullOrEmpty()) {
            return null
        }
        val paramEntity = NLEWatermarkParam()
        paramEntity.setNeedExtFile(false)

        // Example for a 1080 px wide output with the default 143 x 34 size: height 34/720*1080 =
        // 51, width 143/720*1080 = 214.5 truncated to 214, offX 32/720*1080 = 48, offY 24/720*1080
        // = 36.
        val height = (waterMarkSize.height / WATER_MARK_BASE_WIDTH * outputWidth).toInt()
        val width = (waterMarkSize.width / WATER_MARK_BASE_WIDTH * outputWidth).toInt()
        val offX = (WATER_MARK_OFFSET_X / WATER_MARK_BASE_WIDTH * outputWidth).toInt()
        val offY = (outputWidth * (WATER_MARK_OFFSET_Y / WATER_MARK_BASE_WIDTH)).toInt()

        // No player means no duration, and no watermark is produced.
        val duration: Long = playerApi?.totalDuration ?: return null
        val vecWatermarkEntity = VecNLEWatermarkEntity()

        val firstEntity = NLEWatermarkEntity()
        firstEntity.setHeight(height)
        firstEntity.setWidth(width)
        firstEntity.setXOffset(offX)
        firstEntity.setYOffset(offY)
        firstEntity.setPosition(NLEWaterMarkPosition.TL)
        firstEntity.setImages(VecString(arrayOf(waterMarkPath)))
        firstEntity.setSequenceIn(0L)
        // The player duration is divided by 1000 for the end and by 2000 for the midpoint. With a
        // total of 10,000,000 the top-left entity covers 0 to 5,000 and the bottom-right one
        // covers 5,000 to 10,000.
        val durationDiv2 = duration / 2000
        firstEntity.setSequenceOut(durationDiv2)
        vecWatermarkEntity.add(firstEntity)

        val secondEntity = NLEWatermarkEntity()
        secondEntity.setHeight(height)
        secondEntity.setWidth(width)
        secondEntity.setXOffset(offX)
        secondEntity.setYOffset(offY)
        secondEntity.setPosition(NLEWaterMarkPosition.BR)
        secondEntity.setImages(VecString(arrayOf(waterMarkPath)))
        secondEntity.setSequenceIn(durationDiv2)
        secondEntity.setSequenceOut(duration / 1000)
        vecWatermarkEntity.add(secondEntity)

        paramEntity.setEntities(vecWatermarkEntity)
        return paramEntity
    }

    private fun initCompileNleSession() {
        val isPreviewPageFinishCompileMode = previewCompileFinishPage
        // In the preview-finish-page mode no compile session is made, so compile goes through the
        // editor.
        if (isPreviewPageFinishCompileMode) {
            return
        }
        // No session is created when init had no surface, and an existing session is reused rather
        // than replaced.
        if (!createCompileNleInstance || compileNleMediaSession != null) {
            return
        }
        LogKit.d(TAG, "create instance ... ")
        val config = NLEMediaConfig()
        config.setEnableCoexistGlobalEffect(true)
        config.nleMediaAbConfig.setForCanvasMode(false)
        compileNleMediaSession = NLEMediaSessionPublic.create(
            config,
            null
        )
        // Metadata must be added right after creation; setMetadata calls made after this point
        // reach only the editor.
        customMetadata.forEach { (key, value) ->
            compileNleMediaSession?.mediaRuntimeApi?.addMetadata(key, value)
        }
        // With BGM repeat on, each audio track's first slot is set to loop forever (-1) and
        // committed to the editor before the model becomes this session's data source.
        val previewMode = eoExportConfig.isBGMRepeated
        if (previewMode) {
            nleModel?.tracks?.forEach {
                // 循环 bgm 相关配置
                if (it?.trackType == NLETrackType.AUDIO || it?.extraTrackType == NLETrackType.AUDIO) {
                    NLESegmentAudio.dynamicCast(it.slots.first().mainSegment).setRepeatCount(-1)
                }
            }
            editorManager.commit(CommitLevel.DONE)
        }
        val model = nleModel
        if (model != null) {
            // With no captured model the new session has no data source; this is only logged.
            compileNleMediaSession?.setDataSource(model)
        } else {
            LogKit.d(TAG, "model is null  ")
        }
    }

    private fun mapToPairIntInt(videoSize: EOVideoSize): PairIntInt {
        return PairIntInt(videoSize.width, videoSize.height)
    }

    private fun parseIntent(bundle: Bundle): EOExportConfig {
        // API 33 and up read the parcelable through MiscCompat; older versions use the deprecated
        // untyped getter with the same key. A missing entry yields a default EOExportConfig.
        val exportModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MiscCompat.getExportConfig(bundle)
        } else {
            bundle.getParcelable<EOExportConfig>("extra_draft_data")
        }
        return exportModel ?: EOExportConfig()
    }

    private fun releaseCompileNleSession() {
        // The order goes from the video output listener to player resources, then the exporter,
        // data source and session; each step is skipped when the session is null. Nulling the
        // field lets the next export create a new session.
        compileNleMediaSession?.playerApi?.setVideoOutputListener(null)
        compileNleMediaSession?.playerApi?.releaseResource()
        compileNleMediaSession?.playerApi?.destroy()
        compileNleMediaSession?.playerApi?.delete()
        compileNleMediaSession?.exporterApi?.destroyCompiler()
        compileNleMediaSession?.exporterApi?.delete()
        compileNleMediaSession?.dataSource?.delete()
        compileNleMediaSession?.delete()
        compileNleMediaSession = null
    }

    private fun transformOutputSize(
        eoResolution: EOResolution,
        exportApi: IExportApi?,
    ): PairIntInt? {
        // Returns null when there is no export API; the when covers all four EOResolution values.
        return exportApi?.getOutputSizeByResolution(
            when (eoResolution) {
                EOResolution.RES_540P -> IExportApi.RESOLUTION.RESOLUTION_540P
                EOResolution.RES_720P -> IExportApi.RESOLUTION.RESOLUTION_720P
                EOResolution.RES_1080P -> IExportApi.RESOLUTION.RESOLUTION_1080P
                EOResolution.RES_4K -> IExportApi.RESOLUTION.RESOLUTION_4K
            }
        )
    }

    private fun transformRecommendedBitrate(
        eoResolution: EOResolution,
        exportApi: IExportApi,
    ): Int {
        return exportApi.getRecommendedBitrateByResolution(
            when (eoResolution) {
                EOResolution.RES_540P -> IExportApi.RESOLUTION.RESOLUTION_540P
                EOResolution.RES_720P -> IExportApi.RESOLUTION.RESOLUTION_720P
                EOResolution.RES_1080P -> IExportApi.RESOLUTION.RESOLUTION_1080P
                EOResolution.RES_4K -> IExportApi.RESOLUTION.RESOLUTION_4K
            }
        )
    }

    private fun preCheckExportVideoPathAvalible(
        outputPath: String,
        exportListener: IEOExportListener?,
    ): Boolean {
        // A missing output file is created beforehand, parents first, each step in runCatching.
        // Error -100 is raised if either step throws or the file still does not exist. An existing
        // file that cannot be written gives -101, while unreadability is only logged. Errors and
        // their log lines are issued only when a listener was given.
        val outputFile = File(outputPath)
        if (outputFile.exists().not()) {
            // 创建父文件夹
            val parentFileFailure = runCatching {
                outputFile.parentFile.mkdirs()
            }.isFailure

            val outputFileFailure = runCatching {
                outputFile.createNewFile()
            }.isFailure

            val outputFileNotExist = outputFile.exists().not()
            if (parentFileFailure || outputFileFailure || outputFileNotExist) {
                exportListener?.let {
                    LogKit.d(
                        TAG,
                        "exportVideo() " +
                            "parentFileFailure -> $parentFileFailure " +
                            "\n  outputFileFailure -> $outputFileFailure" +
                            " \n  outputFileNotExist -> $outputFileNotExist"
                    )
                    exportListener.onError(
                        -100,
                        "outputPath ->$outputFile not exist ,please check permission or change " +
                            "to external public path"
                    )
                }
            }
        } else {
            val outputFileNotUnWrite = outputFile.canWrite().not()
            val outputFileNotUnRead = outputFile.canRead().not()
            if (outputFileNotUnWrite) {
                exportListener?.let {
                    LogKit.d(
                        TAG,
                        "exportVideo() " +
                            "outputFileNotUnWrite -> $outputFileNotUnWrite \n  " +
                            "outputFileNotUnRead -> $outputFileNotUnRead "
                    )
                    exportListener.onError(
                        -101,
                        "outputPath  >$outputFile can write data ,please check permission " +
                            "or change to  external public path"
                    )
                }
            }
        }
        return true
    }

    /**
     * [isSmooth]是否是平滑seek
     */
    private fun pauseAndSeekTo(position: Long, isSmooth: Boolean) {
        // OnGoing is meant for seeks during a drag and LastSeek for the final position.
        playerApi?.pauseAndSeekTo(
            position, if (isSmooth) {
                NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing
            } else {
                NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
            }
        )
    }

    private fun play() {
        playerApi?.play()
    }

    private fun prepare() {
        playerApi?.prepare()
    }

    private fun registerListener() {
        // One-shot listener, registered before the restore starts so it sees the restore's data
        // change. On the first model with a main track it keeps the model, removes itself, turns
        // off loop play, prepares the player and parks it paused at 0. Any exception is logged and
        // not rethrown.
        editorManager.addEditorListener(object : EditorListenerAdapter() {
            override fun onDataChanged(nleModel: NLEModel) {
                try {
                    if (nleModel.mainTrack != null) {
                        this@EOExportManagerImpl.nleModel = nleModel
                        editorManager.removeEditorListener(this)
                        editorManager.mediaSettingApi?.setLoopPlay(false)
                        prepare()
                        pauseAndSeekTo(0, false)
                    }
                } catch (e: Throwable) {
                    LogKit.e(TAG, e.message, e)
                }
            }
        })
    }

    private fun seekTo(position: Long, seekFlag: NLESeekFlag) {
        playerApi?.seekTo(position, seekFlag)
    }

    fun transformDefaultVideoEncodeSettings(eoOutputVideoSettings: EOOutputVideoSettings): DefaultVideoEncodeSettings {
        val nleVideoEncodeSettings = DefaultVideoEncodeSettings()
        with(eoOutputVideoSettings) {
            // Output size and bitrate are set only when the export API exists. An explicit bps
            // wins over the recommended bitrate for the chosen resolution.
            nleVideoEncodeSettings.setFps(outputFps.value)
            val outputBps = bps
            editorManager.exportApi?.let { exportApi ->
                nleVideoEncodeSettings.setOutputSize(transformOutputSize(outputRes, exportApi))
                nleVideoEncodeSettings.setBps(
                    outputBps
                        ?: transformRecommendedBitrate(outputRes, exportApi)
                )
            }
            nleVideoEncodeSettings.setSoftwareDecode(useSoftwareDecode)
            nleVideoEncodeSettings.setIsSupportHWEncoder(useHWEncoder)
            // The hardware-encoder flag goes into both the top-level settings and the nested
            // compile setting.
            nleVideoEncodeSettings.mVideoCompileEncodeSetting.useHWEncoder = useHWEncoder
            nleVideoEncodeSettings.mVideoCompileEncodeSetting.isSupportHWEncoder = useHWEncoder

            // The watermark is scaled from the output width, and the watermark canvas is set to
            // the full output size.
            genWatermarkParam(
                waterMarkPath,
                nleVideoEncodeSettings.outputSize.first
            )?.let {
                nleVideoEncodeSettings.setMWatermarkParam(it)
                nleVideoEncodeSettings.setWatermarkSize(nleVideoEncodeSettings.outputSize)
            }

        }

        return nleVideoEncodeSettings
    }

    private val currentPosition: Long?
        get() = playerApi?.currentPosition

    fun getDraftPath(draftId: String, subDir: String, withSuffix: Boolean = true): File {
        // The file name is the current time in milliseconds (e.g. <draft dir>/<millis>.jpg), so
        // two calls within the same millisecond return the same path.
        val time = System.currentTimeMillis()
        return File(
            PathUtil.draftFilesDir(draftId, subDir).path + File.separator + time + if (withSuffix) ".jpg" else ""
        )
    }

    private fun isPlaying(): Boolean {
        // Reports playing when there is no player.
        return playerApi?.isPlaying ?: true
    }

    private fun restoreDraft(callback: (Boolean) -> Unit) {
        registerListener()
        ioScope.launch {
            // A thrown exception counts as NLEError.FAILED; the callback always runs on the main
            // thread.
            val result = runCatching {
                editorManager.draftApi?.restore(eoExportModel.draftData)
            }.getOrDefault(NLEError.FAILED)
            withContext(Dispatchers.Main) {
                if (result == NLEError.OK) {
                    // 显示界面
                    callback.invoke(true)

                    // Pause runs after the callback, once the UI has been told the restore
                    // succeeded.
                    playerApi?.pause()
                } else {
                    // 退出
                    callback.invoke(false)
                }
            }
        }
    }

    private val playerApi: IPlayerApi?
        get() = editorManager.playerApi

    private fun playingLiveData(): LiveData<Boolean>? {
        return playerApi?.isPlayingLiveData
    }

    internal fun resumeMain(block: () -> Unit) {
        // Runs on the main dispatcher but inside ioScope, so blocks still pending are cancelled by
        // onDestroy.
        ioScope.launch(Dispatchers.Main) {
            block.invoke()
        }
    }

    override fun getCurrentAddedMediasPath(): List<String>? {
        val importApi: IImportApi = editorManager.importApi ?: return null
        return importApi.currentAddedMediasPath
    }

    override fun seekTo(position: Long, isSmooth: Boolean) {
        seekTo(
            position, if (isSmooth) {
                NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing
            } else {
                NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
            }
        )
    }

    override fun getEOExportModel(): EOExportModel? {
        // Returns a copy with its first and third constructor values emptied, keeping draftImg,
        // isAlbumCover and framePosition; null if init never set the model, since reading the
        // lateinit throws.
        return runCatching {
            eoExportModel.copy(
                "",
                eoExportModel.draftImg,
                "",
                eoExportModel.isAlbumCover,
                eoExportModel.framePosition
            )
        }.getOrNull()
    }

    override fun init(
        surfaceView: SurfaceView?,
        previewSurfaceImage: Bitmap?,
        eoExportInitConfig: EOExportInitConfig,
        callback: (Boolean) -> Unit
    ) {
        VEInit.init()

        // Only a caller that supplies a surface gets a separate compile session at export time.
        createCompileNleInstance = surfaceView != null
        this.surfaceView = surfaceView
        previewCompileFinishPage = eoExportInitConfig.previewCompileFinishPage
        autoReleaseCompileNleInstance =   eoExportInitConfig.autoReleaseCompileDone

        if (checkValidArgument()) {
            // The force unwrap rests on checkValidArgument having confirmed a non-empty draftData
            // and draftId.
            eoExportModel = eoExportConfig.exportModel!!.copy()
            isPhotoEditingMode = eoExportConfig.isPhotoEditingMode
            draftId = eoExportModel.draftId

            initEditorInternal(surfaceView, previewSurfaceImage)

            restoreDraft(callback)
        } else {
            callback.invoke(false)
        }
    }

    override fun cancelExport() {
        // Falls back to the editor's export API when the left side yields null, as when there is
        // no compile session; runCatching covers an editor that was never initialized.
        nleExportApi?.cancelCompile() ?: kotlin.runCatching {
            editorManager.exportApi?.cancelCompile()
        }

    }

    override fun release() {
        kotlin.runCatching {
            // runCatching covers an editor that was never initialized; the compile session is then
            // released whatever the outcome.
            editorManager.releaseEditor()
        }
        releaseCompileNleSession()
    }

    override fun exportVideo(
        outputPath: String,
        outputVideoSettings: EOOutputVideoSettings,
        exportListener: IEOExportListener?,
    ) {
        val nleVideoEncodeSettings = transformDefaultVideoEncodeSettings(outputVideoSettings)
        exportVideoWithNleSetting(outputPath,nleVideoEncodeSettings,exportListener)
    }

    override fun exportVideoWithNleSetting(
        outputPath: String,
        nleVideoEncodeSettings: NLEVideoEncodeSettings,
        exportListener: IEOExportListener?
    ) {
        LogKit.d(TAG, "export setting is ${nleVideoEncodeSettings.toLog()}")
        // Order matters: the session must exist before the encoder listener is attached, so the
        // listener goes to the runtime that will compile.
        if (!preCheckExportVideoPathAvalible(outputPath, exportListener)) {
            return
        }
        initCompileNleSession()
        checkEnableUploadingWhileCompile(nleVideoEncodeSettings, exportListener)

        // Only the compile-session path gets the auto-release finish action; the editor path
        // compiles without it.
        nleExportApi?.compile(
            outputPath,
            nleVideoEncodeSettings,
            EOExportCompileListenerAdapter(outputPath, exportListener) {
                autoReleaseCompileNleSession()
            }
        )
            ?: editorManager.exportApi?.let { exportManager ->
                exportManager.compile(
                    outputPath,
                    nleVideoEncodeSettings,
                    EOExportCompileListenerAdapter(outputPath, exportListener)
                )
                // Unit makes the let non-null, so the error branch below runs only when there is
                // no export API either.
                Unit
            }
            ?: run {
                LogKit.d(TAG, "exportVideo() may be you don't call init or init failed ")
                exportListener?.onError(
                    -102,
                    "may be you don't call init or init failed"
                )
            }
    }

    override fun shouldAddWaterMark(shouldAddWaterMark: Boolean) {
        this.shouldAddWaterMark = shouldAddWaterMark
    }

    override fun setCanvasSize(videoSize: EOVideoSize) {
        editorManager.canvasApi?.setCanvasSize(videoSize.width, videoSize.height)
    }

    override fun setWaterMarkSize(videoSize: EOVideoSize) {
        waterMarkSize = videoSize
    }

    override fun setWaterMarkPath(waterMarkPath: String?) {
        this.waterMarkPath = waterMarkPath
    }

    override fun setMetadata(metadata: Map<String, String>) {
        // Stored for a compile session created later and applied to the editor at once.
        customMetadata = metadata
        editorManager.setExportMetadata(metadata)
    }

    override fun setCanvasColor(color: Int) {
        editorManager.canvasApi?.setCanvasColor(color)
    }

    override fun getTotalVideoDuration(): Long? {
        return playerApi?.totalDuration
    }

    override fun saveVideoFrame(
        videoSize: EOVideoSize,
        saveToDraft: Boolean,
        savedBlock: ((String?, Long?) -> Unit)?
    ) {
        // Throws when draftId is empty and, through the lateinit, when init never set it.
        require(!TextUtils.isEmpty(draftId))
        editorManager.mediaRuntimeApi ?: run {
            savedBlock?.invoke(null, 0L)
            return
        }
        val position: Long = currentPosition ?: run {
            savedBlock?.invoke(null, 0L)
            return
        }
        // Two frames are requested at the same position; only the first successfully decoded one
        // is saved as the cover, and every failed frame reports (null, position).
        val positions = mutableListOf(position, position)
        val images: MutableList<Bitmap> = ArrayList()
        getVideoFrames(VecLongLong(positions), videoSize) { bitmap ->
            if (bitmap == null) {
                savedBlock?.invoke(null, position)
            } else {
                images.add(bitmap)
                // Only the first decoded frame is stored as the cover
                if (images.size == 1) {
                    val path = DefaultDraftController.getCoverFramePath(draftId)
                    val success = FileUtil.saveBmpToFile(bitmap, path, Bitmap.CompressFormat.JPEG)
                    if (success) {
                        savedBlock?.invoke(path.absolutePath, position)
                        if (saveToDraft) {
                            updateExportModel(false, path.absolutePath, position)
                        }
                    } else {
                        savedBlock?.invoke(null, position)
                    }
                }
            }
        }
    }

    override fun getVideoFrames(
        timestamps: VecLongLong,
        eoVideoSize: EOVideoSize,
        completionBlock: ((Bitmap?) -> Unit)?
    ) {
        ioScope.launch {
            val success = AtomicInteger(0)
            // Each callback bumps the counter. A valid frame becomes an ARGB_8888 bitmap filled
            // from the buffer and is delivered on the main thread. An invalid frame delivers null
            // only while the count is at most the number of requested timestamps, so with two
            // timestamps a third invalid callback is dropped.
            editorManager.mediaRuntimeApi?.getVideoFrames(
                timestamps,
                eoVideoSize.width,
                eoVideoSize.height,
                NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NORMAL
            ) { imageBuffer, pts, imageWidth, imageHeight, _ ->
                success.getAndIncrement()
                if (imageBuffer != null && pts != -1 && imageWidth != -1 && imageHeight != -1) {
                    val bitmap =
                        Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imageBuffer))
                    resumeMain { completionBlock?.invoke(bitmap) }
                } else {
                    resumeMain {
                        if (success.get() <= timestamps.size) {
                            completionBlock?.invoke(null)
                        }
                    }
                }
                // Return value handed back to the frame callback.
                0
            }
        }
    }

    override fun getVideoCoverImage(
        videoSize: EOVideoSize,
        completionBlock: (String?, Long?, Boolean) -> Unit,
    ) {
        // An album cover is returned with position 0. Without a stored image, the currently
        // displayed frame is captured and saved to the draft. Otherwise the stored image and its
        // frame position are returned.
        if (eoExportModel.isAlbumCover) {
            completionBlock.invoke(
                eoExportModel.draftImg,
                0,
                eoExportModel.isAlbumCover
            )
        } else if (eoExportModel.draftImg.isEmpty()) {
            val model = eoExportModel
            getCurrDisplayImage(
                videoSize,
                true
            ) { path, position ->
                completionBlock.invoke(path, position, model.isAlbumCover)
            }
        } else {
            completionBlock.invoke(
                eoExportModel.draftImg,
                eoExportModel.framePosition,
                eoExportModel.isAlbumCover
            )
        }
    }

    override fun getCurrDisplayImage(
        videoSize: EOVideoSize,
        saveToDraft: Boolean,
        savedBlock: ((String?, Long?) -> Unit)?
    ) {
        ioScope.launch {
            // Runs on IO. If the editor has no displayed image, it falls back to decoding a frame
            // at the current position through saveVideoFrame. Otherwise the bitmap is saved as a
            // JPEG to the draft's cover path, and a failed save reports (null, null) on the main
            // thread.
            val pausedBitmap = editorManager.getCurrDisplayImage()
            if (pausedBitmap == null) {
                saveVideoFrame(videoSize, saveToDraft, savedBlock)
                return@launch
            }
            val position = currentPosition ?: 0L
            val path = DefaultDraftController.getCoverFramePath(draftId)
            val success = FileUtil.saveBmpToFile(
                pausedBitmap, path, Bitmap.CompressFormat.JPEG
            )
            withContext(Dispatchers.Main) {
                if (success) {
                    savedBlock?.invoke(path.absolutePath, position)
                    if (saveToDraft) {
                        updateExportModel(false, path.absolutePath, position)
                    }
                } else {
                    savedBlock?.invoke(null, null)
                }
            }
        }
    }

    fun finishAction(activity: Activity) {
        // Writes the updated model back before handing the config on. finishClazz is created
        // through its no-argument constructor and must implement IEOExportPageFinish, or the cast
        // throws.
        eoExportConfig.exportModel = eoExportModel
        val finishPageAction = eoExportConfig.finishClazz.newInstance() as IEOExportPageFinish
        finishPageAction.finishAction(activity, eoExportConfig)
    }

    fun updateExportModel(isFromAlbum: Boolean, draftPath: String, currentPosition: Long) {
        eoExportModel.draftImg = draftPath
        eoExportModel.isAlbumCover = isFromAlbum
        eoExportModel.framePosition = currentPosition
    }

    fun onPause() {
        pause()
    }

    fun onDestroy() {
        // Cancelling first drops pending coroutines, including queued resumeMain blocks, before
        // the editor and compile session are released.
        ioScope.cancel()
        release()
    }

    fun createDraftController(activity: Activity): DefaultDraftController {
        // The controller shares this manager's editor instance.
        return DefaultDraftController(activity, editorManager)
    }

    override fun getVideoSize(): EOVideoSize? {
        val videoSize = editorManager.canvasApi?.canvasSize
        return videoSize?.let { EOVideoSize(width = it.first, height = it.second) }
    }

    override fun checkPhotoEditingMode(): Boolean {
        return isPhotoEditingMode
    }

    override fun pause() {
        playerApi?.pause()
    }

    override fun getAddEffectsInfo(): Map<String, Boolean>? {
        // Null until the editor listener has kept a model.
        return (nleModel ?: return null).getAddEffectsInfo()
    }

    override fun addInfoLisenter(listener: INLEListenerCommon) {
        editorManager.playerApi?.addOnInfoListener(listener)
    }

    /**
     * Empty listener so that subclasses only override the callbacks they need.
     */
    abstract inner class EditorListenerAdapter : IEditorListener {
        override fun onDataChanged(nleModel: NLEModel) {
        }
    }
}
