/*
 * Validates a batch of image and video files and splices them into the editor model's main video
 * track at a chosen time, pushing later clips back to make room. importMedias drives the flow: it
 * clamps speeds, runs checkMediaValidity (which also records each item's display width and
 * height), picks a start with getInsertPosition, builds slots in insertMedias, then applies canvas
 * settings and commits the model once. All steps share the main track, which is created only if
 * the model lacks one. Slot times there are in microseconds, while caller positions, durations and
 * clip bounds arrive in milliseconds.
 */
package com.volcengine.easyeditor.impl

import android.net.Uri
import com.bytedance.ies.nle.editor_jni.NLEFilter
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.mediapublic.util.MediaUtils
import com.ss.android.vesdk.VEUtils
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.easyeditor.api.IBasicApi
import com.volcengine.easyeditor.api.IImportApi
import com.volcengine.easyeditor.api.ImportError
import com.volcengine.easyeditor.api.InternalMediaItem
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.FileAdapterUtil
import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getCurrentAudioFilter
import com.volcengine.easyeditor.utils.hasAudio
import com.volcengine.easyeditor.utils.isMainTrackVolumeEnabled
import com.volcengine.easyeditor.utils.isVideoSlot
import com.volcengine.easyeditor.utils.msToUs

internal class ImportImpl : BasicImpl(), IImportApi {

    /**
     * Reuses the model's main track if it exists; otherwise the first access builds a video track
     * flagged as main and adds it to the model, so even reading the count properties below can add
     * a track.
     */
    private val mainTrack: NLETrack by lazy {
        nleEditor.model.mainTrack ?: NLETrack().apply {
            setMainTrack(true)
            extraTrackType = NLETrackType.VIDEO
            nleEditor.model.addTrack(this)
        }
    }

    /**
     * 把媒体片段插入到主轨道上
     */
    override fun importMedias(
        medias: List<MediaItem>,
        ratio: CanvasAspectRatio?,
        position: Long?,
        errorListener: IErrorListener?,
        commitLevel: CommitLevel
    ): List<NLETrackSlot>? {
        LogKit.d(TAG, "process video files when switching to editor BEGIN......")
        // Captured before anything touches mainTrack, so it records whether a main track existed
        // before this import; only in that case is the editor manager told that the duration
        // changed.
        val isMainTrackContinue = nleEditor.model.mainTrack != null
        val internalMedias = medias.map {
            // Clamps speed into 0.1..10, so 0.05 becomes 0.1 and 25 becomes 10; only video slots
            // use the value later.
            val speed = when {
                it.speed < 0.1F -> 0.1F
                it.speed > 10.0F -> 10.0F
                else -> it.speed
            }
            InternalMediaItem(
                it.path,
                it.type,
                it.duration,
                speed = speed
            )
        }
        // One invalid item aborts the whole batch before the model is changed, and the method then
        // returns null instead of a list.
        checkMediaValidity(internalMedias, errorListener).takeIf { it } ?: return null
        // position is in milliseconds and is converted to microseconds; a null position lets
        // getInsertPosition fall back to the player position.
        val result = insertMedias(
            internalMedias,
            getInsertPosition(position?.msToUs()), errorListener
        )

        // Canvas changes use CommitLevel.NONE so that they and the inserted slots are applied by
        // the single commit below.
        ratio?.let {
            editorManager.canvasApi?.setCanvasAspectRatio(it, CommitLevel.NONE)
        }
        // Reapplies a canvas color stored as an integer string in the model's extras; a missing or
        // non-numeric value is skipped.
        nleEditor.model.getExtra("extra_canvas_color")?.toIntOrNull()?.let { color ->
            editorManager.canvasApi?.setCanvasColor(color, CommitLevel.NONE)
        }
        nleEditor.commit(commitLevel)
        LogKit.d(TAG, "process video files when switching to editor END......")
        if (isMainTrackContinue) {
            editorManager.onMainTrackDurationChanged(CommitLevel.NONE)
        }
        (editorManager.playerApi as? IBasicApi)?.onMainTrackDurationChanged(CommitLevel.NONE)
        return result
    }

    override fun isSupported(mediaPath: String) = VEUtils.isCanImport(mediaPath) == 0

