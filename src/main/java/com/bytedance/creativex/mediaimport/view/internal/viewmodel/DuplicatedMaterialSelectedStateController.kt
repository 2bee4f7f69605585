/*
 * Tracks how many times each material path is currently selected, in separate video and image maps
 * chosen by isVideo, so one material can be selected more than once. selectAndGetState adds one to
 * the path's count and cancelAndGetState takes one away, never going below zero. A material reads
 * as selected while its count is above zero. Selecting is always allowed, and cancelling is
 * allowed only while getSelectState reports selected.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectedStateController
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.getSelectState
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter

abstract class DuplicatedMaterialSelectedStateController<DATA> :
    IMaterialSelectedStateController<DATA>,
    IMaterialPropertyGetter<DATA> {
  // Path -> number of times the material is currently selected
  private val videoSelectedStateMap = HashMap<String, Int>()

  /**
   * Same path-to-count bookkeeping, used for every material that isVideo does not flag as video.
   */
  private val imageSelectedStateMap = HashMap<String, Int>()

  /**
   * Maps a count to a state: a count of 2 gives SELECTED, and a count of 0 gives NON_SELECTED.
   */
  private fun Int.asSelectedState(): MaterialSelectedState {
    return when {
      this > 0 -> MaterialSelectedState.SELECTED
      else -> MaterialSelectedState.NON_SELECTED
    }
  }

  /**
   * Any material that isVideo rejects is counted in the image map, so every item lands in exactly
   * one of the two maps.
   */
  private fun getSelectedStateMap(data: DATA): HashMap<String, Int> {
    return when {
      isVideo(data) -> {
        videoSelectedStateMap
      }
      else -> {
        imageSelectedStateMap
      }
    }
  }

  override fun cancelAndGetState(data: DATA): MaterialSelectedState {
    val selectedStateMap = getSelectedStateMap(data)
    // A path that has never been selected returns NON_SELECTED and no entry is added for it.
    val count = selectedStateMap[getPath(data)] ?: return MaterialSelectedState.NON_SELECTED
    // The lower bound of zero stops the count from going negative: a count of 3 becomes 2 and
    // stays SELECTED, while a count of 0 stays 0.
    val newCount = (count - 1).coerceIn(0, count)
    selectedStateMap[getPath(data)] = newCount
    return newCount.asSelectedState()
  }

  override fun checkCancelable(data: DATA): Boolean {
    return getSelectState(data).isSelected
  }

  override fun checkSelectable(data: DATA): Boolean {
    // Selecting is never refused, because each selection only raises the count.
    return true
  }

  override fun clearSelectState(categoryType: MaterialCategoryType) {
    when (categoryType) {
      BuiltInMaterialType.ALL -> {
        videoSelectedStateMap.clear()
        imageSelectedStateMap.clear()
      }
      BuiltInMaterialType.VIDEO -> {
        videoSelectedStateMap.clear()
      }
      BuiltInMaterialType.IMAGE -> {
        imageSelectedStateMap.clear()
      }
      else -> {
        TODO("XXY clearSelectState")
      }
    }
  }

  override fun getStateOrNull(data: DATA): MaterialSelectedState? {
    // Returns null only for a path with no entry; a path cancelled down to zero keeps its entry
    // and reads NON_SELECTED.
    return getSelectedStateMap(data)[getPath(data)]?.asSelectedState()
  }

  override fun selectAndGetState(data: DATA): MaterialSelectedState {
    val selectedStateMap = getSelectedStateMap(data)
    // The first selection stores 1 and a second selection of the same path stores 2.
    val count = (selectedStateMap[getPath(data)] ?: 0) + 1
    selectedStateMap[getPath(data)] = count
    return MaterialSelectedState.SELECTED
  }

  class Default :
      DuplicatedMaterialSelectedStateController<IMaterialItem>(),
      IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}
