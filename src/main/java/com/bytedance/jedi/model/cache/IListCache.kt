package com.bytedance.jedi.model.cache

/**
 * A cache that keeps a list of values under each key.
 */
interface IListCache<K, V> : ICache<K, List<V>>
