/*
 * Declares a media list view that extends the core list contract with an Rx stream of item clicks,
 * each reporting the clicked item, its position, selection state and category.
 */
package com.bytedance.creativex.mediaimport.view.api

import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import io.reactivex.Observable

interface IMediaSelectListView<DATA> : IMediaCoreListView<DATA> {
  fun observeItemClickEvent(): Observable<out ClickEvent<DATA>>

  /**
   * Sealed, so a `when` over Selector and Content is exhaustive; both subtypes carry identical
   * fields and differ only by their type.
   */
  sealed class ClickEvent<DATA> {
    abstract val data: DATA
    abstract val position: Int
    abstract val state: MaterialSelectedState
    abstract val categoryType: MaterialCategoryType

    data class Selector<DATA>(
      override val data: DATA,
      override val position: Int,
      override val state: MaterialSelectedState,
      override val categoryType: MaterialCategoryType
    ) : ClickEvent<DATA>()

    data class Content<DATA>(
      override val data: DATA,
      override val position: Int,
      override val state: MaterialSelectedState,
      override val categoryType: MaterialCategoryType
    ) : ClickEvent<DATA>()
  }
}
