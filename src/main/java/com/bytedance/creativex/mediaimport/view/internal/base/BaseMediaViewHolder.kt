/*
 * Base holder for media list items that sends two kinds of tap, on the whole item and on a
 * selector view, back to the caller. Each tap carries the bound item, its adapter position and its
 * selection state. bind stores the item and the flags the listeners read, so a tap before the
 * first bind, or on a holder with no adapter position, is dropped. State holds the per-item
 * selection data passed into each bind.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener

abstract class BaseMediaViewHolder<DATA>(
    itemView: View,
    selectorView: View,
    private val clickListener: (dt: DATA, pos: Int, selectState: MaterialSelectedState) -> Unit,
    private val selectorClickListener: (dt: DATA, pos: Int, selectState: MaterialSelectedState) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    var data: DATA? = null

    var selectState: MaterialSelectedState = MaterialSelectedState.NON_SELECTED

    var supportMultiSelect: Boolean = true

    init {
        itemView.setOnClickListener(object : DebounceOnClickListener(400L) {
            override fun doClick(v: View?) {
                val pos = adapterPosition
                // NO_POSITION occurs while the holder is detached or its item is being removed;
                // acting then would report a stale index.
                if (pos == RecyclerView.NO_POSITION) {
                    return
                }
                val dt = data ?: return
                clickListener(dt, pos, selectState)
                // In single-select mode, a tap on the item also counts as a selector tap, so both
                // callbacks run, clickListener first.
                if (!supportMultiSelect) {
                    selectorClickListener(dt, pos, selectState)
                }
            }
        })
        selectorView.setOnClickListener(object : DebounceOnClickListener(400L) {
            override fun doClick(v: View?) {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) {
                    return
                }
                val dt = data ?: return
                selectorClickListener(dt, pos, selectState)
            }
        })
    }

    open fun bind(mediaData: DATA, position: Int, state: State) {
        // The subclass binds before data, selectState and supportMultiSelect are updated, so
        // inside bindDataAndState those fields still hold the previous item's values.
        bindDataAndState(mediaData, position, state)
        this.data = mediaData
        selectState = state.selectedState
        supportMultiSelect = state.supportMultiSelect
    }

    abstract fun bindDataAndState(
        mediaData: DATA,
        position: Int,
        state: State
    )


    interface State {
        val selectedState: MaterialSelectedState
        val selectionIndex: Int
        val isPartLoad: Boolean
        val selectable: Boolean
        val preselected: Boolean
        val supportMultiSelect: Boolean

        data class Default(
            override val selectedState: MaterialSelectedState, // 选中 预选中
            /**
             * 当前item所在的选择序号
             */
            override val selectionIndex: Int,
            override val isPartLoad: Boolean = false,
            override val selectable: Boolean = true,
            override val preselected: Boolean = false,
            override val supportMultiSelect: Boolean = true
        ) : State
    }
}

/**
 * Builds a click listener through DebounceOnClickListener(400L) that calls block with the adapter
 * position and skips taps when the holder has none.
 */
private fun RecyclerView.ViewHolder.positionCheckedListener(
    block: (position: Int) -> Unit,
): View.OnClickListener = object : DebounceOnClickListener(400L) {
    override fun doClick(v: View?) {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        block(position)
    }
}
