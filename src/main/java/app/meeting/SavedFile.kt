package app.meeting

import android.net.Uri

/** A saved file's [uri] together with the [userId] and [recordId] it belongs to. */
internal data class SavedFile(val uri: Uri, val userId: String, val recordId: String)
