/*
 * Describes a cover image by URL and pixel width and height, parsed from JSON via the Gson names
 * and passed between components through a Parcel.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cover(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<Cover> {
        /**
         * Reads the string and then the two ints in write order; swapping width and height here
         * would silently exchange the values, and the !! throws if the string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) =
            Cover(parcel.readString()!!, parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Cover>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cover> = Creator()
    }
}
