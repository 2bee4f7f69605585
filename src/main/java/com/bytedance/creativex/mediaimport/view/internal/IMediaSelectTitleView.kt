package com.bytedance.creativex.mediaimport.view.internal

import io.reactivex.Observable

/**
 * The title bar of the select view; its close button emits a close event.
 */
interface IMediaSelectTitleView {
    fun observeCloseEvent(): Observable<Unit>
}
