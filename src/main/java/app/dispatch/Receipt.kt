/*
 * Ties a raw file, its size and its SHA-256 to the proofs of files prepared from it.
 */
package app.dispatch

import java.io.File

internal data class Receipt(
    val id: String,
    val originName: String,
    val rawSize: Long,
    val rawSha256: String,
    val cleanupEligible: Boolean,
    val rawFile: File,
    val preparedProofs: ArrayList<PreparedProof>,
)
