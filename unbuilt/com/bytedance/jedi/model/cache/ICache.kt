package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.AbstractDataSource
import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.Optional
import com.bytedance.jedi.model.traceable.ITracePoint
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.ITraceableObserver
import com.bytedance.jedi.model.traceable.TraceableObservedImpl
import com.bytedance.jedi.model.traceable.TraceableObserverImpl
import hk.a_2
import io.reactivex.c_2
import oj.b_2
import yj.a0_2

interface ICache<K, V> : ITracePoint<Pair<K, V?>> {

    /**
     * Put the [value] into the cache for the given [key]
     */
    fun put(key: K, value: V?)

    /**
     * Subscribe for the cached value change with given [key].
     */
    fun get(key: K): c_2<Pair<K, V?>>

    /**
     * Subscribe for changes for the whole cache set.
     */
    fun getAll(): c_2<Pair<K, V?>>

    /**
     * Remove all cached value.
     */
    fun clear()

    companion object {
        // Tracing is delegated to the wrapped cache, so events are traced as coming from it.
        class DataSourceImpl<K, V>(
            inheritance: ICache<K, V>
        ) : AbstractDataSource<K, V>(inheritance), ITraceableObserved by TraceableObservedImpl(inheritance),
            ITraceableObserver by TraceableObserverImpl(inheritance) {

            /**
             * Builds on the undebounced stream of all changes, keeps only this key and wraps its
             * value, which may be null, in an Optional.
             */
            override fun observe(key: K, vararg exclude: IDataSource<*, *>): c_2<Optional<V>> {
                return a0_2(observeAll(false, *exclude).k(), a_2.a, 0)
                    .e(ObserveKeyPredicate(key))
                    .h(ObserveOptionalMapper)
            }

            /**
             * Drops changes whose trace already passed through any excluded source, unwraps the
             * key/value payload, then batches, debounced only when asked.
             */
            override fun observeAll(debounce: Boolean, vararg exclude: IDataSource<*, *>): c_2<Pair<K, V>> {
                return observeTraceable()
                    .e(ObserveAllPredicate(exclude))
                    .h(ObserveAllPayloadMapper)
                    .batchEmit(debounce)
                    .i(b_2.a())
            }

            /**
             * Requests go straight to the wrapped cache with no filtering or batching.
             */
            override fun request(key: K): c_2<Pair<K, V?>> {
                return toInheritance().get(key)
            }

            override fun requestAll(): c_2<Pair<K, V?>> {
                return toInheritance().getAll()
            }
        }
    }
}
