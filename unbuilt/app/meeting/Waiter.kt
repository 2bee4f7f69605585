package app.meeting

import app.channel.ResultCallback

/**
 * Data class, so two waiters are equal only when owner, callback and startup flag all match.
 */
internal data class Waiter(
    val owner: IntercomOwner,
    val result: ResultCallback,
    val startup: Boolean,
)
