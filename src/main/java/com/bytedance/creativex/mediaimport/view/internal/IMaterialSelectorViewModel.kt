package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import io.reactivex.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * The default for changeSelectState's currentState is evaluated at each call, so omitting it
 * toggles from the state read at that moment. Validators come in three kinds, pre-select,
 * post-select and confirm, each with its own add and remove pair.
 */
interface IMaterialSelectorViewModel<DATA> {

  /**
   * 根据 [data] 返回对应的选择状态
   *
   * @param data 目标数据
   * @return [MaterialSelectedState]
   */
  fun getSelectState(data: DATA): MaterialSelectedState

  /**
   * 是否为预选取的数据
   *
   * @param data 目标数据
   *
   * @return [Boolean]
   */
  fun getPreselected(data: DATA): Boolean

  /**
   * 根据 [data] 返回对应的选择序号
   *
   * @param data 目标数据
   * @return Int
   */
  fun getSelectIndex(data: DATA): Int

  /**
   * 根据 [data] 返回对应的选择是否可用
   *
   * @param data 目标数据
   * @return Boolean
   */
  fun getSelectable(data: DATA): Boolean


  /**
   * Answered per item, so multi-select support can differ between items.
   */
  fun getSupportMultiSelect(data: DATA): Boolean


  /**
   * 根据 [currentState] 切换 [data] 的选择状态
   *
   * @param data 目标数据
   * @param currentState 参考用的状态
   */
  fun changeSelectState(data: DATA, currentState: MaterialSelectedState = getSelectState(data))

  /**
   * 根据 [data] 尝试选择
   *
   * @param data 目标数据
   */
  fun select(data: DATA)

  /**
   * 选择单个数据
   *
   * @param data 目标数据
   */
  fun selectSingle(data: DATA)

  /**
   * 尝试选择多个数据
   *
   * @param list 目标数据列表
   */
  fun selectMultiple(list: List<DATA>): Flow<Int>

  /**
   * @param data 目标数据
   */
  fun cancel(data: DATA)

  /**
   * 取消多个数据的选择
   *
   * @param list 目标数据
   */
  fun cancelMultiple(list: List<DATA>): Flow<Int>

  /**
   * 尝试预选择项数据
   *
   * @param list 需要预选的数据列表
   */
  fun preselect(list: List<DATA>)

  /**
   * 添加选择前检查器
   */
  fun addPreSelectValidator(validator: IPreSelectValidator<DATA>)

  /**
   * 移除选择前检查器
   */
  fun removePreSelectValidator(validator: IPreSelectValidator<DATA>)

  /**
   * 移除选择后检查器
   */
  fun removePostSelectValidator(validator: IPostSelectValidator<DATA>)

  /**
   * 执行选择前检查
   *
   * @param incoming 需要被检查的项目
   * @param onChecked 检查结果回调
   * @see addPreSelectValidator
   */
  fun preCheckValid(incoming: DATA, visible: Boolean, onChecked: (valid: Boolean) -> Unit)

  /**
   * 添加选择后检查器
   *
   * @see removePostSelectValidator
   */
  fun addPostSelectValidator(validator: IPostSelectValidator<DATA>)

  /**
   * 添加确认前检查器
   *
   * @see removeConfirmValidator
   */
  fun addConfirmValidator(validator: IConfirmValidator<DATA>)

  /**
   * 移除确认前检查器
   */
  fun removeConfirmValidator(validator: IConfirmValidator<DATA>)

  /**
   * 清理当前所有选择结果
   *
   * @param categoryType 分类类型，可以是build-in，也可以是用户自定义的
   */
  fun clearSelections(categoryType: MaterialCategoryType = BuiltInMaterialType.ALL): Job

  /**
   * 移动选中的数据
   *
   * @param from 起始位置
   * @param to 目标位置
   * @param isReleased 是否已经放下
   * @param dispatchChangeOnMoved 移动的过程中是否同步分发变更
   */
  fun moveSelection(from: Int, to: Int, isReleased: Boolean = false, dispatchChangeOnMoved: Boolean = false)

  /**
   * builder is a receiver lambda, so callers set MaterialSelectorConfigure fields directly inside
   * it; reset defaults to false.
   */
  fun updateSelectorConfigure(newOnly: Boolean = false, builder: MaterialSelectorConfigure.() -> Unit)

  /**
   * 请求触发当前已选数据的确认事件
   */
  fun requestConfirm()

  /**
   * An Observable delivers every emission, while the LiveData results below keep only the latest
   * value.
   */
  fun observeSelectionConfirmed(): Observable<List<DATA>>
  /**
   * This and getSelectedMaterials share a type; the method chosen, not the payload type, decides
   * which LiveData a caller gets.
   */
  val selectionChanged: LiveData<Pair<List<DATA>, MaterialSelectedState>>
  val selectedMaterials: LiveData<List<DATA>>
  /**
   * LiveData replays the last value, so a new observer immediately sees whether confirming is
   * allowed.
   */
  val confirmEnable: LiveData<Boolean>
  /**
   * Takes a category type, so each observer gets changes for the category it asks for.
   */
  fun selectListChangedEvent(categoryType: MaterialCategoryType): LiveData<List<DATA>>

  /**
   * 获取选择禁用事件
   *
   * @param categoryType 分类类型
   */
  fun selectDisabledEvent(categoryType: MaterialCategoryType): LiveData<Boolean>
  /**
   * For the answer for a single item, use getSupportMultiSelect.
   */
  val multiSelectStrategyChanged: LiveData<Pair<MultiSelectStrategy?, MultiSelectStrategy?>>
  /**
   * A plain Int rather than LiveData, so callers read it on demand and are not notified of
   * changes.
   */
  fun getSelectionScrollPosition(): Int
}
