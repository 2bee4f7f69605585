/*
 * Manages voice recordings on a dedicated recording track: it validates and places new recordings,
 * reads them back as items, sets their volume and removes the newest one as an undo step. Each
 * added slot is tagged with a layer extra one above the current highest, and both undo and the
 * canUndo state depend on finding the slot with the greatest layer. A new recording takes on the
 * audio filter currently saved in the model. File duration and clip times in items are
 * milliseconds and are converted to microseconds for the segment, while slot start and end are
 * copied without conversion.
 */
package com.volcengine.easyeditor.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLEFilter
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.AudioRecordItem
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IAudioRecordApi
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getAudioRecordTrack
import com.volcengine.easyeditor.utils.getCurrentAudioFilter
import com.volcengine.easyeditor.utils.msToUs
import com.volcengine.easyeditor.utils.usToMs
import kotlin.math.max

internal class AudioRecordImpl : BasicImpl(), IAudioRecordApi {

    /**
     * Set from updateUndoRedoState through postValue, which LiveData allows from any thread.
     */
    private val _canUndo = MutableLiveData<Boolean>()
    private val _canRedo = MutableLiveData<Boolean>()

    override fun addAudioRecord(audioRecordItem: AudioRecordItem, commitLevel: CommitLevel, errorListener: IErrorListener?): NLETrackSlot? {
        if (!checkAudioValidity(audioRecordItem, errorListener)) {
            return null
        }
        // The end of the main track bounds where a recording may go; without a main track nothing
        // is added.
        val mainTrackDuration = nleEditor.model.mainTrack?.maxEnd
        if (mainTrackDuration == null) {
            LogKit.e(TAG, "addAudioRecord, mainTrack duration is null", null)
            return null
        }
        // A recording must start before the main track ends and finish no later than its end: with
        // an end of 10000, the range 9000..10000 is accepted but 9000..10001 is rejected.
        if (audioRecordItem.startTime >= mainTrackDuration || audioRecordItem.endTime > mainTrackDuration) {
            return null
        }
        // Any overlap aborts before a segment or slot is built, so the model stays unchanged.
        nleEditor.model.getAudioRecordTrack().sortedSlots.forEach {
            // Rejects the record when an existing slot starts inside [start, end), ends inside
            // (start, end], or covers start. Slots that only touch an edge, such as 5..8 against 2..5, are allowed.
            if ((it.startTime in audioRecordItem.startTime until audioRecordItem.endTime) ||
                (it.endTime in audioRecordItem.startTime + 1..audioRecordItem.endTime) ||
                (audioRecordItem.startTime in it.startTime until it.endTime)) {
                return null
            }
        }
        val audioRecordTrack = nleEditor.model.getAudioRecordTrack()
        val audioSegment = NLESegmentAudio()
        val fileInfo = NLEResourceAV().also {
            it.setResourceFile(audioRecordItem.path)
            it.resourceName = audioRecordItem.name
            it.resourceType = NLEResType.RECORD
            it.duration = audioRecordItem.duration.msToUs()
        }
        audioSegment.setAVFile(fileInfo)
        // A negative clip start is clamped to 0, and a negative clip end means the clip runs to
        // the end of the file.
        val start = max(0L, audioRecordItem.timeClipStart.msToUs())
        var end = if (audioRecordItem.timeClipEnd < 0) {
            audioRecordItem.duration.msToUs()
        } else {
            audioRecordItem.timeClipEnd.msToUs()
        }
        // The clip is shortened to fit the room left on the main track: with an end of 10000, a
        // start of 4000 and a clip of 0..8000, the room is 6000, so the clip end becomes 6000.
        if (mainTrackDuration - audioRecordItem.startTime < end - start) {
            end = start + (mainTrackDuration - audioRecordItem.startTime)
        }
        audioSegment.timeClipStart = start
        audioSegment.timeClipEnd = end
        audioSegment.keepTone = true
        audioSegment.setVolume(audioRecordItem.volume)

        // The filter is read once and, if present, is timed to the recording's own start and end.
        val currentAudioFilter = nleEditor.model.getCurrentAudioFilter()

        val audioTrackSlot = NLETrackSlot().also {
            it.setMainSegment(audioSegment)
            // place the slot at the recorded time range
            it.startTime = audioRecordItem.startTime
            it.endTime = audioRecordItem.endTime
            // The first recording gets layer 1, because maxAudioRecordLayer is 0 on an empty
            // track; the next one gets 2.
            it.setExtra("extra_audio_record_layer", (maxAudioRecordLayer + 1).toString())
            if (currentAudioFilter != null) {
                val filterSegment = NLESegmentFilter()
                val filterSdk = NLEResourceNode().apply {
                    setResourceFile(currentAudioFilter.path)
                    resourceType = NLEResType.VOICE_CHANGER_FILTER
                }
                filterSegment.effectSDKFilter = filterSdk
                filterSegment.filterName = currentAudioFilter.name
                val filter = NLEFilter().also { filter ->
                    filter.segment = filterSegment
                }
                filter.startTime = audioRecordItem.startTime
                filter.endTime = audioRecordItem.endTime
                it.audioFilter = filter
            }
        }
        // The slot is added before the commit, and the undo state is refreshed only after the
        // commit.
        audioRecordTrack.addSlot(audioTrackSlot)
        nleEditor.commit(commitLevel)
        updateUndoRedoState()
        return audioTrackSlot
    }

