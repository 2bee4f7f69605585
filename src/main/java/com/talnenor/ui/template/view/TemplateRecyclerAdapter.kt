/*
 * Shows a fixed list of templates as item rows and adds one footer row after the last of them. The
 * row type depends only on position: positions inside the list are items and the one past the end
 * is the footer. Only item rows are bound, each with its title, clip count and cover. A tap is
 * passed to the listener given through setItemClickListener.
 */
package com.talnenor.ui.template.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.EffectOneSdk
import com.talnenor.ui.R

/** One category's templates in the feed grid (cover, title, number of clips), closed by a "no more" footer. */
class TemplateRecyclerAdapter(private val items: List<EOTemplateItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Stays null until setItemClickListener is called, so taps before then do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    /**
     * With 3 items, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_FOOTER.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) TYPE_ITEM else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOOTER) {
            TemplateFooterViewHolder(inflater.inflate(R.layout.talnenor_rv_footer, parent, false))
        } else {
            ItemViewHolder(inflater.inflate(R.layout.talnenor_item_template_talnenor, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind, and returning here also keeps items[position] from being
        // read at position items.size, which is out of range.
        if (holder !is ItemViewHolder) return
        val item = items[position]
        holder.title.text = item.eoResourceItem.title
        holder.fragments.text = holder.itemView.context.getString(R.string.talnenor_feed_fragment_num, item.fragmentCount)
        EffectOneSdk.imageLoader.loadImageView(holder.cover, item.eoResourceItem)
        // The position is read when the tap happens, not captured at bind time, so the listener
        // gets the holder's current position.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    /**
     * The extra row is the footer, so an empty list still gives a count of 1 and shows only the
     * footer.
     */
    override fun getItemCount() = items.size + 1

    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.templateCoverIv)
        val title: TextView = view.findViewById(R.id.templateTitleTv)
        val fragments: TextView = view.findViewById(R.id.segmentNumTv)
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }
}
