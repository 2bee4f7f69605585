/*
 * Holds the ordered list of selected materials together with three side indexes: a video list, an
 * image list and one list per source type. add, remove and removeAt update the main list and every
 * matching side list in the same call. clearSelectionList returns a snapshot of the items it
 * removes, then clears the lists for the given category.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListController
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter

abstract class MaterialSelectionListController<DATA> :
    IMaterialSelectionListController<DATA>,
    IMaterialPropertyGetter<DATA> {

  /**
   * Items appear in selection order, unless add was given an explicit index.
   */
  private val _selectedList = mutableListOf<DATA>()

  val selectedList: List<DATA>
    get() = _selectedList

  private val _selectedVideoList = mutableListOf<DATA>()

  override val selectedVideoList: List<DATA>
    get() = _selectedVideoList

  private val _selectedImageList = mutableListOf<DATA>()

  override val selectedImageList: List<DATA>
    get() = _selectedImageList

  /**
   * The linked map keeps source types in the order they were first added.
   */
  private val _selectedMaterialMap = linkedMapOf<MaterialSourceType, MutableList<DATA>>()

  override fun getSelectionList(): List<DATA> {
    return _selectedList
  }

  override fun add(data: DATA, index: Int) {
    // A negative index appends to the end, while index 0 puts the item at the front.
    if (index >= 0) {
      _selectedList.add(index, data)
    } else {
      _selectedList.add(data)
    }
    // Side lists always append whatever the index, so their order follows the order of calls, not
    // the item's position in the main list.
    _selectedMaterialMap.getOrPut(getSourceType(data)) { mutableListOf() }.add(data)
    when {
      isVideo(data) -> {
        _selectedVideoList.add(data)
      }
      else -> {
        _selectedImageList.add(data)
      }
    }
  }

  override fun remove(data: DATA): Boolean {
    // Removes only the first equal element, and the result reports only whether the main list
    // changed.
    val removeResult = _selectedList.remove(data)
    // getOrPut can create an empty list for a source type that never had an item.
    _selectedMaterialMap.getOrPut(getSourceType(data)) { mutableListOf() }.remove(data)
    when {
      isVideo(data) -> {
        _selectedVideoList.remove(data)
      }
      else -> {
        _selectedImageList.remove(data)
      }
    }
    return removeResult
  }

  override fun removeAt(index: Int): DATA {
    // An index out of range throws from removeAt before any side list is touched.
    return _selectedList.removeAt(index).also { data ->
      _selectedMaterialMap.getOrPut(getSourceType(data)) { mutableListOf() }.remove(data)
      when {
        isVideo(data) -> {
          _selectedVideoList.remove(data)
        }
        else -> {
          _selectedImageList.remove(data)
        }
      }
    }
  }

  override fun clearSelectionList(categoryType: MaterialCategoryType): List<DATA> {
    when (categoryType) {
      BuiltInMaterialType.ALL -> {
        // The copy is taken before clearing, so the caller gets back what was removed.
        return _selectedList.toList().also {
          _selectedList.clear()
          _selectedMaterialMap.values.forEach { it.clear() }
          _selectedVideoList.clear()
          _selectedImageList.clear()
        }
      }
      BuiltInMaterialType.VIDEO -> {
        return _selectedVideoList.toList().also {
          _selectedVideoList.clear()
          // Every item in the main list that isVideo flags is removed, keeping the order of the
          // rest.
          _selectedList.removeAll { isVideo(it) }
        }
      }
      BuiltInMaterialType.IMAGE -> {
        return _selectedImageList.toList().also {
          _selectedImageList.clear()
          _selectedList.removeAll { !isVideo(it) }
        }
      }
      else -> {
        TODO("XXY clearSelectState")
      }
    }
  }

  /**
   * Matches on path alone and returns the first match, or -1 when there is none.
   */
  override fun getSelectIndex(data: DATA): Int {
    for ((i, selected) in _selectedList.withIndex()) {
      if (getPath(selected) == getPath(data)) {
          return i
        }
      }
    return -1
  }

  class Default :
      MaterialSelectionListController<IMaterialItem>(),
      IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}