    /**
     * Checks items in order and stops at the first failure, reporting exactly one error through
     * the listener when one is given and returning false either way. As a side effect it writes a
     * display width and height into every item that passes, which insertMedias later copies into
     * the resource.
     */
    private fun checkMediaValidity(
        medias: List<InternalMediaItem>,
        errorListener: IErrorListener? = null
    ): Boolean {
        LogKit.i(TAG, "checkMediaValidity begin......")
        medias.forEach {
            //1 check media file exists
            if (!FileUtil.checkFileExists(it.path)) {
                LogKit.e(TAG, "File(${it.path}) is not exist!", null)
                errorListener?.let { l ->
                    l.onError(ImportError.FILE_NOT_EXIST.code, ImportError.FILE_NOT_EXIST.msg)
                    return false
                } ?: return false
            }
            //2 check media file info
            val videoMetaDataInfo = MediaUtils.getRealVideoMetaDataInfo(it.path)
            val mimeType = FileUtil.getFileMimeType(it.path)
            // An item counts as an image if either the probed codec says image or the MIME type
            // starts with image.
            val isImage =
                videoMetaDataInfo.codecInfo == "image" || mimeType?.startsWith("image") == true
            //check format support or not
            if (videoMetaDataInfo.codecInfo == "unknown" && mimeType.isNullOrEmpty()) {
                LogKit.e(TAG, "File(${it.path}) is not supported!", null)
                errorListener?.let { l ->
                    l.onError(
                        ImportError.UNSUPPORTED_FILE_TYPE.code,
                        ImportError.UNSUPPORTED_FILE_TYPE.msg
                    )
                    return false
                } ?: return false
            }
            //check media file type and meta info match or not
            if (it.type == MediaType.IMAGE && !isImage
                || it.type == MediaType.VIDEO && isImage
            ) {
                LogKit.e(TAG, "File(${it.path})'s type is not ${it.type}", null)
                errorListener?.let { l ->
                    l.onError(
                        ImportError.FILE_TYPE_MISMATCH.code,
                        ImportError.FILE_TYPE_MISMATCH.msg
                    )
                    return false
                } ?: return false
            }
            //check media duration
            if (it.type == MediaType.VIDEO) {
                // Both the caller's duration and the probed duration must be positive for a video.
                if (it.duration <= 0) {
                    LogKit.e(
                        TAG, "File(${it.path}) Invalid duration for displaying the video.", null)
                    errorListener?.let { l ->
                        l.onError(
                            ImportError.INVALID_VIDEO_DURATION.code,
                            ImportError.INVALID_VIDEO_DURATION.msg
                        )
                        return false
                    } ?: return false
                }
                if (videoMetaDataInfo.duration <= 0) {
                    LogKit.e(TAG, "File(${it.path}) is a invalid video file!", null)
                    errorListener?.let { l ->
                        l.onError(
                            ImportError.INVALID_VIDEO_FILE.code,
                            ImportError.INVALID_VIDEO_FILE.msg
                        )
                        return false
                    } ?: return false
                }
                // Negative clip bounds mean the whole file: with duration 5000 and both bounds -1
                // the range becomes 0..5000 and passes, while start 3000 with end 2000, or an end
                // of 6000, fails.
                val startTime = if (it.timeClipStart < 0) 0L else it.timeClipStart
                val endTime = if (it.timeClipEnd < 0) it.duration else it.timeClipEnd
                if (startTime > it.duration || endTime > it.duration || startTime >= endTime) {
                    LogKit.e(TAG, "File(${it.path}) The given time crop range is invalid.", null)
                    errorListener?.let { l ->
                        l.onError(
                            ImportError.INVALID_TIME_RANGE.code,
                            ImportError.INVALID_TIME_RANGE.msg
                        )
                        return false
                    } ?: return false
                }
            } else {
                // Images have no probed length, so only the caller's display duration is checked.
                if (it.duration <= 0) {
                    LogKit.e(TAG, "File(${it.path}) Invalid duration for displaying the image.", null)
                    errorListener?.let { l ->
                        l.onError(
                            ImportError.INVALID_IMAGE_DURATION.code,
                            ImportError.INVALID_IMAGE_DURATION.msg
                        )
                        return false
                    } ?: return false
                }
            }

            //check media file width and height
            var rotation = videoMetaDataInfo.rotation
            var height = videoMetaDataInfo.height
            var width = videoMetaDataInfo.width
            // When the probe yields no size for an image given as a media Uri, size and
            // orientation are read from the Uri instead.
            if (height <= 0 && width <= 0
                && isImage && FileAdapterUtil.isMediaUriPath(it.path)
            ) {
                FileAdapterUtil.getImageInfoFromUri(Uri.parse(it.path))?.apply {
                    rotation = orientation
                    width = this.width
                    height = this.height
                }
            }
            // Quarter-turn rotations swap the axes, so a 1920x1080 video stored with rotation 90
            // is recorded as 1080 wide and 1920 high.
            if (rotation == ROTATION_90 || rotation == ROTATION_270) {
                it.width = height.toLong()
                it.height = width.toLong()
            } else {
                it.width = width.toLong()
                it.height = height.toLong()
            }
            LogKit.i(
                TAG,
                "checkMediaValidity success: File(${it.path}), duration:${it.duration}, " +
                        "timeClipStart:${it.timeClipStart}, timeClipEnd:${it.timeClipEnd}"
            )
        }
        return true
    }


