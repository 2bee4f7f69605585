/*
 * Defines a key-value cache that publishes changes as Observables of (key, value) pairs, plus a
 * data source adapter over it. DataSourceImpl delegates tracing to the cache. observeAll drops
 * traced events coming from excluded sources, casts payloads to pairs, batches them and delivers
 * them on the Android main thread. observe flattens those batches to one key, while request and
 * requestAll read straight from the cache.
 */
package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.AbstractDataSource
import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.Optional
import com.bytedance.jedi.model.datasource.optional
import com.bytedance.jedi.model.traceable.ITracePoint
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.ITraceableObserver
import com.bytedance.jedi.model.traceable.TraceableObservedImpl
import com.bytedance.jedi.model.traceable.TraceableObserverImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

interface ICache<K, V> : ITracePoint<Pair<K, V?>> {

    /**
     * Put the [value] into the cache for the given [key]
     */
    fun put(key: K, value: V?)

    /**
     * Subscribe for the cached value change with given [key].
     */
    fun get(key: K): Observable<Pair<K, V?>>

    /**
     * Subscribe for changes for the whole cache set.
     */
    fun getAll(): Observable<Pair<K, V?>>

    /**
     * Remove all cached value.
     */
    fun clear()

    companion object {
        class DataSourceImpl<K, V>(
            inheritance: ICache<K, V>
        ) : AbstractDataSource<K, V>(inheritance), ITraceableObserved by TraceableObservedImpl(inheritance),
            ITraceableObserver<Pair<K, V?>> by TraceableObserverImpl(inheritance) {

            /**
             * Reuses observeAll with debounce false, flattens each batch and keeps pairs matching
             * key. For example, batch [(a,1),(b,2)] observed for a yields one Optional wrapping 1.
             */
            override fun observe(key: K, vararg exclude: IDataSource<*, *>): Observable<Optional<V>> {
                @Suppress("UNCHECKED_CAST")
                return observeAll(false, *exclude).flatMapIterable { it }
                    .filter(ObserveKeyPredicate(key) as io.reactivex.functions.Predicate<Pair<K, V>>)
                    .map(ObserveOptionalMapper as io.reactivex.functions.Function<Pair<K, V>, Optional<V>>)
            }

            /**
             * Excluded traces are filtered out before their payload is cast to a pair, and
             * observeOn moves delivery to the main thread after batching.
             */
            override fun observeAll(debounce: Boolean, vararg exclude: IDataSource<*, *>): Observable<List<Pair<K, V>>> {
                @Suppress("UNCHECKED_CAST")
                return observeTraceable()
                    .filter(ObserveAllPredicate(exclude))
                    .map(ObserveAllPayloadMapper as io.reactivex.functions.Function<com.bytedance.jedi.model.traceable.ITraceable, Pair<K, V>>)
                    .batchEmit(debounce)
                    .observeOn(AndroidSchedulers.mainThread())
            }

            override fun request(key: K): Observable<Optional<V>> {
                // The possibly null cached value is wrapped with optional(), because RxJava
                // streams cannot emit null.
                return toInheritance().get(key).map { it.second.optional() }
            }

            override fun requestAll(): Observable<List<Pair<K, V?>>> {
                // toList waits for getAll to complete, so one list is emitted only when that
                // stream finishes. A never-completing stream never emits.
                return toInheritance().getAll().toList().toObservable()
            }
        }
    }
}
