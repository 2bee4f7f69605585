package com.bytedance.creativex.mediaimport.util

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.ss.android.ugc.tools.CukaieManifest
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Duration

/**
 * From Android Q on, media is read through content uris and relative paths instead of file paths.
 */
fun isQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * From Android R on, the media store takes limit and offset as their own query argument.
 */
val isROrLater: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * Whether the material is still there: a content uri with a row in the media store, or a file.
 */
fun IMaterialItem.isMediaExists(): Boolean = isMediaExists(path, uri)

/**
 * Whether the media at uri (a content uri) or path (a file) is still there.
 */
fun isMediaExists(path: String, uri: Uri): Boolean {
    return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        CukaieManifest.getAppContext().contentResolver
            .query(uri, arrayOf(MediaStore.MediaColumns._ID), null, null, null)
            ?.use { it.count > 0 } ?: false
    } else {
        File(path).exists()
    }
}

/**
 * The file behind a media item: the media store's DATA column for a content uri, else its path.
 */
fun IMediaItem.getMediaFileAbsolutePath(): String {
    val uri = Uri.parse(path)
    if (uri.scheme != ContentResolver.SCHEME_CONTENT) return path
    return CukaieManifest.getAppContext().contentResolver
        .query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: path
}

/**
 * The month label of a date, such as the title of the month a material was taken in.
 */
fun monthOfFolder(format: SimpleDateFormat, date: Duration): String =
    format.format(Date(date.inWholeMilliseconds))
