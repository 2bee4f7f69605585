package mediaquery

import android.net.Uri

/**
 * One row of a media store query, read while the cursor is open.
 */
class MediaRecord {
    var id = 0L
    var uri: Uri = Uri.EMPTY
    var displayName: String? = null
    var relativePath: String? = null
    var mimeType: String? = null
    var resolution: String? = null
    var dateModified = 0L
    var dateAdded = 0L
    var dateToken = 0L
    var size = 0L
    var duration = 0L
    var width = 0
    var height = 0
    var orientation = 0
    var isMusic = 0
    var title: String? = null
    var album: String? = null
    var artist: String? = null
    var albumId = 0L
}
