package com.ss.android.ugc.aweme.mediachoose.helper

/**
 * What a media query adds to its selection: an album path, a modification time range (seconds), the order of
 * DATE_MODIFIED ("ASC" or "DESC", null for "DESC"), the caller's own selection and its args, and how images are read.
 */
class MediaQueryParams(
    val selectAlbumPath: String? = null,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val order: String? = null,
    val selection: String? = null,
    val selectionArgs: Array<String>? = null,
    val isLoadLocationData: Boolean = false,
    val hasGif: Boolean = false,
    val deepFetchImgResolution: Boolean = true,
    val mediaQueryFilter: MediaQueryFilter? = null
)

/**
 * Drops a read media from the result when isFilter answers true.
 */
fun interface MediaQueryFilter {
    fun isFilter(mediaModel: MediaModel): Boolean
}
