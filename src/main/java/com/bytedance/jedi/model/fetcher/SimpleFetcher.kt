package com.bytedance.jedi.model.fetcher

/**
 * A fetcher whose request is its key and whose response is its value.
 */
abstract class SimpleFetcher<K, V> : AbstractFetcher<K, V, K, V>() {
    override fun convertKeyActual(req: K): K = req
    /**
     * A null response announces nothing through fire.
     */
    override fun convertValActual(req: K, resp: V): V? = resp
}
