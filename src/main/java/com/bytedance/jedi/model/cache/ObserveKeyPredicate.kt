/*
 * Keeps pairs whose first element equals the given key, compared with equals.
 */
package com.bytedance.jedi.model.cache

import io.reactivex.functions.Predicate

internal class ObserveKeyPredicate<K> (private val k: K) : Predicate<Pair<K, Any?>> {
    override fun test(pair: Pair<K, Any?>) = k == pair.first
}
