/*
 * Pairs a template id with an int filter code from JSON and carries both across a Parcel as a long
 * followed by an int.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilteredTemplate(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("filter_code")
    val filterCode: Int = 0

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(filterCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FilteredTemplate> {
        /**
         * Reading a long and then an int mirrors writeToParcel; a Parcel keeps no field names, so
         * reordering either side would misread the stored values.
         */
        override fun createFromParcel(parcel: Parcel): FilteredTemplate {
            return FilteredTemplate(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<FilteredTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilteredTemplate> = Creator()
    }
}
