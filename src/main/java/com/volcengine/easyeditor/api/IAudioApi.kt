/*
 * Entry point for audio editing. It exposes the sub-APIs for recording, TTS audio, original sound,
 * sound effects and background music, and adds slot-level clip, move and volume operations. Clip
 * and volume updates accept either the NLETrackSlot itself or its UUID. Each mutating call
 * defaults to CommitLevel.DONE.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.utils.CommitLevel

interface IAudioApi {

    val audioRecordApi: IAudioRecordApi

    val ttsAudioApi: ITTSAudioApi

    val audioOriginalApi: IAudioOriginalApi

    val soundEffectApi: ISoundEffectApi

    val bgmApi: IBGMApi

    /**
     * 裁剪分段
     */
    fun clipAudioBySlot(
        slot: NLETrackSlot,
        startTimeDiff: Long,
        duration: Long,
        isModifiedByUser: Boolean = false,
        commitLevel: CommitLevel = CommitLevel.DONE
    )

    /**
     * Same clip operation as above, with the slot given by its UUID; it has the same defaults.
     */
    fun clipAudioBySlot(
        slotUUID: String,
        startTimeDiff: Long,
        duration: Long,
        isModifiedByUser: Boolean = false,
        commitLevel: CommitLevel = CommitLevel.DONE
    )

    /**
     * 移动分段
     * @param slot 要移动的分段
     * @param toTrackIndex 目标轨道
     * @param commitLevel commitLevel
     */
    fun moveAudioBySlot(
        slot: NLETrackSlot,
        fromTrackIndex: Int,
        toTrackIndex: Int,
        newStart: Long,
        curPosition: Long,
        newDuration: Long,
        isInsert: Boolean,
        commitLevel: CommitLevel = CommitLevel.DONE
    ): Boolean

    /**
     * The result is nullable, so callers must handle a missing volume for the UUID.
     */
    fun getVolumeBySlot(slotUUID: String): Float?

    fun updateVolumeBySlot(
        slotUUID: String,
        volume: Float,
        commitLevel: CommitLevel = CommitLevel.DONE
    )

    /**
     * Slot overload of the UUID-based volume update above.
     */
    fun updateVolumeBySlot(
        slot: NLETrackSlot,
        volume: Float,
        commitLevel: CommitLevel = CommitLevel.DONE
    )
}
