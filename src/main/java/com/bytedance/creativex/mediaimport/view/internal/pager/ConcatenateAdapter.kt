/*
 * Lets a child adapter claim the page objects it created, and carries the combined saved state of
 * a concatenating pager's children, one nullable entry per child in child order.
 */
package com.bytedance.creativex.mediaimport.view.internal.pager

import android.os.Parcel
import android.os.Parcelable

interface ConcatenateAdapter {

    fun canHandle(item: Any): Boolean

    data class ConcatenateState(
        val states: List<Parcelable?>
    ) : Parcelable {

        class Creator : Parcelable.Creator<ConcatenateState> {
            override fun createFromParcel(parcel: Parcel): ConcatenateState {
                // Reads the count that writeToParcel writes first, then that many entries in the
                // same order, so null entries come back as null.
                val size = parcel.readInt()
                val states = ArrayList<Parcelable?>(size)
                for (i in 0 until size) {
                    states.add(parcel.readParcelable(ConcatenateState::class.java.classLoader))
                }

                return ConcatenateState(states)
            }

            override fun newArray(size: Int): Array<ConcatenateState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(states.size)
            for (item in states) {
                parcel.writeParcelable(item, flags)
            }
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<ConcatenateState> = Creator()

        }

    }
}
