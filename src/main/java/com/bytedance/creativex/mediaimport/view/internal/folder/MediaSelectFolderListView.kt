/*
 * Fills the folder list with rows for IFolderItem data. The base list view asks this class to
 * create and bind each RecyclerView holder. Creation inflates the folder item layout into a
 * FolderItemViewHolder.Default, which loads its cover through AlbumImageLoader.
 */
package com.bytedance.creativex.mediaimport.view.internal.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaFolderListViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectFolderListView

open class MediaSelectFolderListView(
    context: Context,
    lifecycle: LifecycleOwner,
    dataViewModel: IMediaFolderListViewModel<IFolderItem>?,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    viewConfigureBuilder: (BaseMediaSelectFolderListView.ViewConfigure.() -> Unit)? = null
) : BaseMediaSelectFolderListView<IFolderItem>(
    context,
    lifecycle,
    dataViewModel,
    root,
    attachToRoot,
    viewConfigureBuilder
) {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches holder views itself, and the
     * click listener is passed through unchanged.
     */
    override fun createFolderViewHolder(
        parent: ViewGroup, viewType: Int, folderClickListener: (IFolderItem, Int) -> Unit
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.tools_media_import_folder_item_view, parent, false
        )
        return FolderItemViewHolder.Default(itemView, folderClickListener)
    }

    /**
     * Uses a safe cast, so a holder that is not a FolderItemViewHolder is silently left unbound
     * instead of throwing.
     */
    override fun bindFolderViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: IFolderItem,
        isPartLoad: Boolean
    ) {
        (holder as? FolderItemViewHolder<*> ?: return).bind(data, position, isPartLoad)
    }
}
