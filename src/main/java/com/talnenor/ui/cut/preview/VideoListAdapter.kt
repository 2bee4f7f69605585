/*
 * The adapter keeps its own copy of the slot list and one current index, where -1 means nothing is
 * marked. Playback progress, clicks and template swaps all change that index through
 * updatePosition or updateTemplate; updatePosition redraws only the rows it changes and tells the
 * index listener.
 */
package com.talnenor.ui.cut.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnenor.ui.R
import com.ss.android.ugc.cut_ui.MediaItem
import java.util.Locale

/**
 * The template's slots under the preview, in template order; the slot that playback is in is marked
 * selected.
 */
class VideoListAdapter(items: List<MediaItem>) : RecyclerView.Adapter<VideoListAdapter.VideoListItemHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: MediaItem, position: Int)
    }

    interface CurrentIndexChangeListener {
        fun onCurrentIndexChange(item: MediaItem, index: Int)
    }

    companion object {
        /** A slot was clicked. */
        @JvmStatic
        fun a(item: MediaItem, adapter: VideoListAdapter, holder: VideoListItemHolder, view: View) {
            // bindingAdapterPosition is read when the click happens, so the position reported is
            // the row's current one.
            adapter.itemClickListener?.onItemClick(item, holder.bindingAdapterPosition)
        }
    }

    /**
     * A copy, so later changes to the caller's list do not change the rows.
     */
    private val items = ArrayList(items)
    private var currentIndex = -1
    private var itemClickListener: ItemClickListener? = null
    private var indexChangeListener: CurrentIndexChangeListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    fun setCurrentIndexChangeListener(listener: CurrentIndexChangeListener) {
        indexChangeListener = listener
    }

    fun isSelect(position: Int) = position == currentIndex

    /** Selects the slot that playback at [progress] (ms) is in; the changed positions, or null if none changed. */
    fun update(progress: Long): Set<Int>? {
        // This assumes the items are sorted by start time: with starts 0, 2000 and 5000 ms,
        // progress 3000 gives index 1, and any progress before the first start gives null.
        val index = items.indexOfLast { it.targetStartTime <= progress }
        return if (index < 0) null else updatePosition(index)
    }

    /** Selects the slot at [position]; the changed positions, or null if it was selected already. */
    fun updatePosition(position: Int): Set<Int>? {
        // Out-of-range positions are ignored, so callers can pass any index.
        if (position == currentIndex || position !in items.indices) return null
        val previous = currentIndex
        currentIndex = position
        // The old row is redrawn first, so its mark goes away.
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(position)
        indexChangeListener?.onCurrentIndexChange(items[position], position)
        // When there was no previous selection, the -1 is filtered out and only the new position
        // is returned.
        return setOf(previous, position).filter { it >= 0 }.toSet()
    }

    fun updateTemplate(newItems: List<MediaItem>) {
        items.clear()
        items.addAll(newItems)
        // The selection is cleared, because old indexes mean nothing in a new list.
        currentIndex = -1
        notifyDataSetChanged()
    }

    /** Redraws the slot holding the same material as [item], which takes its place. */
    fun updateOne(item: MediaItem) {
        // Matched by material id, so a replaced slot stays at its place in the list.
        val index = items.indexOfFirst { it.materialId == item.materialId }
        if (index < 0) return
        items[index] = item
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoListItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.talnenor_fragment_cut_video_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: VideoListItemHolder, position: Int) {
        val item = items[position]
        // Glide loads the thumbnail into the view, which also handles a recycled holder.
        Glide.with(holder.thumbnail).load(item.uri).into(holder.thumbnail)
        // Milliseconds become seconds with one decimal: 2500 becomes "2.5s"; the US locale keeps a
        // dot as the separator.
        holder.duration.text = String.format(Locale.US, "%.1fs", item.duration / 1000f)
        holder.selected.visibility = if (position == currentIndex) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // The position is read again at click time, because it may have moved or be invalid
            // since binding.
            val index = holder.bindingAdapterPosition
            if (index in items.indices) a(items[index], this, holder, it)
        }
    }

    override fun getItemCount() = items.size

    class VideoListItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_video_thumbnail)
        val duration: TextView = view.findViewById(R.id.durationTv)
        val selected: View = view.findViewById(R.id.selectedView)
    }
}