    override val audioRecordItems: List<AudioRecordItem> get() {
        val audioSlots = nleEditor.model.getAudioRecordTrack().sortedSlots ?: return arrayListOf()
        return audioSlots.map {
            val audioSegment = NLESegmentAudio.dynamicCast(it.mainSegment)
            // Missing segment data falls back to empty strings, 0 and volume 1.0. The file
            // duration and clip times are converted from microseconds to milliseconds.
            AudioRecordItem(
                name = audioSegment?.getAVFile()?.resourceName ?: "",
                path = audioSegment?.getAVFile()?.resourceFile ?: "",
                startTime = it.startTime,
                endTime = it.endTime,
                duration = audioSegment?.getAVFile()?.duration?.usToMs() ?: 0,
                timeClipStart = audioSegment?.timeClipStart?.usToMs() ?: 0,
                timeClipEnd = audioSegment?.timeClipEnd?.usToMs() ?: 0,
                volume = audioSegment?.volume ?: 1.0f
            )
        }
    }

    override val audioRecordVolume: Float get() {
        val audioRecordTrack = nleEditor.model.getAudioRecordTrack()
        // The volume of the first sorted slot stands for the whole track; an empty track gives 0.
        return audioRecordTrack.sortedSlots?.firstOrNull()?.mainSegment?.let {
            NLESegmentAudio.dynamicCast(it).volume
        } ?: 0f
    }

    private fun getMaxLayerAudioRecordSlot(): NLETrackSlot? {
        // Slots without a numeric layer count as 0; for equal layers, maxByOrNull keeps the first
        // such slot in sorted order.
        return nleEditor.model.getAudioRecordTrack().sortedSlots.maxByOrNull {
            it.getExtra("extra_audio_record_layer").toIntOrNull() ?: 0
        }
    }

    override val canRedo: LiveData<Boolean> get() = _canRedo

    override val canUndo: LiveData<Boolean> get() = _canUndo

    override fun undo(commitLevel: CommitLevel): NLETrackSlot? {
        // Removes and returns the slot with the highest layer; on an empty track it returns null
        // and commits nothing.
        return getMaxLayerAudioRecordSlot()?.also {
            nleEditor.model.getAudioRecordTrack().removeSlot(it)
            nleEditor.commit(commitLevel)
            updateUndoRedoState()
        }
    }

    override fun updateAudioRecordVolume(volume: Float, commitLevel: CommitLevel) {
        val min = minOf(volume, 1f)
        val finVolume = maxOf(min, 0f)
        // f records whether any slot was updated, so an empty track triggers no commit; the volume
        // is clamped as well, so 2.0 becomes 1.
        var f = false
        nleEditor.model.getAudioRecordTrack().sortedSlots?.map {
            NLESegmentAudio.dynamicCast(it.mainSegment)
        }?.forEach {
            it.setVolume(finVolume)
            f = true
        }
        if (f) {
            nleEditor.commit(commitLevel)
        }
    }

    private fun updateUndoRedoState() {
        // canUndo stays true as long as any recording slot remains.
        getMaxLayerAudioRecordSlot().also {
            _canUndo.postValue(it != null)
        }
    }

    private val maxAudioRecordLayer: Int
        get() {
            // Gives 0 when there are no slots or when the layer text is not a number.
            val ss = getMaxLayerAudioRecordSlot() ?: return 0
            val extraVal = ss.getExtra("extra_audio_record_layer") ?: return 0
            return extraVal.toIntOrNull() ?: 0
        }

}
