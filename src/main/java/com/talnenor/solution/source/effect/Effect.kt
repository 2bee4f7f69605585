/*
 * Holds the metadata of one effect, filled by Gson from the JSON keys in the annotations and
 * passed between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR exposes the Creator that rebuilds
 * instances from a Parcel.
 */
package com.talnenor.solution.source.effect

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Effect(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("resource_id")
    val resource_id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("uri")
    val uri: String = "",

    @SerializedName("need_unzip")
    val need_unzip: Boolean = true,

    @SerializedName("model_names")
    val model_names: String = "",

    @SerializedName("requirements")
    val requirements: MutableList<String> = mutableListOf(),

    @SerializedName("url_list")
    val url_list: MutableList<String> = mutableListOf(),

    @SerializedName("extras")
    val extras: String = "",

    @SerializedName("filePath")
    val filePath: String = ""

) : Parcelable {
    /**
     * Must stay in step with writeToParcel field by field. Any nonzero int becomes true, and each
     * !! throws if the parcel holds null at that position.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt() != 0,
        source.readString()!!,
        source.createStringArrayList()!!,
        source.createStringArrayList()!!,
        source.readString()!!,
        source.readString()!!,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(resource_id)
        writeString(name)
        writeString(uri)
        // The Boolean is stored as 1 or 0 and read back by the constructor as nonzero.
        writeInt((if (need_unzip) 1 else 0))
        writeString(model_names)
        writeStringList(requirements)
        writeStringList(url_list)
        writeString(extras)
        writeString(filePath)
    }

    class Creator : Parcelable.Creator<Effect> {
        override fun createFromParcel(source: Parcel): Effect = Effect(source)
        override fun newArray(size: Int): Array<Effect?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Effect> = Creator()
    }
}
