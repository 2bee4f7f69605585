// Stand-in for media3's ParserException (under the code's own names): malformed input.
package app.media

class ParsingException(message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun malformed(cause: Throwable?, message: String?) = ParsingException(message, cause)
    }
}
