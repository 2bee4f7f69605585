/*
 * Merges a fetcher and a cache into one fetcher whose responses mix both sources under a strategy
 * the caller supplies. build runs a DSL block on a fresh Mapper, which sets how a fetcher key
 * becomes a cache key and how a cached value becomes a response. applyStrategy then wraps
 * everything in an AbstractFetcher. Key and value conversion go only to the wrapped fetcher, while
 * each request goes to both sources.
 */
package com.bytedance.jedi.model.combine

import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.bytedance.jedi.model.fetcher.IFetcher

import io.reactivex.Observable

// 通过伴随函数 build 以DSL方式构建Combine实例
// 主构造函数持有_fetcher、_cache以及由DSL定义的_mapper
class Combine<K, V, REQ, RESP, K1, V1> private constructor(
        private val _fetcher: IFetcher<K, V, REQ, RESP>,
        private val _cache: IDataSource<K1, V1>,
        private val _mapper: Mapper<K, RESP, K1, V1>
) {

    // 利用融合_fetcher和cache的结果，利用应用strategy构建AbstractFetcher的实现类
    // 返回的IFetcher在请求时，按strategy合并fetcher的结果与cache中经_mapper转换后的结果
    fun applyStrategy(strategy: (Observable<RESP>, Observable<RESP>) -> Observable<RESP>)
            : IFetcher<K, V, REQ, RESP> {
        return object : AbstractFetcher<K, V, REQ, RESP>() {
            override fun convertKeyActual(req: REQ): K {
                return _fetcher.convertKeyActual(req)
            }

            override fun convertValActual(req: REQ, resp: RESP): V? {
                return _fetcher.convertValActual(req, resp)
            }

            override fun requestActual(req: REQ): Observable<RESP> {
                // The cache is queried with the mapped key of the same request. Emissions whose
                // some() is null are dropped, so only cache hits reach the strategy, after _map
                // turns them into RESP.
                return strategy(_fetcher.request(req), _cache.request(_mapper._key(
                        _fetcher.convertKeyActual(req))).filter { it.some() != null }.map {
                    _mapper._map(it.some()!!)
                })
            }
        }
    }

    companion object {

        // 执行DSL配置Mapper并构建Combine实例，仅限module内部使用
        internal fun <K, V, REQ, RESP, K1, V1> build(
                fetcher: IFetcher<K, V, REQ, RESP>,
                cache: IDataSource<K1, V1>,
                block: Mapper<K, RESP, K1, V1>.() -> Unit
        ): Combine<K, V, REQ, RESP, K1, V1> {
            return Combine(fetcher, cache, Mapper<K, RESP, K1, V1>().also(block))
        }
    }

    /**
     * 描述fetcher的key到cache的key的转换，以及cache中的value到fetcher结果的转换
     */
    class Mapper<K, V, K1, V1> {

        /**
         * Both defaults are unchecked casts that assume K is K1 and V1 is V. If key or map is
         * never called, a type mismatch shows up only later, where the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        internal var _key: (K) -> K1 = { it as K1 }
        @Suppress("UNCHECKED_CAST")
        internal var _map: (V1) -> V = { it as V }

        fun key(block: (K) -> K1) {
            _key = block
        }

        fun map(block: (V1) -> V) {
            _map = block
        }
    }
}
