/*
 * Selects each folder in the current list that matches the predicate, calling selectFolder with a
 * (data, index) pair; a null list does nothing.
 */
package com.bytedance.creativex.mediaimport.view.api

import com.bytedance.creativex.mediaimport.view.internal.IMediaFolderListViewModel

fun <DATA> IMediaFolderListViewModel<DATA>.selectFolder(predicate: (DATA) -> Boolean) {
  listData.value?.forEachIndexed { index, data ->
    if (predicate(data)) {
      selectFolder(data to index)
    }
  }
}
