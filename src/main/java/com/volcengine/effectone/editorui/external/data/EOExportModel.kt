/*
 * Parcelable record of a draft: its data, image and id strings, an album-cover flag and a frame
 * position.
 */
package com.volcengine.effectone.editorui.external.data

import android.os.Parcel
import android.os.Parcelable

data class EOExportModel(
	var draftData: String = "",
	var draftImg: String,
	var draftId: String,
	var isAlbumCover: Boolean = false,
	var framePosition: Long = 0
) : Parcelable {
	/**
	 * Reads in the exact order that writeToParcel writes. The !! assertions throw if a string
	 * comes back null, which the non-null properties prevent when writing.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt() != 0,
		parcel.readLong()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(draftData)
		parcel.writeString(draftImg)
		parcel.writeString(draftId)
		parcel.writeInt(if (isAlbumCover) 1 else 0)
		parcel.writeLong(framePosition)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EOExportModel> {
		override fun createFromParcel(parcel: Parcel): EOExportModel {
			return EOExportModel(parcel)
		}

		override fun newArray(size: Int): Array<EOExportModel?> {
			return arrayOfNulls(size)
		}
	}
}
