/*
 * Base batch fetcher: subclasses supply the raw request and the conversion from response to pairs,
 * and request() passes the raw Observable through fire.
 */
package com.bytedance.jedi.model.fetcher

import com.bytedance.jedi.model.datasource.IDataSource
import io.reactivex.Observable

abstract class AbstractBatchFetcher<K, V, RESP> : IBatchFetcher<K, V, RESP> {

    /**
     * Lazy, so createDataSource, which receives this, runs only after construction.
     */
    @Suppress("LeakingThis")
    internal val dataSource: IDataSource<K, V?> by lazy {
        this.createDataSource()
    }

    abstract fun requestActual(): Observable<RESP>

    abstract override fun convertValActual(resp: RESP): List<Pair<K, V?>>

    override fun request(): Observable<RESP> {
        return fire(requestActual())
    }
}
