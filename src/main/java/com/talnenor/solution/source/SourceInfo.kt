/*
 * Describes a template source by its md5, optional zip and unzipped-directory paths and a
 * CacheConfig, and passes it across Android Parcels. Equality and hashing cover all four fields,
 * while toString leaves out cacheConfig. writeToParcel and Creator must write and read the fields
 * in the same order.
 */
package com.talnenor.solution.source

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class SourceInfo(
    val md5: String,
    val zipPath: String = "",
    val unzipPath: String = "",
    val cacheConfig: CacheConfig = CacheConfig()
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SourceInfo) {
            return false
        }
        if (md5 != other.md5) {
            return false
        }
        if (zipPath != other.zipPath) {
            return false
        }
        if (unzipPath != other.unzipPath) {
            return false
        }
        if (cacheConfig != other.cacheConfig) {
            return false
        }
        return true
    }

    /**
     * True only when unzipPath is non-blank and names a directory that exists now; a regular file
     * or a deleted folder gives false.
     */
    fun hasUnzip(): Boolean {
        return unzipPath.isNotBlank() && File(unzipPath).isDirectory
    }

    override fun hashCode(): Int {
        var result = md5.hashCode()
        result = 31 * result + zipPath.hashCode()
        result = 31 * result + unzipPath.hashCode()
        result = 31 * result + cacheConfig.hashCode()
        return result
    }

    /**
     * Checks only the strings and not the disk, so it can be true while hasUnzip is false.
     */
    val isOfflineModel: Boolean
        get() = zipPath.isNotBlank() || unzipPath.isNotBlank()

    override fun toString(): String {
        return "{\"md5\":\"$md5\",\"zipPath\":\"$zipPath\",\"unzipPath\":\"" +
            "$unzipPath\",}"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: md5, zipPath, unzipPath, then cacheConfig's own
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(md5)
        parcel.writeString(zipPath)
        parcel.writeString(unzipPath)
        cacheConfig.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceInfo> = Creator()
    }

    class Creator : Parcelable.Creator<SourceInfo> {
        /**
         * A null string read back fails on !!, so all three strings must have been written
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): SourceInfo {
            return SourceInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                CacheConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SourceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
