/*
 * Exposes list items and page UI state as observable LiveData, plus a requestData call that
 * returns nothing.
 */
package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData
import com.ss.android.ugc.tools.view.widget.state.CommonUiState

interface IMediaCoreListViewModel<DATA> {
  val listData: LiveData<List<DATA>>

  val pageState: LiveData<CommonUiState>

  fun requestData()
}
