/*
 * Shows the album's folder list by reusing MediaSelectFolderListView's recycler and adapter flow,
 * repainting the recycler in the BGPrimary color and supplying its own row layout and holder. The
 * base asks createFolderViewHolder for each row and later hands that same holder to
 * bindFolderViewHolder, so both overrides must agree on AlbumFolderItemViewHolder.
 */
package com.volcengine.ck.album.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaFolderListViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectFolderListView
import com.bytedance.creativex.mediaimport.view.internal.folder.MediaSelectFolderListView
import com.volcengine.ck.album.R
import com.volcengine.ck.album.holder.AlbumFolderItemViewHolder

class AlbumSelectFolderListView(
    context: Context,
    lifecycle: LifecycleOwner,
    dataViewModel: IMediaFolderListViewModel<IFolderItem>?,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    viewConfigureBuilder: ((BaseMediaSelectFolderListView.ViewConfigure) -> Unit)? = null
) : MediaSelectFolderListView(
    context, lifecycle, dataViewModel, root, attachToRoot, viewConfigureBuilder
) {

    override fun provideRecyclerView(content: View): RecyclerView {
        return super.provideRecyclerView(content).apply {
            setBackgroundColor(context.getColor(R.color.BGPrimary))
        }
    }

    override fun createFolderViewHolder(
        parent: ViewGroup,
        viewType: Int,
        folderClickListener: (folder: IFolderItem, position: Int) -> Unit
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches rows itself.
        val view = inflater.inflate(R.layout.album_import_folder_item_view, parent, false)
        // The click listener from the base goes into the holder, which receives each folder tap
        // with its position.
        return AlbumFolderItemViewHolder(view, folderClickListener)
    }

    /**
     * A holder of any other type is skipped without binding; isPartLoad is passed on unchanged.
     */
    override fun bindFolderViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: IFolderItem,
        isPartLoad: Boolean
    ) {
        (holder as? AlbumFolderItemViewHolder)?.bind(data, position, isPartLoad)
    }

}
