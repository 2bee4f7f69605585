// Stand-in for media3's ParserException (media3 is not served): malformed input.
package app.media

class ParsingException(message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun malformed(cause: Throwable?, message: String?) = ParsingException(message, cause)
    }
}
