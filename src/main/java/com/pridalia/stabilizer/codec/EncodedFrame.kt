/*
 * Carries one encoded sample's copied bytes, microsecond timestamp and codec flags.
 */
package com.pridalia.stabilizer.codec

data class EncodedFrame(
    val data: ByteArray,
    val presentationTimeUs: Long,
    val flags: Int
)
