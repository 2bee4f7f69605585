package app.dispatch

/** The requested names the snapshot settled, which an unconfirmed queue reports beside the remaining ones. */
internal val CleanupSnapshot.failed: List<String> get() = matched
