package com.volcengine.easyeditor.api

import androidx.lifecycle.LiveData
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 特效
 */
interface IEffectApi {

    /**
     * 修改视频特效
     * @param slotUUID 特效slot的id
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun updateVideoEffect(
        slotUUID: String,
        startTime: Long? = null,
        endTime: Long,
        commitLevel: CommitLevel = CommitLevel.DONE
    )

    /**
     * 确定当前添加/编辑的特效
     */
    fun confirmAddVideoEffect()

    /**
     * 取消 Add 视频特效
     * 当用户点击X后，取消本次添加的特效。
     */
    fun cancelAddVideoEffect()

    /**
     * 添加视频特效/滤镜效果
     * @param effectItem 特效/滤镜素材
     */
    fun addVideoEffect(
        effectItem: EffectItem,
        commitLevel: CommitLevel = CommitLevel.DONE
    ): String?

    /**
     * 获取所有已添加特效列表
     */
    fun getVideoEffectList(): List<EffectItemExt>?

    /**
     * 能否撤销
     */
    val canUndo: LiveData<Boolean>

    /**
     * 能否重做
     */
    val canRedo: LiveData<Boolean>

    /**
     * 能否撤销
     */
    fun canUndo(): Boolean

    /**
     * 能否重做
     */
    fun canRedo(): Boolean

    /**
     *  撤销
     */
    fun undo(commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     *  重做
     */
    fun redo(commitLevel: CommitLevel = CommitLevel.DONE)
}
