/*
 * Taps a response stream so that each response is also published as a traced key/value event to
 * the fetcher's data source, while the stream passes through unchanged. Nothing is published until
 * the returned observable is subscribed.
 */
package com.bytedance.jedi.model.fetcher

import android.annotation.SuppressLint
import com.bytedance.jedi.model.datasource.asDataSource
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.Traceable
import io.reactivex.Observable

@SuppressLint("CheckResult")
inline fun <K, V, REQ, RESP> IFetcher<K, V, REQ, RESP>.fire(
    req: REQ,
    observable: Observable<RESP>
): Observable<RESP> {
    // A null converted value sends no event, and so does a data source that is not
    // ITraceableObserved.
    return observable.doOnNext { resp ->
        convertValActual(req, resp)?.let {
            (asDataSource() as? ITraceableObserved)?.fireTraceable(
                Traceable.create(convertKeyActual(req) to it)
            )
        }
    }
}

@SuppressLint("CheckResult")
inline fun <K, V, RESP> IBatchFetcher<K, V, RESP>.fire(
    observable: Observable<RESP>
): Observable<RESP> {
    // Sends one event for each pair that the response converts into.
    return observable.doOnNext { resp ->
        convertValActual(resp).forEach {
            (asDataSource() as? ITraceableObserved)?.fireTraceable(
                Traceable.create(it.first to it.second)
            )
        }
    }
}
