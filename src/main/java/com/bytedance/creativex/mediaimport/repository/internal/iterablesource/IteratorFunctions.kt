/*
 * Sorts material items into folders, categories and groups that are created on demand from keys
 * supplied by strategy objects, with every level going through the generic addToGroupItem
 * dispatcher. addToFolder creates each folder with its categories already filled in, then hands
 * the item to addToCategory. That adds the item to each matched category and, for every group
 * strategy class mapped to that category, calls addToGroup. addToGroup appends the item and
 * records the group in the caller's changedGroups map when the item arrived out of order, so those
 * groups can be re-sorted later. regroup rebuilds one strategy's groups from a category's items,
 * and isEnough tells a paging loop when to stop.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.GroupStrategyClazzWrapper
import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.isRequestingAll
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.internal.main.CategoryItemInternal
import com.bytedance.creativex.mediaimport.repository.internal.main.FolderItemInternal
import com.bytedance.creativex.mediaimport.repository.internal.main.GroupItemInternal

/**
 * For each key from groupStrategy.getKeys, the group is fetched through groupItemProvider, and a
 * null group is skipped. The item is always appended, but the group is recorded in changedGroups
 * only when the item compares below the current last item. For example, a compare result of -1
 * records the group, while 0 or 1 means the order is already correct.
 */
internal fun <FOLDER_KEY, CATEGORY_TYPE, MAP_KEY> IMaterialItem.addToGroup(
    groupStrategy: IGroupStrategy,
    groupItemProvider: (GroupKey) -> GroupItemInternal?,
    groupStrategyClazz: Class<out IGroupStrategy>,
    folderKey: FOLDER_KEY,
    categoryType: CATEGORY_TYPE,
    changedGroups: MutableMap<MAP_KEY, GroupItemInternal>,
    mapKeyProvider: (FOLDER_KEY, CATEGORY_TYPE, Class<out IGroupStrategy>, GroupKey) -> MAP_KEY
) {
    addToGroupItem(
        { groupStrategy.getKeys(this) },
        groupItemProvider
    ) { materialItem, groupKey, groupItemInternal ->
        val comparator = groupStrategy.getMaterialItemComparator(groupKey)
        // An empty group has no last item, so the first item added never marks the group as
        // changed.
        val lastMaterialItem = groupItemInternal.internalItems.lastOrNull()
        //每次新增一个MaterialItem时判断该分组是否需要重新排序
        if (comparator != null && lastMaterialItem != null) {
            val realCompareResult = comparator.compare(materialItem, lastMaterialItem)
            // The key is built only when a comparison is possible, and repeated hits overwrite the
            // same entry, so each group is recorded at most once.
            val mapKey = mapKeyProvider(folderKey, categoryType, groupStrategyClazz, groupKey)
            //需要排序时记录该分组
            if (realCompareResult < 0) {
                changedGroups[mapKey] = groupItemInternal
            }
        }
        // The item is appended after the comparison, so the next item is compared against this
        // one.
        groupItemInternal.internalItems.add(materialItem)
    }
}

/**
 * The changedGroups keys are Quadruples of folder, category type, strategy class and group key, so
 * the same group key in different folders or categories stays a separate entry.
 */
internal fun IMaterialItem.addToFolder(
    folderStrategy: IFolderStrategy,
    folderItemMap: MutableMap<FolderKey, FolderItemInternal>,
    categoryStrategy: ICategoryStrategy,
    categoryTypeToWrapperMap: Map<MaterialCategoryType, GroupStrategyClazzWrapper>,
    groupStrategyProvider: IGroupStrategyProvider,
    changedGroups: MutableMap<Quadruple<FolderKey, MaterialCategoryType, Class<out IGroupStrategy>, GroupKey>, GroupItemInternal>
) {
    addToGroupItem({
        folderStrategy.getKeys(this)
    }, { folderKey ->
        folderItemMap.getOrPut(folderKey) {
            // getOrPut creates each folder only once. Filling in every category here is what lets
            // the categoriesMap lookup below succeed, and a category type that is absent from
            // categoryStrategy.categories returns null and is skipped.
            FolderItemInternal(folderKey.name, folderKey.id).apply {
                //预创建所有分类
                categoryStrategy.categories.forEach { category ->
                    categoriesMap[category.categoryType] = CategoryItemInternal(category.name, category.categoryType)
                }
            }
        }
        //分类在创建文件夹时已预创建，所以可以在此直接取到该分类
    }) { materialItem, folderKey, folderItem ->
        materialItem.addToCategory(
            categoryStrategy,
            { folderItem.categoriesMap[it] },
            categoryTypeToWrapperMap,
            groupStrategyProvider,
            folderKey,
            changedGroups
        ) { curFolderKey, categoryType, groupStrategyClazz, groupKey ->
            Quadruple(curFolderKey, categoryType, groupStrategyClazz, groupKey)
        }
    }
}

/**
 * The item is appended to every category it matches. If categoryTypeToWrapperMap has no wrapper
 * for a category, the item is stored there without being grouped.
 */
