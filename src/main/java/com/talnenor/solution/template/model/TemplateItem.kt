package com.talnenor.solution.template.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as SerializedKey

data class TemplateItem(
    @SerializedKey("id")
    val id: Long = -1,
    @SerializedKey("title")
    val title: String = "",
    @SerializedKey("duration")
    val duration: Long = 0,
    @SerializedKey("fragment_count")
    val fragmentCount: Int = 0,
    @SerializedKey("md5")
    val md5: String = "",
    @SerializedKey("video_info")
    val videoInfo: UrlModel? = null,
    @SerializedKey("template_tags")
    val templateTags: String = "",
    @SerializedKey("template_type")
    val templateType: Int = 1,
    @SerializedKey("category")
    val category: String = "",
    @SerializedKey("zip_path")
    var zipPath: String = "",
    @SerializedKey("unzip_path")
    var unZipPath: String = "",
    @SerializedKey("fragments")
    var fragments: List<TemplateFragment> = emptyList()
): Parcelable {
    companion object CREATOR : Parcelable.Creator<TemplateItem> {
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
                        for (i in 0 until size) {
                            // this@run is the Parcel; a bare this here would be the ArrayList
                            // being filled.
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
    /**
     * Field order here must match createFromParcel exactly. Parcels carry no field names, so
     * reordering either side misreads every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(title)
        writeLong(duration)
        writeInt(fragmentCount)
        writeString(md5)
        // A 0/1 presence flag goes before the nested model so that null survives the round trip.
        // The reader checks the same flag.
        if(videoInfo == null) writeInt(0) else {
            writeInt(1)
            videoInfo.writeToParcel(this, flags)
        }
        writeString(templateTags)
        writeInt(templateType)
        writeString(category)
        writeString(zipPath)
        writeString(unZipPath)
        // The length is taken from fragments.size, not fragmentCount, so the reader loops over
        // exactly the fragments written.
        var size = 0
        fragments.let { size = it.size }
        writeInt(size)
        fragments.forEach { fragment ->
            fragment.writeToParcel(this, flags)
        }
    }
}
