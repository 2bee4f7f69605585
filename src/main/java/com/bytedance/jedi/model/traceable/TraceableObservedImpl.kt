package com.bytedance.jedi.model.traceable

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Fires traced data of one trace point: each post is marked with the point, then emitted.
 */
class TraceableObservedImpl<T>(private val point: ITracePoint<T>) : ITraceableObserved {

    private val subject = PublishSubject.create<ITraceable>().toSerialized()

    override fun observeTraceable(): Observable<ITraceable> = subject

    override fun fireTraceable(traceable: ITraceable) {
        traceable.trace(point)
        subject.onNext(traceable)
    }
}