    /**
     * Builds one slot per media, each starting where the previous one ended, then moves the
     * existing slots that started at or after the insert point so they follow the new ones.
     * Returns only the newly added slots.
     */
    private fun insertMedias(
        medias: List<InternalMediaItem>,
        insertPosition: Long,
        errorListener: IErrorListener? = null
    ): List<NLETrackSlot> {
        LogKit.i(TAG, "importMedias begin......")
        var newInsertPosition = insertPosition
        val mainTrackVolume = nleEditor.model.isMainTrackVolumeEnabled()
        val insertTime = newInsertPosition
        val tempTrackSlots = mutableListOf<NLETrackSlot>()
        // Collected before any new slot is added, so the list holds only pre-existing slots that
        // must be pushed back.
        mainTrack.sortedSlots.filter { it.startTime >= insertTime }.forEach { e ->
            tempTrackSlots.add(e)
        }
        val newTrackSlots = mutableListOf<NLETrackSlot>()
        // The last existing slot ending at or before the insert point; its transition is copied
        // onto the first new slot.
        val prevTrackSlot = mainTrack.sortedSlots.findLast { it.endTime <= insertTime }

        medias.forEachIndexed { index, media ->
            val clipStart =
                (if (media.timeClipStart < 0) 0L else media.timeClipStart).msToUs()
            val clipEnd =
                (if (media.timeClipEnd < 0) media.duration else media.timeClipEnd).msToUs()
            LogKit.i(
                TAG,
                "insert width ${media.width}, height ${media.height}, path ${media.path}"
            )

            val videoSegment = NLESegmentVideo()
            val resourceAV = NLEResourceAV().apply {
                // Audio presence comes from probing the file's audio tracks rather than from the
                // media type, and it decides the segment volume below.
                val hasAudioTrack =
                    VEUtils.getAudioFileInfoForAllTracks(media.path).isNotEmpty()
                hasAudio = hasAudioTrack
                resourceFile = media.path
                resourceType =
                    if (media.type == MediaType.VIDEO) NLEResType.VIDEO else NLEResType.IMAGE
                duration = media.duration.msToUs()
                width = media.width
                height = media.height
            }
            videoSegment.avFile = resourceAV
            videoSegment.timeClipStart = clipStart
            videoSegment.timeClipEnd = clipEnd
            // Volume is 1 only when the main track's volume is enabled and the file has audio;
            // otherwise the segment is muted.
            videoSegment.volume =
                if (mainTrackVolume && videoSegment.avFile.hasAudio) 1F else 0F
            if (media.type == MediaType.VIDEO) {
                videoSegment.absSpeed = media.speed
                videoSegment.keepTone = true
            }
            val trackSlot = NLETrackSlot().also {
                it.setMainSegment(videoSegment)
                it.startTime = newInsertPosition
                // A video slot's length is the clip length divided by speed: a 0..4000 ms clip is
                // 4,000,000 us and at speed 2 occupies 2,000,000 us. Images ignore speed.
                if (media.type == MediaType.VIDEO) {
                    it.endTime = newInsertPosition +
                            ((videoSegment.timeClipEnd - videoSegment.timeClipStart) / media.speed).toLong()
                } else {
                    it.endTime =
                        videoSegment.timeClipEnd - videoSegment.timeClipStart + newInsertPosition
                }

            }.also { slot ->
                LogKit.i(
                    TAG,
                    "Add new slot, File(${media.path}), startTime ${slot.startTime}, endTime ${slot.endTime}"
                )
                mainTrack.addSlot(slot)
            }
            if (index == 0) { // 第一个插入的片段沿用前一片段的转场
                if (prevTrackSlot != null) {
                    editorManager.transitionApi?.getTransitionItem(prevTrackSlot)?.also {
                        editorManager.transitionApi?.setTransition(
                            prevTrackSlot,
                            trackSlot,
                            it,
                            CommitLevel.NONE
                        )
                    }
                }
            }
            // The model's current audio filter is copied onto each new video slot with audio,
            // spanning exactly the slot's start and end.
            if (trackSlot.isVideoSlot()
                && trackSlot.hasAudio()
            ) {
                nleEditor.model.getCurrentAudioFilter()?.let { audioFilter ->
                    NLESegmentFilter().apply {
                        effectSDKFilter = NLEResourceNode().apply {
                            resourceFile = audioFilter.path
                            resourceType = NLEResType.VOICE_CHANGER_FILTER
                        }
                        filterName = audioFilter.name
                    }.also {
                        trackSlot.audioFilter = NLEFilter().apply {
                            segment = it
                            startTime = trackSlot.startTime
                            endTime = trackSlot.endTime
                        }

                    }
                }
            }
            // The next media starts at this slot's end, and after the loop this value is where the
            // moved slots begin.
            newInsertPosition = trackSlot.endTime
            newTrackSlots.add(trackSlot)
        }


        // Each moved slot keeps its length but is placed right after the previous one, so gaps
        // between later slots close up: slots at 10..12 s and 15..16 s, after 5 s is inserted at
        // 10 s, become 15..17 s and 17..18 s.
        tempTrackSlots.forEach {
            val duration = it.endTime - it.startTime
            it.startTime = newInsertPosition
            it.endTime = it.startTime + duration
            newInsertPosition += duration
        }
        return newTrackSlots
    }

