/*
 * Names a range given by a start offset and a length.
 */
package app.dispatch

data class Segment(
    val name: String,
    val offset: Long,
    val length: Long,
)
