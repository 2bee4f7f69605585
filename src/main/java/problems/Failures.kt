package problems

import java.io.File
import java.io.IOException

/** Failures the helpers raise: the cache's file failures (an IOException naming the file), a pending error. */
object Failures {
    @JvmStatic
    fun raise(file: File, message: String): Nothing = throw IOException(message + file)

    /** The next pending entry, which is an error. */
    @JvmStatic
    fun fromIterator(pending: Iterator<*>): Throwable = pending.next() as Throwable
}
