/*
 * Holds one template record that Gson fills from JSON keys and that is passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two lists must change
 * together. The nullable UrlModel is written after a 0/1 presence flag. The fragment list is
 * written after its count, with each element handled by TemplateFragment's own parcel code.
 */
package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateItem(
    @SerializedName("id")
    val id: Long = -1,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("duration")
    val duration: Long = 0,
    @SerializedName("fragment_count")
    val fragmentCount: Int = 0,
    @SerializedName("md5")
    val md5: String = "",
    @SerializedName("video_info")
    val videoInfo: UrlModel? = null,
    @SerializedName("template_tags")
    val templateTags: String = "",
    @SerializedName("template_type")
    val templateType: Int = 1,
    @SerializedName("category")
    val category: String = "",
    @SerializedName("zip_path")
    var zipPath: String = "",
    @SerializedName("unzip_path")
    var unZipPath: String = "",
    @SerializedName("fragments")
    var fragments: List<TemplateFragment> = emptyList()
): Parcelable {
    companion object CREATOR : Parcelable.Creator<TemplateItem> {
        /**
         * Each readString()!! relies on writeToParcel having written a non-null String field at
         * that position.
         */
        override fun createFromParcel(parcel: Parcel): TemplateItem = parcel.run {
            TemplateItem(
                id = readLong(),
                title = readString()!!,
                duration = readLong(),
                fragmentCount = readInt(),
                md5 = readString()!!,
                videoInfo = if (readInt() == 0) null else UrlModel.createFromParcel(this),
                templateTags = readString()!!,
                templateType = readInt(),
                category = readString()!!,
                zipPath = readString()!!,
                unZipPath = readString()!!,
                fragments = readInt().let { size ->
                    ArrayList<TemplateFragment>(size).apply {
                        // Reads exactly the count written before the elements; for example, a
                        // count of 3 reads three fragments one after another from the current
                        // parcel position.
                        for (i in 0 until size) {
                            // this@run is the Parcel, because inside apply the plain this is the
                            // ArrayList being filled.
                            add(TemplateFragment.CREATOR.createFromParcel(this@run))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TemplateItem?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(title)
        writeLong(duration)
        writeInt(fragmentCount)
        writeString(md5)
        // A 0 means no video info; a 1 means UrlModel's fields follow, and the reader checks this
        // flag before it calls UrlModel.createFromParcel.
        if(videoInfo == null) writeInt(0) else {
            writeInt(1)
            videoInfo.writeToParcel(this, flags)
        }
        writeString(templateTags)
        writeInt(templateType)
        writeString(category)
        writeString(zipPath)
        writeString(unZipPath)
        var size = 0
        fragments.let { size = it.size }
        // The count must come before the elements so the reader knows how many to read; an empty
        // list writes 0 and nothing after it.
        writeInt(size)
        fragments.forEach { fragment ->
            fragment.writeToParcel(this, flags)
        }
    }
}
