/*
 * Carries an endTime and a timeRange as two longs and writes them to a Parcel in that order.
 * createFromParcel relies on Kotlin evaluating constructor arguments left to right, so the first
 * readLong fills endTime and the second fills timeRange.
 */
package com.volcengine.ck.moment.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CKMomentTimeRequirement(val endTime: Long, val timeRange: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(endTime)
        parcel.writeLong(timeRange)
    }

    companion object CREATOR : Parcelable.Creator<CKMomentTimeRequirement> {
        override fun createFromParcel(parcel: Parcel): CKMomentTimeRequirement {
            return CKMomentTimeRequirement(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<CKMomentTimeRequirement?> {
            return arrayOfNulls(size)
        }
    }
}
