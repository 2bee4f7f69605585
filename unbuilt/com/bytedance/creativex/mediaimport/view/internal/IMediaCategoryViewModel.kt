package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData

/**
 * loadMediaCategory returns nothing; results arrive through getCategory.
 */
interface IMediaCategoryViewModel {
  fun getCategory(): LiveData<MediaCategory>
  fun loadMediaCategory()
}
