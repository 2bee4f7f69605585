/*
 * Defines a fetcher that issues one request and turns the response into key/value pairs, plus the
 * data source built around it. DataSourceImpl fetches everything by calling the fetcher's request
 * and then convertValActual. It learns of changes through traceable events fired into it and drops
 * those that already passed through excluded sources. Single keys are observed by slicing the
 * batched stream.
 */
package com.bytedance.jedi.model.fetcher

import com.bytedance.jedi.model.datasource.AbstractDataSource
import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.Optional
import com.bytedance.jedi.model.datasource.optional
import com.bytedance.jedi.model.traceable.ITracePoint
import com.bytedance.jedi.model.traceable.ITraceable
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.TraceableObservedImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

interface IBatchFetcher<K, V, RESP> : ITracePoint<Pair<K, V?>> {

    fun convertValActual(resp: RESP): List<Pair<K, V?>>

    fun request(): Observable<RESP>

    companion object {

        class DataSourceImpl<K, V, RESP>(inheritance: IBatchFetcher<K, V, RESP>) :
                AbstractDataSource<K, V?>(inheritance),
                ITraceableObserved {

            /**
             * Relays fired traceables to observers, with the fetcher as the trace point.
             */
            private val traceableObserved = TraceableObservedImpl<Pair<K, V?>>(inheritance)

            /**
             * Example: a batch [(a, 1), (b, 2)] observed for b emits Optional of 2, and batches
             * without b emit nothing.
             */
            override fun observe(k: K, vararg exclude: IDataSource<*, *>): Observable<Optional<V?>> {
                val source = observeAll(false, *exclude)
                return source.flatMapIterable { it }.filter {
                    it.first == k
                }.map {
                    it.second.optional()
                }
            }

            /**
             * Payloads are cast to pairs, grouped into lists by batchEmit using the debounce flag,
             * and delivered on the Android main thread.
             */
            override fun observeAll(debounce: Boolean, vararg exclude: IDataSource<*, *>): Observable<List<Pair<K, V?>>> {
                return observeTraceable()
                        // Skip changes already traced through an excluded source; a source without a trace point blocks all
                        .filter { traceable ->
                            exclude.none {
                                it.inheritance()?.let {
                                    traceable.containsTracing(it)
                                }
                                        ?: true
                            }
                        }
                        .map { @Suppress("UNCHECKED_CAST") (it.payload() as Pair<K, V?>) }
                        .batchEmit(debounce)
                        .observeOn(AndroidSchedulers.mainThread())
            }

            @Suppress("UNCHECKED_CAST")
            override fun request(k: K): Observable<Optional<V?>> {
                // A single-key request emits nothing and completes at once; only requestAll
                // reaches the fetcher.
                return Observable.empty()
            }

            /**
             * Gets the fetcher back through inheritance and converts each response into its list
             * of pairs.
             */
            override fun requestAll(): Observable<List<Pair<K, V?>>> {
                return toInheritance<K, V, RESP>().request()
                        .map {
                            toInheritance<K, V, RESP>().convertValActual(it)
                        }
            }

            override fun fireTraceable(traceable: ITraceable) {
                traceableObserved.fireTraceable(traceable)
            }

            override fun observeTraceable(): Observable<ITraceable> {
                return traceableObserved.observeTraceable()
            }
        }
    }
}