internal fun <FOLDER_KEY, MAP_KEY> IMaterialItem.addToCategory(
    categoryStrategy: ICategoryStrategy,
    categoryItemProvider: (MaterialCategoryType) -> CategoryItemInternal?,
    categoryTypeToWrapperMap: Map<MaterialCategoryType, GroupStrategyClazzWrapper>,
    groupStrategyProvider: IGroupStrategyProvider,
    folderKey: FOLDER_KEY,
    changedGroups: MutableMap<MAP_KEY, GroupItemInternal>,
    mapKeyProvider: (FOLDER_KEY, MaterialCategoryType, Class<out IGroupStrategy>, GroupKey) -> MAP_KEY
) {
    addToGroupItem({
        categoryStrategy.getKeys(this)
    }, categoryItemProvider) { materialItem, category, categoryItemInternal ->
        categoryItemInternal.internalItems.add(materialItem)
        val groupStrategyClazzWrapper = categoryTypeToWrapperMap[category]
        if (groupStrategyClazzWrapper != null) {
            // Each strategy class gets its own group map. The map is sorted by the strategy's
            // GroupKey comparator when one exists and keeps insertion order otherwise; this is
            // separate from the per-group item comparator used in addToGroup.
            groupStrategyClazzWrapper.clazzList.forEach { groupStrategyClazz ->
                materialItem.addToGroup(
                    groupStrategyProvider.provide(groupStrategyClazz),
                    { groupKey ->
                        categoryItemInternal.strategyToGroupsMap.getOrPut(groupStrategyClazz) {
                            //分组策略定义了比较器时使用有序Map
                            groupStrategyProvider.provide(groupStrategyClazz).comparator
                                ?.let { sortedMapOf<GroupKey, GroupItemInternal>(it) }
                                ?: LinkedHashMap()
                        }.getOrPut(groupKey) {
                            // A newly created group is empty, so the item that creates it is never
                            // flagged as out of order.
                            GroupItemInternal(groupKey.name, groupKey.id)
                        }
                    },
                    groupStrategyClazz,
                    folderKey,
                    category,
                    changedGroups,
                    mapKeyProvider
                )
            }
        }
    }
}

/**
 * The block runs once for each key that resolves to a target. For keys [a, b] where only a
 * resolves, it runs once; a key that appears twice in the list runs it twice.
 */
fun <GROUP_ITEM : Any, GROUP_ITEM_KEY> IMaterialItem.addToGroupItem(
    groupItemKeysProvider: (IMaterialItem) -> List<GROUP_ITEM_KEY>,
    groupItemProvider: (GROUP_ITEM_KEY) -> GROUP_ITEM?,
    addToGroupItemBlock: (IMaterialItem, GROUP_ITEM_KEY, GROUP_ITEM) -> Unit
) {
    groupItemKeysProvider.invoke(this).forEach { groupKey ->
        //按key取到对应的item，取不到则跳过
        val groupItem = groupItemProvider(groupKey) ?: return@forEach
        //执行添加的block
        addToGroupItemBlock(this, groupKey, groupItem)
    }
}
/**
 * Runs the block only when both values are non-null, passing them as non-null types.
 */
fun <T, R> continueWhenBothNotNull(t: T?, r: R?, block: (T, R) -> Unit) {
    if (t != null && r != null) {
        block(t, r)
    }
}

/**
 * When everything is requested, loading is enough once the cursor is exhausted; otherwise it is
 * enough once the position reaches the target. For example, with a target of 50, position 50
 * returns true and position 49 returns false.
 */
fun isEnough(materialRange: MaterialRange, materialCursor: MaterialCursor): Boolean {
    return if (materialRange.isRequestingAll()) {
        !materialCursor.hasNext
    } else {
        materialCursor.position >= materialRange.targetPosition
    }
}

internal fun <FOLDER_KEY, MAP_KEY> CategoryItemInternal.regroup(
    categoryType: MaterialCategoryType,
    regroupStrategyClazz: Class<out IGroupStrategy>,
    groupStrategyProvider: IGroupStrategyProvider,
    changedGroups: MutableMap<MAP_KEY, GroupItemInternal>,
    folderKey: FOLDER_KEY,
    mapKeyGenerator: (FOLDER_KEY, MaterialCategoryType, Class<out IGroupStrategy>, GroupKey) -> MAP_KEY
) {
    // Regrouping works from a snapshot of the category's items, in their current order.
    val list = internalItems.toList()
    val groupStrategy = groupStrategyProvider.provide(regroupStrategyClazz)
    val map: MutableMap<GroupKey, GroupItemInternal> =
        groupStrategy.comparator?.let { sortedMapOf<GroupKey, GroupItemInternal>(it) }
            ?: LinkedHashMap()
    list.forEach { materialItem ->
        materialItem.addToGroup(
            groupStrategy,
            { groupKey ->
                map.getOrPut(groupKey) { GroupItemInternal(groupKey.name, groupKey.id) }
            },
            regroupStrategyClazz,
            folderKey,
            categoryType,
            changedGroups,
            mapKeyGenerator
        )
    }
    // The new map replaces the old groups for this strategy only after every item has been placed,
    // so the previous groups are dropped all at once.
    strategyToGroupsMap[regroupStrategyClazz] = map
}
