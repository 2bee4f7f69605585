/*
 * Bundles filtering requirements (required tags, minimum scores and count, city and path filters,
 * an optional time window) and moves them through a Parcel. writeToParcel emits the fields in a
 * fixed sequence, and createFromParcel must consume them in exactly that sequence because the
 * parcel carries no field names. Nested tags and the time requirement are written inline by their
 * own writeToParcel and read back through their CREATORs.
 */
package com.volcengine.ck.moment.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
@Suppress("unused")
data class CKMomentRequirements(val requireTags: List<CKMomentRequiredTag> = emptyList(),
                                val minScores: Float = 0f,
                                val minCount: Int = 0,
                                val maxFilterCity: Int = 1,
                                val pathFilter: String = "",
                                val timeRequirement: CKMomentTimeRequirement? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells the reader how many tags follow; for example, two tags write 2,
        // then string, int and float for each tag.
        parcel.writeInt(requireTags.size)
        requireTags.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(minScores)
        parcel.writeInt(minCount)
        parcel.writeInt(maxFilterCity)
        parcel.writeString(pathFilter)
        // A 0/1 flag comes before the optional time requirement so the reader can tell null from a
        // present value.
        if (timeRequirement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeRequirement.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CKMomentRequirements> {
        override fun createFromParcel(parcel: Parcel): CKMomentRequirements {
            val tagSize = parcel.readInt()
            val requireTags = mutableListOf<CKMomentRequiredTag>()
            repeat(tagSize) {
                requireTags.add(CKMomentRequiredTag.CREATOR.createFromParcel(parcel))
            }
            val minScores = parcel.readFloat()
            val minCount = parcel.readInt()
            val maxFilterCity = parcel.readInt()
            val pathFilter = parcel.readString()!!
            val hasTimeRequirement = parcel.readInt()
            // Any nonzero flag counts as present, not only 1.
            val timeRequirement = if (hasTimeRequirement == 0) {
                null
            } else {
                CKMomentTimeRequirement.CREATOR.createFromParcel(parcel)
            }
            return CKMomentRequirements(requireTags, minScores, minCount, maxFilterCity, pathFilter, timeRequirement)
        }

        override fun newArray(size: Int): Array<CKMomentRequirements?> {
            return arrayOfNulls(size)
        }
    }
}
