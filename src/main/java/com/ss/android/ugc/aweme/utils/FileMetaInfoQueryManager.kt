/*
 * Reads and writes metadata of local images and videos, sending image reads through an EXIF reader
 * and video reads through a MediaMetadataRetriever, both obtained from FileAdapterUtils. Each time
 * this object opens a file, it first passes the path and a scene code to the optional query
 * callback. Three setters install shared state: the callback, a config whose flag gates every
 * location read, and a video metadata service that answers full video queries and custom-key
 * lookups ahead of the retriever. Video methods create one retriever per call and try to release
 * it before returning. Missing values fall back to zero, empty or null.
 */
package com.ss.android.ugc.aweme.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import com.ss.android.ugc.tools.utils.FileAdapterUtils
import java.io.IOException
import androidx.exifinterface.media.ExifInterface

object FileMetaInfoQueryManager {
    /**
     * Given the path and scene just before an image or video is opened; null means nobody is
     * notified.
     */
    private var metaInfoQueryCallback: FileMetaInfoQueryCallback? = null
    /**
     * Gates location reading: while this is null or its flag is false, no latitude or longitude is
     * read, even though ReadMetaInfoConfig defaults the flag to true.
     */
    private var metaInfoConfig: IMetaInfoConfig? = null
    /**
     * Asked first by the full video query and by the custom-key lookup. A null answer makes the
     * full query fall back to the retriever and makes the custom lookup return null.
     */
    private var vesdkQueryMetaInfoService: IVESDKVideoMetaQueryService? = null

    @JvmStatic
    fun getImageCustomAttribute(filePath: String?, tag: String): String? {
        // Always reports the read under SCENE_CUSTOM_TAG, whatever the caller's scene. Returns
        // null when no reader was obtained or the tag is absent. Reading "UserComment" returns
        // what setImageCustomAttribute wrote.
        val exif = getImageExif(filePath, MetaInfoScene.SCENE_CUSTOM_TAG)
        return exif?.getAttribute(tag)
    }

    private fun getImageExif(filePath: String?, scene: Int): ExifInterface? {
        // The callback fires before the reader is requested, so it is notified even when the
        // reader comes back null.
        metaInfoQueryCallback?.queryImageMetaInfo(filePath, scene)
        return FileAdapterUtils.getMediaExifInterfaceAndroidX(filePath)
    }

    @JvmStatic
    fun getImageMetaInfo(filePath: String?, scene: Int, hasLocation: Boolean = false): ImageMetaInfo {
        val exif = getImageExif(filePath, scene)
        if (exif != null) {
            val imageMetaInfo = ImageMetaInfo()
            // Location is read only when the caller passes hasLocation, which defaults to false,
            // and the config flag is true.
            if (hasLocation && metaInfoConfig?.config()?.exifSwitchOpen == true) {
                val latValue = exif.getAttribute("GPSLatitude")
                val latRef = exif.getAttribute("GPSLatitudeRef")
                val lngValue = exif.getAttribute("GPSLongitude")
                val lngRef = exif.getAttribute("GPSLongitudeRef")
                // All four GPS tags must be present before latLong is asked for. A parse failure
                // is logged and treated as no location.
                val LatLong = if (latValue != null && latRef != null && lngValue != null && lngRef != null) {
                    try {
                        exif.latLong
                    } catch (e: IllegalArgumentException) {
                        Log.w("ExifInterface", "Latitude/longitude values are not parsable. " +
                                "latValue=$latValue, latRef=$latRef, lngValue=$lngValue, lngRef=$lngRef")
                        null
                    }
                } else {
                    null
                }
                // latLong holds [latitude, longitude] as doubles. Narrowing them to Float keeps
                // about seven significant digits.
                LatLong?.let {
                    imageMetaInfo.latitude = it[0].toFloat()
                    imageMetaInfo.longitude = it[1].toFloat()
                }
                // Also logs when no location was found, and then shows 0.0 for both values.
                Log.i("exif", "reading image location: latitude ${imageMetaInfo.latitude}, longitude ${imageMetaInfo.longitude}")
            }
            val widthAttr = exif.getAttribute("ImageWidth")
            // A missing tag gives 0. The height below is read from the "ImageLength" tag.
            imageMetaInfo.width = widthAttr?.toInt() ?: 0
            val heightAttr = exif.getAttribute("ImageLength")
            imageMetaInfo.height = heightAttr?.toInt() ?: 0
            val dateTimeAttr = exif.getAttribute("DateTime")
            // An empty string, not null, when DateTime is absent.
            imageMetaInfo.createTime = dateTimeAttr ?: ""
            // A missing Orientation tag defaults to 1, which maps to 0 degrees.
            val orientation = exif.getAttributeInt("Orientation", 1)
            val degrees = getImageRotateDegreeFromOrientation(orientation)
            imageMetaInfo.rotateDegree =  degrees
            return imageMetaInfo
        }
        // An image with no reader gives the same all-default result as one with no tags: zeros and
        // an empty createTime.
        return ImageMetaInfo()
    }

