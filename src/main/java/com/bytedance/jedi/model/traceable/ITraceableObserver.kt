package com.bytedance.jedi.model.traceable

/**
 * A receiver of traced data, such as a cache that stores the payload.
 */
interface ITraceableObserver<T> {
    fun onNext(traceable: ITraceable)
}
