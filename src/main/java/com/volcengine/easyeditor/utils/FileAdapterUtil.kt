/*
 * Helpers for content-scheme Uris. isMediaUriPath checks the scheme, and isMediaUriExist adds an
 * existence check through isUriExists, which opens and then closes an asset file descriptor.
 * getImageInfoFromUri reads the image bounds without decoding pixels and pairs them with the EXIF
 * rotation from getExifOrientation, which opens its own stream. Most failures map to false, 0 or
 * null.
 */
package com.volcengine.easyeditor.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import com.volcengine.effectone.singleton.AppSingleton
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmStatic

object FileAdapterUtil {

    private const val SCHEMA_CONTENT = "content"

    /**
     * 判断path是否是一个合法的Uri，并且判断对应的文件是否存在
     */
    @JvmStatic
    fun isMediaUriExist(path: String?): Boolean {
        // Only content-scheme strings reach the resolver; a plain path like "/sdcard/a.jpg" has no
        // scheme and returns false.
        if (!isMediaUriPath(path)) return false

        return try {
            isUriExists(AppSingleton.instance, Uri.parse(path!!))
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * 判断path是否是合法的Uri
     */
    @JvmStatic
    fun isMediaUriPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false

        try {
            val uri: Uri? = Uri.parse(path)
            if (SCHEMA_CONTENT == uri?.scheme) {
                return true
            }
        } catch (e: Exception) {
            /* no-op */
        }
        return false
    }

    /**
     * 判断Uri对应的文件是否存在
     */
    @JvmStatic
    fun isUriExists(context: Context?, uri: Uri): Boolean {
        if (context == null) return false

        val contentResolver = context.contentResolver
        // A missing file throws FileNotFoundException, which becomes null and then false; other
        // exceptions propagate to the caller.
        val afd = try {
            contentResolver.openAssetFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            null
        } ?: return false

        // The descriptor is opened only to prove the Uri can be read, so a failed close still
        // counts as existing.
        try {
            afd.close()
        } catch (e: IOException) {}

        return true
    }

    /**
     * 根据UriPath获取orientation
     *
     * @param context 方便getContentResolver().openInputStream
     * @param uri 需要检查orientation的uri
     */
    fun getExifOrientation(context: Context, uri: Uri): Int {
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            // openInputStream can return null, which is treated as no rotation.
            if (inputStream == null) return 0

            inputStream.use {
                val exif = ExifInterface(inputStream)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // Only the three plain rotations map to degrees; flipped, transposed and unknown
                // values give 0.
                return when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        // Reached only after an IOException; other exceptions propagate.
        return 0
    }

    /**
     * Uri对应图片的宽、高和旋转角度
     */
    data class FileImageInfo(
        val width: Int,
        val height: Int,
        val orientation: Int,
    )

    fun getImageInfoFromUri(uri: Uri): FileImageInfo? {
        val context = AppSingleton.instance
        val resolver = AppSingleton.instance.contentResolver
        resolver ?: return null
        /**
         * Unlike getExifOrientation, a FileNotFoundException from openInputStream is not caught
         * here.
         */
        val exif = resolver.openInputStream(uri) ?: return null
        exif.use {
            val bitmapFactoryOptions = BitmapFactory.Options().apply {
                // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight without
                // allocating a bitmap; an undecodable stream leaves them at -1.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeStream(exif, null, bitmapFactoryOptions)
            val width = bitmapFactoryOptions.outWidth
            val height = bitmapFactoryOptions.outHeight
            // Width and height are stored as encoded, not swapped for a 90 or 270 rotation.
            return FileImageInfo(
                width, height, getExifOrientation(context, uri)
            )
        }
    }

    fun getMimeType(uri: Uri): String? {
        val contentResolver = AppSingleton.instance.contentResolver ?: return null
        // Returns the resolver's MIME type, or null when it is unknown.
        return contentResolver.getType(uri)
    }

}
