/*
 * Edits clips on the editor's main track: trims, crops, deletes, moves, replaces, rotates and
 * splits them, and reads or sets where they sit on the canvas. Each public method finds a slot by
 * uuid or by player position and changes the slot and its NLESegmentVideo. Transitions with the
 * neighbouring slots are set again with CommitLevel.NONE, so only the final
 * nleEditor.commit(commitLevel) publishes the whole edit. Clip, delete and move also call
 * editorManager.onMainTrackDurationChanged before that commit. Replacement first runs
 * checkMediaValidity, which also writes the measured width and height into the item that is then
 * used for the new resource.
 */
package com.volcengine.easyeditor.impl

import android.net.Uri
import com.bytedance.creativex.mediaimport.preview.internal.base.mainTrack2
import com.bytedance.ies.nle.editor_jni.NLEFilter
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLEStyCrop
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.mediapublic.util.MediaUtils
import com.ss.android.vesdk.VEUtils
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.EditorError
import com.volcengine.easyeditor.api.IEditorApi
import com.volcengine.easyeditor.api.ImportError
import com.volcengine.easyeditor.api.InternalMediaItem
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaRect
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.easyeditor.api.SplitError
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.FileAdapterUtil
import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getCurrentAudioFilter
import com.volcengine.easyeditor.utils.getExtraCropInfo
import com.volcengine.easyeditor.utils.hasAudio
import com.volcengine.easyeditor.utils.isImageSlot
import com.volcengine.easyeditor.utils.isMainTrackVolumeEnabled
import com.volcengine.easyeditor.utils.isVideoSlot
import com.volcengine.easyeditor.utils.getRatioScale
import com.volcengine.easyeditor.utils.msToUs
import com.volcengine.easyeditor.utils.usToMs
import kotlin.math.abs

/**
 * Implements IEditorApi for the main track; every mutating method ends with one nleEditor.commit
 * at the caller's level and does not commit when it returns early.
 */
