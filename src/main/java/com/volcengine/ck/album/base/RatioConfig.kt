/*
 * Holds a minimum and maximum ratio pair, with defaults of 1/3 and 3, and writes it to a Parcel
 * and reads it back by hand through its own Creator.
 */
package com.volcengine.ck.album.base

import android.os.Parcel
import android.os.Parcelable

data class RatioConfig(val minRatio:Float = 1f / 3f,
                       val maxRatio:Float = 3f) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(minRatio)
        parcel.writeFloat(maxRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RatioConfig> {
        /**
         * The reads follow the write order, minRatio then maxRatio; Kotlin evaluates arguments
         * left to right, so reordering either side would swap the two fields.
         */
        override fun createFromParcel(parcel: Parcel) = RatioConfig(parcel.readFloat(), parcel.readFloat())
        override fun newArray(size: Int) = arrayOfNulls<RatioConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatioConfig> = Creator()
    }

}
