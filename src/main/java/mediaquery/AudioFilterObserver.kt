/*
 * Holds column lists for image, audio and video queries against the media store, reads a media
 * file's size, and creates new entries in the Video or Images collection for a caller to write
 * into. Each Q list is its base list with columns appended. The create methods all go through
 * insert. On Android Q and later, insert passes the folder as RELATIVE_PATH and the store places
 * the file. On older releases it builds an absolute DATA path under external storage.
 */
package mediaquery

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import java.io.File

/**
 * The media store's columns per media kind (the Q forms add RELATIVE_PATH), the size of a media file, and new media
 * store entries to save files into.
 */
object AudioFilterObserver {
    @JvmField
    val IMAGE_PROJECTION = arrayOf(
        MediaColumns._ID, MediaColumns.DISPLAY_NAME, MediaColumns.DATE_MODIFIED, MediaColumns.DATE_ADDED,
        MediaColumns.MIME_TYPE, MediaColumns.SIZE, MediaColumns.WIDTH, MediaColumns.HEIGHT,
        MediaStore.Images.Media.DATE_TAKEN, MediaColumns.ORIENTATION, MediaColumns.DATA
    )

    /**
     * The new column is appended after the base columns, so indices 0 to 10 match in both lists
     * and a cursor read by index works with either one.
     */
    @JvmField
    val IMAGE_PROJECTION_Q = IMAGE_PROJECTION + MediaColumns.RELATIVE_PATH

    @JvmField
    val AUDIO_PROJECTION = arrayOf(
        MediaColumns._ID, MediaColumns.DISPLAY_NAME, MediaColumns.DATE_MODIFIED, MediaColumns.DATE_ADDED,
        MediaColumns.MIME_TYPE, MediaColumns.SIZE, MediaStore.Audio.AudioColumns.IS_MUSIC,
        MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ALBUM,
        MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.ALBUM_ID, MediaColumns.DATA
    )

    /**
     * The audio base list has 13 columns (indices 0 to 12). The Q form puts RELATIVE_PATH at 13
     * and DATE_TAKEN at 14.
     */
    @JvmField
    val AUDIO_PROJECTION_Q = AUDIO_PROJECTION + MediaColumns.RELATIVE_PATH + MediaColumns.DATE_TAKEN

    @JvmField
    val VIDEO_PROJECTION = arrayOf(
        MediaColumns._ID, MediaColumns.DISPLAY_NAME, MediaColumns.DATE_MODIFIED, MediaColumns.DATE_ADDED,
        MediaColumns.MIME_TYPE, MediaColumns.SIZE, MediaColumns.WIDTH, MediaColumns.HEIGHT,
        MediaStore.Video.VideoColumns.DURATION, MediaStore.Images.Media.DATE_TAKEN, MediaColumns.RESOLUTION,
        MediaColumns.DATA
    )

    /**
     * The video base list has 12 columns (indices 0 to 11). The Q form puts RELATIVE_PATH at 12
     * and ORIENTATION at 13.
     */
    @JvmField
    val VIDEO_PROJECTION_Q = VIDEO_PROJECTION + MediaColumns.RELATIVE_PATH + MediaColumns.ORIENTATION

    /** The size in bytes of the file behind a content or file uri; 0 when it can't be opened. */
    @JvmStatic
    fun getFileSize(context: Context, uri: Uri): Long = try {
        // use closes the descriptor after reading. A null descriptor gives 0. statSize is -1 when
        // the descriptor is not a plain file, such as a pipe, and that -1 is returned unchanged.
        context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L
    } catch (e: Exception) {
        // Any exception, such as a missing file or a missing permission, is folded into 0, the
        // same value an empty file gives.
        0L
    }

    @JvmStatic
    fun createVideoUri(context: Context, fileName: String?, mimeType: String, relativeDir: String): Uri? =
        insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileName, mimeType, relativeDir)

    @JvmStatic
    fun createImageUriInDir(context: Context, fileName: String?, mimeType: String, relativeDir: String): Uri? =
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileName, mimeType, relativeDir)

    /**
     * Same as createImageUriInDir, with the folder fixed to the standard Pictures directory.
     */
    @JvmStatic
    fun createImageUri(context: Context, fileName: String?, mimeType: String): Uri? =
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileName, mimeType, Environment.DIRECTORY_PICTURES)

    private fun insert(context: Context, collection: Uri, fileName: String?, mimeType: String, relativeDir: String): Uri? {
        val values = ContentValues()
        values.put(MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaColumns.MIME_TYPE, mimeType)
        // For example, with relativeDir "Pictures" and fileName "a.jpg", Q and later stores
        // RELATIVE_PATH "Pictures". Older releases store the path of a.jpg inside the Pictures
        // folder of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaColumns.RELATIVE_PATH, relativeDir)
        } else {
            values.put(MediaColumns.DATA, File(File(Environment.getExternalStorageDirectory(), relativeDir), fileName.orEmpty()).path)
        }
        return try {
            // The resolver returns null if the provider refuses the row. Thrown exceptions, such
            // as a SecurityException without storage permission, also become null, so callers must
            // check for null.
            context.contentResolver.insert(collection, values)
        } catch (e: Exception) {
            null
        }
    }
}