internal class EditorImpl : BasicImpl(), IEditorApi {
    /**
     * Trims the slot's source range to timeClipStart..timeClipEnd and resizes the slot on the
     * timeline to match; returns the slot, or null when no slot has this uuid.
     */
    override fun clipMedia(
        mediaUUID: String,
        timeClipStart: Long,
        timeClipEnd: Long,
        commitLevel: CommitLevel
    ): NLETrackSlot? {
        val slot = nleEditor.model.mainTrack?.sortedSlots?.find { it.uuid == mediaUUID } ?: return null
        // A null slotIndex falls back to 0, so prevSlot becomes getOrNull(-1), which is null.
        val slotIndex = mainTrack2?.getSlotIndex(slot)
        val prevSlot = mainTrack2?.sortedSlots?.getOrNull((slotIndex ?: 0) - 1)
        val nextSlot = mainTrack2?.sortedSlots?.getOrNull((slotIndex ?: 0) + 1)
        // A slot whose main segment is not a video segment is returned unchanged and nothing is
        // committed.
        val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment) ?: return slot
        // The length of the range is converted with usToMs before the comparison, so ranges
        // shorter than MIN_CLIP_DURATION after conversion are ignored and the slot is returned
        // unchanged.
        if (abs((timeClipEnd - timeClipStart).usToMs()) < MIN_CLIP_DURATION) {
            return slot
        }
        videoSegment.timeClipStart = timeClipStart
        videoSegment.timeClipEnd = timeClipEnd
        // endTime is derived from the segment duration after the new clip range is set, so the
        // slot's timeline length follows the trim.
        slot.endTime = slot.startTime + videoSegment.duration
        if (slot.isImageSlot()) {
            // For a still image the resource itself has no natural length, so its duration is set
            // to the trimmed range to keep it consistent with the clip.
            videoSegment.resource?.duration = timeClipEnd - timeClipStart
        }
        // The slot's length changed, so the previous slot's transition into this slot is applied
        // again; CommitLevel.NONE defers the commit to the end of this method.
        prevSlot?.let { prevSlot1 ->
            editorManager.transitionApi?.getTransitionItem(prevSlot1)?.let { transitionItem ->
                editorManager.transitionApi?.setTransition(
                    prevSlot,
                    slot,
                    transitionItem,
                    CommitLevel.NONE
                )
            }
        }
        // The same is done for this slot's own transition into the next slot.
        nextSlot?.let {
            editorManager.transitionApi?.getTransitionItem(slot)?.let { transitionItem ->
                editorManager.transitionApi?.setTransition(slot, nextSlot, transitionItem, CommitLevel.NONE)
            }
        }
        // Sorting must happen before the duration callback and the commit so that slot times are
        // in order when the change is published.
        mainTrack2?.timeSort()
        editorManager.onMainTrackDurationChanged(CommitLevel.NONE)
        nleEditor.commit(commitLevel)
        return slot
    }

    /**
     * Sets the crop on a main-track video slot and stores cropExtra with it; does nothing at all
     * when the slot is absent or is not a video segment.
     */
    override fun cropMedia(
        mediaUUID: String,
        crop: NLEStyCrop,
        cropExtra: String,
        commitLevel: CommitLevel
    ) {
        val slot = nleEditor.model.mainTrack?.sortedSlots?.find { it.uuid == mediaUUID }
        if (slot != null) {
            val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment)
            if (videoSegment != null) {
                videoSegment.crop = crop
                // replaceMedia removes this same key, so a replaced clip does not keep crop data
                // from the old file.
                slot.setExtra("extra_crop_extra", cropExtra)
                nleEditor.commit(commitLevel)
            }
        }
    }

    /**
     * Removes a main-track slot, keeps the transition chain connected, and returns the slot that
     * takes its place for selection.
     */
    override fun deleteMedia(
        mediaUUID: String,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): NLETrackSlot? {
        val slotCount = nleEditor.model.mainTrack?.sortedSlots?.size ?: 0
        // An empty track (count 0) also takes this branch, so the track is never left without a
        // slot by this method.
        if (slotCount <= 1) {
            errorListener?.onError(
                EditorError.LAST_VIDEO_CANNOT_BE_DELETED.code,
                EditorError.LAST_VIDEO_CANNOT_BE_DELETED.msg
            )
            return null
        }
        val slot = mainTrack2?.sortedSlots?.find { it.uuid == mediaUUID } ?: return null
        val slotIndex = mainTrack2?.getSlotIndex(slot)
        val prevSlot = mainTrack2?.sortedSlots?.getOrNull((slotIndex ?: 0) - 1)
        val nextSlot = mainTrack2?.sortedSlots?.getOrNull((slotIndex ?: 0) + 1)

        // Only runs when the previous slot has a transition: it is re-linked to the next slot, and
        // the elvis branch clears prevSlot.endTransition when the let yields null, which includes
        // having no next slot.
        prevSlot?.let { prevSlot1 ->
            editorManager.transitionApi?.getTransitionItem(prevSlot1)?.let { transitionItem ->
                nextSlot?.let {
                    editorManager.transitionApi?.setTransition(
                        prevSlot,
                        nextSlot,
                        transitionItem,
                        CommitLevel.NONE
                    )
                } ?: kotlin.run { prevSlot.endTransition = null }
            }
        }

        mainTrack2?.removeSlot(slot)
        mainTrack2?.timeSort()
        editorManager.onMainTrackDurationChanged(CommitLevel.NONE)
        nleEditor.commit(commitLevel)
        // Returns the slot that followed the deleted one, or the one before it when the last slot
        // was deleted.
        return nextSlot ?: prevSlot
    }

    override fun getExtraCropInfo(mediaUUID: String): String? {
        val slot = nleEditor.model.mainTrack?.sortedSlots?.find { it.uuid == mediaUUID } ?: return null
        return slot.getExtraCropInfo()
    }

    /**
     * Returns the slot's position, rotation and scale together with its cropped size as a fraction
     * of the canvas; null when the slot or its AV file is missing.
     */
    override fun getMediaRect(slotUUID: String): MediaRect? {
        val slot = nleEditor.model.mainTrack?.sortedSlots?.find { it.uuid == slotUUID } ?: return null
        val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment)
        val originVideoInfo = videoSegment?.avFile ?: return null
        LogKit.i(TAG, "originVideoInfo.width: " + originVideoInfo.width + ", originVideoInfo.height: " + originVideoInfo.height)
        val videoSegment1 = NLESegmentVideo.dynamicCast(slot.mainSegment)
        val crop = videoSegment1?.crop
        // Crop edges are fractions of the frame: with xLeft 0.25 and xRightUpper 0.75 on a
        // 1920-wide video the width is 960. A zero difference, including a null crop, means the
        // full width.
        val cropVideoWidth = if ((crop?.xRightUpper ?: 0f) - (crop?.xLeft ?: 0f) == 0f)
            originVideoInfo.width.toFloat() else
            originVideoInfo.width * ((crop?.xRightUpper ?: 0f) - (crop?.xLeft ?: 0f))
        var cropVideoHeight = if ((crop?.yLeftLower ?: 0f) - (crop?.yUpper ?: 0f) == 0f)
            originVideoInfo.height.toFloat() else
            originVideoInfo.height * ((crop?.yLeftLower ?: 0f) - (crop?.yUpper ?: 0f))
        // Fall back to the uncropped size if the crop arithmetic yields NaN or infinity.
        if (cropVideoHeight.isNaN() || cropVideoHeight.isInfinite()) cropVideoHeight = originVideoInfo.height.toFloat()
        val cropVideoWidth1 = if (cropVideoWidth.isNaN() || cropVideoWidth.isInfinite())
            originVideoInfo.width.toFloat() else
            cropVideoWidth
        LogKit.i(TAG, "cropVideoInfo.width: $cropVideoWidth1, cropVideoInfo.height: $cropVideoHeight")
        // The media is fitted inside the canvas: a 1080x1920 clip (0.5625) on a 16:9 canvas
        // (1.778) gives width 0.5625/1.778 ≈ 0.316 and height 1; a wider clip gets width 1 and a
        // reduced height.
        val canvasRatio = nleEditor.model.canvasRatio
        // Rotation is reported with the opposite sign of slot.rotation; updateMediaRect negates it
        // back.
        val rect = MediaRect(
            centerX = slot.transformX,
            centerY = slot.transformY,
            rotation = -slot.rotation,
            scale = slot.scale,
            width = if (canvasRatio > cropVideoWidth1 / cropVideoHeight) cropVideoWidth1 / cropVideoHeight / canvasRatio else 1f,
            height = if (canvasRatio > cropVideoWidth1 / cropVideoHeight) 1f else canvasRatio / (cropVideoWidth1 / cropVideoHeight)
        )
        return rect
    }

    override fun getMediaSlotByTime(time: Long): NLETrackSlot? {
        return mainTrack2?.getSlotByTime(time)
    }

    /**
     * Moves a slot from fromIndex to toIndex and re-links the transitions at both places; returns
     * null when the two indexes are equal.
     */
    override fun moveMedia(
        mediaUUID: String,
        fromIndex: Int,
        toIndex: Int,
        commitLevel: CommitLevel
    ): NLETrackSlot? {
        if (fromIndex == toIndex) return null
        val slot = mainTrack2?.sortedSlots?.find { it.uuid == mediaUUID } ?: return null
        // restore origin transition
        val originPrevSlot = mainTrack2?.sortedSlots?.getOrNull(fromIndex - 1)
        // The old neighbours are taken from fromIndex, not from where the uuid was found, so the
        // caller must pass the slot's current index.
        val originNextSlot = mainTrack2?.sortedSlots?.getOrNull(fromIndex + 1)
        // The elvis branch runs whenever the inner let yields null, which covers both having no
        // next slot and the previous slot having no transition item; in both cases the previous
        // slot's end transition is cleared.
        originPrevSlot?.let { originPrevSlot1 ->
            originNextSlot?.let { originNextSlot1 ->
                editorManager.transitionApi?.getTransitionItem(originPrevSlot1)?.let { transitionItem ->
                    editorManager.transitionApi?.setTransition(
                        originPrevSlot1,
                        originNextSlot1,
                        transitionItem,
                        CommitLevel.NONE
                    )
                }
            } ?: kotlin.run { originPrevSlot1.endTransition = null }
        }

        // apply new transition
        // The moved slot's new neighbours sit at toIndex - 1 and toIndex among the other slots.
        val otherSlots = mainTrack2?.sortedSlots?.filter { it.uuid != slot.uuid }
        // Example: for A,B,C,D moving A from 0 to 2, otherSlots is B,C,D, so newPrevSlot is C and
        // newNextSlot is D, matching the final order B,C,A,D.
        val newPrevSlot = otherSlots?.getOrNull(toIndex - 1)
        newPrevSlot?.let { newPrevSlot1 ->
            editorManager.transitionApi?.getTransitionItem(newPrevSlot1)?.let { transitionItem ->
                editorManager.transitionApi?.setTransition(
                    newPrevSlot,
                    slot,
                    transitionItem,
                    CommitLevel.NONE
                )
            }
        }

        // Without a new next slot, or without a transition on the moved slot, the moved slot's end
        // transition is cleared so it does not point past the end.
        val newNextSlot = otherSlots?.getOrNull(toIndex)
        newNextSlot?.let {
            editorManager.transitionApi?.getTransitionItem(slot)?.let { transitionItem ->
                editorManager.transitionApi?.setTransition(slot, newNextSlot, transitionItem, CommitLevel.NONE)
            }
        } ?: kotlin.run {
            slot.endTransition = null
        }

        // The slot is removed and then inserted again, so toIndex counts positions among the other
        // slots, as the neighbour lookup above assumed.
        mainTrack2?.removeSlot(slot)
        mainTrack2?.addSlotAtIndex(slot, toIndex)
        editorManager.onMainTrackDurationChanged(CommitLevel.NONE)
        nleEditor.commit(commitLevel)
        return slot
    }

    /**
     * 这里的替换本质上是被认为修改了视频源文件
     */
    override fun replaceMedia(
        originMediaUUID: String,
        newMedia: MediaItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): Boolean {
        // Internal copy that checkMediaValidity can fill with width and height before they are
        // copied into the resource.
        val newMediaItem = InternalMediaItem(newMedia.path, newMedia.type, newMedia.duration)
        val checkResult = checkMediaValidity(newMediaItem, errorListener)

        if (checkResult) {
            // When validation passes but no slot has this uuid, true is returned and nothing is
            // committed.
            val slot = mainTrack2?.sortedSlots?.find { it.uuid == originMediaUUID } ?: return true
            // 这里无需对转场等做特殊处理，因为刚好保留了
            val isImage = newMediaItem.type != MediaType.VIDEO
            val mediaInfoList = VEUtils.getAudioFileInfoForAllTracks(newMediaItem.path)
            // The file counts as mute when it has no audio tracks at all.
            val isMute = mediaInfoList.isEmpty()

            // Both branches perform the same cast, so image and video slots are handled alike.
            if (slot.isVideoSlot()) {
                NLESegmentVideo.dynamicCast(slot.mainSegment)
            } else {
                NLESegmentVideo.dynamicCast(slot.mainSegment)
            }.let { nleSegmentVideo ->
                // 替换了资源，所以此处修改 NLEResourceAV 属性
                nleSegmentVideo.avFile.run {
                    hasAudio = !isMute
                    // The resource id is cleared because the resource now points at a new file.
                    resourceId = ""
                    resourceFile = newMediaItem.path
                    resourceType = if (newMediaItem.type == MediaType.VIDEO) NLEResType.VIDEO else NLEResType.IMAGE
                    // Only videos take the new item's duration, converted from milliseconds;
                    // images keep the resource's existing duration.
                    duration = if (newMediaItem.type == MediaType.VIDEO) newMediaItem.duration.msToUs() else duration
                    width = newMediaItem.width
                    height = newMediaItem.height
                }
                nleSegmentVideo.timeClipStart = 0L
                // 这里需要做个处理，因为视频选区不能保证于资源时长一致，
                // 有之前的速度逻辑在这里，时间轴时长=资源时长*绝对速度，所以这里重新设置裁切时长需要进行计算
                nleSegmentVideo.timeClipEnd = (slot.duration * nleSegmentVideo.absSpeed).toLong()
                // The speed reset below happens after timeClipEnd is computed, so an image keeps
                // the range derived from its previous speed.
                if (isImage) {
                    // 对于图片类型，需要去除速度逻辑
                    slot.apply {
                        absSpeed = 1f
                        speed = 1f
                    }
                    nleSegmentVideo.apply {
                        clearCurveSpeedPoint()
                        clearSegCurveSpeedPoint()
                        speed = 1f
                    }
                    // 图片时，需要禁音
                    nleSegmentVideo.volume = 0f
                } else {
                    // 需要讨论的是：主轨音量是否需要置0
                    nleSegmentVideo.volume = if (!nleEditor.model.isMainTrackVolumeEnabled() || isMute) 0f else 1f
                }
                // Position, rotation and scale from the old media are reset, since they were set
                // for different dimensions.
                slot.apply {
                    scale = 1f
                    rotation = 0f
                    transformY = 0f
                    transformX = 0f
                }
                nleSegmentVideo.crop = null
                slot.removeExtraWithKey("extra_crop_extra")

                // A video with audio inherits the track's current voice-changer filter if it has
                // none; any other slot loses its audio filter.
                if (slot.isVideoSlot() && slot.hasAudio()) {
                    if (slot.audioFilter == null) {
                        val curAudioFilter = nleEditor.model.getCurrentAudioFilter()
                        if (curAudioFilter != null) {
                            val nleSegmentFilter = NLESegmentFilter().apply {
                                effectSDKFilter = NLEResourceNode().apply {
                                    resourceFile = curAudioFilter.path
                                    resourceType = NLEResType.VOICE_CHANGER_FILTER
                                }
                                filterName = curAudioFilter.name
                            }
                            // The filter spans exactly the slot's current start and end times.
                            slot.audioFilter = NLEFilter().apply {
                                segment = nleSegmentFilter
                                startTime = slot.startTime
                                endTime = slot.endTime
                            }
                        }
                    }
                } else {
                    slot.audioFilter = null
                }
                nleEditor.commit(commitLevel)
            }
        }
        // The result is the validation outcome; failures have already been reported to
        // errorListener.
        return checkResult
    }

    /**
     * Rotates the slot by 90 degrees counter-clockwise and returns the new angle as 0, 90, 180 or
     * 270.
     */
    override fun rotateMedia(mediaUUID: String, commitLevel: CommitLevel): Int? {
        val slot = nleEditor.model.mainTrack?.sortedSlots?.find { it.uuid == mediaUUID } ?: return null
        // Example trace: rotation 0 gives -90, -90 gives -180, -180 gives -270, and -270 gives
        // -360 % 360 = 0.
        val nextRotation = getNextRotation(slot.rotation.toInt())
        if (abs(nextRotation) == ROTATION_90 || abs(nextRotation) == ROTATION_270) {
            // Sideways: fit to the canvas unless the media was already scaled
            if (slot.scale == 1f) {
                slot.scale = getRatioScale(
                    nleEditor.model.canvasRatio,
                    slot.mainSegment.resource.width,
                    slot.mainSegment.resource.height
                )
            }
        } else if (abs(nextRotation) == 0 || abs(nextRotation) == 180) {
            // Returning upright undoes the fit scale only when the scale still equals that fitted
            // value, so a scale the user changed is kept.
            if (slot.scale == getRatioScale(
                    nleEditor.model.canvasRatio,
                    slot.mainSegment.resource.width,
                    slot.mainSegment.resource.height
                )
            ) {
                slot.scale = 1f
            }
        }
        // slot.rotation keeps decreasing and is never wrapped; getNextRotation reduces it modulo
        // 360 on each call.
        slot.rotation -= 90
        nleEditor.commit(commitLevel)
        return abs(nextRotation)
    }

    /**
     * Splits the slot under the player's current position into two slots and returns them; every
     * outcome, including success, is reported through errorListener.onError.
     */
    override fun splitMedia(
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): Pair<NLETrackSlot, NLETrackSlot>? {
        val curPosition = nleMediaSession.playerApi.currentPosition
        // 获取视频对应Slot
        val slot = mainTrack2?.sortedSlots?.firstOrNull {
            // Strict comparisons mean a position exactly on a slot boundary finds no slot.
            it.startTime < curPosition && it.endTime > curPosition
        }
        if (slot == null) {
            // 视频分割失败，当前时间无可用视频
            errorListener?.onError(
                SplitError.NO_VIDEO_SEGMENT_AVAILABLE.code,
                SplitError.NO_VIDEO_SEGMENT_AVAILABLE.msg
            )
            return null
        }
        // Slots shorter than MIN_VIDEO_DURATION (1,000,000 in the same units as slot times) cannot
        // be split.
        if (slot.endTime - slot.startTime < MIN_VIDEO_DURATION) {
            // 视频过短，无法分割
            errorListener?.onError(
                SplitError.VIDEO_SEGMENT_TOO_SHORT.code,
                SplitError.VIDEO_SEGMENT_TOO_SHORT.msg
            )
            return null
        }
        // Both halves must be at least MIN_SPLIT_DISTANCE long: for a slot 0..1,800,000 and
        // position 1,400,000 the tail is 400,000 < 500,000, so it is rejected.
        if (slot.endTime - curPosition < MIN_SPLIT_DISTANCE || curPosition - slot.startTime < MIN_SPLIT_DISTANCE) {
            // 当前时间距离端点过近，请调整位置
            errorListener?.onError(
                SplitError.POSITION_TOO_CLOSE_TO_BOUNDARIES.code,
                SplitError.POSITION_TOO_CLOSE_TO_BOUNDARIES.msg
            )
            return null
        }

        var splitSlots = mainTrack2?.splitGetBackSlotPair(curPosition)
        // A result missing either half is treated as a failed split.
        if (splitSlots?.first == null || splitSlots.second == null) {
            splitSlots = null
        }

        if (splitSlots == null) {
            // 未知错误，请重试
            errorListener?.onError(SplitError.UNKNOWN_ERROR.code, SplitError.UNKNOWN_ERROR.msg)
            return null
        }
        errorListener?.onError(SplitError.SUCCESS.code, SplitError.SUCCESS.msg)
        // The transition at the cut is removed, so the two halves play on without a transition
        // between them.
        splitSlots.first.endTransition = null
        nleEditor.commit(commitLevel)
        return Pair(splitSlots.first, splitSlots.second)
    }

    /**
     * Applies only the non-null fields of mediaRect to the slot and commits; an unknown uuid does
     * nothing.
     */
    override fun updateMediaRect(slotUUID: String, mediaRect: MediaRect, commitLevel: CommitLevel) {
        val slot = nleEditor.model.mainTrack?.sortedSlots?.find { it.uuid == slotUUID } ?: return
        mediaRect.centerX?.let { slot.transformX = it.toFloat() }
        mediaRect.centerY?.let { slot.transformY = it.toFloat() }
        // Negated to match the sign convention used by getMediaRect.
        mediaRect.rotation?.let { slot.rotation = -it.toFloat() }
        mediaRect.scale?.let { slot.scale = it.toFloat() }
        nleEditor.commit(commitLevel)
    }

    /**
     * Kotlin's % keeps the sign of the left operand, so results stay in -270..0 for the negative
     * rotations this class produces.
     */
    private fun getNextRotation(currentRotation: Int): Int {
        return (currentRotation - 90) % 360
    }

    /**
     * 检测导入媒体合法性
     */
    private fun checkMediaValidity(media: InternalMediaItem, errorListener: IErrorListener? = null): Boolean {
        // Checks run in a fixed order and stop at the first failure, which is both logged and
        // reported to errorListener: existence, file type, type match, duration and range, then
        // size.
        LogKit.i(TAG, "checkMediaValidity begin......")

        if (!FileUtil.checkFileExists(media.path)) {
            LogKit.e(TAG, "File(${media.path}) is not exist!", null)
            errorListener?.onError(
                ImportError.FILE_NOT_EXIST.code,
                ImportError.FILE_NOT_EXIST.msg
            )
            return false
        }

        // Get video metadata information
        val videoMetaDataInfo = MediaUtils.getRealVideoMetaDataInfo(media.path)
        // A file is rejected as unsupported only when the codec is "unknown" and there is also no
        // MIME type.
        val mimeType = FileUtil.getFileMimeType(media.path)

        // Validate file type
        if (videoMetaDataInfo.codecInfo == "unknown" &&
            (mimeType == null || mimeType.isEmpty())
        ) {
            LogKit.e(TAG, "File(${media.path}) is not supported!", null)
            errorListener?.onError(
                ImportError.UNSUPPORTED_FILE_TYPE.code,
                ImportError.UNSUPPORTED_FILE_TYPE.msg
            )
            return false
        }

        // Process file based on type
        val isImage = videoMetaDataInfo.codecInfo == "image" || mimeType?.contains("image") == true

        // The declared type must agree with the detected one in both directions; other declared
        // types skip this check.
        when {
            media.type == MediaType.IMAGE && !isImage -> {
                LogKit.e(TAG, "File(${media.path})'s type is not ${media.type}", null)
                errorListener?.onError(
                    ImportError.FILE_TYPE_MISMATCH.code,
                    ImportError.FILE_TYPE_MISMATCH.msg
                )
                return false
            }
            media.type == MediaType.VIDEO && isImage -> {
                LogKit.e(TAG, "File(${media.path})'s type is not ${media.type}", null)
                errorListener?.onError(
                    ImportError.FILE_TYPE_MISMATCH.code,
                    ImportError.FILE_TYPE_MISMATCH.msg
                )
                return false
            }
        }

        // Validate duration and time range for video
        if (media.type == MediaType.VIDEO) {
            // The item's own duration must be positive, and so must the duration read from the
            // file.
            if (media.duration <= 0) {
                LogKit.e(
                    TAG,
                    "File(${media.path}) Invalid duration for displaying the video.",
                    null
                )
                errorListener?.onError(
                    ImportError.INVALID_VIDEO_DURATION.code,
                    ImportError.INVALID_VIDEO_DURATION.msg
                )
                return false
            }
            if (videoMetaDataInfo.duration <= 0) {
                LogKit.e(
                    TAG,
                    "File(${media.path}) is a invalid video file!",
                    null
                )
                errorListener?.onError(
                    ImportError.INVALID_VIDEO_FILE.code,
                    ImportError.INVALID_VIDEO_FILE.msg
                )
                return false
            }
            // Negative bounds mean unset: start becomes 0 and end becomes the full duration, so
            // with duration 5000 the range -1..-1 becomes 0..5000, while 3000..3000 fails because
            // start >= end.
            val start = if (media.timeClipStart < 0) 0L else media.timeClipStart
            val end = if (media.timeClipEnd < 0) media.duration else media.timeClipEnd
            if (start > media.duration || end > media.duration || start >= end) {
                LogKit.e(
                    TAG,
                    "File(${media.path}) The given time crop range is invalid.",
                    null
                )
                errorListener?.onError(
                    ImportError.INVALID_TIME_RANGE.code,
                    ImportError.INVALID_TIME_RANGE.msg
                )
                return false
            }
        } else if (media.duration <= 0) {
            // Every non-VIDEO type reaches this branch and needs a positive display duration.
            LogKit.e(
                TAG,
                "File(${media.path}) Invalid duration for displaying the image.",
                null
            )
            errorListener?.onError(
                ImportError.INVALID_IMAGE_DURATION.code,
                ImportError.INVALID_IMAGE_DURATION.msg
            )
            return false
        }

        var rotation = videoMetaDataInfo.rotation
        var width = videoMetaDataInfo.width
        var height = videoMetaDataInfo.height

        // When the metadata reports no size for an image given as a media Uri, size and
        // orientation are read from the Uri instead.
        if (width <= 0 && height <= 0 && isImage && FileAdapterUtil.isMediaUriPath(media.path)) {
            val imageInfo = FileAdapterUtil.getImageInfoFromUri(Uri.parse(media.path))
            imageInfo?.let {
                rotation = it.orientation
                width = it.width
                height = it.height
            }
        }

        // Sizes are stored as displayed: a 1920x1080 frame with rotation 90 becomes width 1080 and
        // height 1920. Only 90 and 270 exactly cause the swap.
        media.apply {
            if (rotation == ROTATION_90 || rotation == ROTATION_270) {
                this.width = height.toLong()
                this.height = width.toLong()
            } else {
                this.width = width.toLong()
                this.height = height.toLong()
            }
        }

        LogKit.i(
            TAG,
            "checkMediaValidity success: File(${media.path}), duration:${media.duration}" +
                ", timeClipStart:${media.timeClipStart}, timeClipEnd:${media.timeClipEnd}"
        )
        return true
    }

    /**
     * Duration constants are compared directly with slot times and player positions, except
     * MIN_CLIP_DURATION, which is compared after usToMs.
     */
    companion object {
        // 视频/图片最短时长
        const val MIN_VIDEO_DURATION = 1000L * 1000L
        const val MIN_SPLIT_DISTANCE = 500L * 1000L
        const val MIN_CLIP_DURATION = 3
        const val LIMIT_VIDEO_SIZE: Int = 1
        private const val ROTATION_90 = 90
        private const val ROTATION_270 = 270
    }
}
