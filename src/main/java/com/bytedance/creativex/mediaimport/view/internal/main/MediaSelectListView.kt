package com.bytedance.creativex.mediaimport.view.internal.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.viewholder.MediaSelectViewHolder

/**
 * The default media list of a category: a grid of media items whose selector marks them selected.
 */
open class MediaSelectListView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    categoryType: MaterialCategoryType,
    mediaSelectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    mediaListContentViewModel: IMediaSelectListViewModel<IMaterialItem>?,
    mediaPagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>? = null,
    builder: ((BaseMediaSelectListView.ViewConfigure<IMaterialItem>) -> Unit)? = null
) : BaseMediaSelectListView<IMaterialItem>(
    context, lifecycleOwner, categoryType, mediaSelectorViewModel,
    mediaListContentViewModel, mediaPagerViewModel, null, false, builder
) {

    override fun createMediaViewHolder(
        container: ViewGroup,
        viewType: Int,
        contentClickListener: (data: IMaterialItem, position: Int, selectState: MaterialSelectedState) -> Unit,
        selectorClickListener: (data: IMaterialItem, position: Int, selectState: MaterialSelectedState) -> Unit
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.tools_media_import_item_view, container, false)
        return MediaSelectViewHolder(
            view,
            view.findViewById(R.id.fl_image_select_indicator),
            contentClickListener,
            selectorClickListener
        )
    }

    override fun bindMediaViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        data: IMaterialItem,
        state: BaseMediaViewHolder.State
    ) {
        (viewHolder as? MediaSelectViewHolder)?.bind(data, position, state)
    }
}
