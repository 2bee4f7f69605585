/*
 * Declares the ways to read media materials: a flat iterator for one source type, one that merges
 * several source types, group-by iterators that yield group, folder or category items, and a
 * broadcast source. Each group-by iterator uses its strategy argument type as its regroup
 * parameter type.
 */
package com.bytedance.creativex.mediaimport.repository.api

import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.IBroadcastSource

interface IMaterialIterableSource {
    fun iterator(sourceType: MaterialSourceType): IMaterialIterator<IMaterialItem>

    fun combinedIterator(
        sourceTypes: List<MaterialSourceType>
    ): IMaterialIterator<IMaterialItem>

    fun groupIterator(
        sourceType: MaterialSourceType,
        groupStrategy: Class<out IGroupStrategy>
    ): IGroupByIterator<IGroupItem, Class<out IGroupStrategy>>

    /**
     * The strategy map defaults to empty, so a caller may leave out per-category strategies.
     */
    fun folderIterator(
        groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>> = emptyMap()
    ): IGroupByIterator<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    fun categoryIterator(
        sourceType: MaterialSourceType,
        groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>> = emptyMap()
    ): IGroupByIterator<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    fun broadcastSource(sourceTypes: List<MaterialSourceType>): IBroadcastSource<IMaterialItem>
}
