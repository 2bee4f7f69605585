package com.ss.android.ugc.tools.utils

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.ss.android.ugc.tools.CukaieManifest

/**
 * Reads media files whether they are given as file paths or as media store content uris.
 */
object FileAdapterUtils {

    @JvmStatic
    fun isMediaUriPath(path: String?): Boolean = path?.startsWith("content://") == true

    /**
     * The EXIF data of an image, or null when it cannot be read.
     */
    @JvmStatic
    fun getMediaExifInterfaceAndroidX(path: String?): ExifInterface? {
        path ?: return null
        return try {
            if (isMediaUriPath(path)) {
                CukaieManifest.getAppContext().contentResolver.openInputStream(Uri.parse(path))?.use { ExifInterface(it) }
            } else {
                ExifInterface(path)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A retriever on the video; it is left without data when the video cannot be opened. The
     * caller releases it.
     */
    @JvmStatic
    fun getMediaMetadataRetriever(path: String?): MediaMetadataRetriever {
        val retriever = MediaMetadataRetriever()
        try {
            if (isMediaUriPath(path)) {
                retriever.setDataSource(CukaieManifest.getAppContext(), Uri.parse(path))
            } else if (path != null) {
                retriever.setDataSource(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return retriever
    }
}
