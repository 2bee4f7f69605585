/*
 * Defines the fetcher contract and adapts a fetcher into a data source that relays values pushed
 * through the fetcher. createDataSource builds a DataSourceImpl around the fetcher and passes both
 * to record. The impl forwards fired traceable events to its own TraceableObservedImpl. observeAll
 * filters those events, batches them and delivers them on the Android main thread, and observe
 * narrows them to one key.
 */
package com.bytedance.jedi.model.fetcher

import com.bytedance.jedi.model.datasource.AbstractDataSource
import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.Optional
import com.bytedance.jedi.model.datasource.optional
import com.bytedance.jedi.model.datasource.record
import com.bytedance.jedi.model.traceable.ITracePoint
import com.bytedance.jedi.model.traceable.ITraceable
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.TraceableObservedImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Requests a [RESP] for a [REQ] and converts the request and the response
 * into a key [K] and a value [V].
 *
 * @param K key type
 * @param V value type
 * @param REQ request type
 * @param RESP response type
 */
interface IFetcher<K, V, REQ, RESP> : ITracePoint<Pair<K, V>> {

    fun request(req: REQ): Observable<RESP>

    fun convertKeyActual(req: REQ): K

    fun convertValActual(req: REQ, resp: RESP): V?

    companion object {

        @PublishedApi
        internal class DataSourceImpl<K, V, REQ, RESP>(
            inheritance: IFetcher<K, V, REQ, RESP>
        ) : AbstractDataSource<K, V>(inheritance), ITraceableObserved {

            private val traceableObserved = TraceableObservedImpl(inheritance)

            override fun fireTraceable(traceable: ITraceable) {
                traceableObserved.fireTraceable(traceable)
            }

            /**
             * Flattens each batch into single pairs and keeps those whose key equals k. For
             * example, the batch [(1,a),(2,b)] with k = 2 emits only Optional(b).
             */
            override fun observe(k: K, vararg exclude: IDataSource<*, *>): Observable<Optional<V>> =
                observeAll(false, *exclude)
                    .flatMapIterable { it }
                    .share()
                    .filter { k == it.first }
                    .map { it.second.optional() }

            override fun observeAll(
                debounce: Boolean,
                vararg exclude: IDataSource<*, *>
            ): Observable<List<Pair<K, V>>> {
                return observeTraceable()
                    .filter { post ->
                        !exclude.any {
                            val target = it.inheritance()
                            target == null || post.containsTracing(target)
                        }
                    }
                    .map {
                        // Unchecked cast that relies on fired payloads being Pair<K, V>, as the
                        // fire helpers create them.
                        @Suppress("UNCHECKED_CAST")
                        it.payload() as Pair<K, V>
                    }
                    .batchEmit(debounce)
                    .observeOn(AndroidSchedulers.mainThread())
            }

            override fun observeTraceable(): Observable<ITraceable> {
                return traceableObserved.observeTraceable()
            }

            /**
             * Casts the inheritance to IFetcher<K, V, K, V>, so the key itself is passed as the
             * request and the converted value is wrapped as Optional.
             */
            override fun request(k: K): Observable<Optional<V>> {
                @Suppress("UNCHECKED_CAST")
                return if (k != null) {
                    val fetcher = toInheritance<K, V, K, V>()
                    fetcher.request(k)
                        .map { fetcher.convertValActual(k, it).optional() }
                } else {
                    // A null key makes no request and completes with no items.
                    Observable.empty()
                }
            }

            /**
             * Always completes empty; this source cannot request every value.
             */
            override fun requestAll(): Observable<List<Pair<K, V?>>> = Observable.empty()
        }
    }
}

fun <K, V, REQ, RESP> IFetcher<K, V, REQ, RESP>.createDataSource(): IDataSource<K, V> {
    val impl = IFetcher.Companion.DataSourceImpl<K, V, REQ, RESP>(this)
    this record impl
    return impl
}

/**
 * Throws ClassCastException if the source's inheritance is not an IFetcher.
 */
@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <K, V, REQ, RESP> IDataSource<K, V>.toInheritance() =
    inheritance() as IFetcher<K, V, REQ, RESP>
