package com.bytedance.creativex.mediaimport.preview.internal

import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel

/**
 * 媒体预览的ViewModel
 */
interface IPreviewViewModel<DATA> {
    /**
     * 用于整体界面的View视图接收状态更新
     */
    val mediaPreviewPagerViewModel: IPreviewPagerViewModel<DATA>?

    /**
     * selector 的view，用于刷新该View的数据并接收状态更新
     */
    val mediaSelectorViewModel: IMaterialSelectorViewModel<DATA>?

    /**
     * 用于list src view 接收状态更新
     */
    fun mediaSelectListViewModel(categoryType: MaterialCategoryType): IMediaSelectListViewModel<DATA>?
}