    /**
     * A target at or past the end of a non-empty track appends at the end, a target inside a slot
     * snaps to that slot's nearer edge, and zero or a negative target inserts at the start.
     */
    private fun getInsertPosition(customPosition: Long? = null): Long {
        val targetPosition = customPosition
            ?: (nleMediaSession.playerApi.currentPosition.toLong())
        val mainTrackDuration = mainTrack.maxEnd
        val insertPosition = if (targetPosition > 0 &&
                    mainTrackDuration in 1..targetPosition
        ) {
            mainTrackDuration//直接插入末尾
        } else if (targetPosition > 0) {
            //找到所有片段最近的插入位置，
            val currentSlot = mainTrack.sortedSlots.firstOrNull {
                targetPosition in it.startTime..(it.startTime + it.duration)
            }
            // If no slot covers the target, as on an empty track, the track's end is used.
            currentSlot?.let {
                // Ties go to the end: for a slot spanning 0..10 s, a target of 3 s snaps to 0,
                // while targets of 5 s and 6 s snap to 10 s.
                val v = if (it.startTime + it.duration - targetPosition > targetPosition - it.startTime) {
                    it.startTime
                } else {
                    it.endTime
                }
                v
            } ?: mainTrackDuration
        } else {
            0L
        }
        LogKit.i(
            TAG,
            "getInsertPosition targetPosition:$targetPosition, mainTrackDuration:$mainTrackDuration, insertPosition:$insertPosition"
        )
        return insertPosition
    }


    /**
     * Counts the slots on the main track, one per imported media.
     */
    override val currentAddedMediasCount: Int
        get() = mainTrack.sortedSlots?.size ?: 0

    /**
     * Lists the resource path of each main-track slot in sortedSlots order.
     */
    override val currentAddedMediasPath: List<String>?
        get() = mainTrack.sortedSlots?.map {
            it.mainSegment.resource.resourceFile
        }

    companion object {
        /**
         * Rotation degrees at which width and height are swapped when an item's size is recorded.
         */
        private const val ROTATION_90 = 90
        private const val ROTATION_270 = 270
    }
}
