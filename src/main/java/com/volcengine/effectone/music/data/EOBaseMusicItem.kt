/*
 * A selectable music entry with a title, a file path and duration text, made Parcelable by hand.
 * writeToParcel and Creator must handle the four fields in the same order, because the parcel is
 * read back in sequence.
 */
package com.volcengine.effectone.music.data

import android.os.Parcel
import android.os.Parcelable

public data class EOBaseMusicItem(
    var title: String?,
    var absPath: String?,
    var duration: String?,
    var isSelect: Boolean
) : Parcelable {

    /**
     * This is only an alias of absPath, so it is null whenever absPath is.
     */
    val resourceId: String?
        get() = absPath

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(absPath)
        parcel.writeString(duration)
        // A true value is written as 1. On reading, any nonzero value becomes true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EOBaseMusicItem> {
        override fun createFromParcel(parcel: Parcel): EOBaseMusicItem {
            return EOBaseMusicItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EOBaseMusicItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EOBaseMusicItem> = Creator()
    }
}
