package app.dispatch

/**
 * Named range given by a start offset and a length.
 */
internal data class Segment(
    val name: String,
    val offset: Long,
    val length: Long,
)
