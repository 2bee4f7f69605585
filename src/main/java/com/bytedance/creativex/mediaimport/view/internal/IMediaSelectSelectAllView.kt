package com.bytedance.creativex.mediaimport.view.internal

import io.reactivex.Observable

/**
 * The select-all button of the current folder and category.
 */
interface IMediaSelectSelectAllView {
    fun observeSelectAllEvent(): Observable<SelectAllEvent>
}
