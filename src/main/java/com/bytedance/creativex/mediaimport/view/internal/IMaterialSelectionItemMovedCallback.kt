/*
 * Supplies an ItemTouchHelper callback for the selection list, together with an Rx stream of
 * selection item touch events.
 */
package com.bytedance.creativex.mediaimport.view.internal

import androidx.recyclerview.widget.ItemTouchHelper
import io.reactivex.Observable

interface IMaterialSelectionItemMovedCallback {
  fun provideItemTouchCallback(): ItemTouchHelper.Callback

  fun observeItemTouchEvent(): Observable<SelectionItemTouchEvent>
}
