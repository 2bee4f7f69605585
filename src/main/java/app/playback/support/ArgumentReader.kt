package app.playback.support

/** Reads a channel argument that must be a non-blank string; anything else throws IllegalArgumentException. */
object ArgumentReader {
    @JvmStatic
    fun asString(value: Any?): String {
        require(value is String && value.isNotBlank())
        return value
    }
}
