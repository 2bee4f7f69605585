/*
 * Shows each editable text as a row item whose selected state comes from the selected() callback,
 * read at bind time, so the owner only has to call a notify method after changing its selection.
 * Clicks go back to onItemClick as positions.
 */
package com.talnenor.ui.cut.textedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenor.ui.R

/** The text editor's row of the template's editable texts; the selected one is marked, a click picks one. */
class PlayerTextEditAdapter(
    private val items: List<PlayerTextEditItemData>,
    private val selected: () -> Int,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<PlayerTextEditAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.talnenor_layout_textedit_item, parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.selectTextView).text = item.text
        // Only the row whose position equals selected() is marked, so -1 marks none.
        holder.itemView.isSelected = position == selected()
        // The click reads the holder's position when it happens rather than the bound one, so a
        // row moved since binding reports where it is now.
        holder.itemView.setOnClickListener { ItemViewHolder.a(this, holder, item, it) }
    }

    override fun getItemCount() = items.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            /** The text in [holder] was clicked. */
            @JvmStatic
            fun a(adapter: PlayerTextEditAdapter, holder: ItemViewHolder, item: PlayerTextEditItemData, view: View) {
                adapter.onItemClick(holder.bindingAdapterPosition)
            }
        }
    }
}
