/*
 * Displays a list of sticker wrappers as rows and tracks at most one selected index in
 * selectedPos, which is kept in step with each wrapper's selected flag. selectPos and cancelPos
 * change both, and updateState writes a new download state; each of them then redraws only the
 * rows involved. On bind, a holder shows the thumbnail, a selection stroke and a download
 * indicator, using the checkResourceExist callback to decide what to show. A click hands the item
 * and its position to stickerSelectedAction.
 */
package com.volcengine.effectone.sticker.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.inflate
import com.volcengine.effectone.widget.DownloadView

open class EOBaseStickerRecyclerAdapter(private val stickerList: List<EOBaseStickerItemWrapper>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called on every bind; when it is unset, the resource counts as absent, so the indicator
     * falls back to the state field.
     */
    var checkResourceExist: ((IEOResourceItem) -> Boolean)? = null
    var stickerSelectedAction: ((EOBaseStickerItemWrapper, Int) -> Unit)? = null

    /**
     * -1 means nothing is selected.
     */
    open var selectedPos = -1

    init {
        // If several wrappers arrive selected, the last one wins: flags at 1 and 3 give
        // selectedPos 3.
        stickerList.forEachIndexed { i, it ->
            if (it.selected) {
                selectedPos = i
            }
        }
    }

    override fun getItemCount(): Int = stickerList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecorderStickerViewHolder -> {
                holder.bind(stickerList[position])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RecorderStickerViewHolder(parent.inflate(R.layout.eo_base_layout_sticker_item))
    }

    fun selectPos(position: Int) {
        if (position == this.selectedPos) {
            return
        }
        // Example: with selectedPos 1, selectPos(4) clears item 1, sets item 4 and redraws both
        // rows; getOrNull skips an index of -1 instead of throwing.
        val lastPos = selectedPos
        this.selectedPos = position
        stickerList.getOrNull(lastPos)?.selected = false
        stickerList.getOrNull(this.selectedPos)?.selected = true
        notifyItemChanged(lastPos)
        notifyItemChanged(selectedPos)
    }

    fun cancelPos() {
        stickerList.getOrNull(selectedPos)?.selected = false
        // This runs before the reset because the old index is still needed to redraw that row.
        this.notifyItemChanged(selectedPos)
        this.selectedPos = -1
    }

    fun updateState(resource: IEOResourceItem, state: Int) {
        // Matching is by absPath, so only the first wrapper with that path is updated; a resource
        // that is not in the list is ignored.
        val position = stickerList.indexOfFirst { it.resource.absPath == resource.absPath }
        if (position == -1) {
            return
        }
        stickerList[position].state = state
        notifyItemChanged(position)
    }

    inner class RecorderStickerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val imageView: ShapeableImageView =
            itemView.findViewById(R.id.eo_base_sticker_item_view)
        private val downloadView: DownloadView =
            itemView.findViewById(R.id.eo_base_sticker_item_download_view)
        private val selectedView: ImageView =
            itemView.findViewById(R.id.eo_base_sticker_item_stroke_view)

        init {
            itemView.setOnClickListener {
                // Here only the previous selection's flag is cleared; the clicked item's flag and
                // selectedPos are left to selectPos.
                if (!NoDoubleClickUtils.isDoubleClick(it, 0L)) {
                    val adapterPosition = absoluteAdapterPosition
                    if (selectedPos != adapterPosition) {
                        stickerList.getOrNull(selectedPos)?.selected = false
                    }
                    val dataItem = stickerList[adapterPosition]
                    stickerSelectedAction?.invoke(dataItem, adapterPosition)
                }
            }
        }

        fun bind(dataItem: EOBaseStickerItemWrapper) {
            // The thumbnail is requested square at this dimension, truncated to whole pixels.
            val itemSize =
                itemView.context.resources.getDimension(R.dimen.eo_base_sticker_item_size)
            EffectOneSdk.imageLoader.loadImageView(
                imageView, dataItem.resource,
                ImageOption.Builder()
                    .width(itemSize.toInt())
                    .height(itemSize.toInt())
                    .build()
            )
            val resourceExist = checkResourceExist?.invoke(dataItem.resource) ?: false
            // A selected item shows the stroke only when its resource exists or its state is 3; an
            // unselected item hides it but keeps its space.
            if (dataItem.selected && (resourceExist || dataItem.state == 3)) {
                selectedView.visibility = View.VISIBLE
            }
            if (!dataItem.selected) {
                selectedView.visibility = View.INVISIBLE
            }
            // An existing resource overrides state; otherwise state 2 shows progress and any other
            // value shows the remote icon.
            if (resourceExist) {
                downloadView.setState(DownloadView.DownloadState.DOWNLOADED)
            } else {
                if (dataItem.state == 2) {
                    downloadView.setState(DownloadView.DownloadState.DOWNLOADING)
                } else
                    downloadView.setState(DownloadView.DownloadState.REMOTE)
            }
        }
    }
}
