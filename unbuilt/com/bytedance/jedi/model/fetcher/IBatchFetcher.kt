package com.bytedance.jedi.model.fetcher

import com.bytedance.jedi.model.datasource.AbstractDataSource
import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.Optional
import com.bytedance.jedi.model.datasource.optional
import com.bytedance.jedi.model.traceable.ITracePoint
import com.bytedance.jedi.model.traceable.ITraceable
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.TraceableObservedImpl
import hk.a_2
import io.reactivex.c_2
import oj.b_2
import yj.a0_2
import yj.u_2

interface IBatchFetcher<K, V, RESP> : ITracePoint<Pair<K, V?>> {

    fun convertValActual(resp: RESP): List<Pair<K, V?>>

    fun request(): c_2<out RESP>

    companion object {

        // Data source for a batch fetcher: loading goes through the fetcher's request, and changes
        // arrive through its trace point.
        class DataSourceImpl<K, V, RESP>(inheritance: IBatchFetcher<K, V, RESP>) :
                AbstractDataSource<K, V?>(inheritance),
                ITraceableObserved {

            private val traceableObserved = TraceableObservedImpl<Pair<K, V?>>(inheritance)

            /**
             * Filters the non-debounced stream of all changes to pairs whose key equals k,
             * wrapping values in Optional so nulls still pass.
             */
            override fun observe(k: K, vararg exclude: IDataSource<*, *>): c_2<Optional<out V?>> {
                val source = observeAll(false, *exclude).k()
                return a0_2(source, a_2.a, 0).e {
                    it.first == k
                }.h {
                    it.second.optional()
                }
            }

            /**
             * Payloads are cast unchecked to Pair<K, V?>, so every traceable fired here must carry
             * such a pair.
             */
            override fun observeAll(debounce: Boolean, vararg exclude: IDataSource<*, *>): c_2<out List<Pair<K, V?>>> {
                return observeTraceable()
                        // Skip changes already traced through an excluded source; a source without a trace point blocks all
                        .e { traceable ->
                            exclude.none {
                                it.inheritance()?.let {
                                    traceable.containsTracing(it)
                                }
                                        ?: true
                            }
                        }
                        .h { it.payload() as Pair<K, V?> }
                        .batchEmit(debounce)
                        .i(b_2.a())
            }

            /**
             * k is ignored and the same stream comes back for every key; data is loaded only
             * through requestAll.
             */
            @Suppress("UNCHECKED_CAST")
            override fun request(k: K): c_2<Pair<K, V?>> {
                return u_2.a as c_2<Pair<K, V?>>
            }

            /**
             * Each response becomes a whole batch of pairs via convertValActual; pairs with null
             * values are kept.
             */
            override fun requestAll(): c_2<List<Pair<K, V?>>> {
                return toInheritance<K, V, RESP>().request()
                        .h {
                            toInheritance<K, V, RESP>().convertValActual(it)
                        }
            }

            override fun fireTraceable(traceable: ITraceable) {
                traceableObserved.fireTraceable(traceable)
            }

            override fun observeTraceable(): c_2<ITraceable> {
                return traceableObserved.observeTraceable()
            }
        }
    }
}
