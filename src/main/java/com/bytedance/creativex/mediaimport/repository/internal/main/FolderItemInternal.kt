/*
 * Represents a folder of material items split by category, where each category type maps to a
 * CategoryItemInternal holding that category's items and groups. Lookups go through categoriesMap,
 * which this class only reads. size adds up the item lists of every category except ALL. Equality,
 * hashing and parceling use only the name and id, so the category map does not survive parceling.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType

internal class FolderItemInternal(override val name: String, override val id: String) :
    IFolderItem {
    /**
     * This map keeps insertion order, and getGroups falls back to the first category added.
     */
    internal val categoriesMap = mutableMapOf<MaterialCategoryType, CategoryItemInternal>()

    override fun getGroups(
        categoryType: MaterialCategoryType?,
        groupStrategy: Class<out IGroupStrategy>?
    ): List<IGroupItem> {
        // An unknown or null category type falls back to the first category rather than returning
        // empty. A null strategy is then resolved by that category's own getGroups.
        return (categoryType?.let { categoriesMap[it] } ?: categoriesMap.values.firstOrNull())?.getGroups(
            groupStrategy
        )
            ?: emptyList()
    }

    override fun getMaterialList(categoryType: MaterialCategoryType): List<IMaterialItem> {
        return categoriesMap[categoryType]?.getMaterialList()
            ?: emptyList()
    }

    /**
     * Example: with ALL holding 5 items, video 3 and image 2, size is 5, because ALL is left out
     * of the sum.
     */
    override val size: Int
        get() = categoriesMap.entries.filter { it.key != BuiltInMaterialType.ALL }.sumBy { it.value?.getMaterialList()?.size ?: 0 }

    /**
     * Any IFolderItem with the same name and id matches, regardless of its categories.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IFolderItem) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "FolderItemInternal(name='$name', id='$id')"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the two reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
    }

    class Creator : Parcelable.Creator<FolderItemInternal> {
        override fun createFromParcel(parcel: Parcel): FolderItemInternal {
            return FolderItemInternal(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FolderItemInternal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderItemInternal> = Creator()

    }
}
