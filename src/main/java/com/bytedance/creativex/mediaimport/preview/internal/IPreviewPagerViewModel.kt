/*
 * Adds preview pager state to the media select pager view model: whether scrolling is idle, and
 * the category entered from.
 */
package com.bytedance.creativex.mediaimport.preview.internal

import androidx.lifecycle.LiveData
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel

interface IPreviewPagerViewModel<DATA> : IMediaSelectPagerViewModel<DATA> {
    /**
     * 是否没有在滚动
     */
    val pageStateIdle: LiveData<Boolean>

    /**
     * This LiveData holds a non-null category type, while enterFrom accepts a nullable one.
     */
    val categoryEntered: LiveData<MaterialCategoryType>

    /**
     * 进入对应的category
     */
    fun enterFrom(categoryType: MaterialCategoryType?)

    /**
     * 更新是否在滚动的状态
     */
    fun updatePageState(isIdle: Boolean)
}
