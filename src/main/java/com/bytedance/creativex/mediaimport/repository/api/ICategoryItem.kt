package com.bytedance.creativex.mediaimport.repository.api

import android.os.Parcelable

/**
 * The materials of one category, and their groups by strategy (null: the first strategy built).
 */
interface ICategoryItem : Parcelable {
    val name: String
    val categoryType: MaterialCategoryType

    fun getGroups(groupStrategy: Class<out IGroupStrategy>? = null): List<IGroupItem>

    fun getMaterialList(): List<IMaterialItem>
}