    @JvmStatic
    fun getVideoLocationData(filePath: String?, scene: Int): DoubleArray {
        // Stays [0.0, 0.0] when the flag is off, the location key is absent or parsing fails.
        // Callers cannot tell any of these cases from a point at 0,0.
        var locationData = doubleArrayOf(0.0, 0.0)
        if (metaInfoConfig?.config()?.exifSwitchOpen == true) {
            // The retriever is created only when the flag is on, so with the flag off no file is
            // opened and the callback is not called.
            val mmr = getVideoMetadataRetriever(filePath, scene)
            val latLongStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
            latLongStr?.let {
                try {
                    // The location string is split at the first '-' after the leading sign, or at
                    // the first '+' after it if there is no such '-'. The longitude keeps its sign
                    // and drops the last character of the string. Any index or number error is
                    // caught, so the result stays [0.0, 0.0].
                    var splitIndex = it.indexOf('-', 1)
                    if (splitIndex == -1) {
                        splitIndex = it.indexOf('+', 1)
                    }
                    val latitudeStr =  it.substring(0, splitIndex)
                    val longitudeStr =  it.substring(splitIndex, it.length - 1)
                    val latitude = latitudeStr.toDouble()
                    val longitude = longitudeStr.toDouble()
                    locationData[0] = latitude
                    locationData[1] = longitude
                    Log.i("exif", "reading video location: latitude ${locationData[0]}, longitude ${locationData[1]}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Released whether or not a location was stored.
            try {
                mmr.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return locationData
    }

    @JvmStatic
    fun getImageRotateDegree(filePath: String?, scene: Int): Int {
        // Gives the same rotation as getImageMetaInfo without building the other fields. Returns 0
        // when no reader is obtained.
        val exif = getImageExif(filePath, scene)
        if (exif != null) {
            val orientation = exif.getAttributeInt("Orientation", 1)
            return getImageRotateDegreeFromOrientation(orientation)
        }
        return 0
    }

    // Maps EXIF orientation values 3, 6 and 8 to rotation degrees
    @JvmStatic
    fun getImageRotateDegreeFromOrientation(orientation: Int): Int {
        // Orientation 1 and every other value, including the mirrored orientations 2, 4, 5 and 7,
        // give 0.
        return when (orientation) {
            6 -> MetaRotate.DEGREE_90
            3 -> MetaRotate.DEGREE_180
            8 -> MetaRotate.DEGREE_270
            else -> 0
        }
    }

    @JvmStatic
    fun getVideoDuration(filePath: String?, scene: Int): Int {
        val mmr = getVideoMetadataRetriever(filePath, scene)
        // The value is in milliseconds, as MediaMetadataRetriever reports it. A missing key gives
        // 0.
        val time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val duration: Int = time?.toInt() ?: 0
        try {
            mmr.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return duration
    }


    @JvmStatic
    fun getVideoCreateTime(filePath: String?, scene: Int): String? {
        val mmr = getVideoMetadataRetriever(filePath, scene)
        // Returns the raw date string unparsed, or null when the container has none.
        val createTime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
        try {
            mmr.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return createTime
    }

    @JvmStatic
    fun getVideoMimeType(filePath: String?, scene: Int): String? {
        val mmr = getVideoMetadataRetriever(filePath, scene)
        val mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        try {
            mmr.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mimeType
    }

    @JvmStatic
    fun getVideoMetaDataInfo(filePath: String?, scene: Int, isContainLocationData: Boolean = false): VideoMetaInfo {
        // A non-null answer from the service is returned as it is. In that case the callback is
        // not called, no retriever is created and isContainLocationData is ignored.
        vesdkQueryMetaInfoService?.queryMetaInfo((filePath))?.let {
            return it
        }
        val mmr = getVideoMetadataRetriever(filePath, scene)
        // On this path fps, maxDuration and codec are never set and stay 0.
        val videoMetaInfo = VideoMetaInfo()
        videoMetaInfo.createTime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
        val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        videoMetaInfo.duration = duration?.toInt() ?: 0
        videoMetaInfo.mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        videoMetaInfo.width = width?.toInt() ?: 0
        val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        videoMetaInfo.height = height?.toInt() ?: 0
        val bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
        videoMetaInfo.bitrate = bitrate?.toInt() ?: 0
        val degree = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        // The rotation comes straight from the retriever in degrees. Images, by contrast, go
        // through getImageRotateDegreeFromOrientation.
        videoMetaInfo.rotateDegree = degree?.toInt() ?: 0
        if (isContainLocationData && metaInfoConfig?.config()?.exifSwitchOpen == true) {
            val locationData = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
            locationData?.let {
                try {
                    // Example: for "+37.5090-122.2060/" the '-' is at index 8. Latitude is then
                    // "+37.5090" (37.509), and longitude is "-122.2060" (-122.206) after the
                    // trailing '/' is dropped.
                    var splitIndex = it.indexOf('-', 1)
                    if (splitIndex == -1) {
                        splitIndex = it.indexOf('+', 1)
                    }
                    val latitudeStr =  it.substring(0, splitIndex)
                    val longitudeStr =  it.substring(splitIndex, it.length - 1)
                    // Parsed as Float here, while getVideoLocationData parses to Double.
                    videoMetaInfo.latitude = latitudeStr.toFloat()
                    videoMetaInfo.longitude = longitudeStr.toFloat()
                    Log.i("exif", "reading video location: latitude ${videoMetaInfo.latitude}, longitude ${videoMetaInfo.longitude}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            mmr.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoMetaInfo
    }

    @JvmStatic
    fun getVideoCustomMetaDataValue(filePath: String?, key: String?, scene: Int): String? {
        // A null or empty key returns null without calling the callback. Otherwise the callback
        // fires, but no file is opened here: the value comes only from the service's map. It is
        // null if the service is absent, returns no map, or lacks the key.
        if (!key.isNullOrEmpty()) {
            metaInfoQueryCallback?.queryVideoMetaInfo(filePath, scene)
            vesdkQueryMetaInfoService?.queryCustomMetaInfo((filePath))?.let {
                return it[key]
            }
        }
        return null
    }

    @JvmStatic
    fun getVideoViewSize(filePath: String?, scene: Int): IntArray {
        // The result is [width, height]. Parsing runs inside the try, so a non-numeric width
        // leaves both as 0, and a non-numeric height still keeps the width. The finally block
        // releases the retriever even when parsing throws.
        val size = intArrayOf(0, 0)
        val mmr = getVideoMetadataRetriever(filePath, scene)
        try {
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            if (width != null) {
                size[0] = width.toInt()
            }
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            if (height != null) {
                size[1] = height.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return size
    }

    private fun getVideoMetadataRetriever(filePath: String?, scene: Int): MediaMetadataRetriever {
        // Every video read that opens a file passes through here, so queryVideoMetaInfo always
        // runs before the retriever is created.
        metaInfoQueryCallback?.queryVideoMetaInfo(filePath, scene)
        return FileAdapterUtils.getMediaMetadataRetriever(filePath)
    }

    @JvmStatic
    fun getVideoFirstFrame(
        filePath: String,
        scene: Int
    ): Bitmap? {
        // An empty path returns null without calling either callback or creating a retriever.
        if (!TextUtils.isEmpty(filePath)) {
            // One call fires both callbacks: queryImageMetaInfo here, then queryVideoMetaInfo
            // inside getVideoMetadataRetriever.
            metaInfoQueryCallback?.queryImageMetaInfo(filePath, scene)
            val mmr = getVideoMetadataRetriever(filePath, scene)
            // Asks for the sync frame closest to time 0. getFrameAtTime returns null when no frame
            // can be produced.
            val bm = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            try {
                mmr.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bm
        }
        return null
    }


    @JvmStatic
    fun getVideoFrameAtTime(
        filePath: String,
        scene: Int,
        timeUs: Long
    ): Bitmap? {
        if (!TextUtils.isEmpty(filePath)) {
            metaInfoQueryCallback?.queryImageMetaInfo(filePath, scene)
            val mmr = getVideoMetadataRetriever(filePath, scene)
            // timeUs is in microseconds. OPTION_CLOSEST_SYNC returns the nearest sync frame, which
            // may lie before or after timeUs.
            val bm = mmr.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            try {
                mmr.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bm
        }
        return null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun setImageCustomAttribute(filePath: String?, content: String) {
        // Always writes the "UserComment" tag and overwrites any earlier value. With no reader,
        // nothing is written and no error is raised. An IOException from saveAttributes reaches
        // the caller.
        val exif = getImageExif(filePath, MetaInfoScene.SCENE_CUSTOM_TAG)
        if (exif != null) {
            exif.setAttribute("UserComment", content)
            exif.saveAttributes()
        }
    }

    @JvmStatic
    fun setFileMetaInfoQueryCallback(callback: FileMetaInfoQueryCallback?) {
        // Replaces the shared callback for all later reads; null turns notification off.
        metaInfoQueryCallback = callback
    }

    @JvmStatic
    fun setMetaInfoConfig(config: IMetaInfoConfig?) {
        // Replaces the shared config; null turns all location reading off.
        metaInfoConfig = config
    }

    @JvmStatic
    fun setVESDKQueryVideoMetaService(service: IVESDKVideoMetaQueryService?) {
        // Replaces the shared service; null makes full video queries use only the retriever and
        // makes every custom lookup return null.
        vesdkQueryMetaInfoService = service
    }

    /**
     * Called before a file is opened. The calls return nothing, so they cannot change what is
     * read.
     */
    interface FileMetaInfoQueryCallback {
        fun queryVideoMetaInfo(filePath: String?, scene: Int)
        fun queryImageMetaInfo(filePath: String?, scene: Int)
    }

    /**
     * A null from queryMetaInfo makes getVideoMetaDataInfo fall back to the retriever.
     * queryCustomMetaInfo supplies the map that getVideoCustomMetaDataValue indexes by key.
     */
    interface IVESDKVideoMetaQueryService {
        fun queryMetaInfo(filePath: String?): VideoMetaInfo?
        fun queryCustomMetaInfo(filePath: String?): HashMap<String, String>?
    }

    interface IMetaInfoConfig {
        fun config(): ReadMetaInfoConfig
    }

    data class ReadMetaInfoConfig (
        var exifSwitchOpen: Boolean = true,
    )

    /**
     * Defaults match what an image with no reader produces.
     */
    data class ImageMetaInfo (
        var longitude: Float = 0.0f,
        var latitude: Float = 0.0f,
        var createTime: String = "",
        var rotateDegree: Int = 0,
        var width: Int = 0,
        var height: Int = 0,
    )

    /**
     * Built either by the service or field by field from the retriever.
     */
    data class VideoMetaInfo (
        var mimeType: String? = null,
        var createTime: String? = null,
        var longitude: Float = 0.0f,
        var latitude: Float = 0.0f,
        var width: Int = 0,
        var height: Int = 0,
        var duration: Int = 0,
        var fps: Int = 0,
        var bitrate: Int = 0,
        var rotateDegree: Int = 0,
        var maxDuration: Int = 0,
        var codec: Int = 0,
    )

    /**
     * Scene codes are passed unchanged to the callback. This object itself picks only
     * SCENE_CUSTOM_TAG.
     */
    object MetaInfoScene {
        const val SCENE_ALBUM_PAGE = 3
        const val SCENE_ALBUM_PREVIEW = 4
        const val SCENE_SMARTMOVIE = 2
        const val SCENE_XIGUA_PUBLISH = 1
        const val SCENE_FRAME = 5
        const val SCENE_RESIZE = 6
        const val SCENE_CUSTOMSTICKER = 7
        const val SCENE_VIDEO_FIRST_FRAME = 24
        const val SCENE_IMAGETEXT_TAB = 22
        const val SCENE_IMG_TPL = 23
        const val SCENE_IMAGE_PUBLISH = 8
        const val SCENE_CUSTOM_TAG = 21
        const val SCENE_FILE_SUFFIX = 20
        const val SCENE_VIDEO_SPLIT = 19
        const val SCENE_WATERMARK_COMPOSER = 18
        const val SCENE_MUSIC_DURATION = 17
        const val SCENE_NLE_VIDEO = 16
        const val SCENE_EXTERNAL_SERVICE = 15
        const val SCENE_OTHER_UTILS = 14
        const val SCENE_MOMENT_SDK = 13
        const val SCENE_ALBUM_QUERY_DATA = 12
        const val SCENE_STICK_POINT = 11
        const val SCENE_IMAGE_GROUP = 10
        const val SCENE_NLE_IMAGE = 9
    }

    /**
     * The non-zero values returned by getImageRotateDegreeFromOrientation.
     */
    object MetaRotate {
        const val DEGREE_90 = 90
        const val DEGREE_180 = 180
        const val DEGREE_270 = 270
    }
}
