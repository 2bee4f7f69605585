/*
 * Selection list that stores a copy made by createDuplicatedData in place of each added item, so
 * the same material can fill several slots. The Default variant numbers its copies from an atomic
 * counter and finds items by path together with version.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import java.util.concurrent.atomic.AtomicInteger

abstract class MaterialDuplicatedSelectionListController<DATA> :
    MaterialSelectionListController<DATA>() {

  override fun add(data: DATA, index: Int) {
    // Every add routed through here stores the copy, never the raw item.
    super.add(createDuplicatedData(data), index)
  }

  abstract fun createDuplicatedData(raw: DATA): DATA

  class Default :
      MaterialDuplicatedSelectionListController<IMaterialItem>(),
      IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

    private val generator = AtomicInteger()

    override fun createDuplicatedData(raw: IMaterialItem): IMaterialItem {
      // incrementAndGet hands out 1, 2, 3 and so on, so no two copies made by this instance get
      // the same number.
      return raw.duplicate(generator.incrementAndGet())
    }

    /**
     * Returns the first slot whose path matches and whose versions agree, or -1 when no slot
     * matches.
     */
    override fun getSelectIndex(data: IMaterialItem): Int {
      for ((i, selected) in selectedList.withIndex()) {
        if (getPath(selected) == getPath(data)) {
          // A version of -1 matches any copy of the same path
          if (data.version == -1 ||
              selected.version == -1 ||
              selected.version == data.version
          ) {
            return i
          }
        }
      }
      return -1
    }
  }
}
