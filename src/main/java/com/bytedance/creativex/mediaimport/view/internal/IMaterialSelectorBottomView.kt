/*
 * A selector view whose hint text can also be replaced.
 */
package com.bytedance.creativex.mediaimport.view.internal

interface IMaterialSelectorBottomView<DATA> : IMaterialSelectorView<DATA> {
  fun updateHintText(hintText: String)
}
