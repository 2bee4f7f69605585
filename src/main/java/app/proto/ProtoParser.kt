package app.proto

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException

/**
 * The glasses' media manifest (media.config): one media name a line, in UTF-8. Null when the bytes aren't
 * that: fewer or more bytes than the declared length, invalid UTF-8, or a name that isn't one plain file name.
 */
object ProtoParser {
    @JvmStatic
    fun parse(length: Long, data: ByteArray): LinkedHashSet<String>? {
        if (length != data.size.toLong()) return null
        val text = try {
            Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString()
        } catch (_: CharacterCodingException) {
            return null
        }
        val names = LinkedHashSet<String>()
        for (line in text.split('\n')) {
            val name = line.trim()
            if (name.isEmpty()) continue
            if (name.contains('/') || name.contains('\\') || name == "." || name == "..") return null
            names.add(name)
        }
        return names
    }
}
