package com.bytedance.creativex.mediaimport.repository.internal.strategy

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.api.defaultAllMaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.defaultLocalImageCategory
import com.bytedance.creativex.mediaimport.repository.api.defaultLocalVideoCategory

/**
 * @description 默认category分类策略，包含All，Video，Image三个类型
 */
class DefaultCategoryStrategy : ICategoryStrategy {
    override val categories: List<MaterialCategory> = listOf(
        // video+image合集
        defaultAllMaterialCategory(),
        // local video
        defaultLocalVideoCategory(),
        // local image
        defaultLocalImageCategory())

    /**
     * Every category maps to DefaultGroupStrategy. The property is read when this is called, not
     * when the object is built.
     */
    override fun categoryToGroupStrategy(): (MaterialCategoryType) -> Class<out IGroupStrategy> = groupStrategyClazzProvider

    /**
     * The same list instances are returned for every matching item.
     */
    private val categoryTypesForVideo = listOf(BuiltInMaterialType.ALL, BuiltInMaterialType.VIDEO)
    private val categoryTypesForImage = listOf(BuiltInMaterialType.ALL, BuiltInMaterialType.IMAGE)

    private val groupStrategyClazzProvider: (MaterialCategoryType) -> Class<out IGroupStrategy> = { DefaultGroupStrategy::class.java }

    /**
     * Items whose source type is VIDEO or IMAGE land in that category and also in ALL. Any other
     * source type goes by its media type, into that category and also ALL. For example, a video
     * from another source yields [ALL, VIDEO].
     */
    override fun getKeys(item: IMaterialItem): List<MaterialCategoryType> {
        val sourceType = item.sourceType
        return when {
            sourceType == BuiltInMaterialType.VIDEO -> categoryTypesForVideo
            sourceType == BuiltInMaterialType.IMAGE -> categoryTypesForImage
            else -> when (item.type) {
                MediaType.VIDEO -> {
                    categoryTypesForVideo
                }
                MediaType.IMAGE -> {
                    categoryTypesForImage
                }
            }
        }
    }

}
