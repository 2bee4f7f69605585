/*
 * Wraps a single post count from the JSON field post_count, defaulting to 0, and carries it across
 * a Parcel as one int.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CounterData(
    @SerializedName("post_count")
    val postCount: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(postCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CounterData> {
        override fun createFromParcel(parcel: Parcel): CounterData {
            return CounterData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CounterData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CounterData> = Creator()
    }
}
