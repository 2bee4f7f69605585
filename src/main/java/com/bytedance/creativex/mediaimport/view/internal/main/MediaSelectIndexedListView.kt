package com.bytedance.creativex.mediaimport.view.internal.main

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListView

/**
 * The media list whose selected items show their place in the selection.
 */
open class MediaSelectIndexedListView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    categoryType: MaterialCategoryType,
    mediaSelectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    mediaListContentViewModel: IMediaSelectListViewModel<IMaterialItem>?,
    mediaPagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>? = null,
    builder: ((BaseMediaSelectListView.ViewConfigure<IMaterialItem>) -> Unit)? = null
) : MediaSelectListView(
    context, lifecycleOwner, categoryType, mediaSelectorViewModel,
    mediaListContentViewModel, mediaPagerViewModel, builder
)
