/*
 * Holds one recorded item's path, type, duration and speed, with hand-written Parcelable support.
 */
package com.volcengine.effectone.recordersdk.base

import android.os.Parcel
import android.os.Parcelable

data class RecordMediaItem(
    val path: String,
    val type: RecordMediaType,
    val duration: Long,
    val speed: Float,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        // The enum is written by its name, so reading restores it with valueOf.
        parcel.writeString(type.name)
        parcel.writeLong(duration)
        parcel.writeFloat(speed)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecordMediaItem> {
        override fun createFromParcel(parcel: Parcel): RecordMediaItem {
            // Reads fields in the exact order writeToParcel writes them. A null string fails the
            // !! checks, and an unknown type name makes valueOf throw.
            return RecordMediaItem(
                parcel.readString()!!,
                RecordMediaType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<RecordMediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
