/*
 * Builds a tree of folders, categories and groups from material items, one page at a time, taken
 * from a broadcast source. requestActual asks the source for a range that starts at the cursor
 * position. requestActualPair then places each returned item into folderItemMap through
 * addToFolder and sorts every group the page touched. generateItemsMap then copies the mutable
 * internal lists into the items lists that callers read. regroup changes the active group strategy
 * of a category and builds groups only the first time that strategy class is used for it.
 * reentrantLock is held while items are added, while regroup runs and while the lists are copied.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.GroupStrategyClazzWrapper
import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.INITIAL_CURSOR
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.internal.main.FolderItemInternal
import com.bytedance.creativex.mediaimport.repository.internal.main.GroupItemInternal
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

internal open class DefaultFolderItemIterator(
    private val broadcastSource: IBroadcastSource<IMaterialItem>,
    private val groupStrategyProvider: IGroupStrategyProvider,
    private val categoryStrategy: ICategoryStrategy,
    private val folderStrategy: IFolderStrategy,
    processorProvider: Map<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>,
    startCursor: MaterialCursor = INITIAL_CURSOR
) :
    AbstractGroupByIterator<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>(broadcastSource,
        processorProvider,
        startCursor) {

    /**
     * Reads the position from the cursor that the base class keeps in cursorReference.
     */
    override val position: Int
        get() = cursorReference.get().position

    /**
     * Folders are ordered by the folder strategy's comparator when it has one, and otherwise by
     * insertion order; the map is not concurrent, so writes to it take reentrantLock.
     */
    internal val folderItemMap = folderStrategy.comparator?.let { comparator ->
        sortedMapOf<FolderKey, FolderItemInternal>(comparator)
    } ?: linkedMapOf()

    /**
     * Each category starts with the class chosen by categoryToGroupStrategy, both as its current
     * class and as the only entry in the list of classes whose groups have already been built.
     */
    internal val categoryTypeToWrapperMap: Map<MaterialCategoryType, GroupStrategyClazzWrapper> =
        ConcurrentHashMap<MaterialCategoryType, GroupStrategyClazzWrapper>().apply {
            val categoryList = categoryStrategy.categories.map {
                it.categoryType
            }
            categoryList.forEach {
                val clazz = categoryStrategy.categoryToGroupStrategy().invoke(it)
                this[it] = GroupStrategyClazzWrapper(clazz, mutableListOf(clazz))
            }
        }

    internal val reentrantLock = ReentrantLock()

    /**
     * Hook that runs under the lock for each item of a fetched page, before the item is placed in
     * a folder; it does nothing unless a subclass overrides it.
     */
    open fun doOnRequestedMaterialItem(materialItem: IMaterialItem) {}

    /**
     * Asks the source directly instead of reading the cursor's hasNext flag.
     */
    override fun hasNext(): Boolean {
        return broadcastSource.hasNext()
    }

    /**
     * Skips categories that categoryStrategy does not list or that have no wrapper; currentClazz
     * is still switched even when the class was used before, and in that case nothing is rebuilt
     * or re-sorted.
     */
    override fun regroup(regroupParam: Map<MaterialCategoryType, Class<out IGroupStrategy>>) {
        reentrantLock.lock()
        val sortItemMap =
            linkedMapOf<Quadruple<FolderKey, MaterialCategoryType, Class<out IGroupStrategy>, GroupKey>, GroupItemInternal>()
        val categoryList = categoryStrategy.categories.map {
            it.categoryType
        }
        regroupParam.forEach { (t, clazz) ->
            if (!categoryList.contains(t)) {
                return@forEach
            }
            val groupWrapper = categoryTypeToWrapperMap[t] ?: return@forEach
            groupWrapper.currentClazz = clazz
            if (!groupWrapper.clazzList.contains(clazz)) {
                groupWrapper.clazzList.add(clazz)
                // For each folder that has this category, groups are built under the new class,
                // and each group they fill is recorded in sortItemMap under its folder, category,
                // class and group key.
                folderItemMap.values.forEach { folderItemInternal ->
                    val folderKey = FolderKey(folderItemInternal.name, folderItemInternal.id)
                    val categoryItem =
                        folderItemInternal.categoriesMap[t]
                            ?: return@forEach
                    categoryItem.regroup(
                        t,
                        clazz,
                        groupStrategyProvider,
                        sortItemMap,
                        folderKey
                    ) { folderKey1, categoryType, groupStrategyClazz, groupKey ->
                        Quadruple(folderKey1, categoryType, groupStrategyClazz, groupKey)
                    }
                }
            }
        }
        // Sorts each touched group with the comparator of the class in regroupParam; a group whose
        // strategy returns no comparator keeps its insertion order.
        sortItemMap.forEach { (key, itemInternal) ->
            val categoryType = key.categoryType
            val groupKey = key.groupKey
            val groupClazz = regroupParam[categoryType] ?: return@forEach
            val groupStrategy = groupStrategyProvider.provide(groupClazz)
            val itemComparator =
                groupStrategy.getMaterialItemComparator(groupKey) ?: return@forEach
            itemInternal.internalItems.sortWith(itemComparator)
        }
        reentrantLock.unlock()
    }

    /**
     * Refreshes category lists, and the group lists of each category's current class only; groups
     * built under other classes keep their earlier copies.
     */
    private fun generateItemsMap() {
        reentrantLock.lock()
        folderItemMap.values.forEach { folderItemInternal: FolderItemInternal ->
            categoryTypeToWrapperMap.forEach { (categoryType, groupWrapper) ->
                val categoryItem =
                    folderItemInternal.categoriesMap[categoryType]
                        ?: return@forEach
                // Snapshot copy, so later additions to internalItems do not change a list a caller
                // already holds.
                categoryItem.items = categoryItem.internalItems.toList()
                val groupItemMap =
                    categoryItem.strategyToGroupsMap[groupWrapper.currentClazz]
                        ?: return@forEach
                groupItemMap.values.forEach { groupItemInternal ->
                    groupItemInternal.items = groupItemInternal.internalItems.toList()
                }
            }
        }
        reentrantLock.unlock()
    }

    /**
     * The lock is taken per item, so a regroup or another page can interleave between items.
     */
    private fun requestActualPair(
        cursor: MaterialCursor,
        list: List<IMaterialItem>
    ): Pair<MaterialCursor, Pair<List<IFolderItem>, Unit>> {
        // The observer sees true with the page size before processing and false with the same size
        // after it.
        observer?.observeGroupMaterialList(list.size, true)
        val sortItemMap =
            linkedMapOf<Quadruple<FolderKey, MaterialCategoryType, Class<out IGroupStrategy>, GroupKey>, GroupItemInternal>()
        list.forEach {
            reentrantLock.lock()
            doOnRequestedMaterialItem(it)
            it.addToFolder(
                folderStrategy,
                folderItemMap,
                categoryStrategy,
                categoryTypeToWrapperMap,
                groupStrategyProvider,
                sortItemMap
            )
            reentrantLock.unlock()
        }
        // Sorts by the class recorded in the key, which is the class the item was grouped under
        // during addToFolder.
        sortItemMap.forEach { (key, itemInternal) ->
            val groupClazz = key.groupStrategyClazz
            val groupKey = key.groupKey
            val groupStrategy = groupStrategyProvider.provide(groupClazz)
            val itemComparator =
                groupStrategy.getMaterialItemComparator(groupKey) ?: return@forEach
            itemInternal.internalItems.sortWith(itemComparator)
        }
        generateItemsMap()
        observer?.observeGroupMaterialList(list.size, false)
        // The cursor moves forward by the page size, for example from position 40 with 20 items to
        // 60, and the new hasNext comes from the source; the whole folder list is returned, not
        // only the folders this page changed.
        return Pair(
            MaterialCursor(cursor.position + list.size, broadcastSource.hasNext()),
            Pair(folderItemMap.values.toList(), Unit)
        )
    }

    override fun isSameCursor(
        a: MaterialCursor,
        b: MaterialCursor
    ): Boolean {
        // Relies on MaterialCursor's equals.
        return a == b
    }

    /**
     * req.first is the page limit and req.second is the cursor to continue from.
     */
    override fun requestActual(req: Pair<Int, MaterialCursor>): Observable<Pair<MaterialCursor, Pair<List<IFolderItem>, Unit>>> {
        val limit = req.first
        val cursor = req.second
        // An exhausted cursor makes no source call: lists are refreshed and the current folders
        // are emitted again with an unchanged cursor.
        if (!cursor.hasNext) {
            generateItemsMap()
            return Observable.just(Pair(MaterialCursor(cursor.position, cursor.hasNext),
                Pair(folderItemMap.values.toList(), Unit)))
        }
        // requestActualPair runs on whichever thread the source's result is delivered on.
        return broadcastSource.next(MaterialRange(cursor.position, limit)).toObservable()
            .map { list -> requestActualPair(cursor, list) }
    }
}
