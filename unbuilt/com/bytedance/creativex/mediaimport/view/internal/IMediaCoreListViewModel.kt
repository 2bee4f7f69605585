package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData

/**
 * requestData returns nothing; both LiveData hold null until a value is first set.
 */
interface IMediaCoreListViewModel<DATA> {
  fun getListData(): LiveData<List<@UnsafeVariance DATA>>

  fun getPageState(): LiveData<@UnsafeVariance PageState>

  fun requestData()
}
