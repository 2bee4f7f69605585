/*
 * Adds, removes and retimes slots on the TTS audio track, keeping them within the main track's
 * maxEnd. addTTSAudioRecord checks the item, caps its times and builds an audio segment from the
 * item's file. It limits the segment's clip end so the played part fits before the main track
 * ends. Item durations and clip times go through msToUs, while slot start and end times are used
 * as they are. Each public method commits with the caller's level.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.AudioRecordItem
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.ITTSAudioApi
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getTTSAudioTrack
import com.volcengine.easyeditor.utils.msToUs
import kotlin.math.min

/**
 * desc   : 音乐TTS相关功能类
 */
internal class TTSAudioImpl : BasicImpl(), ITTSAudioApi {

    override fun addTTSAudioRecord(
        audioRecordItem: AudioRecordItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): NLETrackSlot? {
        // Returns null when checkAudioValidity yields false.
        checkAudioValidity(audioRecordItem, errorListener).takeIf { it } ?: return null
        val duration = nleEditor.model.mainTrack?.maxEnd
        if (duration == null) {
            LogKit.e(TAG, "addAudioRecord, mainTrack duration is null", null)
            return null
        }
        // A record starting at or after the main track's end is not added.
        if (audioRecordItem.startTime >= duration) {
            return null
        }
        // The caller's item is changed in place to cap its end time.
        if (audioRecordItem.endTime > duration) {
            audioRecordItem.endTime = duration
        }

        val ttsAudioTrack = nleEditor.model.getTTSAudioTrack()

        val audioSegment = NLESegmentAudio().apply {
            val avResource = NLEResourceAV().apply {
                resourceFile = audioRecordItem.path
                resourceName = audioRecordItem.name
                resourceType = NLEResType.AUDIO
                this.duration = audioRecordItem.duration.msToUs()
            }

            avFile = avResource
            // A negative clip start becomes 0.
            timeClipStart = maxOf(0L, audioRecordItem.timeClipStart.msToUs())
            // A negative timeClipEnd means the whole file. For example, main end 10,000,000 and
            // start 8,000,000 give a limit of 2,000,000; clip start 500,000 and frameTime
            // 5,000,000 then give a clip end of 2,500,000.
            timeClipEnd = (duration - audioRecordItem.startTime).let { timeOutLimit ->
                val frameTime = if (audioRecordItem.timeClipEnd < 0) audioRecordItem.duration.msToUs() else audioRecordItem.timeClipEnd.msToUs()
                if (timeOutLimit < frameTime - timeClipStart) {
                    timeOutLimit + timeClipStart
                } else {
                    frameTime
                }
            }
            keepTone = true
            volume = audioRecordItem.volume
        }
        val slot = NLETrackSlot().apply {
            mainSegment = audioSegment
            startTime = audioRecordItem.startTime
            endTime = audioRecordItem.endTime
        }
        ttsAudioTrack.addSlot(slot)
        nleEditor.commit(commitLevel)
        return slot
    }

    override fun removeTTSAudioRecord(slotId: String, commitLevel: CommitLevel) {
        nleEditor.model.getTTSAudioTrack().let { track ->
            track.slots.find { slot ->
                slot.uuid == slotId
            }?.let { track.removeSlot(it) }
            // Commits even if no slot matched the id.
            nleEditor.commit(commitLevel)
        }
    }

    override fun updateTTSAudioRecordTime(slotId: String, startTime: Long?, endTime: Long?, commitLevel: CommitLevel) {
        // Nothing to change when both times are null.
        if (startTime == null && endTime == null) return

        val duration = nleEditor.model.mainTrack?.maxEnd
        if (duration == null) {
            LogKit.e(TAG, "updateTTSAudioRecordTime, mainTrack duration is null", null)
            return
        }
        // An unknown id returns without committing.
        val slot = nleEditor.model.getTTSAudioTrack().let { track ->
            track.slots.find { slot ->
                slot.uuid == slotId
            }
        } ?: return
        // A negative start is ignored; the start is set first, so the end check below compares
        // against the new start, e.g. start 5,000 with end 4,000 leaves the end unchanged.
        if (startTime != null && startTime >= 0) {
            slot.startTime = startTime
        }
        // endTime must not be before the slot's start time.
        // It is capped at the main track end.
        if (endTime != null && endTime >= slot.startTime) {
            val outerLimitEndTime: Long = min(endTime, duration)
            slot.endTime = outerLimitEndTime
        }
        nleEditor.commit(commitLevel)
    }
}
