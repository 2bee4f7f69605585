/*
 * A category whose type is narrowed to BuiltInMaterialType, given together with its name.
 */
package com.bytedance.creativex.mediaimport.repository.api

class InternalMaterialCategory(
    override val name: String, override val categoryType: BuiltInMaterialType
) :MaterialCategory()
