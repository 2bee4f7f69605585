package com.volcengine.easyeditor.api

import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 滤镜
 */
interface IFilterApi {
    // 获得当前的滤镜效果item
    fun getCurrentFilter(): FilterItem?

    //设置滤镜相关参数
    fun setFilter(filterItem: FilterItem, commitLevel: CommitLevel = CommitLevel.DONE)

    // 删除滤镜
    fun deleteFilter(commitLevel: CommitLevel = CommitLevel.DONE)

    // 调整当前滤镜强度
    fun updateFilterIntensity(
        intensity: Float,
        commitLevel: CommitLevel = CommitLevel.DONE
    )

}
