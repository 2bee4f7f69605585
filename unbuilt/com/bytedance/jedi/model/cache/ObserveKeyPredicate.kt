package com.bytedance.jedi.model.cache

import rj.e_2

internal class ObserveKeyPredicate<K> (private val k: K) : e_2<Pair<K, Any?>> {
    /**
     * Compares with ==, so a null key matches entries whose key is null.
     */
    override fun test(pair: Pair<K, Any?>) = k == pair.first
}
