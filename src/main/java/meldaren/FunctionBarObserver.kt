/*
 * One Observer class serves several of FunctionBarFragment's LiveData streams, and type chooses
 * how the value is cast and applied. Types 0 to 3 update, insert, remove or replace one entry in
 * the fragment's adapter list, finding entries by tag, and then send the matching fine-grained
 * notify call. Every other type expects a count and item pair: it dispatches expand or collapse,
 * re-anchors the RecyclerView next to or away from the back button, and swaps in the item's
 * sub-items. List changes are skipped when the fragment has no adapter yet.
 */
package meldaren

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import editor.bottompanel.Alignment
import editor.bottompanel.PanelItem
import events.CollapseChildren
import events.ExpandChild
import events.InsertItemEvent
import events.ReplaceItemEvent

class FunctionBarObserver(val owner: FunctionBarFragment,val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type){
            0->{
                val item = value as PanelItem
                val adapter = owner.adapter?:return
                // Only the first entry with the same tag is replaced; an update whose tag is not
                // in the list is ignored.
                val index = adapter.items.indexOfFirst { it.tag == item.tag }
                if (index >= 0){
                    adapter.items[index] = item
                    adapter.notifyItemChanged(index)
                }
            }
            1->{
                val event = value as InsertItemEvent
                val index = event.index
                val item = event.item

                val adapter = owner.adapter?:return
                // The index must point at an existing row, so appending is not possible: with 3
                // items index 3 is dropped, and on an empty list every insert is dropped.
                if (index in 0..(adapter.items.size-1)) {
                    adapter.items.add(index, item)
                    adapter.notifyItemInserted(index)
                }
            }
            2->{
                val item = value as PanelItem
                val adapter = owner.adapter?:return
                // Tags are collected first; indexOf gives the first match, so with duplicate tags
                // only one entry is removed.
                val list = adapter.items.map { it.tag }
                if (list.contains(item.tag)){
                    val index = list.indexOf(item.tag)
                    adapter.items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
            3->{
                val event = value as ReplaceItemEvent
                val targetItemTag = event.tag
                val item = event.item
                val adapter = owner.adapter?:return
                val target = adapter.items.firstOrNull { it.tag == targetItemTag }
                if (target != null){
                    val position = adapter.items.indexOf(target)
                    // Remove-then-add at the same position keeps the size unchanged, which is why
                    // a single notifyItemChanged is enough.
                    adapter.items.removeAt(position)
                    adapter.items.add(position, item)
                    adapter.notifyItemChanged(position)
                }
            }
            else->{
                val pair = value as Pair<Int?, PanelItem?>
                val count = pair.first
                val item = pair.second

                if (item!= null){
                    // A null count is read as 0, so only counts of 2 or more expand; count 1
                    // collapses.
                    val expand = (count?:0) > 1
                    if (expand){
                        owner.viewModel?.dispatch(ExpandChild(item.tag))
                    }else{
                        owner.viewModel?.dispatch(CollapseChildren())
                    }
                    val layoutParams = owner.recyclerView?.layoutParams as ConstraintLayout.LayoutParams
                    // The back-button layout follows the view model's current item, not the item
                    // carried by this event.
                    val expandItemSelected = owner.viewModel?.currentItem?.selected == true
                    when {
                        // When selected, the list's left edge is attached to the back button's
                        // right edge; otherwise it is attached to the parent's left edge.
                        expandItemSelected -> {
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.leftToRight = owner.backContainer!!.id
                        }
                        else -> {
                            layoutParams.leftToLeft = ConstraintSet.PARENT_ID
                            layoutParams.leftToRight = ConstraintSet.UNSET
                        }
                    }

                    when(item.alignment){
                        Alignment.CENTER->{
                            layoutParams.rightToRight = ConstraintSet.PARENT_ID
                            val backContainerLayoutParams = owner.backContainer?.layoutParams as ConstraintLayout.LayoutParams
                            // prefer is the back button's full horizontal footprint, e.g. width 48
                            // plus margins 8 and 8 gives 64, so a centred list reserves the same
                            // space on its right.
                            val prefer = backContainerLayoutParams.width+backContainerLayoutParams.leftMargin+backContainerLayoutParams.rightMargin
                            layoutParams.setMargins(owner.leftMargin, layoutParams.topMargin, if (expandItemSelected) prefer else owner.rightMargin, layoutParams.bottomMargin)
                        }
                        Alignment.LEFT->{
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.setMargins(owner.leftMargin, layoutParams.topMargin, owner.rightMargin, layoutParams.bottomMargin)
                        }
                        else->{}
                    }
                    // Setting layoutParams again requests a new layout so the changed constraints
                    // take effect.
                    owner.recyclerView?.layoutParams = layoutParams
                    owner.backContainer?.visibility = if (expandItemSelected){
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                    // The bar's whole list is replaced by the item's sub-items.
                    owner.setItems(item.subItems)
                }
            }
        }

    }

}
