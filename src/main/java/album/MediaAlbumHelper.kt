package album

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * Media files as the album sees them: their duration (in ms, 0 when unreadable), kept per path in
 * a cache, and the scan that makes a new file show in the system album.
 */
object MediaAlbumHelper {

    class MediaEntry(val path: String, val duration: Long)

    val cache: MutableMap<String, MediaEntry> = ConcurrentHashMap()

    fun updateCache(path: String): MediaEntry = MediaEntry(path, readDuration(path)).also { cache[path] = it }

    fun readDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }

    fun getVideoDuration(path: String): Long = readDuration(path)

    fun scanMediaFile(context: Context, path: String, callback: (Boolean, String) -> Unit) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { scanned, uri ->
            callback(uri != null, if (uri != null) "scanned $scanned -> $uri" else "scan of $scanned failed")
        }
    }
}
