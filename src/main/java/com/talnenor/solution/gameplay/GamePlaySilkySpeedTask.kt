/*
 * Re-exports marked video clips through a separate single-track compile model and puts each
 * exported file into the matching media item. run scans enabled video tracks for slots tagged
 * SILKY_SPEED with a mutable main segment and matches each to a media item by material id. It then
 * finds the slot's origin on the track carrying the "processor_origin" extra, builds a compile
 * slot from a clone of it, and suspends until the exporter reports success or error. compileModel,
 * nleEditor and the lazy session are reused for every slot and every call. cancelTask sets a
 * volatile flag, checked before each track and slot, and cancels the running compile.
 */
package com.talnenor.solution.gameplay

import com.bytedance.ies.talnenor.cut_android.TemplateFilesManager
import com.bytedance.ies.talnenor.util.GamePlayType
import com.bytedance.ies.talnenor.util.fileInfo
import com.bytedance.ies.talnenor.util.getMaterialId
import com.bytedance.ies.talnenor.util.getMutable
import com.bytedance.ies.talnenor.util.setVETrackType
import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.talnenor.solution.TalneNorSolution
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.min

class GamePlaySilkySpeedTask {
    private val TAG = "GamePlay_SilkySpeed"
    /**
     * Shared compile target: run clears it at the start, and exportSilkySpeedVideo clears it again
     * at the start of each export.
     */
    private var compileModel = NLEModel()
    private val nleEditor = NLEEditor()
    private val cachePath = "${TalneNorSolution.workSpaceConfig.workSpaceDir}/" +
        "${TemplateFilesManager.Directory.GAME_PLAY.dirName}/${GamePlayType.SILKY_SPEED.name.lowercase()}"
    /**
     * Created on first access, which can come from cancelTask as well as from run.
     */
    private val compileNLESession: NLEMediaSessionPublic by lazy {
        NLEMediaSessionPublic.create(cachePath, null, nleEditor)
    }
    /**
     * Written by cancelTask and read on the IO dispatcher inside run, so volatile makes the new
     * value visible to the loop.
     */
    @Volatile
    private var isCanceled = false

