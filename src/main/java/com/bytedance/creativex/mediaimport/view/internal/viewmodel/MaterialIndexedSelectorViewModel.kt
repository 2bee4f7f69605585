/*
 * Works out which selected items change when the selection is reordered, added to or reduced. It
 * returns the block of items whose position in selectedList is affected.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import kotlin.math.max
import kotlin.math.min

class MaterialIndexedSelectorViewModel(
    lifecycleOwner: LifecycleOwner
) : MaterialSelectorViewModel(lifecycleOwner) {

  override fun getChangedSelectionsOnMoved(
      from: Int,
      to: Int
  ): List<IMaterialItem> {
    val list = mutableListOf<IMaterialItem>()
    val min = min(from, to)
    val max = max(from, to)
    // Both ends are included: a move from 4 to 1 returns the items at indices 1, 2, 3 and 4.
    list += selectedList.subList(min, max + 1)
    return list
  }

  override fun getChangedSelectionsIndexed(
      isSelected: Boolean,
      data: IMaterialItem,
      addWithPosition: (Pair<IMaterialItem, Int>?, Int) -> Unit
  ): List<IMaterialItem> {
    val list = mutableListOf<IMaterialItem>()
    if (isSelected) {
      list += data
      // Only the new item is reported as changed, and it is passed on with position -1.
      addWithPosition(data to -1, -1)
    } else {
      // An item that is not found yields an empty list, and addWithPosition is not called.
      val index = selectionListController.getSelectIndex(data).takeIf { it >= 0 } ?: return list
      // Removing at index 2 of 5 returns the items at 2, 3 and 4, because every later item shifts
      // up by one.
      list += selectedList.subList(index, selectedList.size)
      addWithPosition(null, index)
    }
    return list
  }
}
