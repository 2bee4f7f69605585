/*
 * Sorts material items, fetched page by page from a broadcast source, into categories, and within
 * each category into groups made by group strategy classes. Construction builds one
 * CategoryItemInternal per category and a wrapper that holds the category's current strategy class
 * and the classes whose groups already exist. requestActual fetches a range, adds each item to its
 * categories under the lock, sorts the groups that changed, and then calls generateItemsMap to
 * copy the internal lists into the published item lists. regroup changes a category's current
 * strategy and builds groups only for strategy classes that have not been applied before. The lock
 * guards the category and wrapper state that these paths share.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.ICategoryItem
import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.GroupStrategyClazzWrapper
import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.INITIAL_CURSOR
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.internal.main.CategoryItemInternal
import com.bytedance.creativex.mediaimport.repository.internal.main.GroupItemInternal
import io.reactivex.Observable
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Iterator over category items, where each page request returns every category, not only those the
 * page changed.
 */
internal open class DefaultCategoryItemIterator(
        private val broadcastSource: IBroadcastSource<IMaterialItem>,
        private val groupStrategyProvider: IGroupStrategyProvider,
        private val categoryStrategy: ICategoryStrategy,
        processorProvider: Map<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>,
        startCursor: MaterialCursor = INITIAL_CURSOR
) : AbstractGroupByIterator<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>(broadcastSource, processorProvider, startCursor) {

    /**
     * A LinkedHashMap keeps the order of categoryStrategy.categories, and that order is the order
     * of the list each request returns. If a category type appears twice, the later entry replaces
     * the value but keeps the first position.
     */
    internal val categoryItemMap: Map<MaterialCategoryType, CategoryItemInternal>

    /**
     * For each category, currentClazz selects the groups to publish and clazzList records the
     * strategies already grouped. The wrapper fields change only while reentrantLock is held.
     */
    private val categoryTypeToWrapperMap: MutableMap<MaterialCategoryType, GroupStrategyClazzWrapper> =
        ConcurrentHashMap()

    /**
     * Taken separately by regroup, by each item addition, and by generateItemsMap.
     */
    private val reentrantLock: ReentrantLock = ReentrantLock()

    init {
        val materialCategories: List<MaterialCategory> = categoryStrategy.categories
        categoryItemMap = LinkedHashMap<MaterialCategoryType, CategoryItemInternal>().apply {
            materialCategories.forEach {
                put(it.categoryType, CategoryItemInternal(it.name, it.categoryType))
            }
        }

        // Each wrapper starts with the category's default strategy as both its current class and
        // the only entry in its list.
        val categories = categoryStrategy.categories.map { it.categoryType }
        for (categoryType in categories) {
            val defaultGroupStrategy: Class<out IGroupStrategy> =
                categoryStrategy.categoryToGroupStrategy().invoke(categoryType) as Class<IGroupStrategy>
            val clazzList = mutableListOf(defaultGroupStrategy)
            categoryTypeToWrapperMap[categoryType] =
                GroupStrategyClazzWrapper(defaultGroupStrategy, clazzList)
        }


    }

    /**
     * Reports the position of the cursor stored in cursorReference.
     */
    override val position: Int
        get() = cursorReference.get().position

    /**
     * Asks only the source, not the cursor, whether more items exist.
     */
    override fun hasNext(): Boolean {
        return broadcastSource.hasNext()
    }

    /**
     * Compares cursors with equals.
     */
    override fun isSameCursor(cursor1: MaterialCursor, cursor2: MaterialCursor): Boolean {
        return cursor1 == cursor2
    }

    /**
     * 重新分组
     * 输入参数为待重新分组的目录及其对应的分组策略
     */
    override fun regroup(regroupParam: Map<MaterialCategoryType, Class<out IGroupStrategy>>) {
        reentrantLock.withLock {
            val groupItemMap: MutableMap<Triple<MaterialCategoryType, Class<out IGroupStrategy>, GroupKey>, GroupItemInternal> =
                LinkedHashMap()
            // Keeps only regroupParam entries whose category is known to categoryStrategy. For
            // example, {A->S1, X->S2} with categories [A, B] leaves only A->S1.
            categoryStrategy.categories
                .map {
                    it.categoryType
                }
                .let { categoryTypeList ->
                    regroupParam.entries.map { entry ->
                        if (categoryTypeList.contains(entry.key)) {
                            entry.key to entry.value
                        } else {
                            null
                        }
                    }.filterNotNull()
                }
                .forEach { targetPair ->
                    val (materialCategoryType, groupStrategyClazz) = targetPair
                    // A category without a wrapper is skipped.
                    val groupStrategyWrapper = categoryTypeToWrapperMap[materialCategoryType] ?: return@forEach
                    // The current class is set even when it is already listed, so switching back
                    // to an earlier strategy only moves this pointer and rebuilds nothing.
                    groupStrategyWrapper.currentClazz = groupStrategyClazz
                    if (!groupStrategyWrapper.clazzList.contains(groupStrategyClazz)) {
                        groupStrategyWrapper.clazzList.add(groupStrategyClazz)
                        // Every category item regroups its items for this category type and
                        // strategy, and each new group is collected under its (type, class, key)
                        // triple.
                        categoryItemMap.values.forEach {
                            it.regroup(
                                materialCategoryType,
                                groupStrategyClazz,
                                groupStrategyProvider,
                                groupItemMap,
                                null
                            ) { unspecifiedParam: Void?, materialType: MaterialCategoryType, strategyClazz: Class<out IGroupStrategy>, groupId: GroupKey ->
                                Triple(
                                    materialType,
                                    strategyClazz,
                                    groupId
                                )
                            }
                        }
                    }
                }
            // Only groups built in this call are sorted. Groups with no comparator keep insertion
            // order. Published lists are not refreshed until the next generateItemsMap.
            groupItemMap.forEach { (key, groupItemInternal) ->
                val materialCategoryType = key.first
                val categoryId: GroupKey = key.third
                // 查找分组策略
                val specificGroupStrategy =
                    groupStrategyProvider.provide(regroupParam[materialCategoryType] ?: return@forEach)
                // 为单个分组添加排序器
                val materialItemComparator = specificGroupStrategy.getMaterialItemComparator(categoryId)

                // 执行排序
                if (materialItemComparator == null) return@forEach
                groupItemInternal.internalItems.sortWith(materialItemComparator)
            }
        }
    }

    override fun requestActual(req: Pair<Int, MaterialCursor>): Observable<Pair<MaterialCursor, Pair<List<ICategoryItem>, Unit>>> {
        val size = req.first
        val cursor = req.second
        // When the cursor is exhausted, nothing is fetched. The snapshots are refreshed and
        // returned with the same position and hasNext value.
        if (!cursor.hasNext) {
            generateItemsMap()
            return Observable.just(
                MaterialCursor(
                    cursor.position,
                    cursor.hasNext
                ) to ((categoryItemMap.values.toList()) to Unit)
            )
        }

        // Requests size items starting at the cursor's position.
        return broadcastSource.next(MaterialRange(cursor.position, size)).toObservable().map { list ->
            // 观察开始分组
            observer?.observeGroupMaterialList(list.size, true)
            // Holds only the groups this page touched, so only those groups are sorted below.
            val groupItemMap: MutableMap<Triple<MaterialCategoryType, Class<out IGroupStrategy>, GroupKey>, GroupItemInternal> =
                LinkedHashMap()
            // 调用分组
            list.forEach { rawMaterialItem ->
                reentrantLock.withLock {
                    rawMaterialItem.addToCategory(
                            categoryStrategy,
                            { materialCategoryType: MaterialCategoryType ->
                                categoryItemMap[materialCategoryType]
                            },
                            categoryTypeToWrapperMap,
                            groupStrategyProvider,
                            null,
                            groupItemMap
                    ) { _: Void?, materialCategoryType: MaterialCategoryType, clazz: Class<out IGroupStrategy>, groupKey: GroupKey ->
                        Triple(materialCategoryType, clazz, groupKey)
                    }
                }
            }
            // Sorts each group with the comparator of the strategy that built it, read from the
            // key's second element.
            groupItemMap.forEach { (key, groupItemInternal) ->
                val groupStrategyClazz = key.second
                // 查找分组策略
                val groupStrategy = groupStrategyProvider.provide(groupStrategyClazz)
                // 为单个分组添加排序器
                groupStrategy.getMaterialItemComparator(key.third)?.let { materialItemComparator ->
                    groupItemInternal.internalItems.sortWith(materialItemComparator)
                }
            }

            generateItemsMap()

            // 观察结束分组
            observer?.observeGroupMaterialList(list.size, false)

            // position会被更新，新的position由返回cursor的时候传递出去
            return@map MaterialCursor(
                    cursor.position + list.size,
                    broadcastSource.hasNext()
            ) to ((categoryItemMap.values.toList()) to Unit)
        }
    }

    /**
     * Copies internal lists into the published items lists for each category, and for its groups
     * only under the current strategy. Groups of other strategies keep their older copies.
     */
    private fun generateItemsMap() {
        reentrantLock.withLock {
            categoryTypeToWrapperMap.forEach { entry ->
                val categoryType = entry.key
                val groupStrategyClazzWrapper = entry.value
                val categoryItemInternal: CategoryItemInternal = categoryItemMap[categoryType] ?: return@forEach
                categoryItemInternal.items = categoryItemInternal.internalItems.toList()
                // Null when no groups exist yet for the current strategy. In that case only the
                // category's own item list is refreshed.
                val groupItemInternalMap = categoryItemInternal.strategyToGroupsMap[groupStrategyClazzWrapper.currentClazz] as Map<GroupKey, GroupItemInternal>?
                groupItemInternalMap?.values?.forEach {
                    it.items = it.internalItems.toList()
                }
            }
        }
    }
}
