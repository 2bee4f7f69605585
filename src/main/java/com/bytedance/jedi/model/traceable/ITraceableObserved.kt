package com.bytedance.jedi.model.traceable

import io.reactivex.Observable

/**
 * A source of traced data: what it fires, observers of observeTraceable receive.
 */
interface ITraceableObserved {
    fun observeTraceable(): Observable<ITraceable>

    fun fireTraceable(traceable: ITraceable)
}
