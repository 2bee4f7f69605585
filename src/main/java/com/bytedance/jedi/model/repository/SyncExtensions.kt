/*
 * Declares sync as the one abstract operation and builds a family of source-to-target sync helpers
 * on top of it, so a subclass only has to implement sync. Every helper creates a fresh
 * MergeStrategy (BatchMerge, KeyMerge or PredicatedMerge), configures it by applying the caller's
 * block, wraps source and target with asDataSource and passes all three to sync, returning its
 * receipt. The list helpers (added, changed and removed items, appended lists, paged lists) do not
 * call sync themselves. They call keySyncTo, predicatedSyncTo or batchSyncTo with preset key,
 * predicate, merge or batch lambdas. When a where function is given, they take the keyed route;
 * without one, they take the predicate route.
 */
package com.bytedance.jedi.model.repository

import com.bytedance.jedi.model.cache.ICache
import com.bytedance.jedi.model.cache.IListCache
import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.datasource.asDataSource
import com.bytedance.jedi.model.fetcher.IBatchFetcher
import com.bytedance.jedi.model.fetcher.IFetcher
import com.bytedance.jedi.model.merge.MergeStrategy
import com.bytedance.jedi.model.sync.ISyncReceipt

/**
 * Atomic sync options
 * 同步的创建方法
 */
abstract class SyncExtensions {
    /**
     * @param from 数据源
     * @param to 预期同步到的目标
     * @param mergeStrategy 归并策略
     */
    abstract fun <K, V, K1, V1> sync(
        from: IDataSource<K, V>,
        to: IDataSource<K1, V1>,
        mergeStrategy: MergeStrategy<K, V, K1, V1>
    ): ISyncReceipt

    //--------------------------------------------------------------------------------------------
    //  Merger Conversion Sync
    // 通过创建 Master Slave 同步的收口
    // 实现列表数据的同步
    //--------------------------------------------------------------------------------------------

    /**
     * BatchMerge 是同步一对多
     * 1 List(V)  -> 多 V1s
     */
    fun <K, V, K1, V1> IFetcher<K, List<V>, *, *>.batchSyncTo(
        to: ICache<K1, V1>,
        block: MergeStrategy.BatchMerge<K, List<V>, K1, V1>.() -> Unit
    ): ISyncReceipt {
        // The strategy is created and configured before sync is called, so block must finish all
        // setup; a sync implementation only sees the configured strategy.
        return sync(this.asDataSource(), to.asDataSource(), MergeStrategy.BatchMerge<K, List<V>, K1, V1>()
            .apply(block))
    }

    /**
     * Atomic sync options
     */
    fun <K, V, K1, V1> IBatchFetcher<K, V, *>.keySyncTo(
        to: ICache<K1, V1>,
        block: MergeStrategy.KeyMerge<K, V, K1, V1>.() -> Unit = {}
    ): ISyncReceipt {
        return sync(this.asDataSource(), to.asDataSource(), MergeStrategy.KeyMerge<K, V, K1, V1>()
            .apply(block))
    }

    /**
     * Overloads of keySyncTo are chosen by receiver and target type; the IListCache overload works
     * on whole target lists, so its strategy's target value type is List<V1>.
     */
    fun <K, V, K1, V1> IFetcher<K, V, *, *>.keySyncTo(
        to: ICache<K1, V1>,
        block: MergeStrategy.KeyMerge<K, V, K1, V1>.() -> Unit = {}
    ): ISyncReceipt {
        return sync(this.asDataSource(), to.asDataSource(), MergeStrategy.KeyMerge<K, V, K1, V1>()
            .apply(block))
    }

    fun <K, V, K1, V1> IFetcher<K, V, *, *>.keySyncTo(
        to: IListCache<K1, V1>,
        block: MergeStrategy.KeyMerge<K, V, K1, List<V1>>.() -> Unit
    ): ISyncReceipt {
        // The block has no default here, so a caller syncing into a list cache must supply the key
        // and merge rules.
        return sync(this.asDataSource(), to.asDataSource(), MergeStrategy.KeyMerge<K, V, K1, List<V1>>()
            .apply(block))
    }

    fun <K, V, K1, V1> ICache<K, V>.keySyncTo(
        to: ICache<K1, V1>,
        block: MergeStrategy.KeyMerge<K, V, K1, V1>.() -> Unit = {}
    ): ISyncReceipt {
        return sync(this.asDataSource(), to.asDataSource(), MergeStrategy.KeyMerge<K, V, K1, V1>()
            .apply(block))
    }

    /**
     * Predicated overloads share one shape: the strategy decides per item whether to merge and
     * how, without a key mapping of its own.
     */
    fun <K, V, K1, V1> IFetcher<K, V, *, *>.predicatedSyncTo(
        to: IListCache<K1, V1>,
        block: MergeStrategy.PredicatedMerge<K, V, K1, List<V1>>.() -> Unit
    ): ISyncReceipt {
        return sync(
            this.asDataSource(),
            to.asDataSource(),
            MergeStrategy.PredicatedMerge<K, V, K1, List<V1>>().apply(block)
        )
    }

