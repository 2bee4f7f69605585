/*
 * Binds the docker view model's pick list to the slot views and hands clicks back to the listeners
 * the host sets. Both LiveData observers either replace the whole list or redraw all of it. Each
 * rebind reads a slot's whole look from its item: the selected flag, the media group and the
 * picked material. Click handlers find their row at click time through bindingAdapterPosition, so
 * a click on a row that was moved or removed reaches the right slot or nothing.
 */
package com.volcengine.talnenor.album.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnenor.ui.R
import com.talnenor.ui.cut.preview.RelationVideoGroup
import com.volcengine.talnenor.album.data.TalneNorMediaItem
import com.volcengine.talnenor.album.viewmodel.TalneNorBottomDockerViewModel
import java.util.Locale

/**
 * The template's pick slots in the album's bottom docker, as the docker view model holds them: each shows its
 * number, the duration it wants and the media picked for it; the selected slot is marked, a filled slot can be
 * emptied, and slots that share one video carry the relation colour on their number.
 */
class TalneNorBottomDockerPickingListAdapter(
    viewModel: TalneNorBottomDockerViewModel,
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<TalneNorBottomDockerPickingListAdapter.PickingItemHolder>() {

    /**
     * empty is true when the slot has no material picked yet.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, empty: Boolean)
    }

    /**
     * Called with the slot's current position when its delete area is tapped; that area is shown
     * only on filled slots.
     */
    interface DeleteClickListener {
        fun onDeleteLayoutClick(position: Int)
    }

    companion object {
        /** The slots changed (PickingListInvoker kind 0). */
        @JvmStatic
        fun onPickingListChanged(adapter: TalneNorBottomDockerPickingListAdapter, items: ArrayList<TalneNorMediaItem>?): Unit? {
            // A null list clears all slots.
            adapter.items = items.orEmpty()
            adapter.notifyDataSetChanged()
            return Unit
        }

        /** Another slot was selected (PickingListInvoker's other kind). */
        @JvmStatic
        fun onPickingIndexChanged(adapter: TalneNorBottomDockerPickingListAdapter, index: Int?): Unit? {
            // The index value is not read here. Every row rebinds and takes its marker from its
            // item's selected flag.
            adapter.notifyDataSetChanged()
            return Unit
        }

        /** The slot at [position] was clicked (PickingItemFunction kind 1). */
        @JvmStatic
        fun f(item: TalneNorMediaItem, holder: PickingItemHolder, adapter: TalneNorBottomDockerPickingListAdapter, position: Int): Unit? {
            adapter.itemClickListener?.onItemClick(position, item.materialItem == null)
            return Unit
        }
    }

    private var items: List<TalneNorMediaItem> = emptyList()
    private var itemClickListener: ItemClickListener? = null
    private var deleteClickListener: DeleteClickListener? = null

    init {
        // The observers are tied to lifecycleOwner. LiveData hands over its current value when the
        // owner starts, so the list fills without a separate setter.
        viewModel.processPickItem.observe(lifecycleOwner) { onPickingListChanged(this, it) }
        viewModel.currentPickIndex.observe(lifecycleOwner) { onPickingIndexChanged(this, it) }
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    fun setDeleteClickListener(listener: DeleteClickListener) {
        deleteClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PickingItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.talnenor_item_picking_list, parent, false)
    )

    override fun onBindViewHolder(holder: PickingItemHolder, position: Int) {
        val item = items[position]
        val material = item.materialItem
        // Slot numbers count from 1. The background is mutated before it is recoloured, so other
        // views inflated with the same drawable keep their colour. A media group above 0 gets the
        // relation colour; otherwise it is translucent black.
        holder.number.text = (position + 1).toString()
        (holder.number.background.mutate() as GradientDrawable).setColor(
            if (item.mediaItem.group > 0) RelationVideoGroup.themeColor else 0x66000000
        )
        // Duration is stored in ms and shown in seconds with one decimal, so 2500 becomes "2.5s".
        // Locale.US keeps the dot as the decimal separator.
        holder.duration.text = String.format(Locale.US, "%.1fs", item.mediaItem.duration / 1000f)
        // INVISIBLE keeps the marker's space, so the row layout doesn't shift.
        holder.selected.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.deleteLayout.visibility = if (material == null) View.GONE else View.VISIBLE
        if (material == null) {
            // Clearing cancels a pending load for this recycled view, so an earlier slot's
            // thumbnail can't arrive late in an empty slot.
            Glide.with(holder.thumbnail).clear(holder.thumbnail)
            holder.thumbnail.setImageDrawable(null)
        } else {
            Glide.with(holder.thumbnail).load(material.uri).into(holder.thumbnail)
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time. The check drops NO_POSITION (-1) and rows gone
            // since binding.
            val index = holder.bindingAdapterPosition
            if (index in items.indices) f(items[index], holder, this, index)
        }
        holder.deleteLayout.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index in items.indices) deleteClickListener?.onDeleteLayoutClick(index)
        }
    }

    class PickingItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_video_thumbnail)
        val number: TextView = view.findViewById(R.id.numberTextView)
        val duration: TextView = view.findViewById(R.id.durationTv)
        val selected: View = view.findViewById(R.id.selectedView)
        val deleteLayout: View = view.findViewById(R.id.deleteLayout)
    }
}
