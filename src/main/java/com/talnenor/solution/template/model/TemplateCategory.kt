/*
 * Names a template category by an int id, defaulting to -1, and a name, and parcels them as an int
 * followed by a string.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateCategory(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("name")
    val name: String = ""
) : Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<TemplateCategory> {
        /**
         * Reads the int id and then the name in write order; the !! on the name throws
         * NullPointerException if that slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) =
            TemplateCategory(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<TemplateCategory>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateCategory> = Creator()
    }
}
