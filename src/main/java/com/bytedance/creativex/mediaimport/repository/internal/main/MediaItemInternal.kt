/*
 * Describes one media file as an IMediaItem that can be passed through a Parcel. If prebuiltUri is
 * set, uri returns it. Otherwise uri is built on first read and cached, from the content uri of
 * its type plus id on Android Q or later, or from the file path before Q. Equality and hashing use
 * path, which on Q or later is that uri.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.util.isQOrLater

import java.io.File

data class MediaItemInternal(
    override val sourceType: MaterialSourceType,
    override val type: MediaType,
    override val date: Long = 0L,
    override val id: Long = 0L,
    private val pathBeforeQ: String = "",
    override var width: Int,
    override var height: Int,
    override val size: Long = 0L,
    override val duration: Long = 0L,
    override val folderId: String? = null,
    override val folderName: String? = null,
    override val format: String? = null,
    override val name: String? = null,
    override val relativePath: String? = null,
    override val version: Int = -1,
    // takes precedence over the uri built from id or path
    private val prebuiltUri: Uri? = null
) : IMediaItem {

    /**
     * Filled on the first read of uri when there is no prebuiltUri. It is not parceled or copied,
     * so a rebuilt or duplicated item computes it again.
     */
    private var uriInternal: Uri? = null

    override val tags: MutableList<String> = mutableListOf()

    /**
     * On Q or later this is the uri string, for example the type's content uri with "/42" appended
     * for id 42. pathBeforeQ is returned only before Q.
     */
    override val path: String
        get() = if (isQOrLater()) {
            uri.toString()
        } else {
            pathBeforeQ
        }

    override val uri: Uri
        get() = prebuiltUri ?: uriInternal ?: if (isQOrLater()) {
            ContentUris.withAppendedId(type.contentUri, id).also { uriInternal = it }
        } else {
            Uri.fromFile(File(pathBeforeQ)).also { uriInternal = it }
        }

    /**
     * Appends to the existing tags without removing duplicates.
     */
    override fun addTags(tags: List<String>) {
        this.tags.addAll(tags)
    }

    /**
     * Items with equal paths are equal even when version, tags or size differ, so a duplicate
     * equals its source. Only MediaItemInternal instances can match.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MediaItemInternal -> false
            path != other.path -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel must read them in that exact
     * order. The type is stored by its enum name, and tags and the cached uri are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(sourceType)
        parcel.writeString(type.name)
        parcel.writeLong(date)
        parcel.writeLong(id)
        parcel.writeString(pathBeforeQ)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(size)
        parcel.writeLong(duration)
        parcel.writeString(folderId)
        parcel.writeString(folderName)
        parcel.writeString(format)
        parcel.writeString(name)
        parcel.writeString(relativePath)
        parcel.writeInt(version)
        parcel.writeParcelable(prebuiltUri, flags)
    }

    /**
     * The copy keeps every constructor value except version and gets a new, empty tags list.
     */
    override fun duplicate(version: Int): IMediaItem {
        return copy(version = version)
    }

    override fun toString(): String {
        return "MediaItem(" +
                "id=$id, " +
                "name=$name, " +
                "folderName=$folderName, " +
                "type=$type, " +
                "width=$width, " +
                "height=$height, " +
                "duration=$duration, " +
                "path='${path}')"
    }

    companion object CREATOR : Parcelable.Creator<MediaItemInternal> {
        /**
         * sourceType comes back through readValue and a cast, and type through MediaType.valueOf
         * on the stored name. A null type or pathBeforeQ string throws here.
         */
        override fun createFromParcel(parcel: Parcel): MediaItemInternal {
            return MediaItemInternal(
                parcel.readValue(MediaItemInternal::class.java.classLoader) as MaterialSourceType,
                type = MediaType.valueOf(parcel.readString()!!),
                date = parcel.readLong(),
                id = parcel.readLong(),
                pathBeforeQ = parcel.readString()!!,
                width = parcel.readInt(),
                height = parcel.readInt(),
                size = parcel.readLong(),
                duration = parcel.readLong(),
                folderId = parcel.readString(),
                folderName = parcel.readString(),
                format = parcel.readString(),
                name = parcel.readString(),
                relativePath = parcel.readString(),
                version = parcel.readInt(),
                prebuiltUri = parcel.readParcelable(MediaItemInternal::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MediaItemInternal?> {
            return arrayOfNulls(size)
        }
    }
}
