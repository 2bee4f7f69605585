/*
 * Base RecyclerView holder for selectable media items. Debounced listeners on the item view and a
 * cancel view send the bound data, its adapter position and its stored selection state to
 * callbacks supplied by the caller. Subclasses draw the item in bindDataAndState, and bind caches
 * the item after that call, so any click before the first bind is ignored.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener

abstract class BaseSelectorViewHolder<DATA : Any>(
  itemView: View,
  cancelView: View,
  clickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit,
  cancelClickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
  var data: DATA? = null
  var state: MaterialSelectedState = MaterialSelectedState.NON_SELECTED

  init {
    // Both listeners use a 400 ms debounce, so repeated taps in that window do not fire the
    // callback more than once.
    itemView.setOnClickListener(object : DebounceOnClickListener(400L) {
      override fun doClick(v: View?) {
        // The position is read at click time, not at bind time, so it stays correct after items
        // shift; a holder being removed reports NO_POSITION and is skipped.
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
          return
        }
        val data = data ?: return

        clickListener(data, position, state)
      }
    })

    cancelView.setOnClickListener(object : DebounceOnClickListener(400L) {
      override fun doClick(v: View?) {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
          return
        }

        val data = data ?: return
        cancelClickListener(data, position, state)
      }
    })
  }

  /**
   * bindDataAndState runs before data and state are updated, so during that call the fields still
   * hold the previously bound item.
   */
  open fun bind(mediaData: DATA, position: Int, state: State) {
    bindDataAndState(mediaData, position, state)
    data = mediaData
    // Clicks report dataSelectedState, not selectionViewState.
    this.state = state.dataSelectedState
  }

  abstract fun bindDataAndState(mediaData: DATA, position: Int, state: State)

  interface State {
    val selectionViewState: MaterialSelectedState
    val dataSelectedState: MaterialSelectedState
    val isPartLoad: Boolean

    data class Default(
      override val selectionViewState: MaterialSelectedState,
      override val dataSelectedState: MaterialSelectedState,
      override val isPartLoad: Boolean = false,
    ) : State
  }
}
