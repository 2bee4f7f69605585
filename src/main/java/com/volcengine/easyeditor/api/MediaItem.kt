/*
 * Describes one local media file with its duration, clip range and speed, and makes it Parcelable
 * by writing its fields in a fixed order that CREATOR reads back in the same order.
 */
package com.volcengine.easyeditor.api

import android.os.Parcel
import android.os.Parcelable

data class MediaItem(
    val path: String,  // 本地绝对路径
    val type: MediaType,
    val duration: Long,
    val timeClipStart: Long = -1,
    val timeClipEnd: Long = -1,
    val speed: Float = 1.0f,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        // MediaType is written as its enum name, so createFromParcel rebuilds it with valueOf.
        parcel.writeString(type.name)  // 序列化 MediaType 枚举
        parcel.writeLong(duration)     // 序列化 duration
        parcel.writeLong(timeClipStart)  // 序列化 timeClipStart
        parcel.writeLong(timeClipEnd)    // 序列化 timeClipEnd
        parcel.writeFloat(speed)         // 序列化 speed
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            // The reads must follow the order used in writeToParcel, and a null string here would
            // throw.
            return MediaItem(
                parcel.readString()!!,
                MediaType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
