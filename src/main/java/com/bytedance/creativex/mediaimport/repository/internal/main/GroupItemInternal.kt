/*
 * Holds a named, identified group of material items as an IGroupItem that can be passed through a
 * Parcel. Only name and id define identity and are written to the Parcel. The item lists are not
 * written, so a group rebuilt from a Parcel starts with both lists empty.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.creativex.mediaimport.repository.api.IGroupItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem

class GroupItemInternal(override val name: String, override val id: String) : IGroupItem {

    @Volatile
    internal var isIterating = false

    internal val internalItems = mutableListOf<IMaterialItem>()

    internal var items = listOf<IMaterialItem>()

    /**
     * Returns the current items snapshot, not internalItems, so changes to internalItems show here
     * only after items is reassigned.
     */
    override fun getMaterialList(): List<IMaterialItem> {
        return items
    }

    /**
     * Any IGroupItem with the same name and id counts as equal, whatever its class or items.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is IGroupItem -> false
            name != other.name -> false
            id != other.id -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return 31 * name.hashCode() + id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name and then id, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun toString(): String {
        return "GroupItemInternal(name='$name', id='$id')"
    }

    companion object CREATOR : Parcelable.Creator<GroupItemInternal> {
        override fun createFromParcel(parcel: Parcel): GroupItemInternal {
            return GroupItemInternal(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GroupItemInternal?> {
            return arrayOfNulls(size)
        }
    }
}
