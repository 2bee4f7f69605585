/*
 * Holds a prepared file with two flags, defaulting to not decoded and cleanup-safe.
 */
package app.dispatch

import java.io.File

data class Prepared(
    val file: File,
    val recordingDecoded: Boolean = false,
    val cleanupSafe: Boolean = true,
)
