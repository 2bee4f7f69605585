package com.bytedance.jedi.model.traceable

/**
 * Hands traced data to a cache: the payload, a key and value pair, is put into it, and the cache
 * then fires it on as coming through its own point.
 */
class TraceableObserverImpl<K, V>(private val cache: com.bytedance.jedi.model.cache.ICache<K, V>) :
    ITraceableObserver<Pair<K, V?>> {

    @Suppress("UNCHECKED_CAST")
    override fun onNext(traceable: ITraceable) {
        val (key, value) = traceable.payload() as Pair<K, V?>
        (cache as? com.bytedance.jedi.model.cache.AbstractCache<K, V>)?.put(key, value, traceable) ?: cache.put(key, value)
    }
}
