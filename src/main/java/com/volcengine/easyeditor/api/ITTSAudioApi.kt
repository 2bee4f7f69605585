/*
 * Declares how TTS audio records are added as track slots, removed by slot id, and retimed.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

interface ITTSAudioApi {

    fun addTTSAudioRecord(audioRecordItem: AudioRecordItem, commitLevel: CommitLevel = CommitLevel.DONE, errorListener: IErrorListener? = null): NLETrackSlot?

    fun removeTTSAudioRecord(slotId: String, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * Both times default to null, and the commit level defaults to COMMIT rather than the DONE
     * used by the other two calls.
     */
    fun updateTTSAudioRecordTime(slotId: String, startTime: Long? = null, endTime: Long? = null, commitLevel: CommitLevel = CommitLevel.COMMIT)
}
