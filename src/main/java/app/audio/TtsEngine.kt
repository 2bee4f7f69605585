/*
 * Skips a WAV file's 44-byte header, reads the rest as little-endian 16-bit samples and returns
 * each slice's RMS; a missing file, a count below 1 or a header-only file gives an empty list.
 */
package app.audio

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt

/** Loudness of a 16-bit PCM WAV file: count levels (0..1), each the RMS of an equal slice of its samples. */
object TtsEngine {
    @JvmStatic
    fun synthesize(path: String?, count: Int): List<Float> {
        val file = path?.let(::File)
        if (file == null || !file.isFile || count <= 0) return emptyList()
        val bytes = file.readBytes()
        if (bytes.size <= 44) return emptyList()
        val samples = ByteBuffer.wrap(bytes, 44, bytes.size - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        val total = samples.remaining()
        // Rounds down: 1000 samples in 3 slices gives 333 each, so the last sample is never read.
        val slice = maxOf(1, total / count)
        return (0 until count).map { index ->
            val start = index * slice
            val end = minOf(total, start + slice)
            // When count exceeds the samples, the slices past the end read as 0.
            if (start >= end) return@map 0f
            var sum = 0.0
            for (i in start until end) {
                val value = samples.get(i) / 32768.0
                sum += value * value
            }
            sqrt(sum / (end - start)).toFloat()
        }
    }
}
