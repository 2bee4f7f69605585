/*
 * Caches every requested material item by category and, on regroup, builds group lists for each
 * newly requested group strategy class. It then places those grouped items into the folder map
 * inherited from DefaultFolderItemIterator. Items enter through doOnRequestedMaterialItem into
 * totalItemsMap. Regroup walks that cache, calling sort to bucket and order items by group key,
 * and addToFolderItemMap to put each item under every folder key it belongs to. Regroup runs under
 * the inherited reentrantLock and reads the inherited categoryTypeToWrapperMap and folderItemMap.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupByIterator
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.INITIAL_CURSOR
import com.bytedance.creativex.mediaimport.repository.internal.main.GroupItemInternal

/**
 * Acts both as the base folder iterator and as an IGroupByIterator whose regroup parameter maps
 * each category type to a group strategy class.
 */
internal open class OptimizedFolderItemIterator(
    private val groupStrategyProvider: IGroupStrategyProvider,
    private val categoryStrategy: ICategoryStrategy,
    private val folderStrategy: IFolderStrategy,
    broadcastSource: IBroadcastSource<IMaterialItem>,
    processorProvider: Map<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>,
    startCursor: MaterialCursor = INITIAL_CURSOR
) : DefaultFolderItemIterator(
      broadcastSource,
      groupStrategyProvider,
      categoryStrategy,
      folderStrategy,
      processorProvider,
      startCursor
  ),
    IGroupByIterator<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {

    // CategoryType -> Internal Material Item List，用来缓存拉取的所有原始数据，待分好组，或者 regroup 的时候用
    private val totalItemsMap: MutableMap<MaterialCategoryType, MutableList<IMaterialItem>> =
        LinkedHashMap<MaterialCategoryType, MutableList<IMaterialItem>>()

    /**
     * Pre-seeds an empty list for every declared category, so items keyed to an undeclared
     * category are dropped rather than creating new entries.
     */
    init {
        categoryStrategy.categories.map { it.categoryType }.forEach {
            totalItemsMap[it] = mutableListOf()
        }
    }

    /**
     * An item returned under several category keys is appended to each matching list, so one item
     * may sit in more than one category; each list keeps arrival order.
     */
    override fun doOnRequestedMaterialItem(materialItem: IMaterialItem) {
        materialItem.let { item ->
            categoryStrategy.getKeys(materialItem).forEach { categoryType ->
                totalItemsMap[categoryType]?.add(item)
            }
        }
    }

    override fun regroup(regroupParam: Map<MaterialCategoryType, Class<out IGroupStrategy>>) {
        // 加锁
        reentrantLock.lock()
        // 找到和原来的不一致的
        val categoryTypes = categoryStrategy.categories.map { it.categoryType }
        // The filter has side effects: for every known category that has a wrapper, currentClazz
        // switches to the requested class even if that class was used before. Only classes not yet
        // in clazzList pass on to be rebuilt, so re-selecting an earlier strategy triggers no
        // regrouping.
        regroupParam.filter { (categoryType, groupStrategyClazz) ->
            categoryTypes.contains(categoryType) && (categoryTypeToWrapperMap[categoryType]?.let { categoryInternal ->
                // 更新当前的 groupStrategyClazz
                categoryInternal.currentClazz = groupStrategyClazz
                if (!categoryInternal.clazzList.contains(groupStrategyClazz)) {
                    categoryInternal.clazzList.add(groupStrategyClazz)
                    true
                } else {
                    false
                }
            } ?: false)
        }.forEach { (categoryType, groupStrategyClazz) ->
            // 找到该 groupStrategyClazz 对应的 strategy
            val groupStrategy = groupStrategyProvider.provide(groupStrategyClazz)
            // populate data
            val targetMap: MutableMap<GroupKey, GroupItemInternal> = LinkedHashMap()
            // targetMap starts empty and receives groups in the order their first item appears in
            // the cached list.
            sort(categoryType,groupStrategy,  targetMap)
            // Each grouped item is fed to every folder it belongs to; unknown folders or
            // categories are skipped inside addToFolderItemMap.
            targetMap.forEach {(_, groupItemInternal: GroupItemInternal) ->
                groupItemInternal.internalItems.forEach { materialItemInternal: IMaterialItem ->
                    // 把数据填充到 self
                    folderStrategy.getKeys(materialItemInternal).forEach { folderKey ->
                        addToFolderItemMap(
                            folderKey,
                            materialItemInternal,
                            categoryType,
                            groupStrategyClazz,
                            groupStrategy
                        )
                    }
                }
            }
        }
        // 释放锁
        reentrantLock.unlock()
    }

    private fun addToFolderItemMap(
        folderKey: FolderKey,
        materialItemInternal: IMaterialItem,
        categoryType: MaterialCategoryType,
        groupStrategyClazz: Class<out IGroupStrategy>,
        groupStrategy: IGroupStrategy
    ) {
        // Returns without effect when the folder key is unknown or the folder holds no entry for
        // this category.
        val folderItemInternal = folderItemMap[folderKey] ?: return
        val categoryItemInternal = folderItemInternal.categoriesMap?.get(categoryType) ?: return
        // Reuses the group map already built for this class. Otherwise it creates one ordered by
        // the comparator of a strategy freshly provided for the class, or an insertion-ordered map
        // when that comparator is null.
        val groupTreeMap: MutableMap<GroupKey, GroupItemInternal> = categoryItemInternal.strategyToGroupsMap[groupStrategyClazz] ?: (groupStrategyProvider.provide(groupStrategyClazz).comparator?.let {
            sortedMapOf<GroupKey, GroupItemInternal>(
                it
            )
        } ?: mutableMapOf())
        // An item with several group keys lands in several groups of the same folder.
        val groupKeys = groupStrategy.getKeys(materialItemInternal)
        groupKeys.forEach { groupKey ->
            val groupItemInternal = groupTreeMap[groupKey] ?: GroupItemInternal(groupKey.name, groupKey.id).also {
                groupTreeMap[groupKey] = it
            }
            groupItemInternal.internalItems.add(materialItemInternal)
        }
        // The map already stored for this strategy class is reused and stored again.
        categoryItemInternal.strategyToGroupsMap.put(
            groupStrategyClazz,
            groupTreeMap
        )
    }
    
    /**
     * Buckets one category's cached items by group key into targetMap, then sorts only the groups
     * found out of order. Example with an ascending comparator and items 3, 5, 4 in one group: 5
     * after 3 passes, 4 is less than 5 so the group is marked, and the final sort gives 3, 4, 5.
     */
    private fun sort(categoryType: MaterialCategoryType, groupStrategy: IGroupStrategy, targetMap: MutableMap<GroupKey, GroupItemInternal>) {
        val disorderMap: MutableMap<GroupKey, GroupItemInternal> = mutableMapOf()
        // A category absent from the cache leaves targetMap empty.
        totalItemsMap[categoryType]?.forEach { materialItemInternal ->
            groupStrategy.getKeys(materialItemInternal).forEach { groupKey ->
                val groupItemInternal = targetMap[groupKey] ?: GroupItemInternal(groupKey.name, groupKey.id).also {
                    targetMap[groupKey] = it
                }
                // The comparator is looked up per group key; groups without one keep arrival order
                // and are never marked.
                val comparator = groupStrategy.getMaterialItemComparator(groupKey)
                val lastItem = groupItemInternal.internalItems.lastOrNull()
                if (comparator != null && null != lastItem && !(comparator.compare(
                        materialItemInternal, lastItem
                    ) >= 0)) {
                    // Marking instead of sorting here limits the work to one sort per disordered
                    // group, and groups that arrived already ordered are not sorted at all.
                    disorderMap[groupKey] = groupItemInternal
                }
                groupItemInternal.internalItems.add(materialItemInternal)
            }
        }
        disorderMap.forEach { (groupKey, groupItemInternal) ->
            val comparator = groupStrategy.getMaterialItemComparator(groupKey)
            if (comparator != null) {
                groupItemInternal.internalItems.sortWith(comparator)
            }
        }
    }
}
