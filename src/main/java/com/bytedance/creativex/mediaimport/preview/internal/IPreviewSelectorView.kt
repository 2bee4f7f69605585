package com.bytedance.creativex.mediaimport.preview.internal

import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorView

/**
 * The selector bar of the preview; the mask covers it while the selection list is shown.
 */
interface IPreviewSelectorView<DATA> : IMaterialSelectorView<DATA> {
    var visible: Boolean
    var maskVisible: Boolean
}
