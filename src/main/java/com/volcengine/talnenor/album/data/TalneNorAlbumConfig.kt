/*
 * Carries the media list and the finish-handler class into the album screen through a Parcel.
 * writeToParcel writes the item count, then each item, then the class as a Serializable.
 * createFromParcel must read them back in exactly that order, because a Parcel stores no field
 * names. finishClazz defaults to DefaultTalneNorAlbumFinishImpl.
 */
package com.volcengine.talnenor.album.data

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.talnenor.album.impl.DefaultTalneNorAlbumFinishImpl

data class TalneNorAlbumConfig(
    val medias: List<MediaItem>,
    val finishClazz: Class<out ITalneNorAlbumFinish> = DefaultTalneNorAlbumFinishImpl::class.java
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written first so the reader knows how many readParcelable calls to make.
        // For two items the layout is: 2, item, item, class.
        parcel.writeInt(medias.size)
        medias.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeSerializable(finishClazz)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TalneNorAlbumConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TalneNorAlbumConfig {
            val size = parcel.readInt()
            val medias = ArrayList<MediaItem?>(size)
            repeat(size) {
                // The items are read with this class's class loader, so the MediaItem type can be
                // resolved while unparcelling.
                medias.add(parcel.readParcelable(TalneNorAlbumConfig::class.java.classLoader))
            }
            // A Class object is Serializable. The unchecked cast relies on writeToParcel having
            // written an ITalneNorAlbumFinish subtype.
            val finishClazz = parcel.readSerializable() as Class<out ITalneNorAlbumFinish>
            return TalneNorAlbumConfig(medias as List<MediaItem>, finishClazz)
        }

        override fun newArray(size: Int): Array<TalneNorAlbumConfig?> {
            return arrayOfNulls(size)
        }
    }
}
