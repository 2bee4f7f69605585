package com.bytedance.creativex.mediaimport.repository.api

import android.os.Parcelable

/**
 * A folder of the album, holding its materials by category.
 */
interface IFolderItem : Parcelable {
    val name: String
    val id: String
    val size: Int

    fun getGroups(
        categoryType: MaterialCategoryType? = null,
        groupStrategy: Class<out IGroupStrategy>? = null
    ): List<IGroupItem>

    fun getMaterialList(categoryType: MaterialCategoryType): List<IMaterialItem>
}
