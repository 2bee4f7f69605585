/*
 * Wraps a single url string that Gson fills from the "url" key and that is parceled as that one
 * string.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UrlModel( @SerializedName("url") val url: String = "" ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UrlModel> {
        override fun createFromParcel(parcel: Parcel): UrlModel = parcel.run {
            // Reads back the one string that writeToParcel wrote, so both must stay in step.
            UrlModel(readString()!!)
        }

        override fun newArray(size: Int): Array<UrlModel?>  = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(url)
    }

}
