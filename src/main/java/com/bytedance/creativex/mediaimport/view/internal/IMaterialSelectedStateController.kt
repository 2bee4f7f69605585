/*
 * Tracks per-item selection state: selecting assigns and applies a state and returns it, and
 * cancelling returns the state that was removed.
 */
package com.bytedance.creativex.mediaimport.view.internal

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType

/**
 * getStateOrNull reads a state without assigning one; checkSelectable and checkCancelable are
 * separate checks; clearSelectState defaults to the ALL category.
 */
interface IMaterialSelectedStateController<DATA> {

  /**
   * 选中项数据，分配一个选中状态并应用
   *
   * @return 分配的选中状态
   */
  fun selectAndGetState(data: DATA): MaterialSelectedState

  /**
   * 取消项数据的选中状态
   *
   * @return 被取消的选中状态
   */
  fun cancelAndGetState(data: DATA): MaterialSelectedState

  /**
   * 清理所有的数据选择状态
   *
   * @param categoryType 分类类型，可以是内置类型也可以是自定义的
   */
  fun clearSelectState(categoryType: MaterialCategoryType = BuiltInMaterialType.ALL)

  /**
   * 检查这一项是否允许选中
   */
  fun checkSelectable(data: DATA): Boolean

  /**
   * 检查这一项是否允许被取消
   */
  fun checkCancelable(data: DATA): Boolean

  /**
   * 获取数据的选择状态，不分配
   */
  fun getStateOrNull(data: DATA): MaterialSelectedState?
}
