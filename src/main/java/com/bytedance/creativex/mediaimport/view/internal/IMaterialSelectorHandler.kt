/*
 * Reads an item's selection state without assigning one, and turns a null result into NON_SELECTED
 * so that callers never receive null.
 */
package com.bytedance.creativex.mediaimport.view.internal

/**
 * 扩展方法，在为null的情况下，默认设置为[MaterialSelectedState.NON_SELECTED]
 */
fun <DATA> IMaterialSelectedStateController<DATA>.getSelectState(data: DATA): MaterialSelectedState {
  return getStateOrNull(data) ?: MaterialSelectedState.NON_SELECTED
}
