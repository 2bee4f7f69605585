/*
 * Decides which selected items the base selector treats as changed. Selecting reports only the new
 * item. Deselecting reports that item and every item after it, since their positions shift. A move
 * reports every item between the two positions.
 */
package com.volcengine.ck.album.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MaterialSelectorViewModel
import kotlin.math.max
import kotlin.math.min

internal class RepeatMediaSelectViewModel(lifecycleOwner: LifecycleOwner) :
    MaterialSelectorViewModel(lifecycleOwner, true) {

    override fun getChangedSelectionsIndexed(
        isSelected: Boolean,
        data: IMaterialItem,
        addWithPosition: (Pair<IMaterialItem, Int>?, Int) -> Unit
    ): List<IMaterialItem> {
        val ret = mutableListOf<IMaterialItem>()
        if (isSelected) {
            ret.add(data)
            // -1: no index is shown for a newly added item
            addWithPosition(Pair(data, -1), -1)
        } else {
            // An item that is not in the selection gives a negative index, which returns an empty
            // list without calling addWithPosition.
            val i = selectionListController.getSelectIndex(data)
            val index = if (i < 0) null else i
            if (index == null) {
                return ret
            }
            // Example: deselecting index 1 of five selected items returns the items at 1 to 4 and
            // passes 1 as the position.
            ret.addAll(selectedList.subList(index, selectedList.size))
            addWithPosition(null, index)
        }
        return ret
    }

    override fun getChangedSelectionsOnMoved(from: Int, to: Int): List<IMaterialItem> {
        val ret = mutableListOf<IMaterialItem>()
        // Both ends are inclusive and both must be valid indices: moving from 4 to 1 returns the
        // items at 1 through 4.
        val minIndex = min(from, to)
        val maxIndex = max(from, to)
        ret.addAll(selectedList.subList(minIndex, maxIndex + 1))
        return ret
    }
}
