package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.traceable.ITraceable
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.Traceable
import io.reactivex.Observable

/**
 * A cache whose puts announce the new value to the observers of its data source. Subclasses hold
 * the values.
 */
abstract class AbstractCache<K, V> : ICache<K, V> {

    @Suppress("LeakingThis")
    internal val dataSource: IDataSource<K, V> by lazy {
        this.createDataSource()
    }

    abstract fun getActual(k: K): V?

    abstract fun getAllActual(): List<Pair<K, V>>

    abstract fun putActual(k: K, v: V?)

    abstract fun clearActual()

    override fun put(key: K, value: V?) {
        put(key, value, null)
    }

    /**
     * A put that continues the trace of the data it came with, as a sync does.
     */
    internal fun put(key: K, value: V?, from: ITraceable?) {
        putActual(key, value)
        (dataSource as ITraceableObserved).fireTraceable(Traceable.create(key to value, from))
    }

    override fun get(key: K): Observable<Pair<K, V?>> = Observable.fromCallable { key to getActual(key) }

    override fun getAll(): Observable<Pair<K, V?>> = Observable.defer { Observable.fromIterable(getAllActual()) }

    override fun clear() {
        clearActual()
    }
}
