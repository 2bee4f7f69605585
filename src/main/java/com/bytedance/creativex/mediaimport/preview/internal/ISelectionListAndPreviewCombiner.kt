/*
 * Extends the preview entry point with a selection list view and a call to show that list.
 */
package com.bytedance.creativex.mediaimport.preview.internal

import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListView

interface ISelectionListAndPreviewCombiner<DATA> : IMaterialPreviewCombiner<DATA> {
    /**
     * 获取selection list
     */
    val selectionListView: IMaterialSelectionListView<DATA>

    /**
     * 显示选择数据列表界面
     */
    fun showSelectionListView()
}
