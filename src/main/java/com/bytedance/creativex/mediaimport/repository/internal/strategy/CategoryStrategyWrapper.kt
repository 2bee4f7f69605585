/*
 * Forwards categories, comparator and getKeys to the wrapped ICategoryStrategy and changes only
 * the category-to-group mapping. For that mapping, entries in groupStrategies take precedence over
 * the wrapped strategy.
 */
package com.bytedance.creativex.mediaimport.repository.internal.strategy

import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType

internal class CategoryStrategyWrapper(
    private val categoryStrategy: ICategoryStrategy,
    private val groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>>): ICategoryStrategy {

    override val categories: List<MaterialCategory>
        get() = categoryStrategy.categories
    override val comparator: Comparator<MaterialCategoryType>?
        get() = categoryStrategy.comparator

    /**
     * Falls back to the wrapped strategy for types missing from the map. With the map {VIDEO ->
     * X}, VIDEO yields X and IMAGE yields whatever the wrapped function returns. The wrapped
     * function is fetched again on every lookup.
     */
    override fun categoryToGroupStrategy(): (MaterialCategoryType) -> Class<out IGroupStrategy> = {
        groupStrategies[it] ?: categoryStrategy.categoryToGroupStrategy().invoke(it) }

    override fun getKeys(item: IMaterialItem): List<MaterialCategoryType> = categoryStrategy.getKeys(item)
}
