/*
 * Gives access to the selector's content ViewGroup and to an Rx stream of its selector events.
 */
package com.bytedance.creativex.mediaimport.view.internal

import android.view.ViewGroup
import io.reactivex.Observable

interface IMaterialSelectorView<DATA> {
  fun getSelectorContentView(): ViewGroup

  fun observeSelectorEvent(): Observable<SelectorEvent>
}
