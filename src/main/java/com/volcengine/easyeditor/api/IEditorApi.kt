package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLEStyCrop
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 提供编辑相关的接口
 */
interface IEditorApi {
    /**
     * 根据时间获取当前位置的媒体
     * @param time 时间
     */
    fun getMediaSlotByTime(time: Long): NLETrackSlot?

    /**
     * 获取媒体的位置信息
     * @param slotUUID 媒体slot的id
     */
    fun getMediaRect(slotUUID: String): MediaRect?

    /**
     * 更新媒体数据
     */
    fun updateMediaRect(slotUUID: String, mediaRect: MediaRect, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 删除媒体
     * @param mediaUUID 媒体id
     */
    fun deleteMedia(
        mediaUUID: String,
        commitLevel: CommitLevel = CommitLevel.DONE,
        errorListener: IErrorListener? = null
    ): NLETrackSlot?

    /**
     * 用新视频素材替换原素材
     * @param originMediaUUID 原素材id
     * @param newMedia 新素材
     */
    fun replaceMedia(
        originMediaUUID: String,
        newMedia: MediaItem,
        commitLevel: CommitLevel = CommitLevel.DONE,
        errorListener: IErrorListener? = null
    ): Boolean

    /**
     * 移动媒体在轨道上的位置
     * @param mediaUUID 媒体id
     * @param fromIndex 起始位置
     * @param toIndex 目标位置
     */
    fun moveMedia(
        mediaUUID: String,
        fromIndex: Int,
        toIndex: Int,
        commitLevel: CommitLevel = CommitLevel.DONE
    ): NLETrackSlot?

    /**
     * 给媒体添加裁切效果
     * @param mediaUUID 媒体id
     * @param crop nleCrop
     * @param cropExtra 用于记录媒体本身的一些状态
     */
    fun cropMedia(
        mediaUUID: String,
        crop: NLEStyCrop,
        cropExtra: String,
        commitLevel: CommitLevel = CommitLevel.DONE
    )

    /**
     * 获取media的cropExtra信息
     *
     * @param mediaUUID    媒体id
     */
    fun getExtraCropInfo(mediaUUID: String): String?

    /**
     * 旋转媒体
     * @param mediaUUID 媒体id
     */
    fun rotateMedia(mediaUUID: String, commitLevel: CommitLevel = CommitLevel.DONE): Int?

    /**
     * 给媒体拆分
     */
    fun splitMedia(
        commitLevel: CommitLevel = CommitLevel.DONE,
        errorListener: IErrorListener? = null
    ): Pair<NLETrackSlot, NLETrackSlot>?

    fun clipMedia(
        mediaUUID: String,
        timeClipStart: Long,
        timeClipEnd: Long,
        commitLevel: CommitLevel = CommitLevel.DONE
    ): NLETrackSlot?
}
