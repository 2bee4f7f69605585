/*
 * Drives the info-sticker list: position 0 is a fixed add-image tile and positions 1..n show the
 * wrapped stickers in resourceList, each paired with a download state. setDatas fills the list
 * with every state set to REMOTE, and onBind raises a state to DOWNLOADED when the view model
 * reports the resource exists locally. A tap goes to stickerSelectedAction and moves a REMOTE
 * sticker to DOWNLOADING. updateItemState lets the panel push later states back in by matching
 * absPath.
 */
package com.volcengine.effectone.editorui.sticker.infosticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.DataWrapper
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.widget.DownloadView
import com.volcengine.effectone.widget.DownloadView.DownloadState

internal class InfoStickerRecyclerAdapter(
    val stickerPanel: InfoStickerPanel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE_IMG = 0
        const val VIEW_TYPE_INFO_STICKER = 1
    }

    /**
     * Nullable; when null, onBind skips the local-existence check and items keep their stored
     * state.
     */
    private val viewModel: InfoStickerViewModel? = stickerPanel.stickerVM

    /**
     * Called with (null, null) for the add-image tile, or with a sticker and the state it showed
     * before the tap.
     */
    var stickerSelectedAction: ((resource: IEOResourceItem?, state: DownloadState?) -> Unit)? = null

    /**
     * Holds only stickers; adapter positions are one higher than these indices because of the add
     * tile.
     */
    private var resourceList: List<DataWrapper<IEOResourceItem, DownloadState>> = emptyList()

    // One extra slot at position 0 for the add-image entry
    override fun getItemCount(): Int {
        return resourceList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_IMG
            else -> VIEW_TYPE_INFO_STICKER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Shifts past the add tile, so position 3 binds resourceList[2].
            VIEW_TYPE_INFO_STICKER -> (holder as? InfoStickerViewHolder)?.onBind(resourceList[position - 1])
            else -> (holder as? ImageStickerAddViewHolder)?.onBind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_INFO_STICKER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.eo_editor_layout_info_sticker_item, null)
                InfoStickerViewHolder(itemView)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.eo_editor_layout_info_sticker_add_img, null)
                ImageStickerAddViewHolder(itemView)
            }
        }
    }

    fun setDatas(datas: List<IEOResourceItem>) {
        resourceList = datas.map {
            // Every item starts as REMOTE; onBind may raise it to DOWNLOADED.
            com.volcengine.effectone.editorui.helper.DataWrapper<IEOResourceItem, DownloadState>(it, DownloadState.REMOTE)
        }
        // A full refresh, since the list object is replaced rather than edited.
        notifyDataSetChanged()
    }

    fun updateItemState(item: IEOResourceItem?, state: DownloadState) {
        item ?: return
        // Items are matched by absPath, so the first entry with an equal path receives the state.
        resourceList.firstOrNull { item.absPath == it.data.absPath }?.let {
            it.extra = state
        }
        resourceList.indexOfFirst { it.data.absPath == item.absPath }.also {
            it.takeIf { it >= 0 }?.also { resourceList[it].extra = state }
        }.also {
            // Adds one for the add tile: a match at index 2 refreshes adapter position 3.
            notifyItemChanged(it + 1)
        }
    }

    inner class ImageStickerAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView by lazy {
            itemView.findViewById(R.id.editor_sticker_add)
        }

        fun onBind() {
            iconView.setImageResource(R.drawable.eo_previeweditor_sticker_add_img)
            itemView.setOnClickListener {
                if (!NoDoubleClickUtils.isDoubleClick(it)) {
                    // The nulls tell the callback that the add-image entry was tapped rather than
                    // a sticker.
                    stickerSelectedAction?.invoke(null, null)
                }
            }
        }
    }

    inner class InfoStickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView by lazy {
            itemView.findViewById(R.id.editor_sticker_img)
        }
        internal val downloadView: DownloadView by lazy {
            itemView.findViewById(R.id.one_editor_sticker_download_view)
        }

        private lateinit var wrapper: DataWrapper<IEOResourceItem, DownloadState>
        lateinit var resource: IEOResourceItem

        internal fun setDownloadState(
            wrapper: DataWrapper<IEOResourceItem, DownloadState>
        ) {
            // A wrapper with no state is shown as REMOTE.
            downloadView.setState(wrapper.extra ?: DownloadView.DownloadState.REMOTE)
        }

        fun onBind(wrapper: DataWrapper<IEOResourceItem, DownloadState>) {
            this.wrapper = wrapper
            this.resource = wrapper.data

            // A local copy overrides the stored state, so a rebound row shows DOWNLOADED even if
            // it was set to REMOTE earlier.
            if (viewModel?.checkResourceExist(resource) == true) {
                wrapper.extra = DownloadView.DownloadState.DOWNLOADED
            }

            setDownloadState(wrapper)
            EffectOneSdk.imageLoader.loadImageView(iconView, resource)
            itemView.setOnClickListener {
                if (!NoDoubleClickUtils.isDoubleClick(it)) {
                    // Passes the state the view showed before the tap, so the callback still sees
                    // REMOTE on a first tap, not DOWNLOADING.
                    stickerSelectedAction?.invoke(resource, downloadView.downloadState)
                    // Only REMOTE moves to DOWNLOADING here; taps on downloading or downloaded
                    // items leave the state unchanged.
                    if (DownloadState.REMOTE == wrapper.extra) {
                        wrapper.extra = DownloadState.DOWNLOADING
                        setDownloadState(wrapper)
                    }
                }
            }
        }
    }
}
