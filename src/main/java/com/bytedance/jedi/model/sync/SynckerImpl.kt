/*
 * Copies changes from one data source into another. sync() subscribes to the traceable events of
 * `from` on the sync scheduler and skips any event whose trace already holds the target's
 * inheritance, so a change that already passed through `to` is not synced back into it. Each
 * remaining payload goes through SyncTransformer or BatchSyncTransformer, depending on the
 * strategy, to become target key/value pairs. Those pairs are wrapped in a Traceable chained to
 * the source event and handed to `to`. The companion equals drops merge results that would leave
 * the target value unchanged.
 */
package com.bytedance.jedi.model.sync

import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.merge.MergeStrategy
import com.bytedance.jedi.model.traceable.ITraceableObserved
import com.bytedance.jedi.model.traceable.ITraceableObserver
import com.bytedance.jedi.model.traceable.Traceable
import com.bytedance.jedi.model.util.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

internal class SynckerImpl<in K, out V, K1, V1 : Any>(
        private val from: IDataSource<K, V>,
        private val to: IDataSource<K1, V1>,
        private val strategy: MergeStrategy<K, V, K1, V1>
) : ISyncker {

    companion object {
        private fun <T, R> biWith(arg1: T, arg2: T, block: (T, T) -> R): R {
            return block(arg1, arg2)
        }

        // Structural comparison used to drop merge results that change nothing.
        fun <T> equals(o: T, cur: T): Boolean {
            // Identical references count as equal, except collections, maps and arrays. For those,
            // a merge that returns the same container it was given is reported as changed, so
            // edits made in place still propagate. Two nulls compare equal here.
            if (o === cur) {
                return o !is Collection<*> && o !is Map<*, *> && o !is Array<*>
            }
            return when {
                // notNull yields null when either side is null, so `== true` fails and a null on
                // either side falls through to the final `cur == o`. Only `o` is checked for
                // ISyncComparable, and it decides equality through compareToSync.
                notNull(arrayOf<Any?>(o, cur)) { o is ISyncComparable<*> } == true ->
                    (o as ISyncComparable<T>).compareToSync(cur!!)
                notNull(arrayOf<Any?>(o, cur)) { o is List<*> } == true -> {
                    val list = o as List<*>
                    val castList = cur as List<*>
                    // Lists must have the same size, and each pair of elements is compared
                    // recursively. For example, [1, [2]] against [1, [2]] is true, while [1, 2]
                    // against [1, 3] stops false at the second element.
                    if (list.size != castList.size) false
                    else {
                        val first = list.listIterator()
                        val second = castList.listIterator()
                        var exist = true
                        while (first.hasNext() && second.hasNext()) {
                            if (!equals(first.next(), second.next())) {
                                exist = false
                                break
                            }
                        }
                        exist
                    }
                }
                notNull(arrayOf<Any?>(o, cur)) { o is Array<*> } == true -> {
                    val array = o as Array<*>
                    val castArray = cur as Array<*>
                    // Arrays follow the same rule as lists: same size, then elements compared
                    // recursively in order.
                    if (array.size != castArray.size) false
                    else {
                        val first = array.iterator()
                        val second = castArray.iterator()
                        var exist = true
                        while (first.hasNext() && second.hasNext()) {
                            if (!equals(first.next(), second.next())) {
                                exist = false
                                break
                            }
                        }
                        exist
                    }
                }
                notNull(arrayOf<Any?>(o, cur)) { o is Map<*, *> } == true -> {
                    val map = o as Map<*, *>
                    val castMap = cur as Map<*, *>
                    // Maps are equal when their sizes match and every key of `o` is present in
                    // `cur` with a recursively equal value.
                    if (map.size != castMap.size) false
                    else {
                        map.entries.all { (key, value) ->
                            castMap.containsKey(key) && equals(value, castMap[key])
                        }
                    }
                }
                else -> cur == o
            }
        }

        internal inline fun <R> notNull(args: Array<Any?>, block: () -> R): R? {
            // Runs the block only when no element is null. An empty array passes.
            return if (args.filterNotNull().size == args.size) {
                block()
            } else {
                null
            }
        }
    }

    override fun sync(): ISyncReceipt {
        // `from` must also implement ITraceableObserved or this cast throws. If `to.inheritance()`
        // is null, the filter rejects every event.
        val d = (this.from as ITraceableObserved)
            .observeTraceable()
            .observeOn(Schedulers.sync())
            .filter { traceable -> to.inheritance()?.let { !traceable.containsTracing(it) } ?: false }
            .flatMap { traceable ->
                val synced = if (strategy is MergeStrategy.BatchMerge) {
                    // In the batch path, payloads with a null value are dropped before batching.
                    // The key is not passed on.
                    Observable.just(@Suppress("UNCHECKED_CAST") (traceable.payload() as Pair<K, V?>))
                        .filter { it.second != null }
                        .map { it.second }
                        .compose(BatchSyncTransformer(to, strategy))
                } else {
                    Observable.just(@Suppress("UNCHECKED_CAST") (traceable.payload() as Pair<K, V?>))
                        .compose(SyncTransformer(to, strategy))
                }
                // Errors inside one event's merge are printed and replaced with an empty stream,
                // so a failed merge does not end the whole subscription. Results reach the target
                // only if `to` is an ITraceableObserver; otherwise they are discarded.
                synced
                    .map { Traceable.create(it, traceable) }
                    .doOnError { it?.printStackTrace() }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe(
                { (to as? ITraceableObserver<Pair<K1, V1?>>)?.onNext(it) },
                Throwable::printStackTrace
            )

        // The receipt wraps the subscription's disposable.
        return SyncReceipt(d)
    }

    private class SyncTransformer<K, V, K1, V1 : Any>(
            private val to: IDataSource<K1, V1>,
            private val mergeStrategy: MergeStrategy<K, V, K1, V1>
    ) : ObservableTransformer<Pair<K, V?>, Pair<K1, V1?>> {

        /**
         * KeyMerge maps the source key to one target key, requests that entry's current value and
         * merges into it. PredicatedMerge scans all target entries and merges only when both
         * values are non-null and the predicate accepts the pair. Any other strategy throws, and
         * sync() turns that into an empty result. Unchanged merges become null and are removed by
         * the final filter.
         */
        override fun apply(upstream: Observable<Pair<K, V?>>): Observable<Pair<K1, V1?>> {
            return upstream
                .flatMap { (fromKey: K, fromValue: V?) ->
                    when (mergeStrategy) {
                        is MergeStrategy.KeyMerge ->
                            Observable.just(mergeStrategy.key(fromKey, fromValue))
                                .flatMap { to.request(it).map { optional -> it to optional.some() } }
                                .map { (toKey: K1, toValueOld: V1?) ->
                                    toKey to mergeStrategy.merge(fromKey, fromValue, toValueOld).let {
                                        // A merge result equal to the old value is replaced by
                                        // null, which marks it as a no-op to drop.
                                        if (SynckerImpl.equals(it, toValueOld)) null else it
                                    }
                                }
                        is MergeStrategy.PredicatedMerge ->
                            to.requestAll().flatMapIterable { it }.filter { (_, toValueOld) ->
                                fromValue != null && toValueOld != null && mergeStrategy.predicate(fromValue, toValueOld)
                            }.map { (toKey, toValueOld) ->
                                toKey to mergeStrategy.merge(fromValue!!, toValueOld!!).let {
                                    if (SynckerImpl.equals(it, toValueOld)) null else it
                                }
                            }
                        else -> throw RuntimeException()
                    }
                }
                .filter { it.second != null }
        }
    }

    private class BatchSyncTransformer<V, K1, V1 : Any>(
            private val to: IDataSource<K1, V1>,
            private val mergeStrategy: MergeStrategy<*, V, K1, V1>
    ) : ObservableTransformer<V?, Pair<K1, V1?>> {

        override fun apply(upstream: Observable<V?>): Observable<Pair<K1, V1?>> {
            // sync() only builds this transformer for BatchMerge, so this check guards other
            // callers.
            if (mergeStrategy !is MergeStrategy.BatchMerge) throw RuntimeException()
            // Each source value expands into target key/value pairs. Every key's current value is
            // requested and merged with its batch value, and pairs whose result equals the old
            // value are dropped.
            return upstream.flatMapIterable {
                mergeStrategy.batch(it) as List<Pair<K1, V1>>
            }.flatMap { (key, value) ->
                to.request(key)
                    .map { it.some().let { old -> key to mergeStrategy.merge(value, old).let { new -> if (SynckerImpl.equals(new, old)) null else new } } }
                    .filter { it.second != null }
            }
        }
    }
}
