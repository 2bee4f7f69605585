/*
 * Holds one timestamped result with its category list, score and path, and parcels it field by
 * field; the reads in the constructor must mirror writeToParcel's order exactly.
 */
package com.volcengine.ck.highlight.data

import android.os.Parcel
import android.os.Parcelable

class EOHLResult(
    val id: String,
    val ptsMs: Int,
    var c3: List<HLCategory> = emptyList(),
    var score: Float = 0f,
    var path: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<HLCategory>().also { list ->
            repeat(parcel.readInt()) {
                // Each category is rebuilt through HLCategory's static CREATOR field, looked up by
                // reflection, as many times as the count read just before.
                list.add(@Suppress("UNCHECKED_CAST") (HLCategory::class.java.getField("CREATOR").get(null) as Parcelable.Creator<HLCategory>).createFromParcel(parcel))
            }
        },
        parcel.readFloat(),
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(ptsMs)
        // The count goes first so the reader knows how many categories to consume; an empty list
        // writes 0.
        dest.writeInt(c3.size)
        c3.forEach { it.writeToParcel(dest, flags) }
        dest.writeFloat(score)
        dest.writeString(path)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EOHLResult> {
        override fun createFromParcel(parcel: Parcel): EOHLResult =
            EOHLResult(parcel)

        override fun newArray(size: Int): Array<EOHLResult?> =
            arrayOfNulls(size)
    }
}
