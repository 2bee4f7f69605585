package com.bytedance.creativex.mediaimport.preview.internal

import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListView

/**
 * The list of selected materials shown in the preview.
 */
interface IPreviewSelectionListView<DATA> : IMaterialSelectionListView<DATA> {
    var visible: Boolean
}
