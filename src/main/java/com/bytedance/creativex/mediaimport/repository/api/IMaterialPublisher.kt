/*
 * Declares a stream of publisher results, a group-by iterator over the same data, and triggers to
 * refresh and to regroup.
 */
package com.bytedance.creativex.mediaimport.repository.api

import io.reactivex.Observable

interface IMaterialPublisher<DATA, REGROUP_PARAM> {
    fun observable(): Observable<PublisherResult<DATA>>

    fun iterator(): IGroupByIterator<DATA, REGROUP_PARAM>

    fun refreshAll()

    fun regroup(regroupParam: REGROUP_PARAM)
}
