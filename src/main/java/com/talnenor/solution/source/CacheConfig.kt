/*
 * Holds one cache option and carries it across a Parcel as a single int.
 */
package com.talnenor.solution.source

import android.os.Parcel
import android.os.Parcelable

data class CacheConfig(val enableEffectPathCache: Boolean = true) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 for true and 0 for false.
        dest.writeInt(if (enableEffectPathCache) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CacheConfig> = object : Parcelable.Creator<CacheConfig> {
            override fun createFromParcel(source: Parcel): CacheConfig {
                val enableEffectCache = source.readInt()
                // Any non-zero int reads back as true.
                return CacheConfig(enableEffectCache != 0)
            }

            override fun newArray(size: Int): Array<CacheConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
