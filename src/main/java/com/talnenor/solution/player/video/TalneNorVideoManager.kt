/*
 * Edits an NLE model's main track to append an end video, to remove it again, and to set a
 * transition on the last ordinary video slot. The companion functions change only the NLEModel
 * they are given and never call commit. The synchronized instance methods run them on
 * nleEditor.model and commit only on SUCCESS or a reported change. The end video's slot uuid is
 * kept as an extra on the main track, which links adding, removing and the transition search.
 */
package com.talnenor.solution.player.video

import android.content.Context

import com.bytedance.ies.talnenor.util.FileUtils
import com.bytedance.ies.talnenor.util.fileInfo
import com.bytedance.ies.talnenor.util.trackMaxLayer
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentTransition
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.vesdk.VEUtils

import java.io.File
import java.util.concurrent.TimeUnit

class TalneNorVideoManager(private val nleEditor: NLEEditor, private val context: Context) :
    ITalneNorVideo {
    companion object {
        private const val TAG = "TalneNorVideoManager"
        private const val END_VIDEO_SLOT_ID_KEY = "end_video_slot_id"

        /**
         * Returns ERROR_CODE_FILE_NOT_EXIST or ERROR_CODE_VIDEO_INFO_IS_INVALID on bad input;
         * otherwise it appends one slot and returns SUCCESS. Times from vInfo and mediaSource are
         * treated as milliseconds and converted to microseconds for the segment.
         */
        fun addEndVideoToNLEModel(
            nleModel: NLEModel,
            context: Context,
            mediaSource: MediaSource,
        ): Int {
            LogUtil.d(TAG, "media:${mediaSource}")
            // Runs before the checks, so a later error return still leaves the previous end video
            // removed from the model.
            removeEndVideoFromNLEModel(nleModel)

            val srcPath = mediaSource.mediaSrcPath
            val exist = FileUtils.isFileExist(context, srcPath)
            if (!exist) {
                LogUtil.e(TAG, "$srcPath exist:$exist")
                return ITalneNorVideo.ERROR_CODE_FILE_NOT_EXIST
            }

            val vInfo = fileInfo(context, srcPath)

            if (vInfo == null || vInfo.duration == 0L) {
                LogUtil.e(TAG, "setEndVideo fail since by video info is invalid! $vInfo")
                return ITalneNorVideo.ERROR_CODE_VIDEO_INFO_IS_INVALID
            }

            // A start outside [0, file duration) falls back to 0; with a 10000 ms file, a start of
            // 12000 becomes 0.
            val start = if (mediaSource.startTimeMs >= 0L && mediaSource.startTimeMs < vInfo.duration) mediaSource.startTimeMs else 0L
            // A duration that is not positive or that overruns the file is replaced by the rest of
            // the file: start 3000 with durationMs 8000 on a 10000 ms file gives 7000.
            val duration =
                if (mediaSource.durationMs > 0L && mediaSource.durationMs + start <= vInfo.duration) mediaSource.durationMs else vInfo.duration - start
            LogUtil.i(TAG, "setEndVideo start:$start duration:$duration vInfo:$vInfo")

            // Puts the slot one layer above the value returned by trackMaxLayer().
            val endVideoLayer = nleModel.trackMaxLayer() + 1

            val slot = NLETrackSlot()
            slot.layer = endVideoLayer

            val segmentVideo = NLESegmentVideo()

            val hasAudio = VEUtils.getAudioFileInfoForAllTracks(srcPath).isNotEmpty()
            val avResource = NLEResourceAV()

            // A rotation of 90 or 270 swaps the dimensions, so a 1920x1080 file with rotation 90
            // gives w=1080 and h=1920.
            val w = if (vInfo.rotation != 90 && vInfo.rotation != 270) vInfo.width else vInfo.height
            val h = if (vInfo.rotation != 90 && vInfo.rotation != 270) vInfo.height else vInfo.width
            avResource.resourceType = if (mediaSource.isVideo()) NLEResType.VIDEO else NLEResType.IMAGE
            // A video resource gets the whole file length, while any other type gets the clipped
            // duration, for example 7000 ms becomes 7,000,000 µs.
            avResource.duration =
                if (mediaSource.isVideo()) TimeUnit.MILLISECONDS.toMicros(vInfo.duration) else TimeUnit.MILLISECONDS.toMicros(
                    duration
                ) // 图片或其他
            avResource.height = h.toLong()
            avResource.width = w.toLong()
            avResource.resourceFile = srcPath
            avResource.hasAudio = hasAudio
            segmentVideo.setAVFile(avResource)

            // With start 3000 and duration 7000, the clip runs from 3,000,000 µs to 10,000,000 µs
            // of the source.
            segmentVideo.timeClipStart = TimeUnit.MILLISECONDS.toMicros(start)
            segmentVideo.timeClipEnd = TimeUnit.MILLISECONDS.toMicros((start + duration))
            segmentVideo.keepTone = true
            segmentVideo.setVolume(mediaSource.volume)

            slot.mainSegment = segmentVideo

            // Starting at the model's current duration places the end video after all existing
            // content.
            slot.startTime = nleModel.duration
            slot.endTime = slot.measuredEndTime

            nleModel.mainTrack.addSlot(slot)
            // This uuid is what removeEndVideoFromNLEModel and the transition search use to
            // recognise the end-video slot.
            nleModel.mainTrack.setExtra(END_VIDEO_SLOT_ID_KEY, slot.uuid)
            nleModel.mainTrack.timeSort()
            LogUtil.i(TAG, "setEndVideo slot: ${slot.uuid}")
            return ITalneNorVideo.SUCCESS
        }

        /**
         * Needs at least two main-track slots and a transition path that is a directory. It
         * updates the target slot's existing end transition in place, or creates a new one.
         */
        fun addTransitionToNLEModel(
            nleModel: NLEModel,
            mediaSource: MediaSource,
            isOverLap: Boolean,
        ): Int {
            val mainTrack = nleModel.mainTrack
            val droidVideoSize = mainTrack.slots.size
            if (droidVideoSize < 2) {
                LogUtil.e(
                    TAG,
                    "slotSize must >= 2, current slotSize is $droidVideoSize"
                )
                return ITalneNorVideo.ERROR_CODE_FAIL
            }
            LogUtil.i(TAG, "current track slot size = $droidVideoSize")
            var endTransitionSlot: NLETrackSlot = mainTrack.sortedSlots.last()
            var found = false
            // search backwards for the last video slot with a file that is not the end video
            for (index in mainTrack.sortedSlots.indices.reversed()) {
                val slot = mainTrack.sortedSlots[index]
                if (slot.uuid != mainTrack.getExtra(END_VIDEO_SLOT_ID_KEY)) {
                    val segmentVideo = NLESegmentVideo.dynamicCast(slot.mainSegment)
                    if (segmentVideo != null && segmentVideo.avFile.resourceFile.isNotEmpty()) {
                        found = true
                        endTransitionSlot = slot
                    }
                    if (found) {
                        LogUtil.e(
                            TAG,
                            "found target slot[$index] to add transition"
                        )
                        break
                    }
                }
            }
            if (!found) {
                LogUtil.e(
                    TAG,
                    "could not find target slot to add transition"
                )
                return ITalneNorVideo.ERROR_CODE_FAIL
            }

            val srcPath = mediaSource.mediaSrcPath
            // The transition resource must be an existing directory; a regular file is rejected
            // with ERROR_CODE_FILE_NOT_EXIST.
            if (!File(srcPath).isDirectory) {
                LogUtil.e(TAG, "$srcPath is not exist")
                return ITalneNorVideo.ERROR_CODE_FILE_NOT_EXIST
            }
            val duration = TimeUnit.MILLISECONDS.toMicros(mediaSource.durationMs)
            // Used only for logging: a slot ending at 5,000,000 with 500 ms (500,000 µs) gives
            // [4,500,000, 5,000,000].
            val endTransitionTimeRange: Pair<Long, Long> =
                endTransitionSlot.endTime - duration to endTransitionSlot.endTime
            LogUtil.i(
                TAG,
                "endTransitionTimeRange [${endTransitionTimeRange.first}, ${endTransitionTimeRange.second}]"
            )
            val segment = endTransitionSlot.endTransition
            if (segment != null) {
                LogUtil.i(
                    TAG,
                    "updateTransition slot: ${endTransitionSlot.uuid}, duration: $duration"
                )
                segment.transitionDuration = duration
                segment.effectSDKTransition.resourceFile = srcPath
                segment.setOverlap(isOverLap)
            }
            if (segment == null) {
                val filterSegment = NLESegmentTransition()
                filterSegment.transitionDuration = duration
                val nleTransitionSource = NLEResourceNode()
                LogUtil.i(
                    TAG,
                    "addTransition slot: ${endTransitionSlot.uuid}, duration: $duration"
                )
                nleTransitionSource.resourceFile = srcPath
                nleTransitionSource.resourceType = NLEResType.TRANSITION
                filterSegment.setEffectSDKTransition(nleTransitionSource)
                filterSegment.setOverlap(isOverLap)
                endTransitionSlot.endTransition = filterSegment
            }
            mainTrack.timeSort()
            return ITalneNorVideo.SUCCESS
        }

        fun removeEndVideoFromNLEModel(nleModel: NLEModel): Boolean {
            // Returns true only when the slot named by the stored uuid is still on the main track
            // and gets removed. A missing key or a stale uuid gives false.
            val track = nleModel.mainTrack.getExtra(END_VIDEO_SLOT_ID_KEY)
            val hasChange = if (track.isNullOrEmpty()) {
                false
            } else {
                nleModel.mainTrack.sortedSlots.find { it.uuid == track }?.let {
                    nleModel.mainTrack.removeSlot(it)
                    true
                } ?: false
            }
            LogUtil.i(TAG, "removeEndVideo track: $track, hasChange: $hasChange")
            return hasChange
        }
    }

    /**
     * All three instance methods synchronize on this manager. Because commit runs only on success,
     * changes made before an error return, such as the end-video removal, stay uncommitted.
     */
    @Synchronized
    override fun setEndVideo(media: MediaSource): Int {
        val nleModel = nleEditor.model
        return addEndVideoToNLEModel(nleModel, context, media).also { resultCode ->
            if (resultCode == ITalneNorVideo.SUCCESS) {
                nleEditor.commit()
            }
        }
    }

    @Synchronized
    override fun removeEndVideo(): Boolean {
        val nleModel = nleEditor.model
        val hasChange = removeEndVideoFromNLEModel(nleModel)
        if (hasChange) {
            nleEditor.commit()
        }
        return hasChange
    }

    @Synchronized
    override fun setTransition(
        media: MediaSource,
        isOverLap: Boolean,
    ): Int {
        val nleModel = nleEditor.model
        return addTransitionToNLEModel(nleModel, media, isOverLap).also { resultCode ->
            if (resultCode == ITalneNorVideo.SUCCESS) {
                nleEditor.commit()
            }
        }
    }
}
