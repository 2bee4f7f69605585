/*
 * Holds one clip's editing parameters (timing, size, crop, alignment, volume and source path) and
 * passes them between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * read and write the same fields in the same order. equals and hashCode cover all 25 constructor
 * fields. The computed properties (uri, group and the align and type checks) derive their values
 * from the stored strings, comparing them with the companion constants.
 */
package com.ss.android.ugc.cut_ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import java.io.File

/**
 * 可混合编辑的独立媒体素材项，包括视频和图片
 */
data class MediaItem(
    var materialId: String,
    var targetStartTime: Long = 0L,
    var isMutable: Boolean,
    var alignMode: String = "",
    var isSubVideo: Boolean = false,
    var isReverse: Boolean = false,
    var cartoonType: Int = 0,
    val gamePlayAlgorithm: String = "",
    var width: Int,
    var height: Int,
    var clipWidth: Int = 0,
    var clipHeight: Int = 0,
    var duration: Long,
    var oriDuration: Long = 0L,
    var source: String = "",
    var sourceStartTime: Long = 0L,
    var hlStartTime: Long = 0L,
    var hlEndTime: Long = -1L,
    var cropScale: Float = 0f,
    var crop: ItemCrop = ItemCrop(0f, 0f, 1f, 1f),
    var type: String = "",
    var mediaSrcPath: String = "",
    val targetEndTime: Long = 0L,
    var volume: Float = 0f,
    val relation_video_group: String = ""
)  : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract with Creator.createFromParcel. Adding, removing or
     * reordering a field means changing both in the same way, or every later value is read from
     * the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(materialId)
        parcel.writeLong(targetStartTime)
        // Booleans go in as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isMutable) 1 else 0)
        parcel.writeString(alignMode)
        parcel.writeInt(if (isSubVideo) 1 else 0)
        parcel.writeInt(if (isReverse) 1 else 0)
        parcel.writeInt(cartoonType)
        parcel.writeString(gamePlayAlgorithm)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(clipWidth)
        parcel.writeInt(clipHeight)
        parcel.writeLong(duration)
        parcel.writeLong(oriDuration)
        parcel.writeString(source)
        parcel.writeLong(sourceStartTime)
        parcel.writeLong(hlStartTime)
        parcel.writeLong(hlEndTime)
        parcel.writeFloat(cropScale)
        // The crop writes its own fields inline at this point, and ItemCrop.CREATOR reads them
        // back at the same point.
        crop.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(mediaSrcPath)
        parcel.writeLong(targetEndTime)
        parcel.writeFloat(volume)
        parcel.writeString(relation_video_group)
    }

    /**
     * Written out by hand, so a new constructor field must be added here and in hashCode, or two
     * items that differ only in that field will compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (materialId != other.materialId) return false
        if (targetStartTime != other.targetStartTime) return false
        if (isMutable != other.isMutable) return false
        if (alignMode != other.alignMode) return false
        if (isSubVideo != other.isSubVideo) return false
        if (isReverse != other.isReverse) return false
        if (cartoonType != other.cartoonType) return false
        if (gamePlayAlgorithm != other.gamePlayAlgorithm) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (clipWidth != other.clipWidth) return false
        if (clipHeight != other.clipHeight) return false
        if (duration != other.duration) return false
        if (oriDuration != other.oriDuration) return false
        if (source != other.source) return false
        if (sourceStartTime != other.sourceStartTime) return false
        if (hlStartTime != other.hlStartTime) return false
        if (hlEndTime != other.hlEndTime) return false
        // Float.compareTo is used rather than ==, so NaN equals NaN while 0f and -0f differ. This
        // matches Float.hashCode below.
        if (cropScale.compareTo(other.cropScale) != 0) return false
        if (crop != other.crop) return false
        if (type != other.type) return false
        if (mediaSrcPath != other.mediaSrcPath) return false
        if (targetEndTime != other.targetEndTime) return false
        if (volume.compareTo(other.volume) != 0) return false
        if (relation_video_group != other.relation_video_group) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the same fields that equals compares, in the same
        // order, so equal items hash equally.
        var result = materialId.hashCode()
        result = 31 * result + targetStartTime.hashCode()
        result = 31 * result + (if (isMutable) 1 else 0)
        result = 31 * result + alignMode.hashCode()
        result = 31 * result + (if (isSubVideo) 1 else 0)
        result = 31 * result + (if (isReverse) 1 else 0)
        result = 31 * result + cartoonType
        result = 31 * result + gamePlayAlgorithm.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + clipWidth
        result = 31 * result + clipHeight
        result = 31 * result + duration.hashCode()
        result = 31 * result + oriDuration.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + sourceStartTime.hashCode()
        result = 31 * result + hlStartTime.hashCode()
        result = 31 * result + hlEndTime.hashCode()
        result = 31 * result + cropScale.hashCode()
        result = 31 * result + crop.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + mediaSrcPath.hashCode()
        result = 31 * result + targetEndTime.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + relation_video_group.hashCode()
        return result
    }

    /**
     * If URLUtil accepts mediaSrcPath as a URL, it is parsed as is. Otherwise it is treated as a
     * local path, and only an existing regular file gives a file Uri. An empty path, a missing
     * file or a directory gives Uri.EMPTY.
     */
    val uri: Uri get() {
        if (URLUtil.isValidUrl(mediaSrcPath)) {
            return Uri.parse(mediaSrcPath)
        }
        val file = File(mediaSrcPath)
        return if (!(file.exists() && file.isFile)) {
            Uri.EMPTY
        } else {
            Uri.fromFile(file)
        }
    }

    /** Parses the number after the first character and adds 1; returns 0 when empty or not a number. */
    val group: Int get() {
        // Worked values: "g3" drops its first character and parses "3", giving 4. A one-character
        // string leaves "", which fails to parse and gives 0, the same result as an empty group.
        // Note that "x-1" parses -1 and also gives 0.
        return if(relation_video_group==""){
            0
        }else{
            val s = relation_video_group.substring(1)
            try {
                Integer.parseInt(s)+1
            }catch (e: NumberFormatException){
                0
            }
        }
    }
    /**
     * Exact, case-sensitive match against ALIGN_MODE_CANVAS. The default empty alignMode is
     * neither canvas nor video.
     */
    val isAlignCanvas: Boolean get() {
        return alignMode == ALIGN_MODE_CANVAS
    }

    val isAlignVideo: Boolean get() {
        return alignMode == ALIGN_MODE_VIDEO
    }

    /**
     * An empty type, the default, makes both isVideo and isImage false.
     */
    val isVideo: Boolean get() {
        return type == TYPE_VIDEO
    }

    val isImage: Boolean get() {
        return type == TYPE_PHOTO
    }

    companion object {

        const val ALIGN_MODE_VIDEO: String = "align_video"

        const val ALIGN_MODE_CANVAS: String = "align_canvas"

        const val TYPE_VIDEO = "video"

        const val TYPE_PHOTO = "photo"

        /**
         * The non-null values each set a separate bit (1, 2, 4, 8), while CARTOON_NULL is 0.
         */
        const val CARTOON_NULL = 0

        const val CARTOON_JP = 1

        const val CARTOON_HK = 2

        const val CARTOON_TC = 4

        const val CARTOON_PAPER = 8

        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = Creator()
    }

    class Creator : Parcelable.Creator<MediaItem> {

        /**
         * Reads the values positionally into the primary constructor, in the order writeToParcel
         * wrote them. Each string is asserted non-null with !!, so a parcel holding null at a
         * string slot throws here.
         */
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat(),
                ItemCrop.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readString()!!
            )
        }

        /**
         * Supplies an array of the requested size with every slot null, for use when typed arrays
         * are unparcelled.
         */
        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a JSON-like string from a subset of the fields, with each value wrapped in quotes.
     * Numbers and booleans therefore appear as strings, and crop appears as its own toString
     * output. duration, volume, type and the highlight times are left out.
     */
    override fun toString(): String {
        return "{" +
                "\"materialId\":\"" + materialId + "\"," +
                "\"width\":\"" + width + "\"," +
                "\"height\":\"" + height + "\"," +
                "\"clipWidth\":\"" + clipWidth + "\"," +
                "\"clipHeight\":\"" + clipHeight + "\"," +
                "\"targetStartTime\":\"" + targetStartTime + "\"," +
                "\"targetEndTime\":\"" + targetEndTime + "\"," +
                "\"isMutable\":\"" + isMutable + "\"," +
                "\"alignMode\":\"" + alignMode + "\"," +
                "\"isReverse\":\"" + isReverse + "\"," +
                "\"gamePlayAlgorithm\":\"" + gamePlayAlgorithm + "\"," +
                "\"crop\":\"" + crop + "\"," +
                "\"cropScale\":\"" + cropScale + "\"," +
                "\"source\":\"" + source + "\"," +
                "\"relation_video_group\":\"" + relation_video_group + "\"," +
                "\"mediaSrcPath\":\"" + mediaSrcPath + "\"," +
                "\"sourceStartTime\":\"" + sourceStartTime + "\"" +
                "}"
    }
}
