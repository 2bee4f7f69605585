/*
 * Groups material items pulled page by page from a broadcast source into group maps, one per
 * strategy, and returns the current strategy's groups as each page's result. requestActual fetches
 * the next range. buildRequestResult then adds every new item to every strategy map created so
 * far, sorts the groups that changed, refreshes the current strategy's snapshots and advances the
 * cursor. regroup switches the current strategy, building a new map from already collected items
 * when that strategy has none yet. Group item lists reach readers only through the copies
 * generateItemsMap makes.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IGroupItem
import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.INITIAL_CURSOR
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.internal.main.GroupItemInternal
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal open class DefaultGroupItemIterator(
    private val broadcastSource: IBroadcastSource<IMaterialItem>,
    private val groupStrategyProvider: IGroupStrategyProvider,
    private val initialGroupStrategyClazz: Class<out IGroupStrategy>,
    processorProvider: Map<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>,
    //检索到的最小单元索引
    startCursor: MaterialCursor = INITIAL_CURSOR,
) : AbstractGroupByIterator<IGroupItem, Class<out IGroupStrategy>>(
    broadcastSource, processorProvider, startCursor
) {

    /**
     * Reports more data only while the source does, whatever the cursor says.
     */
    override fun hasNext(): Boolean {
       return broadcastSource.hasNext()
    }

    /**
     * Read from the cursor held in cursorReference rather than tracked in this class.
     */
    override val position: Int
        get() = cursorReference.get().position

    override fun isSameCursor(newCursor: MaterialCursor, oldCursor: MaterialCursor) = newCursor == oldCursor

    /**
     * Items each strategy has received, in arrival order; regroup seeds a new strategy from one of
     * these lists.
     */
    private val strategyToItemList = mutableMapOf<Class<out IGroupStrategy>, MutableList<IMaterialItem>>()
    private val strategyToGroupsMap = mutableMapOf<Class<out IGroupStrategy>, MutableMap<GroupKey, GroupItemInternal>>()
        .apply {
            // Only the initial strategy has a map at construction; its groups stay in comparator
            // order when the strategy has a comparator, otherwise in insertion order.
            val initialComparator = groupStrategyProvider.provide(initialGroupStrategyClazz).comparator
            val initialGroupsMap = if (initialComparator == null) {
                mutableMapOf<GroupKey, GroupItemInternal>()
            } else {
                sortedMapOf(initialComparator)
            }
            put(initialGroupStrategyClazz, initialGroupsMap)
        }
    /**
     * Decides which strategy's groups requestActual returns and which snapshots generateItemsMap
     * refreshes.
     */
    private val currentGroupStrategyClazzRef: AtomicReference<Class<out IGroupStrategy>> =
        AtomicReference(initialGroupStrategyClazz)
    private val reentrantLock = ReentrantLock()

    /**
     * The current strategy is switched once its map exists; a strategy whose map already exists is
     * reused and its item snapshots are refreshed.
     */
    override fun regroup(regroupParam: Class<out IGroupStrategy>) {
        reentrantLock.withLock {
            // An existing map has already received every fetched item, so only its stale snapshots
            // need refreshing.
            if (strategyToGroupsMap.containsKey(regroupParam)) {
                currentGroupStrategyClazzRef.set(regroupParam)
                generateItemsMap()
                return
            }

            // Every strategy's list holds all fetched items, so the first one is enough; before
            // any fetch it is empty, and the new map is filled by later fetches instead.
            val itemList = strategyToItemList.values.firstOrNull() ?: emptyList()
            val groupStrategy = groupStrategyProvider.provide(regroupParam)
            val comparator = groupStrategy.comparator
            val initialGroupsMap = if (comparator == null) {
                mutableMapOf<GroupKey, GroupItemInternal>()
            } else {
                sortedMapOf(comparator)
            }
            val groupNeedToSort = mutableMapOf<Pair<Class<out IGroupStrategy>, GroupKey>, GroupItemInternal>()
            itemList.forEach {
                addToGroup(it, initialGroupsMap, regroupParam, groupNeedToSort)
            }

            // Only groups reported as changed are sorted, and a group whose key has no item
            // comparator keeps arrival order.
            groupNeedToSort.forEach { item ->
                val (_, groupKey) = item.key
                val itemComparator = groupStrategy.getMaterialItemComparator(groupKey) ?: return@forEach
                item.value.internalItems.sortWith(itemComparator)
            }
            // The map is registered before the switch so generateItemsMap finds it under the new
            // strategy.
            strategyToGroupsMap[regroupParam] = initialGroupsMap
            currentGroupStrategyClazzRef.set(regroupParam)
            generateItemsMap()
        }
    }

    override fun requestActual(req: Pair<Int, MaterialCursor>): Observable<Pair<MaterialCursor, Pair<List<IGroupItem>, Unit>>> {
        val size = req.first
        val lastCursor = req.second
        // With the source exhausted, no fetch is made; the current groups are returned and the
        // cursor is not moved.
        if (!lastCursor.hasNext) {
            val currentCursor = MaterialCursor(lastCursor.position, lastCursor.hasNext)
            val strategy = strategyToGroupsMap[currentGroupStrategyClazzRef.get()]
            val currentGroup = strategy?.values?.toList() ?: emptyList()
            return Observable.just((currentCursor to (currentGroup to Unit)))
        }
        // Captured now, so the page reports the groups of the strategy that was current when the
        // request was made.
        val currentClazz = currentGroupStrategyClazzRef.get()
        return broadcastSource.next(MaterialRange(lastCursor.position, size))
            .toObservable()
            .map { newData: List<IMaterialItem> ->
                buildRequestResult(
                    this,
                    lastCursor,
                    currentClazz,
                    newData
                )
            }
    }

    private fun addToGroup(
        materialItem: IMaterialItem,
        desMap: MutableMap<GroupKey, GroupItemInternal>,
        groupStrategyClazz: Class<out IGroupStrategy>,
        changedGroups: MutableMap<Pair<Class<out IGroupStrategy>, GroupKey>, GroupItemInternal>
    ) {
        val groupStrategy = groupStrategyProvider.provide(groupStrategyClazz)
        // The item is also appended to this strategy's own list before grouping.
        strategyToItemList.getOrPut(groupStrategyClazz) {
            mutableListOf()
        }.add(materialItem)
        // The first lambda gets or creates the group for a key in desMap; the last builds the
        // (strategy class, group key) pair under which a touched group is recorded in
        // changedGroups.
        materialItem.addToGroup(groupStrategy, { groupKey: GroupKey ->
            desMap.getOrPut(groupKey) {
                GroupItemInternal(groupKey.name, groupKey.id)
            }
        }, groupStrategyClazz, null, null, changedGroups) { _: Nothing?, _: Nothing?, clazz: Class<out IGroupStrategy>, groupKey: GroupKey ->
            Pair(clazz, groupKey)
        }
    }

    private fun generateItemsMap() {
        val key = currentGroupStrategyClazzRef.get()
        strategyToGroupsMap[key]?.forEach {
            // Copies each group's internal list so readers get a fixed snapshot; only the current
            // strategy is refreshed here.
            it.value.items = it.value.internalItems.toList()
        }
    }

    companion object {
        internal fun buildRequestResult(
            iterator: DefaultGroupItemIterator,
            lastCursor: MaterialCursor,
            currentClazz: Class<out IGroupStrategy>,
            newData: List<IMaterialItem>,
        ): Pair<MaterialCursor, Pair<List<IGroupItem>, Unit>> {
            // The observer receives the page size with true before grouping and with false after
            // it.
            iterator.observer?.observeGroupMaterialList(newData.size, true)
            val changedGroups = mutableMapOf<Pair<Class<out IGroupStrategy>, GroupKey>, GroupItemInternal>()
            newData.forEach { elem ->
                iterator.reentrantLock.withLock {
                    for (entry in iterator.strategyToGroupsMap) {
                        iterator.addToGroup(elem, entry.value, entry.key, changedGroups)
                    }
                }
            }
            changedGroups.forEach { changedItem ->
                val (clazz, groupKey) = changedItem.key
                val itemComparator = iterator.groupStrategyProvider.provide(clazz).getMaterialItemComparator(groupKey)
                    ?: return@forEach
                changedItem.value.internalItems.sortWith(itemComparator)
            }
            iterator.generateItemsMap()
            iterator.observer?.observeGroupMaterialList(newData.size, false)
            // The position advances by the items actually received: from position 20 with 7 new
            // items, the next cursor sits at 27, and hasNext is read from the source afterwards.
            val targetCursor = MaterialCursor(lastCursor.position + newData.size, iterator.broadcastSource.hasNext())
            val currentGroup = iterator.strategyToGroupsMap[currentClazz]?.values?.toList() ?: emptyList()
            return (targetCursor to (currentGroup to Unit))
        }

    }
}
