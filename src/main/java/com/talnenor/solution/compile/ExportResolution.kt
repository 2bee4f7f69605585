/*
 * Holds an export size as a label, width, height and level, with landscape presets, and makes the
 * value Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order, or
 * unparcelled values get shuffled fields.
 */
package com.talnenor.solution.compile

import android.os.Parcel
import android.os.Parcelable

data class ExportResolution(val label: String, val width: Int, val height: Int, val level: Int) : Parcelable {

    /**
     * Presets are landscape (width greater than height). TalneNorCompiler swaps them for portrait
     * sources.
     */
    companion object Presets {
        val V_4K = ExportResolution("4K", 3840, 2160, 4000)

        val V_2K = ExportResolution("2K", 2560, 1440, 2000)

        val V_1080P = ExportResolution("1080p", 1920, 1080, 1080)

        val V_720P = ExportResolution("720p", 1280, 720, 720)

        val V_480P = ExportResolution("480p", 858, 480, 480)

        @JvmField
        val CREATOR: Parcelable.Creator<ExportResolution> = Creator()
    }

    class Creator : Parcelable.Creator<ExportResolution> {
        override fun createFromParcel(parcel: Parcel): ExportResolution {
            // Reads the fields in the exact order writeToParcel writes them: label, width, height,
            // level. A null label string throws here.
            return ExportResolution(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ExportResolution?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(level)
    }
}
