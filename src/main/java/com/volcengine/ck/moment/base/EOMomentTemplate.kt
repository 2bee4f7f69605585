/*
 * Describes a template by id, cover, title, segment durations, categories and an extra string, and
 * moves it through a Parcel. Durations are written as a count followed by each int, and categories
 * as a string list; createFromParcel reads them back in the same order.
 */
package com.volcengine.ck.moment.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EOMomentTemplate(
        val id: String = "",
        val cover: String = "",
        val title: String = "",
        val segmentDurations: List<Int> = listOf(),
        val category: List<String> = listOf(),
        val extra: String = ""
) : Parcelable {

    /**
     * Because score and any are declared outside the constructor, they are left out of equals,
     * hashCode, copy and the parcel, so a recreated instance has score 0f and any Unit.
     */
    var score: Float = 0f

    var any: Any = Unit

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeInt(segmentDurations.size)
        segmentDurations.forEach {
            parcel.writeInt(it.toInt())
        }
        parcel.writeStringList(category)
        parcel.writeString(extra)
    }

    companion object CREATOR : Parcelable.Creator<EOMomentTemplate> {
        override fun createFromParcel(parcel: Parcel): EOMomentTemplate {
            val id = parcel.readString()
            val cover = parcel.readString()
            val title = parcel.readString()
            val dsize = parcel.readInt()
            val segmentDurations = mutableListOf<Int>()
            for (i in 0 until dsize) {
                segmentDurations.add(parcel.readInt())
            }
            val ds = parcel.createStringArrayList()
            val meta = parcel.readString()
            // A null string read from the parcel makes its !! throw.
            return EOMomentTemplate(id!!, cover!!, title!!, segmentDurations, ds!!, meta!!)
        }

        override fun newArray(size: Int): Array<EOMomentTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
