package com.ss.android.ugc.aweme.mediachoose.helper

/**
 * One image, gif, video (type 1, 2, 4) or music file read from the media store. The natural order is the queries' own:
 * the most recently modified first.
 */
class MediaModel(val id: Long) : Comparable<MediaModel> {
    var fileLocalUriPath: String? = null
    var relativePath: String? = null
    var thumbnail: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var type = 0
    var date = 0L
    var modify = 0L
    var dateToken = 0L
    var duration = 0L
    var fileSize = 0L
    var width = 0
    var height = 0
    var orientation = 0
    var rotateDegree = 0
    var latitude = 0.0
    var longitude = 0.0
    var lngLatStr: String? = null
    val audio = Audio()

    class Audio {
        var name: String? = null
        var album: String? = null
        var albumID = 0L
        var artist: String? = null
    }

    override fun compareTo(other: MediaModel): Int = other.modify.compareTo(modify)

    companion object {
        /** Stands alone in a page whose every row was dropped, so the page is not taken for the end. */
        @JvmField
        val EMPTY_MEDIA_MODEL_HOLDER = MediaModel(-1L)
    }
}
