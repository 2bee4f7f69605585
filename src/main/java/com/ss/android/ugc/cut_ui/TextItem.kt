/*
 * Holds one text entry of a template, with its timing, rotation and material id, and carries it
 * across processes through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: duration, mutable as an int, materialId, rotation, targetStartTime,
 * text.
 */
package com.ss.android.ugc.cut_ui

import android.os.Parcel
import android.os.Parcelable

data class TextItem constructor(
    val duration: Long = 0,
    val mutable: Boolean = false,
    val materialId: String = "",
    val rotation: Double = 0.0,
    val targetStartTime: Long = 0,
    var text: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            this.writeLong(duration)
            // The Boolean is stored as the int 1 or 0, and createFromParcel turns any non-zero
            // value back into true.
            this.writeInt(if (mutable) 1 else 0)
            this.writeString(materialId)
            this.writeDouble(rotation)
            this.writeLong(targetStartTime)
            this.writeString(text)
        }
    }

    // JSON-like form; rotation is not included
    override fun toString(): String {
        // Every value is quoted as a string, so a duration of 500 appears as "500".
        return "{\"materialId\":\"$materialId\",\"duration\":\"$duration\",\"mutable\":\"$mutable\",\"targetStartTime\":\"$targetStartTime\",\"text\":\"$text\"}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextItem> {
            override fun createFromParcel(parcel: Parcel): TextItem = parcel.run {
                // These reads follow the write order exactly, because a Parcel keeps no field
                // names. Swapping the two long reads would silently exchange duration and
                // targetStartTime.
                TextItem(
                    readLong(), readInt() != 0, readString(), readDouble(),
                    readLong(), readString()
                )
            }

            override fun newArray(size: Int): Array<TextItem?> = arrayOfNulls(size)
        }
    }
}
