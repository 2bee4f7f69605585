package app.dispatch

/** The cleanup verification's snapshot, under the name the queue's confirmation (BarcodeResultHandler kind 0) reads. */
internal typealias DeleteResult = CleanupSnapshot

/** The requested names the snapshot settled, which an unconfirmed queue reports beside the remaining ones. */
internal val CleanupSnapshot.failed: List<String> get() = matched
