/*
 * Drives an NLE media session that renders an NLEEditor model onto a SurfaceView. Callers can
 * build a template model from media and text items, play, pause and seek it, edit text, volume and
 * sticker animations, grab frames, and compile or dump the result. Edits go into nleEditor.model
 * and are committed. nleEditorListener, registered as an editor consumer, copies the model into
 * nleSession.dataSource whenever it fires, and prepare() or refreshCurrentFrame() then re-renders.
 * Session callbacks reach every registered PlayerStateListener through notifyPlayerState. The
 * audio, video, filter and draft helpers share the same editor, and release frees the session
 * before the editor.
 */
package com.talnenor.solution.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.view.SurfaceView

import com.bytedance.ies.talnenor.util.Size
import com.bytedance.ies.talnenor.util.getMaterialId
import com.bytedance.ies.talnenor.veadapter.CompileListener
import com.bytedance.ies.talnenor.veadapter.TextProperty
import com.bytedance.ies.nle.editor_jni.INLEListenerCommon
import com.bytedance.ies.nle.editor_jni.INLEListenerFirstFrame
import com.bytedance.ies.nle.editor_jni.INLEListenerVideoOutput
import com.bytedance.ies.nle.editor_jni.INLEMediaRuntime
import com.bytedance.ies.nle.editor_jni.INLEMediaSettings
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEEditorListener
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLEStyStickerAnim
import com.bytedance.ies.nle.editor_jni.NLETextTemplateClip
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEWatermarkParam
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.bytedance.ies.nle.mediapublic.NLEPlayerPublic
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.bytedance.ies.nle.mediapublic.util.microsToMillis
import com.bytedance.ies.nle.mediapublic.util.millisToMicros
import com.bytedance.ies.nleeditor.dumpNLE
import com.talnenor.solution.compile.CompileParam
import com.talnenor.solution.compile.TalneNorCompiler
import com.talnenor.solution.draft.TalneNorDraft
import com.talnenor.solution.draft.ITalneNorDraft
import com.talnenor.solution.player.audio.TalneNorAudioManager
import com.talnenor.solution.player.audio.ITalneNorAudio
import com.talnenor.solution.player.config.TalneNorPlayerInitConfig
import com.talnenor.solution.player.filter.TalneNorFilterManager
import com.talnenor.solution.player.filter.ITalneNorFilter
import com.talnenor.solution.player.video.TalneNorVideoManager
import com.talnenor.solution.player.video.ITalneNorVideo
import com.talnenor.solution.player.video.NLEConfigBuilder
import com.talnenor.solution.source.TalneNorSource
import com.talnenor.solution.tob.LicenseManager
import com.talnenor.solution.utils.updateMediaItem
import com.talnenor.solution.utils.updateTextItem
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

import com.google.gson.Gson

import com.google.gson.JsonObject


import java.io.IOException
import java.nio.ByteBuffer

import kotlin.jvm.internal.Ref

private val TAG = "TalneNorPlayer"

