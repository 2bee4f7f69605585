package com.bytedance.jedi.model.keyless

import com.bytedance.jedi.model.fetcher.SimpleFetcher
import io.reactivex.Observable

/**
 * A fetcher of one value that takes no request.
 */
abstract class SimpleSingleFetcher<V> : SimpleFetcher<Unit, V>() {

    abstract fun requestActual(): Observable<V>

    override fun requestActual(req: Unit): Observable<V> = requestActual()

    fun request(): Observable<V> = request(Unit)
}
