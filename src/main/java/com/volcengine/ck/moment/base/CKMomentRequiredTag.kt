/*
 * Holds one required tag with an optional priority and prob, and flattens it to a Parcel as
 * string, int, float in that order; CREATOR reads the same three values back in the same order.
 */
package com.volcengine.ck.moment.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
@Suppress("unused")
data class CKMomentRequiredTag(val tag: String, val priority: Int = 0, val prob: Float = 0f) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeInt(priority)
        parcel.writeFloat(prob)
    }

    companion object CREATOR : Parcelable.Creator<CKMomentRequiredTag> {
        override fun createFromParcel(parcel: Parcel): CKMomentRequiredTag {
            // A null tag string in the parcel makes the !! throw a NullPointerException.
            return CKMomentRequiredTag(parcel.readString()!!, parcel.readInt(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<CKMomentRequiredTag?> {
            return arrayOfNulls(size)
        }
    }
}
