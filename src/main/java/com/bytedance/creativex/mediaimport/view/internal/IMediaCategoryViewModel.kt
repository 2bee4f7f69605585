package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory

/**
 * loadMediaCategory returns nothing; results arrive through category.
 */
interface IMediaCategoryViewModel {
  val category: LiveData<List<MaterialCategory>>
  fun loadMediaCategory()
}
