package glasses.channel

/** A file of a delete batch that is not settled yet, and why. */
data class GlassFileError(val path: String, val reason: String)
