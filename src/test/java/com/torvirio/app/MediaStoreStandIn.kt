package com.torvirio.app

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer

/**
 * Stands in for Android's media store under Robolectric: the "media" provider over an in-memory SQLite database
 * with an images and a video table, queried as MediaProvider is (selection, sort order and limit, or the
 * QUERY_ARG_SQL_* bundle), whose content URIs open the files. [add] copies a file the user names into the
 * device's DCIM/<its folder name>/ and puts it in the store with the columns the album reads: size, dates,
 * MIME type, folder, width and height (decoded for images, read from an MP4's tkhd box for videos) and an MP4's
 * duration (mvhd box); the device's media player (Robolectric's) then plays the video for that duration.
 */
class MediaStoreStandIn : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        for (table in listOf("images", "video")) execSQL(
            "CREATE TABLE $table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, relative_path TEXT, " +
                "_display_name TEXT, date_modified INTEGER, date_added INTEGER, datetaken INTEGER, _size INTEGER, " +
                "width INTEGER, height INTEGER, duration INTEGER, mime_type TEXT, bucket_display_name TEXT, " +
                "bucket_id TEXT, orientation INTEGER DEFAULT 0)"
        )
    }

    override fun onCreate() = true

    private fun table(uri: Uri) = if (uri.pathSegments.contains("video")) "video" else "images"

    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor =
        select(uri, projection, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            args?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT))

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        select(uri, projection, selection, args, sort, null)

    private fun select(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?,
                      limit: String?): Cursor {
        val id = uri.lastPathSegment?.toLongOrNull()
        val where = listOfNotNull(selection?.let { "($it)" }, id?.let { "_id = $it" }).joinToString(" AND ")
        val sql = "SELECT ${projection?.joinToString() ?: "*"} FROM ${table(uri)}" +
            (if (where.isEmpty()) "" else " WHERE $where") + (sort?.let { " ORDER BY $it" } ?: "") +
            (limit?.let { " LIMIT $it" } ?: "")
        return db.rawQuery(sql, args)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? =
        select(uri, arrayOf("_data"), null, null, null, null).use { if (it.moveToFirst()) File(it.getString(0)) else null }
            ?.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY) }

    override fun getType(uri: Uri): String? =
        select(uri, arrayOf("mime_type"), null, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    /** A new row takes the next id of both tables, as images and videos are views of MediaProvider's one files table. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = DatabaseUtils.longForQuery(db, "SELECT 1 + MAX(IFNULL((SELECT MAX(_id) FROM images), 0), IFNULL((SELECT MAX(_id) FROM video), 0))", null)
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, ContentValues(values).apply { put("_id", id) }))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
        db.delete(table(uri), selection, args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update(table(uri), values, selection, args)

    /** Puts [source] in the store (as a video for .mp4/.mov/.3gp, else an image) and returns its content URI. */
    fun add(source: File): Uri {
        val video = source.extension.lowercase() in listOf("mp4", "mov", "3gp")
        val folder = source.absoluteFile.parentFile?.name ?: "Camera"
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/$folder/${source.name}")
        file.parentFile?.mkdirs()
        source.copyTo(file, overwrite = true)
        val now = System.currentTimeMillis() / 1000
        val values = ContentValues().apply {
            put("_data", file.path); put("relative_path", "DCIM/$folder/"); put("_display_name", file.name)
            put("date_modified", now); put("date_added", now); put("datetaken", now * 1000); put("_size", file.length())
            put("bucket_display_name", folder); put("bucket_id", folder.hashCode().toString())
        }
        if (video) {
            val (width, height, duration) = mp4Info(file.readBytes())
            values.put("width", width); values.put("height", height); values.put("duration", duration)
            values.put("mime_type", "video/" + if (file.extension == "3gp") "3gpp" else if (file.extension == "mov") "quicktime" else "mp4")
        } else {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size, bounds) }
            values.put("width", bounds.outWidth); values.put("height", bounds.outHeight)
            values.put("mime_type", bounds.outMimeType ?: "image/" + file.extension.lowercase().replace("jpg", "jpeg"))
        }
        val uri = insert(if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // The device's player (Robolectric's) plays a video by its URI or path for its duration.
        if (video) for (source in listOf(DataSource.toDataSource(context!!, uri), DataSource.toDataSource(file.path))) {
            ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(values.getAsLong("duration").toInt(), 0))
        }
        return uri
    }

    /** Width, height (of the first track with a size) and duration in ms from an MP4's tkhd and mvhd boxes. */
    private fun mp4Info(bytes: ByteArray): Triple<Int, Int, Long> {
        val buffer = ByteBuffer.wrap(bytes)
        fun find(tag: String, from: Int = 0): Int =
            String(bytes, Charsets.ISO_8859_1).indexOf(tag, from).let { if (it < 0) -1 else it + 4 }
        var duration = 0L
        find("mvhd").takeIf { it > 0 }?.let { at ->
            val v1 = bytes[at].toInt() == 1
            val scale = buffer.getInt(at + if (v1) 20 else 12)
            val length = if (v1) buffer.getLong(at + 24) else buffer.getInt(at + 16).toLong() and 0xffffffffL
            if (scale > 0) duration = length * 1000 / scale
        }
        var at = find("tkhd")
        while (at > 0) {
            val offset = at + if (bytes[at].toInt() == 1) 88 else 76
            val width = buffer.getInt(offset) ushr 16
            val height = buffer.getInt(offset + 4) ushr 16
            if (width > 0) return Triple(width, height, duration)
            at = find("tkhd", at)
        }
        return Triple(0, 0, duration)
    }

    companion object {
        /** Registers the store as the "media" provider of the running (Robolectric) app. */
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }
}
