/*
 * A core list view for the selection list that also streams selector item touch events and
 * selection list events typed by the item data.
 */
package com.bytedance.creativex.mediaimport.view.internal

import com.bytedance.creativex.mediaimport.view.api.IMediaCoreListView
import io.reactivex.Observable

interface IMaterialSelectionListView<DATA> : IMediaCoreListView<DATA> {
  fun observeSelectorItemTouchEvent(): Observable<SelectionItemTouchEvent>
  fun observeSelectorListEvent(): Observable<SelectionListEvent<DATA>>
}
