// Stand-in for the cut-same UI SDK's crop of a media item (missing from the bundled SDK sources): the upper-left and
// lower-right corners, normalised to the media's size, written to a parcel in that order.
package com.ss.android.ugc.cut_ui

import android.os.Parcel
import android.os.Parcelable

data class ItemCrop(
    val upperLeftX: Float,
    val upperLeftY: Float,
    val lowerRightX: Float,
    val lowerRightY: Float
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(upperLeftX)
        dest.writeFloat(upperLeftY)
        dest.writeFloat(lowerRightX)
        dest.writeFloat(lowerRightY)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemCrop> {
            override fun createFromParcel(parcel: Parcel) =
                ItemCrop(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int): Array<ItemCrop?> = arrayOfNulls(size)
        }
    }
}
