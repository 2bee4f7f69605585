package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData

interface IMaterialSelectorUpdater<DATA> {
  /**
   * The current page's selection index, state and item.
   */
  val selectorUpdate: LiveData<Triple<Int, MaterialSelectedState, DATA>>

  /**
   * The previous and the current selection index of the current page.
   */
  val selectionChanged: LiveData<Pair<Int, Int>>

  fun changeCurrentSelectState()

  fun getPageSelectState(data: DATA): MaterialSelectedState
}
