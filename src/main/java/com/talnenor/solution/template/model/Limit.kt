/*
 * Gives a minimum SDK version string and a list of platform names from JSON, written to a Parcel
 * as a string followed by a string list.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Limit(
    @SerializedName("sdk_version_min")
    val sdkVersionMin: String = "",
    @SerializedName("platform")
    val platform: ArrayList<String> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sdkVersionMin)
        parcel.writeStringList(platform)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<Limit> {
        /**
         * createStringArrayList builds a new ArrayList from what writeStringList stored, so an
         * empty platform list comes back empty, while the !! throws if null was read.
         */
        override fun createFromParcel(parcel: Parcel) =
            Limit(parcel.readString()!!, parcel.createStringArrayList()!!)

        override fun newArray(size: Int) = arrayOfNulls<Limit>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Limit> = Creator()
    }
}
