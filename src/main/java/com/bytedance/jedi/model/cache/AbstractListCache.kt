package com.bytedance.jedi.model.cache

/**
 * A list cache whose puts announce the new list to the observers of its data source.
 */
abstract class AbstractListCache<K, V> : AbstractCache<K, List<V>>(), IListCache<K, V>
