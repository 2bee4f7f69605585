/*
 * Controls the original sound of the project. It covers an audio filter that can be set or
 * cleared, an on/off volume toggle, the volume level, and a check for whether original audio
 * exists.
 */
package com.volcengine.easyeditor.api

import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 原声
 */
interface IAudioOriginalApi {

    val currentAudioFilter: AudioFilterItem?
    fun setAudioFilter(
        audioFilterItem: AudioFilterItem,
        commitLevel: CommitLevel = CommitLevel.DONE,
        errorListener: IErrorListener? = null
    )

    fun clearAudioFilter(commitLevel: CommitLevel = CommitLevel.DONE)

    val isOriginalVolumeEnabled: Boolean
    /**
     * This is a toggle, not a setter, so read isOriginalVolumeEnabled to know the resulting state.
     */
    fun toggleOriginalVolume(commitLevel: CommitLevel = CommitLevel.DONE)

    val originalVolume: Float
    fun updateOriginalVolume(
        volume: Float,
        commitLevel: CommitLevel = CommitLevel.DONE,
        needUpdateVolumeState: Boolean = false
    )

    fun hasOriginalAudio(): Boolean
}
