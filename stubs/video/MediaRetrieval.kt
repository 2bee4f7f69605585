// Stand-ins for Glide's video frame decoder pieces (package-private in Glide): a retriever's data source setup, and
// a media data source over a byte buffer.
package video

import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

interface RetrieverInitializer {
    fun initialize(retriever: MediaMetadataRetriever, data: Any?)
}

/** The bytes of [buffer] from 0 to its limit (kind 0, the one kind the code makes). */
class BufferDataSource(private val buffer: ByteBuffer, @JvmField val kind: Int) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val view = buffer.duplicate()
        view.position(position.toInt())
        val count = minOf(size, view.remaining())
        view.get(out, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
