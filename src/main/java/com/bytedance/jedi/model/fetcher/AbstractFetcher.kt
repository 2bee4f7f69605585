package com.bytedance.jedi.model.fetcher

import com.bytedance.jedi.model.datasource.IDataSource
import io.reactivex.Observable

/**
 * A fetcher whose requests announce their results to the observers of its data source.
 */
abstract class AbstractFetcher<K, V, REQ, RESP> : IFetcher<K, V, REQ, RESP> {

    @Suppress("LeakingThis")
    internal val dataSource: IDataSource<K, V> by lazy {
        this.createDataSource()
    }

    abstract fun requestActual(req: REQ): Observable<RESP>

    override fun request(req: REQ): Observable<RESP> = fire(req, requestActual(req))
}
