/*
 * A selection-list view for IMaterialItem that customizes the steps BaseMaterialSelectionListView
 * leaves open. It builds each item's holder from the tools_media_import_selection_item_view
 * layout, passing in the required delete area and the base class's content and cancel click
 * listeners. It turns the base per-position state into a TemplateSelectorViewHolderState and binds
 * data only into SelectionListViewHolder instances. The list data source and the holder's bind
 * handler are taken from the base classes unchanged.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.viewholder.SelectionListViewHolder
import java.util.Objects

open class TemplateMaterialSelectionListView(
        context:Context,
        lifecycle:LifecycleOwner,
        selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>? ,
        root:ViewGroup? =null,
        attachToRoot: Boolean = false,
        viewConfigureBuilder: ((BaseMaterialSelectionListView.ViewConfigure) -> Unit)? = null
):BaseMaterialSelectionListView<IMaterialItem>(
        context,
        lifecycle,
        selectorViewModel,
        root,
        attachToRoot,
        viewConfigureBuilder

){
    /**
     * Runs the base state calculation first, then copies its two selection states into the
     * template state class. The isPartLoad flag comes from this method's own argument, not from
     * the base state's value.
     */
    override fun getViewHolderState(data: IMaterialItem, position: Int, isPartLoad: Boolean): BaseSelectorViewHolder.State {
        return super.getViewHolderState(data, position, isPartLoad).run {
            TemplateSelectorViewHolderState(selectionViewState, dataSelectedState, isPartLoad)
        }
    }

    /**
     * The safe cast skips any holder that is not a SelectionListViewHolder, so such holders are
     * left unbound and raise no error.
     */
    override fun bindSelectorViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: IMaterialItem, state: BaseSelectorViewHolder.State) {
        (holder as? SelectionListViewHolder)?.bind(data, position, state)
    }

    override fun createSelectorViewHolder(parent: ViewGroup, viewType: Int, contentClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit, cancelClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still gives the inflated view its layout params.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.tools_media_import_selection_item_view,parent,false)

        val deleteLayout = root.findViewById<View>(R.id.delete_layout)

        // requireNonNull throws a NullPointerException here, when the holder is created, if the
        // inflated layout has no delete_layout view.
        return TemplateSelectionListViewHolder(root,Objects.requireNonNull(deleteLayout),contentClickListener,cancelClickListener)

    }
    override fun provideListDataSource(): LiveData<List<IMaterialItem>>? {

        return super.provideListDataSource();
    }
    /**
     * Adds no behavior of its own; it exists as a type that subclasses can extend to override
     * provideBindHandler.
     */
    open class TemplateSelectionListViewHolder(itemView: View,cancelView: View,contentClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit,cancelClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit):SelectionListViewHolder(itemView,cancelView,contentClickListener,cancelClickListener){

        override fun provideBindHandler(): IMediaViewHolderBindController<IMaterialItem, BaseSelectorViewHolder.State>? {


            return super.provideBindHandler();
        }
    }


    /**
     * As a data class, two states are equal only when both selection states and the partial-load
     * flag all match.
     */
    data class TemplateSelectorViewHolderState(override val selectionViewState: MaterialSelectedState, override val dataSelectedState: MaterialSelectedState, override val isPartLoad: Boolean):BaseSelectorViewHolder.State

}
