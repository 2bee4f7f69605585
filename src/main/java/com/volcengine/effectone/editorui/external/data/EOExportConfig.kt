/*
 * Carries export page state as a Parcelable: an optional export model, editing flags and the
 * IEOExportPageFinish implementation class. writeToParcel and the private Parcel constructor must
 * keep the same field order, because fields are read back by position.
 */
package com.volcengine.effectone.editorui.external.data

import android.os.Parcel
import android.os.Parcelable
import com.volcengine.effectone.editorui.external.api.IEOExportPageFinish
import com.volcengine.effectone.editorui.external.impl.EODefaultExportPageFinishImpl

data class EOExportConfig(
	var exportModel: EOExportModel? = null,
	var isPhotoEditingMode: Boolean = false,
	var hasBeenEdited: Boolean = false,
	val isFromDraft: Boolean = false,
	val isBGMRepeated: Boolean = false,
	val finishClazz: Class<out IEOExportPageFinish> = EODefaultExportPageFinishImpl::class.java,
) : Parcelable {

	/**
	 * The leading int is a presence flag: 0 means there is no model, and any other value means the
	 * model's own fields follow.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else EOExportModel.CREATOR.createFromParcel(parcel),
		isPhotoEditingMode = parcel.readInt() != 0,
		hasBeenEdited = parcel.readInt() != 0,
		isFromDraft = parcel.readInt() != 0,
		isBGMRepeated = parcel.readInt() != 0,
		finishClazz = parcel.readSerializable() as Class<out IEOExportPageFinish>
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {

		exportModel?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}

		parcel.writeInt(if (isPhotoEditingMode) 1 else 0)
		parcel.writeInt(if (hasBeenEdited) 1 else 0)
		parcel.writeInt(if (isFromDraft) 1 else 0)
		parcel.writeInt(if (isBGMRepeated) 1 else 0)

		// The class is written as a Serializable, and reading it back is an unchecked cast, so it
		// must be a class implementing IEOExportPageFinish.
		parcel.writeSerializable(finishClazz)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EOExportConfig> {
		override fun createFromParcel(parcel: Parcel): EOExportConfig {
			return EOExportConfig(parcel)
		}

		override fun newArray(size: Int): Array<EOExportConfig?> {
			return arrayOfNulls(size)
		}
	}
}
