package glasses.channel

/**
 * ConnectionState as seen for one connection id: whether that connection is the live one, whether an uncertainty
 * (a count that went unanswered, a command left unconfirmed) is recorded for it and why, and whether a count query
 * still waits on it.
 */
data class StateSnapshot(
    val id: Long,
    val countsReady: Boolean,
    val countsStale: Boolean,
    val countsPending: Boolean,
    val failureReason: String,
)
