package com.bytedance.creativex.mediaimport.view.internal

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType

/**
 * Ordered selection list; add with index -1 appends at the end. clearSelectionList returns the
 * removed items so callers can act on them; the default ALL category clears everything.
 */
interface IMaterialSelectionListController<DATA> {
  /**
   * 添加item数据
   *
   * @param data 选择列表项
   * @param index 列表要插入的位置，-1标识追加在最后
   */
  fun add(data: DATA, index: Int = -1)

  /**
   * 移除item数据
   *
   * @param data 选择列表项
   */
  fun remove(data: DATA): Boolean

  /**
   * 移除下标位置的数据并返回
   *
   * @param index 将要移除的数据下标
   */
  fun removeAt(index: Int): DATA

  /**
   * 获取当前项在选择列表中的下标
   */
  fun getSelectIndex(data: DATA): Int

  /**
   * 清空 selectData 中标记的分类数据
   *
   * @param categoryType 分类类型
   */
  fun clearSelectionList(categoryType: MaterialCategoryType = BuiltInMaterialType.ALL): List<DATA>

  /**
   * 获取选择结果列表
   */
  fun getSelectionList(): List<DATA>

  /**
   * 获取已选的图片列表
   */
  val selectedImageList: List<DATA>

  /**
   * 获取已选的视频列表
   */
  val selectedVideoList: List<DATA>
}