    /**
     * Creates the cache directory up front; getCompilePath repeats the check before each export.
     */
    init {
        val file = File(cachePath)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Returns the same list it was given, with items replaced in place. Slots without a matching
     * item or origin slot, and exports that return null, leave their item untouched.
     */
    suspend fun run(nleModel: NLEModel, mediaItems: ArrayList<MediaItem>): ArrayList<MediaItem> {
        return withContext(Dispatchers.IO) {
            LogUtil.d(TAG, "gameplay_silky_speed run")
            // Clears any earlier cancellation so that a previous cancelTask does not stop this
            // run.
            isCanceled = false
            compileModel.clearTrack()
            nleModel.tracks.filter { it.enable && it.trackType == NLETrackType.VIDEO }.forEach nleTrack@{ nleTrack ->
                if (isCanceled) {
                    LogUtil.w(TAG, "gameplay_silky_speed cancel so return forEach 1")
                    // Only skips this track. Every later track hits the same check, so the loop
                    // runs to its end without exporting anything more.
                    return@nleTrack
                }
                nleTrack.slots.filter {
                    it.getExtra("processor_game_play_type") == GamePlayType.SILKY_SPEED.name
                            && it.mainSegment.getMutable() == "true"
                }.forEach silkySpeedSlot@{ nleTrackSlot ->
                    if (isCanceled) {
                        LogUtil.w(TAG, "gameplay_silky_speed cancel so return forEach 2")
                        return@silkySpeedSlot
                    }
                    // Takes the first matching item only. When several items share a material id,
                    // only that first item is ever replaced.
                    val mediaItemIndex = mediaItems.indexOfFirst {
                        it.isVideo && it.isMutable && it.materialId == getMaterialId(nleTrackSlot.mainSegment)
                    }
                    if (mediaItemIndex != -1) {
                        val filePath = mediaItems[mediaItemIndex].source
                        LogUtil.d(
                            TAG,
                            "find need export silky speed video materialId: ${mediaItems[mediaItemIndex].materialId} path: $filePath"
                        )
                        // 获取原始 slot, 创建编译使用的 NLEModel
                        findOriginSlot(nleModel, nleTrackSlot)?.let { originSlot ->
                            val originSlotCopy = NLETrackSlot().also { originSlot.cloneToNode(it, true) }
                            val compileSlot = NLETrackSlot().apply {
                                mainSegment = originSlotCopy.mainSegment
                                autoFillFrame = originSlotCopy.autoFillFrame
                            }
                            // dynamicCast returns null for a non-video segment, in which case the
                            // clip keeps the clone's own resource path.
                            NLESegmentVideo.dynamicCast(compileSlot.mainSegment)?.let {
                                it.avFile.resourceFile = filePath
                            }
                            // The auto fill frame resource is attached only when the slot's
                            // autoFillFrame has a segment.
                            compileSlot.autoFillFrame.segment?.let {
                                val autoFillFrameNode = NLEResourceNode().apply {
                                    resourceFile = "/auto_fill_frame"
                                    resourceType = NLEResType.AUTO_FILL_FRAME
                                }
                                it.effectSDKAutoFillFrame = autoFillFrameNode
                            }
                            LogUtil.d(TAG, "create compileModel. for compile silky speed video")
                            NLETrack().apply {
                                layer = 1
                                setVETrackType("video")
                                extraTrackType = NLETrackType.VIDEO
                                mainTrack = true
                            }.also {
                                it.addSlot(compileSlot)
                                compileModel.addTrack(it)
                            }
                            // Order matters here: the model is set and committed on the editor,
                            // then handed to the session, before exportSilkySpeedVideo calls
                            // compile.
                            nleEditor.model = compileModel
                            nleEditor.commit()
                            compileNLESession.setDataSource(compileModel)
                            withContext(Dispatchers.IO) {
                                exportSilkySpeedVideo(mediaItems[mediaItemIndex].source)
                            }?.let {
                                mediaItems[mediaItemIndex] = mediaItems[mediaItemIndex].copy(source = it)
                            }
                        }
                    }
                }
            }
            return@withContext mediaItems
        }
    }

    fun cancelTask() {
        LogUtil.w(TAG, "gameplay_silky_speed cancel so cancelCompile")
        isCanceled = true
        compileNLESession.exporterApi.cancelCompile()
    }

    private fun findOriginSlot(nleModel: NLEModel, nleTrackSlot: NLETrackSlot): NLETrackSlot? {
        val originSlotId = nleTrackSlot.getExtra("origin_slot")
        return getShadowTrack(nleModel)?.slots?.firstOrNull {
            it.uuid == originSlotId
        }
    }

    private fun getShadowTrack(nleModel: NLEModel): NLETrack? {
        return nleModel.tracks.firstOrNull { it.hasExtra("processor_origin") }
    }

    /**
     * Suspends until one listener callback resumes it. On success it returns the output path, and
     * on error it returns null.
     */
    private suspend fun exportSilkySpeedVideo(filePath: String): String? {
        return suspendCancellableCoroutine {
            LogUtil.d(TAG, "gameplay_silky_speed start export video, filePath: $filePath")
            compileModel.clearTrack()
            val outputFilePath = getCompilePath()
            val fileInfo = fileInfo(TalneNorSolution.application, filePath)
            // A rotation of 90 or 270 swaps the sides. For example, a 1920x1080 file with rotation
            // 90 becomes 1080x1920.
            val (realTargetWidth, realTargetHeight) = if (fileInfo.rotation % 180 == 90) {
                fileInfo.height to fileInfo.width
            } else {
                fileInfo.width to fileInfo.height
            }
            // Continuing the example, limitResolution gives 1080x1920 → 960x1706.
            val (targetWidth, targetHeight) = limitResolution(realTargetWidth, realTargetHeight, 960)
            val settings = NLEVideoEncodeSettings().apply {
                fps = 30
                gopSize = 35
                outputSize = PairIntInt(targetWidth, targetHeight)
                resizeMode = 4
                isSupportHWEncoder = true
            }
            compileNLESession.exporterApi.compile(outputFilePath, settings, object : INLEListenerCompile {
                override fun onCompileError(ret: Int, reserved: Int, rate: Float, extra: String?) {
                    LogUtil.e(TAG, "gameplay_silky_speed export fail. path: $filePath, error: $ret, ext: $reserved")
                    // The isActive check skips resume once the coroutine has been cancelled or
                    // already resumed.
                    if (it.isActive) {
                        it.resume(null)
                    }
                }

                override fun onCompileProgress(progress: Float) {
                    LogUtil.d(TAG, "gameplay_silky_speed export progress. path: $filePath, $progress")
                }

                override fun onCompileDone() {
                    LogUtil.w(TAG, "gameplay_silky_speed export success. path: $filePath, outputFilePath: $outputFilePath, " +
                        "outputFilePath is exit ${File(outputFilePath).exists()}")
                    if (it.isActive) {
                        it.resume(outputFilePath)
                    }
                }
            })
        }
    }

    /**
     * Names the output after the local time to the second, so two exports started within the same
     * second get the same path.
     */
    private fun getCompilePath(): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val file = File(cachePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        val rootDir = file.absolutePath
        return "$rootDir/${dateFormat.format(Date())}.mp4"
    }

    /**
     * Scales only when the shorter side exceeds maxResolution. The shorter side becomes
     * maxResolution and the longer side keeps the aspect ratio, truncated to an integer. For
     * example, 1080x1920 with max 960 gives 960 and (1920/1080f*960).toInt() = 1706. Because a
     * zero side never passes the check, it is returned unchanged with no division.
     */
    private fun limitResolution(rawWidth: Int, rawHeight: Int, maxResolution: Int): Pair<Int, Int> {
        var targetWidth = rawWidth
        var targetHeight = rawHeight
        if (min(rawWidth, rawHeight) > maxResolution) {
            if (rawWidth < rawHeight) {
                targetWidth = maxResolution
                targetHeight = (rawHeight / rawWidth.toFloat() * targetWidth).toInt()
            } else {
                targetHeight = maxResolution
                targetWidth = (rawWidth / rawHeight.toFloat() * targetHeight).toInt()
            }
        }
        return targetWidth to targetHeight
    }
}
