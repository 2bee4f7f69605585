/*
 * Holds one named material category: its items, plus groups of those items keyed first by grouping
 * strategy class and then by group key. Callers read groups through getGroups and the visible list
 * through getMaterialList. The class itself only reads strategyToGroupsMap, internalItems and
 * items and never fills them. Equality and hashing use only the name, and parceling writes only
 * the name and category type, so the groups and item lists are lost across a Parcel round trip.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.ICategoryItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType

internal class CategoryItemInternal(
    override val name: String,
    override val categoryType: MaterialCategoryType
) : ICategoryItem {
    /**
     * The outer key is the strategy class and the inner map holds one group per key. As a
     * mutableMapOf this keeps insertion order, which getGroups relies on to pick a default
     * strategy.
     */
    internal val strategyToGroupsMap =
        mutableMapOf<Class<out IGroupStrategy>, MutableMap<GroupKey, GroupItemInternal>>()
    internal val internalItems = mutableListOf<IMaterialItem>()
    /**
     * getMaterialList returns this list, not internalItems; it stays empty until reassigned.
     */
    internal var items = emptyList<IMaterialItem>()

    /**
     * Example: with groups stored under strategy A and then B, a null argument returns A's groups,
     * and a strategy that has no entry returns an empty list.
     */
    override fun getGroups(groupStrategy: Class<out IGroupStrategy>?): List<IGroupItem> {
        // an unknown strategy yields no groups; no strategy falls back to the first one
        return (groupStrategy?.let { strategyToGroupsMap[it] ?: emptyMap() }
            ?: strategyToGroupsMap.values.firstOrNull())
            ?.values
            ?.toList() ?: emptyList()
    }

    override fun getMaterialList(): List<IMaterialItem> = items

    /**
     * Any ICategoryItem with the same name matches, even if its category type or items differ and
     * even if it is not this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICategoryItem) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "CategoryItemInternal(name='$name')"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeValue(categoryType)
    }

    class Creator : Parcelable.Creator<CategoryItemInternal> {
        override fun createFromParcel(parcel: Parcel): CategoryItemInternal {
            return CategoryItemInternal(
                parcel.readString()!!,
                parcel.readValue(CategoryItemInternal::class.java.classLoader) as MaterialCategoryType
            )
        }

        override fun newArray(size: Int): Array<CategoryItemInternal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryItemInternal> = Creator()

    }

}
