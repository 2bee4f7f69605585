/*
 * Keeps a single selected or unselected state for each material path, in separate video and image
 * maps chosen by isVideo. selectAndGetState stores SELECTED and cancelAndGetState stores
 * NON_SELECTED, so the entry stays in the map after a cancel. A material can be selected only when
 * getSelectState reports it unselected, and cancelled only when it reports selected. As a result,
 * a path cannot be selected twice in a row. clearSelectState empties one or both maps according to
 * the category.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectedStateController
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.getSelectState
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter

abstract class MaterialSelectedStateController<DATA> :
    IMaterialSelectedStateController<DATA>,
    IMaterialPropertyGetter<DATA> {

  /**
   * Maps each video path to its last stored state.
   */
  private val videoSelectedStateMap = HashMap<String, MaterialSelectedState>()

  /**
   * Same map for every material that isVideo does not flag as video.
   */
  private val imageSelectedStateMap = HashMap<String, MaterialSelectedState>()

  private fun getSelectedStateMap(data: DATA): HashMap<String, MaterialSelectedState> {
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
    // The NON_SELECTED entry is kept, so after a cancel getStateOrNull returns NON_SELECTED rather
    // than null.
    selectedStateMap[getPath(data)] = MaterialSelectedState.NON_SELECTED
    return MaterialSelectedState.NON_SELECTED
  }

  override fun checkCancelable(data: DATA): Boolean {
    return getSelectState(data).isSelected
  }

  override fun checkSelectable(data: DATA): Boolean {
    // Refuses a second selection of a material that is already selected.
    return !getSelectState(data).isSelected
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
    // Null means the path was never selected, or its map was cleared since.
    return getSelectedStateMap(data)[getPath(data)]
  }

  override fun selectAndGetState(data: DATA): MaterialSelectedState {
    val selectedStateMap = getSelectedStateMap(data)
    // Selecting again only overwrites the entry with SELECTED; no count is kept.
    selectedStateMap[getPath(data)] = MaterialSelectedState.SELECTED
    return MaterialSelectedState.SELECTED
  }

  class Default :
      MaterialSelectedStateController<IMaterialItem>(),
      IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}
