/*
 * Binds folder data to a RecyclerView row and passes debounced row clicks to the callback with the
 * row's data and adapter position. bind stores the data only after bindData returns, so a click
 * before the first bind is dropped.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener

abstract class BaseFolderViewHolder<DATA>(
  itemView: View,
  private val clickListener: (DATA, Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

  var data: DATA? = null

  init {
    itemView.setOnClickListener(
      object : DebounceOnClickListener(400) {
        override fun doClick(v: View?) {
          // The position is read at click time, so a moved row reports its current index; a row
          // being removed reports NO_POSITION and is ignored.
          val adapterPosition = this@BaseFolderViewHolder.adapterPosition
          if (adapterPosition == RecyclerView.NO_POSITION) return
          val data = data ?: return
          clickListener(data, adapterPosition)
        }
      }
    )
  }

  open fun bind(folderData: DATA, position: Int, isPartLoad: Boolean) {
    bindData(folderData, position, isPartLoad)
    this.data = folderData
  }

  abstract fun bindData(folderData: DATA, position: Int, isPartLoad: Boolean)
}
