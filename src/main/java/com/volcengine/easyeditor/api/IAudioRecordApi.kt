/*
 * Manages recorded audio: its volume, the list of recordings, adding a recording, and an undo with
 * observable undo and redo availability.
 */
package com.volcengine.easyeditor.api

import androidx.lifecycle.LiveData
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 录音
 */
interface IAudioRecordApi {

    val audioRecordVolume: Float

    val audioRecordItems: List<AudioRecordItem>

    fun updateAudioRecordVolume(volume: Float, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * Returns a nullable NLETrackSlot, so callers must handle a null result.
     */
    fun addAudioRecord(audioRecordItem: AudioRecordItem, commitLevel: CommitLevel = CommitLevel.DONE, errorListener: IErrorListener? = null): NLETrackSlot?

    fun undo(commitLevel: CommitLevel = CommitLevel.DONE): NLETrackSlot?

    val canUndo: LiveData<Boolean>

    /**
     * canUndo and canRedo are LiveData that can be observed, but this interface declares no redo
     * method.
     */
    val canRedo: LiveData<Boolean>
}