class TalneNorPlayer(
    private val context: Context, private val workSpace: String, surfaceView: SurfaceView,
    private val talneNorSource: TalneNorSource?,
    config: TalneNorPlayerInitConfig? = null
) : BasePlayer() {

    /**
     * Created on first use by compileNLEModel and cleared only by releaseCompile. It stays null
     * until a compile has been requested.
     */
    private var talneNorCompiler: TalneNorCompiler? = null

    /**
     * Session built from the workspace config and bound to the surface. All playback, frame,
     * sticker and setting calls in this class go through it.
     */
    private val nleSession = NLEMediaSessionPublic.create(NLEConfigBuilder.buildGeneralConfig(workSpace),
        surfaceView)

    private val nleEditor = NLEEditor()

    /**
     * A set, so registering the same listener twice still notifies it only once per event.
     */
    private val playerStateListenerList = mutableSetOf<PlayerStateListener>()

    /**
     * Filled by getTextAnimationMap, keyed by text sticker material id. It lets setTextAnimSwitch
     * restore animations after they were cleared with enable false.
     */
    private var textAnimationMap: HashMap<String, NLEStyStickerAnim> = hashMapOf()

    /**
     * Each lambda widens the time to Long where needed and passes this player as the handler's
     * player argument.
     */
    private val nleListenerCommon = INLEListenerCommon { type, time, progress, msg ->
        onCommonInfo(this, type, time.toLong(), progress, msg)
    }
    private val nleErrorListenerCommon = INLEListenerCommon { type, time, progress, msg ->
        onErrorInfo(this, type, time.toLong(), progress, msg)
    }
    private val nleListenerVideoOutput = INLEListenerVideoOutput { type, time ->
        onVideoOutput(this, type, time)
    }
    private val nleListenerFirstFrame = INLEListenerFirstFrame {
        onFirstFrame(this)
    }

    /**
     * Keeps the session's data source in step with the editor. A null model is skipped, and any
     * Throwable is logged instead of propagating back into the editor.
     */
    private val nleEditorListener = object : NLEEditorListener() {
        override fun onChanged() {
            try {
                if (nleEditor.model == null) return
                LogUtil.d("TalneNorPlayer", "model onChanged")
                nleSession.dataSource = nleEditor.model
            } catch (e: Throwable) {
                LogUtil.e("TalneNorPlayer", "onChanged Throwable: ${e.message}")
            }
        }
    }

    /**
     * The audio, video and filter managers and the draft all wrap this same nleEditor, so their
     * edits and this player's edits change one shared model.
     */
    val audioManager: ITalneNorAudio = TalneNorAudioManager(nleEditor)

    private val videoManger: ITalneNorVideo = TalneNorVideoManager(nleEditor, context)

    val filterManager: ITalneNorFilter = TalneNorFilterManager(nleEditor)

    var draft: ITalneNorDraft = TalneNorDraft().also { it.initWith(nleEditor) }

    /**
     * License auth runs only when LicenseManager returns a buffer. With none, the error is logged
     * and setup continues without auth.
     */
    init {
        val veBufferInfo = LicenseManager.getTalneNorVEBufferInfo()
        if (veBufferInfo == null) {
            LogUtil.e("TalneNorPlayer", "ve license buffer is null")
        } else {
            nleSession.initVeBufferAuth(context, context.packageName, veBufferInfo)
        }
        // previewSurfaceSize is read as a pair of width then height. Without a config, no preview
        // size is set here.
        config?.previewSurfaceSize?.let { nleSession.playerApi.setPreviewSurfaceSize(it.first, it.second) }
        nleEditor.addConsumer(nleEditorListener)

        nleSession.playerApi.addOnInfoListener(nleListenerCommon)
        nleSession.playerApi.setVideoOutputListener(nleListenerVideoOutput)
        nleSession.playerApi.setOnErrorListener(nleErrorListenerCommon)
        nleSession.playerApi.setFirstFrameListener(nleListenerFirstFrame)
        nleSession.mediaSettingApi.setLoopPlay(false)
        nleSession.mediaSettingApi.enableEffectSegment(true)
    }

    /**
     * Lets seekTo accept a nullable callback; when it is null, nothing is invoked.
     */
    private fun invokeSeekCallback(callback: ((Int) -> Unit)?, seekTime: Int) {
        callback ?: return
        callback.invoke(seekTime)
    }

    /**
     * Empties the track's slots, video effects, filters, keyframe slots and extras in place,
     * leaving the track object itself in the model.
     */
    private fun clearChildren(it: NLETrack) {
        it.clearSlot()
        it.clearVideoEffect()
        it.clearFilter()
        it.clearKeyframeSlot()
        it.clearExtra()
    }

    /**
     * Copies into clipTrack every effect that ends by endClipTime. An effect that straddles
     * endClipTime first has its endTime set to endClipTime on the object taken from
     * checkMaterialTrack. Effects starting at or after endClipTime are skipped. Example: with
     * endClipTime 5000, an effect 4000–7000 becomes 4000–5000 and one at 6000–8000 is dropped.
     */
    private fun collectEffectTrack(
        checkMaterialTrack: NLETrack,
        startClipTime: Long,
        endClipTime: Long,
        srcRange: Long,
        clipTrack: NLETrack?
    ) {
        checkMaterialTrack.videoEffects?.forEach {
            if (it.endTime <= endClipTime) {
                clipTrack?.addVideoEffect(it)
            } else
                if (it.startTime < endClipTime && it.endTime > endClipTime) {
                    it.endTime = endClipTime
                    clipTrack?.addVideoEffect(it)
                }
        }
    }

    /**
     * Same cut rule as collectEffectTrack, applied to the track's filters.
     */
    private fun collectFilterTrack(
        checkMaterialTrack: NLETrack,
        startClipTime: Long,
        endClipTime: Long,
        srcRange: Long,
        clipTrack: NLETrack?
    ) {
        checkMaterialTrack.filters?.forEach {
            if (it.endTime <= endClipTime) {
                clipTrack?.addFilter(it)
            } else
                if (it.startTime < endClipTime && it.endTime > endClipTime) {
                    it.endTime = endClipTime
                    clipTrack?.addFilter(it)
                }
        }
    }

    /**
     * Scans non-empty video tracks in model order and their slots in sorted order. It returns the
     * first slot whose video segment has this material id and the extra is_mutable equal to
     * "true", or null if none matches.
     */
    private fun findSelectSlot(metarialId: String, nleModel: NLEModel): NLETrackSlot? {
        nleModel.tracks.filter { it.slots.size > 0 }.filter {
            it.trackType == NLETrackType.VIDEO
        }.forEach {
            it.sortedSlots.forEach { slot ->
                val segmentVideo = NLESegmentVideo.dynamicCast(slot.mainSegment)
                if (getMaterialId(segmentVideo) == metarialId) {
                    if (segmentVideo.getExtra("is_mutable") == "true") {
                        return slot
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the first keyframe slot of trackSlot, or null when its keyframes are null or empty.
     */
    private fun getKeyframeSlot(nleTrack: NLETrack, trackSlot: NLETrackSlot): NLETrackSlot? {
        if (trackSlot.keyframes == null) {
            return null
        }
        for (slot in trackSlot.keyframes) {
            return slot
        }
        return null
    }

    /**
     * Frame callback for getSpecificImage. Only the first call does any work; once retryCount
     * reaches 1, later calls return 1 at once. Given pixels, it wraps them in a width×height
     * ARGB_8888 bitmap, delivers it and returns 1. Given none, it cancels frame fetching, delivers
     * null and returns 0. The buffer needs width×height×4 bytes, so a 320×180 frame must supply
     * 230400 bytes.
     */
    internal fun onSpecificImage(
        retryCount: Ref.IntRef,
        callback: (Bitmap?) -> Unit,
        player: TalneNorPlayer,
        byteArray: ByteArray?,
        index: Int,
        width: Int,
        height: Int,
        pts: Float
    ): Int {
        if (retryCount.element >= 1) {
            return 1
        }
        byteArray?.let {
            var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(byteArray))
            callback.invoke(bitmap)
            retryCount.element += 1
            return 1
        } ?: run {
            player.nleSession.mediaRuntimeApi.cancelGetVideoFrames()
            callback.invoke(null)
            retryCount.element += 1
        }
        return 0
    }

    /**
     * Runs only when some item still has an empty uri. It takes the end time of the mutable video
     * slot matching the last item with a non-empty mediaSrcPath, then cuts every track there.
     * Slots starting after the cut are removed, slots crossing it are shortened to end at it, and
     * tracks left empty are removed. Example: with a cut at 10000, a slot 8000–12000 becomes
     * 8000–10000, one at 11000–13000 is removed, and one starting exactly at 10000 is kept. If no
     * slot matches, the cut is 0 and the model stays unchanged.
     */
    private fun getSplitModel(nleModel: NLEModel, mediaItems: MutableList<MediaItem>?) {
        if (isFull(mediaItems)) {
            LogUtil.i("TalneNorPlayer", "getSplitModel mediaItems isFull, return ori nleModel...")
            return
        }
        var materialId = ""
        // Later items overwrite earlier ones, so the last item with a media path decides the
        // material id.
        mediaItems?.filter { !TextUtils.isEmpty(it.mediaSrcPath) }?.forEach {
            materialId = it.materialId
        }
        val splitSlot = findSelectSlot(materialId, nleModel)
        val splitTime = splitSlot?.measuredEndTime ?: 0L
        LogUtil.e("TalneNorPlayer", "getSplitModel nleModel：${nleModel.toJsonString()}")
        LogUtil.e("TalneNorPlayer", "getSplitModel materialId：$materialId, endTime: $splitTime")
        if (splitTime != 0L) {
            nleModel.sortedTracks.forEach {
                it.sortedSlots?.forEach { slot ->
                    when {
                        slot.startTime > splitTime -> {
                            it.removeSlot(slot)
                        }
                        slot.startTime < splitTime && slot.endTime > splitTime -> {
                            slot.endTime = splitTime
                        }
                    }
                }
            }
            nleModel.tracks.forEach {
                if (it.slots.size == 0) nleModel.removeTrack(it)
            }
        }
    }

    /**
     * Records each text sticker's animation under its material id. Slots that are not text
     * stickers, or have no animation, are skipped, and a repeated id keeps the last animation
     * seen.
     */
    private fun getTextAnimationMap(nleModel: NLEModel) {
        nleModel.tracks?.filter {
            NLETrackType.STICKER == it.trackType
        }?.forEach { it ->
            it.slots?.forEach {
                val sticker = NLESegmentTextSticker.dynamicCast(it.mainSegment)
                sticker?.animation?.let {
                    textAnimationMap[getMaterialId(sticker)] = it
                }
            }
        }
    }

    /**
     * True only when every item's uri differs from Uri.EMPTY. A null list counts as not full; an
     * empty list counts as full.
     */
    private fun isFull(mediaList: List<MediaItem>?): Boolean {
        mediaList ?: return false
        var isFull = true
        mediaList.forEach { mediaItem ->
            if (mediaItem.uri == Uri.EMPTY) {
                isFull = false
            }
        }
        return isFull
    }

    /**
     * Forwards every session error to all listeners, with the type as what and msg as extra; time
     * and progress are not passed on.
     */
    private fun onErrorInfo(player: TalneNorPlayer, type: Int, time: Long, progress: Float, msg: String) {
        LogUtil.d("TalneNorPlayer", "vesdk error msg: $msg, type: $type")
        player.notifyPlayerState { onPlayError(type, msg) }
    }

    /**
     * Handles three info types. 4098, logged as EOF, notifies onPlayEof. 4116, logged as video
     * processor prepared, notifies onChanged(1002), which equals PLAYER_STATE_PREPARED (0x03EA).
     * 4146 is only logged, and all other types are ignored.
     */
    private fun onCommonInfo(player: TalneNorPlayer, type: Int, time: Long, progress: Float, msg: String) {
        when (type) {
            4098 -> {
                LogUtil.d("TalneNorPlayer", "PlayerState: TE_INFO_EOF")
                player.notifyPlayerState {
                    onPlayEof()
                }
            }
            4116 -> {
                LogUtil.d("TalneNorPlayer", "PlayerState: TE_INFO_VIDEO_PROCESSOR_PREPARED")
                player.notifyPlayerState {
                    onChanged(1002)
                }
            }
            4146 -> {
                LogUtil.d("TalneNorPlayer", "PlayerState: TE_INFO_SEEK_FLUSH_DONE")
            }
        }
    }

    private fun onFirstFrame(player: TalneNorPlayer) {
        player.notifyPlayerState {
            onFirstFrameRendered()
        }
    }

    /**
     * Output time arrives in microseconds and is sent to onPlayProgress in milliseconds; for
     * example, 2500000 becomes 2500.
     */
    private fun onVideoOutput(player: TalneNorPlayer, index: Int, time: Long) {
        player.notifyPlayerState {
            onPlayProgress(time.microsToMillis())
        }
    }

    /**
     * Runs block once with each registered listener as its receiver.
     */
    private fun notifyPlayerState(block: PlayerStateListener.() -> Unit) {
        playerStateListenerList.forEach(block)
    }

    /**
     * Maps the text position from the key-frame parameters (fetched with argument 0) from a −1..1
     * space into 0..1 with y flipped. For example, position (0, 0) becomes left 0.5, top 0.5. If a
     * 4-value box is present, it then centers a rect of the box's size on that point. A box of
     * −0.2, −0.1, 0.2, 0.1 gives width 0.2 and height 0.1, so the result is 0.4, 0.45, 0.6, 0.55.
     * Without the box, only left and top are written.
     */
    private fun setTextKeyframePosition(slot: NLETrackSlot, rectF: RectF) {
        val keyFrameParam = nleSession.mediaRuntimeApi.getKeyFrameParam(slot.uuid, 0)
        if (keyFrameParam != null) {
            val textProperty =
                Gson().fromJson(keyFrameParam, TextProperty::class.java)
            if (textProperty != null) {
                rectF.left = (textProperty.position.value[0] as Number).toFloat().plus(1) / 2f
                rectF.top = -((textProperty.position.value[1] as Number).toFloat().minus(1)) / 2f
                val boundingBoxFloatArray = textProperty.boundingBoxWithoutRotate.value
                if (boundingBoxFloatArray?.size == 4) {
                    val offsetRect = RectF(
                        (boundingBoxFloatArray[0] / 2f + 0.5f),
                        (0.5f - boundingBoxFloatArray[3] / 2f),
                        (boundingBoxFloatArray[2] / 2f + 0.5f),
                        (0.5f - boundingBoxFloatArray[1] / 2f)
                    )
                    rectF.left -= offsetRect.width() / 2f
                    rectF.top -= offsetRect.height() / 2f
                    rectF.right = rectF.left + offsetRect.width()
                    rectF.bottom = rectF.top + offsetRect.height()
                }
            }
        }
    }

    /**
     * Shifts the sticker's box by the slot transform and maps it from −1..1 into 0..1 with y
     * flipped. Example: box left −0.5, right 0.5, top 0.2, bottom −0.2 with transformX 0.1 and
     * transformY 0 gives left 0.3, right 0.8, top 0.4, bottom 0.6.
     */
    private fun setTextStickerPosition(slot: NLETrackSlot, rectF: RectF) {
        val nleRectF = nleSession.stickerApi.getInfoStickerBoundingBox(slot.uuid, false)
        rectF.left = (nleRectF.left + slot.transformX) / 2f + 0.5f
        rectF.bottom = 0.5f - (nleRectF.bottom + slot.transformY) / 2f
        rectF.right = (nleRectF.right + slot.transformX) / 2f + 0.5f
        rectF.top = 0.5f - (nleRectF.top + slot.transformY) / 2f
    }

    /**
     * Leaves rectF untouched if the session returns no template params for the slot, or if Gson
     * parses them to null.
     */
    private fun setTextTemplatePosition(slot: NLETrackSlot, textClip: NLETextTemplateClip, rectF: RectF) {
        val templateParams = nleSession.stickerApi.getInfoStickerTemplateParams(slot.uuid) ?: return
        Gson().fromJson(templateParams, JsonObject::class.java) ?: return
        // The text template is an info sticker: the clip's box is the sticker's box.
        setTextStickerPosition(slot, rectF)
    }

    /**
     * Splits slot at splitTime inside track and returns the first of the resulting pair.
     */
    private fun splitSlot(splitTime: Long, track: NLETrack, slot: NLETrackSlot): NLETrackSlot {
        val splitSlots = track.splitInSpecificSlot(splitTime, slot)
        return splitSlots.first
    }

    /**
     * Does nothing until compileNLEModel has created a compiler. Unlike releaseCompile, it keeps
     * the compiler for reuse.
     */
    fun cancelCompile() {
        talneNorCompiler ?: return
        talneNorCompiler!!.cancelCompile()
    }

    fun cancelGetVideoFrames() {
        nleSession.mediaRuntimeApi.cancelGetVideoFrames()
    }

    /**
     * Compiles the passed editor's model rather than this player's own editor. The compiler is
     * reused until releaseCompile. The output size is canvasSize when given, otherwise the
     * session's current video resolution. Example: canvasSize 720×1280 compiles at 720×1280
     * whatever the preview resolution is.
     */
    fun compileNLEModel(
        editor: NLEEditor,
        outFilePath: String,
        compileParam: CompileParam?,
        canvasSize: Size?,
        watermark: NLEWatermarkParam? = null,
        listener: CompileListener
    ) {
        if (talneNorCompiler == null) {
            talneNorCompiler = TalneNorCompiler(workSpace, context)
        }
        val player = nleSession.mediaRuntimeApi
        val oriCanvasSize = player.getVideoResolution()
        val size = if (canvasSize != null) {
            PairIntInt(canvasSize.width, canvasSize.height)
        } else {
            oriCanvasSize
        }
        talneNorCompiler ?: return
        talneNorCompiler!!.compileOriginal(editor, outFilePath, compileParam, size, watermark, listener)
    }

    /**
     * Does nothing when the editor has no model. If playerApi is not an NLEPlayerPublic, the VE
     * sequence and VE model fall back to empty strings.
     */
    @Throws(IOException::class)
    fun dumpNLEModel(draftPath: String) {
        nleEditor.model?.also {  nleModel ->
            val oriVeSequence = (nleSession.playerApi as? NLEPlayerPublic)?.dumpVESequence() ?: ""
            val oriVEModel = (nleSession.playerApi as? NLEPlayerPublic)?.dumpVEModel() ?: ""
            dumpNLE(nleModel,oriVeSequence, null, draftPath, false, oriVEModel)
        }
    }

    /**
     * Null when the session has no data source loaded.
     */
    fun getCanvasRatio(): Float? {
        return nleSession.dataSource?.canvasRatio
    }

    /**
     * Read from the session on every access, width first.
     */
    val configCanvasSize: Size get() {
        val videoResolution = nleSession.mediaRuntimeApi.videoResolution
        return Size(videoResolution.first, videoResolution.second)
    }

    /**
     * The session reports microseconds; this converts them to milliseconds.
     */
    val currentPosition: Long get() {
        return nleSession.playerApi.currentPosition.microsToMillis()
    }

    override val duration: Long get() {
        return nleSession.playerApi.duration.microsToMillis().apply {
            LogUtil.d("TalneNorPlayer", "getDuration duration=$this")
        }
    }

    /**
     * Reading this property has a side effect: it calls nleEditor.done() before serializing the
     * editor with store().
     */
    override val exportDraft: String? get() {
        nleEditor.done()
        return nleEditor.store()
    }

    /**
     * Delegates to the utils helper over the live model, passing needFilterMutable through
     * unchanged.
     */
    fun getMediaItems(needFilterMutable: Boolean = true): ArrayList<MediaItem> {
        return com.talnenor.solution.utils.getMediaItems(nleEditor.model, needFilterMutable)
    }

    fun getMediaRuntimeApi(): INLEMediaRuntime {
        return nleSession.mediaRuntimeApi
    }

    fun getMediaSettingApi(): INLEMediaSettings {
        return nleSession.mediaSettingApi
    }

    /**
     * Returns a deep clone, so edits to it leave the live model alone until it is passed back to
     * preparePlay.
     */
    fun getPlayModel(): NLEModel? {
        return NLEModel.dynamicCast(nleEditor.model.deepClone())
    }

    /**
     * Requests one frame at timestamp milliseconds, converted to microseconds, at width×height.
     * Each call gets a fresh counter, so only the first callback of this request reaches callback.
     */
    fun getSpecificImage(timestamp: Int, width: Int, height: Int, callback: (Bitmap?) -> Unit) {
        val retryCount = Ref.IntRef()
        val timestamps = longArrayOf(timestamp.millisToMicros())
        nleSession.mediaRuntimeApi.getImages(
            VecLongLong(timestamps),
            width,
            height,
            NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NORMAL
        ) { byteArray, index, frameWidth, frameHeight, pts ->
            onSpecificImage(retryCount, callback, this, byteArray, index, frameWidth, frameHeight, pts)
        }
    }

    /**
     * Maps the session state through the NLE overload. The !! throws if the session returns a null
     * state.
     */
    override val state: PlayState get() {
        val state = nleSession.playerApi.state()
        val playState = state?.let { getPlayState(it) }
        LogUtil.d("TalneNorPlayer", "getState playState=$playState")
        return playState!!
    }

    fun getTextItems(needFilterMutable: Boolean = true): ArrayList<TextItem> {
        return com.talnenor.solution.utils.getTextItems(nleEditor.model, needFilterMutable)
    }

    /**
     * Fills position with the screen box of the text whose material id matches. A matching plain
     * sticker uses its own box, and a matching clip inside a text template uses the template
     * slot's box. Either kind of match moves on to the next track. Every track is scanned, so a
     * match in a later track overwrites an earlier one, and with no match position keeps its
     * incoming values.
     */
    fun getTextSegment(materialId: String, position: RectF) {
        nleEditor.model?.tracks?.filter { it.trackType == NLETrackType.STICKER }?.forEach { track ->
            track ?: return@forEach
            val slots = track.slots ?: return@forEach
            slotLoop@ for (slot in slots) {
                val sticker = NLESegmentSticker.dynamicCast(slot.mainSegment)
                when {
                    sticker != null && getMaterialId(sticker) == materialId -> {
                        setTextStickerPosition(slot, position)
                        break@slotLoop
                    }
                    else -> {
                        val textTemplate = NLESegmentTextTemplate.dynamicCast(slot.mainSegment) ?: continue@slotLoop
                        for (clip in textTemplate.textClips) {
                            if (getMaterialId(clip) == materialId) {
                                setTextTemplatePosition(slot, clip, position)
                                // a matching clip ends the search in this track
                                return@forEach
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests a frame for each millisecond timestamp, converted to microseconds. Each frame is
     * passed to listener.onGetImageData as it arrives.
     */
    fun getVideoFrameWithTime(timeStamps: IntArray, width: Int, height: Int, listener: GetImageListener) {
        val frames = nleSession.mediaRuntimeApi
        frames.getImages(
            VecLongLong(timeStamps.map {
                it.millisToMicros()
            }),
            width, height, NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NORMAL
        ) { byteArray, index, frameWidth, frameHeight, pts ->
            onVideoFrameImage(listener, byteArray, index, frameWidth, frameHeight, pts)
        }
    }

    fun getVideoManager(): ITalneNorVideo {
        return videoManger
    }

    /**
     * Scans every slot of every track and returns the volume of the last video segment with this
     * material id, or 1 when none matches. The segment cast is done by invoking dynamicCast
     * through reflection.
     */
    fun getVolume(materialId: String): Float {
        var result: NLESegmentVideo? = null
        nleEditor.model.tracks.forEach {
            it.slots.forEach {
                val videoSegment = NLESegmentVideo::class.java.getMethod("dynamicCast", NLENode::class.java).invoke(
                    null,
                    it.mainSegment
                ) as NLESegmentVideo?
                videoSegment?.let {
                    val targetVideoSegment = if (getMaterialId(videoSegment) == materialId) videoSegment else null
                    targetVideoSegment?.let {
                        result = targetVideoSegment
                    }
                }
            }
        }
        return result?.volume ?: 1f
    }

    /**
     * Notifies onChanged(1004), which equals PLAYER_STATE_PAUSED (0x03EC), as soon as pause() is
     * requested.
     */
    override fun pause() {
        LogUtil.d("TalneNorPlayer", "pause")
        nleSession.playerApi.pause()
        notifyPlayerState {
            onChanged(1004)
        }
    }

    /**
     * Builds a model from the source, cuts it with getSplitModel, records text animations, then
     * loads it. It logs and returns early if there is no source or the source yields no model.
     */
    fun preparePlay(mediaItems: MutableList<MediaItem>?, textItems: MutableList<TextItem>?) {
        talneNorSource ?: return run {
            LogUtil.e("TalneNorPlayer", "preparePlay talneNorSource is null!")
        }
        val nleModel = talneNorSource!!.prepareNLEModel(mediaItems, textItems) ?: return run {
            LogUtil.e("TalneNorPlayer", "preparePlay nleModel is null!")
        }
        getSplitModel(nleModel, mediaItems)
        getTextAnimationMap(nleModel)
        preparePlay(nleModel)
    }

    fun registerPlayerStateListener(playerStateListener: PlayerStateListener) {
        playerStateListenerList.add(playerStateListener)
    }

    /**
     * Frees the compiler, then the session's data source, player, runtime, settings and the
     * session itself. Next it removes the editor listener before deleting it, and finally deletes
     * the model and the editor.
     */
    override fun release() {
        LogUtil.i("TalneNorPlayer", "TalneNorPlayer release " + toString())
        talneNorCompiler?.also { compiler ->
            talneNorCompiler?.release()
        }
        nleSession.dataSource?.delete()
        nleSession.playerApi.destroy()
        nleSession.playerApi.delete()
        nleSession.mediaRuntimeApi.destory()
        nleSession.mediaRuntimeApi.delete()
        nleSession.mediaSettingApi.delete()
        nleSession.delete()

        nleEditor.removeConsumer(nleEditorListener)
        nleEditorListener.delete()
        nleEditor.model?.delete()
        nleEditor.delete()
    }

    /**
     * Releases the compiler and drops it, so the next compileNLEModel builds a new one.
     */
    fun releaseCompile() {
        talneNorCompiler?.release()
        talneNorCompiler = null
    }

    /**
     * Finishes a seek with the LastSeek flag. It plays if the seek returned 0 and isAutoPlay is
     * true; in every other case it pauses, so a failed seek always leaves playback paused. The
     * callback receives the value the session hands to the seek callback.
     */
    fun seekTo(position: Int, isAutoPlay: Boolean, callback: ((Int) -> Unit)? = null) {
        LogUtil.d("TalneNorPlayer", "seekTo position=$position")
        val seekRes = nleSession.playerApi.seekTime(
            position.millisToMicros(), NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
        ) { invokeSeekCallback(callback, it) }
        if (seekRes == 0) {
            if (isAutoPlay) {
                start()
            } else {
                pause()
            }
        } else {
            pause()
        }
    }

    /**
     * Sends an OnGoing seek for drag updates, with no callback and no state notification; seekTo
     * ends the gesture.
     */
    fun seeking(position: Int) {
        LogUtil.d("TalneNorPlayer", "seeking position=$position")
        nleSession.playerApi.seekTime(
            position.millisToMicros(),
            NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing
        )
    }

    fun setBackgroundColor(color: Int) {
        nleSession.mediaRuntimeApi.setBackgroundColor(color)
    }

    /**
     * Finds the first sticker with this material id and changes only its animation. Enabling
     * restores the animation saved in textAnimationMap and leaves the sticker alone if none was
     * saved; disabling clears it. It commits and returns after that first match, so nothing is
     * committed when no sticker matches.
     */
    fun setTextAnimSwitch(materialId: String?, enable: Boolean) {
        LogUtil.d("TalneNorPlayer", "setTextAnimSwitch materialId: $materialId, enable: $enable")
        nleEditor.model?.tracks?.filter {
            it.trackType == NLETrackType.STICKER
        }?.forEach {
            it ?: return@forEach
            it.slots?.forEach { nleTrackSlot ->
                val sticker = NLESegmentSticker.dynamicCast(nleTrackSlot.mainSegment)
                if (sticker != null && getMaterialId(sticker) == materialId) {
                    when (enable) {
                        true -> {
                            textAnimationMap[materialId]?.also {
                                sticker.setAnimation(it)
                            }
                        }
                        else -> {
                            sticker.setAnimation(null)
                        }
                    }
                    nleEditor.commit()
                    return
                }
            }
        }
    }

    /**
     * For every video segment with this material id, sets the volume on the segment, its keyframe
     * segments and its track. Audio is turned off exactly when volume is 0. commit and done run
     * once for each matching segment.
     */
    fun setVolume(materialId: String, volume: Float) {
        nleEditor.model.tracks.forEach { track ->
            track.slots.forEach { slot ->
                val videoSegment = NLESegmentVideo::class.java.getMethod("dynamicCast", NLENode::class.java).invoke(
                    null,
                    slot.mainSegment
                ) as NLESegmentVideo?
                videoSegment?.let {
                    val targetVideoSegment = if (getMaterialId(videoSegment) == materialId) videoSegment else null
                    targetVideoSegment?.let {
                        slot.keyframes.forEach {
                            val target =
                                NLESegmentVideo.dynamicCast(it.mainSegment) ?: return@forEach
                            target.volume = volume
                            target.enableAudio = volume != 0f
                        }
                        track.setVolume(volume)
                        it.enableAudio = volume != 0f
                        it.volume = volume

                        nleEditor.commit()
                        nleEditor.done()
                    }
                }
            }
        }
    }

    /**
     * Reapplies saved text animations, which commits, before playing. It then notifies
     * onChanged(1005), which equals PLAYER_STATE_PLAYING (0x03ED).
     */
    override fun start() {
        LogUtil.d("TalneNorPlayer", "start")
        setTextAnimSwitch(true)
        nleSession.playerApi.play()
        notifyPlayerState {
            onChanged(1005)
        }
    }

    fun unRegisterPlayerStateListener(playerStateListener: PlayerStateListener) {
        playerStateListenerList.remove(playerStateListener)
    }

    /**
     * The item is written into the live model and committed before prepare(), so the session
     * prepares with the updated media.
     */
    fun updateMedia(materialId: String, mediaItem: MediaItem) {
        LogUtil.d("TalneNorPlayer", "updateMedia mediaItem: $mediaItem")
        updateMediaItem(nleEditor.model, context, mediaItem)
        nleEditor.commit()
        nleSession.playerApi.prepare()
    }

    /**
     * After committing the text change, it refreshes the current frame and then prepares again.
     */
    fun updateText(materialId: String, text: String) {
        LogUtil.d("TalneNorPlayer", "updateText materialId：$materialId, text: $text")
        updateTextItem(nleEditor.model, materialId, text)
        nleEditor.commit()
        nleSession.playerApi.refreshCurrentFrame()
        nleSession.playerApi.prepare()
    }

    /**
     * Replaces the editor's model outright. The commit lets nleEditorListener copy it into the
     * session before prepare() runs.
     */
    fun preparePlay(playModel: NLEModel) {
        LogUtil.d("TalneNorPlayer", "preparePlay nleModel")
        nleEditor.model = playModel
        nleEditor.commit()
        nleSession.playerApi.prepare()
    }

    /**
     * Applies the toggle to every sticker in the model and commits once at the end. When enabling,
     * stickers with no saved animation are left unchanged.
     */
    fun setTextAnimSwitch(enable: Boolean) {
        val model = nleEditor.model ?: return
        model.tracks?.filter {
            it.trackType == NLETrackType.STICKER
        }?.forEach { it ->
            it ?: return@forEach
            it.slots?.forEach { slot ->
                (NLESegmentSticker.dynamicCast(slot.mainSegment))?.let {
                    if (enable) {
                        textAnimationMap[getMaterialId(it)]?.also { anim ->
                            it.setAnimation(anim)
                        }
                    } else {
                        it.setAnimation(null)
                    }
                }
            }
        }
        nleEditor.commit()
    }

    companion object {
        /**
         * Static frame hook used by getVideoFrameWithTime. It passes every frame straight to the
         * listener and always returns 0.
         */
        @JvmStatic
        fun onVideoFrameImage(
            listener: GetImageListener,
            byteArray: ByteArray?,
            index: Int,
            width: Int,
            height: Int,
            pts: Float
        ): Int {
            listener.onGetImageData(byteArray, index, width, height, pts)
            return 0
        }
    }
}
