/*
 * Controls the sound of the main track's video segments and applies one voice changer filter to
 * main-track and recording-track slots, keeping its state in model extras. The filter's path and
 * name are saved as JSON under a model extra, and each affected slot gets its own filter spanning
 * that slot's time range. Volume changes are written to video-typed segments, while an "enabled"
 * flag is kept as a string extra on the main track. Every mutating method ends by committing at
 * the caller's chosen level.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEFilter
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.volcengine.easyeditor.api.AudioFilterItem
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IAudioOriginalApi
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getAudioRecordTrack
import com.volcengine.easyeditor.utils.getCurrentAudioFilter
import com.volcengine.easyeditor.utils.hasAudio
import com.volcengine.easyeditor.utils.isMainTrackVolumeEnabled
import com.volcengine.easyeditor.utils.isVideoSlot
import org.json.JSONObject
import kotlin.math.abs

internal class AudioOriginalImpl : BasicImpl(), IAudioOriginalApi {

    override fun clearAudioFilter(commitLevel: CommitLevel) {
        // Only main-track slots that are video slots with audio, plus every slot of the recording
        // track, are affected; a missing main track contributes nothing to the list.
        val videoSlotList = nleEditor.model.mainTrack?.sortedSlots?.filter {
            it.isVideoSlot() && it.hasAudio()
        } ?: emptyList()
        val nleTrackSlotList = videoSlotList + nleEditor.model.getAudioRecordTrack().sortedSlots
        nleTrackSlotList.forEach {
            it.setAudioFilter(null)
        }
        // The saved filter description is dropped together with the per-slot filters, so the model
        // no longer records any filter as chosen.
        nleEditor.model.removeExtraWithKey("extra_audio_filter_item")
        nleEditor.commit(commitLevel)
    }

    override val currentAudioFilter: AudioFilterItem? get() {
        return nleEditor.model.getCurrentAudioFilter()
    }

    override val originalVolume: Float get() {
        // The loudest segment defines the result: slots at 0.3 and 0.8 give 0.8, and a missing
        // main track or one with no slots gives 0.
        return nleEditor.model.mainTrack?.sortedSlots?.maxOfOrNull { slot ->
            NLESegmentVideo.dynamicCast(slot.mainSegment).volume
        } ?: 0.0f
    }

    override fun hasOriginalAudio(): Boolean {
        // A missing or empty main track reports false.
        return nleEditor.model.mainTrack?.sortedSlots?.takeIf { it.isNotEmpty() }?.any {
            it.hasAudio()
        } ?: false
    }

    override val isOriginalVolumeEnabled: Boolean get() {
        return nleEditor.model.isMainTrackVolumeEnabled()
    }

    override fun setAudioFilter(audioFilterItem: AudioFilterItem, commitLevel: CommitLevel, errorListener: IErrorListener?) {
        // Only path and name go into the JSON, and it is saved before any slot changes.
        val jsonItem = JSONObject().apply {
            put("path", audioFilterItem.path)
            put("name", audioFilterItem.name)
        }.toString()
        nleEditor.model.setExtra("extra_audio_filter_item", jsonItem)

        val videoSlotList = nleEditor.model.mainTrack?.sortedSlots?.filter {
            it.isVideoSlot() && it.hasAudio()
        } ?: emptyList()
        val nleTrackSlotList = videoSlotList + nleEditor.model.getAudioRecordTrack().sortedSlots
        nleTrackSlotList.forEach {
            // A separate filter is built for each slot and timed to it, so a slot from 2000 to
            // 5000 gets a filter from 2000 to 5000.
            val filterSegment = NLESegmentFilter()
            val filterSdk = NLEResourceNode().apply {
                setResourceFile(audioFilterItem.path)
                resourceType = NLEResType.VOICE_CHANGER_FILTER
            }
            filterSegment.effectSDKFilter = filterSdk
            filterSegment.filterName = audioFilterItem.name
            val filter = NLEFilter().also { filter ->
                filter.segment = filterSegment
            }
            filter.startTime = it.startTime
            filter.endTime = it.endTime
            it.setAudioFilter(filter)
        }
        nleEditor.commit(commitLevel)
    }

    override fun toggleOriginalVolume(commitLevel: CommitLevel) {
        // The stored flag is flipped: when enabled, every video-type segment goes to 0, otherwise
        // to 1, so an earlier level such as 0.6 is not restored.
        val isVolumeEnable = isOriginalVolumeEnabled
        val volume = if (isVolumeEnable) {
            0.0f
        } else {
            1.0f
        }
        nleEditor.model.mainTrack?.sortedSlots?.map { nleTrackSlot ->
            NLESegmentVideo.dynamicCast(nleTrackSlot.mainSegment)
        }?.filter {
            // Segments whose file is not of type VIDEO keep their volume.
            it.getAVFile().resourceType == NLEResType.VIDEO
        }?.forEach {
            it.volume = volume
        }
        // The flag is stored as the text "true" or "false", the opposite of the state read before
        // the change.
        nleEditor.model.mainTrack?.setExtra("extra_is_volume_enabled", (!isVolumeEnable).toString())
        nleEditor.commit(commitLevel)
    }

    override fun updateOriginalVolume(volume: Float, commitLevel: CommitLevel, needUpdateVolumeState: Boolean) {
        // The volume is clamped to the range 0 to 1: 1.4 becomes 1 and -0.2 becomes 0.
        val min = minOf(volume, 1f)
        val finVolume = maxOf(min, 0f)
        nleEditor.model.mainTrack?.sortedSlots?.map { nleTrackSlot ->
            NLESegmentVideo.dynamicCast(nleTrackSlot.mainSegment)
        }?.filter {
            it.getAVFile().resourceType == NLEResType.VIDEO
        }?.forEach {
            it.volume = finVolume
        }
        // When the state is to be updated, any positive volume turns a disabled flag back on, and
        // a volume below 1e-6 marks it disabled; for example, 0.5 with the flag off writes "true",
        // and 0 writes "false".
        if (needUpdateVolumeState && finVolume > 0f && !isOriginalVolumeEnabled) {
            nleEditor.model.mainTrack?.setExtra("extra_is_volume_enabled", true.toString())
        }
        if (needUpdateVolumeState && abs(finVolume) < 1e-6f) {
            nleEditor.model.mainTrack?.setExtra("extra_is_volume_enabled", false.toString())
        }
        nleEditor.commit(commitLevel)
    }

}
