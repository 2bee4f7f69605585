package com.bytedance.creativex.mediaimport.view.internal

import io.reactivex.Observable

/**
 * Reports swipes past the first or the last page of a view pager.
 */
interface IViewPagerEdgeReachedReporter {
    fun observeViewPagerEdgeReached(): Observable<Boolean>
}
