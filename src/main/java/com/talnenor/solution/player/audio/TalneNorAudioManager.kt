/*
 * Controls the audio of a template held in an NLE editor model: fade in and out, volume, swapping
 * in a custom audio file, and restoring the original volumes. The template's audio slots are found
 * once by getTemplateAudioSlots, which keeps them in memory and stores a JSON snapshot of their
 * original volumes as a model extra. setAudioVolume, getAudioVolume, setCustomAudio and resetAudio
 * all start from that slot list and snapshot, while the custom track's uuid and the chosen volume
 * are kept as further model extras so later calls can find them. Calls that change the model end
 * with nleEditor.commit(), and several helpers also commit along the way.
 */
package com.talnenor.solution.player.audio

import com.bytedance.ies.talnenor.util.setVETrackType
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.mediapublic.util.MediaUtils
import com.bytedance.ies.nle.mediapublic.util.NLEAudioFileInfo
import com.talnenor.solution.utils.GsonUtils
import com.ss.android.ugc.cut_log.LogUtil
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class TalneNorAudioManager(private val nleEditor: NLEEditor) : ITalneNorAudio {

    companion object {
        private const val TAG = "TalneNorAudioManager"

        private const val TEMPLATE_CUSTOM_AUDIO_TRACK_UUID = "template_custom_audio_track_uuid"
        private const val TEMPLATE_AUDIO_VOLUME_CACHE = "template_audio_volume_cache"
        private const val TEMPLATE_CUSTOM_AUDIO_VOLUME = "template_custom_audio_volume"
        private const val END_VIDEO_SLOT_ID_KEY = "end_video_slot_id"

        /**
         * Returns -1 without touching the model when either length is negative, otherwise 0, even
         * if no slot got a fade. On each audio or video track it picks the last slot, or the
         * second-to-last on the main track when the end-video extra is set, and fades only an
         * audio segment. Both fades must fit in half the slot: 500 ms becomes 500_000 µs, and a
         * slot of 800_000 µs allows at most 400_000, so it is logged and skipped.
         */
        fun addAudioFadeInOutToNLEModel(
            nleModel: NLEModel,
            fadeInMS: Long,
            fadeOutMs: Long
        ): Int {
            LogUtil.i(TAG, "setAudioFadeInOut: $fadeInMS ms, $fadeOutMs ms")
            if (fadeInMS >= 0 && fadeOutMs >= 0) {
                // Convert to microseconds
                val fadeOutDurationMicrosecond =
                    TimeUnit.MILLISECONDS.toMicros(fadeOutMs)
                val fadeInDurationMicrosecond = TimeUnit.MILLISECONDS.toMicros(fadeInMS)

                val audioAndVideoTracks =
                    nleModel.tracks.filter {
                        it.trackType == NLETrackType.AUDIO || it.trackType == NLETrackType.VIDEO
                    }
                for (track in audioAndVideoTracks) {
                    var slot = track.sortedSlots.lastOrNull() ?: continue
                    if (track.mainTrack) {
                        // Only the presence of this extra matters here; its value is never
                        // compared with a slot id.
                        val tail = nleModel.mainTrack.getExtra(END_VIDEO_SLOT_ID_KEY)
                        if (tail != null && tail.isNotEmpty() && track.sortedSlots.size > 1) {
                            // Use the slot before the end video slot
                            val endVideoIndex = track.sortedSlots.size - 2
                            slot = track.sortedSlots[endVideoIndex]
                        } else {
                            LogUtil.e(
                                TAG,
                                "no end video slot, slots size = ${track.sortedSlots.size}"
                            )
                        }
                    }
                    slot?.let {
                        NLESegmentAudio.dynamicCast(it.mainSegment)?.let { sgAudio ->
                            if (fadeInDurationMicrosecond > slot.duration / 2 ||
                                fadeOutDurationMicrosecond > slot.duration / 2
                            ) {
                                LogUtil.e(
                                    TAG,
                                    "fadeInOut duration is bigger than half of slot duration, " +
                                            "fadeIn: $fadeInDurationMicrosecond, fadeOut: $fadeOutDurationMicrosecond, " +
                                            "slot.duration: ${slot.duration}"
                                )
                            } else {
                                LogUtil.i(
                                    TAG,
                                    "setAudioFadeInOut, fadeIn: $fadeInDurationMicrosecond us, " +
                                            "fadeOut: $fadeOutDurationMicrosecond us"
                                )
                                sgAudio.fadeOutLength = fadeOutDurationMicrosecond
                                sgAudio.fadeInLength = fadeInDurationMicrosecond
                            }
                        }
                    }
                }
                return 0
            }
            LogUtil.e(TAG, "invalid fadeInOut value")
            return -1
        }
    }

    /**
     * In-memory cache of the template audio slots, filled under synchronized(this) by
     * getTemplateAudioSlots and returned unchanged once it has entries; nothing in this class
     * clears it.
     */
    private val audioSlotList: ArrayList<NLETrackSlot> = ArrayList()

    /**
     * Commits only when the fades were applied, so a -1 leaves the editor state uncommitted.
     */
    override fun setAudioFadeInOut(fadeInMS: Long, fadeOutMs: Long): Int {
        val ret = addAudioFadeInOutToNLEModel(nleEditor.model, fadeInMS, fadeOutMs)
        if (ret == 0) {
            nleEditor.commit()
        }
        return ret
    }

    /**
     * Accepts 0..1 inclusive. When a custom track exists only its slot is changed, otherwise every
     * template slot. The value is also written to an extra, which getAudioVolume reads before
     * anything else.
     */
    override fun setAudioVolume(volume: Float): Int {
        if (volume < 0f || volume > 1.0f) {
            LogUtil.e(TAG, "setAudioVolume invalid value:$volume")
            return -1
        }
        val audioSlot = getCustomAudioSlot()
        if (audioSlot != null) {
            setAudioVolume(volume, audioSlot)
        } else {
            val audioSlots = getTemplateAudioSlots()
            for (slot in audioSlots) {
                setAudioVolume(volume, slot)
            }
        }
        nleEditor.model.setExtra(TEMPLATE_CUSTOM_AUDIO_VOLUME, volume.toString())
        nleEditor.commit()
        return 0
    }

    /**
     * Sets the main segment and every keyframe segment to the same volume, and commits on its own
     * when anything changed, so callers that commit afterwards commit twice.
     */
    private fun setAudioVolume(volume: Float, audioSlot: NLETrackSlot): Boolean {
        var needCommit: Boolean = setSlotMainSegmentVolume(audioSlot, volume)

        for (keyFrame in audioSlot.keyframes) {
            // dynamicCast is called through reflection with a null receiver, i.e. as a static
            // method; it gives null when the keyframe's segment is not audio, and that keyframe is
            // skipped.
            val audio: NLESegmentAudio? =
                NLESegmentAudio::class.java.getMethod("dynamicCast",
                    NLENode::class.java).invoke(null, keyFrame.mainSegment)
                    as NLESegmentAudio?
            if (audio == null) {
                continue
            }
            logD("setAudioVolume keyframe uuid: ${keyFrame.uuid} oriVol:${audio.volume} tarVol:$volume")
            if (audio.volume != volume){
                audio.volume = volume
                needCommit = true
            }
        }
        if (needCommit){
            nleEditor.commit()
        }
        return needCommit
    }

    /**
     * Writes the volume only when it differs and reports whether a change was flagged; it never
     * commits, leaving that to the caller.
     */
    private fun setSlotMainSegmentVolume(audioSlot: NLETrackSlot, volume: Float): Boolean{
        var needCommit = false
        val audio: NLESegmentAudio? = NLESegmentAudio::class.java.getMethod("dynamicCast",
            NLENode::class.java).invoke(null, audioSlot.mainSegment) as NLESegmentAudio?
        logI("audioSlot uuid: ${audioSlot.uuid} vol:${audio?.volume}")
        if (audio?.volume != volume){
            audio?.volume = volume
            needCommit = true
        }
        return needCommit
    }


    /**
     * Lookup order: the stored custom volume, then the custom slot's segment volume, then the
     * snapshot's first slot (its main volume, or its first keyframe's volume when it has
     * keyframes), and -1 when none apply. A stored value that fails to parse yields 0.
     */
    override fun getAudioVolume(): Float {
        val model = nleEditor.model
        val volume = model.getExtra(TEMPLATE_CUSTOM_AUDIO_VOLUME)
        if (!volume.isNullOrEmpty()) {
            try {
                return volume.toFloat()
            } catch (e: Exception) {
                logI("getAudioVolume error: ${e.message}")
                return 0f
            }
        }
        val audioSlot = getCustomAudioSlot()
        if (audioSlot != null) {
            val audio: NLESegmentAudio? = NLESegmentAudio::class.java.getMethod("dynamicCast",
                NLENode::class.java).invoke(null, audioSlot.mainSegment) as NLESegmentAudio?
            val sourceFile = audio?.avFile?.resourceFile
            logI("getVolume file: $sourceFile vol:${audio?.volume}")
            if (audio != null) {
                return audio.volume
            }
        }
        // Besides the check, this call builds and stores the snapshot when none exists yet, so the
        // extra read next is present.
        if (getTemplateAudioSlots().isNotEmpty()) {
            val cacheStr = model.getExtra(TEMPLATE_AUDIO_VOLUME_CACHE)
            // Gson returns null for a null string, so a missing extra ends in the -1 fallback
            // rather than a crash here.
            val cache = GsonUtils.gson.fromJson(cacheStr, AudioVolumeCache::class.java)
            val slotDataList = cache?.slotVolumeList

            slotDataList?.let {
                val firstSlotData = it.firstOrNull()
                firstSlotData?.let {
                    if (firstSlotData.keyFrameVolumeList.isEmpty()) {
                        return firstSlotData.volumeData.volume
                    } else {
                        val firstKeyFrameVolumeData = firstSlotData.keyFrameVolumeList.firstOrNull()
                        firstKeyFrameVolumeData?.let {
                            return firstKeyFrameVolumeData.volume
                        }
                    }
                }
            }
        }
        return -1f
    }

    /**
     * calculateAudioPlayTime works in microseconds; dividing by 1000 gives ms, e.g. 2_500_000 µs
     * gives 2500. With no slots the -1 start becomes 0 through integer division.
     */
    override fun getTemplateAudioStartTime(): Long {
        val (start,_) = calculateAudioPlayTime()
        return start / 1000
    }

    /**
     * With no slots this is (0 - (-1)) / 1000 = 0 ms.
     */
    override fun getTemplateAudioDuration(): Long {
        val (start,end) = calculateAudioPlayTime()
        return (end - start) / 1000
    }

    /**
     * Returns -2 when the file's info can't be read, and -1 when the start offset is at or past
     * the file's length in ms or the template has no audio. Otherwise it mutes the template slots,
     * drops any earlier custom track and adds the new one.
     */
    override fun setCustomAudio(path: String, audioName: String, fromTimeMs: Long): Int {
        val audioInfo = MediaUtils.getAudioFileInfo(path)
        if (audioInfo == null) {
            LogUtil.e(TAG, "audioFilePath is invalid!")
            return -2
        }
        if (fromTimeMs >= audioInfo.duration) {
            LogUtil.e(TAG, "fromTimeMs:$fromTimeMs large than audio duration:${audioInfo.duration}")
            return -1
        }
        val audioSlots = getTemplateAudioSlots()
        // The custom audio takes the span of the template's own audio, so a template without any
        // has no place for it.
        if (audioSlots.isEmpty()) return -1

        for (slot in audioSlots) {
            // Muting only the template slots here keeps their originals in the stored snapshot,
            // which resetAudio and getAudioVolume still read.
            setAudioVolume(0f, slot)
        }
        removeCustomAudio()
        addNLEAudioTrack(path, audioName, audioInfo, fromTimeMs)
        return 0
    }

    /**
     * Three paths, each under the lock: return the in-memory list; rebuild it from the snapshot by
     * matching slot uuids across all audio tracks; or, with no usable snapshot, take every
     * audio-segment slot and save a new snapshot. If no cached uuid matches, the list stays empty
     * and the next call parses again.
     */
    private fun getTemplateAudioSlots(): List<NLETrackSlot> {
        synchronized(this) {
            if (audioSlotList.isNotEmpty()) {
                // The mutable backing list itself is returned, so callers see later additions.
                return audioSlotList
            }
            val model = nleEditor.model
            val cacheStr = model.getExtra(TEMPLATE_AUDIO_VOLUME_CACHE)
            val cache = GsonUtils.gson.fromJson(cacheStr, AudioVolumeCache::class.java)
            if (cache != null && cache.slotVolumeList.isNotEmpty()) {
                logI("volume list: ${cache.slotVolumeList.joinToString { "$it" }}")
                for (slotVolumeData in cache.slotVolumeList) {
                    val slotUuid = slotVolumeData.volumeData.uuid
                    if (slotUuid.isNotEmpty()) {
                        val audioTracks = model.tracks.filter { it.trackType == NLETrackType.AUDIO }
                        for (audioTrack in audioTracks) {
                            val slot = audioTrack.slots.firstOrNull { it.uuid == slotUuid }
                            if (slot != null) {
                                audioSlotList.add(slot)
                            } else {
                                logI("slot:$slotUuid not found!")
                            }
                        }
                    }
                }
                return audioSlotList
            }

            // 不存在缓存的情况，需要重新查找音频并保存起来
            val resetSlotDataList = ArrayList<SlotVolume>()
            // The snapshot is taken from the current volumes, so it must be built before any
            // volume change to hold the template's originals.
            val audioTracks = model.tracks.filter { it.trackType == NLETrackType.AUDIO }
            for (track in audioTracks) {
                for (slot in track.slots) {
                    val audio =
                        NLESegmentAudio::class.java.getMethod(
                            "dynamicCast", NLENode::class.java
                        ).invoke(null, slot.mainSegment) as NLESegmentAudio?
                    logI("Audio file: ${audio?.avFile?.resourceFile} vol:${audio?.volume}")
                    if (audio != null) {
                        val keyFrameVolumeDataList = java.util.ArrayList<VolumeData>()
                        val keyFrames = slot.keyframes
                        for (keyFrame in keyFrames) {
                            val keyFrameAudio =
                                NLESegmentAudio::class.java.getMethod("dynamicCast", NLENode::class.java)
                                    .invoke(null, keyFrame.mainSegment) as NLESegmentAudio?
                            keyFrameAudio?.let {
                                keyFrameVolumeDataList.add(VolumeData(keyFrame.uuid, it.volume))
                            }
                        }
                        resetSlotDataList.add(
                            SlotVolume(VolumeData(slot.uuid, audio.volume), keyFrameVolumeDataList)
                        )
                        audioSlotList.add(slot)
                    }
                }
            }
            val newCache = AudioVolumeCache(slotVolumeList = resetSlotDataList)
            val cacheJson = GsonUtils.gson.toJson(newCache)
            logI("Audio cacheJson:$cacheJson")
            // Storing the snapshot in the model lets a later manager on the same model rebuild the
            // list by uuid instead of re-reading volumes that may since have changed.
            model.setExtra(TEMPLATE_AUDIO_VOLUME_CACHE, cacheJson)
            nleEditor.commit()

            return audioSlotList
        }
    }

    /**
     * Calling getTemplateAudioSlots first makes sure the snapshot extra exists before it is read.
     * Each matched slot gets its main and keyframe volumes back from the snapshot, then the custom
     * track and the stored custom volume are removed.
     */
    override fun resetAudio(): Int {
        val audioSlots = getTemplateAudioSlots()
        val model = nleEditor.model
        val cacheStr = model.getExtra(TEMPLATE_AUDIO_VOLUME_CACHE)
        val cache = GsonUtils.gson.fromJson(cacheStr, AudioVolumeCache::class.java) as AudioVolumeCache
        logI("reset slot: ${cache.slotVolumeList.joinToString { "$it" }}")
        for (slotVolumeData in cache.slotVolumeList) {
            val slotUuid = slotVolumeData.volumeData.uuid
            val volume = slotVolumeData.volumeData.volume
            val slot = audioSlots.firstOrNull { it.uuid == slotUuid }
            if (slot != null) {
                setSlotMainSegmentVolume(slot, volume)
                resetSlotKeyFrameVolume(slot, slotVolumeData)
            }
        }
        removeCustomAudio()
        nleEditor.model.removeExtraWithKey(TEMPLATE_CUSTOM_AUDIO_VOLUME)
        nleEditor.commit()
        return 0
    }

    /**
     * Matches keyframes to snapshot entries by uuid, skipping missing or non-audio keyframes, and
     * does not commit itself.
     */
    private fun resetSlotKeyFrameVolume(audioSlot: NLETrackSlot, slotVolumeData: SlotVolume):Boolean {
        var needCommit = false
        for (volumeData in slotVolumeData.keyFrameVolumeList) {
            val slot = audioSlot.keyframes.firstOrNull { it.uuid == volumeData.uuid }
            if(slot == null){
                continue
            }
            val audio: NLESegmentAudio? = NLESegmentAudio::class.java.getMethod("dynamicCast",
                NLENode::class.java).invoke(null, slot.mainSegment) as NLESegmentAudio?
            if (audio == null){
                continue
            }
            logD("resetSlotKeyFrameVolume keyframe uuid: ${slot.uuid} vol:${audio.volume}")
            if (audio.volume != volumeData.volume){
                audio.volume = volumeData.volume
                needCommit = true
            }
        }
        return needCommit
    }

    /**
     * Gives the earliest start and latest end over the template slots in microseconds, with -1
     * marking "no start yet". Slots [0, 3 s] and [1 s, 5 s] give (0, 5_000_000); an empty list
     * gives (-1, 0).
     */
    private fun calculateAudioPlayTime(): Pair<Long,Long> {
        val audioSlots = getTemplateAudioSlots()
        var minStartTime = -1L
        var maxEndTime = 0L
        for (slot in audioSlots) {
            minStartTime = if (minStartTime == -1L) {
                slot.startTime
            } else {
                min(minStartTime, slot.startTime)
            }
            maxEndTime = max(maxEndTime, slot.endTime)
        }
        return Pair(minStartTime, maxEndTime)
    }

    /**
     * Returns true only when the track named by the stored uuid was found and removed. The uuid
     * extra stays, but getCustomAudioSlot then finds no track and returns null.
     */
    private fun removeCustomAudio(): Boolean {
        var success = false
        val model = nleEditor.model
        val originTrackUuid = model.getExtra(TEMPLATE_CUSTOM_AUDIO_TRACK_UUID)
        logI("removeCustomAudio trackUuid: $originTrackUuid")

        if (!originTrackUuid.isNullOrEmpty()) {
            val originTrack =
                model.tracks.firstOrNull { it.uuid == originTrackUuid }
            originTrack?.let {
                model.removeTrack(it)
                success = true
                nleEditor.commit()
                logI("removeCustomAudio track done!")
            }
        } else {
            LogUtil.e(TAG, "removeCustomAudio track not found!")
        }
        return success
    }

    /**
     * Clips the file from fromMs for the length of the template audio span, capped at the file's
     * end. With fromMs 10_000, a 15 s span and a 20 s file: start 10_000_000 µs, end 25_000_000
     * capped to 20_000_000, giving 10 s of audio placed at the template audio's start.
     */
    private fun addNLEAudioTrack(
        audioFilePath: String,
        audioName: String,
        audioInfo: NLEAudioFileInfo,
        fromMs: Long,
    ): Int {
        // playTime first holds the clip start in µs and is reused below for the clip end.
        var playTime = 1000 * fromMs
        // audioInfo.duration is in ms, matching the fromTimeMs check in setCustomAudio, so it is
        // scaled to µs here.
        val duration = audioInfo.duration * 1000L
        val (audioSlotStartTime , audioSlotEndTime) = calculateAudioPlayTime()
        val audioSlotDuration = audioSlotEndTime - audioSlotStartTime
        val fromTime = playTime
        val endTime = fromTime + audioSlotDuration
        playTime = if (endTime > duration) duration else endTime
        logI("audioSlot start:$audioSlotStartTime slotDur: $audioSlotDuration from:$fromTime audioDur:$duration")

        val nleTrack = NLETrack().apply {
            mainTrack = false
            setVETrackType("audio")
            extraTrackType = NLETrackType.AUDIO
        }
        val nleTrackSlot = NLETrackSlot()
        val segment = NLESegmentAudio().apply {
            avFile = NLEResourceAV().apply {
                resourceName = audioName
                resourceType = NLEResType.AUDIO
                this.duration = duration
                resourceFile = audioFilePath
            }
        }
        segment.timeClipStart = fromTime
        segment.timeClipEnd = playTime
        segment.isKeepTone = true
        // The old custom track is already gone at this point, so this yields the stored custom
        // volume, or else the snapshot's original template volume. -1 or 0 falls back to full
        // volume.
        val defaultVolume = getAudioVolume()
        segment.volume = if (defaultVolume > 0) {
            defaultVolume
        } else {
            1.0f
        }

        nleTrackSlot.mainSegment = segment
        nleTrackSlot.startTime = audioSlotStartTime
        nleTrack.addSlot(nleTrackSlot)

        logI("addNLEAudioTrack audio id:${nleTrack.uuid}")
        nleEditor.model.addTrack(nleTrack)
        // The uuid is what getCustomAudioSlot and removeCustomAudio later use to find this track.
        nleEditor.model.setExtra(TEMPLATE_CUSTOM_AUDIO_TRACK_UUID, nleTrack.uuid)
        nleEditor.commit()
        return 0
    }

    /**
     * Takes the first slot of the track named by the stored uuid. It gives null when no uuid is
     * stored or that track has been removed.
     */
    private fun getCustomAudioSlot(): NLETrackSlot? {
        val model = nleEditor.model
        val originTrackUuid = model.getExtra(TEMPLATE_CUSTOM_AUDIO_TRACK_UUID)
        logI("getCustomAudioSlot trackUuid: $originTrackUuid")

        return if (!originTrackUuid.isNullOrEmpty()) {
            model.tracks.firstOrNull {
                it.uuid == originTrackUuid
            }?.slots?.firstOrNull()
        } else {
            null
        }
    }

    /**
     * Both helpers log under TAG, so all messages from this class share one tag.
     */
    private fun logI(msg: String) {
        LogUtil.i(TAG, msg)
    }
    private fun logD(msg: String) {
        LogUtil.d(TAG, msg)
    }
}
