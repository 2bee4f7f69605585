package errors

/** Turns a checked failure into an unchecked one that carries its cause. */
object Errors {
    @JvmStatic
    fun fail(message: String, cause: Throwable): Nothing = throw IllegalStateException(message, cause)

    @JvmStatic
    fun report(cause: Throwable): Nothing = throw RuntimeException(cause)
}
