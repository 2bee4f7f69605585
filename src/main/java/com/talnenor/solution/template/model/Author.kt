/*
 * Holds an author's uid, name and avatar URL, filled from JSON by Gson through the serialized
 * names, and moves them between Android components as a Parcel.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("uid")
    val uid: Long = -1,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = ""
) : Parcelable {

    /**
     * Fields go out as uid, name, avatar URL, and createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel) =
            Author(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Author>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = Creator()
    }
}
