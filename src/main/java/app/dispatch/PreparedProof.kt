/*
 * Records a prepared file together with its byte size and SHA-256 string.
 */
package app.dispatch

import java.io.File

internal data class PreparedProof(
    val file: File,
    val size: Long,
    val sha256: String,
)
