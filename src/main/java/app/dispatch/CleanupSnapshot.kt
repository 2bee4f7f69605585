package app.dispatch

/**
 * What a cleanup pass did with each receipt: deleted on the device after its size and hash matched, forced
 * (the device no longer listed it), or rejected (its files changed or the device's copy did not match).
 */
internal data class CleanupSnapshot(
    val exactRemoved: List<Receipt>,
    val forcedNames: List<String>,
    val rejected: List<String>,
)
