/*
 * AudioImpl edits the audio parts of the NLE model and hands BGM, TTS, sound-effect, recording and
 * original-audio work to lazily built sub-APIs that share this object's editor, session and
 * manager. The UUID overloads search every track's slots and then delegate to the slot overloads.
 * Volume, trim and move calls change the model in place and finish with
 * nleEditor.commit(commitLevel). onMainTrackDurationChanged trims or drops audio slots past the
 * new main-track end, calling clipAudioBySlot with CommitLevel.NONE so that its single final
 * commit covers every change. Structural changes end by renumbering audio track layers to 0..n-1
 * in their existing order.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IAudioApi
import com.volcengine.easyeditor.api.IAudioOriginalApi
import com.volcengine.easyeditor.api.IAudioRecordApi
import com.volcengine.easyeditor.api.IBGMApi
import com.volcengine.easyeditor.api.ISoundEffectApi
import com.volcengine.easyeditor.api.ITTSAudioApi
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getAudioRecordTrack
import com.volcengine.easyeditor.utils.getAudioTracks
import com.volcengine.easyeditor.utils.getBGMTracks
import com.volcengine.easyeditor.utils.getParentTrack
import com.volcengine.easyeditor.utils.getSoundTracks
import com.volcengine.easyeditor.utils.isBGMSlot

class AudioImpl : BasicImpl(), IAudioApi {

    companion object {
        const val MIN_VOLUME = 0.0f
        const val MAX_VOLUME = 1.0f
        /**
         * Used by moveAudioBySlot: while any BGM track exists, a non-BGM slot may not be moved
         * onto this layer.
         */
        const val DEFAULT_BGM_LAYER = 0
    }

    /**
     * Each lazy sub-API reads nleEditor, nleMediaSession and editorManager when it is first
     * accessed, so those must already be set by then.
     */
    private val _bgmApi: IBGMApi by lazy {
        BGMImpl().apply { init(this@AudioImpl.nleEditor, this@AudioImpl.nleMediaSession, this@AudioImpl.editorManager) }
    }

    override val bgmApi: IBGMApi
        get() = _bgmApi

    override fun updateVolumeBySlot(slotUUID: String, volume: Float, commitLevel: CommitLevel) {
        // Scans every track's sorted slots and takes the first UUID match; if nothing matches it
        // returns without changing or committing anything.
        val targetSlot = nleEditor.model.tracks?.flatMap { track ->
            track.copySortedSlots()
        }?.find {
            it.uuid == slotUUID
        } ?: return

        updateVolumeBySlot(targetSlot, volume, commitLevel)
    }

    override fun updateVolumeBySlot(
        slot: NLETrackSlot,
        volume: Float,
        commitLevel: CommitLevel
    ) {
        // Clamps to the 0..1 range, for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
        val newVolume = when {
            volume > MAX_VOLUME -> MAX_VOLUME
            volume < MIN_VOLUME -> MIN_VOLUME
            else -> volume
        }

        // The set is empty when there is no main track, so no slot then counts as a main-track
        // slot.
        val mainTrackSlotUUIDSet = nleEditor.model.mainTrack?.sortedSlots?.mapNotNull { it.uuid }?.toSet() ?: emptySet()
        val isMainTrackSlot = mainTrackSlotUUIDSet.contains(slot.uuid)

        // If the segment is not an audio segment the cast yields null, so no volume is set and
        // nothing is committed, though the log line below still runs.
        NLESegmentAudio.dynamicCast(slot.mainSegment)?.run {
            this.volume = newVolume
            // Raising a main-track slot above zero while original volume is disabled marks the
            // main track with extra_is_volume_enabled.
            if (isMainTrackSlot && newVolume > MIN_VOLUME && !audioOriginalApi.isOriginalVolumeEnabled) {
                nleEditor.model.mainTrack.setExtra("extra_is_volume_enabled", "true")
            }
            nleEditor.commit(commitLevel)
        }
        LogKit.i(TAG, "updateVolumeBySlot, newVolume = $newVolume")
    }

    private val _ttsAudioApi: ITTSAudioApi by lazy {
        TTSAudioImpl().apply { init(this@AudioImpl.nleEditor, this@AudioImpl.nleMediaSession, this@AudioImpl.editorManager) }
    }

    override val ttsAudioApi: ITTSAudioApi
        get() = _ttsAudioApi

    private val _soundEffectApi: ISoundEffectApi by lazy {
        SoundEffectImpl().apply { init(this@AudioImpl.nleEditor, this@AudioImpl.nleMediaSession, this@AudioImpl.editorManager) }
    }

    override val soundEffectApi: ISoundEffectApi
        get() = _soundEffectApi

    private val _audioRecordApi: IAudioRecordApi by lazy {
        AudioRecordImpl().apply { init(this@AudioImpl.nleEditor, this@AudioImpl.nleMediaSession, this@AudioImpl.editorManager) }
    }

    override val audioRecordApi: IAudioRecordApi
        get() = _audioRecordApi

    /**
     * Returns null when no slot has this UUID, when the slot has no main segment, or when that
     * segment is not audio.
     */
    override fun getVolumeBySlot(slotUUID: String): Float? {
        return nleEditor.model.tracks?.flatMap { track ->
            track.copySortedSlots()
        }?.find {
            it.uuid == slotUUID
        }?.run {
            mainSegment?.let { segment ->
                NLESegmentAudio.dynamicCast(segment)?.volume
            }
        }
    }

    private val _audioOriginalApi: IAudioOriginalApi by lazy {
        AudioOriginalImpl().apply { init(this@AudioImpl.nleEditor, this@AudioImpl.nleMediaSession, this@AudioImpl.editorManager) }
    }

    override val audioOriginalApi: IAudioOriginalApi
        get() = _audioOriginalApi

    override fun clipAudioBySlot(
        slot: NLETrackSlot,
        startTimeDiff: Long,
        duration: Long,
        isModifiedByUser: Boolean,
        commitLevel: CommitLevel
    ) {
        // Shifts the timeline start by startTimeDiff and derives the end from duration, for
        // example start 1000, diff 200, duration 500 gives start 1200 and end 1700.
        slot.startTime += startTimeDiff
        slot.endTime = slot.startTime + duration
        if (isModifiedByUser) {
            val model = nleEditor.model
            model.getParentTrack(slot)?.setExtra("extra_is_modified_by_user", "true")
            slot.setExtra("extra_is_modified_by_user", "true")
        }
        // Source clip offsets scale by absSpeed: at speed 2.0, a diff of 200 advances
        // timeClipStart by 400 and a duration of 500 spans 1000. The end is computed from the
        // start that was just updated.
        NLESegmentAudio.dynamicCast(slot.mainSegment)?.let {
            it.timeClipStart = it.timeClipStart + (it.absSpeed * startTimeDiff).toLong()
            it.timeClipEnd = it.timeClipStart + (it.absSpeed * duration).toLong()
        }
        nleEditor.commit(commitLevel)
        LogKit.i(TAG, "EditorProPanel clipAudioBySlot newStart = ${slot.startTime}, newDuration = ${slot.endTime - slot.startTime}")
    }

    override fun clipAudioBySlot(
        slotUUID: String,
        startTimeDiff: Long,
        duration: Long,
        isModifiedByUser: Boolean,
        commitLevel: CommitLevel
    ) {
        // Same lookup as the volume overload; an unknown UUID returns silently.
        val targetSlot = nleEditor.model.tracks?.flatMap { track ->
            track.copySortedSlots()
        }?.find {
            it.uuid == slotUUID
        }?: return
        clipAudioBySlot(targetSlot, startTimeDiff, duration, isModifiedByUser, commitLevel)
    }

    override fun moveAudioBySlot(
        slot: NLETrackSlot,
        fromTrackIndex: Int,
        toTrackIndex: Int,
        newStart: Long,
        curPosition: Long,
        newDuration: Long,
        isInsert: Boolean,
        commitLevel: CommitLevel
    ): Boolean {
        LogKit.i(TAG, "EditorProPanel onMove from $fromTrackIndex to $toTrackIndex, isInsert=$isInsert newStart=$newStart, " +
                "currPosition=$curPosition, newDuration=$newDuration")
        // Computed before branching, so it also applies to the non-insert branch, including a
        // same-layer move on layer 0.
        val needBlockMoveToLayerZero =
            nleEditor.model.getBGMTracks()?.isNotEmpty() == true && toTrackIndex == DEFAULT_BGM_LAYER
        // BGM slots may only be retimed on their own track; an insert or a change of track returns
        // false without a commit.
        if (nleEditor.model.isBGMSlot(slot)) {
            if (isInsert || fromTrackIndex != toTrackIndex) {
                return false
            }
            slot.startTime = newStart
            slot.endTime = newStart + newDuration
            nleEditor.model.getParentTrack(slot)?.setExtra("extra_is_modified_by_user", "true")
            slot.setExtra("extra_is_modified_by_user", "true")
        } else {
            if (isInsert) {
                if (needBlockMoveToLayerZero) {
                    return false
                }
                // Insert mode puts the slot on a new track at toTrackIndex. If the slot has no
                // parent track, the method returns false.
                nleEditor.model.getParentTrack(slot)?.also { oldTrack ->
                    oldTrack.removeSlot(slot)
                    slot.startTime = newStart
                    slot.endTime = newStart + newDuration
                    // The new track is a non-main audio track that inherits the old track's
                    // extra_track_type.
                    val newTrack = NLETrack().apply {
                        setMainTrack(false)
                        extraTrackType = NLETrackType.AUDIO
                        setExtra("extra_track_type", oldTrack.getExtra("extra_track_type"))
                        layer = toTrackIndex
                        setExtra("extra_is_modified_by_user", "true")
                        slot.setExtra("extra_is_modified_by_user", "true")
                        addSlot(slot)
                    }
                    // Runs before addTrack, so only existing tracks shift: with layers 0,1,2 and
                    // an insert at 1, they become 0,2,3 and the new track takes layer 1.
                    nleEditor.model.getAudioTracks()?.filter {
                        it.layer >= toTrackIndex
                    }?.forEach { track ->
                        track.layer = track.layer + 1
                    }
                    nleEditor.model.addTrack(newTrack)

                    // Only sound tracks emptied by the move are removed here; emptied tracks of
                    // other types stay in the model.
                    nleEditor.model.getSoundTracks()?.forEach { track ->
                        if (track.sortedSlots.size <= 0) {
                            nleEditor.model.removeTrack(track)
                        }
                    }
                    // Renumbers by current layer order so gaps left by removed tracks close, for
                    // example layers 0,2,3 become 0,1,2.
                    nleEditor.model.getAudioTracks()?.sortedBy {
                        it.layer
                    }?.forEachIndexed { index, track ->
                        track.layer = index
                    }
                } ?: return false
            } else {
                if (needBlockMoveToLayerZero) {
                    return false
                }
                nleEditor.model.getParentTrack(slot)?.also { oldTrack ->
                    if (fromTrackIndex == toTrackIndex) {
                        slot.startTime = newStart
                        slot.endTime = newStart + newDuration
                        oldTrack.setExtra("extra_is_modified_by_user", "true")
                        slot.setExtra("extra_is_modified_by_user", "true")
                    } else {
                        // The target must be an existing audio track at toTrackIndex; if there is
                        // none, the method returns false and the slot stays where it was.
                        nleEditor.model.getAudioTracks()?.find {
                            it.layer == toTrackIndex
                        }?.also { newTrack ->
                            oldTrack.removeSlot(slot)
                            slot.startTime = newStart
                            slot.endTime = newStart + newDuration
                            newTrack.setExtra("extra_is_modified_by_user", "true")
                            slot.setExtra("extra_is_modified_by_user", "true")
                            newTrack.addSlot(slot)

                            nleEditor.model.getSoundTracks()?.forEach { track ->
                                if (track.sortedSlots.size <= 0) {
                                    nleEditor.model.removeTrack(track)
                                }
                            }
                            nleEditor.model.getAudioTracks()?.sortedBy {
                                it.layer
                            }?.forEachIndexed { index, track ->
                                track.layer = index
                            }
                        } ?: return false
                    }
                } ?: return false
            }
        }
        // Reached only by the success paths; every refusal above returns before committing.
        nleEditor.commit(commitLevel)
        return true
    }

    override fun onMainTrackDurationChanged(commitLevel: CommitLevel) {
        super.onMainTrackDurationChanged(commitLevel)
        // super has already run when this returns early because there is no main track, and then
        // nothing is committed here.
        val mainTrackDuration = nleEditor.model.mainTrack?.maxEnd ?: return
        LogKit.i(TAG, "onMainTrackDurationChanged mainTrackDuration $mainTrackDuration")
        // BGM
        nleEditor.model.getBGMTracks()?.forEach { bgmTrack ->
            val isModifiedByUser = bgmTrack.getExtra("extra_is_modified_by_user").toBoolean()
            // For user-modified BGM, slots that start after the new end are removed and slots
            // crossing it are clipped. For example, with an end of 10000, a slot at 8000–12000 is
            // clipped to a duration of 2000.
            if (isModifiedByUser) {
                bgmTrack.sortedSlots.forEach { slot ->
                    if (mainTrackDuration < slot.startTime) {
                        bgmTrack.removeSlot(slot)
                    } else if (mainTrackDuration < slot.endTime) {
                        clipAudioBySlot(slot, 0L, mainTrackDuration - slot.startTime, commitLevel = CommitLevel.NONE)
                    }
                }
            } else {
                // BGM the user has not modified is rebuilt by applying the current BGM info again,
                // without a commit.
                bgmApi.currentBGMInfo?.let { songInfo ->
                    bgmApi.setBGM(songInfo, CommitLevel.NONE, null)
                }
            }
            // A BGM track left with no slots is removed.
            if (bgmTrack.sortedSlots.size <= 0) {
                nleEditor.model.removeTrack(bgmTrack)
            }
        }
        // 音效
        nleEditor.model.getSoundTracks()?.forEach { soundTrack ->
            soundTrack.sortedSlots.forEach { slot ->
                if (mainTrackDuration < slot.startTime) {
                    // Sound-effect slots follow the same rule as user-modified BGM, whatever the
                    // track's modified flag.
                    soundTrack.removeSlot(slot)
                } else if (mainTrackDuration < slot.endTime) {
                    clipAudioBySlot(slot, 0L, mainTrackDuration - slot.startTime, commitLevel = CommitLevel.NONE)
                }
            }
            if (soundTrack.sortedSlots.size <= 0) {
                nleEditor.model.removeTrack(soundTrack)
            }
        }
        // 录音
        nleEditor.model.getAudioRecordTrack().let { recordTrack ->
            recordTrack.sortedSlots.forEach { slot ->
                if (mainTrackDuration < slot.startTime) {
                    // Recording slots are trimmed in the same way, and the recording track is
                    // dropped once it is empty.
                    recordTrack.removeSlot(slot)
                } else if (mainTrackDuration < slot.endTime) {
                    clipAudioBySlot(slot, 0L, mainTrackDuration - slot.startTime, commitLevel = CommitLevel.NONE)
                }
            }
            if (recordTrack.sortedSlots.size <= 0) {
                nleEditor.model.removeTrack(recordTrack)
            }
        }
        // Renumbers the remaining audio layers to 0..n-1 after any tracks were removed above.
        nleEditor.model.getAudioTracks()?.sortedBy {
            it.layer
        }?.forEachIndexed { index, track ->
            track.layer = index
        }
        // One commit at the requested level covers all the NONE-level clips and removals above.
        nleEditor.commit(commitLevel)
    }
}
