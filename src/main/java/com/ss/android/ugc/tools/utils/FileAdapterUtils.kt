package com.ss.android.ugc.tools.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import com.ss.android.ugc.tools.CukaieManifest
import java.io.FileInputStream
import java.io.FileOutputStream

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

    /** Told of failures of the media store file helpers, by code (1 exception, 2 out of memory, 8 save failed). */
    interface FileAdapterAndroidRErrorInfoReportCallback {
        fun monitorMsg(code: Int, msg: String)

        fun toolsLog(code: Int, msg: String)
    }

    @JvmStatic
    var reportCallback: FileAdapterAndroidRErrorInfoReportCallback? = null

    /** From Android R on, media files are reached through the media store's content uris. */
    @JvmStatic
    fun needAdapterAndroidR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** Throws when the tools were not launched with an application context. */
    @JvmStatic
    fun throwInvalidApplicationContextException() {
        CukaieManifest.getApplication()
    }

    /** A stream on the file of a path or content uri, or null when it can't be opened. */
    @JvmStatic
    fun getMediaUriFileInputStream(path: String?): FileInputStream? {
        path ?: return null
        return try {
            if (isMediaUriPath(path)) {
                CukaieManifest.getAppContext().contentResolver.openFileDescriptor(Uri.parse(path), "r")
                    ?.let { ParcelFileDescriptor.AutoCloseInputStream(it) }
            } else {
                FileInputStream(path)
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Copies the whole input into the output; false when the copy fails. */
    @JvmStatic
    fun copyFileStream(input: FileInputStream, output: FileOutputStream): Boolean = try {
        val size = input.channel.size()
        var copied = 0L
        while (copied < size) {
            copied += input.channel.transferTo(copied, size - copied, output.channel)
        }
        true
    } catch (e: Exception) {
        false
    }

    /** Decodes the image of a path or content uri with the options (bounds only when they ask so). */
    @JvmStatic
    fun decodeBitmap(path: String?, options: BitmapFactory.Options): Bitmap? {
        path ?: return null
        return if (isMediaUriPath(path)) {
            CukaieManifest.getAppContext().contentResolver.openInputStream(Uri.parse(path))
                ?.use { BitmapFactory.decodeStream(it, null, options) }
        } else {
            BitmapFactory.decodeFile(path, options)
        }
    }
}
