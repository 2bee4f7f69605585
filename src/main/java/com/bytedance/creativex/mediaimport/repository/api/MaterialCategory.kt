/*
 * A sealed base for material categories, each with a category type and a name.
 */
package com.bytedance.creativex.mediaimport.repository.api

sealed class MaterialCategory {
    abstract val categoryType: MaterialCategoryType
    abstract val name: String
}
