package com.bytedance.creativex.mediaimport.repository.api

/**
 * Puts each material into categories, and tells which group strategy each category starts with.
 */
interface ICategoryStrategy : IGroupByStrategy<MaterialCategoryType> {
    val categories: List<MaterialCategory>

    override val comparator: Comparator<MaterialCategoryType>?
        get() = null

    fun categoryToGroupStrategy(): (MaterialCategoryType) -> Class<out IGroupStrategy>
}
