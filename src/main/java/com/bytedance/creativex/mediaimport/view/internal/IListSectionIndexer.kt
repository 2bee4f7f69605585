/*
 * Exposes an Rx stream of section text for the indexed list.
 */
package com.bytedance.creativex.mediaimport.view.internal

import io.reactivex.Observable

interface IListSectionIndexer {
  fun observeSectionText(): Observable<out CharSequence>
}
