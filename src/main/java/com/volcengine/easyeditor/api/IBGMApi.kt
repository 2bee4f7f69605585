/*
 * Controls background music: the enabled state, the volume, the current item and the repeat flag,
 * along with set, delete and volume-update calls.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

interface IBGMApi {

    val isBGMEnabled: Boolean

    fun getBGMVolume(): Float

    val currentBGMInfo: BGMItem?

    fun isBGMRepeated(isRepeated: Boolean)

    /**
     * Returns a nullable slot; an errorListener can be passed optionally.
     */
    fun setBGM(bgmItem: BGMItem, commitLevel: CommitLevel = CommitLevel.DONE, errorListener: IErrorListener? = null): NLETrackSlot?

    fun deleteBGM(commitLevel: CommitLevel = CommitLevel.DONE)

    fun updateBGMVolume(volume: Float, commitLevel: CommitLevel = CommitLevel.DONE)
}
