/*
 * Declares speed reads and updates for the main track, the background music, sound effects, or a
 * single NLETrackSlot. Each update defaults its CommitLevel to DONE.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.utils.CommitLevel

interface ISpeedApi {

    fun getSpeed(slotUUID: String): Float?

    fun updateSoundEffectSpeed(speed: Float, commitLevel: CommitLevel = CommitLevel.DONE)

    fun updateMainTrackSpeed(speed: Float, commitLevel: CommitLevel = CommitLevel.DONE)

    fun updateBGMSpeed(speed: Float, commitLevel: CommitLevel = CommitLevel.DONE)

    fun updateSpeedBySlot(slot: NLETrackSlot, speed: Float, commitLevel: CommitLevel = CommitLevel.DONE)
}
