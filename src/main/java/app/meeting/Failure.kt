/*
 * Holds a cleanup failure's code, optional message and details.
 */
package app.meeting

internal data class Failure(
    val code: String,
    val message: String?,
    val details: Any?,
)
