/*
 * Helpers that read EXIF metadata from a file path or media URI, look up a video MIME type, and
 * copy a local file into a new MediaStore entry. The EXIF reader and the copy report failures
 * through a FileAdapterUtils report callback under codes 1, 2 and 8, and return null rather than
 * throwing. The save routine picks a target directory and MIME type, asks AudioFilterObserver for
 * a destination URI, and streams the source into it. If any step after the URI is created does not
 * finish, it deletes that URI again.
 */
package com.ss.android.ugc.aweme.utils

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.ss.android.ugc.tools.utils.FileAdapterUtils
import androidx.exifinterface.media.ExifInterface
import mediaquery.AudioFilterObserver
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Returns null for a null path or when reading fails. A general exception is reported with code 1
 * and its stack trace, and an out-of-memory error with code 2.
 */
fun getMediaExifInterfaceForAndroidXArbiter(path: String?, application: Application?, reportCallback: FileAdapterUtils.FileAdapterAndroidRErrorInfoReportCallback?): ExifInterface? {
    FileAdapterUtils.throwInvalidApplicationContextException()
    try {
        // Media URI paths are opened read-only through the content resolver. Plain file paths go
        // straight to ExifInterface.
        if (FileAdapterUtils.isMediaUriPath(path)) {
            // A null descriptor from openFileDescriptor throws here and is reported as code 1. The
            // use block closes the descriptor as soon as the constructor returns.
            return application!!.contentResolver.openFileDescriptor(Uri.parse(path), "r")!!.use { ExifInterface(it.fileDescriptor) }
        } else {
            return if (path == null) {
                null
            } else ExifInterface(path)
        }
    } catch (e: Exception) {
        // monitor exception
        reportCallback?.monitorMsg(1, "path:$path, " + Log.getStackTraceString(e))
        // tools log
        reportCallback?.toolsLog(1, "path:$path, " + Log.getStackTraceString(e))
    } catch (e: OutOfMemoryError) {
        reportCallback?.monitorMsg(2, "path: $path, out of memory error")
        reportCallback?.toolsLog(2, "path: $path, out of memory error")
    }

    return null
}

/**
 * Delegates to FileMetaInfoQueryManager and passes scene through unchanged.
 */
fun getMimeTypeArbiter(filePath: String?, scene: Int): String? {
    return FileMetaInfoQueryManager.getVideoMimeType(filePath, scene)
}

/**
 * Returns the content URI of the new entry on success and null on any failure.
 */
fun saveFileToMediaStoreArbiter(context: Context, srcFilePath: String?, fileName: String?, isVideo: Boolean, mimeType: String? = null, systemAlbumDir: String? = null): Uri? {
    var albumDir = ""
    // albumDir stays empty unless systemAlbumDir contains Pictures/douyin/. That choice picks the
    // album-directory branches below.
    if (!systemAlbumDir.isNullOrEmpty() && systemAlbumDir.contains(Environment.DIRECTORY_PICTURES + "/douyin/")) {
        val dir = File(systemAlbumDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Stored with its trailing slash so that the equality checks below match it exactly.
        albumDir = Environment.DIRECTORY_PICTURES + "/douyin/"
    }

    // A null or blank mimeType falls back by kind: for example, isVideo=true with mimeType=" "
    // gives video/mp4.
    val tempMimeType = if (mimeType.isNullOrBlank()) (if (isVideo) "video/mp4" else "image/jpeg") else mimeType

    val dstUri = when (isVideo) {
        true -> {
            if (albumDir == Environment.DIRECTORY_PICTURES + "/douyin/") {
                AudioFilterObserver.createVideoUri(context, fileName, tempMimeType, albumDir)
            } else {
                // Without the album directory, videos go to DCIM/Camera under external storage,
                // and that folder is created first if it is missing. Images instead use
                // createImageUri with no directory.
                val dirFile = File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/Camera")
                if (!dirFile.exists()) {
                    dirFile.mkdirs()
                }
                AudioFilterObserver.createVideoUri(context, fileName, tempMimeType, Environment.DIRECTORY_DCIM + "/Camera/")
            }
        }
        false -> {
            if (albumDir == Environment.DIRECTORY_PICTURES + "/douyin/") {
                AudioFilterObserver.createImageUriInDir(context, fileName, tempMimeType, albumDir)
            } else {
                AudioFilterObserver.createImageUri(context, fileName, tempMimeType)
            }
        }
    }

    dstUri?.let {
        var inputStream: FileInputStream? = null
        var outputStream: OutputStream? = null
        var saved = false
        try {
            outputStream = context.contentResolver.openOutputStream(dstUri)
            inputStream = FileAdapterUtils.getMediaUriFileInputStream(srcFilePath)
            // Returning here still runs the finally block, which sees saved=false, deletes the
            // entry just created and returns null.
            if (outputStream == null || inputStream == null) {
                return null
            }

            // Other stream types are copied through a 4096-byte buffer until read returns -1. A
            // FileOutputStream is handed to copyFileStream, and a false result from it abandons
            // the save.
            if (outputStream !is FileOutputStream) {
                val bytes = ByteArray(4096)
                while (true) {
                    val length = inputStream.read(bytes)
                    if (length < 0) {
                        break
                    }
                    outputStream.write(bytes, 0, length)
                }
                outputStream.flush()
            } else {
                if (!FileAdapterUtils.copyFileStream(inputStream, outputStream)) {
                    return null
                }
            }

            // Closing before saved is set means an error thrown on close lands in the catch below,
            // so the entry is treated as failed.
            inputStream.close()
            outputStream.close()

            saved = true
            return it
        } catch (e: Exception) {
            // monitor exception
            FileAdapterUtils.reportCallback?.monitorMsg(8, "path:$srcFilePath, " + Log.getStackTraceString(e))
            // toolsLog exception
            FileAdapterUtils.reportCallback?.toolsLog(8, "path:$srcFilePath, " + Log.getStackTraceString(e))

            return null
        } finally {
            // These second closes can still throw after a success. That clears saved, and the
            // return inside finally then overrides the earlier return, so the caller gets null and
            // the entry is deleted.
            try {
                if (inputStream != null) {
                    inputStream.close()
                }

                outputStream?.close()
            } catch (e1: Exception) {
                saved = false
            }
            if (!saved) {
                // runCatching keeps a failing delete from replacing the null result with an
                // exception.
                runCatching { context.contentResolver.delete(dstUri, null, null) }
                return null
            }

        }
    }

    // Reached only when no destination URI was created, so this returns null.
    return dstUri
}
