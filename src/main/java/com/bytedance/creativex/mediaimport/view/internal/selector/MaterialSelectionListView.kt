/*
 * A concrete selection list for IMaterialItem that fills in the two view-holder hooks of
 * BaseMaterialSelectionListView. Each row is inflated from tools_media_import_selection_item_view
 * and wrapped in a SelectionListViewHolder. Binding hands the item, its position and its state to
 * that holder, and all constructor arguments pass unchanged to the base class.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.viewholder.SelectionListViewHolder

open class MaterialSelectionListView(
    context: Context,
    lifecycle: LifecycleOwner,
    selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    viewConfigureBuilder: ((BaseMaterialSelectionListView.ViewConfigure) -> Unit)? = null
) : BaseMaterialSelectionListView<IMaterialItem>(
    context,
    lifecycle,
    selectorViewModel,
    root,
    attachToRoot,
    viewConfigureBuilder
) {

    /**
     * A holder of any other type is left unbound with no error, because the as? cast returns
     * early.
     */
    override fun bindSelectorViewHolder(
        holder: ViewHolder,
        position: Int,
        data: IMaterialItem,
        state: BaseSelectorViewHolder.State
    ) {
        (holder as? SelectionListViewHolder ?: return).bind(
            data,
            position,
            state
        )
    }

    override fun createSelectorViewHolder(
        parent: ViewGroup,
        viewType: Int,
        contentClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit,
        cancelClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit
    ): ViewHolder {
        // Inflating with the parent's context gives the row the parent's theme.
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds row views itself and rejects a holder
        // whose view already has a parent. The parent is used only to resolve layout params.
        val view = layoutInflater.inflate(
            R.layout.tools_media_import_selection_item_view,
            parent,
            false
        )
        // The delete_layout child is passed to the holder alongside both listeners from the base
        // class. How the listeners are wired to the views is decided by SelectionListViewHolder.
        return SelectionListViewHolder(
            view,
            view.findViewById<View>(R.id.delete_layout),
            contentClickListener,
            cancelClickListener
        )
    }
}
