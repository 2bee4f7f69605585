/*
 * Turns an imported media file into a prepared copy inside a fresh directory beside it, checking
 * the file's structure before copying. Opus recordings are copied whole and must pass the
 * verifyRecording callback, with a non-empty PCM file next to the copy. Extensionless files named
 * video- are parsed in one of two ways: as a single box stream checked by hasRequiredAtoms, or as
 * a container with a hex-encoded member directory at its tail. In the second case the one .mp4
 * member is extracted. Every copy goes through a synced .part file that is then renamed, and a
 * failure removes the prepared directory before the error is rethrown.
 */
package app.dispatch

import unnamed.PlayerDispatcher
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import java.util.UUID

object MediaImporter {
    fun copyMediaPayload(
        file: RandomAccessFile,
        segment: Segment,
        target: File,
        cancelCheck: () -> Unit
    ) {
        val parent = target.parentFile ?: throw IOException("Missing media directory")
        // Keep 200 MiB free on top of the payload itself
        check(parent.usableSpace >= 209715200L + segment.length) { throw StorageFullException() }
        val temp = File(parent, target.name + ".part")
        file.seek(segment.offset)
        temp.outputStream().use { output ->
            val buffer = ByteArray(65536)
            var remaining = segment.length
            while (remaining > 0) {
                cancelCheck()
                val read = file.read(buffer, 0, minOf(remaining, 65536L).toInt())
                // A read that ends before the segment is fully copied means the source is shorter
                // than the directory claimed.
                if (read <= 0) {
                    throw IOException("Incomplete device media payload")
                }
                output.write(buffer, 0, read)
                remaining -= read
            }
            output.flush()
            // Syncing before the rename means the final name only ever points at a complete copy
            // that has reached the disk.
            output.fd.sync()
        }
        cancelCheck()
        if (temp.length() != segment.length || !temp.renameTo(target)) {
            PlayerDispatcher.throwIo("Cannot finalize device media")
        }
    }

    fun prepareMediaDirectory(source: File): File =
        File(source.parentFile, "prepared/" + UUID.randomUUID()).also { directory ->
            if (!directory.mkdirs()) PlayerDispatcher.throwIo("Cannot prepare media directory")
        }

    /**
     * Walks the segment as a chain of boxes. Each box starts with a big-endian unsigned 32-bit
     * size and a type. A size of 1 means a 64-bit size follows, making a 16-byte header, and a
     * size of 0 runs the box to the segment end. Every box must fit, the first must be of the
     * first checked type, and the boxes must end exactly at the segment end.
     */
    fun hasRequiredAtoms(
        file: RandomAccessFile,
        segment: Segment,
        cancelCheck: () -> Unit
    ): Boolean {
        var offset = segment.offset
        val end = segment.offset + segment.length
        if (segment.length < 24) return false
        var hasType = false
        var hasMovie = false
        var hasData = false
        while (offset < end) {
            cancelCheck()
            val remaining = end - offset
            if (remaining < 8) return false
            file.seek(offset)
            var length = file.readInt().toLong() and 0xffffffffL
            val type = file.readInt()
            var header = 8L
            if (length == 1L) {
                header = 16
                if (remaining < header) return false
                length = file.readLong()
            } else if (length == 0L) {
                length = remaining
            }
            if (length < header || length > remaining) return false
            if (offset == segment.offset && type != 0x66747970) return false
            when (type) {
                0x66747970 -> hasType = length >= header + 8
                0x6d6f6f76 -> hasMovie = length > header
                0x6d646174 -> hasData = length > header
            }
            offset += length
        }
        return offset == end && hasType && hasMovie && hasData
    }

