package com.bytedance.jedi.model.merge

/**
 * How a sync merges data from a source into a target: by key, by predicate over all target
 * entries, or by splitting one source value into several target entries. The DSL setters take the
 * blocks; the other overloads apply them.
 */
sealed class MergeStrategy<K, V, K1, V1> {

    class KeyMerge<K, V, K1, V1> : MergeStrategy<K, V, K1, V1>() {
        @Suppress("UNCHECKED_CAST")
        private var keyBlock: (K, V?) -> K1 = { k, _ -> k as K1 }

        @Suppress("UNCHECKED_CAST")
        private var mergeBlock: (K, V?, V1?) -> V1? = { _, new, _ -> new as V1? }

        fun key(block: (K, V?) -> K1) {
            keyBlock = block
        }

        fun merge(block: (K, V?, V1?) -> V1?) {
            mergeBlock = block
        }

        fun key(k: K, v: V?): K1 = keyBlock(k, v)

        fun merge(k: K, v: V?, old: V1?): V1? = mergeBlock(k, v, old)
    }

    class PredicatedMerge<K, V, K1, V1> : MergeStrategy<K, V, K1, V1>() {
        private var predicateBlock: (V, V1) -> Boolean = { _, _ -> false }

        @Suppress("UNCHECKED_CAST")
        private var mergeBlock: (V, V1) -> V1 = { new, _ -> new as V1 }

        fun predicate(block: (V, V1) -> Boolean) {
            predicateBlock = block
        }

        fun merge(block: (V, V1) -> V1) {
            mergeBlock = block
        }

        fun predicate(v: V, old: V1): Boolean = predicateBlock(v, old)

        fun merge(v: V, old: V1): V1 = mergeBlock(v, old)
    }

    class BatchMerge<K, V, K1, V1> : MergeStrategy<K, V, K1, V1>() {
        private var batchBlock: (V) -> List<Pair<K1, V1>> = { emptyList() }

        private var mergeBlock: (V1, V1?) -> V1? = { new, _ -> new }

        fun batch(block: (V) -> List<Pair<K1, V1>>) {
            batchBlock = block
        }

        fun merge(block: (V1, V1?) -> V1?) {
            mergeBlock = block
        }

        fun batch(v: V): List<Pair<K1, V1>> = batchBlock(v)

        fun merge(v: V1, old: V1?): V1? = mergeBlock(v, old)
    }
}
