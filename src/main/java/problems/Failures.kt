package problems

import java.io.File
import java.io.IOException

/** The cache's file failures: an IOException naming the file. */
object Failures {
    @JvmStatic
    fun raise(file: File, message: String): Nothing = throw IOException(message + file)
}
