package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData

interface IMaterialSelectorUpdater<DATA> {
  fun getSelectorUpdate(): LiveData<MaterialSelectedStateMapUpdate<@JvmSuppressWildcards DATA>>

  fun getSelectionChanged(): LiveData<MaterialSelectStateChanged<@JvmSuppressWildcards DATA>>

  fun changeCurrentSelectState()

  fun getPageSelectState(data: DATA): MaterialSelectedState
}
