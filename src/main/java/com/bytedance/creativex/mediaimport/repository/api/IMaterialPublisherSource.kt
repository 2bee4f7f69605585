/*
 * Declares publishers of group, folder and category items. Each publisher's regroup parameter type
 * matches the strategy argument type of the matching group-by iterator in IMaterialIterableSource.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IMaterialPublisherSource {
    fun groupPublisher(
        materialSourceType: MaterialSourceType,
        groupStrategy: Class<out IGroupStrategy>
    ): IMaterialPublisher<IGroupItem, Class<out IGroupStrategy>>

    fun folderPublisher(): IMaterialPublisher<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    fun categoryPublisher(
        materialSourceType: MaterialSourceType
    ): IMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>
}
