/*
 * Shows the strip of currently selected album items and hides it whenever the selection is empty.
 * The base class creates and binds rows through createSelectorViewHolder and
 * bindSelectorViewHolder, which here produce AlbumBottomSelectionListViewHolder rows with a delete
 * control. init extends the base setup with a subscription to selectedMaterials. After that,
 * contentView's visibility follows each new selection list.
 */
package com.volcengine.ck.album.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.viewholder.SelectionListViewHolder
import com.volcengine.ck.album.R
import com.volcengine.ck.album.holder.AlbumBottomSelectionListViewHolder

class AlbumMaterialSelectionListView(
    context: Context,
    lifecycle: LifecycleOwner,
    private val selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    viewConfigureBuilder: ((BaseMaterialSelectionListView.ViewConfigure) -> Unit)? = null
) : BaseMaterialSelectionListView<IMaterialItem>(
    context, lifecycle, selectorViewModel,
    root, attachToRoot, viewConfigureBuilder
) {
  override fun bindSelectorViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
      data: IMaterialItem,
      state: BaseSelectorViewHolder.State
  ) {
    // Only SelectionListViewHolder instances are bound; any other holder is skipped silently.
    if (holder is SelectionListViewHolder) {
      holder.bind(data, position, state)
    }
  }

  override fun createSelectorViewHolder(
      parent: ViewGroup,
      viewType: Int,
      contentClickListener: (data: IMaterialItem, adapterPosition: Int,
      state: MaterialSelectedState) -> Unit,
      cancelClickListener: (data: IMaterialItem, adapterPosition: Int,
      state: MaterialSelectedState) -> Unit
  ): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
        /*layoutResId = */R.layout.album_import_preview_selection_item_view,
        /*root = */parent,
        /*attachToRoot = */false
    )
    // The holder receives the row's delete_layout view as its cancel target, alongside both
    // listeners supplied by the base class.
    return AlbumBottomSelectionListViewHolder(
        itemView = view,
        cancelView = view.findViewById(R.id.delete_layout),
        contentClickListener = contentClickListener,
        cancelClickListener = cancelClickListener
    )
  }

  override fun init() {
    // The base setup runs first; the only addition here is the observer that drives visibility.
    super.init()
    selectorViewModel?.selectedMaterials
        ?.observe(lifecycle, ::updateContentVisibility)
  }

  override fun provideContentView(root: ViewGroup?): View {
    // Unlike the row layouts, this layout is attached to root immediately. When root is non-null,
    // inflate then returns root itself rather than the layout's top view.
    return LayoutInflater.from(context).inflate(
        /*layoutResId = */R.layout.album_import_selection_list_view,
        /*root = */root,
        /*attachToRoot = */true
    )
  }

  private fun updateContentVisibility(materials: List<IMaterialItem>) {
    // An empty list hides the whole strip; any non-empty list, even one item, shows it again.
    if (materials.isEmpty()) {
      contentView.isVisible = false
    } else {
      contentView.isVisible = true
    }
  }
}
