/*
 * Holds one scored time span and round-trips it through a Parcel; the Parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package com.volcengine.ck.highlight.data

import android.os.Parcel
import android.os.Parcelable

data class EOExtractorResult(
    val startTime: Int,
    val endTime: Int,
    val weight: Float = 1f,
    val averageScore: Float
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    /**
     * Weighted score, for example averageScore 0.8 with weight 0.5 gives 0.4; the default weight
     * of 1 leaves the average unchanged.
     */
    val score: Float
        get() = averageScore * weight

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startTime)
        dest.writeInt(endTime)
        dest.writeFloat(weight)
        dest.writeFloat(averageScore)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EOExtractorResult> {
        override fun createFromParcel(parcel: Parcel): EOExtractorResult =
            EOExtractorResult(parcel)

        override fun newArray(size: Int): Array<EOExtractorResult?> =
            arrayOfNulls(size)
    }


}
