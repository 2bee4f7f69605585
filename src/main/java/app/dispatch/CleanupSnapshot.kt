package app.dispatch

/**
 * What a cleanup pass did with each receipt: deleted on the device after its size and hash matched, forced
 * (the device no longer listed it), or rejected (its files changed or the device's copy did not match).
 */
internal data class CleanupSnapshot(
    val exactRemoved: List<Receipt>,
    val forcedNames: List<String>,
    val rejected: List<String>,
) {
    /** The requested names the device holds unchanged or no longer lists. */
    val matched: List<String> get() = exactRemoved.map { it.originName } + forcedNames

    /** The receipts whose files the device still holds: the ones to delete. */
    val present: List<Receipt> get() = exactRemoved

    /** The names whose files changed since their receipts. */
    val mismatched: List<String> get() = rejected

    /** The requested names the snapshot settled, which an unconfirmed queue reports beside the remaining ones. */
    val failed: List<String> get() = matched
}
