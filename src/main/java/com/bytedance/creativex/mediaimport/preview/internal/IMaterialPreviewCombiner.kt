package com.bytedance.creativex.mediaimport.preview.internal

import android.view.View
import com.bytedance.creativex.mediaimport.preview.api.IPreviewView
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState

/**
 * 控制媒体预览的核心入口，负责对外暴露public方法
 */
interface IMaterialPreviewCombiner<DATA> {
    /**
     * 获取预览界面的view
     */
    val previewView: IPreviewView<DATA>?

    /**
     * 进入预览（预览单个媒体素材），categoryType 为进入时所在的素材分类
     */
    fun enterPreview(data: DATA, position: Int, state: MaterialSelectedState = MaterialSelectedState.NON_SELECTED, categoryType: MaterialCategoryType? = null)

    /**
     * 进入预览，并配置数据列表
     * transViewProvider 用于提供转场动画使用的view，可以为空
     */
    fun enterPreview(data: DATA, list: List<DATA>, position: Int, state: MaterialSelectedState = MaterialSelectedState.NON_SELECTED, transViewProvider: ((DATA?) -> View?)? = null)

    /**
     * 退出预览
     */
    fun exitPreview()
}
