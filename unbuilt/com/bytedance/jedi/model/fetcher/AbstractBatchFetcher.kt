package com.bytedance.jedi.model.fetcher

import com.bytedance.jedi.model.datasource.IDataSource
import io.reactivex.c_2

abstract class AbstractBatchFetcher<K, V, RESP> : IBatchFetcher<K, V, RESP> {

    /**
     * Lazy so the data source is built on first use, after this object's constructor has finished.
     */
    @Suppress("LeakingThis")
    internal val dataSource: IDataSource<K, V?> by lazy {
        this.createDataSource()
    }

    abstract fun requestActual(): c_2<out RESP>

    abstract override fun convertValActual(resp: RESP): List<Pair<K, V?>>

    override fun request(): c_2<out RESP> {
        return fire(this, requestActual())
    }
}
