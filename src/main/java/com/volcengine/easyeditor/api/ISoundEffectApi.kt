/*
 * Declares the sound effect operations: counting, adding, replacing and deleting slots by slot
 * UUID, plus a volume update that takes no slot id. Every edit takes a CommitLevel that defaults
 * to DONE.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 音乐特效
 */
interface ISoundEffectApi {

    // 获取当前音乐个数
    fun getSoundEffectCount(): Int

    //增加音乐
    fun addSoundEffect(
        soundEffectItem: SoundEffectItem,
        commitLevel: CommitLevel = CommitLevel.DONE,
        errorListener: IErrorListener? = null
    ): NLETrackSlot?

    //设置音乐音量
    fun updateSoundEffectVolume(volume: Float, commitLevel: CommitLevel = CommitLevel.DONE)

    //删除音乐
    fun deleteSoundEffect(slotUUID: String, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * Puts soundEffectItem in place of the slot named by slotUUID and returns a nullable
     * NLETrackSlot. Errors go to the optional errorListener.
     */
    fun replaceSoundEffect(
        slotUUID: String,
        soundEffectItem: SoundEffectItem,
        commitLevel: CommitLevel = CommitLevel.DONE,
        errorListener: IErrorListener? = null
    ): NLETrackSlot?
}
