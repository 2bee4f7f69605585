/*
 * Bundles what entering the preview needs: the item, its list, a selection index and a state.
 * Origin category and transViewProvider are optional.
 */
package com.bytedance.creativex.mediaimport.preview.api

import android.view.View

import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState

data class PreviewEntranceParam<DATA>(
        val data: DATA,
        val list: List<DATA>,
        val selectionIndex: Int,
        val state: MaterialSelectedState,
        val enterFrom: MaterialCategoryType? = null,
        val transViewProvider: ((DATA?) -> View?)? = null
)
