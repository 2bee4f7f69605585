// Stand-in for media3's progressive media source (ExoPlayer's sources are not rebuilt; nothing is decoded): one file
// or URL as one period. Preparing it reads the media's duration and video size through Android's
// MediaMetadataRetriever.
package source

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import player.Format
import player.Timeline
import java.io.File
import java.io.FileNotFoundException

class BaseMediaSource(private val context: Context, @JvmField val uri: Uri) {
    @JvmField val uid = Any()
    /** Until prepared, one period of unknown duration. */
    @Volatile @JvmField var currentTimeline = Timeline(listOf(Timeline.Period(uid)))
    @Volatile @JvmField var videoFormat: Format? = null

    /** Reads the media's duration and video size; a missing local file or unreadable media throws. */
    fun prepare() {
        if ((uri.scheme == null || uri.scheme == "file") && !File(uri.path ?: "").exists()) {
            throw FileNotFoundException("$uri")
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull()
            val durationUs = read(MediaMetadataRetriever.METADATA_KEY_DURATION)?.times(1000) ?: -9223372036854775807L
            currentTimeline = Timeline(listOf(Timeline.Period(uid, 0L, durationUs)))
            val width = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            val height = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
            val rotated = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.let { it % 180 != 0L } ?: false
            if (width != null && height != null) {
                videoFormat = Format(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE),
                    if (rotated) height else width, if (rotated) width else height)
            }
        } finally {
            retriever.release()
        }
    }
}
