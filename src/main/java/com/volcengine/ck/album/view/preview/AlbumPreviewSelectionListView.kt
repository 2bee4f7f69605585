/*
 * Bottom strip in the preview that lists selected materials and marks the currently previewed one.
 * In init, two AlbumPreviewSelectionListViewObserver instances are registered, tagged 0 for the
 * selected-material list and 1 for the selector updater's selection changes. The companion's
 * static functions take those two kinds of value: a list, which decides visibility, and an (old,
 * new) index pair, which refreshes rows. Each row's selection look is read from selectorUpdater.
 */
package com.volcengine.ck.album.view.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectionListView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.base.payloadTrigger
import com.bytedance.creativex.mediaimport.view.internal.selector.MaterialSelectionListView
import com.bytedance.creativex.visibleOrGone
import com.volcengine.ck.album.R
import com.volcengine.ck.album.holder.AlbumBottomSelectionListViewHolder

class AlbumPreviewSelectionListView(
    context: Context,
    lifecycle: LifecycleOwner,
    private val selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    private val selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    viewConfigureBuilder: ((BaseMaterialSelectionListView.ViewConfigure) -> Unit)? = null
) : MaterialSelectionListView(
    context, lifecycle, selectorViewModel, root, attachToRoot, viewConfigureBuilder
), IPreviewSelectionListView<IMaterialItem> {
    companion object {
        @JvmStatic
        fun onSelectedMaterialsChanged(
            listView: AlbumPreviewSelectionListView, materials: List<IMaterialItem>
        ) {
            // An empty selection hides the strip; any selected item shows it.
            listView.visible = materials.isNotEmpty()
        }

        @JvmStatic
        fun onSelectionPairChanged(
            listView: AlbumPreviewSelectionListView, selectionPair: Pair<Int, Int>
        ) = listView.onSelectionChanged(selectionPair.first, selectionPair.second)
    }

    override fun getSelectionViewState(data: IMaterialItem): MaterialSelectedState {
        // With no updater, or when it returns null, the row is drawn as NON_SELECTED.
        return selectorUpdater?.getPageSelectState(data) ?: MaterialSelectedState.NON_SELECTED
    }

    /**
     * A negative index means no row. For (2, -1) only row 2 is refreshed; for (-1, 5) row 5 is
     * refreshed and scrolled into view. payloadTrigger asks the adapter for a partial rebind
     * rather than a full one.
     */
    private fun onSelectionChanged(old: Int, new: Int) {
        if (old >= 0) dataAdapter.notifyItemChanged(old, payloadTrigger)
        if (new >= 0) {
            dataAdapter.notifyItemChanged(new, payloadTrigger)
            scrollTo(new)
        }
    }

    /**
     * attachToRoot is true, so the result is root when one is given and the inflated view when
     * root is null.
     */
    override fun provideContentView(root: ViewGroup?): View = LayoutInflater.from(context)
        .inflate(R.layout.album_import_preview_selection_list_view, root, true)

    /**
     * nonSelected is ignored and the strip is shown; hiding is left to the selected-materials
     * updates.
     */
    override fun updateSelectorListVisibility(nonSelected: Boolean) {
        visible = true
    }

    override fun init() {
        super.init()
        initObserver(lifecycle)
        // For example 3 selected items show the strip, while a null view model or null value
        // counts as 0 and hides it.
        visible = (this.selectorViewModel?.selectedMaterials?.value?.size ?: 0) > 0
        // Tag 0 marks this observer as the selected-materials one.
        this.selectorViewModel?.selectedMaterials?.observe(lifecycle, AlbumPreviewSelectionListViewObserver(this, 0))
    }

    override fun createSelectorViewHolder(
        parent: ViewGroup,
        viewType: Int,
        contentClickListener: (data: IMaterialItem, position: Int, oldState: MaterialSelectedState) -> Unit,
        cancelClickListener: (data: IMaterialItem, position: Int, oldState: MaterialSelectedState) -> Unit
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.album_import_preview_selection_item_view, parent, false)
        // The delete_layout view inside the row is handed to the holder as its cancel view,
        // together with both click listeners.
        val cancelView = view.findViewById<View>(R.id.delete_layout)
        return AlbumBottomSelectionListViewHolder(
            view, cancelView, contentClickListener, cancelClickListener
        )
    }

    /**
     * visible has no field of its own; reads and writes go straight to contentView.visibleOrGone.
     */
    override var visible: Boolean
        get() = contentView.visibleOrGone
        set(value) = run { contentView.visibleOrGone = value }

    /**
     * Registers the tag 1 observer; nothing is registered when the updater or its selectionChanged
     * is null.
     */
    private fun initObserver(lifecycle: LifecycleOwner) {
        selectorUpdater?.selectionChanged?.observe(lifecycle, AlbumPreviewSelectionListViewObserver(this, 1))
    }
}
