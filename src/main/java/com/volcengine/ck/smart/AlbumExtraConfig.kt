/*
 * Packs three album options into a Parcel and rebuilds them through CREATOR, so the config can
 * pass between Android components.
 */
package com.volcengine.ck.smart

import android.os.Parcel
import android.os.Parcelable

data class AlbumExtraConfig(
    val readFromTargetPath: Boolean = false,
    val targetPath: String = "",
    val folderName: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order here must match the read order in createFromParcel.
        parcel.writeInt(if (readFromTargetPath) 1 else 0)
        parcel.writeString(targetPath)
        parcel.writeString(folderName)
    }

    class Creator : Parcelable.Creator<AlbumExtraConfig> {
        /**
         * Any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): AlbumExtraConfig =
            AlbumExtraConfig(parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<AlbumExtraConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumExtraConfig> = Creator()
    }
}