    fun importMedia(
        source: File,
        cancelCheck: () -> Unit,
        verifyRecording: (File) -> Boolean
    ): Prepared {
        cancelCheck()
        if (source.extension.equals("opus", ignoreCase = true)) {
            val directory = prepareMediaDirectory(source)
            try {
                val output = File(directory, source.name)
                RandomAccessFile(source, "r").use { input ->
                    copyMediaPayload(input, Segment(source.name, 0L, input.length()), output, cancelCheck)
                }
                if (!verifyRecording(output)) {
                    throw IOException("Recording decode failed")
                }
                cancelCheck()
                val pcm = File(output.parentFile, "${output.nameWithoutExtension}.pcm")
                // The PCM file next to the copy must exist and hold a positive, even number of
                // bytes.
                if (!pcm.isFile || pcm.length() <= 0 || pcm.length() % 2L != 0L) {
                    throw IOException("Recording PCM unavailable")
                }
                return Prepared(output, false)
            } catch (error: Throwable) {
                directory.deleteRecursively()
                rethrowStorageError(error)
            }
        }
        val name = source.name.substringAfterLast('/')
        // Any other file name, for example one containing a dot, is returned as is without
        // copying.
        if (!name.startsWith("video-") || name.contains('.')) return Prepared(source)
        return RandomAccessFile(source, "r").use { file ->
            val size = file.length()
            val members = readDeviceVideoDirectory(file, size, cancelCheck)
            val movie = if (members == null) {
                Segment(source.name, 0L, size).takeIf { hasRequiredAtoms(file, it, cancelCheck) }
            } else {
                members.filter {
                    it.name.lowercase(Locale.US).endsWith(".mp4")
                }.singleOrNull()?.takeIf { hasRequiredAtoms(file, it, cancelCheck) }
            } ?: throw IOException("Invalid device video container")
            // The prepared copy is marked cleanup-safe only when every other member is a
            // frame-*.txt or gyro-*.txt file, or when there is no member directory at all.
            val retained = members?.all { member ->
                member === movie ||
                        member.name.matches(Regex("(?:frame|gyro)-[^/]+\\.txt", RegexOption.IGNORE_CASE))
            } ?: true
            val directory = prepareMediaDirectory(source)
            val output = File(directory, "${source.name}.mp4")
            try {
                copyMediaPayload(file, movie, output, cancelCheck)
                Prepared(output, cleanupSafe = retained)
            } catch (error: Throwable) {
                directory.deleteRecursively()
                rethrowStorageError(error)
            }
        }
    }

    /**
     * Parses 8 ASCII hex digits in either case, most significant first. For example, "0000001F"
     * gives 31, and the largest possible value is 0xFFFFFFFF.
     */
    fun RandomAccessFile.readHexLength(): Long {
        val bytes = ByteArray(8)
        readFully(bytes)
        var value = 0L
        for (byte in bytes) {
            val digit = byte.toInt()
            value = value shl 4 or when (digit) {
                in 48..57 -> digit - 48
                in 65..70 -> digit - 55
                in 97..102 -> digit - 87
                else -> throw IOException("Invalid device video length")
            }.toLong()
        }
        return value
    }

    /**
     * The tail layout is an 8-byte marker, preceded by an 8-digit hex member count from 1 to 64,
     * preceded by one 40-byte entry per member. Each entry holds a 32-byte padded name and an
     * 8-digit hex length. A file without the marker returns null.
     */
    fun readDeviceVideoDirectory(
        file: RandomAccessFile,
        size: Long,
        cancelCheck: () -> Unit
    ): List<Segment>? {
        if (size < 8) return null
        file.seek(size - 8)
        if (String(ByteArray(8).also(file::readFully), Charsets.US_ASCII) != "Thisadir") return null
        if (size < 16) PlayerDispatcher.throwIo("Incomplete device video directory")
        file.seek(size - 16)
        val count = file.readHexLength()
        if (count !in 1 until 65) PlayerDispatcher.throwIo("Invalid device video directory")
        val table = count * 40
        if (16 + table > size) PlayerDispatcher.throwIo("Invalid device video directory")
        val tableOffset = size - 16 - table
        val entries = (1..count.toInt()).map { index ->
            cancelCheck()
            // Entry 1 is the one nearest the tail. For example, with size 1000 and count 2, the
            // table starts at 904, entry 1 sits at 944 and entry 2 at 904.
            file.seek(size - 16 - index * 40L)
            val rawName = ByteArray(32).also(file::readFully)
            val name = String(rawName, Charsets.US_ASCII).trimEnd('0', 0.toChar())
            if (name.isEmpty() || name.any { it.code !in 32..126 || it in "/\\:%?#" } ||
                name == "." || name == ".."
            ) {
                PlayerDispatcher.throwIo("Invalid device video member")
            }
            name to file.readHexLength()
        }
        var payloadOffset = 0L
        // Entries were read from the end of the table; reverse them before assigning payload offsets
        return entries.reversed().map { (name, length) ->
            if (length > tableOffset - payloadOffset) {
                PlayerDispatcher.throwIo("Invalid device video member length")
            }
            Segment(name, payloadOffset, length).also { payloadOffset += length }
        }.takeIf { payloadOffset == tableOffset }
            ?: throw IOException("Incomplete device video directory")
    }

    /**
     * Maps out-of-space I/O errors, detected by message text, to StorageFullException. Everything
     * else, including cancellation, is rethrown unchanged.
     */
    fun rethrowStorageError(error: Throwable): Nothing {
        if (error is IOException) {
            check(
                error.message?.contains("ENOSPC") != true &&
                        error.message?.contains("No space left on device") != true
            ) { throw StorageFullException() }
        }
        throw error
    }
}