    /**
     * An empty block is allowed, leaving the strategy with whatever defaults it has.
     */
    fun <K, V, K1, V1> ICache<K, V>.predicatedSyncTo(
        to: ICache<K1, V1>,
        block: MergeStrategy.PredicatedMerge<K, V, K1, V1>.() -> Unit = {}
    ): ISyncReceipt {
        return sync(
            this.asDataSource(),
            to.asDataSource(),
            MergeStrategy.PredicatedMerge<K, V, K1, V1>().apply(block)
        )
    }

    fun <K, V, K1, V1> ICache<K, V>.predicatedSyncTo(
        to: IListCache<K1, V1>,
        block: MergeStrategy.PredicatedMerge<K, V, K1, List<V1>>.() -> Unit = {}
    ): ISyncReceipt {
        return sync(
            this.asDataSource(),
            to.asDataSource(),
            MergeStrategy.PredicatedMerge<K, V, K1, List<V1>>().apply(block)
        )
    }

    //--------------------------------------------------------------------------------------------
    // Entry Point Sync
    // 同步 new
    //--------------------------------------------------------------------------------------------

    fun <V, V1> ICache<*, V>.syncChangedItemTo(
        to: IListCache<*, V1>,
        update: (V1, V) -> V1 = { old: V1, new: V -> (new as? V1) ?: old },
        needUpdate: (V1, V) -> Boolean
    ): ISyncReceipt {
        // Changes pushed from a cache into a list cache; the predicate runs before merge and
        // filters out null items and empty target lists.
        return predicatedSyncTo(to) {
            predicate { item, olds -> item != null && olds.isNotEmpty() }
            // Each list entry is checked on its own, so one change can rewrite several entries;
            // e.g. olds [a, b] with needUpdate true only for b gives [a, update(b, new)].
            merge { new, olds ->
                olds.map {
                    if (needUpdate(it, new)) {
                        update(it, new)
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun <K, V, K1, V1> IFetcher<K, V, *, *>.syncAddedItemTo(
        to: IListCache<K1, V1>,
        where: ((K) -> K1)? = null,
        map: (V) -> V1
    ): ISyncReceipt {
        // With where, the fetched key is mapped to one target key and only that list is touched;
        // without it, the predicate route is used.
        if (where != null) {
            return keySyncTo(to) {
                key { k, _ -> where(k) }
                // A null fetched value leaves the target as it was, even if it was null; otherwise
                // the mapped item is appended, so a missing list becomes a one-item list, e.g.
                // olds null, new x gives [map(x)].
                merge { _, new, olds ->
                    new?.let {
                        (olds ?: emptyList()) + map(it)
                    } ?: olds
                }
            }
        } else {
            return predicatedSyncTo(to) {
                // Unlike the changed and removed helpers, this predicate accepts an empty target
                // list, so the first item can still be appended there.
                predicate { item, _ -> item != null }
                merge { new, olds ->
                    olds + map(new)
                }
            }
        }

    }

    fun <K, V, K1, V1> IFetcher<K, V, *, *>.syncChangedItemTo(
        to: IListCache<K1, V1>,
        where: ((K) -> K1)? = null,
        update: (V1, V) -> V1 = { old: V1, new: V -> (new as? V1) ?: old },
        needUpdate: (V1, V) -> Boolean
    ): ISyncReceipt {
        // In the keyed route, both the fetched value and the target list may be null and are
        // checked inside merge rather than by a predicate.
        if (where != null) {
            return keySyncTo(to) {
                key { k, _ -> where(k) }
                // A null target list stays null; a null fetched value keeps every entry unchanged.
                merge { _, new, olds ->
                    olds?.let { list ->
                        list.map {
                            if (new != null && needUpdate(it, new)) {
                                update(it, new)
                            } else {
                                it
                            }
                        }
                    }
                }
            }
        } else {
            return predicatedSyncTo(to) {
                // Empty target lists are skipped entirely, so nothing is created for them.
                predicate { item, olds -> item != null && olds.isNotEmpty() }
                merge { new, olds ->
                    olds.map {
                        if (needUpdate(it, new)) {
                            update(it, new)
                        } else {
                            it
                        }
                    }
                }
            }
        }
    }

    /**
     * By default, entries are removed when they are equal to the fetched value, compared across
     * the V1 and V types.
     */
    fun <K, V, K1, V1> IFetcher<K, V, *, *>.syncRemovedItemTo(
        to: IListCache<K1, V1>,
        where: ((K) -> K1)? = null,
        needRemove: (V1, V) -> Boolean = { old: V1, new: V -> old == new }
    ): ISyncReceipt {
        if (where != null) {
            return keySyncTo(to) {
                key { k, _ -> where(k) }
                // filter keeps order; e.g. olds [a, b, a] with new a and the default test gives
                // [b], and a null new value keeps all three.
                merge { _, new, olds ->
                    olds?.filter { old: V1 ->
                        new == null || !needRemove(old, new)
                    }
                }
            }
        } else {
            return predicatedSyncTo(to) {
                // Null items and empty target lists never reach merge, so merge can use new
                // without a null check.
                predicate { item, olds -> item != null && olds.isNotEmpty() }
                merge { new, olds ->
                    olds.filter { !needRemove(it, new) }
                }
            }
        }

    }

    //--------------------------------------------------------------------------------------------
    //  Relation Ship
    // 通过映射实现索引 传入列表体
    // 实现主表从表的同步
    //--------------------------------------------------------------------------------------------

    /**
     * 具体逻辑
     * 从 ListCache
     * 经过 batchMerge 内部的 merge 同步到 cache 中
     *
     * 通过 Singles 的拆分来实现主表从表的 cache 访问
     *
     */
    fun <K, V, K1, V1> IListCache<K, V>.batchSyncTo(
        to: ICache<K1, V1>,
        block: MergeStrategy.BatchMerge<K, List<V>, K1, V1>.() -> Unit = {}
    ): ISyncReceipt {
        // 主要是这里进行 batch merge 的处理 block
        // block 的 batch merge 里面就是 merge 实现
        return sync(
            this.asDataSource(), to.asDataSource(),
            MergeStrategy.BatchMerge<K, List<V>, K1, V1>().apply(block)
        )
    }

    //--------------------------------------------------------------------------------------------
    //  1v N ListSync
    // 1 一对多分拆
    //--------------------------------------------------------------------------------------------

    inline fun <reified K, V, reified K1, V1> IFetcher<K, List<V>, *, *>.syncAppendedListTo(
        to: IListCache<K1, V1>,
        // The key is passed through unchanged only when K and K1 are the same type
        noinline where: ((K) -> K1) = {
            when {
                // K and K1 are reified so their classes can be compared at run time; equal classes
                // let the key pass through by a cast.
                K::class.java == K1::class.java -> it as K1
                // A Unit target key maps every source key to the same single list.
                K1::class.java == Unit::class.java -> Unit as K1
                else -> throw RuntimeException()
            }
        },
        noinline map: (List<V>) -> List<V1> = { it as List<V1> },
        noinline needRefresh: (K) -> Boolean = { false }
    ): ISyncReceipt {
        // The where, map and needRefresh parameters are noinline because they are captured by
        // lambdas stored in the strategy, not called inline.
        return keySyncTo(to) {
            key { old, _ -> where(old) }
            // Judging by the types, the first parameter is the source key, the second the fetched
            // List<V> and the third the current target list.
            merge { new, old, newSet ->
                if (needRefresh(new)) {
                    // On refresh, the target is replaced by the mapped fetched list, or set to
                    // null when nothing was fetched.
                    if (old != null) {
                        map(old)
                    } else {
                        null
                    }
                } else {
                    (newSet ?: emptyList()) + map(old ?: emptyList())
                }
            }
        }
    }

    //--------------------------------------------------------------------------------------------
    //  Pagination Sync
    //--------------------------------------------------------------------------------------------

    /**
     * 将列表数据进行拆解 batch merge 整合到 cache 中
     * @param map 映射
     */
    fun <V, K1, V1> IFetcher<*, List<V>, *, *>.syncChangedListTo(
        to: ICache<K1, V1>,
        map: (V) -> Pair<K1, V1>
    ): ISyncReceipt {
        // Splits each fetched list into key and value pairs for the batch strategy, one pair per
        // element, so an empty list yields no pairs.
        return batchSyncTo(to) {
            batch { list -> list.map { map(it) } }
        }
    }

    /**
     * Same split as above, with a list cache as the source.
     */
    fun <V, K1, V1> IListCache<*, V>.syncChangedListTo(
        to: ICache<K1, V1>,
        map: (V) -> Pair<K1, V1>
    ): ISyncReceipt {
        return batchSyncTo(to) {
            batch { list -> list.map { map(it) } }
        }
    }

    //--------------------------------------------------------------------------------------------
    //  Undefined Sync
    //--------------------------------------------------------------------------------------------

    fun <K, V, K1, V1> IFetcher<K, V, *, *>.syncChangedItemTo(
        to: ICache<K1, V1>,
        where: ((K) -> K1) = { it as K1 },
        update: (V1?, V?) -> V1?
    ): ISyncReceipt {
        // Keyed sync into a plain cache: the default where only casts the key, so K and K1 must be
        // compatible at run time.
        return keySyncTo(to) {
            key { k, _ -> where(k) }
            // update runs only when both values exist; otherwise the old target value is returned,
            // so a missing entry is never created here.
            merge { _, new, old ->
                if (new != null && old != null) update(old, new) else old
            }
        }
    }
}
