/*
 * Extends the preview entry point with a material select view, plus calls to hide the whole screen
 * or show selection.
 */
package com.bytedance.creativex.mediaimport.preview.internal

import com.bytedance.creativex.mediaimport.view.api.IMaterialSelectView

interface IMaterialSelectAndPreviewCombiner<DATA> : IMaterialPreviewCombiner<DATA> {
    /**
     * 获取selectView
     */
    val materialSelectView: IMaterialSelectView

    /**
     * 隐藏整个界面
     */
    fun hide()

    /**
     * 显示选择界面
     */
    fun showMaterialSelectView()
}
