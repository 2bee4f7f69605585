/*
 * Keeps the duration of one fragment as a long from the JSON duration field; unlike the other
 * models it has no default, so every constructor call must supply it.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateFragment(
    @SerializedName("duration")
    val duration: Long
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TemplateFragment> {
        override fun createFromParcel(parcel: Parcel): TemplateFragment {
            // Rebuilds the fragment from the single long that writeToParcel wrote.
            return TemplateFragment(parcel.readLong())
        }

        override fun newArray(size: Int): Array<TemplateFragment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateFragment> = Creator()
    }
}
